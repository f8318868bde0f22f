package com.quatelin.mobility.data.model;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * A passenger on a trip being booked, with the mobility aids they travel with. Only the main
 * passenger has a name.
 */
@Parcel
public class Passenger {

    String mName;

    List<MobilityAid> mMobilityAids = new ArrayList<>();

    /**
     * A companion passenger, who has no name.
     */
    public Passenger() {
    }

    public Passenger(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * The passenger's own list, so aids added to it stay with the passenger.
     */
    public List<MobilityAid> getMobilityAids() {
        return mMobilityAids;
    }

    public void setMobilityAids(List<MobilityAid> mobilityAids) {
        mMobilityAids = mobilityAids;
    }
}
