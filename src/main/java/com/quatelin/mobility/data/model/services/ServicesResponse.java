/*
 * Gson shapes for the services reply: a results list whose entries RmService.Mapper turns into
 * stored services. Each list in an entry stays null when its key is absent, and the mapper turns
 * each null list into an empty RealmList.
 */
package com.quatelin.mobility.data.model.services;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The active services with their operating periods, zones and hubs. Rules are fetched per
 * service and attached afterwards.
 */
public class ServicesResponse {

    @SerializedName("results")
    private List<RmServiceResponse> results;

    public List<RmServiceResponse> getResults() {
        return results;
    }

    public static class RmServiceResponse {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("operating_periods")
        private List<RmOperatingPeriod> operatingPeriods;

        @SerializedName("service_zones")
        private List<RmServiceZone> serviceZones;

        /**
         * Parsed straight into RmHub Realm objects, which the mapper then reuses instead of
         * copying.
         */
        @SerializedName("hubs")
        private List<RmHub> hubs;

        @SerializedName("rules")
        private List<RulesResponse.RmRuleAssignmentResponse> rules;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<RmOperatingPeriod> getOperatingPeriods() {
            return operatingPeriods;
        }

        public List<RmServiceZone> getServiceZones() {
            return serviceZones;
        }

        public List<RmHub> getHubs() {
            return hubs;
        }

        public List<RulesResponse.RmRuleAssignmentResponse> getRules() {
            return rules;
        }

        /**
         * The only setter here, so rules fetched in a separate request can be attached to an entry
         * before it is mapped.
         */
        public void setRules(List<RulesResponse.RmRuleAssignmentResponse> rules) {
            this.rules = rules;
        }
    }
}
