/*
 * Stands in for the backend's on-demand travel data: the agency's services (operating periods,
 * service zones, hubs, rules), stops, fares and trip attributes, held in memory.
 */
package com.quatelin.stubserver;

import com.google.gson.JsonArray;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The travel area's state, seeded with a town ("Riverton", around 38.030, -78.480, where the places
 * of the app's Places stand-in are): one zone, a curb-to-curb service and a curb-to-hub service
 * running all week, hubs, fares and mobility aids. Records are live; a test may change them.
 */
public final class TravelState {

    /** The default service: curb to curb inside the Riverton zone. */
    public static final int SERVICE_ON_DEMAND = 1;
    /** Curb to the Riverton hubs. */
    public static final int SERVICE_HUB_CONNECTOR = 2;
    public static final int ZONE_RIVERTON = 11;

    public static final String RULE_SERVICE_MODELS = "SERVICE-MODELS";
    public static final String RULE_MAX_PEOPLE = "MAX-NUMBER-PEOPLE";
    public static final String RULE_MIN_PICKUP_SECONDS = "MIN-BOOK-PICKUP-PERIOD";
    public static final String RULE_MAX_PICKUP_SECONDS = "MAX-BOOK-PICKUP-PERIOD";
    public static final String RULE_MAX_WALK_METERS = "MAX-WALK-DOOR-METERS";

    /**
     * A weekly period a service runs in: days are 0 (Monday) to 6 (Sunday), times "HH:mm:ss" in
     * the agency's time zone; an end before the start runs past midnight.
     */
    public static final class OperatingPeriod {
        public List<Integer> days;
        public String start;
        public String end;

        public OperatingPeriod(List<Integer> days, String start, String end) {
            this.days = days;
            this.start = start;
            this.end = end;
        }

        /** True when the time (agency wall clock) falls in the period, both ends included. */
        boolean covers(LocalDateTime time) {
            LocalTime from = LocalTime.parse(start);
            LocalTime to = LocalTime.parse(end);
            int day = time.getDayOfWeek().getValue() - 1;
            LocalTime clock = time.toLocalTime();
            if (!to.isBefore(from)) {
                return days.contains(day) && !clock.isBefore(from) && !clock.isAfter(to);
            }
            int dayBefore = time.getDayOfWeek().minus(1).getValue() - 1;
            return (days.contains(day) && !clock.isBefore(from)) || (days.contains(dayBefore) && !clock.isAfter(to));
        }
    }

    /** A bookable service; rules map a rule name to its value as text. */
    public static final class Service {
        public int id;
        public String name;
        public List<OperatingPeriod> periods = new ArrayList<>();
        public List<Integer> zoneIds = new ArrayList<>();
        public List<String> hubIds = new ArrayList<>();
        public Map<String, String> rules = new LinkedHashMap<>();

        public Integer intRule(String name) {
            String value = rules.get(name);
            return value == null ? null : Integer.valueOf(value.trim());
        }

        /** True when some operating period covers the time. */
        public boolean operatesAt(LocalDateTime time) {
            for (OperatingPeriod period : periods) {
                if (period.covers(time)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A service zone: a ring of [longitude, latitude] points (closed or not). */
    public static final class Zone {
        public int id;
        public String name;
        public List<double[]> ring = new ArrayList<>();

        /** Point in polygon by ray casting. */
        public boolean contains(double latitude, double longitude) {
            boolean inside = false;
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                double[] a = ring.get(i);
                double[] b = ring.get(j);
                if ((a[1] > latitude) != (b[1] > latitude)
                        && longitude < (b[0] - a[0]) * (latitude - a[1]) / (b[1] - a[1]) + a[0]) {
                    inside = !inside;
                }
            }
            return inside;
        }

        /** The ring as GeoJSON coordinates, closed. */
        JsonArray coordinates() {
            JsonArray points = new JsonArray();
            List<double[]> closed = new ArrayList<>(ring);
            if (!Arrays.equals(ring.get(0), ring.get(ring.size() - 1))) {
                closed.add(ring.get(0));
            }
            for (double[] point : closed) {
                JsonArray position = new JsonArray();
                position.add(point[0]);
                position.add(point[1]);
                points.add(position);
            }
            return points;
        }
    }

    /** A GTFS stop; hubs are where curb-to-hub services stop. */
    public static final class Stop {
        public String stopId;
        public String code;
        public String name;
        public String description;
        public double latitude;
        public double longitude;
        public boolean hub;
    }

    /** A fare; the price is in cents. */
    public static final class Fare {
        public long id;
        public String fareType;
        public int price;
    }

    private final Map<Integer, Service> mServices = new LinkedHashMap<>();
    private final Map<Integer, Zone> mZones = new LinkedHashMap<>();
    private final Map<String, Stop> mStops = new LinkedHashMap<>();
    private final List<Fare> mFares = new ArrayList<>();
    private final Map<Integer, String> mAttributes = new LinkedHashMap<>();
    /** Attribute names by seat id ("<itinerary>_seat_<n>"), as the app last set them. */
    private final Map<String, List<String>> mSeatAttributes = new LinkedHashMap<>();

    public TravelState() {
        Zone zone = addZone(ZONE_RIVERTON, "Riverton");
        zone.ring.addAll(Arrays.asList(new double[]{-78.505, 38.016}, new double[]{-78.458, 38.016},
                new double[]{-78.455, 38.040}, new double[]{-78.470, 38.049}, new double[]{-78.505, 38.048}));
        addStop("RTC", "101", "Riverton Transit Center", "615 Water St", 38.0295, -78.4768, true);
        addStop("UST", "102", "Union Station", "810 Main St", 38.0331, -78.4921, true);
        addStop("MKT", "201", "Market St & 2nd St", "Market St at 2nd St", 38.0309, -78.4801, false);
        List<Integer> week = Arrays.asList(0, 1, 2, 3, 4, 5, 6);
        Service onDemand = addService(SERVICE_ON_DEMAND, "Riverton On Demand", "CURB_2_CURB");
        onDemand.periods.add(new OperatingPeriod(week, "00:00:00", "23:59:59"));
        onDemand.zoneIds.add(ZONE_RIVERTON);
        Service connector = addService(SERVICE_HUB_CONNECTOR, "Riverton Hub Connector", "CURB_2_HUB");
        connector.periods.add(new OperatingPeriod(week, "00:00:00", "23:59:59"));
        connector.zoneIds.add(ZONE_RIVERTON);
        connector.hubIds.addAll(Arrays.asList("RTC", "UST"));
        addFare(1, "full_fare", 350);
        addFare(2, "reduced_fare", 175);
        mAttributes.put(1, "wheelchair");
        mAttributes.put(2, "service animal");
        mAttributes.put(3, "walker");
    }

    /**
     * Adds a service with the given model, four people at most, booking from 15 minutes to 7 days
     * ahead, and no operating period, zone or hub yet.
     */
    public synchronized Service addService(int id, String name, String serviceModel) {
        Service service = new Service();
        service.id = id;
        service.name = name;
        service.rules.put(RULE_SERVICE_MODELS, serviceModel);
        service.rules.put(RULE_MAX_PEOPLE, "4");
        service.rules.put(RULE_MIN_PICKUP_SECONDS, "900");
        service.rules.put(RULE_MAX_PICKUP_SECONDS, "604800");
        service.rules.put(RULE_MAX_WALK_METERS, "150");
        mServices.put(id, service);
        return service;
    }

    public synchronized Service service(int id) {
        return mServices.get(id);
    }

    public synchronized List<Service> services() {
        return new ArrayList<>(mServices.values());
    }

    public synchronized void removeService(int id) {
        mServices.remove(id);
    }

    public synchronized Zone addZone(int id, String name) {
        Zone zone = new Zone();
        zone.id = id;
        zone.name = name;
        mZones.put(id, zone);
        return zone;
    }

    public synchronized Zone zone(int id) {
        return mZones.get(id);
    }

    public synchronized List<Zone> zones() {
        return new ArrayList<>(mZones.values());
    }

    /**
     * @return the zones holding the point, in id order
     */
    public synchronized List<Zone> zonesAt(double latitude, double longitude) {
        List<Zone> zones = new ArrayList<>();
        for (Zone zone : mZones.values()) {
            if (zone.contains(latitude, longitude)) {
                zones.add(zone);
            }
        }
        return zones;
    }

    /**
     * @return true when one of the service's zones holds the point
     */
    public synchronized boolean serves(Service service, double latitude, double longitude) {
        for (int zoneId : service.zoneIds) {
            Zone zone = mZones.get(zoneId);
            if (zone != null && zone.contains(latitude, longitude)) {
                return true;
            }
        }
        return false;
    }

    public synchronized Stop addStop(String stopId, String code, String name, String description,
                                     double latitude, double longitude, boolean hub) {
        Stop stop = new Stop();
        stop.stopId = stopId;
        stop.code = code;
        stop.name = name;
        stop.description = description;
        stop.latitude = latitude;
        stop.longitude = longitude;
        stop.hub = hub;
        mStops.put(stopId, stop);
        return stop;
    }

    public synchronized Stop stop(String stopId) {
        return mStops.get(stopId);
    }

    public synchronized List<Stop> stops() {
        return new ArrayList<>(mStops.values());
    }

    public synchronized Fare addFare(long id, String fareType, int price) {
        Fare fare = new Fare();
        fare.id = id;
        fare.fareType = fareType;
        fare.price = price;
        mFares.add(fare);
        return fare;
    }

    public synchronized List<Fare> fares() {
        return new ArrayList<>(mFares);
    }

    /**
     * @return the fare of this type, or null
     */
    public synchronized Fare fare(String fareType) {
        for (Fare fare : mFares) {
            if (fare.fareType.equals(fareType)) {
                return fare;
            }
        }
        return null;
    }

    /**
     * @return the mobility aids riders can travel with, name by id
     */
    public synchronized Map<Integer, String> attributes() {
        return new LinkedHashMap<>(mAttributes);
    }

    synchronized void setSeatAttributes(String seatId, List<String> attributes) {
        mSeatAttributes.put(seatId, new ArrayList<>(attributes));
    }

    /**
     * @return the attribute names the app set on the seat ("<itinerary id>_seat_<n>", from 1), or
     * null when it set none
     */
    public synchronized List<String> seatAttributes(String seatId) {
        return mSeatAttributes.get(seatId);
    }
}
