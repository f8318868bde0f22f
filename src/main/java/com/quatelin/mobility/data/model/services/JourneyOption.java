package com.quatelin.mobility.data.model.services;

import com.quatelin.mobility.data.model.reservation.Reservation;

/**
 * One journey option offered to the rider: a service and the reservation made with it. The
 * reservation stays null while the option is still waiting for one.
 */
public class JourneyOption {

    private Integer mServiceId;

    private String mServiceName;

    private Reservation mReservation;

    public Integer getServiceId() {
        return mServiceId;
    }

    public void setServiceId(Integer serviceId) {
        mServiceId = serviceId;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    public Reservation getReservation() {
        return mReservation;
    }

    public void setReservation(Reservation reservation) {
        mReservation = reservation;
    }
}
