package com.quatelin.rm_agency_info.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of the agency directory's list of every agency.
 */
public class AllAgencyModel {

    @SerializedName("allAgencies")
    private AgencyInfoModel[] allAgencies;

    public AgencyInfoModel[] getAllAgencies() {
        return allAgencies;
    }
}
