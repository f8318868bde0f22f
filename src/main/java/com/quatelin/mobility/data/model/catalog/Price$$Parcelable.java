/*
 * Moves a Price through an Android Parcel as a key, then the amount as a double, then the currency
 * as a string. AttributesCatalog$$Parcelable calls the static write and read with its own identity
 * map, so a Price shared in one parcel is written once.
 */
package com.quatelin.mobility.data.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one Price.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class Price$$Parcelable
    implements Parcelable, ParcelWrapper<Price>
{

    private Price price$$0;

    public static final Creator<Price$$Parcelable> CREATOR = new Creator<Price$$Parcelable>() {

        @Override
        public Price$$Parcelable createFromParcel(Parcel parcel) {
            return new Price$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Price$$Parcelable[] newArray(int size) {
            return new Price$$Parcelable[size] ;
        }

    }
    ;

    public Price$$Parcelable(Price price) {
        price$$0 = price;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(price$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Price price, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(price);
        // A known object gets only its key: a second catalog pointing at the same Price writes one
        // int instead of 2.5 and USD.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(price));
            // writeDouble carries the amount exactly as held, e.g. 2.5, with no rounding to cents.
            parcel .writeDouble(price.getAmount());
            parcel .writeString(price.getCurrency());
        }
    }

    @Override
    public Price getParcel() {
        return price$$0;
    }

    public static Price read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Price) identityMap .get(identity));
        }
        // The instance is registered before its fields are read, then stored again under the
        // parcel's key so later back-references find it.
        int key = identityMap .reserve();
        Price price = new Price();
        identityMap .put(key, price);
        // Amount then currency, matching write; changing the order on one side only would misread
        // every value that follows.
        price.setAmount(parcel .readDouble());
        price.setCurrency(parcel .readString());
        identityMap .put(identity, price);
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
