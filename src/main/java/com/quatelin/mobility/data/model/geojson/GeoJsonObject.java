package com.quatelin.mobility.data.model.geojson;

import com.google.gson.annotations.SerializedName;

/**
 * Request body carrying one location, e.g. for the service zone and nearest hub searches.
 */
public class GeoJsonObject {

    @SerializedName("location")
    private GeoJsonLocation mLocation;

    public GeoJsonLocation getLocation() {
        return mLocation;
    }

    public void setLocation(GeoJsonLocation location) {
        mLocation = location;
    }
}
