/*
 * Copies a Fare into an Android Parcel and back, using the same identity scheme as the other
 * wrappers. Each fare gets a key in an IdentityCollection, and a fare repeated within one
 * operation is written as its key alone. read returns the instance already built for a key it has
 * seen. The id travels as text rather than as a flagged number.
 */
package com.quatelin.mobility.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one Fare.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class Fare$$Parcelable
    implements Parcelable, ParcelWrapper<Fare>
{

    private Fare fare$$0;

    public static final Creator<Fare$$Parcelable> CREATOR = new Creator<Fare$$Parcelable>() {

        @Override
        public Fare$$Parcelable createFromParcel(Parcel parcel) {
            return new Fare$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Fare$$Parcelable[] newArray(int size) {
            return new Fare$$Parcelable[size] ;
        }

    }
    ;

    public Fare$$Parcelable(Fare fare) {
        fare$$0 = fare;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(fare$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Fare fare, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(fare);
        // A fare already written in this operation is sent as its key only, and read hands back
        // the shared instance.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(fare));
            // getId gives the id as decimal text or null, and writeString keeps a null as null, so
            // no presence flag is needed.
            parcel .writeString(fare.getId());
            parcel .writeString(fare.getFareType());
        }
    }

    @Override
    public Fare getParcel() {
        return fare$$0;
    }

    public static Fare read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Fare) identityMap .get(identity));
        }
        // Reserving the key before any field is read marks this fare as under construction for
        // loop detection.
        int key = identityMap .reserve();
        Fare fare = new Fare();
        identityMap .put(key, fare);
        String id = parcel .readString();
        // Only text produced by getId is expected here, so it parses back to the same Long. For
        // example, "17" gives 17L, and null stays null.
        fare.setId(id == null ? null : Long.valueOf(id));
        fare.setFareType(parcel .readString());
        identityMap .put(identity, fare);
        return fare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
