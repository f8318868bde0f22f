/*
 * Flattens a Trip into an Android Parcel and rebuilds it, so a Trip can pass between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection. They hand it to the static write and read, which pass it down to the
 * Vehicle, TripLocation, GeoJsonPathLocation and Driver wrappers. An object met twice within one
 * parcel is written once and afterwards referred to by its integer key. The parcel holds no field
 * names, so read must consume values in exactly the order write emits them.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quatelin.mobility.data.model.geojson.GeoJsonPathLocation$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Trip$$Parcelable
    implements Parcelable, ParcelWrapper<Trip>
{

    private Trip trip;
    /**
     * Android rebuilds wrappers through this; each top-level read starts with an empty
     * IdentityCollection, so back-references never reach across parcels.
     */
    public static final Creator<Trip$$Parcelable> CREATOR = new Creator<Trip$$Parcelable>() {


        @Override
        public Trip$$Parcelable createFromParcel(Parcel parcel) {
            return new Trip$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Trip$$Parcelable[] newArray(int size) {
            return new Trip$$Parcelable[size] ;
        }

    }
    ;

    public Trip$$Parcelable(Trip trip) {
        this.trip = trip;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(trip, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the trip's key first; after that come either nothing, for a trip already seen, or
     * every field in a fixed order.
     */
    public static void write(Trip trip, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(trip);
        // A key other than -1 means this instance was already written into this parcel, so only
        // the key goes out and read returns the same instance for it.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is registered before the fields are written, so a nested object that points
            // back to this trip is written as a key instead of recursing.
            int newIdentity = identityCollection.put(trip);
            parcel.writeInt(newIdentity);
            parcel.writeString(trip.mHeadsign);
            // Boxed Integers use a marker: -1 for null, otherwise 1 followed by the value. For
            // example, a journeyId of 42 writes 1 then 42, and read treats any negative marker as
            // null.
            if (trip.mJourneyId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(trip.mJourneyId.intValue());
            }
            // Nested objects share this collection, so one Vehicle referenced twice is written
            // once.
            Vehicle$$Parcelable.write(trip.mVehicle, parcel, flags, identityCollection);
            parcel.writeString(trip.mStatus);
            parcel.writeString(trip.mId);
            // A null list writes -1 and an empty list writes 0, so read can tell them apart; a
            // list of three locations writes 3 followed by three TripLocation records.
            if (trip.mLocations == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(trip.mLocations.size());
                for (TripLocation tripLocation: trip.mLocations) { 
                    TripLocation$$Parcelable.write(tripLocation, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(trip.mInstructions);
            if (trip.mDistanceInMeters == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(trip.mDistanceInMeters.intValue());
            }
            parcel.writeString(trip.mAgencyName);
            parcel.writeString(trip.mUpdated);
            parcel.writeString(trip.mManeuveur);
            parcel.writeString(trip.mColor);
            parcel.writeString(trip.mComments);
            parcel.writeString(trip.mMode);
            parcel.writeString(trip.mRouteShortName);
            GeoJsonPathLocation$$Parcelable.write(trip.mPath, parcel, flags, identityCollection);
            if (trip.mTripSequenceId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(trip.mTripSequenceId.intValue());
            }
            parcel.writeString(trip.mLineName);
            if (trip.mNumStops == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(trip.mNumStops.intValue());
            }
            parcel.writeString(trip.mCreated);
            if (trip.mDurationInSeconds == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(trip.mDurationInSeconds.intValue());
            }
            Driver$$Parcelable.write(trip.mDriver, parcel, flags, identityCollection);
        }
    }

    @Override
    public Trip getParcel() {
        return trip;
    }

    /**
     * Reads the key, then either returns the instance already built for it or builds a new Trip by
     * reading fields in write's order; one value out of order would shift every later one.
     */
    public static Trip read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        Trip result;
        if (identityCollection.containsKey(identity)) {
            // A key that is known but still reserved stops the read with ParcelerRuntimeException
            // instead of returning an unfinished instance.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = ((Trip) identityCollection.get(identity));
        } else {
            int i;
            int reservedIdentity = identityCollection.reserve();
            // The empty trip is stored under a reserved key before any field is read, so nested
            // reads that refer back to it can find it.
            Trip trip = new Trip();
            identityCollection.put(reservedIdentity, trip);
            trip.mHeadsign = parcel.readString();
            i = parcel.readInt();
            Integer journeyId;
            if (i < 0) {
                journeyId = null;
            } else {
                journeyId = Integer.valueOf(parcel.readInt());
            }
            trip.mJourneyId = journeyId;
            trip.mVehicle = Vehicle$$Parcelable.read(parcel, identityCollection);
            trip.mStatus = parcel.readString();
            trip.mId = parcel.readString();
            int n = parcel.readInt();
            ArrayList<TripLocation> list;
            // A negative count restores null and zero gives an empty list; the list always comes
            // back as an ArrayList, whatever List type was written.
            if (n < 0) {
                list = null;
            } else {
                list = new ArrayList<TripLocation>(n);
                int index = 0;
                while (index < n) {
                    list.add(TripLocation$$Parcelable.read(parcel, identityCollection));
                    index += 1;
                }
            }
            trip.mLocations = list;
            trip.mInstructions = parcel.readString();
            i = parcel.readInt();
            Integer distanceInMeters;
            if (i < 0) {
                distanceInMeters = null;
            } else {
                distanceInMeters = Integer.valueOf(parcel.readInt());
            }
            trip.mDistanceInMeters = distanceInMeters;
            trip.mAgencyName = parcel.readString();
            trip.mUpdated = parcel.readString();
            trip.mManeuveur = parcel.readString();
            trip.mColor = parcel.readString();
            trip.mComments = parcel.readString();
            trip.mMode = parcel.readString();
            trip.mRouteShortName = parcel.readString();
            trip.mPath = GeoJsonPathLocation$$Parcelable.read(parcel, identityCollection);
            i = parcel.readInt();
            Integer tripSequenceId;
            if (i < 0) {
                tripSequenceId = null;
            } else {
                tripSequenceId = Integer.valueOf(parcel.readInt());
            }
            trip.mTripSequenceId = tripSequenceId;
            trip.mLineName = parcel.readString();
            i = parcel.readInt();
            Integer numStops;
            if (i < 0) {
                numStops = null;
            } else {
                numStops = Integer.valueOf(parcel.readInt());
            }
            trip.mNumStops = numStops;
            trip.mCreated = parcel.readString();
            i = parcel.readInt();
            Integer durationInSeconds;
            if (i < 0) {
                durationInSeconds = null;
            } else {
                durationInSeconds = Integer.valueOf(parcel.readInt());
            }
            trip.mDurationInSeconds = durationInSeconds;
            trip.mDriver = Driver$$Parcelable.read(parcel, identityCollection);
            // Registers the finished trip under the key read from the parcel, so later references
            // to that key resolve to this instance.
            identityCollection.put(identity, trip);
            result = trip;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
