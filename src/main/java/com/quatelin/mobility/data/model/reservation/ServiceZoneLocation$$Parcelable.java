/*
 * Converts a ServiceZoneLocation to and from an Android Parcel, and wraps one instance so it can
 * be passed wherever a Parcelable is expected. The static write and read methods do the work.
 * writeToParcel and CREATOR call them with a new IdentityCollection for each top-level object,
 * while outer writers pass in their own collection. Each object begins with its identity number,
 * followed by the fields in this fixed order: id, location type id, time, service zone ids and
 * GeoJSON location. read must consume them in exactly that order, so any field change has to be
 * made in both methods together.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quatelin.mobility.data.model.geojson.GeoJsonLocation$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ServiceZoneLocation$$Parcelable
        implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.ServiceZoneLocation> {

    /**
     * The wrapped instance that getParcel returns and writeToParcel serializes.
     */
    private com.quatelin.mobility.data.model.reservation.ServiceZoneLocation serviceZoneLocation$$0;

    public ServiceZoneLocation$$Parcelable(com.quatelin.mobility.data.model.reservation.ServiceZoneLocation serviceZoneLocation) {
        serviceZoneLocation$$0 = serviceZoneLocation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(serviceZoneLocation$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.quatelin.mobility.data.model.reservation.ServiceZoneLocation serviceZoneLocation, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity;
        // getKey gives -1 for an object not yet written in this pass; any other value means its
        // fields are already in the parcel, so only the identity number goes out as a
        // back-reference.
        identity = identityMap.getKey(serviceZoneLocation);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            identity = identityMap.put(serviceZoneLocation);
            parcel.writeInt(identity);
            // A nullable Integer is written as a flag and then the value: null writes only -1,
            // while an id of 7 writes 1 and then 7.
            if (serviceZoneLocation.mId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(serviceZoneLocation.mId.intValue());
            }
            parcel.writeString(serviceZoneLocation.mLocationTypeId);
            parcel.writeString(serviceZoneLocation.mTime);
            // A list is written as its size, or as -1 for null, followed by one flagged int per
            // element, so [3, null] becomes 2, 1, 3, -1 and an empty list is just 0.
            if (serviceZoneLocation.mServiceZones == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(serviceZoneLocation.mServiceZones.size());
                Iterator iterator = serviceZoneLocation.mServiceZones.iterator();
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
            // Sharing identityMap means a GeoJsonLocation referenced from several objects in one
            // parcel is written once.
            GeoJsonLocation$$Parcelable.write(serviceZoneLocation.mLocation, parcel, flags, identityMap);
        }
    }

    @Override
    public com.quatelin.mobility.data.model.reservation.ServiceZoneLocation getParcel() {
        return serviceZoneLocation$$0;
    }

    public static final Creator<com.quatelin.mobility.data.model.reservation.ServiceZoneLocation$$Parcelable> CREATOR = new Creator<com.quatelin.mobility.data.model.reservation.ServiceZoneLocation$$Parcelable>() {
        @Override
        public com.quatelin.mobility.data.model.reservation.ServiceZoneLocation$$Parcelable createFromParcel(Parcel parcel) {
            return new com.quatelin.mobility.data.model.reservation.ServiceZoneLocation$$Parcelable(com.quatelin.mobility.data.model.reservation.ServiceZoneLocation$$Parcelable.read(parcel, new IdentityCollection()));
        }
        @Override
        public com.quatelin.mobility.data.model.reservation.ServiceZoneLocation$$Parcelable[] newArray(int size) {
            return new com.quatelin.mobility.data.model.reservation.ServiceZoneLocation$$Parcelable[size];
        }
    };

    public static com.quatelin.mobility.data.model.reservation.ServiceZoneLocation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known identity is either a finished object, which is returned as the same instance, or
        // a reserved slot whose object is still being built; meeting a reserved slot raises
        // ParcelerRuntimeException.
        if (identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.quatelin.mobility.data.model.reservation.ServiceZoneLocation) identityMap.get(identity);
        } else {
            // Registering the empty instance before its fields are read lets nested reads that
            // point back to it find this object.
            int reservation = identityMap.reserve();
            com.quatelin.mobility.data.model.reservation.ServiceZoneLocation serviceZoneLocation = new com.quatelin.mobility.data.model.reservation.ServiceZoneLocation();
            identityMap.put(reservation, serviceZoneLocation);
            int idFlag = parcel.readInt();
            serviceZoneLocation.mId = idFlag < 0 ? null : Integer.valueOf(parcel.readInt());
            serviceZoneLocation.mLocationTypeId = parcel.readString();
            serviceZoneLocation.mTime = parcel.readString();
            int size = parcel.readInt();
            List list;
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList(size);
                for (int index = 0; index < size; index++) {
                    // The first readInt is the null flag, and the value int is read only when that
                    // flag is not negative, mirroring write.
                    Integer integer = (parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt());
                    list.add(integer);
                }
            }
            serviceZoneLocation.mServiceZones = list;
            serviceZoneLocation.mLocation = GeoJsonLocation$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, serviceZoneLocation);
            return serviceZoneLocation;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
