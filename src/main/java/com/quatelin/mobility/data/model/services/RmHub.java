/*
 * Keeps one hub as a Realm object that Gson also fills straight from JSON, so the same type serves
 * as received data and as stored data. Mapper turns a received list into a RealmList for storing
 * on a service. It later turns stored hubs into Stop objects flagged as hubs for display. The
 * boxed numeric fields are passed to Stop as ints, with null replaced by 0.
 */
package com.quatelin.mobility.data.model.services;

import com.google.gson.annotations.SerializedName;
import com.quatelin.mobility.data.model.Stop;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A hub stop of a service, stored with the service. Its JSON keys are those of a Stop, plus the
 * id of the service.
 */
public class RmHub extends RealmObject {

    @SerializedName("service_id")
    private Integer serviceId;

    @SerializedName("stop_id")
    private String stopId;

    @SerializedName("stop_code")
    private String stopCode;

    @SerializedName("stop_name")
    private String stopName;

    @SerializedName("stop_desc")
    private String stopDesc;

    /**
     * Coordinates are kept as text, exactly as received; nothing here parses them.
     */
    @SerializedName("stop_lat")
    private String stopLat;

    /**
     * Read from the stop_lon key, but toStops passes it to the Stop's setStopLong.
     */
    @SerializedName("stop_lon")
    private String stopLon;

    @SerializedName("stop_url")
    private String stopUrl;

    @SerializedName("location_type")
    private String locationType;

    /**
     * Boxed, so a missing value stays null here; toStops turns that null into 0.
     */
    @SerializedName("parent_station")
    private Integer parentStation;

    @SerializedName("wheelchair_boarding")
    private Integer wheelchairBoarding;

    @SerializedName("zone_id")
    private Integer zoneId;

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getStopCode() {
        return stopCode;
    }

    public void setStopCode(String stopCode) {
        this.stopCode = stopCode;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public String getStopDesc() {
        return stopDesc;
    }

    public void setStopDesc(String stopDesc) {
        this.stopDesc = stopDesc;
    }

    public String getStopLat() {
        return stopLat;
    }

    public void setStopLat(String stopLat) {
        this.stopLat = stopLat;
    }

    public String getStopLon() {
        return stopLon;
    }

    public void setStopLon(String stopLon) {
        this.stopLon = stopLon;
    }

    public String getStopUrl() {
        return stopUrl;
    }

    public void setStopUrl(String stopUrl) {
        this.stopUrl = stopUrl;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public Integer getParentStation() {
        return parentStation;
    }

    public void setParentStation(Integer parentStation) {
        this.parentStation = parentStation;
    }

    public Integer getWheelchairBoarding() {
        return wheelchairBoarding;
    }

    public void setWheelchairBoarding(Integer wheelchairBoarding) {
        this.wheelchairBoarding = wheelchairBoarding;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Converts between hubs as received and stored, and the stops the screens show.
     */
    public static class Mapper {

        /**
         * Keeps the hubs in the order received; a null entry is skipped.
         */
        public static RealmList<RmHub> fromHubResponses(List<RmHub> hubResponses) {
            // A new list is made on each call, so the caller owns it.
            RealmList<RmHub> hubs = new RealmList<>();
            // A null hubResponses list throws NullPointerException here. RmService's mapper checks
            // for null before calling.
            for (RmHub hub : hubResponses) {
                // Example: the list [a, null, b] becomes [a, b].
                if (hub != null) {
                    // The same instances are added, not copies.
                    hubs.add(hub);
                }
            }
            return hubs;
        }

        /**
         * Every stop made here is marked as a hub. Missing numbers become 0.
         */
        public static List<Stop> toStops(List<RmHub> hubs) {
            List<Stop> stops = new ArrayList<>();
            // Unlike fromHubResponses, a null entry throws NullPointerException at
            // hub.getServiceId(), and a null list also throws.
            for (RmHub hub : hubs) {
                Stop stop = new Stop();
                // A null service id is skipped, which leaves the Stop's serviceId as it was after
                // construction.
                if (hub.getServiceId() != null) {
                    stop.serviceId = hub.getServiceId();
                }
                stop.setHub(true);
                stop.setStopId(hub.getStopId());
                stop.setStopCode(hub.getStopCode());
                stop.setStopName(hub.getStopName());
                stop.setStopDesc(hub.getStopDesc());
                stop.setStopLat(hub.getStopLat());
                stop.setStopLong(hub.getStopLon());
                stop.setStopUrl(hub.getStopUrl());
                stop.setLocationType(hub.getLocationType());
                // Example: a hub with parent_station missing and zone_id 4 gives a Stop with
                // parentStation 0 and zoneId 4. After this, 0 and a missing value look the same.
                stop.setParentStation(orZero(hub.getParentStation()));
                stop.setWheelchairBoarding(orZero(hub.getWheelchairBoarding()));
                stop.setZoneId(orZero(hub.getZoneId()));
                stops.add(stop);
            }
            return stops;
        }

        /**
         * Unboxes without a NullPointerException by mapping null to 0.
         */
        private static int orZero(Integer value) {
            return value == null ? 0 : value;
        }
    }
}
