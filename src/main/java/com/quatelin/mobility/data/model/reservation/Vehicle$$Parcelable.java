/*
 * Copies a Vehicle into an Android Parcel and rebuilds it, either on its own or nested inside a
 * Trip. The static write and read use the IdentityCollection given by the caller. One Vehicle
 * shared by several objects in a parcel is therefore written once and read back as one instance.
 * read consumes values in the order write produces them: image URL, color, year, id, then five
 * strings.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Vehicle$$Parcelable
    implements Parcelable, ParcelWrapper<Vehicle>
{

    private Vehicle vehicle;
    public static final Creator<Vehicle$$Parcelable> CREATOR = new Creator<Vehicle$$Parcelable>() {


        @Override
        public Vehicle$$Parcelable createFromParcel(Parcel parcel) {
            return new Vehicle$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Vehicle$$Parcelable[] newArray(int size) {
            return new Vehicle$$Parcelable[size] ;
        }

    }
    ;

    public Vehicle$$Parcelable(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(vehicle, parcel, flags, new IdentityCollection());
    }

    public static void write(Vehicle vehicle, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(vehicle);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            int newIdentity = identityCollection.put(vehicle);
            parcel.writeInt(newIdentity);
            // The raw field is written rather than getImageUrl, so a null or empty URL stays that
            // way after a round trip and the fallback applies only through the getter.
            parcel.writeString(vehicle.mImageUrl);
            parcel.writeString(vehicle.mColor);
            // Year and id each use a marker: -1 for null, or 1 followed by the value, so an id of
            // 9 writes 1, 9.
            if (vehicle.mYear == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(vehicle.mYear.intValue());
            }
            if (vehicle.mId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(vehicle.mId.intValue());
            }
            parcel.writeString(vehicle.mVehicleIdNumber);
            parcel.writeString(vehicle.mVin);
            parcel.writeString(vehicle.mModel);
            parcel.writeString(vehicle.mRegistration);
            parcel.writeString(vehicle.mMake);
        }
    }

    @Override
    public Vehicle getParcel() {
        return vehicle;
    }

    public static Vehicle read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        Vehicle result;
        // A known key reuses the earlier instance; if that key is still reserved,
        // ParcelerRuntimeException stops the read.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = ((Vehicle) identityCollection.get(identity));
        } else {
            int reservedIdentity = identityCollection.reserve();
            Vehicle vehicle = new Vehicle();
            // Registered under a reserved key before its fields are read, then under the parcel's
            // key at the end.
            identityCollection.put(reservedIdentity, vehicle);
            vehicle.mImageUrl = parcel.readString();
            vehicle.mColor = parcel.readString();
            // id starts null and is replaced only when the marker is zero or more, which matches
            // the year branch above.
            Integer id = null;
            int i = parcel.readInt();
            Integer year;
            if (i < 0) {
                year = null;
            } else {
                year = Integer.valueOf(parcel.readInt());
            }
            vehicle.mYear = year;
            i = parcel.readInt();
            Integer readId;
            if (i >= 0) {
                readId = Integer.valueOf(parcel.readInt());
                id = readId;
            }
            vehicle.mId = id;
            vehicle.mVehicleIdNumber = parcel.readString();
            vehicle.mVin = parcel.readString();
            vehicle.mModel = parcel.readString();
            vehicle.mRegistration = parcel.readString();
            vehicle.mMake = parcel.readString();
            identityCollection.put(identity, vehicle);
            result = vehicle;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
