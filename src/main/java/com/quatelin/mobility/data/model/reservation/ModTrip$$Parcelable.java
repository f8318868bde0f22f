/*
 * Converts a ModTrip to and from an Android Parcel, wrapping one instance for the Parcelable API.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and hand off to
 * the static write and read. Other wrappers also call write and read directly, passing their own
 * shared map when a ModTrip is nested inside them. write emits an identity key and, the first time
 * an object is seen, every field in a fixed order. read consumes that same sequence in the same
 * order, so the two methods must change together.
 */
package com.quatelin.mobility.data.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ModTrip$$Parcelable
    implements Parcelable, ParcelWrapper<com.quatelin.mobility.data.model.reservation.ModTrip>
{

    /**
     * The wrapped trip; getParcel hands back this same reference, and writeToParcel serialises it.
     */
    private com.quatelin.mobility.data.model.reservation.ModTrip trip$$0;
    /**
     * Android locates this static field by name to rebuild the wrapper; each createFromParcel
     * begins with an empty IdentityCollection, so identity keys only have meaning inside the one
     * parcel they were written to.
     */
    public final static Parcelable.Creator<ModTrip$$Parcelable> CREATOR = new Parcelable.Creator<ModTrip$$Parcelable>() {


        public ModTrip$$Parcelable createFromParcel(Parcel parcel) {
            return new ModTrip$$Parcelable(ModTrip$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ModTrip$$Parcelable[] newArray(int size) {
            return new ModTrip$$Parcelable[size] ;
        }

    }
    ;

    public ModTrip$$Parcelable(com.quatelin.mobility.data.model.reservation.ModTrip trip$$2) {
        trip$$0 = trip$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        // A new map per top-level write matches the new map the creator uses on the reading side.
        ModTrip$$Parcelable.write(trip$$0, parcel$$3, flags, new IdentityCollection());
    }

    /**
     * Layout for a first-seen trip: identity key, uuid, the nested ServiceZoneSearchResult,
     * vehicle id, zone status, reference code, reservation id, trip id, registration number,
     * service zones, trip status. Nullable Integers take a -1 marker for null, or 1 followed by
     * the value.
     */
    public static void write(com.quatelin.mobility.data.model.reservation.ModTrip trip$$1, Parcel parcel$$4, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(trip$$1);
        // Already written earlier in this pass under this key, so only the key goes out and the
        // reader resolves it to the instance it already built.
        if (identity$$0  != -1) {
            parcel$$4 .writeInt(identity$$0 );
        }
         else {
            // put assigns the next key to this trip; writing it before the fields lets the reader
            // register the object before descending into nested values.
            parcel$$4 .writeInt(identityMap$$0 .put(trip$$1));
            parcel$$4 .writeString(trip$$1 .mUuid);
            // Passes the same identity map down, so an object reachable through here that was
            // already written in this pass is emitted as its key only.
            ServiceZoneSearchResult$$Parcelable.write(trip$$1 .mServiceZoneSearchResult, parcel$$4, flags$$0, identityMap$$0 );
            if (trip$$1 .mVehicleId == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(trip$$1 .mVehicleId);
            }
            if (trip$$1 .mServiceZoneStatus == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(trip$$1 .mServiceZoneStatus);
            }
            parcel$$4 .writeString(trip$$1 .mReferenceCode);
            if (trip$$1 .mReservationId == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(trip$$1 .mReservationId);
            }
            if (trip$$1 .mTripId == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(1);
                parcel$$4 .writeInt(trip$$1 .mTripId);
            }
            parcel$$4 .writeString(trip$$1 .mRegistrationNumber);
            // A null list is just -1; otherwise the size precedes the elements, each with its own
            // marker. For example [4, null] becomes 2, 1, 4, -1.
            if (trip$$1 .mServiceZones == null) {
                parcel$$4 .writeInt(-1);
            }
             else {
                parcel$$4 .writeInt(trip$$1 .mServiceZones.size());
                java.util.Iterator iterator$$0 = trip$$1 .mServiceZones.iterator();
                while (iterator$$0 .hasNext()) {
                    Integer integer$$0 = ((Integer) iterator$$0 .next());
                    if (integer$$0 == null) {
                        parcel$$4 .writeInt(-1);
                    }
                     else {
                        parcel$$4 .writeInt(1);
                        parcel$$4 .writeInt(integer$$0);
                    }
                }
            }
            parcel$$4 .writeString(trip$$1 .mTripStatus);
        }
    }

    @Override
    public com.quatelin.mobility.data.model.reservation.ModTrip getParcel() {
        return trip$$0;
    }

    /**
     * Consumes exactly what write produced, in the same order; a mismatch in field order or marker
     * handling shifts every later read.
     */
    public static com.quatelin.mobility.data.model.reservation.ModTrip read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is known but still only reserved belongs to an object whose construction
            // has not finished, so a reference back to it cannot be satisfied.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.quatelin.mobility.data.model.reservation.ModTrip) identityMap$$1 .get(identity$$1));
        }
        // The empty trip is registered before its fields are read, so a nested value that refers
        // back to it resolves to this instance instead of recursing.
        int key$$2 = identityMap$$1 .reserve();
        com.quatelin.mobility.data.model.reservation.ModTrip modTrip$$0 = new com.quatelin.mobility.data.model.reservation.ModTrip();
        identityMap$$1 .put(key$$2, modTrip$$0);
        modTrip$$0 .mUuid = parcel$$5 .readString();
        modTrip$$0 .mServiceZoneSearchResult = ServiceZoneSearchResult$$Parcelable.read(parcel$$5, identityMap$$1);
        {
            int int$$0 = parcel$$5 .readInt();
            // Any negative marker means null; write only ever emits -1 or 1 here.
            if (int$$0 < 0) {
                modTrip$$0 .mVehicleId = null;
            }
             else {
                modTrip$$0 .mVehicleId = parcel$$5 .readInt();
            }
        }
        {
            int int$$1 = parcel$$5 .readInt();
            if (int$$1 < 0) {
                modTrip$$0 .mServiceZoneStatus = null;
            }
             else {
                modTrip$$0 .mServiceZoneStatus = parcel$$5 .readInt();
            }
        }
        modTrip$$0 .mReferenceCode = parcel$$5 .readString();
        {
            int int$$2 = parcel$$5 .readInt();
            if (int$$2 < 0) {
                modTrip$$0 .mReservationId = null;
            }
             else {
                modTrip$$0 .mReservationId = parcel$$5 .readInt();
            }
        }
        {
            int int$$3 = parcel$$5 .readInt();
            if (int$$3 < 0) {
                modTrip$$0 .mTripId = null;
            }
             else {
                modTrip$$0 .mTripId = parcel$$5 .readInt();
            }
        }
        modTrip$$0 .mRegistrationNumber = parcel$$5 .readString();
        {
            int int$$4 = parcel$$5 .readInt();
            java.util.List<Integer> list$$1;
            if (int$$4 < 0) {
                list$$1 = null;
            }
             else {
                // Sized from the stored count; tracing 2, 1, 4, -1 gives a list holding 4 and
                // null.
                list$$1 = new java.util.ArrayList<Integer>(int$$4);
                {
                    for (int i$$3 = 0; i$$3 < int$$4; i$$3++) {
                        Integer integer$$1;
                        int int$$5 = parcel$$5 .readInt();
                        if (int$$5 < 0) {
                            integer$$1 = null;
                        }
                         else {
                            integer$$1 = parcel$$5 .readInt();
                        }
                        list$$1 .add(integer$$1);
                    }
                }
            }
            modTrip$$0 .mServiceZones = list$$1;
        }
        modTrip$$0 .mTripStatus = parcel$$5 .readString();
        // Recorded under the key read from the stream so any later occurrence of that key in this
        // parcel returns this same trip.
        identityMap$$1 .put(identity$$1, modTrip$$0);
        return modTrip$$0;
    }

    @Override
    public int describeContents() {
        // Zero declares no file descriptors or other special objects in the parcel.
        return  0;
    }

}
