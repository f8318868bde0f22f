package com.quatelin.mobility.data.model.passes;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This model represents an Passes Update object for a mobility product
 * <br>
 * <b>timeCreatedOnDevice</b> Device time when passes where modified<br/>
 * <b>passes</b> array of Pass.id to update on server ( @see Pass )<br/>
 *
 * @see Pass
 */
public class PassesGroup {

    /**
     * The JSON key "timeCreatedOnDevice" is held as plain text, and no date format is checked.
     */
    @SerializedName("timeCreatedOnDevice")
    private String created;

    @SerializedName("passes")
    private long[] passes;

    /**
     * No args constructor for use in serialization
     *
     */
    public PassesGroup() {
    }

    /**
     *
     * @param created the time passes where updated
     * @param passes the array of local passes updated
     */
    public PassesGroup(String created, long[] passes) {
        this.created = created;
        this.passes = passes;
    }

    public String getTimeCreatedOnDevice() {
        return created;
    }

    public void setTimeCreatedOnDevice(String created) {
        this.created = created;
    }

    /**
     * This returns the stored array itself, not a copy.
     */
    public long[] getPasses() {
        return passes;
    }

    public void setPasses(long[] passes) {
        this.passes = passes;
    }

    /**
     * A null or empty array is replaced by a one-element array. Otherwise ArrayUtils.add copies
     * into a new array one element longer, so [4, 7] plus 9 becomes [4, 7, 9]. Arrays returned
     * earlier by getPasses do not see the addition, and duplicates are not filtered.
     */
    public void addPass(long pass) {
        if ((this.passes != null) && (this.passes.length > 0)) {
            this.passes = ArrayUtils.add(this.passes,pass);
        } else {
            this.passes = new long[1];
            this.passes[0] = pass;
        }
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
           .append("created", created)
           .append("passes", passes)
           .toString();
    }
}
