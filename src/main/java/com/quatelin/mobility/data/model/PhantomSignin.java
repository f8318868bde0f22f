/*
 * Carries a guest rider's agency, email and password, which Gson writes under the keys agency,
 * email and password; the values are set once in the constructor and only read afterwards.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The credentials of a guest ("phantom") rider, made up on the device.
 */
public class PhantomSignin {

    @SerializedName("agency")
    private String mAgency;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("password")
    private String mPassword;

    public PhantomSignin(String agency, String email, String password) {
        mAgency = agency;
        mEmail = email;
        mPassword = password;
    }

    public String getAgency() {
        return mAgency;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }
}
