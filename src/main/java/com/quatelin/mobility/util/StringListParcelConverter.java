/*
 * Converts each String of a list to and from a Parcel by wrapping it with Parceler on write and
 * unwrapping it on read; the superclass walks the list.
 */
package com.quatelin.mobility.util;

import android.os.Parcel;

import org.parceler.Parcels;

public class StringListParcelConverter extends RealmListParcelConverter<String> {
    @Override
    public void itemToParcel(String input, Parcel parcel) {
        parcel.writeParcelable(Parcels.wrap(input), 0);
    }

    @Override
    public String itemFromParcel(Parcel parcel) {
        return Parcels.unwrap(parcel.readParcelable(StringListParcelConverter.class.getClassLoader()));
    }
}
