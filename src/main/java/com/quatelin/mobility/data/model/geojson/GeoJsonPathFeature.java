/*
 * Pairs a line geometry with the same property type that point features use. Its package-private
 * fields are written and read directly by its Parcelable wrapper, geometry before property, so
 * their order must match.
 */
package com.quatelin.mobility.data.model.geojson;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A GeoJSON feature holding a line geometry and its properties.
 */
@Parcel
public class GeoJsonPathFeature {

    @SerializedName("geometry")
    GeoJsonPathGeometry mGeometry;

    @SerializedName("properties")
    GeoJsonProperty mProperty;

    public GeoJsonPathGeometry getGeometry() {
        return mGeometry;
    }

    public void setGeometry(GeoJsonPathGeometry geometry) {
        mGeometry = geometry;
    }

    public GeoJsonProperty getProperty() {
        return mProperty;
    }

    public void setProperty(GeoJsonProperty property) {
        mProperty = property;
    }
}
