package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The rider's paratransit customer record.
 * <br>
 * <b>id</b> the rider's paratransit (RM) id<br/>
 * <b>internalCustomerId</b> the customer id the paratransit agency knows the rider by<br/>
 */
public class ParaCustomer extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("internalCustomerId")
    private String internalCustomerId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInternalCustomerId() {
        return internalCustomerId;
    }

    public void setInternalCustomerId(String internalCustomerId) {
        this.internalCustomerId = internalCustomerId;
    }
}
