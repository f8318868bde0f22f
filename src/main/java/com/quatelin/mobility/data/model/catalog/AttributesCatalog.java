package com.quatelin.mobility.data.model.catalog;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * What a pass product is and how it is used.
 * <br>
 * <b>name</b> name of the product<br/>
 * <b>pass_type_name</b>, <b>fare_type_name</b> names shown for the pass and its fare type<br/>
 * <b>fare_type</b> the fare type, e.g. "full_fare"<br/>
 * <b>zone</b> the zone the pass is valid in; passes of one zone can be grouped<br/>
 * <b>price</b> the price of one pass<br/>
 * <b>activation_duration</b> how long a pass stays active once activated<br/>
 * <b>activation_grace_duration</b> how long it may still be used after that<br/>
 * <b>release_allowance</b> how many passes may be released on sign-out<br/>
 * <b>expire_on_release</b> whether a released pass expires<br/>
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { AttributesCatalog.class })
public class AttributesCatalog extends RealmObject {

    @SerializedName("name")
    private String name;

    @SerializedName("pass_type_name")
    private String passTypeName;

    @SerializedName("fare_type_name")
    private String fareTypeName;

    @SerializedName("fare_type")
    private String fareType;

    @SerializedName("zone")
    private String zone;

    @SerializedName("price")
    private Price price;

    @SerializedName("activation_duration")
    private Unit activationDuration;

    @SerializedName("activation_grace_duration")
    private Unit activationGraceDuration;

    @SerializedName("release_allowance")
    private int releaseAllowance;

    @SerializedName("expire_on_release")
    private boolean expireOnRelease;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassTypeName() {
        return passTypeName;
    }

    public void setPassTypeName(String passTypeName) {
        this.passTypeName = passTypeName;
    }

    public String getFareTypeName() {
        return fareTypeName;
    }

    public void setFareTypeName(String fareTypeName) {
        this.fareTypeName = fareTypeName;
    }

    public String getFareType() {
        return fareType;
    }

    public void setFareType(String fareType) {
        this.fareType = fareType;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Unit getActivationDuration() {
        return activationDuration;
    }

    public void setActivationDuration(Unit activationDuration) {
        this.activationDuration = activationDuration;
    }

    public Unit getActivationGraceDuration() {
        return activationGraceDuration;
    }

    public void setActivationGraceDuration(Unit activationGraceDuration) {
        this.activationGraceDuration = activationGraceDuration;
    }

    public int getReleaseAllowance() {
        return releaseAllowance;
    }

    public void setReleaseAllowance(int releaseAllowance) {
        this.releaseAllowance = releaseAllowance;
    }

    public boolean isExpireOnRelease() {
        return expireOnRelease;
    }

    public void setExpireOnRelease(boolean expireOnRelease) {
        this.expireOnRelease = expireOnRelease;
    }
}
