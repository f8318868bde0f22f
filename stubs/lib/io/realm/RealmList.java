/*
 * Stands in for Realm Java's io.realm.RealmList (in-memory, no native engine).
 */
package io.realm;

import java.util.ArrayList;

/**
 * An ordered list field of a model. It is stored and copied with its owner; model elements are
 * copied into the store with it.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
