package com.quatelin.mobility.data.model.payment;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import org.parceler.Parcel;

/**
 * One line of a purchase: what is bought (for example a reservation's product type, or "balance"
 * for a top-up), its id, how many, and the unit price in dollars.
 */
@Parcel
public class PurchaseProduct {

    @SerializedName("type")
    String mType;

    @SerializedName("id")
    Long mId;

    @SerializedName("quantity")
    int mQuantity;

    @SerializedName("price")
    BigDecimal mPrice;

    /**
     * No argument constructor for Gson and Parceler
     */
    public PurchaseProduct() {
    }

    /**
     * The price is kept as a BigDecimal made from the double's decimal text, so 2.5 stays 2.5.
     */
    public PurchaseProduct(String type, Long id, int quantity, Double price) {
        mType = type;
        mId = id;
        mQuantity = quantity;
        mPrice = price == null ? null : BigDecimal.valueOf(price);
    }

    public String getType() {
        return mType;
    }

    public Long getId() {
        return mId;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public BigDecimal getPrice() {
        return mPrice;
    }
}
