/*
 * Holds one nullable payment action type id, set at construction and changeable later, for Gson to
 * write out as a request body.
 */
package com.quatelin.mobility.data.model.payment;

import com.google.gson.annotations.SerializedName;

/**
 * Body that sets the payment action of one reservation seat.
 */
public class PaymentActionUpdateForm {

    /**
     * A boxed Integer, so the id can be absent instead of defaulting to 0.
     */
    @SerializedName("payment_action_type_id")
    private Integer mPaymentActionTypeId;

    public PaymentActionUpdateForm(Integer paymentActionTypeId) {
        mPaymentActionTypeId = paymentActionTypeId;
    }

    public Integer getPaymentActionTypeId() {
        return mPaymentActionTypeId;
    }

    public void setPaymentActionTypeId(Integer paymentActionTypeId) {
        mPaymentActionTypeId = paymentActionTypeId;
    }
}
