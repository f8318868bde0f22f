/*
 * Copies a TripLocation into an Android Parcel and rebuilds it, either on its own or nested inside
 * a Trip's location list. The static write and read share an IdentityCollection with their caller.
 * A location seen twice in one parcel is therefore written once and read back as the same
 * instance. read must take values in exactly the order write puts them. The GeoJsonLocation goes
 * through its own wrapper using the same collection.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quatelin.mobility.data.model.geojson.GeoJsonLocation$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TripLocation$$Parcelable
    implements Parcelable, ParcelWrapper<TripLocation>
{

    private TripLocation tripLocation;
    /**
     * Each top-level read begins with an empty IdentityCollection.
     */
    public static final Creator<TripLocation$$Parcelable> CREATOR = new Creator<TripLocation$$Parcelable>() {


        @Override
        public TripLocation$$Parcelable createFromParcel(Parcel parcel) {
            return new TripLocation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TripLocation$$Parcelable[] newArray(int size) {
            return new TripLocation$$Parcelable[size] ;
        }

    }
    ;

    public TripLocation$$Parcelable(TripLocation tripLocation) {
        this.tripLocation = tripLocation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(tripLocation, parcel, flags, new IdentityCollection());
    }

    public static void write(TripLocation tripLocation, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means not yet written; any other key is emitted alone as a back-reference.
        int identity = identityCollection.getKey(tripLocation);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // Registering before the fields stops a nested reference back to this location from
            // being written a second time.
            int newIdentity = identityCollection.put(tripLocation);
            parcel.writeInt(newIdentity);
            parcel.writeString(tripLocation.mUpdated);
            parcel.writeString(tripLocation.mArrivalTime);
            parcel.writeString(tripLocation.mLocationId);
            GeoJsonLocation$$Parcelable.write(tripLocation.mGeoJsonLocation, parcel, flags, identityCollection);
            parcel.writeString(tripLocation.mLocationType);
            parcel.writeString(tripLocation.mDepartTime);
            // A null sequence id writes -1; a value writes 1 and then the value, so 7 becomes 1,
            // 7.
            if (tripLocation.mSequenceId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(tripLocation.mSequenceId.intValue());
            }
            parcel.writeString(tripLocation.mTripId);
            parcel.writeString(tripLocation.mName);
            parcel.writeString(tripLocation.mCreated);
        }
    }

    @Override
    public TripLocation getParcel() {
        return tripLocation;
    }

    public static TripLocation read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        TripLocation result;
        if (identityCollection.containsKey(identity)) {
            // A known but still reserved key stops the read with ParcelerRuntimeException;
            // otherwise the earlier instance is reused.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = ((TripLocation) identityCollection.get(identity));
        } else {
            int reservedIdentity = identityCollection.reserve();
            // Stored under a reserved key before its fields are read, then under the parcel's key
            // once it is complete.
            TripLocation tripLocation = new TripLocation();
            identityCollection.put(reservedIdentity, tripLocation);
            tripLocation.mUpdated = parcel.readString();
            tripLocation.mArrivalTime = parcel.readString();
            tripLocation.mLocationId = parcel.readString();
            tripLocation.mGeoJsonLocation = GeoJsonLocation$$Parcelable.read(parcel, identityCollection);
            tripLocation.mLocationType = parcel.readString();
            tripLocation.mDepartTime = parcel.readString();
            // Any negative marker reads back as null.
            int i = parcel.readInt();
            Integer sequenceId;
            if (i < 0) {
                sequenceId = null;
            } else {
                sequenceId = Integer.valueOf(parcel.readInt());
            }
            tripLocation.mSequenceId = sequenceId;
            tripLocation.mTripId = parcel.readString();
            tripLocation.mName = parcel.readString();
            tripLocation.mCreated = parcel.readString();
            identityCollection.put(identity, tripLocation);
            result = tripLocation;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
