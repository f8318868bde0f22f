package com.quatelin.mobility.data.model.passes;

import com.google.gson.annotations.SerializedName;

/**
 * Request body line for buying passes: how many passes of one product, for which rider.
 */
public class PassCreate {

    @SerializedName("user_id")
    private Integer mUserId;

    @SerializedName("sku")
    private String mSku;

    @SerializedName("quantity")
    private int mQuantity;

    public PassCreate(Integer userId, String sku, int quantity) {
        mUserId = userId;
        mSku = sku;
        mQuantity = quantity;
    }

    public Integer getUserId() {
        return mUserId;
    }

    public String getSku() {
        return mSku;
    }

    public int getQuantity() {
        return mQuantity;
    }
}
