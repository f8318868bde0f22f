/*
 * Moves a FareDetails through an Android Parcel: a nullable price, a nullable list of seats and a
 * product type string. The price is written as a marker and then the value, and the seat list as a
 * count and then each Seat through Seat$$Parcelable with the same IdentityCollection. Because of
 * that shared collection, a Seat listed twice is stored once and read back as one object. read
 * consumes values in exactly the order write produces them; writeToParcel and CREATOR each start
 * with a fresh collection.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FareDetails$$Parcelable
    implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.FareDetails>
{

  private com.quatelin.mobility.data.model.reservation.FareDetails fareDetails;

  public FareDetails$$Parcelable(com.quatelin.mobility.data.model.reservation.FareDetails fareDetails) {
    this.fareDetails = fareDetails;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(fareDetails, parcel, flags, new IdentityCollection());
  }

  public static void write(com.quatelin.mobility.data.model.reservation.FareDetails fareDetails, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(fareDetails);
    if (identity != -1) {
      // already written: only its identity key is stored
      parcel.writeInt(identity);
    } else {
      // The key goes first, then the body: price, seats, product type.
      parcel.writeInt(identityMap.put(fareDetails));
      // -1 marks null; otherwise a marker or the list size precedes the value
      if (fareDetails.mPrice == null) {
        parcel.writeInt(-1);
      } else {
        // Example: a price of 250 writes 1 then 250, and null writes only -1; a price of -1 itself
        // survives because the marker comes before it.
        parcel.writeInt(1);
        parcel.writeInt(fareDetails.mPrice);
      }
      if (fareDetails.mSeats == null) {
        parcel.writeInt(-1);
      } else {
        // An empty list writes 0 and comes back as an empty ArrayList, not null; only a null list
        // writes -1 and reads back as null.
        parcel.writeInt(fareDetails.mSeats.size());
        for (com.quatelin.mobility.data.model.reservation.Seat seat : fareDetails.mSeats) {
          // The shared identityMap and the same flags go down to each Seat so keys stay unique
          // across the whole record.
          Seat$$Parcelable.write(seat, parcel, parcelableFlags, identityMap);
        }
      }
      // The product type is last; any new field must be added at the same position in both write
      // and read.
      parcel.writeString(fareDetails.mProductType);
    }
  }

  @Override
  public com.quatelin.mobility.data.model.reservation.FareDetails getParcel() {
    return fareDetails;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.quatelin.mobility.data.model.reservation.FareDetails read(Parcel parcel, IdentityCollection identityMap) {
    com.quatelin.mobility.data.model.reservation.FareDetails fareDetails;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quatelin.mobility.data.model.reservation.FareDetails) identityMap.get(identity);
    } else {
      // The empty object is registered under a reserved key before the seats are read, so a Seat
      // that refers back to it finds this instance.
      int id = identityMap.reserve();
      fareDetails = new com.quatelin.mobility.data.model.reservation.FareDetails();
      identityMap.put(id, fareDetails);
      int priceMarker = parcel.readInt();
      // Only the sign of the marker is checked; a marker of 1 is not verified.
      fareDetails.mPrice = priceMarker < 0
          ? null : parcel.readInt();
      int seatCount = parcel.readInt();
      java.util.List<com.quatelin.mobility.data.model.reservation.Seat> seats;
      if (seatCount < 0) {
        seats = null;
      } else {
        // Capacity is presized to the count written by write.
        seats = new ArrayList<com.quatelin.mobility.data.model.reservation.Seat>(seatCount);
        for (int index = 0; index < seatCount; index++) {
          seats.add(Seat$$Parcelable.read(parcel, identityMap));
        }
      }
      fareDetails.mSeats = seats;
      fareDetails.mProductType = parcel.readString();
      // Also stores it under the parcel's key for later back references in the same pass.
      identityMap.put(identity, fareDetails);
      return fareDetails;
    }
  }

public static final Parcelable.Creator<FareDetails$$Parcelable> CREATOR = new Parcelable.Creator<FareDetails$$Parcelable>() {
      public FareDetails$$Parcelable createFromParcel(Parcel parcel) {
        return new FareDetails$$Parcelable(read(parcel, new IdentityCollection()));
      }
      public FareDetails$$Parcelable[] newArray(int size) {
        return new FareDetails$$Parcelable[size];
      }
    };
}
