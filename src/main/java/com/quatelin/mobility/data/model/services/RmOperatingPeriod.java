package com.quatelin.mobility.data.model.services;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A weekly period in which a service operates. Start and end are times of day ("HH:mm:ss"); an
 * end before the start runs past midnight. The days are day-of-week numbers.
 */
public class RmOperatingPeriod extends RealmObject {

    @SerializedName("operating_days")
    private RealmList<Integer> operatingDays;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    public RealmList<Integer> getOperatingDays() {
        return operatingDays;
    }

    public void setOperatingDays(RealmList<Integer> operatingDays) {
        this.operatingDays = operatingDays;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
