/*
 * Holds a driver's phone, first name and image URL; Gson fills it from JSON through the serialized
 * names, and Driver$$Parcelable carries it between Android components.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Driver {

    /**
     * Fallback that getImageUrl returns; it is never stored in mImageUrl, so the parcel keeps the
     * raw value.
     */
    private static final String DEFAULT_IMAGE_URL = "https://s3.amazonaws.com/lyft.zimride.com/images/emails/profile_placeholder.png";

    /**
     * Fields are package-private so the wrapper in this package can set them directly without
     * setters.
     */
    @SerializedName("cell_phone")
    String mCellPhone;

    @SerializedName("first_name")
    String mFirstName;

    @SerializedName("image_url")
    String mImageUrl;

    public String getCellPhone() {
        return mCellPhone;
    }
    public void setCellPhone(String cellPhone) {
        mCellPhone = cellPhone;
    }
    public String getFirstName() {
        return mFirstName;
    }
    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }
    public String getImageUrl() {
        // A null or "" value yields the placeholder; any other value, even one of spaces, is
        // returned unchanged.
        return mImageUrl == null || mImageUrl.isEmpty() ? DEFAULT_IMAGE_URL : mImageUrl;
    }
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }
}
