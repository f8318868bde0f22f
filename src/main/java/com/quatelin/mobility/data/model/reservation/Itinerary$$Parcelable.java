/*
 * Moves an Itinerary through an Android Parcel: two timestamp strings, three nullable integer ids
 * and a nullable list of journeys. Each Integer is written as a marker then its value, and the
 * list as a count then each Journey through Journey$$Parcelable. The same IdentityCollection is
 * passed down the whole tree, so journeys, trips and paths shared inside one pass are stored once
 * and rebuilt as shared objects. read consumes values in the exact order write emits them, and
 * writeToParcel and CREATOR each begin with a fresh collection.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Itinerary$$Parcelable
    implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.Itinerary>
{

  private com.quatelin.mobility.data.model.reservation.Itinerary itinerary;

  public Itinerary$$Parcelable(com.quatelin.mobility.data.model.reservation.Itinerary itinerary) {
    this.itinerary = itinerary;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(itinerary, parcel, flags, new IdentityCollection());
  }

  public static void write(com.quatelin.mobility.data.model.reservation.Itinerary itinerary, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(itinerary);
    if (identity != -1) {
      // already written: only its identity key is stored
      parcel.writeInt(identity);
    } else {
      // The key comes first so read can tell a new record from a back reference.
      parcel.writeInt(identityMap.put(itinerary));
      // The write order is updated, user id, id, created, booked-by, journeys, which differs from
      // the field declaration order; read follows this same order.
      parcel.writeString(itinerary.mUpdated);
      // -1 marks null; otherwise a marker or the list size precedes the value
      if (itinerary.mUserId == null) {
        parcel.writeInt(-1);
      } else {
        // Example: a user id of 42 writes 1 then 42; null writes only -1.
        parcel.writeInt(1);
        parcel.writeInt(itinerary.mUserId);
      }
      if (itinerary.mId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(itinerary.mId);
      }
      parcel.writeString(itinerary.mCreated);
      if (itinerary.mBookedBy == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(itinerary.mBookedBy);
      }
      if (itinerary.mJourneys == null) {
        parcel.writeInt(-1);
      } else {
        // The count lets read presize the list and know how many Journey records follow; an empty
        // list writes 0.
        parcel.writeInt(itinerary.mJourneys.size());
        for (com.quatelin.mobility.data.model.reservation.Journey journey : itinerary.mJourneys) {
          // Each journey writes its own nested records here, inline, before the next journey
          // starts.
          Journey$$Parcelable.write(journey, parcel, parcelableFlags, identityMap);
        }
      }
    }
  }

  @Override
  public com.quatelin.mobility.data.model.reservation.Itinerary getParcel() {
    return itinerary;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.quatelin.mobility.data.model.reservation.Itinerary read(Parcel parcel, IdentityCollection identityMap) {
    com.quatelin.mobility.data.model.reservation.Itinerary itinerary;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quatelin.mobility.data.model.reservation.Itinerary) identityMap.get(identity);
    } else {
      // The empty object is registered under a reserved key before its fields are read, so a
      // nested record pointing back to this itinerary resolves to it.
      int id = identityMap.reserve();
      itinerary = new com.quatelin.mobility.data.model.reservation.Itinerary();
      identityMap.put(id, itinerary);
      itinerary.mUpdated = parcel.readString();
      int userIdMarker = parcel.readInt();
      // Example: the parcel values 1, 42 give 42; -1 gives null and no value is read after it.
      itinerary.mUserId = userIdMarker < 0
          ? null : parcel.readInt();
      int idMarker = parcel.readInt();
      itinerary.mId = idMarker < 0
          ? null : parcel.readInt();
      itinerary.mCreated = parcel.readString();
      int bookedByMarker = parcel.readInt();
      itinerary.mBookedBy = bookedByMarker < 0
          ? null : parcel.readInt();
      int journeyCount = parcel.readInt();
      java.util.List<com.quatelin.mobility.data.model.reservation.Journey> journeys;
      if (journeyCount < 0) {
        journeys = null;
      } else {
        // Capacity is presized to the count; a count of 0 yields an empty list rather than null.
        journeys = new ArrayList<com.quatelin.mobility.data.model.reservation.Journey>(journeyCount);
        for (int index = 0; index < journeyCount; index++) {
          journeys.add(Journey$$Parcelable.read(parcel, identityMap));
        }
      }
      itinerary.mJourneys = journeys;
      // Also stores it under the parcel's key for later back references in the same pass.
      identityMap.put(identity, itinerary);
      return itinerary;
    }
  }

public static final Parcelable.Creator<Itinerary$$Parcelable> CREATOR = new Parcelable.Creator<Itinerary$$Parcelable>() {
      public Itinerary$$Parcelable createFromParcel(Parcel parcel) {
        // A fresh collection per top-level read matches the one writeToParcel starts with.
        return new Itinerary$$Parcelable(read(parcel, new IdentityCollection()));
      }
      public Itinerary$$Parcelable[] newArray(int size) {
        return new Itinerary$$Parcelable[size];
      }
    };
}
