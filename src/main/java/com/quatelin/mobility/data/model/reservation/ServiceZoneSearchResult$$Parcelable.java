/*
 * Converts a ServiceZoneSearchResult, including its nested vehicle groups and locations, to and
 * from an Android Parcel, and wraps one instance as a Parcelable. write emits an identity number
 * and then the fields in this order: vehicle list, id, location list, status, reference code,
 * registration number and trip status. read consumes the same sequence. The IdentityCollection
 * passed in is handed down to the ServiceZoneVehicles and ServiceZoneLocation writers and readers,
 * so one numbering covers the whole object graph, and an element appearing twice anywhere in it is
 * written once and restored as a single shared instance.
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

public class ServiceZoneSearchResult$$Parcelable
        implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult> {

    private com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult serviceZoneSearchResult$$0;

    public ServiceZoneSearchResult$$Parcelable(com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult serviceZoneSearchResult) {
        serviceZoneSearchResult$$0 = serviceZoneSearchResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(serviceZoneSearchResult$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult serviceZoneSearchResult, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity;
        // A value other than -1 means this object was already written earlier in the same parcel,
        // so only its identity number is emitted.
        identity = identityMap.getKey(serviceZoneSearchResult);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The object is registered before its children are written, so a child graph that
            // reaches it again writes a back-reference instead of recursing.
            identity = identityMap.put(serviceZoneSearchResult);
            parcel.writeInt(identity);
            // The size prefix, or -1 for null, tells read how many nested vehicle records follow;
            // each record carries its own identity header.
            if (serviceZoneSearchResult.mServiceZoneVehicles == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(serviceZoneSearchResult.mServiceZoneVehicles.size());
                Iterator vehiclesIterator = serviceZoneSearchResult.mServiceZoneVehicles.iterator();
                while (vehiclesIterator.hasNext()) {
                    ServiceZoneVehicles serviceZoneVehicles = (ServiceZoneVehicles) vehiclesIterator.next();
                    com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles$$Parcelable.write(serviceZoneVehicles, parcel, flags, identityMap);
                }
            }
            // Nullable Integers use a flag and then the value: null writes -1, while an id of 12
            // writes 1 and then 12.
            if (serviceZoneSearchResult.mId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(serviceZoneSearchResult.mId.intValue());
            }
            // Same size-or-minus-one framing as the vehicle list; each location is written with
            // the shared identityMap.
            if (serviceZoneSearchResult.mServiceZoneLocation == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(serviceZoneSearchResult.mServiceZoneLocation.size());
                Iterator locationIterator = serviceZoneSearchResult.mServiceZoneLocation.iterator();
                while (locationIterator.hasNext()) {
                    ServiceZoneLocation serviceZoneLocation = (ServiceZoneLocation) locationIterator.next();
                    com.quatelin.mobility.data.model.reservation.ServiceZoneLocation$$Parcelable.write(serviceZoneLocation, parcel, flags, identityMap);
                }
            }
            // Strings go through writeString, which carries null itself, so they need no flag.
            parcel.writeString(serviceZoneSearchResult.mServiceZoneStatus);
            parcel.writeString(serviceZoneSearchResult.mReferenceCode);
            if (serviceZoneSearchResult.mRegistrationNumber == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(serviceZoneSearchResult.mRegistrationNumber.intValue());
            }
            parcel.writeString(serviceZoneSearchResult.mTripStatus);
        }
    }

    @Override
    public com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult getParcel() {
        return serviceZoneSearchResult$$0;
    }

    public static final Creator<com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult$$Parcelable> CREATOR = new Creator<com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult$$Parcelable>() {
        @Override
        public com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per top-level read keeps identity numbers scoped to this
            // one parcel.
            return new com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult$$Parcelable(com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult$$Parcelable.read(parcel, new IdentityCollection()));
        }
        @Override
        public com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult$$Parcelable[] newArray(int size) {
            return new com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult$$Parcelable[size];
        }
    };

    public static com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A reserved identity refers to an object whose read has not finished; returning it would
        // expose a half-built instance, so read throws instead.
        if (identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ServiceZoneSearchResult) identityMap.get(identity);
        } else {
            // The reserved slot holds the empty instance while the children are read, so
            // references back to it resolve to this object.
            int reservation = identityMap.reserve();
            com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult serviceZoneSearchResult = new com.quatelin.mobility.data.model.reservation.ServiceZoneSearchResult();
            identityMap.put(reservation, serviceZoneSearchResult);
            // A negative size restores a null list, not an empty one, so null and [] stay distinct
            // after a round trip.
            int vehiclesSize = parcel.readInt();
            List vehiclesList;
            if (vehiclesSize < 0) {
                vehiclesList = null;
            } else {
                vehiclesList = new ArrayList(vehiclesSize);
                for (int index = 0; index < vehiclesSize; index++) {
                    // Each element read consumes its own identity number and may return an
                    // instance already built earlier in this parcel.
                    ServiceZoneVehicles serviceZoneVehicles = com.quatelin.mobility.data.model.reservation.ServiceZoneVehicles$$Parcelable.read(parcel, identityMap);
                    vehiclesList.add(serviceZoneVehicles);
                }
            }
            serviceZoneSearchResult.mServiceZoneVehicles = vehiclesList;
            int idFlag = parcel.readInt();
            serviceZoneSearchResult.mId = idFlag < 0 ? null : Integer.valueOf(parcel.readInt());
            int locationsSize = parcel.readInt();
            List locationsList;
            if (locationsSize < 0) {
                locationsList = null;
            } else {
                locationsList = new ArrayList(locationsSize);
                for (int index = 0; index < locationsSize; index++) {
                    ServiceZoneLocation serviceZoneLocation = com.quatelin.mobility.data.model.reservation.ServiceZoneLocation$$Parcelable.read(parcel, identityMap);
                    locationsList.add(serviceZoneLocation);
                }
            }
            serviceZoneSearchResult.mServiceZoneLocation = locationsList;
            serviceZoneSearchResult.mServiceZoneStatus = parcel.readString();
            serviceZoneSearchResult.mReferenceCode = parcel.readString();
            // The value int is present only when the flag is non-negative; reading it
            // unconditionally would shift every later field.
            int registrationFlag = parcel.readInt();
            serviceZoneSearchResult.mRegistrationNumber = registrationFlag < 0 ? null : Integer.valueOf(parcel.readInt());
            serviceZoneSearchResult.mTripStatus = parcel.readString();
            // The instance is stored under the identity taken from the parcel, so later
            // back-references in the stream return this same object.
            identityMap.put(identity, serviceZoneSearchResult);
            return serviceZoneSearchResult;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
