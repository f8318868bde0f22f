/*
 * Stands in for Realm Java's io.realm.RealmObject (in-memory, no native engine).
 */
package io.realm;

/**
 * Base class of the stored model classes. Fields are read and written by reflection, so the
 * class holds no state of its own.
 */
public abstract class RealmObject implements RealmModel {
}
