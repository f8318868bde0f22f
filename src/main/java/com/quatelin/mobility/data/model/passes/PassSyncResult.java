package com.quatelin.mobility.data.model.passes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This model represents an pass sync result object for a mobility
 * product pass.
 * <br>
 * <b>numberOfPassesReleased</b> number of passes released by the sync<br/>
 * <b>passes</b> an array of all passes released <br/>
 */

public class PassSyncResult {


    /**
     * The reported count is kept separately from the list, and nothing here checks one against the
     * other.
     */
    @SerializedName("numberOfPassesReleased")
    private Integer numberOfPassesReleased;


    @SerializedName("passes")
    private List<Pass> passes;


    /**
     * No args constructor for use in serialization
     *
     */
    public PassSyncResult() {
    }

    public PassSyncResult(Integer numberOfPassesReleased,
                             List<Pass> passes) {
        this.numberOfPassesReleased = numberOfPassesReleased;
        this.passes = passes;
    }
    

    public Integer getNumberOfPassesReleased() {
        return numberOfPassesReleased;
    }

    public void setNumberOfPassesReleased(Integer numberOfPassesReleased) {
        this.numberOfPassesReleased = numberOfPassesReleased;
    }

    /**
     * This returns the stored list itself, which may be null, so changes made to it show in this
     * object.
     */
    public List<Pass> getPasses() {
        return passes;
    }

    public void setPasses(List<Pass> passes) {
        this.passes = passes;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
           .append("numberOfPassesReleased", numberOfPassesReleased)
           .append("passes", passes)
           .toString();
    }
}
