/*
 * Bound service that repeatedly fetches the signed-in user's rider items from the REST service and
 * reports the outcome as local broadcasts, all with BROADCAST_ACTION and BROADCAST_CATEGORY, with
 * the kind of message held under BROADCAST_TYPE_KEY. A client binds, reaches the service through
 * LocalBinder, may set a reservation to follow and the payment flag, then calls
 * startRiderItemPolling, which posts mRunnableGetAllItems on a Handler. Each run either enqueues
 * one getRiderItems request or takes an error path. Apart from a stale response or sRunning being
 * false, every outcome schedules the next run, so the loop keeps itself going until
 * stopRiderItemPolling or onDestroy. A response picks an anchor item, collects all items of that
 * item's journey and broadcasts them, noting whether the list changed since the last broadcast.
 */
package com.quatelin.mobility.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.reservation.Reservation;
import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.data.model.reservation.Trip;
import com.quatelin.mobility.util.ReservationUtils;
import com.quatelin.mobility.util.TimeZoneUtil;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.security.RmJwtHandler;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Polls the getRiderItems API and broadcasts the rider items of the first valid journey.
 */
public class RiderItemPollService extends Service {

    private static final String PACKAGE_NAME = "com.quatelin.com.service.RiderItemPollService";
    /**
     * Passed as the order-by and sort-order arguments of getRiderItems.
     */
    public static final String RESERVATION_ORDER_BY = "pickup_arrival_time";
    public static final String RESERVATION_SORT_ORDER = "ASC";
    /**
     * Values for BROADCAST_TYPE_KEY; receivers need this extra to tell broadcasts apart, since all
     * of them share one action and category.
     */
    public static final String NO_RIDER_ITEMS_BROADCAST = "NO_RIDER_ITEMS_BROADCAST";
    public static final String NEW_RIDER_ITEMS_LIST_BROADCAST = "NEW_RIDER_ITEMS_LIST_BROADCAST";
    public static final String CANCELLED_RIDER_ITEM_BROADCAST = "CANCELLED_RIDER_ITEM_BROADCAST";
    public static final String NEW_RIDER_ITEM_BROADCAST = "NEW_RIDER_ITEM_BROADCAST";
    public static final String RIDER_ITEM_REMOVE = "RIDER_ITEM_REMOVE";
    /**
     * RIDER_ITEM_KEY holds one parcel-wrapped item, and RIDER_ITEMS_LIST_KEY holds the wrapped
     * list inside the bundle stored under RIDER_ITEMS_LIST_BUNDLE.
     */
    public static final String RIDER_ITEM_KEY = "RIDER_ITEM_KEY";
    public static final String RIDER_ITEMS_LIST_KEY = "RIDER_ITEMS_LIST_KEY";
    public static final String BROADCAST_TYPE_KEY = "BROADCAST_TYPE_KEY";
    public static final String RIDER_ITEMS_LIST_BUNDLE = "RIDER_ITEMS_LIST_BUNDLE";
    public static final String BROADCAST_CATEGORY = "com.quatelin.com.service.RiderItemPollServiceBROADCAST_CATEGORY";
    public static final String BROADCAST_ACTION = "com.quatelin.com.service.RiderItemPollService.BROADCAST_ACTION";
    public static final String RIDER_ITEMS_ERROR_BROADCAST = "RIDER_ITEMS_ERROR_BROADCAST";
    public static final String UPCOMING_JOURNEYS_BROADCAST = "UPCOMING_JOURNEYS_BROADCAST";
    /**
     * JOURNEY_COUNT carries the number of distinct journeys that have a valid item, as last
     * counted by firstValidItem; FIRST_ITEM_DROPOFF_ETA carries the first item's dropoff arrival
     * time.
     */
    public static final String JOURNEY_COUNT = "JOURNEY_COUNT";
    public static final String FIRST_ITEM_DROPOFF_ETA = "FIRST_ITEM_DROPOFF_ETA";
    /**
     * A 5 s retry follows exceptions and request failures other than UnknownHostException; a 20 s
     * wait follows the other outcomes.
     */
    private static final long SHORT_POLL_DELAY = 5000;
    private static final long DEFAULT_POLL_DELAY = 20000;
    private static final long LONG_POLL_DELAY = 180000;
    private static final String ORDER_BY_DISTANCE_STR = "distance_from";
    /**
     * Set by onCreate and cleared by onDestroy; a run only sends a request while it is true, and
     * otherwise ends without rescheduling.
     */
    public static boolean sRunning = false;

    @Inject
    DataManager mDataManager;
    private long mNextPollDelay;

    /**
     * Rebuilt on every firstValidItem call; its size becomes JOURNEY_COUNT.
     */
    private List<Integer> mUniqueJourneyIds = new ArrayList<>();
    /**
     * Trip ids already announced as cancelled or no show; nothing here clears it, so each such
     * trip is broadcast once for the life of the service instance.
     */
    private List<String> mCancelledTripIds = new ArrayList<>();


    /**
     * Compared against RiderItem.getTripStatus; completed, cancelled and no show make an item
     * invalid.
     */
    static final public String TRIP_COMPLETED = "completed";
    static final public String TRIP_ASSIGNED = "assigned";
    static final public String TRIP_CANCELLED  = "cancelled";
    static final public String TRIP_NO_SHOW  = "no show";
    static final public String TRIP_RESERVED = "reserved";
    static final public String TRIP_CANDIDATE = "candidate";
    static final public String TRIP_SCHEDULED = "scheduled";
    static final public String TRIP_IN_PROGRESS = "in progress";
    static final public String TRIP_ON_THE_WAY = "on the way";
    static final public String TRIP_ARRIVED = "arrived";
    static final public String TRIP_DENIAL = "denial";

    /**
     * Payment status values: declined always makes an item invalid, and for card payments
     * not_initiated and pending do as well.
     */
    static final public String PAYMENT_PROCESSING = "processing";
    static final public String PAYMENT_PENDING = "pending";
    static final public String PAYMENT_LOST = "lost";
    static final public String PAYMENT_DECLINED = "declined";
    static final public String PAYMENT_APPROVED = "approved";
    static final public String PAYMENT_NOT_INITIATED = "not_initiated";

    static final public String PAYMENT_NO_MESSAGE_RECEIVED = "no_pay_message_received";

    /**
     * When false, isRiderItemStateValid ignores payment type and payment status.
     */
    private boolean mAreReservationPaymentsEnabled;

    /**
     * The last list sent as NEW_RIDER_ITEMS_LIST_BROADCAST; each new first-journey list is
     * compared with it to choose between a new-list broadcast and an upcoming-journeys broadcast.
     */
    private List<RiderItem> mRiderItems;

    private Integer mTripId;
    private Integer mReservationId;
    /**
     * While set, and while its last trip has not yet arrived, the matching rider item anchors the
     * broadcast journey in place of the first valid item.
     */
    private Reservation mReservation;
    private String mPaymentStatus;
    /**
     * Looked up once per followed reservation, and reset together with mReservation when the last
     * trip's arrival time has passed.
     */
    private RiderItem mCorrespondingRiderItem;
    private int mJourneyId;


    public RiderItemPollService() {
    }

    ///////////////////////////////////////////////////////////////////////////
    /// Start Life Cycle Methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen before any run, because the runnable reads mDataManager.
        MobilityApp.get(this.getApplicationContext()).getComponent().inject(this);

        // A Handler built without a Looper argument is tied to the thread running onCreate, so
        // runs and rescheduling happen on that thread.
        mHandler = new Handler();
        sRunning = true;

    }

    @Override
    public void onDestroy() {
        sRunning = false;

        if (mHandler != null) {
            // Advances the generation so an in-flight response returns early instead of
            // rescheduling onto a new handler.
            stopRiderItemPolling();
            mHandler = null;
        }
        RmLogger.getInstance(this.getApplicationContext()).info("RiderItemPollService onDestroy");
        super.onDestroy();

    }

    @Override
    public IBinder onBind(Intent intent) {

        // Clients cast the returned binder to LocalBinder and call getService to reach the public
        // polling methods.
        return mBinder;
    }


    ///////////////////////////////////////////////////////////////////////////
    /// End Life Cycle Methods
    ///////////////////////////////////////////////////////////////////////////


    ///////////////////////////////////////////////////////////////////////////
    /// Start Binding Methods
    ///////////////////////////////////////////////////////////////////////////

    private final IBinder mBinder = new LocalBinder();

    public void startRiderItemPolling() {
        // A new generation makes the service ignore responses to requests started before this
        // call.
        mPollGeneration++;
        if (mHandler != null) {

            // Clearing pending posts first keeps a single chain of runs; without it, a restart
            // would leave the old delayed run next to the new one.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(mRunnableGetAllItems);
        } else {
            mHandler = new Handler();
            mHandler.post(mRunnableGetAllItems);
        }
    }

    public void stopRiderItemPolling() {
        // After this, postRunnableToHandler would build a new handler and restart the loop; the
        // generation check stops stale callbacks from reaching it.
        mPollGeneration++;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public class LocalBinder extends Binder {
        public RiderItemPollService getService() {
            return RiderItemPollService.this;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /// End Binding Methods
    ///////////////////////////////////////////////////////////////////////////


    public void setAreReservationPaymentsEnabled(boolean areReservationPaymentsEnabled) {
        this.mAreReservationPaymentsEnabled = areReservationPaymentsEnabled;
    }

    public void setCurrentReservation(Reservation currentReservation) {
        this.mReservation = currentReservation;
    }

    public Reservation getCurrentReservation() {
        return mReservation;
    }

    ///////////////////////////////////////////////////////////////////////////
    /// Start Runnables
    ///////////////////////////////////////////////////////////////////////////

    private Handler mHandler;

    /**
     * Changed on every start and stop; a response whose request began under an older value is
     * ignored.
     */
    private int mPollGeneration;

    /**
     * When the handler is null, a new one is created, so whatever calls this also revives the
     * loop.
     */
    private void postRunnableToHandler(long delay) {
        if (mHandler != null) {
            if (delay == 0) // post right away
                mHandler.post(mRunnableGetAllItems);
            else
                mHandler.postDelayed(mRunnableGetAllItems, delay);
        } else {
            mHandler = new Handler();
            mHandler.postDelayed(mRunnableGetAllItems, delay);
        }
    }

    private Runnable mRunnableGetAllItems = new Runnable() {
        @Override
        public void run() {
            try {

                if (NetworkUtil.isNetworkConnected(getBaseContext())) {


                    if (sRunning) {

                        // The generation at request time, which both callbacks compare with the
                        // current value.
                        final int pollGeneration = mPollGeneration;
                        // The user id is read from the stored JWT on every run, so a changed login
                        // is used from the next poll on.
                        String token = RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs());
                        int userId = RmJwtHandler.getUserId(token);


                        // Only items after 15 minutes before now, in agency time, are requested:
                        // at 10:00 agency time the lower bound is 09:45, formatted with the UTC
                        // date-time format resource.
                        String riderItemsAfter = RmDateTimeUtils.formatDateTimeToString(TimeZoneUtil.getNowInAgencyTimezone(getBaseContext(), mDataManager).minusMinutes(15),
                                getApplicationContext().getString(R.string.const_date_time_utc_format));

                        mDataManager.getRestService().getRiderItems(
                                userId,
                                null,
                                null,
                                RESERVATION_ORDER_BY,
                                RESERVATION_SORT_ORDER,
                                null,
                                riderItemsAfter).enqueue(new Callback<List<RiderItem>>() {
                            @Override
                            public void onResponse(Call<List<RiderItem>> call, Response<List<RiderItem>> response) {
                                // A response to a request from before the latest start or stop is
                                // dropped without broadcasting or rescheduling, which would
                                // otherwise start a second poll chain.
                                if (pollGeneration != mPollGeneration) {
                                    return;
                                }
                                if (response.isSuccessful()) {
                                    if (response.body() != null) {
                                        List<RiderItem> riderItems = response.body();
                                        // a reservation is being tracked


                                        if (mReservation != null) {

                                            // Looked up until found; while it stays null, the
                                            // lookup repeats on every response.
                                            if (mCorrespondingRiderItem == null) {
                                                //get the rider item corresponding to the current reservation
                                                mCorrespondingRiderItem = ReservationUtils.setReservationCompleteFromRiderItem(riderItems, mReservation);
                                            }

                                            // Only the first journey's trips are examined, and the
                                            // last of them decides whether the reservation is
                                            // still under way.
                                            List<Trip> trips = mReservation.getItinerary().getJourneys().get(0).getTrips();
                                            Trip lastTrip = trips.get(trips.size() - 1);

                                             // Following by arrival time applies only when the
                                             // last mode trip is done and the last trip is neither
                                             // driving nor para, both compared as lowercase
                                             // resource strings; every other case falls back to
                                             // the first valid item.
                                             if (ReservationUtils.isLastModTripDone(getBaseContext(), mReservation, mDataManager) &&
                                                !lastTrip.getMode().equals(getResources().getString(R.string.const_driving).toLowerCase()) &&
                                                        !lastTrip.getMode().equals(getResources().getString(R.string.const_para).toLowerCase()) ) {

                                                // A positive difference means the arrival time, read
                                                // in agency time with its fields kept, is still
                                                // ahead of now.
                                                if ((TimeZoneUtil.toAgencyTimezoneRetainFields( lastTrip.getArriveDateTime(), getBaseContext(), mDataManager).getMillis() -
                                                        TimeZoneUtil.getNowInAgencyTimezone(getBaseContext(), mDataManager).getMillis()) > 0) {
                                                    //last trip's arrival time is still in the future
                                                    if (mCorrespondingRiderItem != null) {
                                                        chooseItemsToBroadcast(riderItems, mCorrespondingRiderItem);
                                                    } else {
                                                        // No matching item yet: nothing is broadcast and the
                                                        // next poll comes in 20 s.
                                                        postRunnableToHandler(DEFAULT_POLL_DELAY);
                                                    }
                                                } else {//last trip's arrival time has passed
                                                    // Arrival has passed, so following ends and later
                                                    // responses take the path without a reservation.
                                                    mReservation = null;
                                                    mCorrespondingRiderItem = null;
                                                    chooseItemsToBroadcast(riderItems, null);
                                                }
                                            } else  {
                                                chooseItemsToBroadcast(riderItems, null);
                                            }
                                        } else {
                                            chooseItemsToBroadcast(riderItems, null);
                                        }


                                    } else {
                                        // A successful response with no body is handled like an
                                        // empty list.
                                        postRunnableToHandler(DEFAULT_POLL_DELAY);
                                        broadcastRiderItem(NO_RIDER_ITEMS_BROADCAST, null);

                                    }

                                } else {
                                    postRunnableToHandler(DEFAULT_POLL_DELAY);
                                    broadcastRiderItem(NO_RIDER_ITEMS_BROADCAST, null);
                                }
                            }

                            @Override
                            public void onFailure(Call<List<RiderItem>> call, Throwable t) {
                                if (pollGeneration != mPollGeneration) {
                                    return;
                                }
                                RmLogger.getInstance(getApplicationContext()).error(t, "TripBookingPresenter getRiderItems, onFailure");
                                // UnknownHostException is treated as lost connectivity and retried
                                // in 20 s; other failures are retried in 5 s.
                                if (t instanceof UnknownHostException) {
                                    //no network connection
                                    postRunnableToHandler(DEFAULT_POLL_DELAY);
                                    broadcastRiderItem(NO_RIDER_ITEMS_BROADCAST, null);
                                } else {
                                    postRunnableToHandler(SHORT_POLL_DELAY);
                                    broadcastRiderItem(NO_RIDER_ITEMS_BROADCAST, null);
                                }
                            }
                        });
                    }
                } else {
                    RmLogger.getInstance(getApplicationContext()).error("runnableGetAllItems: No Network");
                    postRunnableToHandler(DEFAULT_POLL_DELAY);
                    broadcastRiderItem(NO_RIDER_ITEMS_BROADCAST, null);
                }

            } catch (Exception e) {
                // Anything thrown while preparing or enqueuing the request is logged, followed by
                // a 5 s retry.
                RmLogger.getInstance(getApplicationContext()).error(e, "RiderItemPollService runnableGetAllItems Exception");
                postRunnableToHandler(SHORT_POLL_DELAY);
                broadcastRiderItem(NO_RIDER_ITEMS_BROADCAST, null);

            }
        }


    };

    ///////////////////////////////////////////////////////////////////////////
    /// End Runnables
    ///////////////////////////////////////////////////////////////////////////


    ///////////////////////////////////////////////////////////////////////////
    /// Start Helper Methods
    ///////////////////////////////////////////////////////////////////////////

    private void chooseItemsToBroadcast(List<RiderItem> riderItems, RiderItem correspondingRiderItem) {
        // An empty list gives NO_RIDER_ITEMS_BROADCAST and a 20 s retry. Otherwise the anchor is
        // the given item or, when that is null, the first valid item. Only that second path runs
        // firstValidItem, which refreshes the journey count and announces cancellations.
        if (riderItems.size() > 0) {
            if(correspondingRiderItem == null) {
                correspondingRiderItem = firstValidItem(riderItems);
            }
            // A null anchor yields a null list, which broadcastRiderItems turns into
            // NO_RIDER_ITEMS_BROADCAST.
            broadcastRiderItems(getFirstJourneyRiderItems(correspondingRiderItem, riderItems));
        } else {
            postRunnableToHandler(DEFAULT_POLL_DELAY);
            broadcastRiderItem(NO_RIDER_ITEMS_BROADCAST, null);
        }
    }

    /**
     * Broadcasts the rider items of the first journey, or NO_RIDER_ITEMS_BROADCAST
     * when the list is null or empty, and schedules the next poll.
     *
     * @param pFirstRiderItem rider items of the first journey
     */
    private void broadcastRiderItems(List<RiderItem> pFirstRiderItem) {

        // Every broadcast carries the journey count, including those with no list attached.
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(JOURNEY_COUNT, mUniqueJourneyIds.size());
        intent.addCategory(BROADCAST_CATEGORY);

        if (pFirstRiderItem != null && pFirstRiderItem.size() > 0) {
            intent.putExtra(FIRST_ITEM_DROPOFF_ETA, pFirstRiderItem.get(0).getDropoffArrivalTime());

            // The change check ignores order: [a, b] after [b, a] counts as unchanged, so only
            // UPCOMING_JOURNEYS_BROADCAST is sent.
            if (!areArraysEqual(mRiderItems, pFirstRiderItem)) {
                mRiderItems = pFirstRiderItem;
                intent.putExtra(BROADCAST_TYPE_KEY, NEW_RIDER_ITEMS_LIST_BROADCAST);

                Bundle bundle = new Bundle();
                bundle.putParcelable(RIDER_ITEMS_LIST_KEY, Parcels.wrap(pFirstRiderItem));
                intent.putExtra(RIDER_ITEMS_LIST_BUNDLE, bundle);

                if (pFirstRiderItem.get(0).getTripStatusString().equals(TRIP_CANCELLED)) {
                    postRunnableToHandler(DEFAULT_POLL_DELAY);
                } else {
                    postRunnableToHandler(DEFAULT_POLL_DELAY);
                }

                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            } else {
                intent.putExtra(BROADCAST_TYPE_KEY, UPCOMING_JOURNEYS_BROADCAST);

                postRunnableToHandler(DEFAULT_POLL_DELAY);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }

        } else {
            // mRiderItems is kept here, so if the same list comes back after an empty response it
            // counts as unchanged.
            intent.putExtra(BROADCAST_TYPE_KEY, NO_RIDER_ITEMS_BROADCAST);
            postRunnableToHandler(DEFAULT_POLL_DELAY);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

    }


    /**
     * Sends a broadcast of one type; the item goes under RIDER_ITEM_KEY only when it is not null,
     * as with cancellation notices.
     */
    private void broadcastRiderItem(String action, RiderItem pRiderItem) {

        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(JOURNEY_COUNT, mUniqueJourneyIds.size());
        intent.putExtra(BROADCAST_TYPE_KEY, action);
        intent.addCategory(BROADCAST_CATEGORY);

        if (pRiderItem != null) {
            intent.putExtra(RIDER_ITEM_KEY, Parcels.wrap(pRiderItem));
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * Walks the items in response order and returns the first valid one, or null when none is
     * valid or the list is null or empty.
     */
    private RiderItem firstValidItem(List<RiderItem> riderItems) {

        mUniqueJourneyIds.clear();
        RiderItem firstRiderItem = null;

        if  (riderItems != null && riderItems.size() > 0) {
            for (RiderItem riderItem: riderItems) {


                // Announced before the validity check; cancelled and no-show items never pass that
                // check, so they are announced but never counted or chosen.
                if (riderItem.getTripStatus().equals(TRIP_CANCELLED) || riderItem.getTripStatus().equals(TRIP_NO_SHOW)) {
                    if (!mCancelledTripIds.contains(riderItem.getTripId())) {
                        broadcastRiderItem(CANCELLED_RIDER_ITEM_BROADCAST, riderItem);
                        mCancelledTripIds.add(riderItem.getTripId());
                    }
                }

                if (isRiderItemStateValid(riderItem)) {

                    // For example, valid items in journeys 7, 7 and 9 give a count of 2.
                    if (!mUniqueJourneyIds.contains(riderItem.getJourneyId())) {
                        mUniqueJourneyIds.add(riderItem.getJourneyId());
                    }

                    if (firstRiderItem == null) {
                        firstRiderItem = riderItem;
                    }

                }
            }
        }
        return firstRiderItem;
    }

    /**
     * With payments disabled, only the trip status counts. With them enabled, a null payment type
     * is invalid; "Card" also needs a payment status other than declined, not_initiated and
     * pending; "Cash" needs a status other than declined; any other type is invalid. For example,
     * a scheduled card item with status processing is valid, and with pending it is not.
     */
    private boolean isRiderItemStateValid(RiderItem riderItem) {
        boolean isRiderItemStateValid = false;
        boolean isRiderTripStatusValid = !riderItem.getTripStatus().equals(
                TRIP_COMPLETED) &&
                !riderItem.getTripStatus().equals(
                        TRIP_CANCELLED) && !riderItem.getTripStatus().equals(
                TRIP_NO_SHOW);

        if (!mAreReservationPaymentsEnabled) {
            isRiderItemStateValid = isRiderTripStatusValid;
        } else {

            if (riderItem.getPaymentType() != null) {

                boolean isCash = riderItem.getPaymentType().equals("Cash") &&
                        !riderItem.getPaymentStatus().equals(PAYMENT_DECLINED) &&
                        isRiderTripStatusValid;

                if (riderItem.getPaymentType().equals("Card")) {

                    if (!riderItem.getPaymentStatus().equals(PAYMENT_DECLINED) &&
                            !riderItem.getPaymentStatus().equals(PAYMENT_NOT_INITIATED) &&
                            !riderItem.getPaymentStatus().equals(PAYMENT_PENDING) && isRiderTripStatusValid) {

                        isRiderItemStateValid = true;
                    }
                } else {
                    isRiderItemStateValid = isCash;
                }
            }
        }
        return isRiderItemStateValid;
    }


    /**
     * Collects every item, valid or not, whose journey id equals the anchor's, in response order,
     * and stores that id in mJourneyId; for items in journeys 7, 7 and 9 with the anchor in 7, it
     * returns the first two. Returns null when the anchor or list is missing or empty.
     */
    private List<RiderItem> getFirstJourneyRiderItems(RiderItem firstRiderItem, List<RiderItem> riderItems) {
        List<RiderItem> firstJourneyRiderItemList = null;
        if (firstRiderItem != null && riderItems != null && riderItems.size() > 0) {
            firstJourneyRiderItemList = new ArrayList<>();
            mJourneyId = firstRiderItem.getJourneyId();
            for (RiderItem riderItem: riderItems) {
                if (riderItem.getJourneyId() == mJourneyId) {
                    firstJourneyRiderItemList.add(riderItem);
                }
            }
        }
        return firstJourneyRiderItemList;
    }

    /**
     * Two nulls count as equal and one null as different; otherwise the sizes must match and every
     * old item must be in the new list by RiderItem.equals.
     */
    public boolean areArraysEqual(List<RiderItem> pRiderItems, List<RiderItem> nRiderItems) {
        if (pRiderItems == null && nRiderItems == null)
            return true;
        else if (pRiderItems == null && nRiderItems != null || pRiderItems != null && nRiderItems == null)
            return false;
        else if (pRiderItems.size() != nRiderItems.size())
            return false;

        for (RiderItem riderItem : pRiderItems) {
            if (!nRiderItems.contains(riderItem))
                return false;
        }
        return true;

    }


    ///////////////////////////////////////////////////////////////////////////
    /// End Helper Methods
    ///////////////////////////////////////////////////////////////////////////



}
