/*
 * Runs the trip planner screen, where a rider picks an origin, destination, time and passengers
 * and then starts a booking. onResume rebuilds the screen from the shared argument bundle. The
 * same bundle carries places, passengers, fares and service ids to every fragment this screen
 * opens. The book button runs reviewTrip, which books at once or waits on a countdown for a fresh,
 * accurate device location delivered by the inner BroadcastReceiver; bookTrip then resolves a
 * current-location placeholder through the Places API and creates the reservation, opens journey
 * options, or sends the rider to pin-drop confirmation. Presenters are attached in onResume,
 * detached in onPause, and answer through the view callbacks below.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.dialogs.dialog.RmDialogFactory;
import com.quatelin.location.service.RmCurrentLocation;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.data.model.RmPlace;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.data.model.attribute.AttributeList;
import com.quatelin.mobility.data.model.geojson.GeoJsonObject;
import com.quatelin.mobility.data.model.reservation.PaymentAction;
import com.quatelin.mobility.data.model.reservation.Reservation;
import com.quatelin.mobility.data.model.services.JourneyOptionState;
import com.quatelin.mobility.ui.attributes.AttributePresenter;
import com.quatelin.mobility.ui.attributes.AttributeView;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.ui.fare.FarePresenter;
import com.quatelin.mobility.ui.fare.FareView;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;
import com.quatelin.mobility.ui.reservation.ReservationView;
import com.quatelin.mobility.ui.tripbooking.onboarding.OnBoardingTripBookingActivity;
import com.quatelin.mobility.util.FeaturesAndRulesUtils;
import com.quatelin.mobility.util.ProfileUtil;
import com.quatelin.mobility.util.TimeZoneUtil;
import com.quatelin.mobility.util.TripBookingUtils;
import com.quatelin.utils.accessibility.TextSpeaker;
import com.quatelin.utils.security.PermissionsUtils;
import com.quatelin.utils.time.RmDateTimeUtils;
import com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.parceler.Parcels;

import retrofit2.Response;

/**
 * The class implements three presenter view interfaces, but only the reservation creation, fare
 * loading and attribute loading callbacks do work here. The remaining reservation, payment, hub,
 * fare-count and attribute-relationship callbacks throw UnsupportedOperationException.
 */
public class SelectAddressFragment extends BaseFragment implements ReservationView, FareView, AttributeView {

    // View
    View view;
    /**
     * The injected fields are null until onCreateView calls inject, so nothing that reads them,
     * including getRulesAndFeatures, may run earlier.
     */
    @Inject
    DataManager mDataManager;
    @Inject
    ReservationPresenter mReservationPresenter;
    @Inject
    FarePresenter mFarePresenter;
    @Inject
    AttributePresenter mAttributePresenter;
    @Inject
    Gson mGson;
    @BindView(R.id.text_time_date_label)
    TextView mtvSelectDate;
    /**
     * The book button also shows progress. showProgress runs while the screen locates the rider or
     * books, showFailure or showSuccess follow with a one-second duration, and revertBackToNormal
     * runs when an error dialog is dismissed.
     */
    @BindView(R.id.button_view_trip)
    MightyMorphinButton mBtnViewTrip;
    @BindView(com.quatelin.vajaunt.R.id.constraint_layout_select_date)
    ConstraintLayout mclSelectDate;
    @BindView(R.id.constraint_layout_select_passengers)
    ConstraintLayout mclSelectPassengers;
    @BindView(R.id.text_selected_date_time)
    TextView mTvTripDateTime;
    @BindView(R.id.text_selected_passengers_count)
    TextView mTvTripPassengerCount;
    @BindView(R.id.text_selected_passengers_mobility)
    TextView mTvTripPassengerMobility;
    @BindView(R.id.text_destination_address)
    TextView mDestinationLocation;
    /**
     * The origin and destination labels are read back as state. A label whose text equals the
     * current-location string means the device position stands for that end of the trip. Validity
     * checks, icons and bookTrip all branch on that text comparison.
     */
    @BindView(R.id.text_origin_address)
    TextView mOriginLocation;
    @BindView(R.id.image_origin)
    ImageView mImageOrigin;
    @BindView(R.id.image_destination)
    ImageView mImageDestination;


    @BindView(R.id.text_no_results)
    TextView mTvNoResults;

    //Constants
    public static final String BUNDLE_RESERVATION_ID = "RESERVATION_ID";
    /**
     * onResume removes the two feeder place keys from the arguments on every call, so they never
     * carry into this screen's state.
     */
    public static final String BUNDLE_FEEDER_ORIGIN_PLACE_KEY = "BUNDLE_FEEDER_ORIGIN_PLACE_KEY";
    public static final String BUNDLE_FEEDER_DESTINATION_PLACE_KEY = "BUNDLE_FEEDER_DESTINATION_PLACE_KEY";
    /**
     * Keys under which the origin and destination RmPlace objects, wrapped with Parceler, travel
     * between this screen and the location input, pin-drop and review screens.
     */
    public static final String BUNDLE_ORIGIN_PLACE_KEY = "BUNDLE_ORIGIN_PLACE_KEY";
    public static final String BUNDLE_DESTINATION_PLACE_KEY = "BUNDLE_DESTINATION_PLACE_KEY";
    /**
     * bookTrip stores the regular rider fare map and the selected fares under these keys as JSON
     * strings before it opens the pin-drop confirmation.
     */
    public static final String KEY_REG_RIDER_FARE = "KEY_REG_RIDER_FARE";
    public static final String KEY_SELECTED_FARES = "KEY_SELECTED_FARES";

    /**
     * The services path of createReservation sets this to true before opening the journey options
     * screen.
     */
    public static final String INITIAL_LOAD_FROM_SELECT_ADDRESS_FRAGMENT_KEY = "INITIAL_LOAD_FROM_SELECT_ADDRESS_FRAGMENT_KEY";
    /**
     * Preference key for the maximum location accuracy radius in meters. setUpUi writes one of two
     * resource values into it, depending on trip booking, and isLocationValid reads it back.
     */
    public static final String MAX_ACCURACY_IN_METERS_PREFERENCE_KEY = "MAX_ACCURACY_IN_METERS_PREFERENCE_KEY";

    /**
     * Pattern for the trip time label: short weekday, short month and day, the word at, then the
     * platform line separator and a 12-hour time with an AM/PM marker. The label therefore renders
     * on two lines.
     */
    public static final String BOOK_TRIP_DATE_TIME = "EEE, MMM d 'at'" + System.getProperty("line.separator") + "hh:mma";


    /**
     * The fragment's argument bundle is captured in onCreate. The code then changes it throughout,
     * because it is the shared hand-off to every fragment this screen opens.
     */
    private Bundle mPassedArgs;

    /**
     * Countdown that limits how long the screen waits for a fresh location; reviewTrip starts it
     * and the BroadcastReceiver can end the wait early.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown runs. It is cleared when the countdown finishes, when it is
     * cancelled in onPause or createReservation, or when getCurrentAddress resolves an address.
     */
    private boolean mCountDownTimerStarted;
    /**
     * The receiver sets this when a location arrives during the countdown, and reviewTrip resets
     * it when that location still fails isLocationValid. onFinish shows the inaccurate-location
     * dialog only when it is false.
     */
    private boolean mNewLocationUpdateReceived;
    private MainActivity mMainActivity;
    protected BroadcastReceiver mBroadcastReceiver;
    private Context mContext;
    /**
     * Most recent device location. It is first pulled from RmCurrentLocation and then replaced by
     * each broadcast that carries a non-null location.
     */
    private Location mLastKnownLocation;
    /**
     * Coordinates of the resolved current place. getCurrentAddress fills them only when
     * mLastKnownLocation passes isLocationValid, and bookTrip copies them into the origin or
     * destination coordinates.
     */
    private Double mCurrentLatitude;
    private Double mCurrentLongitude;
    /**
     * The origin and destination coordinates are kept as separate Doubles beside the RmPlace
     * objects. reverseOptions swaps them, and createReservationSuccess writes them back onto the
     * places before hand-off.
     */
    private Double mOriginLatitude;
    private Double mOriginLongitude;
    private Double mDestLatitude;
    private Double mDestLongitude;

    /**
     * Booking window bounds from FeaturesAndRulesUtils. A maximum of 0 hides the date selector,
     * and the minimum, in seconds, sets how far ahead of now the default trip time lies.
     */
    private int mMaxBookPeriod;
    private int mMinBookPeriod;
    private boolean mTripBookingEnabled;
    /**
     * The hub flags follow the chosen places in onResume and move with them when the trip is
     * reversed. The matching flag is passed as IS_LOCATION_HUB_KEY to the location screens.
     */
    private boolean mOriginIsHub = false;
    private boolean mDestinationIsHub = false;
    private boolean mPassesEnabled;

    /**
     * Passengers for the trip. In trip booking mode, updatePassengerTextAndIcon adds a passenger
     * from the profile when the list is empty, so the list then holds at least one entry.
     */
    private List<Passenger> mPassengers = new ArrayList<>();
    private RmPlace mOrigin = null;
    private RmPlace mDestination = null;
    /**
     * Place resolved from the Places API for a current-location placeholder. resetVariables clears
     * it, so each new visit resolves the address again.
     */
    private RmPlace mCurrentPlace = null;
    /**
     * Hub stops restored from the arguments; they are passed on to the location screens and to
     * feeder reservations.
     */
    private List<Stop> mHubs = new ArrayList<>();

    private boolean mCurbToHubEnabled = false;
    private boolean mFeederEnabled = false;

    /**
     * With services enabled, mServicesState selects the mode, checked below as HUBS_ONLY,
     * PLACES_AND_HUBS or PLACES_ONLY. Routing, date picking and reservation creation then take
     * their services branches.
     */
    private boolean mServicesEnabled = false;
    private String mServicesState = "";

    private HashMap<String, String> mRegRiderFare; //This regular rider fare map will be sent to server
    private HashMap<Fare, Integer> mSelectedFares; //This selected fares map is used for UI because it contains fare model data
    private BaseNavActivity mBaseActivity;

    public static SelectAddressFragment newInstance() {
        return new SelectAddressFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once here; every later step reads and writes this same bundle object.
        mPassedArgs = getBaseArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before anything that touches the presenters or DataManager, including
        // getRulesAndFeatures at the end of this method.
        activityComponent().inject(this);
        view = inflater.inflate(R.layout.fragment_tripplanner_address, container, false);

        //location permissions
        if (PermissionsUtils.checkAndRequestLocationPermissions(getActivity())) {
            ((MainActivity) getActivity()).startLocationUpdates(false);
        }

        // Views are bound after the permission request; location updates start only when the
        // permission check returns true.
        ButterKnife.bind(this, view);
        getBaseNavActivity().collapseToolbar();
        // One receiver instance is created per view. onResume registers it and onPause unregisters
        // it.
        mBroadcastReceiver = new BroadcastReceiver();
        mCountDownTimerStarted = false;
        mNewLocationUpdateReceived = false;
        mMainActivity = (MainActivity) getActivity();
        mBaseActivity = getBaseNavActivity();
        mContext = getContext();
        //get rules from data manager
        getRulesAndFeatures();

        return view;
    }

    /**
     * Builds a timer that ticks once per second and does nothing on each tick; only onFinish
     * matters. The timer starts only if none is marked running, but it is returned either way, so
     * callers guard with mCountDownTimerStarted themselves.
     */
    private CountDownTimer createAndStartCountDownTimer(long millisInFuture) {
        int countDownInterval = 1000;

        CountDownTimer countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // On finish, if no fresh location was counted (or the last one was still invalid),
                // the button shows failure and the inaccurate-location dialog opens on the UI
                // thread. Otherwise the flag is only reset.
                mCountDownTimerStarted = false;
                if (!mNewLocationUpdateReceived) {
                    getBaseNavActivity().runOnUiThread(() -> {
                        mBtnViewTrip.showFailure(1000);
                        getCurrentLocationNotAcurateDialog();
                    });
                } else {
                    mNewLocationUpdateReceived = false;
                }

            }
        };

        if (!mCountDownTimerStarted) {
            countDownTimer.start();
            mCountDownTimerStarted = true;
        }

        return countDownTimer;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each place entry present in the arguments is unwrapped and wrapped again into the saved
        // state. HUBS is saved from the in-memory list rather than from the bundle, and only when
        // that list is non-empty.
        super.onSaveInstanceState(outState);

        //This must be out here to get the data when user changes orientation of device
        if (mPassedArgs.containsKey(BUNDLE_ORIGIN_PLACE_KEY)) {
            outState.putParcelable(BUNDLE_ORIGIN_PLACE_KEY, Parcels.wrap(Parcels.unwrap(mPassedArgs.getParcelable
                    (BUNDLE_ORIGIN_PLACE_KEY))));
        }
        if (mPassedArgs.containsKey(BUNDLE_DESTINATION_PLACE_KEY)) {
            outState.putParcelable(BUNDLE_DESTINATION_PLACE_KEY, Parcels.wrap(Parcels.unwrap(mPassedArgs.getParcelable(BUNDLE_DESTINATION_PLACE_KEY))));
        }
        if (mPassedArgs.containsKey("DESTINATION_HUB")) {
            outState.putParcelable("DESTINATION_HUB",
                    Parcels.wrap(Parcels.unwrap(mPassedArgs.getParcelable("DESTINATION_HUB"))));
        }
        if (mPassedArgs.containsKey("HUBS") && mHubs != null && !mHubs.isEmpty()) {
            outState.putParcelable("HUBS",
                    Parcels.wrap(mHubs));
        }
    }

    @Override
    public void onResume() {
        // The order matters. resetVariables first restores default labels and places. Presenters
        // then attach before getAttributes and getFareInfo send their requests. Places and flags
        // are restored from the arguments next, and the UI is built last so it sees the restored
        // state.
        super.onResume();
        // clear global vars - this ensures we don't persist a previous booking
        resetVariables();

        getBaseNavActivity().lockAppBar();
        mReservationPresenter.attachView(this);
        mAttributePresenter.attachView(this);
        mFarePresenter.attachView(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quatelin.location.service.BROADCAST_ACTION");
        intentFilter.addCategory("LOCATION_DETECTION");
        // The location service is bound and the receiver registered for the location broadcast
        // action and category, so an incoming location fix can end the countdown started by
        // reviewTrip.
        mMainActivity.bindRmLocationService();
        LocalBroadcastManager.getInstance(mMainActivity.getContext()).registerReceiver(mBroadcastReceiver, intentFilter);

        getAttributes();
        getFareInfo();

        if (mPassedArgs.containsKey(BUNDLE_FEEDER_ORIGIN_PLACE_KEY)) {
            mPassedArgs.remove(BUNDLE_FEEDER_ORIGIN_PLACE_KEY);
        }
        if (mPassedArgs.containsKey(BUNDLE_FEEDER_DESTINATION_PLACE_KEY)) {
            mPassedArgs.remove(BUNDLE_FEEDER_DESTINATION_PLACE_KEY);
        }
        if (mPassedArgs.containsKey("CURB_TO_HUB_ENABLED_KEY")) {
            mCurbToHubEnabled = mPassedArgs.getBoolean("CURB_TO_HUB_ENABLED_KEY");
        }

        if(mPassedArgs.containsKey("FEEDER_ENABLED_KEY")){
            mFeederEnabled = mPassedArgs.getBoolean("FEEDER_ENABLED_KEY");
        }

        //get data from bundle
        if (mPassedArgs.getParcelable(BUNDLE_ORIGIN_PLACE_KEY) != null) {
            // RmPlace stores coordinates as strings, and they are parsed here. Double.parseDouble
            // throws if a latitude or longitude is not a number.
            mOrigin = Parcels.unwrap(mPassedArgs.getParcelable(BUNDLE_ORIGIN_PLACE_KEY));
            mOriginIsHub = mOrigin.isHub();
            mOriginLocation.setText(mOrigin.getAlias());
            mOriginLatitude = Double.parseDouble(mOrigin.getLatitude());
            mOriginLongitude = Double.parseDouble(mOrigin.getLongitude());
        }

        if (mPassedArgs.getParcelable(BUNDLE_DESTINATION_PLACE_KEY) != null) {
            mDestination = Parcels.unwrap(mPassedArgs.getParcelable(BUNDLE_DESTINATION_PLACE_KEY));
            mDestinationIsHub = mDestination.isHub();
            setDestinationAddress(mDestination.getAlias());
            mDestLatitude = Double.parseDouble(mDestination.getLatitude());
            mDestLongitude = Double.parseDouble(mDestination.getLongitude());
        }

        // With curb-to-hub on and neither end chosen, the destination is presumed to be a hub. The
        // destination click then passes that on as IS_LOCATION_HUB_KEY.
        if (mCurbToHubEnabled && mOrigin == null && mDestination == null) {
            mDestinationIsHub = true;
        }

        // The hub list is cleared and refilled in place, so the same list object is kept across
        // resumes.
        if (mPassedArgs.containsKey("HUBS")) {
            mHubs.clear();
            mHubs.addAll(Parcels.unwrap(mPassedArgs.getParcelable("HUBS")));
        }

        // Replaces the passenger list with whatever the arguments hold. updatePassengerTextAndIcon
        // writes this key too when it seeds a default passenger.
        if (mPassedArgs.containsKey("PASSENGERS_LIST_KEY")) {
            mPassengers = Parcels.unwrap(mPassedArgs.getParcelable("PASSENGERS_LIST_KEY"));
        }

        if (mPassedArgs.containsKey("ARE_SERVICES_ENABLED_KEY")) {
            mServicesEnabled = mPassedArgs.getBoolean("ARE_SERVICES_ENABLED_KEY");
        }

        if (mPassedArgs.containsKey("SERVICES_STATE_KEY")) {
            mServicesState = mPassedArgs.getString("SERVICES_STATE_KEY");
        }

        // These steps read the restored state. The book button is enabled only when both ends are
        // valid, and the icons follow the label text.
        setUpUi();
        setUpAddressOnClickListeners();
        checkOriginAndDestinationPlacesForBookJourneyToggle();
        setUpLocationIcons();
    }

    @Override
    public void onStop() {
        super.onStop();
        getBaseNavActivity().unlockAppBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering the receiver and cancelling the timer here means no countdown can finish
        // while the screen is paused. Both flags are reset so the next reviewTrip starts a new
        // wait.
        LocalBroadcastManager.getInstance(mMainActivity.getContext()).unregisterReceiver(mBroadcastReceiver);
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimerStarted = false;
            mNewLocationUpdateReceived = false;
        }
        getBaseNavActivity().setSecondaryButtonGone();
        getBaseNavActivity().setPrimaryButtonGone();
        mReservationPresenter.detachView();
        mAttributePresenter.detachView();
        mFarePresenter.detachView();
    }

    /*
    * this function ensures that global vars are null or empty
    * to avoid persisting and transfering previous booking data
    * */

    private void resetVariables()
    {
        // origin current location default
        setOriginAddress(getResources().getString(R.string.msg_current_location));
        // destination will be default empty
        setDestinationAddress("");

        //booleans
        mOriginIsHub = false;
        mDestinationIsHub = false;

        // rm places will be null - must be set in onResume
        mOrigin = null;
        // mCurrentPlace is cleared as well, so an address resolved on an earlier visit is not
        // reused.
        mDestination = null;
        mCurrentPlace = null;
    }

    /**
     * Reads the feature flags and booking window once, when the view is created; later changes
     * apply only after the view is recreated.
     */
    private void getRulesAndFeatures() {
        mTripBookingEnabled = mDataManager.getAppFeatures().getModBookingEnabled();
        mMaxBookPeriod = FeaturesAndRulesUtils.getMaxBookingPeriod(mContext, mDataManager);
        mMinBookPeriod = FeaturesAndRulesUtils.getMinBookingPeriod(mContext, mDataManager, null);
        mPassesEnabled = mDataManager.getAppFeatures().getPayWalletEnabled();
    }

    /**
     * Icons depend only on label text. The current-location string gets the current-location icon
     * on either end; any other text, including an empty label, gets the pickup or drop-off icon.
     */
    private void setUpLocationIcons(){
        if (mOriginLocation.getText().toString().equals(getBaseNavActivity().getResources().getString(R.string.msg_current_location))) {
            mImageOrigin.setImageResource(R.drawable.ic_pickup_current_location_small);
        } else {
            mImageOrigin.setImageResource(R.drawable.ic_pickup);
        }
        if (mDestinationLocation.getText().toString().equals(getBaseNavActivity().getResources().getString(R.string.msg_current_location))) {
            mImageDestination.setImageResource(R.drawable.ic_pickup_current_location_small);
        } else {
            mImageDestination.setImageResource(R.drawable.ic_drop_off);
        }
    }

    /**
     * An end is valid when it holds a place object or when its label shows the current-location
     * string. An empty destination label with no place is invalid.
     */
    private boolean areBothPlacesValid(){
        return isOriginPlaceValid() && isDestinationPlaceValid();
    }

    private boolean isOriginPlaceValid(){
        return (mOrigin != null || mOriginLocation.getText().toString().equals(getBaseNavActivity().getResources().getString(R.string.msg_current_location)));
    }

    private boolean isDestinationPlaceValid(){
        return (mDestination != null || mDestinationLocation.getText().toString().equals(getBaseNavActivity().getResources().getString(R.string.msg_current_location)));
    }

    /**
     * Only a visible book button is toggled; a hidden one keeps its current state.
     */
    private void checkOriginAndDestinationPlacesForBookJourneyToggle(){
        if(mBtnViewTrip.getVisibility() == View.VISIBLE){
            toggleBookJourneyButton(areBothPlacesValid());
        }
    }
    private void setUpUi() {

        setUpToolbar();
        mBaseActivity.closeSoftKeyboard();

        // Trip booking and pay modes store different accuracy limits in preferences, where
        // isLocationValid reads them. Trip booking also shows the passenger selector and seeds the
        // passenger list; pay mode hides the selector.
        if (mTripBookingEnabled) {
            mDataManager.getPreferencesHelper().setSharedPreferenceInt(MAX_ACCURACY_IN_METERS_PREFERENCE_KEY, mContext.getResources().getInteger(R.integer.const_mod_max_acuracy_in_meters));
            updatePassengerTextAndIcon();
            mBtnViewTrip.setText(R.string.action_btn_plan_trip);
        } else {
            mDataManager.getPreferencesHelper().setSharedPreferenceInt(MAX_ACCURACY_IN_METERS_PREFERENCE_KEY, mContext.getResources().getInteger(R.integer.const_pay_max_acuracy_in_meters));
            mclSelectPassengers.setVisibility(View.GONE);
            mBtnViewTrip.setText(R.string.action_create_journey_plan);
        }

        //default to min book period
        if (mMaxBookPeriod == 0) {
            // Date label precedence: a maximum period of 0 hides the selector, otherwise a passed
            // trip time wins, otherwise the label shows now plus the minimum period in agency
            // time. For example, a minimum of 3600 shows a time one hour ahead. With a minimum of
            // 0 and no passed time, the label keeps its layout text.
            mclSelectDate.setVisibility(View.GONE);
        } else if (mPassedArgs.get("BUNDLE_TRIP_DATE_TIME") != null) {
            DateTime tripTime = TimeZoneUtil.parseTimeInAgencyTime(mPassedArgs.getLong("BUNDLE_TRIP_DATE_TIME"), getContext(), mDataManager);
            mTvTripDateTime.setText(RmDateTimeUtils.formatDate(tripTime, BOOK_TRIP_DATE_TIME));

        } else if (mMinBookPeriod != 0) {
            DateTime tripTime = TimeZoneUtil.getNowInAgencyTimezone(getContext(), mDataManager).plusSeconds(mMinBookPeriod);
            mTvTripDateTime.setText(RmDateTimeUtils.formatDate(tripTime, BOOK_TRIP_DATE_TIME));
        }
    }

    private void setUpToolbar() {
        // Setup the toolbar
        if (mPassesEnabled) {
            // With passes enabled, the toolbar gets a buy-pass primary button that opens
            // PASS_SELECT with the base arguments, plus an info button. Otherwise the back button
            // empties the back stack and reopens SELECT_LOCATION with an empty bundle, which drops
            // this screen's state.
            getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.accessibilty_plan_journey));
            getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.action_plan_journey));
            mBaseActivity.setHomeButtonBack();
            mDestinationLocation.setHint("Where To");
            mDestinationLocation.setContentDescription(getString(R.string.desc_enter_dropoff_address_button));
            getBaseNavActivity().setPrimaryButtonIcon(R.drawable.vd_buy_pass, getString(R.string.action_buy_pass_secondary_btn), (view1) -> {

                getBaseNavActivity().loadFragment("PASS_SELECT", true, getBaseArguments());
            });
            setInfoActionBarButton();
        } else {
            getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.action_trip_planner));
            mBaseActivity.setHomeButtonBack((view1) -> {
                mBaseActivity.emptyBackStack();
                mBaseActivity.loadFragment("SELECT_LOCATION", false, new Bundle());
            });
        }
    }

    /**
     * The onboarding intent is built once with an empty extras bundle, and every tap of the info
     * button starts that same intent.
     */
    private void setInfoActionBarButton() {

        Intent intent;
        Bundle bundle = new Bundle();

        intent = new Intent(getActivity(), OnBoardingTripBookingActivity.class);
        intent.putExtras(bundle);

        getBaseNavActivity().setSecondaryButtonIcon(R.drawable.vd_outline_info_24dp, getString(R.string.title_journey_onboarding), (view) ->

        {
            startActivity(intent);
        });
    }

    public void toggleBookJourneyButton(boolean isEnabled) {
        if (isEnabled) {
            mBtnViewTrip.enable(mContext);
        } else {
            mBtnViewTrip.disable(mContext);
        }
    }

    /**
     * Both loaders compute the trip time the same way: the passed time if present, or now plus the
     * minimum booking period. They store the service ids valid at that time only when the list is
     * non-empty; otherwise any earlier AVAILABLE_SERVICES_BY_TIME value stays in the bundle.
     */
    private void loadLocationInputFragment(Bundle passedArgs) {
        if(mServicesEnabled) {
            DateTime dateTime = passedArgs.get("BUNDLE_TRIP_DATE_TIME") == null ?
                    TimeZoneUtil.getNowInAgencyTimezone(getContext(), mDataManager)
                            .plusSeconds(FeaturesAndRulesUtils.getMinBookingPeriod(getContext(), mDataManager, null)) :
                            TimeZoneUtil.parseTimeInAgencyTime(passedArgs.getLong("BUNDLE_TRIP_DATE_TIME"), getContext(), mDataManager);

            ArrayList<Integer> serviceIds = TripBookingUtils.isValidTimeForServices(dateTime, mDataManager, mContext);

            if (!serviceIds.isEmpty()) {
                passedArgs.putIntegerArrayList("AVAILABLE_SERVICES_BY_TIME", serviceIds);
            }
        }
        mBaseActivity.loadFragment("LOCATION_INPUT", true, passedArgs);
    }

    /**
     * Same as loadLocationInputFragment but opens the pin-drop screen; callers set PIN_DROP_MODE
     * before calling.
     */
    private void loadPinDropFragment(Bundle args) {
        if(mServicesEnabled) {
            DateTime dateTime = args.get("BUNDLE_TRIP_DATE_TIME") == null ?
                    TimeZoneUtil.getNowInAgencyTimezone(getContext(), mDataManager)
                            .plusSeconds(FeaturesAndRulesUtils.getMinBookingPeriod(getContext(), mDataManager, null)) :
                    TimeZoneUtil.parseTimeInAgencyTime(args.getLong("BUNDLE_TRIP_DATE_TIME"), getContext(), mDataManager);

            ArrayList<Integer> serviceIds = TripBookingUtils.isValidTimeForServices(dateTime, mDataManager, mContext);

            if (!serviceIds.isEmpty()) {
                args.putIntegerArrayList("AVAILABLE_SERVICES_BY_TIME", serviceIds);
            }
        }
        mBaseActivity.loadFragment("SELECT_ADDRESS_PIN_DROP", true, args);
    }

    private void setUpAddressOnClickListeners() {
        // Tapping the origin prepares the bundle for the next screen. In feeder mode a feeder
        // origin cannot be changed. A current-location label with no place is turned into an
        // RmPlace built from the last known device location.
        mOriginLocation.setOnClickListener((view) -> {
            //we don't allow us to change origin of a feeder tour
            if(mFeederEnabled && mOrigin != null && mOrigin.isTransitFeeder()){
                return;
            }
            //if current location is still selected and no address has been resolved for it yet
            if (mOrigin == null && (mOriginLocation.getText().toString().equals(getResources().getString(R.string.msg_current_location)))) {
                RmPlace currentLocation = new RmPlace();

                // If no last known location exists, no origin is written, and whatever origin the
                // bundle held before stays there.
                mLastKnownLocation = RmCurrentLocation.Companion.getInstance(mContext).getLastKnownLocation();

                if(mLastKnownLocation != null) {
                    currentLocation.setLatitude(String.valueOf(mLastKnownLocation.getLatitude()));
                    currentLocation.setLongitude(String.valueOf(mLastKnownLocation.getLongitude()));
                    currentLocation.setAlias(getString(R.string.msg_current_location));
                    mPassedArgs.putParcelable(BUNDLE_ORIGIN_PLACE_KEY, Parcels.wrap(RmPlace.class, currentLocation));
                }
            } else {
                mPassedArgs.putParcelable(BUNDLE_ORIGIN_PLACE_KEY, Parcels.wrap(RmPlace.class, mOrigin));
            }
            mPassedArgs.putBoolean("CURB_TO_HUB_ENABLED_KEY", mCurbToHubEnabled);

            // Hubs are offered to the next screen when services allow hub selection or, without
            // services, when curb-to-hub is on. A missing or empty hub list leaves any earlier
            // HUBS entry in the bundle untouched.
            if(mServicesEnabled){
                if((mServicesState.equals("HUBS_ONLY") || mServicesState.equals("PLACES_AND_HUBS"))
                        && mHubs != null && !mHubs.isEmpty()){
                    mPassedArgs.putParcelable("HUBS",
                            Parcels.wrap(mHubs));
                }
            } else {
                if (mCurbToHubEnabled && mHubs != null && !mHubs.isEmpty()) {
                    mPassedArgs.putParcelable("HUBS",
                            Parcels.wrap(mHubs));
                }
            }
            mPassedArgs.putBoolean("IS_LOCATION_HUB_KEY", mOriginIsHub);
            mPassedArgs.putBoolean("IS_LOCATION_ORIGIN_KEY", true);

            if (mDestination != null) {
                mPassedArgs.putParcelable(BUNDLE_DESTINATION_PLACE_KEY, Parcels.wrap(mDestination));
            }

            //do not open location input for CURB HUB when destination is HUB
            if(mDestination != null && mDestination.isHub()){
                mPassedArgs.putString("PIN_DROP_MODE", "KEY_ORIGIN");
                loadPinDropFragment(mPassedArgs);
            } else {

                // A hub destination always sends the origin to pin drop. Otherwise, with services
                // on, only PLACES_ONLY uses pin drop; with services off, pin drop is used unless
                // curb-to-hub is on. For example, services off and curb-to-hub on with a non-hub
                // destination opens the location input list.
                if (mServicesEnabled
                        ? mServicesState.equals("PLACES_ONLY")
                        : !mCurbToHubEnabled) {
                    mPassedArgs.putString("PIN_DROP_MODE", "KEY_ORIGIN");
                    loadPinDropFragment(mPassedArgs);
                } else {
                    loadLocationInputFragment(mPassedArgs);
                }
            }
        });

        // Tapping the destination always opens the location input list. Both ends are forwarded so
        // the next screen sees the whole trip.
        mDestinationLocation.setOnClickListener((view) -> {
            //we don't allow us to change destination of a feeder tour
            if(mFeederEnabled && mDestination != null && mDestination.isTransitFeeder()){
                return;
            }
            mPassedArgs.putBoolean("CURB_TO_HUB_ENABLED_KEY", mCurbToHubEnabled);

            if(mServicesEnabled){
                if((mServicesState.equals("HUBS_ONLY") || mServicesState.equals("PLACES_AND_HUBS"))
                        && mHubs != null && !mHubs.isEmpty()){
                    mPassedArgs.putParcelable("HUBS",
                            Parcels.wrap(mHubs));
                }
            } else {
                if (mCurbToHubEnabled && mHubs != null && !mHubs.isEmpty()) {
                    mPassedArgs.putParcelable("HUBS",
                            Parcels.wrap(mHubs));
                }
            }
            mPassedArgs.putBoolean("IS_LOCATION_HUB_KEY", mDestinationIsHub);
            mPassedArgs.putBoolean("IS_LOCATION_ORIGIN_KEY", false);

            if (mOrigin != null) {
                mPassedArgs.putParcelable(BUNDLE_ORIGIN_PLACE_KEY, Parcels.wrap(mOrigin));
            }

            if (mDestination != null) {
                mPassedArgs.putParcelable(BUNDLE_DESTINATION_PLACE_KEY, Parcels.wrap(mDestination));
            }
            loadLocationInputFragment(mPassedArgs);
        });
    }

    /**
     * Opens the date picker only when services are off; with services on it does nothing,
     * including when the date range dialog calls it.
     */
    public void selectDateButton() {
        if (!mServicesEnabled) {
            getBaseNavActivity().loadFragment("DATE_TIME_PICKER", true, mPassedArgs);
        }
    }

    @OnClick(R.id.constraint_layout_select_passengers)
    public void onSelectPassengersClick() {
        getBaseNavActivity().closeSoftKeyboard();
        getBaseNavActivity().loadFragment("ADD_PASSENGER", true, mPassedArgs);
    }

    /**
     * When the list is empty, adds one passenger named from the profile's first and last name
     * joined by a space, or with a blank name if there is no profile, and writes the list back to
     * the bundle. The icon shows one person for 0 or 1 passengers and two people from 2 upward.
     */
    private void updatePassengerTextAndIcon() {
        if (mPassengers != null) {
            if (mPassengers.size() <= 0) {
                Profile profile = ProfileUtil.getProfile(mDataManager.getDatabaseHelper());
                if (profile != null) {
                    Passenger p = new Passenger(profile.getFirst_name() + " " + profile.getLast_name());
                    mPassengers.add(p);
                } else {
                    mPassengers.add(new Passenger(""));
                }
                mPassedArgs.putParcelable("PASSENGERS_LIST_KEY", Parcels.wrap(mPassengers));
            }
        }
        mTvTripPassengerCount.setText(String.valueOf((mPassengers.size())));
        if (mPassengers.size() < 2) {
            mTvTripPassengerMobility.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vd_profile_tertiary, 0, 0, 0);
        } else {
            mTvTripPassengerMobility.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vd_profile_two_tertiary, 0, 0, 0);
        }
    }

    /**
     * With services on, the time is valid when at least one service runs then, and as a side
     * effect those ids are stored as AVAILABLE_SERVICES_BY_TIME. With services off, the general
     * booking window check decides.
     */
    private boolean isRideWithinMinMax(DateTime rideTime) {
        if(mServicesEnabled) {
            ArrayList<Integer> serviceIds = TripBookingUtils.isValidTimeForServices(rideTime, mDataManager, mContext);
            if (!serviceIds.isEmpty()) {
                mPassedArgs.putIntegerArrayList("AVAILABLE_SERVICES_BY_TIME", serviceIds);
                return true;
            }
            return false;
        } else {
            return TripBookingUtils.isValidTime(rideTime, getContext(), mDataManager);
        }
    }

    /**
     * Asks the Places API for likely places around the device and keeps the one with the highest
     * likelihood. The strict comparison keeps the first of equal scores, and if every score is 0
     * no place is chosen and the no-address dialog appears. On success the place becomes
     * mCurrentPlace and reviewTrip runs again to use it.
     */
    private void getCurrentAddress() {

        List<Place.Field> placeFields = Arrays.asList(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

        FindCurrentPlaceRequest getRequest = FindCurrentPlaceRequest.builder(placeFields).build();

        PlacesClient placesClient = Places.createClient(mContext);
        Task<FindCurrentPlaceResponse> getReq = placesClient.findCurrentPlace(getRequest);

        getReq.addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful() && task.getResult() != null) {
                    FindCurrentPlaceResponse response = task.getResult();
                    PlaceLikelihood mostlikelyPlace = null;
                    double maxLikelihood = 0;

                    for (PlaceLikelihood placeLikelihood : response.getPlaceLikelihoods()) {
                        RmLogger.getInstance(mContext).info(String.format("Place '%s' has likelihood: %f", placeLikelihood.getPlace().getName(), placeLikelihood.getLikelihood()));
                        if (maxLikelihood < placeLikelihood.getLikelihood()) {
                            maxLikelihood = placeLikelihood.getLikelihood();
                            mostlikelyPlace = placeLikelihood;
                        }
                    }

                    if (mostlikelyPlace != null) {
                        RmPlace currentLocation = new RmPlace();
                        // The alias comes from the Places address. The coordinates come from the
                        // device location, and only when it passes isLocationValid; otherwise the
                        // place has no coordinates and mCurrentLatitude and mCurrentLongitude keep
                        // their earlier values.
                        currentLocation.setAlias(mostlikelyPlace.getPlace().getAddress());
                        if(isLocationValid(mLastKnownLocation)){
                            currentLocation.setLatitude(Double.toString(mLastKnownLocation.getLatitude()));
                            currentLocation.setLongitude(Double.toString(mLastKnownLocation.getLongitude()));
                            mCurrentLatitude = mLastKnownLocation.getLatitude();
                            mCurrentLongitude = mLastKnownLocation.getLongitude();
                        }

                        mCurrentPlace = currentLocation;
                        // Any running countdown is cancelled first, so its onFinish cannot show
                        // the inaccurate-location dialog after the address has been resolved.
                        if (mCountDownTimerStarted) {
                            mCountDownTimer.cancel();
                            mCountDownTimerStarted = false;
                            mNewLocationUpdateReceived = false;
                        }
                        getBaseNavActivity().runOnUiThread(this::reviewTrip);
                    } else {
                        RmLogger.getInstance(getContext()).error("Can't get current location address. No likely places returned.");
                        getBaseNavActivity().runOnUiThread(() -> {
                            mBtnViewTrip.showFailure(1000);
                            getNoCurrentAddressFoundDialog();
                        });
                    }
                } else {
                    RmLogger.getInstance(getContext()).error("Can't get current location address. Task was not successful.");
                    getBaseNavActivity().runOnUiThread(() -> {
                        mBtnViewTrip.showFailure(1000);
                        getNoCurrentAddressFoundDialog();
                    });
                }
            } catch (Exception e) {
                RmLogger.getInstance(getContext()).error(e, "Can't get current location address. Check to see if your fingerprint has been added to the Google Places API android keys.");
                mBtnViewTrip.showFailure(1000);
                getNoCurrentAddressFoundDialog();
            }
        });
    }

    /**
     * Age in whole seconds between now and the fix, both measured on the elapsed-realtime clock.
     * Integer division truncates, so 5,900,000,000 ns gives 5.
     */
    private long getAgeOfLastLocationInSeconds(Location location) {
        return (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos())/1000000000;
    }

    /**
     * Swaps two full places by copying every field of each into a new RmPlace, then swaps the
     * coordinate fields through temporaries. Both ends must be non-null; reverseOptions calls this
     * only when they are.
     */
    private void switchOriginAndLocation(){
        RmPlace originRmPlace = new RmPlace();
        RmPlace destinationRmPlace = new RmPlace();

        originRmPlace.setAlias(mDestination.getAlias());
        originRmPlace.setHub(mDestination.isHub());
        originRmPlace.setTransitFeeder(mDestination.isTransitFeeder());
        originRmPlace.setFromPinDrop(mDestination.isFromPinDrop());
        originRmPlace.setStopId(mDestination.getStopId());
        originRmPlace.setLatitude(mDestination.getLatitude());
        originRmPlace.setLongitude(mDestination.getLongitude());
        originRmPlace.setServiceId(mDestination.getServiceId());

        destinationRmPlace.setAlias(mOrigin.getAlias());
        destinationRmPlace.setHub(mOrigin.isHub());
        destinationRmPlace.setTransitFeeder(mOrigin.isTransitFeeder());
        destinationRmPlace.setFromPinDrop(mOrigin.isFromPinDrop());
        destinationRmPlace.setStopId(mOrigin.getStopId());
        destinationRmPlace.setLatitude(mOrigin.getLatitude());
        destinationRmPlace.setLongitude(mOrigin.getLongitude());
        destinationRmPlace.setServiceId(mOrigin.getServiceId());

        Double originLat = mDestLatitude;
        Double originLng = mDestLongitude;
        Double dstLat = mOriginLatitude;
        Double dstLng = mOriginLongitude;

        mDestLatitude = dstLat;
        mDestLongitude = dstLng;
        mOriginLatitude = originLat;
        mOriginLongitude = originLng;

        mOrigin = originRmPlace;
        mDestination = destinationRmPlace;
    }

    /**
     * Used when only one end is a place object. The place is copied to the opposite end and its
     * coordinates follow it. The vacated end is set to null and removed from the bundle, so it
     * reads as current location again. originIsConnection true means the place now at the
     * destination becomes the origin.
     */
    private void createPlaceAndSwitchOverValues(RmPlace connectionPlace, boolean originIsConnection){
        RmPlace rmPlace = new RmPlace();

        String address = connectionPlace.getAlias();
        String latitude = connectionPlace.getLatitude();
        String longitude = connectionPlace.getLongitude();
        String stopId = connectionPlace.getStopId();
        int serviceId = connectionPlace.getServiceId();
        Boolean isHub = connectionPlace.isHub();
        Boolean isFeeder = connectionPlace.isTransitFeeder();
        Boolean isOnPinDrop = connectionPlace.isFromPinDrop();

        rmPlace.setAlias(address);
        rmPlace.setHub(isHub);
        rmPlace.setTransitFeeder(isFeeder);
        rmPlace.setFromPinDrop(isOnPinDrop);
        rmPlace.setLatitude(latitude);
        rmPlace.setLongitude(longitude);
        rmPlace.setStopId(stopId);
        rmPlace.setServiceId(serviceId);

        if(!originIsConnection){
            mDestLatitude = mOriginLatitude;
            mDestLongitude = mOriginLongitude;

            mOrigin = null;
            mPassedArgs.remove(BUNDLE_ORIGIN_PLACE_KEY);
            mDestination = rmPlace;
        } else {
            mOriginLatitude = mDestLatitude;
            mOriginLongitude = mDestLongitude;

            mOrigin = rmPlace;
            mPassedArgs.remove(BUNDLE_DESTINATION_PLACE_KEY);
            mDestination = null;
        }
    }

    @OnClick(R.id.button_reverse_options)
    public void reverseOptions() {
        // Both labels are read before any swap, so they can be exchanged at the end whichever
        // branch ran.
        String origin = mOriginLocation.getText().toString();
        String destination = mDestinationLocation.getText().toString();

        // Example: the origin label shows the current-location string with no place, and the
        // destination is place X. Both ends are valid but only mDestination is set, so X is copied
        // to the origin and the destination becomes null. The labels then swap, so the destination
        // shows the current-location text and is valid again.
        if(areBothPlacesValid()) {
            //origin and destination are objects, not just text
            if(mOrigin != null && mDestination != null) {
                switchOriginAndLocation();
            } else if(mOrigin != null){
                createPlaceAndSwitchOverValues(mOrigin, false);
            } else if(mDestination != null){
                createPlaceAndSwitchOverValues(mDestination, true);
            }
            TextSpeaker.getInstance(getContext()).accessibilityMessage(getString(R.string.desc_journey_reversed));
        }
        else{

            // When only one end is valid, that end's place moves across. If the valid end is just
            // the current-location placeholder, nothing moves, but the labels still swap below.
            if(isDestinationPlaceValid()) {
                if (mDestination != null) {
                    createPlaceAndSwitchOverValues(mDestination, true);
                }
                TextSpeaker.getInstance(getContext()).accessibilityMessage(getString(R.string.desc_journey_reversed));
            }

            else if(isOriginPlaceValid()){
                if(mOrigin != null) {
                    createPlaceAndSwitchOverValues(mOrigin, false);
                }
                TextSpeaker.getInstance(getContext()).accessibilityMessage(getString(R.string.desc_journey_reversed));
            }
        }

        // The hub flags move with the places: a hub destination becomes a hub origin, and
        // otherwise a hub origin becomes a hub destination.
        if (mDestinationIsHub) {
            mDestinationIsHub = false;
            mOriginIsHub = true;
        } else if (mOriginIsHub) {
            mDestinationIsHub = true;
            mOriginIsHub = false;
        }

        //set text Origin
        setOriginAddress(destination);
        //set text Destination
        setDestinationAddress(origin);

        setUpLocationIcons();
    }


    /**
     * The content description embeds the address through a format string resource, so screen
     * readers announce the chosen place.
     */
    private void setOriginAddress(String address){
        mOriginLocation.setText(address);
        mOriginLocation.setContentDescription(getString(R.string.desc_enter_pickup_address_button, address));
    }

    private void setDestinationAddress(String address){
        mDestinationLocation.setText(address);
        mDestinationLocation.setContentDescription(getString(R.string.desc_enter_dropoff_address_button, address));
    }

    /**
     * A location is valid only if it is non-null, its accuracy radius is strictly below the stored
     * maximum (falling back to the trip booking resource value), and its age is strictly below the
     * configured maximum age. For example, an accuracy of 20 m against a limit of 20 fails.
     */
    private boolean isLocationValid(Location location)
    {
        boolean isLocationValid = false;

        if(location != null)
        {
            double maxAccuracy = mDataManager.getPreferencesHelper().getSharedPreferenceInt(MAX_ACCURACY_IN_METERS_PREFERENCE_KEY, mContext.getResources().getInteger(R.integer.const_mod_max_acuracy_in_meters));
            long maxAgeOfLastLocation = mContext.getResources().getInteger(R.integer.const_max_age_of_last_location_in_seconds);
            boolean isLocationAccurate = location.getAccuracy() < maxAccuracy;
            boolean isLocationRecent = getAgeOfLastLocationInSeconds(location) < maxAgeOfLastLocation;
            isLocationValid = (location != null && isLocationAccurate && isLocationRecent);
        }

        return isLocationValid;
    }

    /**
     * Runs from the button, and again from getCurrentAddress, bookTrip and the receiver. With two
     * real places it books at once. Otherwise it needs a valid device location and starts the
     * countdown when none is available yet.
     */
    @OnClick(R.id.button_view_trip)
    public void reviewTrip() {
        //if both origin and destination are addresses.
        if (mDestination != null && !mDestinationLocation.getText().toString().equals(getResources().getString(R.string.msg_current_location))
                && mOrigin != null && !mOriginLocation.getText().toString().equals(getResources().getString(R.string.msg_current_location))) {
            bookTrip();
        } else {

            //If current location has not already been accessed.
            if (mLastKnownLocation == null) {
                mLastKnownLocation = RmCurrentLocation.Companion.getInstance(mContext).getLastKnownLocation();

                if (isLocationValid(mLastKnownLocation)) {
                    //if one or the other is current location, just book the trip, we don't need the exact address yet.
                    bookTrip();
                } else {
                    // If a countdown is already running, clearing the flag marks the fix just
                    // received as not good enough, so onFinish reports failure unless a later fix
                    // arrives and passes.
                    if (!mCountDownTimerStarted) {
                        initiateCountdownTimer();
                    } else {
                        mNewLocationUpdateReceived = false;
                    }
                }
            } else {
                //If current location has already been accessed.
                if (isLocationValid(mLastKnownLocation)) {
                    bookTrip();
                } else {
                    if (!mCountDownTimerStarted) {
                        initiateCountdownTimer();
                    } else {
                        mNewLocationUpdateReceived = false;
                    }
                }
            }
        }
    }

    /**
     * The countdown length comes from a resource, and the button shows progress while the screen
     * waits.
     */
    private void initiateCountdownTimer(){
        int durationInMilliseconds = mContext.getResources().getInteger(R.integer.const_duration_of_countdown_time_in_milliseconds);
        if (!mCountDownTimerStarted) {
            mBtnViewTrip.showProgress();
            mCountDownTimer = createAndStartCountDownTimer(durationInMilliseconds);
        }
    }

    /**
     * Runs as a series of steps, re-entered through reviewTrip. Each pass first sets the trip
     * time: without a user-set time it is now plus the minimum period in agency time. It then
     * resolves a current-location end, destination first, through getCurrentAddress or the cached
     * mCurrentPlace. Next it rejects an empty destination or an out-of-window user time. Finally
     * it books, or hands the origin to pin-drop confirmation.
     */
    private void bookTrip() {
        mBtnViewTrip.showProgress();
        long currentDateInMilli = 0;
        if (mPassedArgs.get("BUNDLE_TRIP_DATE_TIME") == null || !mPassedArgs.getBoolean("BUNDLE_TIME_SET", false)) {
            currentDateInMilli = TimeZoneUtil.getNowInAgencyTimezone(getContext(), mDataManager).plusSeconds(mMinBookPeriod).getMillis();
            mPassedArgs.putLong("BUNDLE_TRIP_DATE_TIME", currentDateInMilli);
        }
        if (mDestination == null && (mDestinationLocation.getText().toString().equals(getResources().getString(R.string.msg_current_location)))) {
            //if current location has been updated.
            if (mCurrentPlace == null) {
                getCurrentAddress();
            } else {
                // Copying the cached place and coordinates and re-entering reviewTrip lets the
                // next pass move on to the origin check or the final branch.
                mDestination = mCurrentPlace;
                mDestLatitude = mCurrentLatitude;
                mDestLongitude = mCurrentLongitude;
                reviewTrip();
            }
        } else if (mOrigin == null && (mOriginLocation.getText().toString().equals(getResources().getString(R.string.msg_current_location)))) {
            //if origin location has been set to current location.
            if (mCurrentPlace == null) {
                getCurrentAddress();
            } else {
                mOrigin = mCurrentPlace;
                mOriginLatitude = mCurrentLatitude;
                mOriginLongitude = mCurrentLongitude;
                reviewTrip();
            }
        } else if (mDestinationLocation.getText().toString().isEmpty() && (mDestination == null)) {
            getNoDestinationEnteredDialog();
        } else if (mPassedArgs.getBoolean("BUNDLE_TIME_SET", false) && !isRideWithinMinMax(TimeZoneUtil.parseTimeInAgencyTime(mPassedArgs.getLong("BUNDLE_TRIP_DATE_TIME"), getContext(), mDataManager))) {
            mBtnViewTrip.showFailure(1000);
            getDateRangeDialog();
        } else {
            // Aliases on the place objects take precedence over label text, so a resolved current
            // place sends its address rather than the placeholder string.
            String origin = mOriginLocation.getText().toString();
            if(mOrigin != null && mOrigin.getAlias() != null){
                origin = mOrigin.getAlias();
            }
            String destination = mDestinationLocation.getText().toString();
            if(mDestination != null && mDestination.getAlias() != null){
                destination = mDestination.getAlias();
            }
            //an origin that is neither a hub nor from pin drop is confirmed on the pin drop screen first
            if(mOrigin.isHub() || mOrigin.isFromPinDrop()){
                // Hub and pin-drop origins are booked directly. The pickup time is formatted as a
                // compact local timestamp with a T separator, and no service id is given.
                createReservation(mOriginLatitude, mOriginLongitude, origin,
                        mDestLatitude, mDestLongitude, destination, mPassengers, mSelectedFares, mRegRiderFare,
                        RmDateTimeUtils.formatDate(TimeZoneUtil.parseTimeInAgencyTime(mPassedArgs.getLong("BUNDLE_TRIP_DATE_TIME"), getContext(), mDataManager), "yyyyMMdd'T'HHmmss"), null);
            }
            else {
                // The fare map keyed by Fare objects is flattened to fare id mapped to count
                // before JSON encoding. For example, one full fare with id f1 becomes {"f1":1}.
                HashMap<String, Integer> selectedFares = new HashMap<>();
                if (mSelectedFares != null) {
                    for(Fare fare : mSelectedFares.keySet()){
                        selectedFares.put(fare.getId(), mSelectedFares.get(fare));
                    }
                }
                mPassedArgs.putString(KEY_SELECTED_FARES, mDataManager.getGson().toJson(selectedFares));
                mPassedArgs.putSerializable(KEY_REG_RIDER_FARE, mDataManager.getGson().toJson(mRegRiderFare));
                mPassedArgs.putString("PIN_DROP_MODE", "KEY_ORIGIN_CONFIRM");
                mPassedArgs.putParcelable(BUNDLE_ORIGIN_PLACE_KEY, Parcels.wrap(mOrigin));

                loadPinDropFragment(mPassedArgs);
            }
        }
    }

    /**
     * The dialog's button restores the book button and reopens the date picker through
     * selectDateButton.
     */
    private RmDialogController getDateRangeDialog() {
        return mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.dialog_error_title))
                .setBodyText(getString(R.string.dialog_outside_date_range_error))
                .setBtnOneText(getString(R.string.dialog_try_again))
                .setClickEvent(new RmDialogFactory.DialogClickEventInterface() {
                    @Override
                    public void runEvent(RmDialog rmDialog) {
                        rmDialog.setOnClickListenerFooterBtn(view -> {
                            mBtnViewTrip.revertBackToNormal();
                            rmDialog.dismiss();
                            selectDateButton();
                        });
                    }
                })
                .showDialog();

    }

    /**
     * Shown for booking failures; its button only restores the book button and closes the dialog.
     */
    private RmDialogController getTripBookingFailedDialog() {
        return mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.title_sorry_sad))
                .setBodyText(getString(R.string.error_booking_trip))
                .setBtnOneText(getString(R.string.dialog_try_again))
                .setFooterButtonOneOnClickListener(view -> {
                    mBtnViewTrip.revertBackToNormal();
                    mRmDialogController.dismissDialog();
                })
                .showDialog();
    }

    /**
     * Intersects the services valid at the chosen time with those valid for the passenger count.
     * Without a capacity list the time list is returned as is; without a time list the result
     * starts empty. For example, time [1,2,3] and capacity [2,3,4] give [2,3].
     */
    private ArrayList<Integer> getAvailableServices(){
        ArrayList<Integer> serviceIds = new ArrayList<>();
        if(mPassedArgs.containsKey("AVAILABLE_SERVICES_BY_TIME")) {
            serviceIds = mPassedArgs.getIntegerArrayList("AVAILABLE_SERVICES_BY_TIME");
        }

        ArrayList<Integer> serviceIdsByCapacity = null;
        if(mPassedArgs.containsKey("AVAILABLE_SERVICES_BY_PASSENGER_COUNT")) {
            serviceIdsByCapacity = mPassedArgs.getIntegerArrayList("AVAILABLE_SERVICES_BY_PASSENGER_COUNT");
        }

        if(serviceIdsByCapacity != null) {

            List<Integer> filteredServiceIdsByCapacity = serviceIdsByCapacity;

            // Find common services ids.
            List<Integer> services = new ArrayList<>(serviceIds);
            services.retainAll(filteredServiceIdsByCapacity);

            //return only the services that are of the valid type by capacity and time
            return (ArrayList<Integer>) services;
        }
        return serviceIds;
    }

    private RmDialogController getNoServicesAvailableDialog() {
        return mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderImage(ContextCompat.getDrawable(mContext, R.drawable.ic_error_outline_48))
                .setHeaderText(getString(R.string.error_booking_trip_header))
                .setCancelable(false)
                .setBodyText(getString(R.string.msg_no_service_available))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneOnClickListener(view -> {
                    checkOriginAndDestinationPlacesForBookJourneyToggle();
                    mRmDialogController.dismissDialog();
                })
                .showDialog();
    }

    private RmDialogController getNoDestinationEnteredDialog() {
        return mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.error_select_location))
                .setBtnOneText(getString(R.string.dialog_action_ok))
                .setFooterButtonOneOnClickListener(view -> {
                    mBtnViewTrip.revertBackToNormal();
                    mRmDialogController.dismissDialog();
                })
                .showDialog();
    }

    private RmDialogController getNoCurrentAddressFoundDialog() {
        return mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.error_get_current_address))
                .setBtnOneText(getString(R.string.dialog_action_ok))
                .setFooterButtonOneOnClickListener(view -> {
                    mBtnViewTrip.revertBackToNormal();
                    mRmDialogController.dismissDialog();
                })
                .showDialog();
    }

    private RmDialogController getCurrentLocationNotAcurateDialog() {
        return mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.error_current_location_inaccurate))
                .setBtnOneText(getString(R.string.dialog_action_ok))
                .setFooterButtonOneOnClickListener(view -> {
                    mBtnViewTrip.revertBackToNormal();
                    mRmDialogController.dismissDialog();
                })
                .showDialog();
    }

    /**
     * Creates one JourneyOptionState per id, in the same order, each holding only its service id.
     */
    public ArrayList<JourneyOptionState> createJourneyOptionsStateList(ArrayList<Integer> serviceIds){
        ArrayList<JourneyOptionState> states = new ArrayList<>();

        for(Integer serviceId : serviceIds){
            JourneyOptionState state = new JourneyOptionState();
            state.setServiceId(serviceId);
            states.add(state);
        }
        return states;
    }

    /**
     * Takes one of two paths. With services on, everything the journey options screen needs goes
     * into the bundle, and that screen opens with one option per offered service. With services
     * off, the addresses are normalised and the presenter is asked to create the reservation; it
     * answers through createReservationSuccess or createReservationFailure.
     */
    @Override
    public void createReservation(Double oLat, Double oLng, String originAddress, Double dLat, Double dLng, String destinationAddress, List<Passenger> passengers, Map<Fare, Integer> fares, Map<String, String> regRiderFare, String pickupTime, Integer serviceId) {

        if(mServicesEnabled){
            mPassedArgs.putDouble("ORIGIN_LATITUDE_KEY", oLat);
            mPassedArgs.putDouble("ORIGIN_LONGITUDE_KEY", oLng);
            mPassedArgs.putDouble("DESTINATION_LATITUDE_KEY", dLat);
            mPassedArgs.putDouble("DESTINATION_LONGITUDE_KEY", dLng);
            mPassedArgs.putString("ORIGIN_ADDRESS_KEY", originAddress);
            mPassedArgs.putString("DESTINATION_ADDRESS_KEY", destinationAddress);
            mPassedArgs.putParcelable("PASSENGERS_KEY", Parcels.wrap(passengers));
            mPassedArgs.putParcelable("FARES_KEY", Parcels.wrap(fares));
            mPassedArgs.putParcelable("REG_RIDER_FARE_KEY", Parcels.wrap(regRiderFare));
            mPassedArgs.putString("DATE_TIME_KEY", pickupTime);
            mPassedArgs.putBoolean(INITIAL_LOAD_FROM_SELECT_ADDRESS_FRAGMENT_KEY, true);
            mPassedArgs.putParcelable(BUNDLE_ORIGIN_PLACE_KEY, Parcels.wrap(mOrigin));
            mPassedArgs.putParcelable(BUNDLE_DESTINATION_PLACE_KEY, Parcels.wrap(mDestination));

            ArrayList<Integer> availableServiceIds = getAvailableServices();

            if(availableServiceIds != null && !availableServiceIds.isEmpty()) {
                ArrayList<Integer> serviceIdsByCapacity = new ArrayList<>();
                // Feeder places fix the service: each feeder end adds its own service id. Only
                // when neither end is a feeder are the time-valid services narrowed by location.
                if(mOrigin != null && mOrigin.isTransitFeeder()) {
                    serviceIdsByCapacity.add(mOrigin.getServiceId());
                }
                if(mDestination != null && mDestination.isTransitFeeder()) {
                    serviceIdsByCapacity.add(mDestination.getServiceId());
                }

                //without a feeder place, offer the available services that fit the selected locations
                if(serviceIdsByCapacity.isEmpty()){
                    serviceIdsByCapacity = filterServicesByLocationSelection(availableServiceIds);
                }
                ArrayList<JourneyOptionState> journeyOptionStates = createJourneyOptionsStateList(serviceIdsByCapacity);

                // An empty option list shows the booking-failed dialog instead of opening journey
                // options.
                if(!journeyOptionStates.isEmpty()) {
                    mPassedArgs.putParcelable("JOURNEY_OPTIONS_STATE_KEY", Parcels.wrap(journeyOptionStates));
                    getBaseNavActivity().loadFragment("JOURNEY_OPTIONS", true, mPassedArgs);
                } else {
                    getTripBookingFailedDialog();
                }
            } else {
                getTripBookingFailedDialog();
            }
        } else {

            // verify address format for request
            String originAddressForRequest = originAddress;
            // A vertical bar followed by a space is replaced with a comma, so "Main St|
            // Springfield" becomes "Main St,Springfield". A bar without a following space is left
            // as is.
            if(originAddress != null){
                if(originAddress.contains("|")){
                    originAddressForRequest = originAddress.replace("| ", ",");
                }
            }
            String destinationAddressForRequest = destinationAddress;
            if(destinationAddress != null){
                if(destinationAddress.contains("|")){
                    destinationAddressForRequest = destinationAddress.replace("| ", ",");
                }
            }

            // Cancelling the countdown here stops a later onFinish from showing the
            // inaccurate-location dialog on top of the booking.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimerStarted = false;
                mNewLocationUpdateReceived = false;
            }

            // The BUNDLE_TIME_SET flag is sent as 1 or 0. Feeder mode uses the feeder call, which
            // also receives whether the origin is a feeder stop, the hub list and the bundle.
            if (mFeederEnabled) {
                mReservationPresenter.createReservationForFeeder(oLat, oLng, originAddressForRequest,
                        dLat, dLng, destinationAddressForRequest, passengers, fares,
                        regRiderFare, pickupTime, mPassedArgs.getBoolean("BUNDLE_TIME_SET", false) ? 1 : 0, serviceId,
                        mOrigin.isTransitFeeder(), mContext, mHubs, mPassedArgs);
            } else {
                mReservationPresenter.createReservation(oLat, oLng, originAddressForRequest,
                        dLat, dLng, destinationAddressForRequest, passengers, fares,
                        regRiderFare, pickupTime, mPassedArgs.getBoolean("BUNDLE_TIME_SET", false) ? 1 : 0, serviceId);
            }
        }
    }

    /**
     * With a hub at either end (origin checked first), keeps the services whose hub stops include
     * that hub's stop id, fetching stops one service at a time. Without a hub, keeps the services
     * that are neither curb-to-hub nor feeder type. The HashSet removes duplicates and does not
     * keep input order.
     */
    public ArrayList<Integer> filterServicesByLocationSelection(ArrayList<Integer> availableServiceIds){
        HashSet<Integer> filteredServices = new HashSet<>();

        RmPlace location = null;

        if(mOrigin != null && mOrigin.isHub()){
            location = mOrigin;
        } else if(mDestination != null && mDestination.isHub()){
            location = mDestination;
        }

        if(location != null){
            //go through each service and if the origin or destination stop id is in the services stop list then add the service
            for(Integer serviceId : availableServiceIds){
                ArrayList<Integer> availableId = new ArrayList<>();
                availableId.add(serviceId);

                List<Stop> stops = TripBookingUtils.getHubsFromServices(mDataManager, mContext, availableId);

                for(Stop stop : stops){
                    if(location.getStopId().equals(stop.getStopId())){
                        filteredServices.add(serviceId);
                    }
                }
            }
        } else {
            for(Integer serviceId : availableServiceIds){
                if(!FeaturesAndRulesUtils.isServiceOfType(mContext, mDataManager, serviceId, mContext.getResources().getString(R.string.const_service_model_curb_2_hub)) &&
                        !FeaturesAndRulesUtils.isServiceOfType(mContext, mDataManager, serviceId, mContext.getResources().getString(R.string.const_service_model_feeder))){
                    filteredServices.add(serviceId);
                }
            }
        }
        return new ArrayList<>(filteredServices);
    }

    /**
     * Reads the reservation id from the response, writes the tracked coordinates back onto both
     * places, stores everything in the bundle and opens the review screen. A null response is
     * ignored.
     */
    @Override
    public void createReservationSuccess(JsonElement reservation, Integer serviceId) {
        if (reservation != null) {
            try {
                JsonObject reservationObject = reservation.getAsJsonObject();

                // The id is read through JsonElement.toString and then parsed, so a numeric 42
                // becomes "42" and then 42. Any parse or null failure lands in the catch, which
                // logs it and shows the booking-failed dialog.
                Integer dbReservationId = Integer.parseInt(reservationObject.get(getString(R.string.id)).toString());
                mPassedArgs.putInt(BUNDLE_RESERVATION_ID, dbReservationId);

                // Coordinates resolved for current location or swapped by reverseOptions live in
                // the Double fields, so they are copied onto the places before hand-off.
                mOrigin.setLatitude(mOriginLatitude.toString());
                mOrigin.setLongitude(mOriginLongitude.toString());

                mDestination.setLatitude(mDestLatitude.toString());
                mDestination.setLongitude(mDestLongitude.toString());

                mPassedArgs.putParcelable(BUNDLE_ORIGIN_PLACE_KEY, Parcels.wrap(mOrigin));
                mPassedArgs.putParcelable(BUNDLE_DESTINATION_PLACE_KEY, Parcels.wrap(mDestination));
                if (mPassengers != null && mPassengers.size() > 0) {
                    mPassedArgs.putParcelable("PASSENGERS_LIST_KEY", Parcels.wrap(mPassengers));
                }
                mBtnViewTrip.showSuccess(1000);
                getBaseNavActivity().loadFragment("REVIEW_TRIP", true, mPassedArgs);
            } catch (Exception e) {
                RmLogger.getInstance(getContext()).error(e, "SelectAddressFragment reviewTrip Exception");
                mBtnViewTrip.showFailure(1000);
                getTripBookingFailedDialog();
            }
        }
    }

    /**
     * This screen does not handle payment actions; this and the other payment callbacks throw
     * UnsupportedOperationException with the unsupported message resource.
     */
    @Override
    public void getPaymentActions() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void getPaymentActionsSuccess(List<PaymentAction> paymentActions) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void getPaymentActionFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void updatePaymentAction(Reservation reservation, String paymentActionName) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    /**
     * Both failure overloads give the same feedback, and this one ignores the service id.
     */
    @Override
    public void createReservationFailure() {
        mBtnViewTrip.showFailure(1000);
        getTripBookingFailedDialog();
    }

    @Override
    public void createReservationFailure(Integer serviceId) {
        mBtnViewTrip.showFailure(1000);
        getTripBookingFailedDialog();
    }

    @Override
    public void updatePaymentActionFailure(boolean paymentActionUpdated) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void updatePaymentActionSuccess(boolean paymentActionUpdated) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    /**
     * Fetching, updating, checking and cancelling reservations are outside this screen, so these
     * callbacks throw as well.
     */
    @Override
    public void getReservation(Integer reservationId) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void getReservationSuccess(Reservation reservation) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void getReservationFailure(Integer reservationId) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    /**
     * Nearest-hub lookups are not used from this screen; these callbacks throw.
     */
    @Override
    public void getNearestHub(Integer serviceId, GeoJsonObject location) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void getNearestHubSuccess(Stop stop, Integer serviceId) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void getNearestHubFailure(Integer serviceId) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void getLocalReservationSuccess(Reservation reservation) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getLocalReservationFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void updateReservation(Integer dbReservationId, String paymentType) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void updateReservationSuccess(Response<?> response) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void updateReservationFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void checkReservationStatus(Integer dbReservationId) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void checkReservationStatusSuccess() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void checkReservationStatusFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getReservationStatusSuccess(String status) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getReservationStatusFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void reservationFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void reservationSuccess() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void cancelReservationSuccess() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void cancelReservationFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    /**
     * Fare info is requested on every onResume, and the result arrives in one of the two callbacks
     * below.
     */
    @Override
    public void getFareInfo() {
        mFarePresenter.getFareInfo();
    }

    /**
     * Builds both fare maps from the full_fare entry, each time as a fresh map. If several full
     * fares exist the last one wins. If none exists, both maps keep their earlier value, which is
     * null on a first load.
     */
    @Override
    public void getFareInfoSuccess(List<Fare> fareList) {
        // keep the full fare, and a hashmap that will be sent to the server to create reservation for regular riders
        for (Fare fare : fareList) {
            if (fare.getFareType().equals("full_fare")) {
                mSelectedFares = new HashMap<>();
                mSelectedFares.put(fare, 1);
                mRegRiderFare = new HashMap<>();
                mRegRiderFare.put("rider_fare_type", fare.getFareType());
            }
        }
    }

    /**
     * On failure, falls back to a single full fare keyed by a locally created Fare, so bookTrip
     * and createReservation still have fare data.
     */
    @Override
    public void getFareInfoFailure() {
        // default to a single full fare
        mSelectedFares = new HashMap<>();
        mSelectedFares.put(new Fare("full_fare"), 1);
        mRegRiderFare = new HashMap<>();
        mRegRiderFare.put("rider_fare_type", "full_fare");

    }

    /**
     * Fare counts are not edited on this screen; both count callbacks throw.
     */
    @Override
    public int removeFares(Fare fare, Integer rideCount) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public int addFares(Fare fare, Integer rideCount) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void createAttributeRelationships(Context context, Integer attributeId, List<Passenger> passengers) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void createAttributeRelationshipsSuccess(JsonElement createAttributeRelationshipsResponse) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void createAttributeRelationshipsFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));

    }

    @Override
    public void getAttributes() {
        mAttributePresenter.getAttributes(getContext());
    }

    /**
     * Attributes are saved to the local database asynchronously; a null list is ignored.
     */
    @Override
    public void getAttributesSuccess(AttributeList attributeList) {
        if (attributeList != null) {
            mDataManager.getDatabaseHelper().saveOrUpdateAsync(attributeList);
        }
    }

    @Override
    public void getAttributesFailure() {
        RmLogger.getInstance(getContext()).error("AddMobilityAidsDialogFragment getAttributesFailure could not retrieve attributes");

        // The error dialog only informs; its button just closes it.
        mRmDialogController.build(getActivity(), "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.error_getting_mobility_aids))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneOnClickListener(view -> {
                    mRmDialogController.dismissDialog();
                })
                .showDialog();
    }

    /**
     * Inner receiver that shares the fragment's location state. Each broadcast with LOCATION_EXTRA
     * replaces mLastKnownLocation when the location is non-null. If a countdown is waiting and no
     * fix has been counted yet, it marks one and reruns reviewTrip, which then books or clears the
     * mark so the next fix is tried.
     */
    public class BroadcastReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("LOCATION_EXTRA")) {
                Location location = intent.getParcelableExtra("LOCATION_EXTRA");

                if (location != null) {
                    mLastKnownLocation = location;
                }

                //if we are already waiting for current location to update, and we just received one
                if (mCountDownTimerStarted && !mNewLocationUpdateReceived) {
                    mNewLocationUpdateReceived = true;
                    reviewTrip();
                }
            }
        }
    }
}
