/*
 * Stands in for the paratransit scheduling system's data: the mobility types, each paratransit
 * customer's record (saved addresses, mobility type, service, attendants) and the journeys booked.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The paratransit area's state, reached with {@code state.area(ParaState.class)} and keyed by the
 * customer's RM id. Customer 501 (the one {@link State} seeds) starts with three saved addresses;
 * any other customer starts with none, travelling "AMB" on service 1 with no attendant.
 */
public final class ParaState {

    /** A mobility type; the business rules name the attendants' and guests' defaults by type. */
    public static final class MobilityType {
        public int id;
        public String type;
    }

    /** A saved address, with the members the app reads. */
    public static final class Address {
        public int addressId;
        public String label;
        public String address;
        public String city;
        public String state;
        public String zip;
        public double latitude;
        public double longitude;
    }

    /** One customer's record. */
    public static final class Customer {
        public final List<Address> addresses = new ArrayList<>();
        public int mobilityTypeId = 1;
        public int serviceId = 1;
        public int attendantCount;
    }

    /** A booked journey: the order id given, the booking user and the journey as sent. */
    public static final class Booking {
        public int orderId;
        public int userId;
        public int rmid;
        public JsonObject journey;
    }

    private final List<MobilityType> mMobilityTypes = new ArrayList<>();
    private final Map<Integer, Customer> mCustomers = new HashMap<>();
    private final List<Booking> mBookings = new ArrayList<>();
    private int mNextId = 7000;

    public ParaState() {
        addMobilityType(1, "AMB");
        addMobilityType(2, "WHEELCHAIR");
        addMobilityType(3, "SCOOTER");
        Customer seeded = customer(501);
        seeded.mobilityTypeId = 2;
        seeded.attendantCount = 1;
        addAddress(501, "Home", "401 Park St", "Charlottesville", "22902", 38.0365, -78.4801);
        addAddress(501, "Clinic", "1215 Lee St", "Charlottesville", "22903", 38.0316, -78.4996);
        addAddress(501, "Library", "201 E Market St", "Charlottesville", "22902", 38.0311, -78.4794);
    }

    public synchronized MobilityType addMobilityType(int id, String type) {
        MobilityType mobilityType = new MobilityType();
        mobilityType.id = id;
        mobilityType.type = type;
        mMobilityTypes.add(mobilityType);
        return mobilityType;
    }

    public synchronized List<MobilityType> mobilityTypes() {
        return new ArrayList<>(mMobilityTypes);
    }

    /**
     * @return the customer's record (live), made with the defaults on first use
     */
    public synchronized Customer customer(int rmid) {
        return mCustomers.computeIfAbsent(rmid, id -> new Customer());
    }

    /**
     * Saves an address in Virginia for the customer.
     */
    public synchronized Address addAddress(int rmid, String label, String street, String city, String zip,
                                           double latitude, double longitude) {
        Address address = new Address();
        address.addressId = mNextId++;
        address.label = label;
        address.address = street;
        address.city = city;
        address.state = "VA";
        address.zip = zip;
        address.latitude = latitude;
        address.longitude = longitude;
        customer(rmid).addresses.add(address);
        return address;
    }

    synchronized Booking book(int userId, int rmid, JsonObject journey) {
        Booking booking = new Booking();
        booking.orderId = mNextId++;
        booking.userId = userId;
        booking.rmid = rmid;
        booking.journey = journey;
        mBookings.add(booking);
        return booking;
    }

    /**
     * @return the journeys booked for the customer, oldest first
     */
    public synchronized List<Booking> bookings(int rmid) {
        List<Booking> bookings = new ArrayList<>();
        for (Booking booking : mBookings) {
            if (booking.rmid == rmid) {
                bookings.add(booking);
            }
        }
        return bookings;
    }
}
