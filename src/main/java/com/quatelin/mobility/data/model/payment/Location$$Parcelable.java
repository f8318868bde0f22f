package com.quatelin.mobility.data.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one payment Location, written through its getters and read through
 * its setters. The order is latitude, then longitude.
 */
public class Location$$Parcelable
    implements Parcelable, ParcelWrapper<Location>
{

    private Location location;
    public static final Creator<Location$$Parcelable> CREATOR = new Creator<Location$$Parcelable>() {


        @Override
        public Location$$Parcelable createFromParcel(Parcel parcel) {
            return new Location$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Location$$Parcelable[] newArray(int size) {
            return new Location$$Parcelable[size] ;
        }

    }
    ;

    public Location$$Parcelable(Location location) {
        this.location = location;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(location, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is written as its identity key alone, so a shared
     * instance is read back as one object.
     */
    public static void write(Location location, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(location);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(location));
            if (location .getLatitude() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(location .getLatitude());
            }
            if (location .getLongitude() == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(location .getLongitude());
            }
        }
    }

    @Override
    public Location getParcel() {
        return location;
    }

    /**
     * Reads the fields in exactly the order write emits them.
     */
    public static Location read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Location) identityMap .get(identity));
        }
        // The new instance is registered before its fields are read, so a reference back to it
        // is detected as a loop.
        int key = identityMap .reserve();
        Location location = new Location();
        identityMap .put(key, location);
        location .setLatitude(((parcel .readInt() < 0)?null:parcel .readDouble()));
        location .setLongitude(((parcel .readInt() < 0)?null:parcel .readDouble()));
        identityMap .put(identity, location);
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
