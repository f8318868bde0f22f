/*
 * Holds a point geometry and its properties, mapped from the JSON keys geometry and properties.
 * Its fields are package-private so its Parcelable wrapper reads and writes them directly,
 * geometry first.
 */
package com.quatelin.mobility.data.model.geojson;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A GeoJSON feature holding a point geometry and its properties.
 */
@Parcel
public class GeoJsonFeature {

    @SerializedName("geometry")
    GeoJsonGeometry mGeometry;

    @SerializedName("properties")
    GeoJsonProperty mProperty;

    public GeoJsonGeometry getGeometry() {
        return mGeometry;
    }

    public void setGeometry(GeoJsonGeometry geometry) {
        mGeometry = geometry;
    }

    public GeoJsonProperty getProperty() {
        return mProperty;
    }

    public void setProperty(GeoJsonProperty property) {
        mProperty = property;
    }
}
