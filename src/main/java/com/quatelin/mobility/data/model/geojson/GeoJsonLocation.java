package com.quatelin.mobility.data.model.geojson;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A single point location, wrapped as a GeoJSON feature.
 */
@Parcel
public class GeoJsonLocation {

    @SerializedName("feature")
    GeoJsonFeature mFeature;

    public GeoJsonFeature getFeature() {
        return mFeature;
    }

    public void setFeature(GeoJsonFeature feature) {
        mFeature = feature;
    }
}
