/*
 * Holds a service as stored in Realm, keyed by its id, with lists of operating periods, zones,
 * hubs and rules. Mapper builds one from a received ServicesResponse.RmServiceResponse. It copies
 * the lists into RealmLists, sends hubs through RmHub.Mapper and flattens rule assignments into
 * name and value pairs. The new object is unmanaged until the caller stores it.
 */
package com.quatelin.mobility.data.model.services;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * A bookable service as stored locally: its operating periods, zones, hubs and rules. Services
 * are looked up by "id".
 */
public class RmService extends RealmObject {

    /**
     * The primary key, so at most one stored service has a given id.
     */
    @PrimaryKey
    private Integer id;

    private String name;

    private RealmList<RmOperatingPeriod> operatingPeriods;

    private RealmList<RmServiceZone> serviceZones;

    private RealmList<RmHub> hubs;

    private RealmList<RmServiceRule> rules;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<RmOperatingPeriod> getOperatingPeriods() {
        return operatingPeriods;
    }

    public void setOperatingPeriods(RealmList<RmOperatingPeriod> operatingPeriods) {
        this.operatingPeriods = operatingPeriods;
    }

    public RealmList<RmServiceZone> getServiceZones() {
        return serviceZones;
    }

    public void setServiceZones(RealmList<RmServiceZone> serviceZones) {
        this.serviceZones = serviceZones;
    }

    public RealmList<RmHub> getHubs() {
        return hubs;
    }

    public void setHubs(RealmList<RmHub> hubs) {
        this.hubs = hubs;
    }

    public RealmList<RmServiceRule> getRules() {
        return rules;
    }

    public void setRules(RealmList<RmServiceRule> rules) {
        this.rules = rules;
    }

    /**
     * Builds stored services from services as received.
     */
    public static class Mapper {

        /**
         * Missing lists become empty lists. Each rule assignment becomes a rule named after its
         * assigned rule, holding the assignment's value.
         */
        public static RmService fromServiceResponse(ServicesResponse.RmServiceResponse response) {
            RmService service = new RmService();
            service.setId(response.getId());
            service.setName(response.getName());
            service.setOperatingPeriods(toRealmList(response.getOperatingPeriods()));
            service.setServiceZones(toRealmList(response.getServiceZones()));
            // Checked here because fromHubResponses would throw on a null list; that method also
            // drops null hub entries.
            service.setHubs(response.getHubs() == null
                    ? new RealmList<>() : RmHub.Mapper.fromHubResponses(response.getHubs()));
            // Built fresh even when no rules came, so getRules on a mapped service is never null.
            RealmList<RmServiceRule> rules = new RealmList<>();
            if (response.getRules() != null) {
                for (RulesResponse.RmRuleAssignmentResponse assignment : response.getRules()) {
                    // An assignment without a rule still yields an RmServiceRule, just with a null
                    // name.
                    String ruleName = assignment.getRule() == null ? null : assignment.getRule().getName();
                    // Example: an assignment with value "4" whose rule is named "capacity" becomes
                    // RmServiceRule("capacity", "4").
                    rules.add(new RmServiceRule(ruleName, assignment.getValue()));
                }
            }
            service.setRules(rules);
            return service;
        }

        /**
         * Copies into a new RealmList that the caller owns. A null list gives an empty one, and
         * entries are added as the same references.
         */
        private static <E> RealmList<E> toRealmList(List<E> items) {
            RealmList<E> list = new RealmList<>();
            if (items != null) {
                list.addAll(items);
            }
            return list;
        }
    }
}
