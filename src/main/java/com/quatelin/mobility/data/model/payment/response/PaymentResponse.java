package com.quatelin.mobility.data.model.payment.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a purchase or store-card request. The transaction ids are the ones the receipts
 * request is made with.
 */
public class PaymentResponse {

    @SerializedName("transaction_id")
    private String mTransactionId;

    @SerializedName("original_transaction_id")
    private String mOriginalTransactionId;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("message")
    private String mMessage;

    public String getTransactionId() {
        return mTransactionId;
    }

    public String getOriginalTransactionId() {
        return mOriginalTransactionId;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getMessage() {
        return mMessage;
    }
}
