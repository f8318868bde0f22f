/*
 * Holds a geometry type string and a boxed coordinate array filled from JSON. Its package-private
 * fields are written directly by its Parcelable wrapper, which keeps a null array and null
 * elements.
 */
package com.quatelin.mobility.data.model.geojson;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A GeoJSON point geometry. Coordinates are ordered longitude, then latitude.
 */
@Parcel
public class GeoJsonGeometry {

    @SerializedName("type")
    String mType;

    @SerializedName("coordinates")
    Double[] mCoords;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Returns the array itself, so changes made through it reach this geometry.
     */
    public Double[] getCoords() {
        return mCoords;
    }

    public void setCoords(Double[] coords) {
        mCoords = coords;
    }
}
