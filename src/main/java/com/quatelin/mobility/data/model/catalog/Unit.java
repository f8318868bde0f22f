package com.quatelin.mobility.data.model.catalog;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import org.parceler.Parcel;

/**
 * A length of time: an amount of a unit. The unit is one of SECOND, MINUTE, HOUR, DAY, MONTH,
 * YEAR, as the pass attributes compare it.
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { Unit.class })
public class Unit extends RealmObject {

    @SerializedName("unit")
    private String unit;

    @SerializedName("amount")
    private long amount;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
