package com.quatelin.mobility.data.model.geojson;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The path of a trip or journey, wrapped as a GeoJSON feature.
 */
@Parcel
public class GeoJsonPathLocation {

    @SerializedName("feature")
    GeoJsonPathFeature mFeature;

    public GeoJsonPathFeature getFeature() {
        return mFeature;
    }

    public void setFeature(GeoJsonPathFeature feature) {
        mFeature = feature;
    }
}
