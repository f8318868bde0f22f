package com.quatelin.mobility.data.model.geojson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one GeoJsonPathFeature. The order is geometry, then property.
 */
public class GeoJsonPathFeature$$Parcelable
    implements Parcelable, ParcelWrapper<GeoJsonPathFeature>
{

    private GeoJsonPathFeature geoJsonPathFeature;
    public static final Creator<GeoJsonPathFeature$$Parcelable> CREATOR = new Creator<GeoJsonPathFeature$$Parcelable>() {


        @Override
        public GeoJsonPathFeature$$Parcelable createFromParcel(Parcel parcel) {
            return new GeoJsonPathFeature$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GeoJsonPathFeature$$Parcelable[] newArray(int size) {
            return new GeoJsonPathFeature$$Parcelable[size] ;
        }

    }
    ;

    public GeoJsonPathFeature$$Parcelable(GeoJsonPathFeature geoJsonPathFeature) {
        this.geoJsonPathFeature = geoJsonPathFeature;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(geoJsonPathFeature, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is written as its identity key alone, so a shared
     * instance is read back as one object.
     */
    public static void write(GeoJsonPathFeature geoJsonPathFeature, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(geoJsonPathFeature);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(geoJsonPathFeature));
            GeoJsonPathGeometry$$Parcelable.write(geoJsonPathFeature.mGeometry, parcel, flags, identityMap);
            GeoJsonProperty$$Parcelable.write(geoJsonPathFeature.mProperty, parcel, flags, identityMap);
        }
    }

    @Override
    public GeoJsonPathFeature getParcel() {
        return geoJsonPathFeature;
    }

    /**
     * Reads the fields in exactly the order write emits them.
     */
    public static GeoJsonPathFeature read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GeoJsonPathFeature) identityMap .get(identity));
        }
        // The new instance is registered before its fields are read, so a reference back to it
        // is detected as a loop.
        int key = identityMap .reserve();
        GeoJsonPathFeature geoJsonPathFeature = new GeoJsonPathFeature();
        identityMap .put(key, geoJsonPathFeature);
        geoJsonPathFeature.mGeometry = GeoJsonPathGeometry$$Parcelable.read(parcel, identityMap);
        geoJsonPathFeature.mProperty = GeoJsonProperty$$Parcelable.read(parcel, identityMap);
        identityMap .put(identity, geoJsonPathFeature);
        return geoJsonPathFeature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
