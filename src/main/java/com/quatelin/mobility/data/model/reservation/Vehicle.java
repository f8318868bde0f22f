/*
 * Describes the vehicle on a trip. Gson fills it from JSON through @SerializedName, and
 * Vehicle$$Parcelable copies it into parcels by reading and writing the package-private fields
 * directly. Getters return stored values as they are, except the image URL, which falls back to a
 * fixed constant.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
@SuppressWarnings("UnusedDeclaration")
public class Vehicle {

  /**
   * Returned by getImageUrl whenever mImageUrl is null or empty.
   */
  private static final String DEFAULT_IMAGE_URL = "https://cdn.lyft.com/assets/car_standard.png";

  @SerializedName("id")
  Integer mId;

  public Integer getId() {
    return mId;
  }

  public void setId(Integer id) {
    mId = id;
  }

  @SerializedName("registration")
  String mRegistration;

  public String getRegistration() {
    return mRegistration;
  }

  public void setRegistration(String registration) {
    mRegistration = registration;
  }

  @SerializedName("vin")
  String mVin;

  public String getVin() {
    return mVin;
  }

  public void setVin(String vin) {
    mVin = vin;
  }

  @SerializedName("make")
  String mMake;

  public String getMake() {
    return mMake;
  }

  public void setMake(String make) {
    mMake = make;
  }

  @SerializedName("year")
  Integer mYear;

  public Integer getYear() {
    return mYear;
  }

  public void setYear(Integer year) {
    mYear = year;
  }

  @SerializedName("color")
  String mColor;

  public String getColor() {
    return mColor;
  }

  public void setColor(String color) {
    mColor = color;
  }

  @SerializedName("model")
  String mModel;

  public String getModel() {
    return mModel;
  }

  public void setModel(String model) {
    mModel = model;
  }

  @SerializedName("vehicle_id_number")
  String mVehicleIdNumber;

  public String getVehicleIdNumber() {
    return mVehicleIdNumber;
  }

  public void setVehicleIdNumber(String vehicleIdNumber) {
    mVehicleIdNumber = vehicleIdNumber;
  }

  @SerializedName("image_url")
  String mImageUrl;

  /**
   * Both null and an empty string count as missing, so a non-null URL is always returned; a string
   * of only spaces is not empty and passes through unchanged.
   */
  public String getImageUrl() {
    return mImageUrl != null && !mImageUrl.isEmpty() ? mImageUrl : DEFAULT_IMAGE_URL;
  }

  public void setImageUrl(String mImageUrl) {
    this.mImageUrl = mImageUrl;
  }
}
