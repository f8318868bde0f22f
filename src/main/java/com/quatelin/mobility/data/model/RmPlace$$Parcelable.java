/*
 * Lets an RmPlace travel through an Android Parcel, including the hub, feeder, pin drop, stop and
 * service values that are not in the JSON. The static write and read share an IdentityCollection,
 * so a place already in the parcel is written as its identity number alone. Otherwise the getters
 * and setters move eleven values in a fixed order, with the two ids as nullable longs and the
 * flags as 1 or 0.
 */
package com.quatelin.mobility.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one RmPlace, including the hub, feeder, pin drop,
 * stop and service values kept on the device.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class RmPlace$$Parcelable
    implements Parcelable, ParcelWrapper<RmPlace>
{

    private RmPlace rmPlace$$0;

    /**
     * Android calls this to rebuild the wrapper; each call gets a fresh identity collection.
     */
    public static final Creator<RmPlace$$Parcelable> CREATOR = new Creator<RmPlace$$Parcelable>() {

        @Override
        public RmPlace$$Parcelable createFromParcel(Parcel parcel) {
            return new RmPlace$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public RmPlace$$Parcelable[] newArray(int size) {
            return new RmPlace$$Parcelable[size] ;
        }

    }
    ;

    public RmPlace$$Parcelable(RmPlace rmPlace) {
        rmPlace$$0 = rmPlace;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(rmPlace$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(RmPlace rmPlace, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this place is not in the parcel yet, so its fields follow its new identity
        // number.
        int identity = identityMap .getKey(rmPlace);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(rmPlace));
            // Each nullable Long id is written as a marker and then a long: id 7 gives 1 then 7L,
            // and a null id gives -1 alone.
            if (rmPlace.getId() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeLong(rmPlace.getId());
            }
            if (rmPlace.getDestinationId() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeLong(rmPlace.getDestinationId());
            }
            // The booleans are written as plain 1 or 0 with no marker, since they cannot be null.
            parcel .writeInt((rmPlace.getActive() ? 1 : 0));
            parcel .writeString(rmPlace.getAlias());
            parcel .writeString(rmPlace.getLatitude());
            parcel .writeString(rmPlace.getLongitude());
            parcel .writeInt((rmPlace.isHub() ? 1 : 0));
            parcel .writeInt((rmPlace.isTransitFeeder() ? 1 : 0));
            parcel .writeInt((rmPlace.isFromPinDrop() ? 1 : 0));
            parcel .writeString(rmPlace.getStopId());
            // serviceId is a primitive int and is written with no marker, so an unset value
            // travels as 0.
            parcel .writeInt(rmPlace.getServiceId());
        }
    }

    @Override
    public RmPlace getParcel() {
        return rmPlace$$0;
    }

    public static RmPlace read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                // A reserved identity with no finished instance means a place is being read inside
                // itself, so reading stops.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RmPlace) identityMap .get(identity));
        }
        int key = identityMap .reserve();
        RmPlace rmPlace = new RmPlace();
        // The place is registered before its fields are read, so the collection already holds it
        // under its key.
        identityMap .put(key, rmPlace);
        // The marker readInt comes first, and readLong runs only when the marker is not negative,
        // which matches the 1-then-long pair from write.
        rmPlace.setId(((parcel .readInt() < 0) ? null : parcel .readLong()));
        rmPlace.setDestinationId(((parcel .readInt() < 0) ? null : parcel .readLong()));
        // Any value other than 1 reads back as false.
        rmPlace.setActive((parcel .readInt() == 1));
        rmPlace.setAlias(parcel .readString());
        rmPlace.setLatitude(parcel .readString());
        rmPlace.setLongitude(parcel .readString());
        rmPlace.setHub((parcel .readInt() == 1));
        rmPlace.setTransitFeeder((parcel .readInt() == 1));
        rmPlace.setFromPinDrop((parcel .readInt() == 1));
        rmPlace.setStopId(parcel .readString());
        rmPlace.setServiceId(parcel .readInt());
        identityMap .put(identity, rmPlace);
        return rmPlace;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
