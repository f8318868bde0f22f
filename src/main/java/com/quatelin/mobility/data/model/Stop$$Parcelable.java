/*
 * Lets a Stop travel through an Android Parcel, including the hub, feeder and service values. The
 * static write and read share an IdentityCollection, so a stop already in the parcel is written as
 * only its identity number. Otherwise fourteen fields are read from and written to the stop's
 * fields directly, in a fixed order.
 */
package com.quatelin.mobility.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one Stop, including the hub, feeder and service
 * values set on the device.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class Stop$$Parcelable
    implements Parcelable, ParcelWrapper<Stop>
{

    private Stop stop$$0;

    /**
     * Android calls this to rebuild the wrapper; a new identity collection per call keeps shared
     * references within one parcel.
     */
    public static final Creator<Stop$$Parcelable> CREATOR = new Creator<Stop$$Parcelable>() {

        @Override
        public Stop$$Parcelable createFromParcel(Parcel parcel) {
            return new Stop$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Stop$$Parcelable[] newArray(int size) {
            return new Stop$$Parcelable[size] ;
        }

    }
    ;

    public Stop$$Parcelable(Stop stop) {
        stop$$0 = stop;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(stop$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Stop stop, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the stop is new to this parcel; any other key means only that number is
        // written, and read returns the earlier instance.
        int identity = identityMap .getKey(stop);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(stop));
            // Strings go through writeString, which carries null, so they need no marker.
            parcel .writeString(stop.mStopId);
            parcel .writeString(stop.mStopCode);
            parcel .writeString(stop.mStopName);
            parcel .writeString(stop.mStopDesc);
            parcel .writeString(stop.mStopLat);
            parcel .writeString(stop.mStopLong);
            // Zone id, parent station and wheelchair boarding are written as plain ints with no
            // null marker, so each must be read back with readInt in the same position.
            parcel .writeInt(stop.mZoneId);
            parcel .writeString(stop.mStopUrl);
            parcel .writeString(stop.mLocationType);
            parcel .writeInt(stop.mParentStation);
            parcel .writeInt(stop.mWheelchairBoarding);
            // Flags are written as 1 or 0, and read treats only 1 as true.
            parcel .writeInt((stop.isHub ? 1 : 0));
            parcel .writeInt((stop.isTransitFeeder ? 1 : 0));
            parcel .writeInt(stop.serviceId);
        }
    }

    @Override
    public Stop getParcel() {
        return stop$$0;
    }

    public static Stop read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                // A reserved identity with no finished stop yet means the stop refers to itself
                // during reading, and reading stops with this exception.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Stop) identityMap .get(identity));
        }
        int key = identityMap .reserve();
        Stop stop = new Stop();
        // The stop is registered under its reserved key before its fields are read.
        identityMap .put(key, stop);
        stop.mStopId = parcel .readString();
        stop.mStopCode = parcel .readString();
        stop.mStopName = parcel .readString();
        stop.mStopDesc = parcel .readString();
        stop.mStopLat = parcel .readString();
        stop.mStopLong = parcel .readString();
        stop.mZoneId = parcel .readInt();
        stop.mStopUrl = parcel .readString();
        stop.mLocationType = parcel .readString();
        stop.mParentStation = parcel .readInt();
        stop.mWheelchairBoarding = parcel .readInt();
        stop.isHub = (parcel .readInt() == 1);
        stop.isTransitFeeder = (parcel .readInt() == 1);
        stop.serviceId = parcel .readInt();
        // The stop is stored again under the identity read from the parcel, so later records
        // carrying that number return this stop.
        identityMap .put(identity, stop);
        return stop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
