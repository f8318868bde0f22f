package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A top-up of a rider's balance, in cents. It is created before it is paid for; the server gives
 * it its id.
 */
public class Topups extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private Long id;

    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("amount")
    private Long amount;

    /**
     * No argument constructor for Realm and Gson
     */
    public Topups() {
    }

    public Topups(Integer userId, Long amount) {
        this.userId = userId;
        this.amount = amount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
