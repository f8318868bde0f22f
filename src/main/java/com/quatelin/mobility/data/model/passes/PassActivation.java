package com.quatelin.mobility.data.model.passes;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.payment.Location;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This model represents an activation object for a mobility product
 * <br>
 * <b>activated</b> the instance of activation<br/>
 * <b>location</b> the location of the activation action<br/>
 *
 * @see Location
 */
public class PassActivation {

    // instance of activation
    @SerializedName("start")
    private String activated;

    // location of action
    @SerializedName("location")
    private Location location;

    /**
     * No args constructor for use in serialization
     *
     */
    public PassActivation() {
        // Both fields stay null until set, so a default instance carries neither a start nor a
        // location.
        activated = null;
        location = null;
    }

    /**
     *
     * @param activated instance of activation
     * @param location location of action
     */
    public PassActivation(String activated,
                          Location location) {
        this.activated = activated;
        this.location = location;
    }

    /**
     * activated is the raw text of the JSON "start" key and is never parsed here.
     */
    public String getActivated() {
        return activated;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
           .append("activated", activated)
           .append("location", location)
           .toString();
    }
}
