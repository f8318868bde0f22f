/*
 * Moves a VehicleLocation through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection, and the static write and read walk the same field order.
 * Both pass the nested location to GeoJsonLocation$$Parcelable with that same map. The map lets an
 * object met twice in one parcel be written once and later referred to by its key.
 */
package com.quatelin.mobility.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quatelin.mobility.data.model.geojson.GeoJsonLocation;
import com.quatelin.mobility.data.model.geojson.GeoJsonLocation$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one VehicleLocation. Its location is written
 * by the GeoJsonLocation wrapper, sharing this identity map.
 * Fields are written and read in the same order; changing one side alone shifts every
 * later field.
 */
public class VehicleLocation$$Parcelable
    implements Parcelable, ParcelWrapper<VehicleLocation>
{

    private VehicleLocation vehicleLocation$$0;

    public static final Creator<VehicleLocation$$Parcelable> CREATOR = new Creator<VehicleLocation$$Parcelable>() {

        @Override
        public VehicleLocation$$Parcelable createFromParcel(Parcel parcel) {
            return new VehicleLocation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public VehicleLocation$$Parcelable[] newArray(int size) {
            return new VehicleLocation$$Parcelable[size] ;
        }

    }
    ;

    public VehicleLocation$$Parcelable(VehicleLocation vehicleLocation) {
        vehicleLocation$$0 = vehicleLocation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(vehicleLocation$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(VehicleLocation vehicleLocation, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the object is not yet written in this parcel; any other key is a
        // back-reference, so only the key goes out.
        int identity = identityMap .getKey(vehicleLocation);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(vehicleLocation));
            // The nullable id goes out as a flag and then the value: vehicle 17 becomes the ints
            // 1, 17, and null becomes just -1.
            if (vehicleLocation.mVehicleId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(vehicleLocation.mVehicleId);
            }
            GeoJsonLocation$$Parcelable.write(vehicleLocation.mLocation, parcel, flags, identityMap);
        }
    }

    @Override
    public VehicleLocation getParcel() {
        return vehicleLocation$$0;
    }

    public static VehicleLocation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            // A key that is still only reserved has no finished instance, which signals a loop;
            // reading stops with ParcelerRuntimeException.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((VehicleLocation) identityMap .get(identity));
        }
        // The instance is registered before its fields are read, so nested reads sharing the map
        // can resolve a reference to it.
        int key = identityMap .reserve();
        VehicleLocation vehicleLocation = new VehicleLocation();
        identityMap .put(key, vehicleLocation);
        // A negative flag means null and nothing more is read; otherwise the next int is the id.
        vehicleLocation.mVehicleId = ((parcel .readInt() < 0) ? null : parcel .readInt());
        vehicleLocation.mLocation = GeoJsonLocation$$Parcelable.read(parcel, identityMap);
        // Storing it under the parcel's key lets later back-references with that number return
        // this object.
        identityMap .put(identity, vehicleLocation);
        return vehicleLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
