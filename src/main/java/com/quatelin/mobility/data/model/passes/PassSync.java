package com.quatelin.mobility.data.model.passes;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.GeoLocation;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * This model represents a sync commnad for a mobility
 * product pass.
 * <br>
 * <b>transferId</b> internal identifier of transfer<br/>
 * <b>transferType</b> type of transfer<br/>
 * <b>transferLocation</b> location used to initiate transfer<br/>
 * <b>transferResult</b> response to sync call (releaseCount, and the pass(es) released)<br/>
 *
 *
 * @see PassSyncResult
 */

public class PassSync {


    // internal identifier of transfer
    @SerializedName("transferId")
    private Integer transferId;



    // Transfer type
    @SerializedName("transferType")
    private String transferType;


    // Transfer location - This should be the location of the
    //  transfer event
    @SerializedName("transferLocation")
    private GeoLocation transferLocation;


    // Transfer response
    @SerializedName("transferResult")
    private PassSyncResult transferResult;

    /**
     * No args constructor for use in serialization
     *
     */
    public PassSync() {
    }

    /**
     * Every field is optional. The no-args constructor used for deserialization leaves absent keys
     * null.
     */
    public PassSync(Integer transferId,
                     String transferType,
                     GeoLocation transferLocation,
                     PassSyncResult transferResult) {

        this.transferId = transferId;
        this.transferType = transferType;
        this.transferLocation = transferLocation;
        this.transferResult = transferResult;
    }

    public Integer getTransferId() {
        return transferId;
    }

    public void setTransferId(Integer transferId) {
        this.transferId = transferId;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * This is a GeoLocation, unlike the payment Location used by the other pass models.
     */
    public GeoLocation getTransferLocation() {
        return transferLocation;
    }

    public void setTransferLocation(GeoLocation transferLocation) {
        this.transferLocation = transferLocation;
    }

    /**
     * transferResult holds the server's answer to the sync and stays null until one is set.
     */
    public PassSyncResult getTransferResult() {
        return transferResult;
    }

    public void setTransferResult(PassSyncResult transferResult) {
        this.transferResult = transferResult;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
           .append("transferId", transferId)
           .append("transferType", transferType)
           .append("transferLocation", transferLocation)
           .append("transferResult", transferResult)
           .toString();
    }
}
