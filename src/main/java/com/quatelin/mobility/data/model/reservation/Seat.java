/*
 * Describes one seat in a booking with an id, a rider flag, a fare type and a price, bound to JSON
 * keys by Gson and made parcelable by Parceler.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Seat {

    @SerializedName("id")
    Integer mId;

    /**
     * A primitive boolean, so a missing is_rider key leaves it false rather than null.
     */
    @SerializedName("is_rider")
    boolean mIsRider;

    @SerializedName("fare_type")
    String mFareType;

    @SerializedName("price")
    Integer mPrice;

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        mId = id;
    }

    public boolean isRider() {
        return mIsRider;
    }

    public void setRider(boolean rider) {
        mIsRider = rider;
    }

    public String getFareType() {
        return mFareType;
    }

    public void setFareType(String fareType) {
        mFareType = fareType;
    }

    public Integer getPrice() {
        return mPrice;
    }

    public void setPrice(Integer price) {
        mPrice = price;
    }
}
