package com.quatelin.mobility.data.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A stop near the rider, as the stop feature service describes it.
 * <br>
 * <b>next_ride</b> the stop number that arrivals are asked for<br/>
 * <b>location</b> where the stop is, e.g. "Main St & 5th Ave"<br/>
 * <b>routes</b> the routes serving the stop, separated by commas<br/>
 */
@Parcel
public class NearbyStop {

    @SerializedName("next_ride")
    Integer mNextRide;

    @SerializedName("location")
    String mLocation;

    @SerializedName("routes")
    String mRoutes;

    public Integer getNextRide() {
        return mNextRide;
    }

    public String getLocation() {
        return mLocation;
    }

    /**
     * The stop number with its digits spaced, so a screen reader says "1 2 3 4" rather than
     * "one thousand two hundred thirty-four".
     */
    public String getNextRideAsDigits() {
        if (mNextRide == null) {
            return "";
        }
        String digits = String.valueOf(mNextRide);
        StringBuilder spaced = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0) {
                spaced.append(' ');
            }
            spaced.append(digits.charAt(i));
        }
        return spaced.toString();
    }

    /**
     * The routes as "1, 12, 40".
     */
    public String getRoutesAsCSV() {
        return StringUtils.join(getRoutes(), ", ");
    }

    /**
     * The routes one per line.
     */
    public String getRoutesAsNewLine() {
        return StringUtils.join(getRoutes(), System.getProperty("line.separator"));
    }

    private List<String> getRoutes() {
        List<String> routes = new ArrayList<>();
        if (mRoutes != null) {
            for (String route : mRoutes.split(",")) {
                if (!route.trim().isEmpty()) {
                    routes.add(route.trim());
                }
            }
        }
        return routes;
    }
}
