/*
 * Declares getter and setter pairs for a stored booking journey: an id, attendant and guest
 * counts, customer, attendant and guest mobility ids, a service id and its steps.
 */
package io.realm;

import com.quatelin.mobility.data.model.journey.JourneyStep;

public interface com_quatelin_mobility_data_model_parabooking_JourneyRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * Counts and ids are boxed Integer, so each may be null.
     */
    public Integer realmGet$attendantCount();
    public void realmSet$attendantCount(Integer value);
    public Integer realmGet$guestCount();
    public void realmSet$guestCount(Integer value);
    public Integer realmGet$custId();
    public void realmSet$custId(Integer value);
    public Integer realmGet$custMobId();
    public void realmSet$custMobId(Integer value);
    public Integer realmGet$attendMobId();
    public void realmSet$attendMobId(Integer value);
    public Integer realmGet$guestMobId();
    public void realmSet$guestMobId(Integer value);
    public Integer realmGet$serviceId();
    public void realmSet$serviceId(Integer value);
    /**
     * Steps are a to-many link to JourneyStep objects, held in list order by the RealmList.
     */
    public RealmList<JourneyStep> realmGet$steps();
    public void realmSet$steps(RealmList<JourneyStep> value);
}
