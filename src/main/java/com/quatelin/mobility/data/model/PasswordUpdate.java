/*
 * Holds the three password values sent as a JSON request body under the keys old_password,
 * new_password and confirm_password; there are no setters, so the values are fixed once built.
 */
package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for changing the rider's password.
 */
public class PasswordUpdate {

    @SerializedName("old_password")
    private String mOldPassword;

    @SerializedName("new_password")
    private String mNewPassword;

    @SerializedName("confirm_password")
    private String mConfirmPassword;

    /**
     * Values are stored as given, without comparing the new and confirmation passwords.
     */
    public PasswordUpdate(String oldPassword, String newPassword, String confirmPassword) {
        mOldPassword = oldPassword;
        mNewPassword = newPassword;
        mConfirmPassword = confirmPassword;
    }

    public String getOldPassword() {
        return mOldPassword;
    }

    public String getNewPassword() {
        return mNewPassword;
    }

    public String getConfirmPassword() {
        return mConfirmPassword;
    }
}
