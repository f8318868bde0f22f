/*
 * Moves a Driver through an Android Parcel by writing and reading its three string fields in one
 * fixed order. The static write and read methods do the work and take a shared IdentityCollection,
 * so other wrappers can nest a Driver inside their own records. writeToParcel and CREATOR start
 * each top-level pass with a fresh collection. An object met a second time in one pass is stored
 * as just its key and is read back as the same instance.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Driver$$Parcelable
    implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.Driver>
{

  /**
   * The wrapped model; getParcel hands back this same reference, not a copy.
   */
  private com.quatelin.mobility.data.model.reservation.Driver driver;

  public Driver$$Parcelable(com.quatelin.mobility.data.model.reservation.Driver driver) {
    this.driver = driver;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(driver, parcel, flags, new IdentityCollection());
  }

  public static void write(com.quatelin.mobility.data.model.reservation.Driver driver, Parcel parcel, int parcelableFlags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(driver);
    if (identity != -1) {
      // already written: only its identity key is stored
      parcel.writeInt(identity);
    } else {
      // put assigns the next key to this Driver and returns it; the key is written first so read
      // can tell a new record from a back reference.
      parcel.writeInt(identityMap.put(driver));
      // The order here must match read field by field; swapping two writes would silently load one
      // string into another field.
      parcel.writeString(driver.mImageUrl);
      parcel.writeString(driver.mCellPhone);
      parcel.writeString(driver.mFirstName);
    }
  }

  @Override
  public com.quatelin.mobility.data.model.reservation.Driver getParcel() {
    return driver;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static com.quatelin.mobility.data.model.reservation.Driver read(Parcel parcel, IdentityCollection identityMap) {
    com.quatelin.mobility.data.model.reservation.Driver driver;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A reserved key means that object is still being built, so a reference back to it cannot be
      // resolved.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.quatelin.mobility.data.model.reservation.Driver) identityMap.get(identity);
    } else {
      // Registering the empty Driver under a reserved key before its fields are read lets a nested
      // reference to it resolve to this instance.
      int id = identityMap.reserve();
      driver = new com.quatelin.mobility.data.model.reservation.Driver();
      identityMap.put(id, driver);
      driver.mImageUrl = parcel.readString();
      driver.mCellPhone = parcel.readString();
      driver.mFirstName = parcel.readString();
      // Also stores it under the key read from the parcel, which later back references in the same
      // pass use.
      identityMap.put(identity, driver);
      return driver;
    }
  }

public static final Parcelable.Creator<Driver$$Parcelable> CREATOR = new Parcelable.Creator<Driver$$Parcelable>() {
      public Driver$$Parcelable createFromParcel(Parcel parcel) {
        // Each top-level read gets its own collection, matching writeToParcel, so keys from one
        // parcel never mix with another's.
        return new Driver$$Parcelable(read(parcel, new IdentityCollection()));
      }
      public Driver$$Parcelable[] newArray(int size) {
        return new Driver$$Parcelable[size];
      }
    };
}
