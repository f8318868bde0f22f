package com.quatelin.mobility.data.model.services;

import io.realm.RealmObject;

/**
 * A rule assigned to a service, e.g. its service model or maximum number of people, with the
 * value the service gives it (as text).
 */
public class RmServiceRule extends RealmObject {

    private String name;

    private String value;

    public RmServiceRule() {
    }

    public RmServiceRule(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
