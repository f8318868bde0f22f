/*
 * Stands in for Realm Java's io.realm.exceptions.RealmException (in-memory, no native engine).
 */
package io.realm.exceptions;

/**
 * Thrown when the store cannot read, write or create a model object.
 */
public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
