package com.quatelin.mobility.data.model.geojson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one GeoJsonLocation. Its feature is written inline by the feature
 * wrapper, sharing this identity map.
 */
public class GeoJsonLocation$$Parcelable
    implements Parcelable, ParcelWrapper<GeoJsonLocation>
{

    private GeoJsonLocation geoJsonLocation;
    public static final Creator<GeoJsonLocation$$Parcelable> CREATOR = new Creator<GeoJsonLocation$$Parcelable>() {


        @Override
        public GeoJsonLocation$$Parcelable createFromParcel(Parcel parcel) {
            return new GeoJsonLocation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GeoJsonLocation$$Parcelable[] newArray(int size) {
            return new GeoJsonLocation$$Parcelable[size] ;
        }

    }
    ;

    public GeoJsonLocation$$Parcelable(GeoJsonLocation geoJsonLocation) {
        this.geoJsonLocation = geoJsonLocation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(geoJsonLocation, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is written as its identity key alone, so a shared
     * instance is read back as one object.
     */
    public static void write(GeoJsonLocation geoJsonLocation, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(geoJsonLocation);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(geoJsonLocation));
            GeoJsonFeature$$Parcelable.write(geoJsonLocation.mFeature, parcel, flags, identityMap);
        }
    }

    @Override
    public GeoJsonLocation getParcel() {
        return geoJsonLocation;
    }

    /**
     * Reads the fields in exactly the order write emits them.
     */
    public static GeoJsonLocation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GeoJsonLocation) identityMap .get(identity));
        }
        // The new instance is registered before its fields are read, so a reference back to it
        // is detected as a loop.
        int key = identityMap .reserve();
        GeoJsonLocation geoJsonLocation = new GeoJsonLocation();
        identityMap .put(key, geoJsonLocation);
        geoJsonLocation.mFeature = GeoJsonFeature$$Parcelable.read(parcel, identityMap);
        identityMap .put(identity, geoJsonLocation);
        return geoJsonLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
