/*
 * Collects the sign-up form into one request body, which Gson writes as JSON under the keys shown
 * on each field. All values are set once in the constructor and only read afterwards.
 * terms_accepted is a primitive and is always sent, while the nullable birth year and customer id
 * drop out when null.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for signing a rider up. Birth year and customer id are sent for paratransit
 * riders only; left null, they are left out of the request.
 */
public class SignupBody {

    @SerializedName("agency")
    private String mAgency;

    @SerializedName("password")
    private String mPassword;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("first_name")
    private String mFirstName;

    @SerializedName("last_name")
    private String mLastName;

    @SerializedName("phone_number")
    private String mPhoneNumber;

    /**
     * Primitive, so the key is always present, and it is false when terms were not accepted.
     */
    @SerializedName("terms_accepted")
    private boolean mTermsAccepted;

    /**
     * Boxed so that a missing birth year can be null and be left out, rather than being sent as 0.
     */
    @SerializedName("birth_year")
    private Integer mBirthYear;

    @SerializedName("customer_id")
    private String mCustomerId;

    /**
     * Arguments are stored as given in the same order; firstName and lastName are both Strings, so
     * a caller can swap them without a compile error.
     */
    public SignupBody(String agency, String password, String email, String firstName, String lastName,
                      String phoneNumber, boolean termsAccepted, Integer birthYear, String customerId) {
        mAgency = agency;
        mPassword = password;
        mEmail = email;
        mFirstName = firstName;
        mLastName = lastName;
        mPhoneNumber = phoneNumber;
        mTermsAccepted = termsAccepted;
        mBirthYear = birthYear;
        mCustomerId = customerId;
    }

    public String getAgency() {
        return mAgency;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public boolean isTermsAccepted() {
        return mTermsAccepted;
    }

    public Integer getBirthYear() {
        return mBirthYear;
    }

    public String getCustomerId() {
        return mCustomerId;
    }
}
