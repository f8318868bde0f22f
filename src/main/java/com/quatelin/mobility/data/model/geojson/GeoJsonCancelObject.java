package com.quatelin.mobility.data.model.geojson;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for cancelling a reservation: the rider's location, when known, and the time of
 * the cancellation.
 */
public class GeoJsonCancelObject {

    @SerializedName("location")
    private GeoJsonLocation mLocation;

    @SerializedName("operation_time")
    private String mOperationTime;

    public GeoJsonLocation getLocation() {
        return mLocation;
    }

    public void setLocation(GeoJsonLocation location) {
        mLocation = location;
    }

    public String getOperationTime() {
        return mOperationTime;
    }

    public void setOperationTime(String operationTime) {
        mOperationTime = operationTime;
    }
}
