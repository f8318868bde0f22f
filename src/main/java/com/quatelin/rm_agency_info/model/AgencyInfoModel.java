/*
 * Holds one agency record as Gson deserializes it, with a top-level comment, a version and a
 * nested Agency that carries the data AgencyInfo reads. AgencyInfo looks up a URL by key in
 * dataCentreURL, filters agencies on availableApps and demoMode, and collects agencyAbbreviation
 * values into lists. The fields are bound to their JSON keys through @SerializedName, so a Java
 * field can be renamed safely only if its annotation string is kept.
 */
package com.quatelin.rm_agency_info.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class AgencyInfoModel {

    @SerializedName("_comment")
    private String comment;

    /**
     * Primitive int, so it reads as 0 when the JSON has no "version" key.
     */
    @SerializedName("version")
    private int version;

    /**
     * Left null when the JSON has no "agency" key; every AgencyInfo lookup goes through this
     * getter first.
     */
    @SerializedName("agency")
    private Agency agency;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Agency getAgency() {
        return agency;
    }

    public void setAgency(Agency agency) {
        this.agency = agency;
    }

    /**
     * Non-static inner class, so building one by hand needs an enclosing instance, as in model.new
     * Agency().
     */
    public class Agency {
        @SerializedName("agencyAbbreviation")
        private String agencyAbbreviation;

        @SerializedName("agencyName")
        private String agencyName;

        @SerializedName("agencyState")
        private String agencyState;

        @SerializedName("agencyCountry")
        private String agencyCountry;

        @SerializedName("internalURL")
        private String internalURL;

        /**
         * Kept as a raw JsonObject so entries are read by name: AgencyInfo checks has(config) and
         * then returns get(config).getAsString(). A missing key leads to AgencyNotFoundException
         * or the failed callback.
         */
        @SerializedName("dataCentreURL")
        private JsonObject dataCentreURL;

        @SerializedName("androidRiderApp")
        private JsonObject androidRiderApp;

        /**
         * Matched with List.contains or Collections.disjoint, so app names must be equal strings,
         * with case counting.
         */
        @SerializedName("availableApps")
        private List<String> availableApps;

        /**
         * Primitive boolean that defaults to false when absent. Agencies set to true are dropped
         * unless the caller passes demoMode true.
         */
        @SerializedName("demoMode")
        private boolean demoMode;

        @SerializedName("agencyAssetsURL")
        private JsonObject agencyAssetsURL;

        @SerializedName("ticketTransferURL")
        private JsonObject ticketTransferURL;

        @SerializedName("agencyCenterPoint")
        private Location agencyCenterPoint;

        /**
         * AgencyInfo gathers these values, in the order of the agency list, to build the
         * abbreviation lists it returns.
         */
        public String getAgencyAbbreviation() {
            return agencyAbbreviation;
        }

        public void setAgencyAbbreviation(String agencyAbbreviation) {
            this.agencyAbbreviation = agencyAbbreviation;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public void setAgencyName(String agencyName) {
            this.agencyName = agencyName;
        }

        public String getAgencyState() {
            return agencyState;
        }

        public void setAgencyState(String agencyState) {
            this.agencyState = agencyState;
        }

        public String getAgencyCountry() {
            return agencyCountry;
        }

        public void setAgencyCountry(String agencyCountry) {
            this.agencyCountry = agencyCountry;
        }

        public String getInternalURL() {
            return internalURL;
        }

        public void setInternalURL(String internalURL) {
            this.internalURL = internalURL;
        }

        public JsonObject getDataCentreURL() {
            return dataCentreURL;
        }

        public void setDataCentreURL(JsonObject dataCentreURL) {
            this.dataCentreURL = dataCentreURL;
        }

        public JsonObject getAndroidRiderApp() {
            return androidRiderApp;
        }

        public void setAndroidRiderApp(JsonObject androidRiderApp) {
            this.androidRiderApp = androidRiderApp;
        }

        public List<String> getAvailableApps() {
            return availableApps;
        }

        public void setAvailableApps(List<String> availableApps) {
            this.availableApps = availableApps;
        }

        public boolean isDemoMode() {
            return demoMode;
        }

        public void setDemoMode(boolean demoMode) {
            this.demoMode = demoMode;
        }

        public JsonObject getAgencyAssetsURL() {
            return agencyAssetsURL;
        }

        public void setAgencyAssetsURL(JsonObject agencyAssetsURL) {
            this.agencyAssetsURL = agencyAssetsURL;
        }

        public Location getAgencyCenterPoint() {
            return agencyCenterPoint;
        }

        public void setAgencyCenterPoint(Location agencyCenterPoint) {
            this.agencyCenterPoint = agencyCenterPoint;
        }

        public JsonObject getTicketTransferURL() {
            return ticketTransferURL;
        }

        public void setTicketTransferURL(JsonObject ticketTransferURL) {
            this.ticketTransferURL = ticketTransferURL;
        }
    }

}
