package com.quatelin.mobility.data.model.geojson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one GeoJsonFeature. The order is geometry, then property.
 */
public class GeoJsonFeature$$Parcelable
    implements Parcelable, ParcelWrapper<GeoJsonFeature>
{

    private GeoJsonFeature geoJsonFeature;
    public static final Creator<GeoJsonFeature$$Parcelable> CREATOR = new Creator<GeoJsonFeature$$Parcelable>() {


        @Override
        public GeoJsonFeature$$Parcelable createFromParcel(Parcel parcel) {
            return new GeoJsonFeature$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GeoJsonFeature$$Parcelable[] newArray(int size) {
            return new GeoJsonFeature$$Parcelable[size] ;
        }

    }
    ;

    public GeoJsonFeature$$Parcelable(GeoJsonFeature geoJsonFeature) {
        this.geoJsonFeature = geoJsonFeature;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(geoJsonFeature, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is written as its identity key alone, so a shared
     * instance is read back as one object.
     */
    public static void write(GeoJsonFeature geoJsonFeature, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(geoJsonFeature);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(geoJsonFeature));
            GeoJsonGeometry$$Parcelable.write(geoJsonFeature.mGeometry, parcel, flags, identityMap);
            GeoJsonProperty$$Parcelable.write(geoJsonFeature.mProperty, parcel, flags, identityMap);
        }
    }

    @Override
    public GeoJsonFeature getParcel() {
        return geoJsonFeature;
    }

    /**
     * Reads the fields in exactly the order write emits them.
     */
    public static GeoJsonFeature read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GeoJsonFeature) identityMap .get(identity));
        }
        // The new instance is registered before its fields are read, so a reference back to it
        // is detected as a loop.
        int key = identityMap .reserve();
        GeoJsonFeature geoJsonFeature = new GeoJsonFeature();
        identityMap .put(key, geoJsonFeature);
        geoJsonFeature.mGeometry = GeoJsonGeometry$$Parcelable.read(parcel, identityMap);
        geoJsonFeature.mProperty = GeoJsonProperty$$Parcelable.read(parcel, identityMap);
        identityMap .put(identity, geoJsonFeature);
        return geoJsonFeature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
