/*
 * Stands in for the data behind the bus stop feature server and the agency's real-time arrivals
 * (next bus) service: the stops with their geofences and the runs expected at each.
 */
package com.quatelin.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The bus stops (number, place, routes, position, geofence radius) and the arrivals expected at
 * them. A test seeds it through {@code state.area(NearbyState.class)}.
 */
public final class NearbyState {

    /**
     * A stop; {@code routes} is comma-separated, e.g. "1, 12".
     */
    public static final class Stop {
        public int number;
        public String location;
        public String routes;
        public double latitude;
        public double longitude;
        public double fenceMeters;
    }

    /**
     * A run of a route expected at a stop, at {@code arrivalMillis} (epoch milliseconds).
     */
    public static final class Arrival {
        public String route;
        public String sign;
        public String spokenSign;
        public long arrivalMillis;
    }

    private final Map<Integer, Stop> mStops = new LinkedHashMap<>();
    private final Map<Integer, List<Arrival>> mArrivals = new LinkedHashMap<>();

    public synchronized Stop addStop(int number, String location, String routes, double latitude, double longitude,
                                     double fenceMeters) {
        Stop stop = new Stop();
        stop.number = number;
        stop.location = location;
        stop.routes = routes;
        stop.latitude = latitude;
        stop.longitude = longitude;
        stop.fenceMeters = fenceMeters;
        mStops.put(number, stop);
        mArrivals.put(number, new ArrayList<>());
        return stop;
    }

    /**
     * Adds a run expected at the stop in the given number of minutes from now.
     */
    public synchronized void addArrival(int stop, String route, String sign, String spokenSign, int inMinutes) {
        Arrival arrival = new Arrival();
        arrival.route = route;
        arrival.sign = sign;
        arrival.spokenSign = spokenSign;
        arrival.arrivalMillis = System.currentTimeMillis() + inMinutes * 60_000L;
        mArrivals.get(stop).add(arrival);
    }

    synchronized List<Stop> stops() {
        return new ArrayList<>(mStops.values());
    }

    /**
     * @return the arrivals at the stop, null when there is no such stop
     */
    synchronized List<Arrival> arrivals(int stop) {
        List<Arrival> arrivals = mArrivals.get(stop);
        return arrivals == null ? null : new ArrayList<>(arrivals);
    }
}
