/*
 * A reservation itinerary: its id, owner and booking user ids, created and updated stamps, and a
 * list of journeys. Gson maps it from JSON by the serialized names, and Itinerary$$Parcelable
 * carries it across Android components.
 */
package com.quatelin.mobility.data.model.reservation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Itinerary {
    @SerializedName("booked_by")
    Integer mBookedBy;

    /**
     * The timestamps are kept as the raw strings; nothing here parses or checks them.
     */
    @SerializedName("created")
    String mCreated;

    @SerializedName("id")
    Integer mId;

    @SerializedName("journeys")
    List<Journey> mJourneys;

    @SerializedName("updated")
    String mUpdated;

    @SerializedName("user_id")
    Integer mUserId;

    public Integer getId() {
        return mId;
    }

    public void setId(Integer id) {
        mId = id;
    }

    public Integer getUserId() {
        return mUserId;
    }

    public void setUserId(Integer userId) {
        mUserId = userId;
    }

    public Integer getBookedBy() {
        return mBookedBy;
    }

    public void setBookedBy(Integer bookedBy) {
        mBookedBy = bookedBy;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        mCreated = created;
    }

    public String getUpdated() {
        return mUpdated;
    }

    public void setUpdated(String updated) {
        mUpdated = updated;
    }

    public List<Journey> getJourneys() {
        // Returns the stored list itself, so changes made through it alter this itinerary.
        return mJourneys;
    }

    public void setJourneys(List<Journey> journeys) {
        mJourneys = journeys;
    }
}
