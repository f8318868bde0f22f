package com.quatelin.mobility.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.data.model.RmPlace;

import java.util.ArrayList;
import java.util.List;

/**
 * The places the rider chose last, newest first, kept in the preferences as JSON.
 */
public class RecentPlacesUtil {

    private static final String KEY_RECENT_PLACES = "RECENT_PLACES";
    private static final int MAX_RECENT_PLACES = 5;

    private RecentPlacesUtil() {
    }

    /**
     * @return the recent places, newest first; empty when there are none
     */
    public static List<RmPlace> getRecentPlaces(Gson gson, PreferencesHelper preferencesHelper) {
        String json = preferencesHelper.getSharedPreferenceString(KEY_RECENT_PLACES, null);
        List<RmPlace> places = null;
        if (json != null) {
            try {
                places = gson.fromJson(json, new TypeToken<List<RmPlace>>() {}.getType());
            } catch (JsonParseException e) {
                // An unreadable list is started again.
                places = null;
            }
        }
        return (places != null) ? places : new ArrayList<>();
    }

    /**
     * Puts the place first in the recent places, removing an earlier entry of the same place and
     * dropping the oldest beyond the five kept.
     */
    public static void addRecentPlace(Gson gson, PreferencesHelper preferencesHelper, RmPlace place) {
        if (place == null) {
            return;
        }
        List<RmPlace> places = getRecentPlaces(gson, preferencesHelper);
        places.remove(place);
        places.add(0, place);
        while (places.size() > MAX_RECENT_PLACES) {
            places.remove(places.size() - 1);
        }
        preferencesHelper.setSharedPreferenceString(KEY_RECENT_PLACES, gson.toJson(places));
    }
}
