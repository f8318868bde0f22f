/*
 * Stands in for the backend's on-demand travel configuration services: services, service zones
 * (region), GTFS stops, mobility-on-demand fares and trip attributes.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.quatelin.stubserver.StubServer.HttpError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * GET services/api/v2/service ({"results": [services with operating_periods, service_zones and
 * hubs]}), GET services/api/v1/service/{id}/rule_assignment, /hub and /service_zone
 * ({"results": [..]}), GET region/api/v3/service_zones_union ([{"zone": GeoJSON MultiPolygon}]),
 * POST regionview/api/v5/servicezones/search/location (ids of the zones holding the point), POST
 * regionview/api/v5/servicezone_withhubs/stops (the service's hubs, nearest first), GET
 * gtfs/api/v2/stops, GET modfare/api/v1/fares, GET attribute/api/v2/attributes, PUT
 * attribute/api/v2/attribute_relations. Everything but the stops needs a signed-in rider.
 */
public final class TravelRoutes {

    private TravelRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "services/api/v2/service", request -> {
            request.rider();
            JsonArray results = new JsonArray();
            for (TravelState.Service service : travel(request).services()) {
                JsonArray periods = new JsonArray();
                for (TravelState.OperatingPeriod period : service.periods) {
                    periods.add(StubServer.object("operating_days", period.days,
                            "start_time", period.start, "end_time", period.end));
                }
                JsonArray zones = new JsonArray();
                for (int zoneId : service.zoneIds) {
                    TravelState.Zone zone = travel(request).zone(zoneId);
                    zones.add(StubServer.object("id", zoneId, "name", zone == null ? null : zone.name));
                }
                results.add(StubServer.object("id", service.id, "name", service.name,
                        "operating_periods", periods, "service_zones", zones, "hubs", hubs(request, service)));
            }
            return StubServer.object("results", results);
        });
        server.route("GET", "services/api/v1/service/{id}/rule_assignment", request -> {
            TravelState.Service service = service(request);
            JsonArray results = new JsonArray();
            for (Map.Entry<String, String> rule : service.rules.entrySet()) {
                results.add(StubServer.object("service_id", service.id, "value", rule.getValue(),
                        "rule", StubServer.object("name", rule.getKey())));
            }
            return StubServer.object("results", results);
        });
        server.route("GET", "services/api/v1/service/{id}/hub", request ->
                StubServer.object("results", hubs(request, service(request))));
        server.route("GET", "services/api/v1/service/{id}/service_zone", request -> {
            TravelState.Service service = service(request);
            JsonArray results = new JsonArray();
            for (int zoneId : service.zoneIds) {
                TravelState.Zone zone = travel(request).zone(zoneId);
                if (zone != null) {
                    JsonArray polygon = new JsonArray();
                    polygon.add(zone.coordinates());
                    results.add(StubServer.object("service_id", service.id, "zone", feature("Polygon", polygon)));
                }
            }
            return StubServer.object("results", results);
        });
        server.route("GET", "region/api/v3/service_zones_union", request -> {
            request.rider();
            JsonArray polygons = new JsonArray();
            for (TravelState.Zone zone : travel(request).zones()) {
                JsonArray polygon = new JsonArray();
                polygon.add(zone.coordinates());
                polygons.add(polygon);
            }
            JsonArray union = new JsonArray();
            union.add(StubServer.object("zone", polygons.size() == 0 ? null : feature("MultiPolygon", polygons)));
            return union;
        });
        server.route("POST", "regionview/api/v5/servicezones/search/location", request -> {
            request.rider();
            double[] point = bodyPoint(request);
            List<Integer> ids = new ArrayList<>();
            for (TravelState.Zone zone : travel(request).zonesAt(point[0], point[1])) {
                ids.add(zone.id);
            }
            return ids;
        });
        server.route("POST", "regionview/api/v5/servicezone_withhubs/stops", request -> {
            request.rider();
            TravelState.Service service = travel(request).service(intQuery(request, "service_id", -1));
            if (service == null) {
                throw new HttpError(404, "No service " + request.query("service_id"));
            }
            double[] point = bodyPoint(request);
            List<TravelState.Stop> hubs = new ArrayList<>();
            for (String stopId : service.hubIds) {
                TravelState.Stop stop = travel(request).stop(stopId);
                if (stop != null && travel(request).serves(service, stop.latitude, stop.longitude)) {
                    hubs.add(stop);
                }
            }
            hubs.sort(Comparator.comparingDouble(stop -> metres(point[0], point[1], stop.latitude, stop.longitude)));
            int perPage = Math.max(1, intQuery(request, "per_page", 20));
            int from = Math.max(0, intQuery(request, "page", 1) - 1) * perPage;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(hubs.size(), from + perPage); i++) {
                page.add(stop(hubs.get(i), service.id));
            }
            return page;
        });
        server.route("GET", "gtfs/api/v2/stops", request -> {
            boolean hubsOnly = "true".equals(request.query("modhubonly"));
            JsonArray stops = new JsonArray();
            for (TravelState.Stop stop : travel(request).stops()) {
                if (stop.hub || !hubsOnly) {
                    stops.add(stop(stop, null));
                }
            }
            return stops;
        });
        server.route("GET", "modfare/api/v1/fares", request -> {
            request.rider();
            JsonArray fares = new JsonArray();
            for (TravelState.Fare fare : travel(request).fares()) {
                fares.add(StubServer.object("id", fare.id, "fare_type", fare.fareType, "price", fare.price));
            }
            return fares;
        });
        server.route("GET", "attribute/api/v2/attributes", request -> {
            request.rider();
            JsonArray attributes = new JsonArray();
            for (Map.Entry<Integer, String> attribute : travel(request).attributes().entrySet()) {
                attributes.add(StubServer.object("id", attribute.getKey(), "name", attribute.getValue()));
            }
            return attributes;
        });
        server.route("PUT", "attribute/api/v2/attribute_relations", TravelRoutes::putAttributeRelations);
    }

    /**
     * Sets the mobility aids of each seat named: [{"type": "itinerary", "id": "<itinerary
     * id>_seat_<n>", "attributes": [names], "attribute_relationships": []}]. Seats of another
     * rider's itinerary, seats past the booking's passengers and unknown aids are refused.
     */
    private static Object putAttributeRelations(StubServer.Request request) throws IOException {
        State.Rider rider = request.rider();
        JsonElement body = request.json();
        if (!body.isJsonArray()) {
            throw new HttpError(400, "The body must be a list of seat relations");
        }
        ReservationState reservations = request.state().area(ReservationState.class);
        List<String> known = new ArrayList<>(travel(request).attributes().values());
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject relation = element.getAsJsonObject();
            String seatId = StubServer.string(relation, "id");
            String[] parts = seatId == null ? new String[0] : seatId.split("_seat_");
            ReservationState.Reservation reservation = parts.length == 2
                    ? reservations.reservationByItinerary(Integer.parseInt(parts[0])) : null;
            if (reservation == null || reservation.userId != rider.id) {
                throw new HttpError(404, "No itinerary seat " + seatId);
            }
            int seat = Integer.parseInt(parts[1]);
            if (seat < 1 || seat > reservation.passengers) {
                throw new HttpError(422, "The booking has no seat " + seat);
            }
            List<String> attributes = new ArrayList<>();
            for (JsonElement name : relation.getAsJsonArray("attributes")) {
                if (!known.contains(name.getAsString())) {
                    throw new HttpError(422, "Unknown attribute " + name.getAsString());
                }
                attributes.add(name.getAsString());
            }
            travel(request).setSeatAttributes(seatId, attributes);
        }
        return body;
    }

    private static TravelState travel(StubServer.Request request) {
        return request.state().area(TravelState.class);
    }

    /**
     * @throws HttpError 401 without a signed-in rider, 404 for an unknown service
     */
    private static TravelState.Service service(StubServer.Request request) {
        request.rider();
        TravelState.Service service = travel(request).service(request.intParam("id"));
        if (service == null) {
            throw new HttpError(404, "No service " + request.param("id"));
        }
        return service;
    }

    private static JsonArray hubs(StubServer.Request request, TravelState.Service service) {
        JsonArray hubs = new JsonArray();
        for (String stopId : service.hubIds) {
            TravelState.Stop stop = travel(request).stop(stopId);
            if (stop != null) {
                hubs.add(stop(stop, service.id));
            }
        }
        return hubs;
    }

    /** A stop as GTFS gives it; with the service's id when serviceId is not null. */
    static JsonObject stop(TravelState.Stop stop, Integer serviceId) {
        // Every stop is given a fixed wheelchair_boarding of 1 and the same zone_id in this stub,
        // whereas in GTFS these fields are set stop by stop and can differ.
        JsonObject json = StubServer.object("stop_id", stop.stopId, "stop_code", stop.code,
                "stop_name", stop.name, "stop_desc", stop.description,
                "stop_lat", String.valueOf(stop.latitude), "stop_lon", String.valueOf(stop.longitude),
                "location_type", stop.hub ? "1" : "0", "wheelchair_boarding", 1, "zone_id", TravelState.ZONE_RIVERTON);
        if (serviceId != null) {
            json.addProperty("service_id", serviceId);
        }
        return json;
    }

    /** {"feature": {"geometry": {"type": type, "coordinates": coordinates}}} */
    static JsonObject feature(String type, JsonElement coordinates) {
        return StubServer.object("feature", StubServer.object("geometry",
                StubServer.object("type", type, "coordinates", coordinates)));
    }

    /** A point feature at [longitude, latitude]. */
    static JsonObject point(double latitude, double longitude) {
        JsonArray position = new JsonArray();
        position.add(longitude);
        position.add(latitude);
        JsonObject feature = feature("Point", position);
        feature.getAsJsonObject("feature").add("properties", StubServer.object("srid", 4326));
        return feature;
    }

    /**
     * @return {latitude, longitude} of a GeoJSON location {"feature": {"geometry": {"coordinates":
     * [lon, lat]}}}
     * @throws HttpError 400 when the location has no such point
     */
    static double[] point(JsonObject location) {
        try {
            JsonArray position = location.getAsJsonObject("feature").getAsJsonObject("geometry")
                    .getAsJsonArray("coordinates");
            return new double[]{position.get(1).getAsDouble(), position.get(0).getAsDouble()};
        } catch (RuntimeException e) {
            throw new HttpError(400, "Not a GeoJSON point: " + location);
        }
    }

    /**
     * @return {latitude, longitude} of a body {"location": GeoJSON point}
     */
    private static double[] bodyPoint(StubServer.Request request) throws IOException {
        JsonElement location = request.jsonObject().get("location");
        if (location == null || !location.isJsonObject()) {
            throw new HttpError(400, "The body must give a location");
        }
        return point(location.getAsJsonObject());
    }

    /** Distance in metres on a sphere. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int intQuery(StubServer.Request request, String name, int fallback) {
        String value = request.query(name);
        return value == null ? fallback : Integer.parseInt(value);
    }
}
