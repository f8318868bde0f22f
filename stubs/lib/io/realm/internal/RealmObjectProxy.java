/*
 * Stands in for Realm Java's io.realm.internal.RealmObjectProxy (in-memory, no native engine).
 */
package io.realm.internal;

/**
 * Marks the generated-style proxy subclasses of model classes. The in-memory store keeps plain
 * model instances, so a proxy carries no row state.
 */
public interface RealmObjectProxy {
}
