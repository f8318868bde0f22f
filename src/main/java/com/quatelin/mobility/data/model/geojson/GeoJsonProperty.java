package com.quatelin.mobility.data.model.geojson;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Properties of a GeoJSON feature: the spatial reference id of its coordinates (4326 is WGS 84).
 */
@Parcel
public class GeoJsonProperty {

    @SerializedName("srid")
    Integer mSrid;

    public Integer getSrid() {
        return mSrid;
    }

    public void setSrid(Integer srid) {
        mSrid = srid;
    }
}
