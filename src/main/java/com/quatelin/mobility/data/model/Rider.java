/*
 * Stores a rider's booking defaults as a Realm record keyed by id, which Gson fills from the JSON
 * keys id, serviceId, mobilityType and attendantCount. Each field is a boxed Integer, so a key
 * missing from the JSON stays null rather than becoming 0.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A paratransit rider's booking defaults: service, mobility type and attendants.
 */
public class Rider extends RealmObject {

    /**
     * As the Realm primary key, the id must be unique among stored riders and identifies which
     * record a Rider maps to.
     */
    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("serviceId")
    private Integer serviceId;

    @SerializedName("mobilityType")
    private Integer mobilityType;

    @SerializedName("attendantCount")
    private Integer attendantCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public Integer getMobilityType() {
        return mobilityType;
    }

    public void setMobilityType(Integer mobilityType) {
        this.mobilityType = mobilityType;
    }

    public Integer getAttendantCount() {
        return attendantCount;
    }

    public void setAttendantCount(Integer attendantCount) {
        this.attendantCount = attendantCount;
    }
}
