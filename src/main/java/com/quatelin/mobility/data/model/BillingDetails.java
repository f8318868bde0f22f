/*
 * Holds a cardholder's billing name and postal code, filled by Gson from the full_name and
 * postal_code keys and stored by Realm. It has no primary key, so stored copies are not matched by
 * any id.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The billing name and postal code of a payment card holder.
 */
public class BillingDetails extends RealmObject {

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("postal_code")
    private String postalCode;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
