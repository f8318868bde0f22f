package com.quatelin.mobility.data.model.passes;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * The transfer state of a pass between owners.
 * <br>
 * <b>transferable</b> whether the pass may be given to another rider<br/>
 * <b>transferred</b> whether the pass came to this rider by a transfer<br/>
 * <b>active_transfer_uuid</b> the code of a transfer offered but not yet claimed<br/>
 * <b>active_transfer_uuid_expires</b> when that offer runs out<br/>
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { OwnerTransfer.class })
public class OwnerTransfer extends RealmObject {

    @SerializedName("transferable")
    private boolean transferable;

    @SerializedName("transferred")
    private boolean transferred;

    @SerializedName("active_transfer_uuid")
    private String activeTransferUuid;

    @SerializedName("active_transfer_uuid_expires")
    private Date activeTransferUuidExpires;

    public boolean getTransferable() {
        return transferable;
    }

    public void setTransferable(boolean transferable) {
        this.transferable = transferable;
    }

    public boolean getTransferred() {
        return transferred;
    }

    public void setTransferred(boolean transferred) {
        this.transferred = transferred;
    }

    public String getActiveTransferUuid() {
        return activeTransferUuid;
    }

    public void setActiveTransferUuid(String activeTransferUuid) {
        this.activeTransferUuid = activeTransferUuid;
    }

    public Date getActiveTransferUuidExpires() {
        return activeTransferUuidExpires;
    }

    public void setActiveTransferUuidExpires(Date activeTransferUuidExpires) {
        this.activeTransferUuidExpires = activeTransferUuidExpires;
    }
}
