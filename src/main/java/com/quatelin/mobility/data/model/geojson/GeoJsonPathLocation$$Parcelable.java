package com.quatelin.mobility.data.model.geojson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one GeoJsonPathLocation. Its feature is written inline by the feature
 * wrapper, sharing this identity map.
 */
public class GeoJsonPathLocation$$Parcelable
    implements Parcelable, ParcelWrapper<GeoJsonPathLocation>
{

    private GeoJsonPathLocation geoJsonPathLocation;
    public static final Creator<GeoJsonPathLocation$$Parcelable> CREATOR = new Creator<GeoJsonPathLocation$$Parcelable>() {


        @Override
        public GeoJsonPathLocation$$Parcelable createFromParcel(Parcel parcel) {
            return new GeoJsonPathLocation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GeoJsonPathLocation$$Parcelable[] newArray(int size) {
            return new GeoJsonPathLocation$$Parcelable[size] ;
        }

    }
    ;

    public GeoJsonPathLocation$$Parcelable(GeoJsonPathLocation geoJsonPathLocation) {
        this.geoJsonPathLocation = geoJsonPathLocation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(geoJsonPathLocation, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is written as its identity key alone, so a shared
     * instance is read back as one object.
     */
    public static void write(GeoJsonPathLocation geoJsonPathLocation, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(geoJsonPathLocation);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(geoJsonPathLocation));
            GeoJsonPathFeature$$Parcelable.write(geoJsonPathLocation.mFeature, parcel, flags, identityMap);
        }
    }

    @Override
    public GeoJsonPathLocation getParcel() {
        return geoJsonPathLocation;
    }

    /**
     * Reads the fields in exactly the order write emits them.
     */
    public static GeoJsonPathLocation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GeoJsonPathLocation) identityMap .get(identity));
        }
        // The new instance is registered before its fields are read, so a reference back to it
        // is detected as a loop.
        int key = identityMap .reserve();
        GeoJsonPathLocation geoJsonPathLocation = new GeoJsonPathLocation();
        identityMap .put(key, geoJsonPathLocation);
        geoJsonPathLocation.mFeature = GeoJsonPathFeature$$Parcelable.read(parcel, identityMap);
        identityMap .put(identity, geoJsonPathLocation);
        return geoJsonPathLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
