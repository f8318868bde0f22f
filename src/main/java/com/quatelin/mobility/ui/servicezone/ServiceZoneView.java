/*
 * Callbacks for locating service zones and the nearest hub: each lookup has a request method, a
 * success method with results and a failure method without details. getNearestHub takes the same
 * zone ids and GeoJSON object that getServiceZonesSuccess delivers.
 */
package com.quatelin.mobility.ui.servicezone;

import com.quatelin.mobility.data.model.Hub;
import com.quatelin.mobility.data.model.geojson.GeoJsonObject;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.ArrayList;
import java.util.List;

public interface ServiceZoneView extends MvpView {
    void getServiceZones(Double latitude, Double longitude);
    void getServiceZonesSuccess(ArrayList<Integer> serviceZoneIds, GeoJsonObject geoJsonLocation);
    void getServiceZonesFailure();
    void getNearestHub(ArrayList<Integer> serviceZoneIds, GeoJsonObject geoJsonLocation);
    void getNearestHubSuccess(List<Hub> hubs);
    void getNearestHubFailure();
}
