/*
 * Converts a ServiceZoneVehicles to and from an Android Parcel and wraps one instance as a
 * Parcelable. write emits an identity number, then the flagged service zone id, then the vehicle
 * id list. read restores them in that same order. When ServiceZoneSearchResult's parcel code calls
 * these static methods, it passes its own IdentityCollection so that numbering is shared across
 * the whole result; writeToParcel and CREATOR start a new collection instead.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ServiceZoneVehicles$$Parcelable
        implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles> {

    private com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles serviceZoneVehicles$$0;

    public ServiceZoneVehicles$$Parcelable(com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles serviceZoneVehicles) {
        serviceZoneVehicles$$0 = serviceZoneVehicles;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(serviceZoneVehicles$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles serviceZoneVehicles, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity;
        // -1 means this instance has not been written in this pass; any other number is emitted
        // alone as a back-reference to the earlier copy.
        identity = identityMap.getKey(serviceZoneVehicles);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The object is recorded before its fields, so every later occurrence in the same
            // parcel becomes a back-reference.
            identity = identityMap.put(serviceZoneVehicles);
            parcel.writeInt(identity);
            // Null writes only -1; a zone id of 4 writes 1 and then 4, and read uses the flag's
            // sign to decide whether a value follows.
            if (serviceZoneVehicles.mServiceZoneId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(serviceZoneVehicles.mServiceZoneId.intValue());
            }
            // The list is its size or -1 for null, with each id flagged, so [10, null, 11] becomes
            // 3, 1, 10, -1, 1, 11.
            if (serviceZoneVehicles.mVehicles == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(serviceZoneVehicles.mVehicles.size());
                Iterator iterator = serviceZoneVehicles.mVehicles.iterator();
                while (iterator.hasNext()) {
                    Integer integer = (Integer) iterator.next();
                    if (integer == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(1);
                        parcel.writeInt(integer.intValue());
                    }
                }
            }
        }
    }

    @Override
    public com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles getParcel() {
        return serviceZoneVehicles$$0;
    }

    public static final Creator<com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles$$Parcelable> CREATOR = new Creator<com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles$$Parcelable>() {
        @Override
        public com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles$$Parcelable createFromParcel(Parcel parcel) {
            // Every top-level unparcel gets its own IdentityCollection, so identity numbers do not
            // carry over between parcels.
            return new com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles$$Parcelable(com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles$$Parcelable.read(parcel, new IdentityCollection()));
        }
        @Override
        public com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles$$Parcelable[] newArray(int size) {
            return new com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles$$Parcelable[size];
        }
    };

    public static com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A reserved identity means the object is still under construction; reaching it here
        // raises ParcelerRuntimeException rather than returning an unfinished instance.
        if (identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles) identityMap.get(identity);
        } else {
            // The reservation holds the empty instance while the fields are filled in.
            int reservation = identityMap.reserve();
            com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles serviceZoneVehicles = new com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles();
            identityMap.put(reservation, serviceZoneVehicles);
            int idFlag = parcel.readInt();
            serviceZoneVehicles.mServiceZoneId = idFlag < 0 ? null : Integer.valueOf(parcel.readInt());
            int size = parcel.readInt();
            List list;
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList(size);
                for (int index = 0; index < size; index++) {
                    // The first readInt is the element's null flag, and the value is read only
                    // when that flag is not negative.
                    Integer integer = (parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt());
                    list.add(integer);
                }
            }
            serviceZoneVehicles.mVehicles = list;
            // Registered under the parcel's identity number so that later back-references return
            // this same instance.
            identityMap.put(identity, serviceZoneVehicles);
            return serviceZoneVehicles;
        }
    }

    @Override
    public int describeContents() {
        // Nothing written needs file descriptor handling, so no content flags are reported.
        return 0;
    }
}
