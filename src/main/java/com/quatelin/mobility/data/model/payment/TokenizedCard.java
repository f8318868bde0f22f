package com.quatelin.mobility.data.model.payment;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The payment processor's token for a saved card. Purchases with a saved card send these values
 * instead of the card details.
 */
public class TokenizedCard extends RealmObject {

    @SerializedName("payer_account_id")
    private String payerAccountId;

    @SerializedName("payment_method_id")
    private String paymentMethodID;

    @SerializedName("token_id")
    private String tokenId;

    public String getPayerAccountId() {
        return payerAccountId;
    }

    public void setPayerAccountId(String payerAccountId) {
        this.payerAccountId = payerAccountId;
    }

    public String getPaymentMethodID() {
        return paymentMethodID;
    }

    public void setPaymentMethodID(String paymentMethodID) {
        this.paymentMethodID = paymentMethodID;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
