package com.quatelin.mobility.data.model.geojson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one GeoJsonGeometry. The order is type, then coordinates.
 */
public class GeoJsonGeometry$$Parcelable
    implements Parcelable, ParcelWrapper<GeoJsonGeometry>
{

    private GeoJsonGeometry geoJsonGeometry;
    public static final Creator<GeoJsonGeometry$$Parcelable> CREATOR = new Creator<GeoJsonGeometry$$Parcelable>() {


        @Override
        public GeoJsonGeometry$$Parcelable createFromParcel(Parcel parcel) {
            return new GeoJsonGeometry$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GeoJsonGeometry$$Parcelable[] newArray(int size) {
            return new GeoJsonGeometry$$Parcelable[size] ;
        }

    }
    ;

    public GeoJsonGeometry$$Parcelable(GeoJsonGeometry geoJsonGeometry) {
        this.geoJsonGeometry = geoJsonGeometry;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(geoJsonGeometry, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is written as its identity key alone, so a shared
     * instance is read back as one object.
     */
    public static void write(GeoJsonGeometry geoJsonGeometry, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(geoJsonGeometry);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(geoJsonGeometry));
            parcel .writeString(geoJsonGeometry.mType);
            // -1 marks a null array. Otherwise the length comes first, then each coordinate as -1 for
            // null or 1 followed by the value.
            if (geoJsonGeometry.mCoords == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(geoJsonGeometry.mCoords.length);
                for (Double coord : geoJsonGeometry.mCoords) {
                    if (coord == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(1);
                        parcel .writeDouble(coord);
                    }
                }
            }
        }
    }

    @Override
    public GeoJsonGeometry getParcel() {
        return geoJsonGeometry;
    }

    /**
     * Reads the fields in exactly the order write emits them.
     */
    public static GeoJsonGeometry read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GeoJsonGeometry) identityMap .get(identity));
        }
        // The new instance is registered before its fields are read, so a reference back to it
        // is detected as a loop.
        int key = identityMap .reserve();
        GeoJsonGeometry geoJsonGeometry = new GeoJsonGeometry();
        identityMap .put(key, geoJsonGeometry);
        geoJsonGeometry.mType = parcel .readString();
        int length = parcel .readInt();
        Double[] coords;
        if (length < 0) {
            coords = null;
        } else {
            coords = new Double[length];
            for (int index = 0; index < length; index++) {
                coords[index] = ((parcel .readInt() < 0)?null:parcel .readDouble());
            }
        }
        geoJsonGeometry.mCoords = coords;
        identityMap .put(identity, geoJsonGeometry);
        return geoJsonGeometry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
