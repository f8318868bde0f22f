package com.quatelin.mobility.data.model.geojson;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper around one GeoJsonPathGeometry. The order is type, then the positions.
 */
public class GeoJsonPathGeometry$$Parcelable
    implements Parcelable, ParcelWrapper<GeoJsonPathGeometry>
{

    private GeoJsonPathGeometry geoJsonPathGeometry;
    public static final Creator<GeoJsonPathGeometry$$Parcelable> CREATOR = new Creator<GeoJsonPathGeometry$$Parcelable>() {


        @Override
        public GeoJsonPathGeometry$$Parcelable createFromParcel(Parcel parcel) {
            return new GeoJsonPathGeometry$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GeoJsonPathGeometry$$Parcelable[] newArray(int size) {
            return new GeoJsonPathGeometry$$Parcelable[size] ;
        }

    }
    ;

    public GeoJsonPathGeometry$$Parcelable(GeoJsonPathGeometry geoJsonPathGeometry) {
        this.geoJsonPathGeometry = geoJsonPathGeometry;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(geoJsonPathGeometry, parcel, flags, new IdentityCollection());
    }

    /**
     * An instance already written in this pass is written as its identity key alone, so a shared
     * instance is read back as one object.
     */
    public static void write(GeoJsonPathGeometry geoJsonPathGeometry, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(geoJsonPathGeometry);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(geoJsonPathGeometry));
            parcel .writeString(geoJsonPathGeometry.mType);
            // Each position is written like a point array: -1 for null, else its length and then each
            // coordinate as -1 for null or 1 followed by the value.
            if (geoJsonPathGeometry.mCoords == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(geoJsonPathGeometry.mCoords.length);
                for (Double[] position : geoJsonPathGeometry.mCoords) {
                    if (position == null) {
                        parcel .writeInt(-1);
                    } else {
                        parcel .writeInt(position.length);
                        for (Double coord : position) {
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
        }
    }

    @Override
    public GeoJsonPathGeometry getParcel() {
        return geoJsonPathGeometry;
    }

    /**
     * Reads the fields in exactly the order write emits them.
     */
    public static GeoJsonPathGeometry read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GeoJsonPathGeometry) identityMap .get(identity));
        }
        // The new instance is registered before its fields are read, so a reference back to it
        // is detected as a loop.
        int key = identityMap .reserve();
        GeoJsonPathGeometry geoJsonPathGeometry = new GeoJsonPathGeometry();
        identityMap .put(key, geoJsonPathGeometry);
        geoJsonPathGeometry.mType = parcel .readString();
        int length = parcel .readInt();
        Double[][] coords;
        if (length < 0) {
            coords = null;
        } else {
            coords = new Double[length][];
            for (int index = 0; index < length; index++) {
                int positionLength = parcel .readInt();
                if (positionLength < 0) {
                    coords[index] = null;
                } else {
                    coords[index] = new Double[positionLength];
                    for (int coordIndex = 0; coordIndex < positionLength; coordIndex++) {
                        coords[index][coordIndex] = ((parcel .readInt() < 0)?null:parcel .readDouble());
                    }
                }
            }
        }
        geoJsonPathGeometry.mCoords = coords;
        identityMap .put(identity, geoJsonPathGeometry);
        return geoJsonPathGeometry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
