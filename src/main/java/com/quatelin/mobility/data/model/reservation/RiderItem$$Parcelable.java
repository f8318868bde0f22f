/*
 * Lets a RiderItem travel through an Android Parcel using the Parceler runtime. writeToParcel and
 * the CREATOR each start a fresh IdentityCollection and hand off to the static write and read. The
 * nested wrappers for GeoJsonLocation, Vehicle and Driver share that same map, so an object
 * reached twice in one graph is written once and read back as the same instance. read must consume
 * values in exactly the order write emits them, so the two field sequences have to change
 * together.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quatelin.mobility.data.model.geojson.GeoJsonLocation$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RiderItem$$Parcelable
    implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.RiderItem>
{

  private com.quatelin.mobility.data.model.reservation.RiderItem riderItem$$0;

  /**
   * Android calls this when it rebuilds the wrapper; each parcel gets its own identity map, so
   * identities do not carry over between separate parcels.
   */
  public final static Parcelable.Creator<RiderItem$$Parcelable> CREATOR = new Creator<RiderItem$$Parcelable>() {


    @Override
    public RiderItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new RiderItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public RiderItem$$Parcelable[] newArray(int size) {
      return new RiderItem$$Parcelable[size] ;
    }

  }
  ;

  public RiderItem$$Parcelable(com.quatelin.mobility.data.model.reservation.RiderItem item) {
    riderItem$$0 = item;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(riderItem$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(com.quatelin.mobility.data.model.reservation.RiderItem item, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an item not yet written in this pass; a known item is written only as
    // its identity int, so the reader can return the earlier instance.
    int identity = identityMap .getKey(item);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .put(item));
      parcel .writeString(item.mUuid);
      // A nullable Integer is written as a marker and then the value: a journey id of 42 becomes 1
      // then 42, while null becomes a single -1 with nothing after it.
      if (item.mJourneyId == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(item.mJourneyId);
      }
      parcel .writeString(item.mPickupLocationName);
      // Nested objects receive the same flags and identity map, so shared references are tracked
      // across the whole graph.
      GeoJsonLocation$$Parcelable.write(item.mDropoffLocation, parcel, flags, identityMap);
      Vehicle$$Parcelable.write(item.mVehicle, parcel, flags, identityMap);
      if (item.mItineraryId == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(item.mItineraryId);
      }
      if (item.mNumPassengers == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(item.mNumPassengers);
      }
      parcel .writeString(item.mDropoffLocationName);
      parcel .writeString(item.mPaymentType);
      GeoJsonLocation$$Parcelable.write(item.mPickupLocation, parcel, flags, identityMap);
      parcel .writeString(item.mCardNumberMasked);
      parcel .writeString(item.mComments);
      parcel .writeString(item.mPickupArrivalTime);
      parcel .writeString(item.mCardType);
      if (item.mReservationId == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(item.mReservationId);
      }
      parcel .writeString(item.mTripId);
      parcel .writeString(item.mDropoffArrivalTime);
      Driver$$Parcelable.write(item.mDriver, parcel, flags, identityMap);
      parcel .writeString(item.mTripStatus);
      parcel .writeString(item.mPaymentStatus);
    }
  }

  @Override
  public com.quatelin.mobility.data.model.reservation.RiderItem getParcel() {
    return riderItem$$0;
  }

  public static com.quatelin.mobility.data.model.reservation.RiderItem read(android.os.Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    // An identity already in the map means the writer saw this object earlier, so the existing
    // instance is returned; an entry that is still only reserved means that object is still being
    // built, and reading stops with an exception.
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.quatelin.mobility.data.model.reservation.RiderItem) identityMap .get(identity));
    }
    // A slot is reserved and filled with the empty item before any field is read; the item is
    // stored under the identity taken from the parcel only after all its fields are read.
    int key = identityMap .reserve();
    com.quatelin.mobility.data.model.reservation.RiderItem item = new com.quatelin.mobility.data.model.reservation.RiderItem();
    identityMap .put(key, item);
    item.mUuid = parcel .readString();
    // The marker int is read first; a negative marker yields null and no second int is read,
    // otherwise the next int is the value, matching the write side.
    item.mJourneyId = ((parcel .readInt() < 0)?null:parcel .readInt());
    item.mPickupLocationName = parcel .readString();
    item.mDropoffLocation = GeoJsonLocation$$Parcelable.read(parcel, identityMap);
    item.mVehicle = Vehicle$$Parcelable.read(parcel, identityMap);
    item.mItineraryId = ((parcel .readInt() < 0)?null:parcel .readInt());
    item.mNumPassengers = ((parcel .readInt() < 0)?null:parcel .readInt());
    item.mDropoffLocationName = parcel .readString();
    item.mPaymentType = parcel .readString();
    item.mPickupLocation = GeoJsonLocation$$Parcelable.read(parcel, identityMap);
    item.mCardNumberMasked = parcel .readString();
    item.mComments = parcel .readString();
    item.mPickupArrivalTime = parcel .readString();
    item.mCardType = parcel .readString();
    item.mReservationId = ((parcel .readInt() < 0)?null:parcel .readInt());
    item.mTripId = parcel .readString();
    item.mDropoffArrivalTime = parcel .readString();
    item.mDriver = Driver$$Parcelable.read(parcel, identityMap);
    item.mTripStatus = parcel .readString();
    item.mPaymentStatus = parcel .readString();
    identityMap .put(identity, item);
    return item;
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
