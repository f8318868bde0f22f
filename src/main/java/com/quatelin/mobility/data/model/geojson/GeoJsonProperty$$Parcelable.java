package com.quatelin.mobility.data.model.geojson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one GeoJsonProperty. A null srid is written as -1, a value as 1
 * followed by the value.
 */
public class GeoJsonProperty$$Parcelable
    implements Parcelable, ParcelWrapper<GeoJsonProperty>
{

    private GeoJsonProperty geoJsonProperty;
    public static final Creator<GeoJsonProperty$$Parcelable> CREATOR = new Creator<GeoJsonProperty$$Parcelable>() {


        @Override
        public GeoJsonProperty$$Parcelable createFromParcel(Parcel parcel) {
            return new GeoJsonProperty$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GeoJsonProperty$$Parcelable[] newArray(int size) {
            return new GeoJsonProperty$$Parcelable[size] ;
        }

    }
    ;

    public GeoJsonProperty$$Parcelable(GeoJsonProperty geoJsonProperty) {
        this.geoJsonProperty = geoJsonProperty;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(geoJsonProperty, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is written as its identity key alone, so a shared
     * instance is read back as one object.
     */
    public static void write(GeoJsonProperty geoJsonProperty, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(geoJsonProperty);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(geoJsonProperty));
            if (geoJsonProperty.mSrid == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(geoJsonProperty.mSrid);
            }
        }
    }

    @Override
    public GeoJsonProperty getParcel() {
        return geoJsonProperty;
    }

    /**
     * Reads the fields in exactly the order write emits them.
     */
    public static GeoJsonProperty read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GeoJsonProperty) identityMap .get(identity));
        }
        // The new instance is registered before its fields are read, so a reference back to it
        // is detected as a loop.
        int key = identityMap .reserve();
        GeoJsonProperty geoJsonProperty = new GeoJsonProperty();
        identityMap .put(key, geoJsonProperty);
        geoJsonProperty.mSrid = ((parcel .readInt() < 0)?null:parcel .readInt());
        identityMap .put(identity, geoJsonProperty);
        return geoJsonProperty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
