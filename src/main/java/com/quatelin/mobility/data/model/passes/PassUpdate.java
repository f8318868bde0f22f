package com.quatelin.mobility.data.model.passes;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.payment.Location;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This model represents an Activation/ValidationObject object for a mobility product
 * <br>
 * <b>user_id</b> id of userId doing activation <br/>
 * <b>activation</b> activation<br/>
 * <b>location</b> location of activation action ( @see Location )<br/>
 *
 * @see Location
 */
public class PassUpdate {

    /**
     * The id is a boxed Long, so it stays null until set.
     */
    @SerializedName("user_id")
    private Long userId;

    // location of action
    @SerializedName("location")
    private Location location;

    // activation of the pass
    @SerializedName("activation")
    private PassActivation activation;

    /**
     * No args constructor for use in serialization
     *
     */
    public PassUpdate() {
        userId = null;
        location = null;
        activation = null;
    }

    /**
     *
     * @param userId registered user making this change
     * @param location the location of the action
     */
    public PassUpdate(Long userId, Location location) {
        this.userId = userId;
        this.location = location;
        this.activation = null;
    }

    /**
     *
     * @param activation the pass activation
     */
    public PassUpdate(PassActivation activation) {
        // Sets only the activation, leaving userId and location null.
        this.userId = null;
        this.location = null;
        this.activation = activation;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public PassActivation getActivation() {
        return activation;
    }

    public void setActivation(PassActivation activation) {
        this.activation = activation;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
           .append("userId", userId)
           .append("location", location)
           .append("activation", activation)
           .toString();
    }
}
