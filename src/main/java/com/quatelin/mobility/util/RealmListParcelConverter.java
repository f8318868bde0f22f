package com.quatelin.mobility.util;

import io.realm.RealmList;

import org.parceler.converter.CollectionParcelConverter;

/**
 * Parcels a RealmList item by item. A null list is written as -1 and read back as null; each
 * item is written and read by the subclass.
 */
public abstract class RealmListParcelConverter<T> extends CollectionParcelConverter<T, RealmList<T>> {

    @Override
    public RealmList<T> createCollection() {
        return new RealmList<>();
    }
}
