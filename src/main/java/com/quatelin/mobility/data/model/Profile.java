package com.quatelin.mobility.data.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcel;

/**
 * The rider's profile.
 * <br>
 * <b>id</b> the rider's user id<br/>
 * <b>first_name</b>, <b>last_name</b> the rider's name<br/>
 * <b>address</b> the rider's email address<br/>
 * <b>cell_phone</b> the rider's phone number, e.g. "+15551234567"<br/>
 * <b>date_of_birth</b> as yyyy-MM-dd<br/>
 * <b>ada_eligible</b> whether the rider is eligible for ADA paratransit<br/>
 */
@Parcel(value = Parcel.Serialization.BEAN, analyze = { Profile.class })
public class Profile extends RealmObject {

    private static final int LOCAL_NUMBER_DIGITS = 10;

    @PrimaryKey
    @SerializedName("id")
    private Integer id;

    @SerializedName("first_name")
    private String first_name;

    @SerializedName("last_name")
    private String last_name;

    @SerializedName("address")
    private String address;

    @SerializedName("cell_phone")
    private String cell_phone;

    @SerializedName("date_of_birth")
    private String date_of_birth;

    @SerializedName("ada_eligible")
    private Boolean ada_eligible;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCell_phone() {
        return cell_phone;
    }

    public void setCell_phone(String cell_phone) {
        this.cell_phone = cell_phone;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public Boolean getAda_eligible() {
        return ada_eligible;
    }

    public void setAda_eligible(Boolean ada_eligible) {
        this.ada_eligible = ada_eligible;
    }

    /**
     * First and last name with a space between; a missing part is left out.
     */
    public String getFullName() {
        String first = first_name == null ? "" : first_name.trim();
        String last = last_name == null ? "" : last_name.trim();
        return (first + " " + last).trim();
    }

    /**
     * The phone number as "(555) 123 - 4567", the form the profile screens edit. A leading
     * country code 1 is dropped; a number of any other length is returned as stored, and no
     * number gives "".
     */
    public String formattedCellPhone(Context context) {
        if (cell_phone == null) {
            return "";
        }
        String digits = cell_phone.replaceAll("[^0-9]", "");
        if (digits.length() == LOCAL_NUMBER_DIGITS + 1 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        if (digits.length() != LOCAL_NUMBER_DIGITS) {
            return cell_phone;
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + " - " + digits.substring(6);
    }
}
