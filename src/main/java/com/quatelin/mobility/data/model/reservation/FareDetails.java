/*
 * Fare data for a reservation, namely price, product type and seat list, mapped from JSON by Gson
 * and carried across Parcels by FareDetails$$Parcelable.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FareDetails {
    @SerializedName("price")
    Integer mPrice;

    @SerializedName("product_type")
    String mProductType;

    @SerializedName("seats")
    List<Seat> mSeats;

    public Integer getPrice() {
        return mPrice;
    }

    public void setPrice(Integer price) {
        mPrice = price;
    }

    public String getProductType() {
        return mProductType;
    }

    public void setProductType(String productType) {
        mProductType = productType;
    }

    public List<Seat> getSeats() {
        // Returns the stored list itself, so changes made through it alter this object.
        return mSeats;
    }

    public void setSeats(List<Seat> seats) {
        mSeats = seats;
    }
}
