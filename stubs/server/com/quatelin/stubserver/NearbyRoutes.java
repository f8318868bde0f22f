/*
 * Stands in for the bus stop feature server (an outside map server the app names by host; the
 * host.override.* setting of AgencyInfoUrlInterceptor sends it here) and the agency's real-time
 * arrivals service (int-trapeze next bus).
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.quatelin.stubserver.StubServer.HttpError;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET {org}/arcgis/rest/services/BusStopGeoFence/FeatureServer/0/query?geometry=x,y&..: the stops
 * whose geofence holds the point (or, when {@code distance} in meters is asked, that lie within
 * it), nearest first, as {"features": [{"attributes": {"next_ride", "location", "routes"}}]}
 * (plus "geometry" {x, y} unless returnGeometry=false).
 * GET int-trapeze/api/v1/atis/nextbus/{stop}: {"stop", "routes": [{"route", "signs": [{"sign",
 * "spokenSign", "runs": [{"estimatedTime": "5 min"}]}]}]}, runs still to come, soonest first.
 */
public final class NearbyRoutes {

    private static final double EARTH_RADIUS_METERS = 6_371_000;

    private NearbyRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "{org}/arcgis/rest/services/BusStopGeoFence/FeatureServer/0/query", request -> {
            String[] point = String.valueOf(request.query("geometry")).split(",");
            if (point.length != 2 || !"json".equals(request.query("f"))) {
                throw new HttpError(400, "geometry=x,y and f=json are required");
            }
            double longitude = Double.parseDouble(point[0].trim());
            double latitude = Double.parseDouble(point[1].trim());
            String distance = request.query("distance");
            String units = request.query("units");
            if (units != null && !"esriSRUnit_Meter".equals(units)) {
                throw new HttpError(400, "Only esriSRUnit_Meter is served: " + units);
            }
            List<NearbyState.Stop> found = new ArrayList<>();
            Map<NearbyState.Stop, Double> meters = new LinkedHashMap<>();
            for (NearbyState.Stop stop : request.state().area(NearbyState.class).stops()) {
                double away = meters(latitude, longitude, stop.latitude, stop.longitude);
                if (away <= (distance != null ? Double.parseDouble(distance) : stop.fenceMeters)) {
                    found.add(stop);
                    meters.put(stop, away);
                }
            }
            found.sort(Comparator.comparing(meters::get));
            JsonArray features = new JsonArray();
            for (NearbyState.Stop stop : found) {
                JsonObject feature = StubServer.object("attributes",
                        StubServer.object("next_ride", stop.number, "location", stop.location, "routes", stop.routes));
                if (!"false".equals(request.query("returnGeometry"))) {
                    feature.add("geometry", StubServer.object("x", stop.longitude, "y", stop.latitude));
                }
                features.add(feature);
            }
            return StubServer.object("features", features);
        });
        server.route("GET", "int-trapeze/api/v1/atis/nextbus/{stop}", request -> {
            request.rider();
            List<NearbyState.Arrival> arrivals = request.state().area(NearbyState.class).arrivals(request.intParam("stop"));
            if (arrivals == null) {
                throw new HttpError(404, "No stop " + request.param("stop"));
            }
            long now = System.currentTimeMillis();
            arrivals.removeIf(arrival -> arrival.arrivalMillis < now);
            arrivals.sort(Comparator.comparingLong(arrival -> arrival.arrivalMillis));
            // Route -> sign -> runs, each in the order of its soonest run.
            Map<String, Map<String, JsonObject>> routes = new LinkedHashMap<>();
            for (NearbyState.Arrival arrival : arrivals) {
                JsonObject sign = routes.computeIfAbsent(arrival.route, route -> new LinkedHashMap<>())
                        .computeIfAbsent(arrival.sign, name -> StubServer.object("sign", arrival.sign,
                                "spokenSign", arrival.spokenSign, "runs", new JsonArray()));
                long minutes = Math.round((arrival.arrivalMillis - now) / 60_000.0);
                sign.getAsJsonArray("runs").add(StubServer.object("estimatedTime", minutes + " min"));
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, Map<String, JsonObject>> route : routes.entrySet()) {
                JsonArray signs = new JsonArray();
                route.getValue().values().forEach(signs::add);
                answer.add(StubServer.object("route", route.getKey(), "signs", signs));
            }
            return StubServer.object("stop", request.intParam("stop"), "routes", answer);
        });
    }

    /**
     * @return the great-circle distance between two points, in meters
     */
    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(a));
    }
}
