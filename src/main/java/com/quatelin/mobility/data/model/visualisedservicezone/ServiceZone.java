package com.quatelin.mobility.data.model.visualisedservicezone;

import com.google.android.gms.maps.model.LatLng;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The outline of one service zone, as points in order, and the service it belongs to (null when
 * the zone came without one).
 */
public class ServiceZone extends RealmObject {

    private Integer mServiceId;

    private RealmList<ServiceZoneLatLng> mLatLngs;

    public ServiceZone() {
        mLatLngs = new RealmList<>();
    }

    public Integer getServiceId() {
        return mServiceId;
    }

    public void setServiceId(Integer serviceId) {
        mServiceId = serviceId;
    }

    public RealmList<ServiceZoneLatLng> getLatLngs() {
        return mLatLngs;
    }

    public void add(ServiceZoneLatLng latLng) {
        mLatLngs.add(latLng);
    }

    /**
     * The outline as map points, in the stored order.
     */
    public List<LatLng> createLatLngList() {
        List<LatLng> latLngList = new ArrayList<>();
        for (ServiceZoneLatLng latLng : mLatLngs) {
            latLngList.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        }
        return latLngList;
    }
}
