/*
 * Stands in for Realm Java's io.realm.RealmModel (in-memory, no native engine).
 */
package io.realm;

/**
 * Implemented by every class the store keeps, directly or through {@link RealmObject}.
 */
public interface RealmModel {
}
