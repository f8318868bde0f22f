/*
 * Stands in for the backend's reservation store and trip scheduler: on-demand reservations, their
 * seats and trips, the vehicles that serve them, and the socket.io room where the scheduler
 * reports its answer.
 */
package com.quatelin.stubserver;

import io.socket.socketio.server.SocketIoNamespace;

import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The reservation area's state. Times are wall-clock times in the agency's time zone. A
 * reservation is made with status "success" (bookable) or "failure" (with an error); the rider's
 * confirmation asks the scheduler, whose answer (see {@link #setSchedulerAnswer}) sets the
 * scheduling status and comes over socket.io. Trip statuses are the rider item ones: "reserved",
 * "scheduled", "on the way", "arrived", "in progress", "completed", "cancelled".
 */
public final class ReservationState {

    /** The scheduler accepts every confirmed booking (the default). */
    public static final String ANSWER_SCHEDULE = "schedule";
    /** The scheduler turns every confirmed booking down. */
    public static final String ANSWER_DENY = "deny";
    /** The scheduler never answers. */
    public static final String ANSWER_NONE = "none";

    /** A seat of a reservation; the price is in cents. */
    public static final class Seat {
        public int id;
        public boolean rider;
        public String fareType;
        public int price;
        /** The payment action the app chose for the seat, null until then. */
        public Integer paymentActionId;
    }

    /** An on-demand reservation of one trip. */
    public static final class Reservation {
        public int id;
        public int itineraryId;
        public int journeyId;
        public int userId;
        public int serviceId;
        public int passengers;
        /** "success" when the trip can be booked, else "failure" with {@link #error}. */
        public String status;
        public String error;
        public List<Integer> zoneIds = new ArrayList<>();
        public boolean bookingConfirmed;
        /** "pending" until the scheduler answers "success" or "failure". */
        public String schedulingStatus = "pending";
        public String tripStatus = "reserved";
        public String paymentType;
        public String paymentStatus;
        public String comments;
        public double originLatitude;
        public double originLongitude;
        public String originAddress;
        public double destinationLatitude;
        public double destinationLongitude;
        public String destinationAddress;
        public LocalDateTime pickup;
        public LocalDateTime dropoff;
        public int distanceMetres;
        public List<Seat> seats = new ArrayList<>();
        public Integer vehicleId;
        /** When the rider cancelled (as the app sent it), null while not cancelled. */
        public String cancelledAt;
    }

    /** A vehicle with its driver and latest position. */
    public static final class Vehicle {
        public int id;
        public String registration;
        public String make;
        public String model;
        public String color;
        public String driverName;
        public String driverPhone;
        public double latitude;
        public double longitude;
    }

    /** Road distance over straight-line distance, and the van's average speed in m/s. */
    private static final double ROAD_FACTOR = 1.3;
    private static final double SPEED = 8.3;
    private static final int BOARDING_SECONDS = 120;

    private int mNextId = 7001;
    private String mSchedulerAnswer = ANSWER_SCHEDULE;
    private final Map<Integer, Reservation> mReservations = new LinkedHashMap<>();
    private final Map<Integer, Vehicle> mVehicles = new LinkedHashMap<>();
    private SocketIoNamespace mSockets;

    public ReservationState() {
        Vehicle van = addVehicle(7, "RVT-107", "Ford", "Transit", 38.0295, -78.4768);
        van.color = "White";
        van.driverName = "Dana";
        van.driverPhone = "+1-434-555-0107";
    }

    /**
     * Makes a reservation of one trip as the reservation service does: the trip is driven by road
     * (straight line x 1.3 at 30 km/h, plus two minutes to board) from the pickup time; one seat
     * per fare type given, the first the rider's. The reservation gets status "failure" and the
     * reason when the service does not run then, the pickup is outside its booking window, it
     * takes fewer people, or a zone of the service does not hold the pickup or the drop-off.
     *
     * @param pickup the pickup time, on the agency's wall clock
     */
    public synchronized Reservation reserve(State state, int userId, int serviceId,
                                            double originLatitude, double originLongitude, String originAddress,
                                            double destinationLatitude, double destinationLongitude,
                                            String destinationAddress, LocalDateTime pickup, List<String> fareTypes) {
        TravelState travel = state.area(TravelState.class);
        TravelState.Service service = travel.service(serviceId);
        Reservation reservation = new Reservation();
        reservation.id = mNextId++;
        reservation.itineraryId = mNextId++;
        reservation.journeyId = mNextId++;
        reservation.userId = userId;
        reservation.serviceId = serviceId;
        reservation.passengers = fareTypes.size();
        reservation.originLatitude = originLatitude;
        reservation.originLongitude = originLongitude;
        reservation.originAddress = originAddress;
        reservation.destinationLatitude = destinationLatitude;
        reservation.destinationLongitude = destinationLongitude;
        reservation.destinationAddress = destinationAddress;
        reservation.distanceMetres = (int) Math.round(ROAD_FACTOR
                * TravelRoutes.metres(originLatitude, originLongitude, destinationLatitude, destinationLongitude));
        reservation.pickup = pickup;
        reservation.dropoff = pickup.plusSeconds(BOARDING_SECONDS + Math.round(reservation.distanceMetres / SPEED));
        for (TravelState.Zone zone : travel.zonesAt(originLatitude, originLongitude)) {
            reservation.zoneIds.add(zone.id);
        }
        for (String fareType : fareTypes) {
            Seat seat = new Seat();
            seat.id = mNextId++;
            seat.rider = reservation.seats.isEmpty();
            seat.fareType = fareType;
            seat.price = travel.fare(fareType).price;
            reservation.seats.add(seat);
        }
        reservation.error = refusal(travel, service, reservation, ReservationRoutes.now(state));
        reservation.status = reservation.error == null ? "success" : "failure";
        mReservations.put(reservation.id, reservation);
        return reservation;
    }

    /**
     * @return why the service cannot take the trip, or null when it can
     */
    private static String refusal(TravelState travel, TravelState.Service service, Reservation reservation,
                                  LocalDateTime now) {
        if (service == null) {
            return "No such service.";
        }
        Integer min = service.intRule(TravelState.RULE_MIN_PICKUP_SECONDS);
        Integer max = service.intRule(TravelState.RULE_MAX_PICKUP_SECONDS);
        Integer people = service.intRule(TravelState.RULE_MAX_PEOPLE);
        if (!service.operatesAt(reservation.pickup)) {
            return service.name + " does not run at the requested time.";
        }
        // A minute of leeway, as the app allows for the time the rider takes.
        if ((min != null && reservation.pickup.isBefore(now.plusSeconds(min).minusMinutes(1)))
                || (max != null && reservation.pickup.isAfter(now.plusSeconds(max)))) {
            return "The requested time is outside the booking window.";
        }
        if (people != null && reservation.passengers > people) {
            return service.name + " takes at most " + people + " people per booking.";
        }
        if (!travel.serves(service, reservation.originLatitude, reservation.originLongitude)) {
            return "The pickup is outside the service area.";
        }
        if (!travel.serves(service, reservation.destinationLatitude, reservation.destinationLongitude)) {
            return "The drop-off is outside the service area.";
        }
        return null;
    }

    /**
     * The rider confirms a bookable reservation; the scheduler answers as set (see
     * {@link #setSchedulerAnswer}): it schedules the trip on a vehicle, or turns it down.
     *
     * @param paymentType "Cash", "Card", or null/empty when the agency takes no payment
     * @return true when the scheduler answered
     */
    public synchronized boolean confirm(Reservation reservation, String paymentType, String comments) {
        reservation.bookingConfirmed = true;
        if (paymentType != null && !paymentType.isEmpty()) {
            reservation.paymentType = paymentType;
            reservation.paymentStatus = "not_initiated";
        }
        reservation.comments = comments;
        if (ANSWER_SCHEDULE.equals(mSchedulerAnswer)) {
            reservation.schedulingStatus = "success";
            reservation.tripStatus = "scheduled";
            reservation.vehicleId = mVehicles.isEmpty() ? null : mVehicles.keySet().iterator().next();
        } else if (ANSWER_DENY.equals(mSchedulerAnswer)) {
            reservation.schedulingStatus = "failure";
            reservation.tripStatus = "denial";
        }
        return !ANSWER_NONE.equals(mSchedulerAnswer);
    }

    /**
     * Books a trip on the curb-to-curb service for one rider as the app does (reserve, then
     * confirm without payment).
     *
     * @return the reservation; its status tells whether it could be made
     */
    public Reservation book(State state, int userId, double originLatitude, double originLongitude,
                            String originAddress, double destinationLatitude, double destinationLongitude,
                            String destinationAddress, LocalDateTime pickup) {
        Reservation reservation = reserve(state, userId, TravelState.SERVICE_ON_DEMAND, originLatitude,
                originLongitude, originAddress, destinationLatitude, destinationLongitude, destinationAddress,
                pickup, Collections.singletonList("full_fare"));
        if ("success".equals(reservation.status)) {
            confirm(reservation, null, null);
        }
        return reservation;
    }

    public synchronized Reservation reservation(int id) {
        return mReservations.get(id);
    }

    public synchronized Reservation reservationByItinerary(int itineraryId) {
        for (Reservation reservation : mReservations.values()) {
            if (reservation.itineraryId == itineraryId) {
                return reservation;
            }
        }
        return null;
    }

    /**
     * @return the rider's reservations, oldest first
     */
    public synchronized List<Reservation> reservations(int userId) {
        List<Reservation> reservations = new ArrayList<>();
        for (Reservation reservation : mReservations.values()) {
            if (reservation.userId == userId) {
                reservations.add(reservation);
            }
        }
        return reservations;
    }

    /**
     * @return the seat with this id, or null
     */
    public synchronized Seat seat(Reservation reservation, int seatId) {
        for (Seat seat : reservation.seats) {
            if (seat.id == seatId) {
                return seat;
            }
        }
        return null;
    }

    /**
     * Sets how the scheduler answers confirmations from now on: {@link #ANSWER_SCHEDULE},
     * {@link #ANSWER_DENY} or {@link #ANSWER_NONE}.
     */
    public synchronized void setSchedulerAnswer(String answer) {
        mSchedulerAnswer = answer;
    }

    public synchronized Vehicle addVehicle(int id, String registration, String make, String model,
                                           double latitude, double longitude) {
        Vehicle vehicle = new Vehicle();
        vehicle.id = id;
        vehicle.registration = registration;
        vehicle.make = make;
        vehicle.model = model;
        vehicle.latitude = latitude;
        vehicle.longitude = longitude;
        mVehicles.put(id, vehicle);
        return vehicle;
    }

    public synchronized Vehicle vehicle(int id) {
        return mVehicles.get(id);
    }

    public synchronized void moveVehicle(int id, double latitude, double longitude) {
        Vehicle vehicle = mVehicles.get(id);
        vehicle.latitude = latitude;
        vehicle.longitude = longitude;
    }

    /**
     * Puts a scheduled trip on the road: its vehicle is on the way to the pickup.
     */
    public synchronized void dispatch(Reservation reservation) {
        if (reservation.vehicleId == null) {
            reservation.vehicleId = mVehicles.keySet().iterator().next();
        }
        reservation.tripStatus = "on the way";
    }

    synchronized void setSockets(SocketIoNamespace sockets) {
        mSockets = sockets;
    }

    /**
     * Tells the rider's app, in the socket.io room of the rider (agency abbreviation followed by
     * the user id), how the scheduler answered: event "reservation",
     * {"reservation_id", "scheduling_status"}.
     */
    void announce(String room, Reservation reservation) {
        SocketIoNamespace sockets;
        synchronized (this) {
            sockets = mSockets;
        }
        if (sockets != null) {
            try {
                JSONObject event = new JSONObject();
                event.put("reservation_id", reservation.id);
                event.put("scheduling_status", reservation.schedulingStatus);
                sockets.broadcast(room, "reservation", event);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
