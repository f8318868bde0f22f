package com.quatelin.mobility.data.model.services;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A zone a service covers, as listed with the service. The zone geometry is fetched separately.
 */
public class RmServiceZone extends RealmObject {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
