/*
 * Holds the fields sent to update a reservation, mapped to JSON keys by Gson: optional comments, a
 * booking confirmation flag and a payment type.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

public class ReservationUpdateForm {

    @SerializedName("comments")
    private String mComments;

    /**
     * A Boolean object rather than a primitive, so it can hold null if the setter is given null.
     */
    @SerializedName("booking_confirmed")
    private Boolean mBookingConfirmed;

    @SerializedName("payment_type")
    private String mPaymentType;

    /**
     * Leaves comments and payment type null; the payment type can be set only through
     * setPaymentType, because neither constructor takes it.
     */
    public ReservationUpdateForm(Boolean bookingConfirmed) {
        this.mBookingConfirmed = bookingConfirmed;
    }

    public ReservationUpdateForm(String comments, Boolean bookingConfirmed) {
        this.mComments = comments;
        this.mBookingConfirmed = bookingConfirmed;
    }

    public String getComments() {
        return mComments;
    }

    public void setComments(String comments) {
        mComments = comments;
    }

    public Boolean getBookingConfirmed() {
        return mBookingConfirmed;
    }

    public void setBookingConfirmed(Boolean bookingConfirmed) {
        mBookingConfirmed = bookingConfirmed;
    }

    public String getPaymentType() {
        return mPaymentType;
    }

    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;
    }
}
