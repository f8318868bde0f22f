/*
 * Holds one location entry with a record id, a time string, a GeoJSON location, a list of integer
 * service zone ids and a location type id. Gson fills the fields from the JSON keys named in
 * SerializedName. The fields are package-private so that the Parcel wrapper in the same package
 * can read and assign them directly.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.geojson.GeoJsonLocation;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ServiceZoneLocation {

    @SerializedName("id")
    Integer mId;
    @SerializedName("time")
    String mTime;
    @SerializedName("location")
    GeoJsonLocation mLocation;
    @SerializedName("servicezones")
    List<Integer> mServiceZones;
    @SerializedName("location_type_id")
    String mLocationTypeId;

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        this.mId = id;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public GeoJsonLocation getLocation() {
        return mLocation;
    }

    public void setLocation(GeoJsonLocation location) {
        this.mLocation = location;
    }

    public List<Integer> getServiceZones() {
        return mServiceZones;
    }

    public void setServiceZones(List<Integer> serviceZones) {
        this.mServiceZones = serviceZones;
    }

    public String getLocationTypeId() {
        return mLocationTypeId;
    }

    public void setLocationTypeId(String locationTypeId) {
        this.mLocationTypeId = locationTypeId;
    }
}
