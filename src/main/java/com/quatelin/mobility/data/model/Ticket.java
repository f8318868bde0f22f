/*
 * Stores one rider ticket in Realm, with its id and status mapped from JSON by Gson.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A ticket of the rider, with its status, e.g. "active".
 */
public class Ticket extends RealmObject {

    /**
     * As the primary key, Realm keeps at most one stored ticket per id.
     */
    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("status")
    private String status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
