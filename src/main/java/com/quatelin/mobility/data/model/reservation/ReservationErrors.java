package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One error reported for a reservation that was not booked successfully.
 */
@Parcel
public class ReservationErrors {

    @SerializedName("message")
    String mMessage;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
