package com.quatelin.mobility.data.model.parabooking;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A paratransit mobility type a passenger travels with, e.g. "Wheelchair". The JSON keys are the
 * field names.
 */
public class MobilityType extends RealmObject {

    @PrimaryKey
    private Integer id;

    private String type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
