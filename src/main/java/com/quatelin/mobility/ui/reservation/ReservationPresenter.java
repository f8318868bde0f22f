/*
 * Presenter that serves a reservation screen through the REST service and a Socket.IO channel,
 * reporting each outcome to the attached view. Fetched reservations are cached as Gson JSON in
 * shared preferences and can be read back offline. Confirming a reservation is a two-step flow:
 * updateReservation connects the socket and joins a per-user room, and only when the server
 * acknowledges the join does updateReservationRest send the REST update. The scheduling result
 * then arrives as a socket event. Payment actions are applied one seat at a time by a chain of
 * callbacks that shares one result flag, and new reservations carry GeoJSON points in SRID 4326.
 */
package com.quatelin.mobility.ui.reservation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatelin.location.service.RmCurrentLocation;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.data.model.MobilityAid;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.RmPlace;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.data.model.attribute.AttributeRelationsCreate;
import com.quatelin.mobility.data.model.attribute.AttributeRelationship;
import com.quatelin.mobility.data.model.geojson.GeoJsonCancelObject;
import com.quatelin.mobility.data.model.geojson.GeoJsonFeature;
import com.quatelin.mobility.data.model.geojson.GeoJsonGeometry;
import com.quatelin.mobility.data.model.geojson.GeoJsonLocation;
import com.quatelin.mobility.data.model.geojson.GeoJsonObject;
import com.quatelin.mobility.data.model.geojson.GeoJsonProperty;
import com.quatelin.mobility.data.model.payment.PaymentActionUpdateForm;
import com.quatelin.mobility.data.model.reservation.PaymentAction;
import com.quatelin.mobility.data.model.reservation.Reservation;
import com.quatelin.mobility.data.model.reservation.ReservationCreate;
import com.quatelin.mobility.data.model.reservation.ReservationUpdateForm;
import com.quatelin.mobility.data.model.reservation.Seat;
import com.quatelin.mobility.injection.module.SocketIOModule;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.mobility.util.AgencyInfoUtil;
import com.quatelin.mobility.util.FirebaseEventUtil;
import com.quatelin.mobility.util.TripBookingUtils;
import com.quatelin.utils.security.RmJwtException;
import com.quatelin.utils.security.RmJwtHandler;
import com.quatelin.utils.time.RmDateTimeUtils;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one socket per attached view, and detachView closes it.
 */
public class ReservationPresenter extends BasePresenter<ReservationView> {

    /**
     * Compared after lowercasing in the socket handler, but matched exactly in
     * checkReservationStatus.
     */
    public static final String RESERVATION_STATUS_SUCCESS = "success";
    public static final String RESERVATION_STATUS_CANCELLED = "cancelled";
    public static final String RESERVATION_COMPLETE = "COMPLETE";
    /**
     * Socket.IO path handed to SocketIOModule, so this socket talks to the reservation endpoint
     * rather than the default one.
     */
    private static final String RESERVATION_SOCKET_PATH = "/reservation/socket.io/";
    private static final String SOCKET_CONNECT_ROOM = "room";
    /**
     * Event the server uses to push the scheduling outcome for the room this client joined.
     */
    private static final String SOCKET_RESERVATION_EVENT = "reservation";
    /**
     * JSON key holding the status, read both from socket payloads and from the REST status
     * response.
     */
    private static final String RESERVATION_EVENT_STATUS = "scheduling_status";
    /**
     * Event emitted with the room name. Its acknowledgement is what triggers the REST update.
     */
    private static final String SOCKET_EMIT_STORE_CLIENT = "storeClientInfo";
    /**
     * Guards the acknowledgement handler so the REST update is sent once per updateReservation
     * call, even if "connect" fires again and storeClientInfo is re-emitted. Being static, it is
     * shared by all presenter instances.
     */
    private static boolean SOCKET_RESPONSE_ACK = false;
    /**
     * EPSG code for WGS 84 latitude/longitude, written into every GeoJSON property this class
     * builds.
     */
    private static final Integer GEO_JSON_SRID_CODE = 4326;
    private static final String GEO_JSON_TYPE_POINT = "Point";

    private final DataManager mDataManager;
    /**
     * Kept alongside the base class's view and set to null on detach. Callbacks test it before
     * touching the view because responses can arrive after the screen is gone.
     */
    private ReservationView mView;
    /**
     * Room prefix taken from the agency value. The user id is appended when joining.
     */
    private String mSocketRoom;
    private Socket mSocket;
    /**
     * Stored by updateReservation so that updateReservationRest, which runs later inside the
     * socket ack, knows which reservation to update.
     */
    private int mReservationId;

    /**
     * Accumulates success across the per-seat payment calls. Any non-204 response or transport
     * failure turns it false for the rest of the chain.
     */
    boolean paymentActionResult;

    @Inject
    public ReservationPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(ReservationView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
        // Room and socket are rebuilt on every attach, so a reattached view gets a fresh socket
        // from the module.
        mSocketRoom = AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper());
        mSocket = SocketIOModule.provideSocket(mDataManager.getPreferencesHelper(), RESERVATION_SOCKET_PATH);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The socket is closed before the view reference is dropped, so socket listeners no longer
        // fire into a screen that is going away.
        closeSocket();
        mView = null;
    }

    public void getReservation(final Integer reservationId) {
        mDataManager.getRestService().getReservation(reservationId).enqueue(new Callback<Reservation>() {
            @Override
            public void onResponse(Call<Reservation> call, Response<Reservation> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "ReservationPresenter getReservation onResponse");
                if(response.isSuccessful()) {
                    if (mView != null) {
                        // The cache is written before the view is notified and only while a view
                        // is attached, since the cache key needs the view's context.
                        saveLocalReservation(response.body());
                        mView.getReservationSuccess(response.body());
                    }
                }
                else
                {
                    if( mView != null) {
                        // The failing id is passed back so the view can fall back, for example to
                        // getLocalReservation for the same id.
                        mView.getReservationFailure(reservationId);
                        FirebaseEventUtil.reportRestError(mView.getContext(), "trip_error",
                                call.request().url().toString(), response.code());
                    }
                }
            }

            @Override
            public void onFailure(Call<Reservation> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "ReservationPresenter getReservation onError");
                if (mView != null)
                    mView.getReservationFailure(reservationId);
            }
        });
    }

    /**
     * Needs an attached view, because the key prefix is a string resource read through the view's
     * context. For id 42 the key is that prefix followed by "42".
     */
    public void getLocalReservation(final Integer reservationId) {
        String reservationKey = mView.getContext().getString(R.string.const_shared_pref_reservation_id) + reservationId;
        String reservationString = mDataManager.getPreferencesHelper().getSharedPreferenceString(reservationKey, "");

        // The empty default stands for "nothing cached", and the view is told so instead of Gson
        // parsing an empty string.
        if(reservationString.isEmpty()) {
            mView.getLocalReservationFailure();
        }
        else {
            Gson gson = new Gson();
            Reservation reservation = gson.fromJson(reservationString, Reservation.class);
            mView.getLocalReservationSuccess(reservation);
        }
    }

    public void updatePaymentAction(Reservation reservation, Integer actionType, int index) {
    	// Reset before starting so that a failure left over from an earlier run does not mark this
    	// run as failed.
    	paymentActionResult = true;

    	makeUpdatePaymentActionCall(reservation, actionType, index);
    }

    /**
     * Walks the seats recursively: each callback calls this method again with index + 1, so
     * requests go out one at a time in seat order. With 3 seats, calls are made for indexes 0, 1
     * and 2, and the call with index 3 falls into the else branch and reports the combined result.
     */
    private void makeUpdatePaymentActionCall(final Reservation reservation, final Integer actionType, final int index) {
        PaymentActionUpdateForm paymentActionUpdateForm = new PaymentActionUpdateForm(actionType);

        Integer reservationId = reservation.getId();
        List<Seat> seats = reservation.getFareDetails().getSeats();

        // With no seats there is nothing to update, so failure is reported at once and no request
        // is made.
        if (seats == null || seats.size() <= 0) {
            paymentActionResult = false;
            mView.updatePaymentActionFailure(paymentActionResult);
            return;
        }

        if (index <= seats.size() - 1) {
            mDataManager.getRestService().updatePaymentAction(reservationId, seats.get(index).getId(), paymentActionUpdateForm).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Only 204 counts as success. Any other status, including 200, marks the whole
                    // batch failed, but the chain still goes on to the next seat.
                    if (response.code() != 204) {
                        paymentActionResult = false;
                    }
                    // A failed seat does not stop the chain, so every seat is attempted before the
                    // result is reported.
                    makeUpdatePaymentActionCall(reservation, actionType, index + 1);
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    paymentActionResult = false;
                    makeUpdatePaymentActionCall(reservation, actionType, index + 1);
                }
            });
        } else {
            // Success is reported only if every seat returned 204. For 3 seats answering 204, 500
            // and 204, the view receives updatePaymentActionFailure(false).
            if (paymentActionResult) {
                if (mView != null)
                    mView.updatePaymentActionSuccess(paymentActionResult);
            } else {
                if (mView != null)
                    mView.updatePaymentActionFailure(paymentActionResult);
            }
        }
    }

    public void updateReservation(final Integer id, String type) {

        // Cleared so that the next acknowledgement from the socket is allowed to send the REST
        // update.
        SOCKET_RESPONSE_ACK = false;
        mReservationId = id;
        // The REST call is not made here. It is deferred until the socket has joined the room, so
        // the scheduling event pushed after the update has a listener waiting for it.
        listenForReservationEvent(type);
    }

    /**
     * Runs from the socket ack handler, using the id stored in mReservationId rather than a
     * parameter.
     */
    private void updateReservationRest(final String type){
        ReservationUpdateForm reservationUpdateForm = new ReservationUpdateForm(true);
        reservationUpdateForm.setPaymentType(type);
        mDataManager.getRestService().updateReservation(mReservationId, reservationUpdateForm).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "ReservationPresenter updateReservationRest onResponse");
                if(mView != null) {
                    // The full Retrofit response is passed to the view on success, leaving it to
                    // read the body or headers.
                    if (response.isSuccessful())
                        mView.updateReservationSuccess(response);
                    else
                       mView.updateReservationFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "ReservationPresenter updateReservationRest onFailure");
                if(mView != null)
                    mView.updateReservationFailure();
            }
        });
    }

    public void getPaymentActions() {
        // Fetches the list of payment actions. The view gets the list on a 2xx response and a
        // failure callback otherwise.
        mDataManager.getRestService().getPaymentActions().enqueue(new Callback<List<PaymentAction>>() {
            @Override
            public void onResponse(Call<List<PaymentAction>> call, Response<List<PaymentAction>> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "PaymentPresenter getPaymentActions onResponse");
                if(mView != null) {
                    if (response.isSuccessful())
                        mView.getPaymentActionsSuccess(response.body());
                    else
                        mView.getPaymentActionFailure();
                }
            }

            @Override
            public void onFailure(Call<List<PaymentAction>> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "PaymentPresenter getPaymentActions onError");
                if(mView != null)
                    mView.getPaymentActionFailure();
            }
        });
    }

    /**
     * Sets up the socket flow: connect, join the room on "connect", send the REST update on ack,
     * then wait for the reservation event. Every error path ends in failReservationCallback, which
     * closes the socket.
     */
    private void listenForReservationEvent(final String type) {
        try {
            // Reading the user id from the stored JWT can throw. The outer catch then fails the
            // reservation before any listener is registered.
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("Socket listening for reservation in " + mSocketRoom.concat(RmJwtHandler.getUserIdAsString(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()))));
            // Earlier listeners are removed first, so that a repeated updateReservation does not
            // stack duplicate handlers that would report success or failure twice.
            mSocket.off("connect").off(SOCKET_RESERVATION_EVENT).off("error").off("connect_timeout");
            mSocket.connect();
            mSocket.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    JSONObject connectParams = new JSONObject();
                    try {
                        // Room name is the agency value followed by the user id as a string. An
                        // agency value "A" with user id 17 gives "A17".
                        connectParams.put(SOCKET_CONNECT_ROOM, mSocketRoom.concat(RmJwtHandler.getUserIdAsString(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()))));
                        // The third argument is an ack callback that the server invokes after
                        // storing the client info. Only then is the REST update sent.
                        mSocket.emit(SOCKET_EMIT_STORE_CLIENT, connectParams, new Ack() {
                            @Override
                            public void call(Object... args) {
                                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("Socket reservation connect ack: " + Arrays.toString(args));
                                // The check and set happen inside the ack, so a later reconnect
                                // that acknowledges again does not resend the update.
                                if (!SOCKET_RESPONSE_ACK) {
                                    SOCKET_RESPONSE_ACK = true;

                                    updateReservationRest(type);
                                }
                            }
                        });
                    } catch (Exception ex) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(ex, "ReservationPresenter listenForReservationEvent Socket.EVENT_CONNECT");
                        failReservationCallback();
                    }
                }
            }).on(SOCKET_RESERVATION_EVENT, new Emitter.Listener() {

                @Override
                public void call(Object... args) {
                    try {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("Socket has reservation socket response: " + Arrays.toString(args));
                        // The first argument is cast to JSONObject. A payload of another type
                        // throws ClassCastException, which the catch below turns into a failure.
                        JSONObject payload = (JSONObject) args[0];
                        if (payload != null) {
                            // The status is lowercased, so "SUCCESS" and "success" both approve.
                            // Any other value is a rejection. A missing key makes JSONObject.get
                            // throw, which also ends in failure.
                            if (payload.get(RESERVATION_EVENT_STATUS).toString().toLowerCase().equals(ReservationPresenter.RESERVATION_STATUS_SUCCESS)) {
                                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("Socket reservation received on socket. Approved");
                                // On approval the socket is left open. It is closed only on a
                                // failure path, on closeSocket or on detach.
                                mView.reservationSuccess();
                            } else {
                                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("Socket reservation received on socket. Not Approved");
                                failReservationCallback();
                            }
                        }
                    } catch (Exception ex) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(ex, "ReservationPresenter listenForReservationEvent SOCKET_RESERVATION_EVENT");
                        failReservationCallback();
                    }
                }

            }).on("error", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Socket errors and connect timeouts end the flow the same way a rejected
                    // reservation does.
                    logError("error", args);
                    failReservationCallback();
                }
            }).on("connect_timeout", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    logError("connect_timeout", args);
                    failReservationCallback();
                }
            });
        } catch (Exception ex) {
            failReservationCallback();
        }
    }

    /**
     * Books the leg between a rider's point and the nearest hub. When isDestinationFeeder is true
     * the trip runs hub → destination, otherwise origin → hub, and the other end stays as given.
     */
    public void createReservationForFeeder(Double originLat,
                                           Double originLong,
                                           String origAddress,
                                           Double destLat,
                                           Double destLong,
                                           String destAddress,
                                           List<Passenger> passengerList,
                                           Map<Fare, Integer> passengerFareMap,
                                           java.util.Map<String, String> regRidersFareType,
                                           String pickupTime,
                                           int pickupTimeSet,
                                           Integer serviceId,
                                           Boolean isDestinationFeeder,
                                           Context context,
                                           List<Stop> stopList,
                                           Bundle extras) {

        // The hub is searched near whichever end stays fixed: near the destination for a
        // destination feeder, otherwise near the origin.
        Stop nearestHub = TripBookingUtils.getNearestHubLocally(mDataManager, context, stopList, isDestinationFeeder ? destLat : originLat, isDestinationFeeder ? destLong : originLong);
        if(nearestHub != null) {
            String orgAddress = isDestinationFeeder ? nearestHub.getStopName() : origAddress;
            // Stop coordinates are converted with Double.valueOf, so they must parse as numbers or
            // a NumberFormatException escapes this method.
            Double orgLat = isDestinationFeeder ? Double.valueOf(nearestHub.getStopLat()) : originLat;
            Double orgLng = isDestinationFeeder ? Double.valueOf(nearestHub.getStopLong()) : originLong;

            String dstAddress = isDestinationFeeder ? destAddress : nearestHub.getStopName();
            Double dstLat = isDestinationFeeder ? destLat : Double.valueOf(nearestHub.getStopLat());
            Double dstLng = isDestinationFeeder ? destLong : Double.valueOf(nearestHub.getStopLong());

            // The hub is wrapped as a place so the caller can show it. It carries the stop's
            // service id and stop id.
            RmPlace feederStop = new RmPlace(nearestHub.getStopName(), nearestHub.getStopLat(),
                    nearestHub.getStopLong(), true, true, nearestHub.serviceId, nearestHub.getStopId());

            // The hub is stored under the key for the end it replaces: the origin key when it
            // becomes the trip's start, the destination key when it becomes the end.
            if (isDestinationFeeder) {
                extras.putParcelable("BUNDLE_FEEDER_ORIGIN_PLACE_KEY", Parcels.wrap(feederStop));
            } else {
                extras.putParcelable("BUNDLE_FEEDER_DESTINATION_PLACE_KEY", Parcels.wrap(feederStop));
            }

            // Turns "| " into ",", so "Main St| Downtown" becomes "Main St,Downtown". A "|" not
            // followed by a space is left as it is.
            if (orgAddress.contains("|")) {
                orgAddress = orgAddress.replace("| ", ",");
            }
            if (dstAddress.contains("|")) {
                dstAddress = dstAddress.replace("| ", ",");
            }

            // The pickup-time flag forwarded here comes from the BUNDLE_TIME_SET extra: true gives
            // 1, false or absent gives 0.
            createReservation(orgLat, orgLng, orgAddress, dstLat, dstLng, dstAddress, passengerList, passengerFareMap, regRidersFareType,
                    pickupTime, (extras.getBoolean("BUNDLE_TIME_SET", false)) ? 1 : 0, serviceId);
        }else {
            // No hub nearby means no feeder trip can be formed, so the generic failure is reported
            // without a service id.
            mView.createReservationFailure();
        }
    }

    /**
     * Builds the creation form from the JWT user, the two GeoJSON points, the passengers and the
     * seat counts, then posts it. Any exception while building the form is caught below and
     * reported as a failure.
     */
    public void createReservation(Double originLat,
            Double originLong,
            String origAddress,
            Double destLat,
            Double destLong,
            String destAddress,
            List<Passenger> passengerList,
            Map<Fare, Integer> passengerFareMap,
            java.util.Map<String, String> regRidersFareType,
            String pickupTime,
            int pickupTimeSet,
            Integer serviceId) {

        try {
            // The same user id is used as both rider and booker, so the reservation is always made
            // by the logged-in user for themselves.
            int userId = RmJwtHandler.getUserId(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));

            FirebaseEventUtil.reportTripProcessStarted(getMvpView().getContext(), origAddress, destAddress, passengerList, pickupTime, pickupTimeSet);
            ReservationCreate reservationCreateForm = new ReservationCreate();
            reservationCreateForm.setUserId(userId);
            reservationCreateForm.setBookedBy(userId);
            reservationCreateForm.setPickupTime(pickupTime);

            // Only the location wrapper of the built GeoJSON object is sent.
            reservationCreateForm.setOrigin(buildGeoJsonObject(originLat, originLong).getLocation());
            reservationCreateForm.setOriginAddress(origAddress);
            reservationCreateForm.setDestination(buildGeoJsonObject(destLat, destLong).getLocation());
            reservationCreateForm.setDestinationAddress(destAddress);
            // Attribute relations are attached only when there are passengers and at least one of
            // them has a mobility aid. Otherwise the helper returns null and the field stays
            // unset.
            if (passengerList != null && passengerList.size() > 0) {
                AttributeRelationsCreate attributeRelationsCreate = generateCreateAttributeRelationsJson(mView.getContext(), passengerList);
                if (attributeRelationsCreate != null) {
                    reservationCreateForm.setAttributeRelations(attributeRelationsCreate);
                }
            }

            // The seat map has one full-fare entry: the passenger count, or 1 when the list is
            // null or empty. With 3 passengers it maps the full-fare key to 3.
            HashMap<String, Integer> sm = new HashMap<String, Integer>();
            if (passengerList != null && passengerList.size() > 0) {
                sm.put(mView.getContext().getResources().getString(R.string.const_full_fare), passengerList.size());
            } else {
                sm.put(mView.getContext().getResources().getString(R.string.const_full_fare), 1);
            }
            reservationCreateForm.setSeatsMap(sm);
            reservationCreateForm.setRegRiderFareType(regRidersFareType);

            // The service id is optional. Without it the server receives no service, and failures
            // are reported through the variant that takes no id.
            if (serviceId != null) {
                reservationCreateForm.setServiceId(serviceId);
            }

            RmLogger.getInstance(mView.getContext()).info(reservationCreateForm.toString());

            mDataManager.getRestService().createReservation(reservationCreateForm).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "ReservationPresenter createReservation onResponse");
                    if(mView == null)
                        return;
                    if(response.isSuccessful())
                        mView.createReservationSuccess(response.body(), serviceId);
                    else {
                        // The failure variant with the service id lets the view tell which
                        // service's booking failed.
                        if (serviceId != null) {
                            mView.createReservationFailure(serviceId);
                        } else {
                            mView.createReservationFailure();
                        }
                        FirebaseEventUtil.reportRestError(mView.getContext(), "trip_error",
                                                            call.request().url().toString(), response.code());
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "ReservationPresenter createReservation onError");
                    if(mView == null)
                        return;
                    if (serviceId != null) {
                        mView.createReservationFailure(serviceId);
                    } else {
                        mView.createReservationFailure();
                    }
                }
            });
        } catch (Exception ex) {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(ex, "ReservationPresenter createReservation JSONException");
            if (serviceId != null) {
                mView.createReservationFailure(serviceId);
            } else {
                mView.createReservationFailure();
            }
        }
    }

    /**
     * Counterpart of getLocalReservation: same key scheme, and each fetch overwrites the previous
     * copy for that id.
     */
    private void saveLocalReservation(Reservation reservation) {
        Gson gson = new Gson();
        String reservationString = gson.toJson(reservation);

        String reservationKey = mView.getContext().getString(R.string.const_shared_pref_reservation_id) + reservation.getId();
        mDataManager.getPreferencesHelper().setSharedPreferenceString(reservationKey, reservationString);
    }

    public void cancelReservation(Integer reservationId, String reason) {
        // The cancel payload carries the device's last known location, when there is one, and the
        // current time.
        final GeoJsonCancelObject geoJsonObject = buildGeoJsonObject();
        FirebaseEventUtil.reportTripCancel(mView.getContext(), reservationId, reason);
        mDataManager.getRestService().cancelReservation(reservationId, geoJsonObject).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("Reservation cancelled of id: " + String.valueOf(reservationId));
                if(mView != null)
                    mView.cancelReservationSuccess();

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "ReservationPresenter cancelReservation onFailure");
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("Reservation cancel failure of id: " + String.valueOf(reservationId));
                if(mView != null)
                    mView.cancelReservationFailure();
            }
        });
    }


    /**
     * Reduces the server's scheduling status to a yes or no for the view.
     */
    public void checkReservationStatus(Integer reservationId){
        mDataManager.getRestService().reservationStatus(reservationId).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "ReservationPresenter checkReservationStatus onResponse");
                if(mView == null)
                    return;
                if(response.isSuccessful() && response.body() != null){
                    JsonObject jObj = response.body().getAsJsonObject();
                    // Exact, case-sensitive comparison with "success", unlike the lowercased check
                    // in the socket handler.
                    if(jObj.get(RESERVATION_EVENT_STATUS).getAsString().equals(RESERVATION_STATUS_SUCCESS))
                        mView.checkReservationStatusSuccess();
                    else
                        mView.checkReservationStatusFailure();
                }else{
                    mView.checkReservationStatusFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "ReservationPresenter checkReservationStatus onFailure");
                if(mView == null)
                    return;
                mView.checkReservationStatusFailure();
            }
        });
    }

    /**
     * Same endpoint as checkReservationStatus, but the raw status string is passed on so the view
     * can tell apart states other than success.
     */
    public void getReservationStatus(Integer reservationId){
        mDataManager.getRestService().reservationStatus(reservationId).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "ReservationPresenter getReservationStatus onResponse");
                if(mView == null)
                    return;
                if(response.isSuccessful() && response.body() != null){
                    JsonObject jObj = response.body().getAsJsonObject();
                    mView.getReservationStatusSuccess(jObj.get(RESERVATION_EVENT_STATUS).getAsString());
                }else{
                    mView.getReservationStatusFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "ReservationPresenter getReservationStatus onFailure");
                if(mView == null)
                    return;
                mView.getReservationStatusFailure();
            }
        });
    }

    /**
     * The socket is closed first, so no further events arrive after the view has been told the
     * reservation failed.
     */
    private void failReservationCallback() {
        closeSocket();

        if(mView != null)
            mView.reservationFailure();
    }

    private void logError(final String eventName, Object... args) {
        String message = eventName;
        // With no arguments only the event name is logged. Otherwise they are appended, as in
        // "error [reason]".
        if(args != null)
            message = eventName.concat(" ").concat(Arrays.toString(args));
        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(message);
    }

    public void closeSocket(){
        if(mSocket != null) {
            // Disconnect ends the session, and close releases the socket, which is why attachView
            // creates a new one.
            mSocket.disconnect();
            mSocket.close();
        }
    }

    /**
     * Builds a GeoJSON Point with longitude first, as GeoJSON requires. Latitude 40.7 and
     * longitude -74.0 give coordinates [-74.0, 40.7].
     */
    private GeoJsonObject buildGeoJsonObject(Double lat, Double lng) {

        GeoJsonGeometry geometry = new GeoJsonGeometry();
        GeoJsonProperty property = new GeoJsonProperty();
        GeoJsonFeature geoJsonFeature = new GeoJsonFeature();
        GeoJsonObject geoJsonObject = new GeoJsonObject();

        geometry.setType(GEO_JSON_TYPE_POINT);
        geometry.setCoords(new Double[] {lng, lat});

        property.setSrid(GEO_JSON_SRID_CODE);

        geoJsonFeature.setGeometry(geometry);
        geoJsonFeature.setProperty(property);

        GeoJsonLocation geoJsonLocation = new GeoJsonLocation();
        geoJsonLocation.setFeature(geoJsonFeature);

        geoJsonObject.setLocation(geoJsonLocation);

        return geoJsonObject;
    }

    public void getNearestHub(final Integer serviceId, GeoJsonObject geoJsonObject) {
        // Asks the server for hubs near the given point. Only the first stop in the returned list
        // is used.
        mDataManager.getRestService().getNearestHubs(serviceId, 1, 1, geoJsonObject).enqueue(new Callback<List<Stop>>() {
            @Override
            public void onFailure(Call<List<Stop>> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "TripBookingPresenter getNearestHub onError");
                if(mView == null)
                    return;
                mView.getNearestHubFailure(serviceId);
            }

            @Override
            public void onResponse(Call<List<Stop>> call, Response<List<Stop>> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "TripBookingPresenter getNearestHub");
                if(mView == null)
                    return;
                if(response.isSuccessful()) {
                    List<Stop> stops = response.body();
                    boolean hasStops = stops != null;
                    if (hasStops && !stops.isEmpty()) {
                        Stop nearestHub = stops.get(0);
                        // The stop name is copied into its description so the view can show the
                        // hub by name.
                        nearestHub.setStopDesc(nearestHub.getStopName());
                        mView.getNearestHubSuccess(nearestHub, serviceId);
                    } else {
                        mView.getNearestHubFailure(serviceId);
                    }
                }
                else{
                    mView.getNearestHubFailure(serviceId);
                }
            }
        });
    }

    /**
     * Cancel payload: the location is set only when a last known location exists, while the
     * operation time is always set in the REST time format.
     */
    private GeoJsonCancelObject buildGeoJsonObject() {
        // Uses the base class's view context, so a view must be attached when cancelReservation
        // runs.
        Location currentLocation = RmCurrentLocation.Companion.getInstance(this.getMvpView().getContext()).getLastKnownLocation();
        GeoJsonCancelObject geoJsonObject = new GeoJsonCancelObject();

        if(currentLocation != null) {
            GeoJsonGeometry geometry = new GeoJsonGeometry();
            GeoJsonProperty property = new GeoJsonProperty();
            GeoJsonFeature geoJsonFeature = new GeoJsonFeature();

            geometry.setType(GEO_JSON_TYPE_POINT);

            geometry.setCoords(new Double[]{currentLocation.getLongitude(), currentLocation.getLatitude()});

            property.setSrid(GEO_JSON_SRID_CODE);

            geoJsonFeature.setGeometry(geometry);
            geoJsonFeature.setProperty(property);

            GeoJsonLocation geoJsonLocation = new GeoJsonLocation();
            geoJsonLocation.setFeature(geoJsonFeature);

            geoJsonObject.setLocation(geoJsonLocation);
        }

        String timestamp = RmDateTimeUtils.formatRestTime(DateTime.now());
        geoJsonObject.setOperationTime(timestamp);
        return geoJsonObject;
    }

    /**
     * Collects the mobility-aid names of all passengers, lowercased and without duplicates. Aids
     * "Wheelchair" and "wheelchair" across two riders give the single entry "wheelchair".
     */
    private AttributeRelationsCreate generateCreateAttributeRelationsJson(Context context, List<Passenger> passengerList) {
        AttributeRelationsCreate attributeRelationsCreate = new AttributeRelationsCreate();
        List<String> attributeList = new ArrayList<>();
        List<AttributeRelationship> attributeRelationshipList = new ArrayList<>();
        List<String> defaultAttributeRelationships = new ArrayList<>();

        for (Passenger p : passengerList) {
            for (MobilityAid mobilityAid : p.getMobilityAids()) {
                if (!attributeList.contains(mobilityAid.getAttributeName().toLowerCase())) {
                    attributeList.add(mobilityAid.getAttributeName().toLowerCase());
                    // The default relationships mirror the attribute list one for one, in the
                    // order first seen.
                    defaultAttributeRelationships.add(mobilityAid.getAttributeName().toLowerCase());
                }
            }
        }

        // Returning null when no aids are present lets createReservation leave attribute relations
        // off the form.
        if (attributeList.size() <= 0) {
            return null;
        }

        attributeRelationsCreate.setAttributesList(attributeList);
        attributeRelationsCreate.setDefaultAttributeRelationships(defaultAttributeRelationships);

        // Relationships are sent as an empty list, with only the attribute names and defaults
        // filled in.
        attributeRelationsCreate.setAttributeRelationships(attributeRelationshipList);

        return attributeRelationsCreate;
    }

    /**
     * Builds one entry per passenger, in list order, holding that passenger's lowercased aid
     * names. Unlike generateCreateAttributeRelationsJson it does not remove duplicates.
     */
    private List<AttributeRelationsCreate> generateSeatRelations(List<Passenger> passengerList) {
        AttributeRelationsCreate attributeRelationsCreate;
        List<AttributeRelationsCreate> seatRelationsList = new ArrayList<>();
        List<String> mobilityAidList;
        for (int i = 0; i < passengerList.size(); i++) {
            attributeRelationsCreate = new AttributeRelationsCreate();
            mobilityAidList = new ArrayList<>();
            Passenger passenger = passengerList.get(i);
            for (MobilityAid mobilityAid : passenger.getMobilityAids()) {
                mobilityAidList.add(mobilityAid.getAttributeName().toLowerCase());
            }
            attributeRelationsCreate.setAttributesList(mobilityAidList);
            seatRelationsList.add(attributeRelationsCreate);
        }
        return seatRelationsList;
    }

    /**
     * Check if the logged in user is a PARA user
     *
     * @return True if para, e.g. RMID present and valid, else false
     */
    public boolean isUserParaEnabled() {
        // Only RmJwtException is caught and read as "not a para user". Other runtime exceptions
        // reach the caller.
        try {
            return RmJwtHandler.isValidWithRmid(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));
        } catch (RmJwtException e) {
            return false;
        }
    }

}
