/*
 * Writes a NearbyStop into an Android Parcel and rebuilds it. NearbyStop has no setters, so write
 * and read use its package-private fields directly, which only works from within the same package.
 * Identity keys from an IdentityCollection let a stop repeated in one operation go out as a key
 * only. The order is the flagged stop number, then the location, then the raw routes text.
 */
package com.quatelin.mobility.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one NearbyStop.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class NearbyStop$$Parcelable
    implements Parcelable, ParcelWrapper<NearbyStop>
{

    private NearbyStop nearbyStop$$0;

    public static final Creator<NearbyStop$$Parcelable> CREATOR = new Creator<NearbyStop$$Parcelable>() {

        @Override
        public NearbyStop$$Parcelable createFromParcel(Parcel parcel) {
            return new NearbyStop$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NearbyStop$$Parcelable[] newArray(int size) {
            return new NearbyStop$$Parcelable[size] ;
        }

    }
    ;

    public NearbyStop$$Parcelable(NearbyStop nearbyStop) {
        nearbyStop$$0 = nearbyStop;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(nearbyStop$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(NearbyStop nearbyStop, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this stop has not been written yet in the current operation.
        int identity = identityMap .getKey(nearbyStop);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(nearbyStop));
            // The nullable stop number is preceded by -1 when null, or by 1 and then the number.
            if (nearbyStop.mNextRide == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(nearbyStop.mNextRide);
            }
            // The location string and the comma-separated routes are written as they are;
            // splitting the routes happens only in NearbyStop's getters.
            parcel .writeString(nearbyStop.mLocation);
            parcel .writeString(nearbyStop.mRoutes);
        }
    }

    @Override
    public NearbyStop getParcel() {
        return nearbyStop$$0;
    }

    public static NearbyStop read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((NearbyStop) identityMap .get(identity));
        }
        // Reserving and registering before reading lets the reserved check above catch a reference
        // back to a stop still being built.
        int key = identityMap .reserve();
        NearbyStop nearbyStop = new NearbyStop();
        identityMap .put(key, nearbyStop);
        // The flag decides whether a second int follows. For example, -1 gives null, while 1 then
        // 1234 gives 1234.
        nearbyStop.mNextRide = ((parcel .readInt() < 0) ? null : parcel .readInt());
        nearbyStop.mLocation = parcel .readString();
        nearbyStop.mRoutes = parcel .readString();
        // Re-files the stop under the key from the stream for later references in the same parcel.
        identityMap .put(identity, nearbyStop);
        return nearbyStop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
