package com.quatelin.mobility.data.model;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * A place a trip starts or ends at: an address, a hub stop, or a point dropped on the map. Saved
 * favourites come from the server as places, an origin pointing at its destination.
 * <br>
 * <b>id</b> identifier of a saved place<br/>
 * <b>destination_id</b> for a saved origin, the id of its destination<br/>
 * <b>active</b> whether a saved place is still a favourite<br/>
 * <b>alias</b> the name or address shown for the place<br/>
 * <b>latitude</b>, <b>longitude</b> the position in degrees, as text<br/>
 * <p>
 * The hub, transit feeder, pin drop, stop and service fields are kept on the device only.
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { RmPlace.class })
public class RmPlace extends RealmObject implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private Long id;

    @SerializedName("destination_id")
    private Long destinationId;

    @SerializedName("active")
    private boolean active;

    @SerializedName("alias")
    private String alias;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    private boolean isHub;

    private boolean isTransitFeeder;

    private boolean isFromPinDrop;

    private String stopId;

    private int serviceId;

    /**
     * No argument constructor for Realm, Gson and Parceler
     */
    public RmPlace() {
    }

    public RmPlace(String alias, String latitude, String longitude, boolean isTransitFeeder,
                   boolean isHub, int serviceId, String stopId) {
        this.alias = alias;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isTransitFeeder = isTransitFeeder;
        this.isHub = isHub;
        this.serviceId = serviceId;
        this.stopId = stopId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isHub() {
        return isHub;
    }

    public void setHub(boolean hub) {
        isHub = hub;
    }

    public boolean isTransitFeeder() {
        return isTransitFeeder;
    }

    public void setTransitFeeder(boolean transitFeeder) {
        isTransitFeeder = transitFeeder;
    }

    public boolean isFromPinDrop() {
        return isFromPinDrop;
    }

    public void setFromPinDrop(boolean fromPinDrop) {
        isFromPinDrop = fromPinDrop;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * The distance in metres from this place to the location.
     *
     * @throws NumberFormatException if this place has no position
     */
    public float distanceTo(Location location) {
        Location here = new Location("");
        here.setLatitude(Double.parseDouble(latitude));
        here.setLongitude(Double.parseDouble(longitude));
        return here.distanceTo(location);
    }

    /**
     * Places are equal when they have the same alias and position.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RmPlace)) {
            return false;
        }
        RmPlace place = (RmPlace) other;
        return Objects.equals(alias, place.alias)
                && Objects.equals(latitude, place.latitude)
                && Objects.equals(longitude, place.longitude);
    }

    @Override
    public int hashCode() {
        return Objects.hash(alias, latitude, longitude);
    }
}
