/*
 * Moves a Journey through an Android Parcel: three nullable integer ids, a path, two timestamp
 * strings and a nullable list of trips. Integers are written as a marker then a value, the path
 * through GeoJsonPathLocation$$Parcelable and each trip through Trip$$Parcelable. All of them
 * share one IdentityCollection, so an object reached twice in one pass is stored once and rebuilt
 * as one instance. read must consume values in the exact order write emits them; writeToParcel and
 * CREATOR each start with a fresh collection.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quatelin.mobility.data.model.geojson.GeoJsonPathLocation$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Journey$$Parcelable
    implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.Journey>
{

  private com.quatelin.mobility.data.model.reservation.Journey journey;

  public Journey$$Parcelable(com.quatelin.mobility.data.model.reservation.Journey journey) {
    this.journey = journey;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(journey, parcel, flags, new IdentityCollection());
  }

  public static void write(com.quatelin.mobility.data.model.reservation.Journey journey, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(journey);
    if (identity != -1) {
      // already written: only its identity key is stored
      parcel.writeInt(identity);
    } else {
      // The key comes first, then the body in the fixed order journey id, path, updated, trips,
      // itinerary id, sequence id, created.
      parcel.writeInt(identityMap.put(journey));
      // -1 marks null; otherwise a marker or the list size precedes the value
      if (journey.mJourneyId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        // Example: a journey id of 7 writes 1 then 7; null writes only -1.
        parcel.writeInt(journey.mJourneyId);
      }
      // The path's encoding belongs to its own wrapper; read must call that wrapper at this same
      // position in the stream.
      GeoJsonPathLocation$$Parcelable.write(journey.mJourneyPath, parcel, parcelableFlags, identityMap);
      parcel.writeString(journey.mUpdated);
      if (journey.mTrips == null) {
        parcel.writeInt(-1);
      } else {
        // The size tells read how many Trip records follow; an empty list writes 0 and reads back
        // as an empty list.
        parcel.writeInt(journey.mTrips.size());
        for (com.quatelin.mobility.data.model.reservation.Trip trip : journey.mTrips) {
          // The same identityMap goes down so a Trip shared with another journey in this pass is
          // written only once.
          Trip$$Parcelable.write(trip, parcel, parcelableFlags, identityMap);
        }
      }
      if (journey.mItineraryId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(journey.mItineraryId);
      }
      if (journey.mSequenceId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(journey.mSequenceId);
      }
      // The created stamp is last; any new field must be added at the same position in both
      // methods.
      parcel.writeString(journey.mCreated);
    }
  }

  @Override
  public com.quatelin.mobility.data.model.reservation.Journey getParcel() {
    return journey;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.quatelin.mobility.data.model.reservation.Journey read(Parcel parcel, IdentityCollection identityMap) {
    com.quatelin.mobility.data.model.reservation.Journey journey;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quatelin.mobility.data.model.reservation.Journey) identityMap.get(identity);
    } else {
      // The empty Journey is registered under a reserved key before any nested read, so a path or
      // trip referring back to it gets this instance.
      int id = identityMap.reserve();
      journey = new com.quatelin.mobility.data.model.reservation.Journey();
      identityMap.put(id, journey);
      int journeyIdMarker = parcel.readInt();
      journey.mJourneyId = journeyIdMarker < 0
          ? null : parcel.readInt();
      // Read right after the journey id to mirror write; moving it would shift every later value.
      journey.mJourneyPath = GeoJsonPathLocation$$Parcelable.read(parcel, identityMap);
      journey.mUpdated = parcel.readString();
      int tripCount = parcel.readInt();
      java.util.List<com.quatelin.mobility.data.model.reservation.Trip> trips;
      if (tripCount < 0) {
        trips = null;
      } else {
        trips = new ArrayList<com.quatelin.mobility.data.model.reservation.Trip>(tripCount);
        for (int index = 0; index < tripCount; index++) {
          // A Trip met earlier in this pass comes back as the already built instance, not a copy.
          trips.add(Trip$$Parcelable.read(parcel, identityMap));
        }
      }
      journey.mTrips = trips;
      int itineraryIdMarker = parcel.readInt();
      // Example: the parcel values 1, 12 give 12; -1 gives null and no further int is consumed.
      journey.mItineraryId = itineraryIdMarker < 0
          ? null : parcel.readInt();
      int sequenceIdMarker = parcel.readInt();
      journey.mSequenceId = sequenceIdMarker < 0
          ? null : parcel.readInt();
      journey.mCreated = parcel.readString();
      // Also stores it under the parcel's key for later back references in the same pass.
      identityMap.put(identity, journey);
      return journey;
    }
  }

public static final Parcelable.Creator<Journey$$Parcelable> CREATOR = new Parcelable.Creator<Journey$$Parcelable>() {
      public Journey$$Parcelable createFromParcel(Parcel parcel) {
        // A fresh collection per top-level read matches the one writeToParcel starts with.
        return new Journey$$Parcelable(read(parcel, new IdentityCollection()));
      }
      public Journey$$Parcelable[] newArray(int size) {
        return new Journey$$Parcelable[size];
      }
    };
}
