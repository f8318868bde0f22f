/*
 * Stands in for the backend's on-demand reservation services (reservation, reservationview,
 * vehicle locations) and its socket.io endpoint for scheduling answers.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.quatelin.stubserver.StubServer.HttpError;
import com.quatelin.stubserver.StubServer.Reply;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoWebSocket;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.json.JSONObject;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * POST reservation/api/v6/reservations (checks the service's hours, booking window, passenger
 * limit and zones; answers {"id", "itinerary_id", "reservation_status"}), GET
 * reservationview/api/v7/reservation_details/{id}, GET reservationview/api/v2/reservations/{id}
 * ({"id", "scheduling_status"}), GET reservation/api/v6/payment_actions, PATCH
 * reservation/api/v6/reservations/{id}/seats/{seat} ({"payment_action_type_id"}), PATCH
 * .../{id}/schedule (the rider confirms; the scheduler's answer goes to the socket.io room), PATCH
 * .../{id}/cancel, GET reservationview/api/v7/rider_items and api/v5/rider_items (the rider's
 * confirmed trips), GET reservationview/api/v2/reservation_trips (the rider's confirmed trips as
 * summaries, latest pickup first, paged), GET region/api/v2/vehicle_locations/{id}/latest. Times
 * are the agency's wall
 * clock: requests send "yyyyMMdd'T'HHmmss", answers carry "yyyy-MM-dd'T'HH:mm:ss'Z'".
 * <p>
 * socket.io (Engine.IO 3 clients over WebSocket) on path /reservation/socket.io/: event
 * "storeClientInfo" {"room"} joins the room and is acknowledged; the scheduler emits
 * "reservation" to the room "&lt;agency abbreviation&gt;&lt;user id&gt;".
 * </p>
 */
public final class ReservationRoutes {

    static final DateTimeFormatter REST_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /** Payment actions riders can choose: {id, description}. */
    private static final Object[][] PAYMENT_ACTIONS = {{1, "Cash"}, {2, "Card"}, {3, "Voucher"}};

    private ReservationRoutes() {
    }

    public static void register(StubServer server) {
        serveSocketIo(server);
        server.route("POST", "reservation/api/v6/reservations", ReservationRoutes::create);
        server.route("GET", "reservationview/api/v7/reservation_details/{id}", request ->
                details(request.state(), own(request, request.intParam("id"))));
        server.route("GET", "reservationview/api/v2/reservations/{id}", request -> {
            ReservationState.Reservation reservation = own(request, request.intParam("id"));
            return StubServer.object("id", reservation.id, "scheduling_status", reservation.schedulingStatus);
        });
        server.route("GET", "reservation/api/v6/payment_actions", request -> {
            request.rider();
            JsonArray actions = new JsonArray();
            for (Object[] action : PAYMENT_ACTIONS) {
                actions.add(StubServer.object("id", action[0], "payment_action_type_id", action[0],
                        "description", action[1]));
            }
            return actions;
        });
        server.route("PATCH", "reservation/api/v6/reservations/{id}/seats/{seat}", request -> {
            ReservationState.Reservation reservation = own(request, request.intParam("id"));
            ReservationState.Seat seat = reservations(request).seat(reservation, request.intParam("seat"));
            if (seat == null) {
                throw new HttpError(404, "No seat " + request.param("seat"));
            }
            Integer action = StubServer.integer(request.jsonObject(), "payment_action_type_id");
            if (action == null || action < 1 || action > PAYMENT_ACTIONS.length) {
                throw new HttpError(422, "Unknown payment action " + action);
            }
            synchronized (reservations(request)) {
                seat.paymentActionId = action;
            }
            return new Reply(204, null);
        });
        server.route("PATCH", "reservation/api/v6/reservations/{id}/schedule", ReservationRoutes::schedule);
        server.route("PATCH", "reservation/api/v6/reservations/{id}/cancel", request -> {
            ReservationState.Reservation reservation = own(request, request.intParam("id"));
            JsonObject body = request.jsonObject();
            synchronized (reservations(request)) {
                if (Arrays.asList("in progress", "completed", "cancelled").contains(reservation.tripStatus)) {
                    throw new HttpError(409, "A trip " + reservation.tripStatus + " cannot be cancelled");
                }
                reservation.tripStatus = "cancelled";
                reservation.cancelledAt = StubServer.string(body, "operation_time");
            }
            return new Reply(204, null);
        });
        server.route("GET", "reservationview/api/v7/rider_items", ReservationRoutes::riderItems);
        server.route("GET", "reservationview/api/v5/rider_items", ReservationRoutes::riderItems);
        server.route("GET", "reservationview/api/v2/reservation_trips", ReservationRoutes::reservationTrips);
        server.route("GET", "region/api/v2/vehicle_locations/{id}/latest", request -> {
            request.rider();
            ReservationState.Vehicle vehicle = reservations(request).vehicle(request.intParam("id"));
            if (vehicle == null) {
                throw new HttpError(404, "No vehicle " + request.param("id"));
            }
            return StubServer.object("vehicle_id", vehicle.id,
                    "location", TravelRoutes.point(vehicle.latitude, vehicle.longitude));
        });
    }

    /**
     * The socket.io server of this stub server, over its WebSocket connections; a client joins its
     * room with "storeClientInfo".
     */
    private static void serveSocketIo(StubServer server) {
        EngineIoServer engine = new EngineIoServer();
        SocketIoNamespace sockets = new SocketIoServer(engine).namespace("/");
        sockets.on("connection", args -> {
            SocketIoSocket socket = (SocketIoSocket) args[0];
            socket.on("storeClientInfo", event -> {
                if (event.length > 0 && event[0] instanceof JSONObject) {
                    socket.joinRoom(((JSONObject) event[0]).optString("room"));
                }
                Object last = event.length > 0 ? event[event.length - 1] : null;
                if (last instanceof SocketIoSocket.ReceivedByLocalAcknowledgementCallback) {
                    ((SocketIoSocket.ReceivedByLocalAcknowledgementCallback) last).sendAcknowledgement("stored");
                }
            });
        });
        server.state().area(ReservationState.class).setSockets(sockets);
        server.whenStopped(engine::shutdown);
        server.webSocket("reservation/socket.io", webSocket -> {
            EngineIoWebSocket bridge = new EngineIoWebSocket() {
                @Override
                public Map<String, String> getQuery() {
                    return webSocket.query();
                }

                @Override
                public Map<String, List<String>> getConnectionHeaders() {
                    return webSocket.headers();
                }

                @Override
                public void write(String message) throws IOException {
                    webSocket.send(message);
                }

                @Override
                public void write(byte[] message) throws IOException {
                    webSocket.send(message);
                }

                @Override
                public void close() {
                    webSocket.close();
                }
            };
            engine.handleWebSocket(bridge);
            try {
                webSocket.read(message -> bridge.emit("message", message));
            } finally {
                bridge.emit("close");
            }
        });
    }

    /**
     * Makes a reservation of one trip from the form {"user_id", "booked_by", "service_id",
     * "pickup_arrival_time", "origin", "origin_address", "destination", "destination_address",
     * "fares": {fare type: count}, "registered_rider": {"rider_fare_type"}}. A trip the service
     * cannot take is kept with status "failure" and the reason.
     */
    private static Object create(StubServer.Request request) throws IOException {
        State.Rider rider = request.rider();
        JsonObject form = request.jsonObject();
        Integer userId = StubServer.integer(form, "user_id");
        if (userId == null || userId != rider.id) {
            throw new HttpError(403, "Riders book for themselves only");
        }
        TravelState travel = request.state().area(TravelState.class);
        Integer serviceId = StubServer.integer(form, "service_id");
        TravelState.Service service = serviceId == null ? null : travel.service(serviceId);
        if (service == null) {
            throw new HttpError(422, "No such service: " + serviceId);
        }
        LocalDateTime pickup;
        try {
            pickup = LocalDateTime.parse(StubServer.string(form, "pickup_arrival_time"), REST_TIME);
        } catch (DateTimeParseException | NullPointerException e) {
            throw new HttpError(400, "pickup_arrival_time must be yyyyMMdd'T'HHmmss");
        }
        if (!form.has("origin") || !form.has("destination")) {
            throw new HttpError(400, "origin and destination are required");
        }
        double[] origin = TravelRoutes.point(form.getAsJsonObject("origin"));
        double[] destination = TravelRoutes.point(form.getAsJsonObject("destination"));
        JsonObject fares = form.has("fares") && form.get("fares").isJsonObject() ? form.getAsJsonObject("fares") : new JsonObject();
        List<String> seatFares = new ArrayList<>();
        for (Map.Entry<String, JsonElement> fare : fares.entrySet()) {
            if (travel.fare(fare.getKey()) == null) {
                throw new HttpError(422, "Unknown fare type " + fare.getKey());
            }
            for (int i = 0; i < fare.getValue().getAsInt(); i++) {
                seatFares.add(fare.getKey());
            }
        }
        if (seatFares.isEmpty()) {
            throw new HttpError(422, "At least one seat must be booked");
        }
        String riderFare = form.has("registered_rider") && form.get("registered_rider").isJsonObject()
                ? StubServer.string(form.getAsJsonObject("registered_rider"), "rider_fare_type") : null;
        if (riderFare != null && travel.fare(riderFare) != null) {
            seatFares.set(0, riderFare);
        }
        ReservationState.Reservation reservation = reservations(request).reserve(request.state(), rider.id, service.id,
                origin[0], origin[1], StubServer.string(form, "origin_address"),
                destination[0], destination[1], StubServer.string(form, "destination_address"), pickup, seatFares);
        return new Reply(201, StubServer.object("id", reservation.id, "itinerary_id", reservation.itineraryId,
                "reservation_status", reservation.status));
    }

    /**
     * The rider confirms a bookable reservation ({"booking_confirmed", "payment_type",
     * "comments"}); the scheduler then answers as set in the state, over socket.io.
     */
    private static Object schedule(StubServer.Request request) throws IOException {
        ReservationState.Reservation reservation = own(request, request.intParam("id"));
        JsonObject body = request.jsonObject();
        ReservationState state = reservations(request);
        if (!"success".equals(reservation.status)) {
            throw new HttpError(422, reservation.error);
        }
        if (!"pending".equals(reservation.schedulingStatus)) {
            throw new HttpError(409, "The reservation is already " + reservation.schedulingStatus);
        }
        boolean confirmed = body.has("booking_confirmed") && !body.get("booking_confirmed").isJsonNull()
                && body.get("booking_confirmed").getAsBoolean();
        if (!confirmed || !state.confirm(reservation, StubServer.string(body, "payment_type"),
                StubServer.string(body, "comments"))) {
            return new Reply(204, null);
        }
        State.Rider rider = request.rider();
        state.announce(rider.agency + rider.id, reservation);
        return new Reply(204, null);
    }

    /**
     * The rider's confirmed trips, by pickup time: user_id (the rider's own), optional
     * dropoff_arrival_time-gt/-lt, trip_status-notequal, payment_status and reservation_id.
     */
    private static Object riderItems(StubServer.Request request) {
        State.Rider rider = request.rider();
        String userId = request.query("user_id");
        if (userId != null && !userId.equals(String.valueOf(rider.id))) {
            throw new HttpError(404, "No user " + userId + " for this token");
        }
        LocalDateTime after = time(request.query("dropoff_arrival_time-gt"));
        LocalDateTime before = time(request.query("dropoff_arrival_time-lt"));
        String notStatus = request.query("trip_status-notequal");
        String paymentStatus = request.query("payment_status");
        String reservationId = request.query("reservation_id");
        List<ReservationState.Reservation> items = new ArrayList<>();
        for (ReservationState.Reservation reservation : reservations(request).reservations(rider.id)) {
            if (reservation.bookingConfirmed && "success".equals(reservation.status)
                    && (after == null || reservation.dropoff.isAfter(after))
                    && (before == null || reservation.dropoff.isBefore(before))
                    && (notStatus == null || !notStatus.equals(reservation.tripStatus))
                    && (paymentStatus == null || paymentStatus.equals(reservation.paymentStatus))
                    && (reservationId == null || reservationId.equals(String.valueOf(reservation.id)))) {
                items.add(reservation);
            }
        }
        boolean descending = "DESC".equalsIgnoreCase(request.query("sort_order"));
        items.sort((a, b) -> descending ? b.pickup.compareTo(a.pickup) : a.pickup.compareTo(b.pickup));
        JsonArray json = new JsonArray();
        synchronized (reservations(request)) {
            for (ReservationState.Reservation reservation : items) {
                json.add(riderItem(request.state(), reservation));
            }
        }
        return json;
    }

    /**
     * One page (per_page, page from 1) of the rider's confirmed trips (user_id must be the rider),
     * latest pickup first; a cancelled trip reports scheduling_status "cancelled". A page past the
     * last is empty.
     */
    private static Object reservationTrips(StubServer.Request request) {
        State.Rider rider = AuthRoutes.ownRider(request, Integer.parseInt(request.query("user_id")));
        int perPage = Math.max(1, Integer.parseInt(request.query("per_page")));
        int page = Math.max(1, Integer.parseInt(request.query("page")));
        List<ReservationState.Reservation> trips = new ArrayList<>();
        for (ReservationState.Reservation reservation : reservations(request).reservations(rider.id)) {
            if (reservation.bookingConfirmed && "success".equals(reservation.status)) {
                trips.add(reservation);
            }
        }
        trips.sort((a, b) -> b.pickup.compareTo(a.pickup));
        JsonArray json = new JsonArray();
        synchronized (reservations(request)) {
            for (ReservationState.Reservation trip : trips.subList(Math.min(trips.size(), (page - 1) * perPage),
                    Math.min(trips.size(), page * perPage))) {
                json.add(StubServer.object("reservation_id", trip.id, "number_of_passengers", trip.passengers,
                        "scheduling_status", "cancelled".equals(trip.tripStatus) ? "cancelled" : trip.schedulingStatus,
                        "pickup_location", trip.originAddress, "dropoff_location", trip.destinationAddress,
                        "pickup_time", TIME.format(trip.pickup), "dropoff_time", TIME.format(trip.dropoff),
                        "trips", new JsonArray()));
            }
        }
        return json;
    }

    private static JsonObject riderItem(State state, ReservationState.Reservation reservation) {
        JsonObject item = StubServer.object(
                "reservation_id", reservation.id,
                "itinerary_id", reservation.itineraryId,
                "journey_id", reservation.journeyId,
                "trip_id", String.valueOf(reservation.id),
                "trip_status", reservation.tripStatus,
                "payment_status", reservation.paymentStatus,
                "payment_type", reservation.paymentType,
                "number_of_passengers", reservation.passengers,
                "comments", reservation.comments,
                "pickup_arrival_time", TIME.format(reservation.pickup),
                "pickup_location", TravelRoutes.point(reservation.originLatitude, reservation.originLongitude),
                "pickup_location_name", reservation.originAddress,
                "dropoff_arrival_time", TIME.format(reservation.dropoff),
                "dropoff_location", TravelRoutes.point(reservation.destinationLatitude, reservation.destinationLongitude),
                "dropoff_location_name", reservation.destinationAddress);
        addVehicle(state, item, reservation);
        return item;
    }

    /**
     * The reservation as reservationview gives it, with its itinerary of one driving trip.
     */
    private static JsonObject details(State state, ReservationState.Reservation reservation) {
        synchronized (state.area(ReservationState.class)) {
            String tripId = String.valueOf(reservation.id);
            JsonArray path = new JsonArray();
            path.add(position(reservation.originLatitude, reservation.originLongitude));
            path.add(position(reservation.destinationLatitude, reservation.destinationLongitude));
            JsonArray locations = new JsonArray();
            locations.add(StubServer.object("name", reservation.originAddress, "trip_id", tripId,
                    "location", TravelRoutes.point(reservation.originLatitude, reservation.originLongitude),
                    "depart_time", TIME.format(reservation.pickup), "arrival_time", TIME.format(reservation.pickup),
                    "sequence_id", 1, "location_type", "pickup"));
            locations.add(StubServer.object("name", reservation.destinationAddress, "trip_id", tripId,
                    "location", TravelRoutes.point(reservation.destinationLatitude, reservation.destinationLongitude),
                    "depart_time", TIME.format(reservation.dropoff), "arrival_time", TIME.format(reservation.dropoff),
                    "sequence_id", 2, "location_type", "dropoff"));
            JsonObject trip = StubServer.object("trip_id", tripId, "journey_id", reservation.journeyId,
                    "trip_mode", "driving", "trip_status", reservation.tripStatus, "trip_sequence_id", 1,
                    "agency_name", state.agency(State.AGENCY).name,
                    "distance_in_meters", reservation.distanceMetres,
                    "duration_in_seconds", (int) Duration.between(reservation.pickup, reservation.dropoff).getSeconds(),
                    "path", TravelRoutes.feature("LineString", path), "locations", locations);
            addVehicle(state, trip, reservation);
            JsonArray trips = new JsonArray();
            trips.add(trip);
            JsonArray journeys = new JsonArray();
            journeys.add(StubServer.object("journey_id", reservation.journeyId, "itinerary_id", reservation.itineraryId,
                    "journey_sequence_id", 1, "trips", trips));
            JsonArray seats = new JsonArray();
            int price = 0;
            for (ReservationState.Seat seat : reservation.seats) {
                seats.add(StubServer.object("id", seat.id, "is_rider", seat.rider, "fare_type", seat.fareType,
                        "price", seat.price));
                price += seat.price;
            }
            JsonArray modTrips = new JsonArray();
            if ("success".equals(reservation.status)) {
                modTrips.add(StubServer.object("trip_id", reservation.id, "reservation_id", reservation.id,
                        "vehicle_id", reservation.vehicleId, "trip_status", reservation.tripStatus,
                        "service_zones", reservation.zoneIds, "service_zone_status", reservation.zoneIds.isEmpty() ? 0 : 1));
            }
            JsonArray errors = new JsonArray();
            if (reservation.error != null) {
                errors.add(StubServer.object("message", reservation.error));
            }
            return StubServer.object(
                    "id", reservation.id,
                    "itinerary_id", reservation.itineraryId,
                    "user_id", reservation.userId,
                    "booked_by", reservation.userId,
                    "number_of_passengers", reservation.passengers,
                    "booking_confirmed", reservation.bookingConfirmed,
                    "reservation_status", reservation.status,
                    "reservation_errors", errors,
                    "comments", reservation.comments,
                    "mod_trips", modTrips,
                    "itinerary_view", StubServer.object("id", reservation.itineraryId, "user_id", reservation.userId,
                            "booked_by", reservation.userId, "journeys", journeys),
                    "fare_details", StubServer.object("price", price, "product_type", "reservation", "seats", seats));
        }
    }

    private static void addVehicle(State state, JsonObject json, ReservationState.Reservation reservation) {
        ReservationState.Vehicle vehicle = reservation.vehicleId == null ? null
                : state.area(ReservationState.class).vehicle(reservation.vehicleId);
        if (vehicle != null) {
            json.add("vehicle", StubServer.object("id", vehicle.id, "registration", vehicle.registration,
                    "make", vehicle.make, "model", vehicle.model, "color", vehicle.color));
            json.add("driver", StubServer.object("first_name", vehicle.driverName, "cell_phone", vehicle.driverPhone));
        }
    }

    private static JsonArray position(double latitude, double longitude) {
        JsonArray position = new JsonArray();
        position.add(longitude);
        position.add(latitude);
        return position;
    }

    /**
     * @return the reservation, when it is the signed-in rider's
     * @throws HttpError 404 otherwise
     */
    private static ReservationState.Reservation own(StubServer.Request request, int id) {
        State.Rider rider = request.rider();
        ReservationState.Reservation reservation = reservations(request).reservation(id);
        if (reservation == null || reservation.userId != rider.id) {
            throw new HttpError(404, "No reservation " + id);
        }
        return reservation;
    }

    private static ReservationState reservations(StubServer.Request request) {
        return request.state().area(ReservationState.class);
    }

    /** The agency's wall-clock time now. */
    static LocalDateTime now(State state) {
        return LocalDateTime.now(ZoneId.of(state.agency(State.AGENCY).timeZone));
    }

    private static LocalDateTime time(String text) {
        if (text == null) {
            return null;
        }
        try {
            return LocalDateTime.parse(text, TIME);
        } catch (DateTimeParseException e) {
            throw new HttpError(400, "Times are yyyy-MM-dd'T'HH:mm:ss'Z': " + text);
        }
    }
}
