/*
 * Gson wrapper whose hub list comes from the results key and is null if that key is absent.
 */
package com.quatelin.mobility.data.model.services;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hubs (stops) of one service.
 */
public class HubsResponse {

    @SerializedName("results")
    private List<RmHub> results;

    public List<RmHub> getResults() {
        return results;
    }
}
