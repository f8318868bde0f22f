/*
 * Gson shapes for a rules reply: a results list of assignments, each pointing to a nested rule
 * that carries only its name. RmService.Mapper reads each assignment's value and its rule's name.
 */
package com.quatelin.mobility.data.model.services;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The rule assignments of one service. Each carries its value and the assigned rule.
 */
public class RulesResponse {

    @SerializedName("results")
    private List<RmRuleAssignmentResponse> results;

    public List<RmRuleAssignmentResponse> getResults() {
        return results;
    }

    public static class RmRuleAssignmentResponse {

        @SerializedName("service_id")
        private Integer serviceId;

        @SerializedName("value")
        private String value;

        /**
         * May be null; RmService.Mapper then stores the rule with a null name.
         */
        @SerializedName("rule")
        private RmRuleResponse rule;

        public Integer getServiceId() {
            return serviceId;
        }

        public String getValue() {
            return value;
        }

        public RmRuleResponse getRule() {
            return rule;
        }
    }

    public static class RmRuleResponse {

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
