/*
 * Read-only receipt that Gson parses from a purchase response. It has only getters, so every field
 * comes from JSON and stays null when its key is missing.
 */
package com.quatelin.mobility.data.model.payment;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * The receipt of a purchase transaction. Its status tells whether the payment is still processing.
 */
public class PurchaseReceipt {

    @SerializedName("transaction_id")
    private String mTransactionId;

    @SerializedName("original_transaction_id")
    private String mOriginalTransactionId;

    @SerializedName("type")
    private String mType;

    @SerializedName("status")
    private String mStatus;

    /**
     * A BigDecimal, so a decimal amount such as 12.50 keeps its exact digits instead of being
     * rounded to a double.
     */
    @SerializedName("amount")
    private BigDecimal mAmount;

    @SerializedName("created")
    private String mCreated;

    public String getTransactionId() {
        return mTransactionId;
    }

    public String getOriginalTransactionId() {
        return mOriginalTransactionId;
    }

    public String getType() {
        return mType;
    }

    public String getStatus() {
        return mStatus;
    }

    public BigDecimal getAmount() {
        return mAmount;
    }

    public String getCreated() {
        return mCreated;
    }
}
