/*
 * Writes a Seat into an Android Parcel and rebuilds it with the Parceler runtime, using the same
 * identity scheme as the other wrappers. An object already written in the pass is replaced by its
 * identity int, and read returns the earlier instance for that int. read consumes price, fare
 * type, id and the rider flag in exactly the order write emits them.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Seat$$Parcelable
    implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.Seat>
{

  private com.quatelin.mobility.data.model.reservation.Seat seat$$0;

  public final static Parcelable.Creator<Seat$$Parcelable> CREATOR = new Creator<Seat$$Parcelable>() {


    @Override
    public Seat$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new Seat$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Seat$$Parcelable[] newArray(int size) {
      return new Seat$$Parcelable[size] ;
    }

  }
  ;

  public Seat$$Parcelable(com.quatelin.mobility.data.model.reservation.Seat seat) {
    seat$$0 = seat;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(seat$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.quatelin.mobility.data.model.reservation.Seat seat, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap .getKey(seat);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .put(seat));
      // A null price becomes a single -1, and a price of 250 becomes 1 then 250; only the marker
      // decides null, so a negative price such as -5 still round-trips as 1 then -5.
      if (seat.mPrice == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(seat.mPrice);
      }
      parcel .writeString(seat.mFareType);
      if (seat.mId == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(seat.mId);
      }
      // The primitive flag has no null case, so it is written as 1 for true and 0 for false; read
      // treats only 1 as true.
      parcel .writeInt(((seat.mIsRider)?1:0));
    }
  }

  @Override
  public com.quatelin.mobility.data.model.reservation.Seat getParcel() {
    return seat$$0;
  }

  public static com.quatelin.mobility.data.model.reservation.Seat read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.quatelin.mobility.data.model.reservation.Seat) identityMap .get(identity));
    }
    // The empty seat is placed in the map before its fields are read, and it is stored under the
    // parcel identity once they have been read.
    int key = identityMap .reserve();
    com.quatelin.mobility.data.model.reservation.Seat seat = new com.quatelin.mobility.data.model.reservation.Seat();
    identityMap .put(key, seat);
    seat.mPrice = ((parcel .readInt() < 0)?null:parcel .readInt());
    seat.mFareType = parcel .readString();
    seat.mId = ((parcel .readInt() < 0)?null:parcel .readInt());
    seat.mIsRider = parcel .readInt()==1;
    identityMap .put(identity, seat);
    return seat;
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
