package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

/**
 * A mobility aid (a trip attribute) a passenger can travel with, e.g. a wheelchair.
 * <br>
 * <b>id</b> identifier of the attribute<br/>
 * <b>name</b> name of the attribute; the server compares names in lower case<br/>
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { MobilityAid.class })
public class MobilityAid extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String attributeName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }
}
