/*
 * Holds a price's amount and currency as Gson parses them and stores them in Realm. BEAN mode
 * makes Price$$Parcelable carry them through the getters and setters.
 */
package com.quatelin.mobility.data.model.catalog;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * The price of a product, in dollars of the currency, e.g. 2.50 USD.
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { Price.class })
public class Price extends RealmObject {

    // A double, so a missing amount reads as 0.0.
    @SerializedName("amount")
    private double amount;

    @SerializedName("currency")
    private String currency;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
