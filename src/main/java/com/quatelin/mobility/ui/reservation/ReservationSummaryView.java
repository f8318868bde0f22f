/*
 * Defines the contract between the reservation-summary screen and ReservationSummaryPresenter,
 * which calls one of the two result callbacks.
 */
package com.quatelin.mobility.ui.reservation;

import com.quatelin.mobility.data.model.reservation.ReservationSummary;
import com.quatelin.mobility.ui.base.MvpNavView;

import java.util.List;

public interface ReservationSummaryView extends MvpNavView {
    void getReservationSummaries(int numberResults, int pageNumber);
    /**
     * pageNumber echoes the page that was requested.
     */
    void getReservationSummariesSuccess(List<ReservationSummary> reservationSummaries, int pageNumber);
    void getReservationSummariesFailure();
}
