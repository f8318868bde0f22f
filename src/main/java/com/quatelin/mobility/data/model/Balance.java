package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A rider's money balance, in cents.
 * <br>
 * <b>user_id</b> the rider the balance belongs to<br/>
 * <b>available_balance</b> what the rider can spend<br/>
 * <b>reserved_balance</b> what is held for booked trips<br/>
 * <b>last_updated</b> when the balance last changed, as yyyyMMdd'T'HHmmss in UTC<br/>
 */
public class Balance extends RealmObject {

    @PrimaryKey
    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("available_balance")
    private Long availableBalance;

    @SerializedName("reserved_balance")
    private Long reservedBalance;

    @SerializedName("last_updated")
    private String last_updated;

    /**
     * No argument constructor for Realm and Gson. A new balance holds zero in both amounts.
     */
    public Balance() {
        availableBalance = 0L;
        reservedBalance = 0L;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Long getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Long getReservedBalance() {
        return reservedBalance;
    }

    public void setReservedBalance(Long reservedBalance) {
        this.reservedBalance = reservedBalance;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }
}
