/*
 * Builds the JSON body for saving a rider's edited profile by copying the editable fields out of a
 * Profile; the id and address are not copied, so neither is sent.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for changing the rider's profile: the fields the rider can edit.
 */
public class ProfileUpdate {

    @SerializedName("first_name")
    private String mFirstName;

    @SerializedName("last_name")
    private String mLastName;

    @SerializedName("cell_phone")
    private String mCellPhone;

    @SerializedName("date_of_birth")
    private String mDateOfBirth;

    @SerializedName("ada_eligible")
    private Boolean mAdaEligible;

    /**
     * Values are copied once, so changes made to the profile afterwards are not sent; a null
     * field, such as an unset ADA eligibility, is left out of the JSON under Gson's default
     * settings.
     */
    public ProfileUpdate(Profile profile) {
        mFirstName = profile.getFirst_name();
        mLastName = profile.getLast_name();
        mCellPhone = profile.getCell_phone();
        mDateOfBirth = profile.getDate_of_birth();
        mAdaEligible = profile.getAda_eligible();
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getCellPhone() {
        return mCellPhone;
    }

    public String getDateOfBirth() {
        return mDateOfBirth;
    }

    public Boolean getAdaEligible() {
        return mAdaEligible;
    }
}
