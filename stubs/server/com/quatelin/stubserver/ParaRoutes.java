/*
 * Stands in for the paratransit services: the rider data of the scheduling system (rmxs), the trip
 * planner and the journey booking service.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.quatelin.stubserver.StubServer.HttpError;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * For the signed-in rider's own customer ({rmid}): GET rmxs/api/riders/{rmid}/favouriteAddresses
 * ([{"addressId", "label", "address", "city", "state", "zip", "latitude", "longitude"}]),
 * GET rmxs/api/riders/{rmid}/mobilityType, …/serviceId and …/attendantCount (each a bare JSON
 * number), GET rmxs/api/mobilityTypes ([{"id", "type"}]).
 * <p>
 * GET tripplanning/v1/itinerary?custid&custmobid&serviceid&attendcount&attendmobid&guestcount
 * &guestmobid&origaddress&origlat&origlong&destaddress&destlat&destlong&putime|dotime plans a
 * journey of one door-to-door step: {"custid", .., "steps": [{"travelmode", "departtime",
 * "arrivaltime" (agency time, yyyyMMdd'T'HHmmss), "distanceinmeters", "durationinseconds",
 * "pickup"/"dropoff": {"name", "rmlocation": {"latitude", "longitude"}}}]}; putime/dotime are
 * yyyy-MM-dd'T'HH:mm:ssZZ.
 * </p>
 * POST tripbooking/api/v1/journeys/{userId} books such a journey and answers [order id].
 */
public final class ParaRoutes {

    /** The vehicle's average speed door to door, in metres per second (about 30 km/h). */
    private static final double SPEED = 8.3;
    /** Roads are longer than the straight line by about this much. */
    private static final double ROAD_FACTOR = 1.3;
    private static final DateTimeFormatter STEP_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");

    private ParaRoutes() {
    }

    public static void register(StubServer server) {
        server.route("GET", "rmxs/api/riders/{rmid}/favouriteAddresses", request -> customer(request).addresses);
        server.route("GET", "rmxs/api/riders/{rmid}/mobilityType", request -> customer(request).mobilityTypeId);
        server.route("GET", "rmxs/api/riders/{rmid}/serviceId", request -> customer(request).serviceId);
        server.route("GET", "rmxs/api/riders/{rmid}/attendantCount", request -> customer(request).attendantCount);
        server.route("GET", "rmxs/api/mobilityTypes", request -> {
            request.rider();
            return request.state().area(ParaState.class).mobilityTypes();
        });
        server.route("GET", "tripplanning/v1/itinerary", ParaRoutes::plan);
        server.route("POST", "tripbooking/api/v1/journeys/{userId}", request -> {
            State.Rider rider = AuthRoutes.ownRider(request, request.intParam("userId"));
            JsonObject journey = request.jsonObject();
            ParaState.Customer customer = customer(request, rider, StubServer.integer(journey, "custid"));
            checkService(customer, StubServer.integer(journey, "serviceid"));
            if (!journey.has("steps") || !journey.get("steps").isJsonArray() || journey.getAsJsonArray("steps").size() == 0) {
                throw new HttpError(400, "The journey has no steps");
            }
            ParaState.Booking booking = request.state().area(ParaState.class).book(rider.id, rider.rmid, journey);
            JsonArray orderIds = new JsonArray();
            orderIds.add(booking.orderId);
            return orderIds;
        });
    }

    private static JsonObject plan(StubServer.Request request) {
        State.Rider rider = request.rider();
        Integer custId = number(request, "custid");
        ParaState.Customer customer = customer(request, rider, custId);
        Integer serviceId = number(request, "serviceid");
        checkService(customer, serviceId);
        Double origLat = decimal(request, "origlat");
        Double origLong = decimal(request, "origlong");
        Double destLat = decimal(request, "destlat");
        Double destLong = decimal(request, "destlong");
        if (origLat == null || origLong == null || destLat == null || destLong == null) {
            throw new HttpError(400, "The origin and destination are required");
        }
        String pickup = request.query("putime");
        String dropoff = request.query("dotime");
        boolean byPickup = pickup != null && !pickup.isEmpty();
        if (byPickup == (dropoff != null && !dropoff.isEmpty())) {
            throw new HttpError(400, "Give either a pickup or a drop-off time");
        }
        OffsetDateTime time;
        try {
            time = OffsetDateTime.parse(byPickup ? pickup : dropoff);
        } catch (DateTimeParseException e) {
            throw new HttpError(400, "Bad time: " + e.getParsedString());
        }
        int distance = (int) Math.round(ROAD_FACTOR * metres(origLat, origLong, destLat, destLong));
        int duration = (int) Math.round(distance / SPEED);
        OffsetDateTime depart = byPickup ? time : time.minus(Duration.ofSeconds(duration));
        ZoneId zone = ZoneId.of(request.state().agency(State.AGENCY).timeZone);

        JsonObject step = StubServer.object(
                "travelmode", "PARATRANSIT",
                "departtime", STEP_TIME.format(depart.atZoneSameInstant(zone)),
                "arrivaltime", STEP_TIME.format(depart.plusSeconds(duration).atZoneSameInstant(zone)),
                "distanceinmeters", distance,
                "durationinseconds", duration,
                "pickup", place(request.query("origaddress"), origLat, origLong),
                "dropoff", place(request.query("destaddress"), destLat, destLong));
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject journey = StubServer.object("custid", custId, "serviceid", serviceId, "steps", steps);
        for (String key : new String[]{"custmobid", "attendcount", "attendmobid", "guestcount", "guestmobid"}) {
            Integer value = number(request, key);
            if (value != null) {
                journey.addProperty(key, value);
            }
        }
        return journey;
    }

    private static JsonObject place(String name, double latitude, double longitude) {
        return StubServer.object("name", name, "rmlocation", StubServer.object("latitude", latitude, "longitude", longitude));
    }

    /**
     * @return the record of the customer the path names, who must be the signed-in rider's
     */
    private static ParaState.Customer customer(StubServer.Request request) {
        return customer(request, request.rider(), request.intParam("rmid"));
    }

    /**
     * @throws HttpError 404 when the rider is not linked to this paratransit customer
     */
    private static ParaState.Customer customer(StubServer.Request request, State.Rider rider, Integer rmid) {
        if (rmid == null || rider.rmid != rmid || request.state().paraCustomer(rmid) == null) {
            throw new HttpError(404, "No paratransit customer " + rmid + " for this rider");
        }
        return request.state().area(ParaState.class).customer(rmid);
    }

    private static void checkService(ParaState.Customer customer, Integer serviceId) {
        if (serviceId == null || serviceId != customer.serviceId) {
            throw new HttpError(400, "Service " + serviceId + " is not the rider's");
        }
    }

    /**
     * @return the query parameter as a whole number; null when absent or "null"
     */
    private static Integer number(StubServer.Request request, String name) {
        Double value = decimal(request, name);
        return value == null ? null : value.intValue();
    }

    private static Double decimal(StubServer.Request request, String name) {
        String value = request.query(name);
        return value == null || value.isEmpty() || "null".equals(value) ? null : Double.valueOf(value);
    }

    /** Great-circle distance. */
    private static double metres(double lat1, double long1, double lat2, double long2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLong = Math.toRadians(long2 - long1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLong / 2) * Math.sin(dLong / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
