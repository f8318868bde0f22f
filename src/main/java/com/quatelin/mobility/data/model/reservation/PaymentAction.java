/*
 * Carries a payment action's id, type id and description as mapped from JSON by Gson through the
 * SerializedName keys. The ids are primitive ints, so a key absent from the JSON leaves them at 0
 * rather than null.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

public class PaymentAction {

    @SerializedName("id")
    private int mId;

    @SerializedName("payment_action_type_id")
    private int mPaymentActionTypeId;

    @SerializedName("description")
    private String mDescription;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getPaymentActionTypeId() {
        return mPaymentActionTypeId;
    }

    public void setPaymentActionTypeId(int paymentActionTypeId) {
        mPaymentActionTypeId = paymentActionTypeId;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
