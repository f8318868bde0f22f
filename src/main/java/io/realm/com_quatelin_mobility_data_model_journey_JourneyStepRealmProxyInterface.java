/*
 * Declares paired realmGet$/realmSet$ accessors for each stored field of a journey step, so reads
 * and writes of those fields can go through one interface. Each getter has a matching setter of
 * the same type.
 */
package io.realm;

import com.quatelin.mobility.data.model.journey.LocationDetails;
import com.quatelin.mobility.data.model.journey.WalkDetails;

public interface com_quatelin_mobility_data_model_journey_JourneyStepRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$headSign();
    public void realmSet$headSign(String value);
    public String realmGet$travelMode();
    public void realmSet$travelMode(String value);
    public String realmGet$instructions();
    public void realmSet$instructions(String value);
    public String realmGet$routeShortName();
    public void realmSet$routeShortName(String value);
    public String realmGet$lineName();
    public void realmSet$lineName(String value);
    public String realmGet$polyline();
    public void realmSet$polyline(String value);
    /**
     * Walk details are a to-many link, held as a RealmList of WalkDetails objects.
     */
    public RealmList<WalkDetails> realmGet$walkDetails();
    public void realmSet$walkDetails(RealmList<WalkDetails> value);
    public String realmGet$mColor();
    public void realmSet$mColor(String value);
    public String realmGet$departTime();
    public void realmSet$departTime(String value);
    public String realmGet$arrivalTime();
    public void realmSet$arrivalTime(String value);
    /**
     * Distance, duration and stop count use boxed Integer, so null is possible and differs from
     * zero.
     */
    public Integer realmGet$distanceInMeters();
    public void realmSet$distanceInMeters(Integer value);
    public Integer realmGet$durationInSeconds();
    public void realmSet$durationInSeconds(Integer value);
    public Integer realmGet$numStops();
    public void realmSet$numStops(Integer value);
    /**
     * Pick-up and drop-off are single links to LocationDetails objects, and either reference may
     * be null.
     */
    public LocationDetails realmGet$pickUp();
    public void realmSet$pickUp(LocationDetails value);
    public LocationDetails realmGet$dropOff();
    public void realmSet$dropOff(LocationDetails value);
}
