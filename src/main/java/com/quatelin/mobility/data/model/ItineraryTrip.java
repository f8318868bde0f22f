package com.quatelin.mobility.data.model;

import com.quatelin.mobility.data.model.geojson.GeoJsonPathLocation;

import org.joda.time.DateTime;

/**
 * One leg of an itinerary as the itinerary views draw it: how it is travelled, where it starts
 * and ends, when, and how far.
 */
public interface ItineraryTrip {

    GeoJsonPathLocation getPath();

    String getAgencyName();

    String getTravelMode();

    String getHeadSign();

    String getInstructions();

    String getRouteShortName();

    String getLineName();

    String getColor();

    Integer getNumStops();

    DateTime getDepartDateTime();

    DateTime getArriveDateTime();

    String getOriginName();

    String getDestName();

    Integer getDistanceInMeters();

    Integer getDurationInSeconds();

    /**
     * The distance in the units of the rider's locale, ready to show.
     */
    String getLocaleDistance();
}
