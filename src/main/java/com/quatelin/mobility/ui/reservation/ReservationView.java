/*
 * Defines the callbacks the reservation flow's view exposes: most operations have a request method
 * paired with success and failure callbacks. It covers hub lookup, creating, updating, fetching,
 * status checks, cancelling and local loading of reservations, plus payment actions. The constants
 * name kinds of trip section.
 */
package com.quatelin.mobility.ui.reservation;

import com.google.gson.JsonElement;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.data.model.geojson.GeoJsonObject;
import com.quatelin.mobility.data.model.reservation.PaymentAction;
import com.quatelin.mobility.data.model.reservation.Reservation;
import com.quatelin.mobility.ui.base.MvpView;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

public interface ReservationView extends MvpView {
    /**
     * Trip section type names, given as lowercase string values.
     */
    String TRIP_SECTION_TRANSIT = "transit";
    String TRIP_SECTION_PARA = "para";
    String TRIP_SECTION_DRIVING = "driving";
    String TRIP_SECTION_WALKING = "walking";


    /** Get the nearest hub. */
    void getNearestHub(Integer serviceId, GeoJsonObject line);
    /**
     * The serviceId is echoed back so the caller can match the result to the request that asked
     * for it.
     */
    void getNearestHubSuccess(Stop stop, Integer serviceId);
    void getNearestHubFailure(Integer serviceId);

    /** Create the reservation */
    void createReservation(Double pickupLatitude, Double pickupLongitude, String pickupName,
                           Double destinationLatitude, Double destinationLongitude, String destinationName,
                           List<Passenger> passengers, Map<Fare, Integer> associatedFares, Map<String, String> associatedFields,
                           String pickupTime, Integer serviceId);
    /**
     * Receives the raw JSON response rather than a parsed Reservation, along with the service it
     * was created for.
     */
    void createReservationSuccess(JsonElement reservationResponse, Integer serviceId);
    void createReservationFailure();
    /**
     * This overload identifies which service's create request failed.
     */
    void createReservationFailure(Integer serviceId);

    /** Update the reservation */
    void updateReservation(Integer reservationId, String paymentType);
    /**
     * Receives the raw Retrofit response, so the implementation reads any status or body itself.
     */
    void updateReservationSuccess(Response<?> response);
    void updateReservationFailure();

    /** Get payment actions */
    void getPaymentActions();
    void getPaymentActionsSuccess(List<PaymentAction> paymentActions);
    void getPaymentActionFailure();

    /** Get single reservation */
    void getReservation(Integer reservationId);
    void getReservationSuccess(Reservation reservation);
    /**
     * Carries the id that failed, so the caller can retry or report that reservation.
     */
    void getReservationFailure(Integer reservationId);

    /** Get the reservation state for a trip */
    void checkReservationStatus(Integer reservationId);
    void checkReservationStatusSuccess();
    void checkReservationStatusFailure();
    /**
     * Delivers the state as a plain string, unlike checkReservationStatusSuccess, which carries no
     * value.
     */
    void getReservationStatusSuccess(String state);
    void getReservationStatusFailure();

    /**
     * No request method is declared for cancelling; only the outcome callbacks are part of this
     * view.
     */
    void cancelReservationSuccess();
    void cancelReservationFailure();

    /** Fetch the reservation from local storage. */
    void getLocalReservationSuccess(Reservation reservation);
    void getLocalReservationFailure();

    /** Update the payment action. */
    void updatePaymentAction(Reservation reservation, String paymentActionName);
    /**
     * Both outcomes receive the combined result: true on success, false on failure.
     */
    void updatePaymentActionSuccess(boolean paymentActionUpdated);
    void updatePaymentActionFailure(boolean paymentActionUpdated);

    /**
     * Generic outcome callbacks with no payload, separate from the per-operation ones above.
     */
    void reservationSuccess();
    void reservationFailure();

}
