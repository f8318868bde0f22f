/*
 * Stands in for Realm Java's io.realm.Sort (in-memory, no native engine).
 */
package io.realm;

/**
 * Sort order of query results. Nulls come first in ascending order and last in descending order.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
