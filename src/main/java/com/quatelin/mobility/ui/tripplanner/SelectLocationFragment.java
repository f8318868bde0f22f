/*
 * Shows the home map screen: a Google map, booking or planning buttons, and, while the rider has
 * an active reservation, a bottom sheet of trip segments with the route, pickup and drop-off
 * markers, an ETA info window and a moving vehicle marker. Setup runs in a set order: onResume
 * reloads feature flags and business rules, optionally waits for loadServices, then
 * setUpUIAndPermissionsAndBroadcastFilters checks location permission before initFragment and
 * setUpUI build the map and sheet, and onMapReady draws any saved reservation. At runtime the
 * fragment binds a rider-item poll service and a vehicle-location poll service and reacts to their
 * local broadcasts. The current reservation and rider items are kept in fields, in shared
 * preferences and in the rider-item poll service, and setCurrentReservation keeps those copies in
 * step. Booking clicks pack hub, feeder and service flags into a Bundle and hand it to the
 * address-entry fragments.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Property;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.dialogs.dialog.RmDialogFactory;
import com.quatelin.location.service.RmCurrentLocation;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.RmPlace;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.data.model.VehicleLocation;
import com.quatelin.mobility.data.model.geojson.GeoJsonObject;
import com.quatelin.mobility.data.model.reservation.PaymentAction;
import com.quatelin.mobility.data.model.reservation.Reservation;
import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.data.model.reservation.Trip;
import com.quatelin.mobility.data.model.services.RmService;
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZoneList;
import com.quatelin.mobility.service.RiderItemPollService;
import com.quatelin.mobility.service.VehicleLocationPollService;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.ui.hubs.HubsPresenter;
import com.quatelin.mobility.ui.hubs.HubsView;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;
import com.quatelin.mobility.ui.reservation.ReservationView;
import com.quatelin.mobility.ui.service.ServicePresenter;
import com.quatelin.mobility.ui.service.ServiceView;
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZonePresenter;
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZoneView;
import com.quatelin.mobility.ui.tripbooking.onboarding.OnBoardingTripBookingActivity;
import com.quatelin.mobility.util.CardsUtil;
import com.quatelin.mobility.util.EtaIcon;
import com.quatelin.mobility.util.FeaturesAndRulesUtils;
import com.quatelin.mobility.util.LatLngInterpolator;
import com.quatelin.mobility.util.ReservationUtils;
import com.quatelin.mobility.util.ServiceZoneUtil;
import com.quatelin.mobility.util.TimeZoneUtil;
import com.quatelin.mobility.util.TripBookingUtils;
import com.quatelin.mobility.util.TripItineraryUtil;
import com.quatelin.utils.RmColorUtils;
import com.quatelin.utils.ViewUtils;
import com.quatelin.utils.security.PermissionsUtils;
import com.quatelin.utils.time.RmDateTimeUtils;
import com.quatelin.utils.views.BottomSheetBehavior;
import com.quatelin.utils.views.RmToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.parceler.Parcels;

import retrofit2.Response;

/**
 * Acts as the view for four presenters; the reservation callbacks it does not handle throw
 * UnsupportedOperationException carrying the const_unsupported string, so a presenter that calls
 * one of them fails at once.
 */
public class SelectLocationFragment extends BaseFragment implements OnMapReadyCallback, ReservationView,
        HubsView, VisualizedServiceZoneView, ServiceView {
    /**
     * Argument Bundle keys; the ones used here are written in onClickBookOrPlanJourney and
     * onClickBookPara before the next fragment is loaded.
     */
    public static final String BUNDLE_DESTINATION_HUB = "DESTINATION_HUB";
    public static final String BUNDLE_HUBS = "HUBS";
    public static final String BUNDLE_FOCUS_DESTINATION_FIELD = "FOCUS_DESTINATION_FIELD";
    public static final String CURB_TO_HUB_ENABLED_KEY = "CURB_TO_HUB_ENABLED_KEY";
    public static final String FEEDER_ENABLED_KEY = "FEEDER_ENABLED_KEY";
    public static final String IS_LOCATION_HUB_KEY = "IS_LOCATION_HUB_KEY";
    public static final String IS_LOCATION_ORIGIN_KEY = "IS_LOCATION_ORIGIN_KEY";
    public static final String ARE_SERVICES_ENABLED_KEY = "ARE_SERVICES_ENABLED_KEY";
    public static final String SERVICES_STATE_KEY = "SERVICES_STATE_KEY";
    /**
     * Metres, because it is compared with Location.distanceTo; a vehicle fix 15 m or less from the
     * drawn marker is dropped, with no animation and no camera move.
     */
    public static final int MIN_VEHICLE_DISTANCE_FOR_ANIM = 15;
    /**
     * Milliseconds for the marker position animation, so a 12 s glide, against the 4 s used for
     * its rotation.
     */
    public static final long VEHICLE_MARKER_ANIM_DURATION = 12000;
    /**
     * Compared with equals against RiderItem.getPaymentType in showPaymentDetails, so the case
     * must match exactly.
     */
    public static final String PAYMENT_TYPE_CASH = "Cash";
    public static final String PAYMENT_TYPE_CARD = "Card";
    /**
     * Set only from the LOCATION_EXTRA broadcast, together with mLastLocation.
     */
    LatLng latLng;
    @Inject
    ReservationPresenter mReservationPresenter;
    @Inject
    HubsPresenter mHubsPresenter;
    @Inject
    VisualizedServiceZonePresenter mVisualizedServiceZonePresenter;
    @Inject
    ServicePresenter mServicePresenter;
    @Inject
    DataManager mDataManager;
    @Inject
    Gson mGson;
    @BindView(R.id.button_book_main)
    Button mButtonBookMain;
    @BindView(R.id.button_book_secondary)
    Button mButtonBookSecondary;
    @BindView(R.id.image_chevron_book_secondary)
    ImageView mImageChevronBookSecondary;
    @BindView(R.id.layout_large_itinerary)
    LinearLayout mLayoutLargeItinerary;
    @BindView(R.id.layout_passengers_details)
    LinearLayout mLayoutPassengersDetails;
    @BindView(R.id.detail_payment_method)
    ConstraintLayout mPaymentMethodDetailsLayout;
    @BindView(R.id.linear_total_price)
    LinearLayout mLayoutTotalCost;
    @BindView(R.id.viewpager_upcoming_trips_summary_cards)
    ViewPager mPagerUpcomingTrips;
    @BindView(R.id.viewpager_indicator_dots)
    TabLayout mPagerIndicatorDotsLayout;
    @BindView(R.id.bottom_sheet)
    View mBottomSheet;
    @BindView(R.id.layout_viewpager_holder)
    LinearLayout mLayoutViewPagerHolder;
    @BindView(R.id.text_cancel_trip)
    TextView mTextCancelTrip;
    @BindView(R.id.image_my_location_btn)
    ImageView mImageMyLocationBtn;
    @BindView(R.id.eta_icon)
    EtaIcon mEtaIcon;
    @BindView(R.id.text_total_cost)
    TextView mTextTotalCost;
    @BindView(R.id.text_card_type)
    TextView mTextCardType;
    @BindView(com.quatelin.vajaunt.R.id.image_credit_card)
    ImageView mCreditCardIcon;
    @BindView(com.quatelin.vajaunt.R.id.text_card_num_preview)
    TextView mTextCardNumPreview;
    /**
     * Null until onMapReady hands over the map; onCreateView resets it so that initData asks the
     * new view's map fragment for a map again.
     */
    GoogleMap mGoogleMap;
    /**
     * Holds the bound service only between onServiceConnected and onPause; read it only while
     * mRiderItemPollServiceBound is true.
     */
    RiderItemPollService mRiderItemPollService;
    VehicleLocationPollService mVehicleLocationPollService;
    boolean mRiderItemPollServiceBound = false;
    // True from bindService until the matching unbindService, even before the connection arrives.
    boolean mRiderItemPollServiceBindRequested = false;
    /**
     * Unlike the rider-item service, this flag is the only record of a bind, and it turns true
     * only when the connection arrives; the retry loops that start vehicle polling wait on it.
     */
    boolean mVehicleLocationPollServiceBound = false;
    /**
     * Handle returned by startVehicleLocationPolling and needed again by
     * stopVehicleLocationPolling; null means this fragment has not started vehicle polling, or it
     * was reset on disconnect or cancel.
     */
    Handler mCurrentVehicleLocationHandler = null;
    private boolean mCurbToHubEnabled;
    private boolean mFeederEnabled;
    private boolean mServicesEnabled;
    /**
     * Compared with "HUBS_ONLY" and "PLACES_AND_HUBS"; assigned only when services are enabled,
     * and recomputed on each booking click from the services valid at the requested time.
     */
    private String mServicesState;
    /**
     * False while the loadServices request is in flight; onClickBookOrPlanJourney ignores taps
     * until servicesRetrieved or failureRetrievingServices sets it.
     */
    private boolean mServicesCallComplete;
    private LatLng mDefaultLatLng;
    private float mDefaultMapZoomLevel;
    private MainActivity mMainActivity;
    private BaseNavActivity mBaseActivity;
    private Context mContext;
    private SupportMapFragment mMapFragment;
    /**
     * Both durations are read in setUpUI; before that they hold 0, so early hide calls run with no
     * animation.
     */
    private int mShortAnimationDuration;
    private int mLongAnimationDuration;
    private BottomSheetBehavior<View> mBottomSheetBehavior;
    private boolean mModBookingEnabled;
    private boolean mParaBookingEnabled;
    private boolean mPlanningEnabled;
    private boolean mPassesEnabled;
    private boolean mAreReservationPaymentsEnabled;
    /**
     * Passed to ReservationUtils.getCancellationMessage to word the cancel dialog's refund text.
     */
    private int mRiderRefundPercent;
    /**
     * The current reservation; mRiderItems holds its segments, and element 0 is treated as the
     * current segment for status, payment, ETA and cancel.
     */
    private Reservation mReservation;
    private List<RiderItem> mRiderItems;
    private Location mLastLocation;
    /**
     * Drop-off ETA from the latest rider-item broadcast; when set, etaIconClick and updateEtaIcon
     * show it in place of the time read from the reservation.
     */
    private String mEtaTime;
    protected BroadcastReceiver mBroadcastReceiver;
    /**
     * True while a marker AnimatorSet runs, so a second vehicle fix cannot start an overlapping
     * animation.
     */
    private boolean mIsVehicleAnimating = false;
    /**
     * When true, each vehicle update recentres the camera on the vehicle rather than fitting
     * bounds; every focus method in this class sets it to false.
     */
    private boolean mIsFocusOnVehicle = false;
    /**
     * Together with mFocusedRiderItem, records which segment the camera is framing, so
     * displayTripMapItems does not refocus on each poll and vehicle bounds can include that
     * segment's pickup or drop-off.
     */
    private boolean mIsFocusOnTripSegment = false;
    private RiderItem mFocusedRiderItem = null;
    /**
     * Set true before each animateCamera that passes mMapCancelableCallback and cleared by that
     * callback; changeMapBoundsToIncludeVehicleMarker waits while it is true so that camera moves
     * do not cut each other off.
     */
    private boolean mIsCameraAnimating = false;
    private PreviewCurrentTripsPagerAdapter mAdapter;
    /**
     * True when the first rider item's status is IN PROGRESS, ON THE WAY or ARRIVED, ignoring
     * case; vehicle location broadcasts are drawn only while it is set.
     */
    private boolean mShowVehicleMarker = false;
    /**
     * Peek height of the bottom sheet and bottom map padding, in dp; 300 with one segment, and
     * raised to 325 once the page dots are shown.
     */
    private int mViewPagerHeight = 300;
    private List<Stop> mHubs = new ArrayList<>();
    private Marker mVehicleMarker = null;
    private Marker mPickupMarker = null;
    private Marker mDropOffMarker = null;
    private Marker mEtaMarker = null;
    /**
     * Routes drawn by displayTripMapItems, kept so that clearReservationMapItems can remove them
     * from the map.
     */
    private List<Polyline> mReservationPolylines = new ArrayList<>();
    /**
     * Clears the animation flag whether the camera move ends or is cancelled by another camera
     * move, so a cancelled move does not stall the vehicle-bounds retries.
     */
    private GoogleMap.CancelableCallback mMapCancelableCallback = new GoogleMap.CancelableCallback() {
        @Override
        public void onFinish() {
            mIsCameraAnimating = false;
        }

        @Override
        public void onCancel() {
            mIsCameraAnimating = false;
        }
    };
    /**
     * On connect, pushes the current reservation and the payments flag into the service before
     * startRiderItemPolling is called.
     */
    private ServiceConnection mRiderItemPollServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            RiderItemPollService.LocalBinder binder = (RiderItemPollService.LocalBinder) iBinder;
            mRiderItemPollService = binder.getService();
            mRiderItemPollServiceBound = true;
            mRiderItemPollService.setCurrentReservation(mReservation);
            mRiderItemPollService.setAreReservationPaymentsEnabled(mAreReservationPaymentsEnabled);
            mRiderItemPollService.startRiderItemPolling();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Leaves mRiderItemPollServiceBindRequested set, so onPause still calls unbindService
            // for the bind it made.
            mRiderItemPollServiceBound = false;
        }
    };
    /**
     * Only stores the service; polling is started by the retry loops in onPageSelected and
     * getReservationSuccess once the bound flag turns true.
     */
    private ServiceConnection mVehicleLocationPollServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            VehicleLocationPollService.LocalBinder binder = (VehicleLocationPollService.LocalBinder) iBinder;
            mVehicleLocationPollService = binder.getService();
            mVehicleLocationPollServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Dropping the handle makes the next page selection or reservation refresh start
            // polling afresh rather than try to stop a handler from the lost connection.
            mCurrentVehicleLocationHandler = null;
            mVehicleLocationPollServiceBound = false;
        }
    };

    public SelectLocationFragment() {
    }

    public static SelectLocationFragment newInstance() {
        return new SelectLocationFragment();
    }

    /**
     * Injection, view binding and presenter attachment happen on each view creation; map setup and
     * data loading are left to the onResume chain.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        activityComponent().inject(this);
        View rootView = inflater.inflate(R.layout.fragment_tripplanner_selectlocation, container, false);
        ButterKnife.bind(this, rootView);
        // A new view brings a new map; initData asks for it again.
        mGoogleMap = null;
        getBaseNavActivity().collapseToolbar();
        mContext = getContext();
        // Casts the host to MainActivity, so hosting this fragment in any other activity throws
        // ClassCastException here.
        mMainActivity = (MainActivity) getActivity();
        mBaseActivity = getBaseNavActivity();
        mReservationPresenter.attachView(this);
        mHubsPresenter.attachView(this);
        mVisualizedServiceZonePresenter.attachView(this);
        ViewUtils.hideView(mEtaIcon, mShortAnimationDuration);
        mServicePresenter.attachView(this);

        ViewUtils.hideView(mEtaIcon, mShortAnimationDuration);
        return rootView;
    }

    /**
     * Reads the feature flags and business rules again; it runs on each onResume and again after
     * permissions are granted. mServicesState is reassigned only when services are enabled,
     * otherwise it keeps its earlier value.
     */
    private void getRulesAndFeatures() {
        mModBookingEnabled = mDataManager.getAppFeatures().getModBookingEnabled();
        mParaBookingEnabled = mDataManager.getAppFeatures().getParaBookingEnabled();
        mPlanningEnabled = mDataManager.getAppFeatures().getPlanningEnabled();
        mCurbToHubEnabled = FeaturesAndRulesUtils.isCurbToHubEnabled(mContext, mDataManager);
        mFeederEnabled = mDataManager.getBusinessRules().getFeederOn();
        mServicesEnabled = FeaturesAndRulesUtils.isServicesEnabled(mDataManager);
        mDefaultMapZoomLevel = mDataManager.getBusinessRules().getDefaultZoomLevel();
        if (mServicesEnabled) {
            // Works out whether the stored services offer hubs, places or both, giving the state
            // string tested in setUpUI.
            mServicesState = FeaturesAndRulesUtils.getHubStateFromServices(mContext,
                    mDataManager,
                    mDataManager.getDatabaseHelper().findAll(RmService.class));
        }
        mDefaultLatLng = mDataManager.getBusinessRules().getDefaultLatLon();
        mAreReservationPaymentsEnabled = mDataManager.getBusinessRules().getReservationPaymentOn();
        mRiderRefundPercent = mDataManager.getBusinessRules().getRiderRefundPercent();
        mPassesEnabled = mDataManager.getAppFeatures().isPaymentsEnabled();
    }

    /**
     * Starts location updates and initialises Joda-Time's time zone data before any DateTime work
     * in the map and ETA code, then sets up the map.
     */
    public void initFragment() {
        mMainActivity.startLocationUpdates(true);
        JodaTimeAndroid.init(mContext);
        initData();
    }

    /**
     * The camera starts on the business-rule default point at zoom 16; the map's onMapLoaded
     * callback later moves it to the service area or the default zoom.
     */
    public void initData() {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(mDefaultLatLng)
                .zoom(16)
                .build();

        mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);
        // The child map fragment survives view recreation, so a new one is added only the first
        // time; otherwise the map is requested only when onCreateView has cleared mGoogleMap.
        if (mMapFragment == null) {
            mMapFragment = SupportMapFragment.newInstance(new GoogleMapOptions()
                    .camera(cameraPosition));
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_map, mMapFragment)
                    .commit();
            // The map arrives in onMapReady.
            mMapFragment.getMapAsync(this);
        } else if (mGoogleMap == null) {
            mMapFragment.getMapAsync(this);
        }

        mBaseActivity.closeSoftKeyboard();
    }

    /**
     * The toolbar title is chosen by priority: on-demand booking first, then passes, which also
     * adds a buy-pass button, then the plain journey title.
     */
    private void setUpUI() {
        mBaseActivity.setSupportActionBar(mBaseActivity.mToolbar);
        mBaseActivity.setHomeButtonMenu();
        mBaseActivity.closeSoftKeyboard();

        if (mModBookingEnabled) {
            mBaseActivity.mCollapseToolbarLayoutTitle.setTitle(getResources().getString(R.string.action_home));
            mBaseActivity.mCollapseToolbarLayoutTitle.setContentDescription(getResources().getString(R.string.action_home));
        } else if (mPassesEnabled) {
            getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.accessibilty_plan_journey));
            getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getString(R.string.title_journey));
            getBaseNavActivity().setPrimaryButtonIcon(R.drawable.vd_buy_pass,
                    getString(R.string.action_buy_pass_secondary_btn),
                    v -> getBaseNavActivity().loadFragment("PASS_SELECT", true, getBaseArguments()));
        } else {
            mBaseActivity.mCollapseToolbarLayoutTitle.setTitle(getResources().getString(R.string.title_journey));
            mBaseActivity.mCollapseToolbarLayoutTitle.setContentDescription(getResources().getString(R.string.action_trip_planner));
        }

        setInfoActionBarButton();

        // Platform default durations used for every show and hide animation in this class.
        mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        mLongAnimationDuration = getResources().getInteger(
                android.R.integer.config_longAnimTime);

        // The pager, its adapter and the bottom sheet behaviour exist only in the booking modes;
        // code that uses mAdapter or mBottomSheetBehavior depends on one of these flags being on.
        if (mModBookingEnabled || mParaBookingEnabled) {
            setUpViewPager();
        }

        // Without services, hubs come asynchronously from the hubs presenter when curb-to-hub or
        // feeder is on. With services, they are read at once from the stored services, and only
        // when the state includes hubs.
        if (!mServicesEnabled) {
            if (mCurbToHubEnabled || mFeederEnabled) {
                getHubs();
            }
        } else if (mServicesState.equals("HUBS_ONLY") || mServicesState.equals("PLACES_AND_HUBS")) {
            List<Stop> hubs = TripBookingUtils.getHubsFromServices(mDataManager, mContext, null);

            if (hubs != null && !hubs.isEmpty()) {
                getHubsSuccess(hubs);
            } else {
                // An empty or null hub list goes to getHubsFailure, which leaves mHubs as it was.
                getHubsFailure(new Throwable("Failure retrieving hubs from services"));
            }
        }

        // A new receiver per setup; setUpUIAndPermissionsAndBroadcastFilters skips registration
        // while this field is still null.
        mBroadcastReceiver = new BroadcastReceiver();
    }

    /**
     * The info button opens the trip-booking onboarding screen with an empty extras Bundle.
     */
    private void setInfoActionBarButton() {

        Bundle args = new Bundle();
        Intent intent = new Intent(getActivity(), OnBoardingTripBookingActivity.class);
        intent.putExtras(args);

        getBaseNavActivity().setSecondaryButtonIcon(R.drawable.vd_outline_info_24dp,
                getString(R.string.title_journey_onboarding),
                v -> startActivity(intent));
    }

    /**
     * Button layout by priority: with on-demand and paratransit both on and the user para-enabled,
     * the main button books on demand and a second button books paratransit. Otherwise one button
     * books on demand, books paratransit, plans a journey, or opens the booking-disabled dialog.
     */
    private void setUpBookingButton() {
        boolean parabooking = mReservationPresenter.isUserParaEnabled();
        if (mModBookingEnabled && mParaBookingEnabled && parabooking) {
            mButtonBookMain.setContentDescription(getResources().getString(R.string.desc_book_on_demand));
            mButtonBookMain.setText(getResources().getString(R.string.msg_book_on_demand));
            mImageChevronBookSecondary.setVisibility(View.VISIBLE);
            mButtonBookSecondary.setVisibility(View.VISIBLE);

            mButtonBookMain.setOnClickListener(v -> onClickBookOrPlanJourney());
            mButtonBookSecondary.setOnClickListener(v -> onClickBookPara());
        } else if (mModBookingEnabled) {
            // In this case the main button keeps the text and description from the layout.
            mButtonBookMain.setOnClickListener(v -> onClickBookOrPlanJourney());
        } else if (mParaBookingEnabled) {
            mButtonBookMain.setOnClickListener(v -> onClickBookPara());
        } else if (mPlanningEnabled) {
            mButtonBookMain.setContentDescription(getResources().getString(R.string.action_plan_journey));
            mButtonBookMain.setText(getResources().getString(R.string.action_plan_journey));
            mButtonBookMain.setOnClickListener(v -> onClickBookOrPlanJourney());
        } else {
            mButtonBookMain.setOnClickListener(v -> dialogBookingNotEnabled());
        }
    }

    /**
     * The adapter starts on an empty list; getReservationSuccess fills it later with addItems.
     */
    private void setUpViewPager() {
        mRiderItems = new ArrayList<>();

        mAdapter = new PreviewCurrentTripsPagerAdapter(mRiderItems, mBaseActivity, mDataManager);
        mPagerUpcomingTrips.setAdapter(mAdapter);
        mPagerUpcomingTrips.setPageMargin(mContext.getResources().getDimensionPixelSize(R.dimen.viewpager_margin));

        // setUpUI runs on each resume and after a permission grant; clearing first stops a new
        // page listener from piling up on each run.
        mPagerUpcomingTrips.clearOnPageChangeListeners();
        mPagerUpcomingTrips.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Frames the selected segment, toggles the blue location dot by its status, and, for a
            // segment whose vehicle is moving or waiting, makes sure vehicle polling targets that
            // vehicle.
            @Override
            public void onPageSelected(int position) {
                RiderItem riderItem = mAdapter.getItem(position);
                focusOnTripSegment(riderItem);
                String tripSegmentStatus = riderItem.getTripStatusString();
                setUserLocationEnabled(tripSegmentStatus);
                // A segment without a vehicle or vehicle id returns here, and any polling already
                // running keeps going.
                if (riderItem.getVehicle() == null || riderItem.getVehicle().getId() == null) {
                    return;
                }
                int vehicleId = riderItem.getVehicle().getId();

                if (tripSegmentStatus.equals("IN PROGRESS") || tripSegmentStatus.equals("ON THE WAY") || tripSegmentStatus.equals("ARRIVED")) {
                    // Bound with no handle, or not polling, starts polling; bound and polling a
                    // different vehicle stops the old poll, removes the old marker so the next fix
                    // creates a fresh one, then polls the new vehicle.
                    if (mVehicleLocationPollServiceBound) {
                        if (mCurrentVehicleLocationHandler == null || !mVehicleLocationPollService.isPolling()) {
                            mCurrentVehicleLocationHandler = mVehicleLocationPollService.startVehicleLocationPolling(vehicleId);
                        } else if (mVehicleLocationPollService.getCurrentVehicleId() != vehicleId) {
                            mVehicleLocationPollService.stopVehicleLocationPolling(mCurrentVehicleLocationHandler);
                            mCurrentVehicleLocationHandler = null;
                            if (mVehicleMarker != null) {
                                mVehicleMarker.remove();
                                mVehicleMarker = null;
                            }
                            mCurrentVehicleLocationHandler = mVehicleLocationPollService.startVehicleLocationPolling(vehicleId);
                        }
                    } else {
                        // Not yet bound: bind, then retry every 750 ms until onServiceConnected
                        // sets the flag, and start polling then.
                        mMainActivity.bindService(new Intent(mContext, VehicleLocationPollService.class),
                                mVehicleLocationPollServiceConnection, Context.BIND_AUTO_CREATE);

                        Handler handleStartPolling = new Handler();
                        handleStartPolling.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mVehicleLocationPollServiceBound) {
                                    mCurrentVehicleLocationHandler =
                                            mVehicleLocationPollService.startVehicleLocationPolling(vehicleId);
                                } else {
                                    // The loop runs until the connection arrives; each page
                                    // selection made before then posts its own loop.
                                    handleStartPolling.postDelayed(this, 750);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Taps on the vehicle or driver picture open an image popup; any exception, including a
        // segment with no vehicle or driver, is logged and not thrown.
        mAdapter.setOnItemClickListener(new PreviewCurrentTripsPagerAdapter.OnItemClickListener() {
            @Override
            public void onVehicleIconClick(int position) {
                try {
                    if (getFragmentManager() != null) {
                        RiderItem riderItem = mAdapter.getItem(position);
                        ImagePopupDialogFragment popupFragment = ImagePopupDialogFragment.Companion.newInstance(riderItem.getVehicle().getImageUrl());
                        popupFragment.show(getFragmentManager(), "dialog");
                    }
                } catch (Exception e) {
                    RmLogger.getInstance(mContext).error(e, e.getLocalizedMessage());
                }
            }

            @Override
            public void onDriverIconClick(int position) {
                try {
                    if (getFragmentManager() != null) {
                        RiderItem riderItem = mAdapter.getItem(position);
                        ImagePopupDialogFragment popupFragment = ImagePopupDialogFragment.Companion.newInstance(riderItem.getDriver().getImageUrl());
                        popupFragment.show(getFragmentManager(), "dialog");
                    }
                } catch (Exception e) {
                    RmLogger.getInstance(mContext).error(e, e.getLocalizedMessage());
                }
            }
        });

        mPagerIndicatorDotsLayout.setupWithViewPager(mPagerUpcomingTrips);

        mMainActivity.getResources().getDimension(R.dimen.viewpager_holder_padding);

        // Expanding the sheet hides the ETA icon and my-location button; collapsing shows them
        // again and sets the peek height, 325 dp when there is more than one page and the dots
        // were hidden, 300 dp for a single page.
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (ViewUtils.isViewVisible(mEtaIcon)) {
                        ViewUtils.hideView(mEtaIcon, mShortAnimationDuration);
                    }

                    if (ViewUtils.isViewVisible(mImageMyLocationBtn)) {
                        ViewUtils.hideView(mImageMyLocationBtn, mShortAnimationDuration);
                    }
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    // With several pages and the dots already visible, the peek height is left as
                    // it was.
                    if (mAdapter.getCount() > 1) {
                        if (!ViewUtils.isViewVisible(mPagerIndicatorDotsLayout)) {
                            ViewUtils.showView(mPagerIndicatorDotsLayout, mShortAnimationDuration);
                            mBottomSheetBehavior.setPeekHeight(ViewUtils.dpToPx(325));
                        }
                    } else {
                        mBottomSheetBehavior.setPeekHeight(ViewUtils.dpToPx(300));
                    }

                    if (!ViewUtils.isViewVisible(mEtaIcon)) {
                        ViewUtils.showView(mEtaIcon, mShortAnimationDuration);
                    }

                    if (!ViewUtils.isViewVisible(mImageMyLocationBtn)) {
                        ViewUtils.showView(mImageMyLocationBtn, mShortAnimationDuration);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * The boolean passed to loadFragment is true only when the const_home_fragment string resource
     * equals MY_PASSES; the same rule is used by the two loaders below.
     */
    private void loadSelectAddressFragment(Bundle args) {
        mBaseActivity.loadFragment("SELECT_ADDRESS",
                getString(R.string.const_home_fragment).equals("MY_PASSES"),
                args);
    }

    private void loadParaSelectAddressesFragment(Bundle args) {
        mBaseActivity.loadFragment("PARA_SELECT_ADDRESSES",
                getString(R.string.const_home_fragment).equals("MY_PASSES"),
                args);
    }

    private void loadLocationInputFragment(Bundle args) {
        mBaseActivity.loadFragment("LOCATION_INPUT",
                getString(R.string.const_home_fragment).equals("MY_PASSES"),
                args);
    }

    /**
     * Payment display comes from the first rider item. A card with both a card type and a masked
     * number shows the card icon, the type in upper case and the number; a card missing either, or
     * cash, shows the payment type text; any other type, or none, shows the Unknown label. The
     * first rider item must exist when payments are enabled.
     */
    private void showPaymentDetails(Reservation reservation) {

        if (mAreReservationPaymentsEnabled) {
            mPaymentMethodDetailsLayout.setVisibility(View.VISIBLE);
            SpannableStringBuilder tripNumDisplayString = ReservationUtils.getPaymentSpannable(mContext, "Unknown");
            if (mRiderItems.get(0).getPaymentType() != null) {
                if (mRiderItems.get(0).getPaymentType().equals(PAYMENT_TYPE_CARD)) {
                    if (mRiderItems.get(0).getCardType() != null && !mRiderItems.get(0).getCardType().isEmpty()
                            && mRiderItems.get(0).getCardNumberMasked() != null && !mRiderItems.get(0).getCardNumberMasked().isEmpty()) {
                        mCreditCardIcon.setVisibility(View.VISIBLE);
                        mCreditCardIcon.setImageResource(CardsUtil.getImageResource(mRiderItems.get(0).getCardType()));
                        mTextCardType.setVisibility(View.VISIBLE);
                        mTextCardType.setText((mRiderItems.get(0).getCardType()).toUpperCase());
                        mTextCardNumPreview.setVisibility(View.VISIBLE);
                        mTextCardNumPreview.setText(mRiderItems.get(0).getCardNumberMasked());
                    } else {
                        setPaymentTypeText();
                    }
                } else if (mRiderItems.get(0).getPaymentType().equals(PAYMENT_TYPE_CASH)) {
                    setPaymentTypeText();
                } else {
                    mTextCardType.setText(tripNumDisplayString);
                    mCreditCardIcon.setVisibility(View.GONE);
                    mTextCardNumPreview.setVisibility(View.GONE);
                }
            } else {
                mTextCardType.setText(tripNumDisplayString);
                mCreditCardIcon.setVisibility(View.GONE);
                mTextCardNumPreview.setVisibility(View.GONE);
            }
        } else {
            mPaymentMethodDetailsLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Resets the typeface to the default before showing the payment type label, with the card icon
     * and number hidden.
     */
    private void setPaymentTypeText() {
        mTextCardType.setTypeface(Typeface.DEFAULT);
        SpannableStringBuilder tripNumDisplayString = ReservationUtils.getPaymentSpannable(mContext, mRiderItems.get(0).getPaymentType());
        mTextCardType.setText(tripNumDisplayString);
        mCreditCardIcon.setVisibility(View.GONE);
        mTextCardNumPreview.setVisibility(View.GONE);
    }

    /**
     * Total price text is built from ReservationUtils.getTotalPrice and shown only when
     * reservation payments are on.
     */
    private void setTripCostDetails(Reservation reservation) {
        if (mAreReservationPaymentsEnabled) {
            String cost = "Total Price: " + ReservationUtils.getTotalPrice(reservation);
            mTextTotalCost.setText(cost);
            mLayoutTotalCost.setVisibility(View.VISIBLE);
        } else {
            mLayoutTotalCost.setVisibility(View.GONE);
        }
    }

    /**
     * Posts to the main looper and retries every 500 ms until the hubs presenter has a view
     * attached, then asks it for hubs.
     */
    @Override
    public void getHubs() {
        Handler mGetHubsHandler = new Handler();
        mGetHubsHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mHubsPresenter.isViewAttached()) {
                    mHubsPresenter.getHubs();
                } else {
                    mGetHubsHandler.postDelayed(this, 500);
                }
            }
        });
    }

    /**
     * The list replaces mHubs and is passed along in BUNDLE_HUBS on the next booking click.
     */
    @Override
    public void getHubsSuccess(List<Stop> hubs) {
        mHubs = hubs;
    }

    /**
     * Failure leaves mHubs as it was: the previous list or the empty default.
     */
    @Override
    public void getHubsFailure(Throwable throwable) {
    }
//////////////////////////////////////////////////////////////////////////////////////////////////////
//BaseFragment methods
//////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        // The my-location button stays hidden until the map loads or the sheet collapses.
        // Presenters detached in onPause are attached again before rules are reloaded.
        super.onResume();

        getBaseNavActivity().lockAppBar();

        if (ViewUtils.isViewVisible(mImageMyLocationBtn)) {
            ViewUtils.hideView(mImageMyLocationBtn, mShortAnimationDuration);
        }

        if (!mReservationPresenter.isViewAttached()) {
            mReservationPresenter.attachView(this);
        }

        if (!mHubsPresenter.isViewAttached()) {
            mHubsPresenter.attachView(this);
        }

        if (!mVisualizedServiceZonePresenter.isViewAttached()) {
            mVisualizedServiceZonePresenter.attachView(this);
        }

        if (!mServicePresenter.isViewAttached()) {
            mServicePresenter.attachView(this);
        }

        getRulesAndFeatures();

        // Until onboarding is marked complete, each resume opens the onboarding screen and runs
        // none of the setup below.
        if (!mDataManager.getPreferencesHelper().
                getSharedPreferenceBoolean("KEY_COMPLETED_TRIP_BOOKING_ONBOARDING", false)) {

            Intent intent = new Intent(getActivity(), OnBoardingTripBookingActivity.class);
            startActivity(intent);
        } else {
            setUpBookingButton();

            // In booking modes setup waits for services: loadServices resumes it in
            // servicesRetrieved or failureRetrievingServices. Otherwise it runs at once.
            if (mModBookingEnabled || mParaBookingEnabled) {
                loadServices();
            } else {
                mServicesCallComplete = true;
                setUpUIAndPermissionsAndBroadcastFilters();
            }
        }
    }

    /**
     * Unlocks the app bar that onResume locked.
     */
    @Override
    public void onStop() {
        super.onStop();
        getBaseNavActivity().unlockAppBar();
    }

    private void setUpUIAndPermissionsAndBroadcastFilters() {
        // Both fine and coarse location must be granted. If either is missing, permissions are
        // requested with code 1 and setup continues in onRequestPermissionsResult, while the lines
        // below still run now.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(PermissionsUtils.LOCATION_PERMISSIONS, 1);
        } else {
            initFragment();
            setUpUI();
        }

        // Restored before the map loads, so the onMapLoaded callback can redraw a saved
        // reservation when both values are present.
        mReservation = ReservationUtils.getReservationFromPrefs(mGson, mDataManager);
        mRiderItems = ReservationUtils.getRiderItemsFromPrefs(mGson, mDataManager);

        if (mRiderItems != null && !mRiderItems.isEmpty()) {
            setShowVehicleMarker(mRiderItems.get(0));
        }

        // An intent is matched when its action is one of these actions and every category it
        // carries is in the category set; onReceive then tells the sources apart by extra and
        // category. The rider-item and vehicle-location entries are added only in booking modes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quatelin.location.service.BROADCAST_ACTION");
        intentFilter.addCategory("LOCATION_DETECTION");

        intentFilter.addAction("com.quatelin.com.service.RoutematchFirebaseMessagingService.BROADCAST_ACTION");
        intentFilter.addCategory("com.quatelin.com.service.RoutematchFirebaseMessagingServiceBROADCAST_CATEGORY");

        if (mModBookingEnabled || mParaBookingEnabled) {
            mBaseActivity.hideMenuMessage();

            intentFilter.addAction("com.quatelin.com.service.RiderItemPollService.BROADCAST_ACTION");
            intentFilter.addCategory("com.quatelin.com.service.RiderItemPollServiceBROADCAST_CATEGORY");

            intentFilter.addAction("packageName.BROADCAST_ACTION");
            intentFilter.addCategory("packageNameBROADCAST_CATEGORY");
        }

        // Registration is skipped while setUpUI has not created the receiver, which happens when
        // permissions were missing above.
        if (mBroadcastReceiver !=null) {
            LocalBroadcastManager.getInstance(mMainActivity.getBaseContext())
                    .registerReceiver(mBroadcastReceiver, intentFilter);
        }

        // Binds at most once while bound; the requested flag makes onPause unbind even if the
        // connection never arrived.
        if ((mModBookingEnabled || mParaBookingEnabled) && !mRiderItemPollServiceBound) {
            mMainActivity.bindService(new Intent(mContext, RiderItemPollService.class),
                    mRiderItemPollServiceConnection, Context.BIND_AUTO_CREATE);
            mRiderItemPollServiceBindRequested = true;
        }
    }

    @Override
    public void onPause() {
        // Detaching here is undone in onResume; while detached, the getHubs retry loop keeps
        // waiting.
        mReservationPresenter.detachView();
        mHubsPresenter.detachView();
        mVisualizedServiceZonePresenter.detachView();
        mServicePresenter.detachView();

        LocalBroadcastManager.getInstance(mMainActivity.getBaseContext()).unregisterReceiver(mBroadcastReceiver);

        // Stops rider polling before unbinding, and only if the service is connected.
        if ((mModBookingEnabled || mParaBookingEnabled) && mRiderItemPollServiceBound) {
            mRiderItemPollService.stopRiderItemPolling();
        }
        if (mRiderItemPollServiceBindRequested) {
            mMainActivity.unbindService(mRiderItemPollServiceConnection);
            mRiderItemPollServiceBindRequested = false;
        }
        // Cleared whatever the unbind path, since the connection is released above.
        mRiderItemPollServiceBound = false;

        // The vehicle-location service is unbound only if its connection arrived.
        if (mVehicleLocationPollServiceBound) {
            mMainActivity.unbindService(mVehicleLocationPollServiceConnection);
            mVehicleLocationPollServiceBound = false;
        }

        // Removes the toolbar buttons added in setUpUI and setInfoActionBarButton.
        mBaseActivity.setSecondaryButtonGone();
        mBaseActivity.setPrimaryButtonGone();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Granted means at least one result and none denied; an empty results array counts
                // as denied.
                boolean permissionsGranted = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        permissionsGranted = false;
                    }
                }

                if (!permissionsGranted) {
                    // On denial, a single-button dialog explains that permissions are required,
                    // and its button dismisses the dialog and leaves the screen through
                    // homeOrClose.
                    mRmDialogController.build(this, "RMDIALOG_ERROR")
                            .setHeaderText(getString(R.string.app_name))
                            .setBodyText(getString(R.string.msg_permissions_required))
                            .setBtnOneText(getString(R.string.action_okay))
                            .setClickEvent(new RmDialogFactory.DialogClickEventInterface() {
                                @Override
                                public void runEvent(RmDialog rmDialog) {
                                    rmDialog.setOnClickListenerFooterBtn(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (rmDialog != null && rmDialog.isShowing()) {
                                                rmDialog.dismiss();
                                            }
                                            getBaseNavActivity().homeOrClose();
                                        }
                                    });
                                }
                            })
                            .showDialog();
                } else {
                    // On grant, reloads the rules and then builds the map and UI that
                    // setUpUIAndPermissionsAndBroadcastFilters skipped.
                    getRulesAndFeatures();

                    initFragment();
                    setUpUI();
                }
            }
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // A map that arrives after the fragment is detached is ignored.
        if (!isDetached()) {
            mGoogleMap = googleMap;

            mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
            mGoogleMap.getUiSettings().setCompassEnabled(true);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
            mGoogleMap.setBuildingsEnabled(true);

            // The blue location dot is turned on only with location permission; the built-in
            // button is turned off because the layout's own my-location button is used.
            if (PermissionsUtils.hasLocationPermission(mContext)) {
                mGoogleMap.setMyLocationEnabled(true);
            }
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);


            // The condition is true exactly when mModBookingEnabled is true, since its first
            // clause needs that flag as well. Then the camera frames the default service area, a
            // saved reservation is redrawn and the my-location button is shown; otherwise the
            // camera moves to the default point at the business-rule zoom.
            mGoogleMap.setOnMapLoadedCallback(() -> {
                if ((mModBookingEnabled && mParaBookingEnabled && mReservationPresenter.isUserParaEnabled()) || mModBookingEnabled) {
                    ServiceZoneUtil.focusOnDefaultServiceArea(mContext, mDataManager, mMapFragment, mGoogleMap);

                    if (mReservation != null && mRiderItems != null) {
                        getReservationSuccess(mReservation);
                    }

                    if (!ViewUtils.isViewVisible(mImageMyLocationBtn)) {
                        ViewUtils.showView(mImageMyLocationBtn, mShortAnimationDuration);
                    }
                } else {
                    mGoogleMap.moveCamera(CameraUpdateFactory
                            .newLatLngZoom(mDefaultLatLng,
                                    mDefaultMapZoomLevel));
                }
            });

            // Same condition: only on-demand booking draws service zones and refreshes them as the
            // camera moves.
            if ((mModBookingEnabled && mParaBookingEnabled && mReservationPresenter.isUserParaEnabled()) || mModBookingEnabled) {
                mGoogleMap.setOnCameraMoveListener(() -> ServiceZoneUtil.setOnCameraMoveListener(mGoogleMap, getContext()));
                ServiceZoneUtil.displayServiceZones(getContext(), mDataManager, mGoogleMap, mVisualizedServiceZonePresenter, null);
            }
        }
    }

    /**
     * Clears earlier reservation graphics, puts the origin marker at the first trip's first
     * location and the destination marker at the last trip's last location, then draws the routes.
     * GeoJSON coordinates are [longitude, latitude], so index 1 is the latitude: [-84.39, 33.75]
     * becomes LatLng(33.75, -84.39).
     */
    private void displayTripMapItems(List<Trip> trips) {
        clearReservationMapItems();

        Trip firstTrip = trips.get(0);
        Trip lastTrip = trips.get(trips.size() - 1);

        LatLng firstTripPickupLatLng = new LatLng(firstTrip.getLocations().get(0).getGeoJsonLocation().getFeature().getGeometry().getCoords()[1],
                firstTrip.getLocations().get(0).getGeoJsonLocation().getFeature().getGeometry().getCoords()[0]);
        LatLng lastTripDropoffLatLng = new LatLng(lastTrip.getLocations().get(lastTrip.getLocations().size() - 1).getGeoJsonLocation().getFeature().getGeometry().getCoords()[1],
                lastTrip.getLocations().get(lastTrip.getLocations().size() - 1).getGeoJsonLocation().getFeature().getGeometry().getCoords()[0]);

        mPickupMarker = mGoogleMap.addMarker(new MarkerOptions().position(firstTripPickupLatLng)
                .title(firstTrip.getLocations().get(0).getName())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_origin_map))
                .anchor(0.5f, 0.5f));

        mDropOffMarker = mGoogleMap.addMarker(new MarkerOptions().position(lastTripDropoffLatLng)
                .title(lastTrip.getLocations().get(lastTrip.getLocations().size() - 1).getName())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_destination_map))
                .anchor(0.5f, 0.75f));

        // Keeps the polylines so clearReservationMapItems can remove them.
        mReservationPolylines.addAll(ReservationUtils.drawReservationRoutes(mContext, mGoogleMap, trips, FeaturesAndRulesUtils.isLyftEnabled(mContext, mDataManager)));

        // Bottom padding equal to the sheet's peek height keeps the framed route out from under
        // the sheet.
        mGoogleMap.setPadding(0, 0, 0, ViewUtils.dpToPx(mViewPagerHeight));

        // Refocuses on the first segment when no segment is focused, or a different one is, and no
        // vehicle marker is on screen. For example, with segment 0 focused nothing changes on a
        // redraw, and with segment 2 focused the camera moves back to segment 0.
        if (!mIsFocusOnTripSegment
                || (mFocusedRiderItem != null && !mFocusedRiderItem.equals(mRiderItems.get(0)))) {
            if ((!mShowVehicleMarker || mVehicleMarker == null)) {
                focusOnTripSegment(mRiderItems.get(0));
            }
        }
    }

    /**
     * Frames every trip of the reservation with padding of 10% of the map width, for example 108
     * px on a 1080 px wide map, and clears every focus flag.
     */
    private void focusOnOverallRoute(List<Trip> trips) {
        if (mGoogleMap != null) {
            LatLngBounds routeBounds = ReservationUtils.getBoundsAroundReservationTrips(trips);

            if (mMapFragment != null && mMapFragment.getView() != null) {
                try {
                    int mapWidth = mMapFragment.getView().getWidth();
                    int mapHeight = mMapFragment.getView().getHeight();

                    mIsCameraAnimating = true;
                    // The sized form of newLatLngBounds does not need the map to be laid out yet.
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, mapWidth, mapHeight, (int) (mapWidth * 0.10)), mMapCancelableCallback);
                } catch (Exception e) {
                    // If the sized form throws (the log line blames a screen too small for the
                    // padding), the zero-padding form is used.
                    RmLogger.getInstance(mContext).error(e, "Error animating map camera. Most likely due to too small of a screen.");
                    mIsCameraAnimating = true;
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 0), mMapCancelableCallback);
                }
            } else {
                mIsCameraAnimating = true;
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, 0), mMapCancelableCallback);
            }

            mIsFocusOnTripSegment = false;
            mFocusedRiderItem = null;
            mIsFocusOnVehicle = false;
        }
    }

    /**
     * Frames the bounds of one segment's pickup and drop-off points, using the same
     * sized-then-fallback camera pattern, and records that segment as focused so later redraws and
     * vehicle bounds work from it.
     */
    private void focusOnTripSegment(RiderItem riderItem) {
        LatLng tripSegmentPickupPoint = new LatLng(riderItem.getPickupLocation().getFeature().getGeometry().getCoords()[1],
                riderItem.getPickupLocation().getFeature().getGeometry().getCoords()[0]);
        LatLng tripSegmentDropoffPoint = new LatLng(riderItem.getDropoffLocation().getFeature().getGeometry().getCoords()[1],
                riderItem.getDropoffLocation().getFeature().getGeometry().getCoords()[0]);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(tripSegmentPickupPoint);
        builder.include(tripSegmentDropoffPoint);

        LatLngBounds tripSegmentBounds = builder.build();

        if (mMapFragment != null && mMapFragment.getView() != null) {
            try {
                int mapWidth = mMapFragment.getView().getWidth();
                int mapHeight = mMapFragment.getView().getHeight();

                mIsCameraAnimating = true;
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(tripSegmentBounds, mapWidth, mapHeight, (int) (mapWidth * 0.10)), mMapCancelableCallback);
            } catch (Exception e) {
                RmLogger.getInstance(mContext).error(e, "Error animating map camera. Most likely due to too small of a screen.");
                mIsCameraAnimating = true;
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(tripSegmentBounds, 0), mMapCancelableCallback);
            }
        } else {
            mIsCameraAnimating = true;
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(tripSegmentBounds, 0), mMapCancelableCallback);
        }

        mIsFocusOnVehicle = false;
        mIsFocusOnTripSegment = true;
        mFocusedRiderItem = riderItem;
    }

    /**
     * Clears segment and vehicle focus, then zooms to the given location at level 16, or to the
     * default point when it is null. No cancel callback is passed, so mIsCameraAnimating is left
     * unchanged.
     */
    public void focusOnCurrentLocation(Location location) {
        mIsFocusOnVehicle = false;
        mIsFocusOnTripSegment = false;
        mFocusedRiderItem = null;

        if (location != null) {
            LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 16));
        } else {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mDefaultLatLng, 16));
        }
    }

    /**
     * Removes reservation graphics only when a map exists and nulls each reference so the next
     * draw creates fresh ones; the vehicle marker is not touched here.
     */
    private void clearReservationMapItems() {
        if (mGoogleMap != null) {
            if (mPickupMarker != null) {
                mPickupMarker.remove();
                mPickupMarker = null;
            }

            if (mDropOffMarker != null) {
                mDropOffMarker.remove();
                mDropOffMarker = null;
            }

            if (mEtaMarker != null) {
                mEtaMarker.remove();
                mEtaMarker = null;
            }

            if (mReservationPolylines != null && mReservationPolylines.size() > 0) {
                for (Polyline polyline: mReservationPolylines) {
                    polyline.remove();
                }
                mReservationPolylines.clear();
            }
        }
    }

    /**
     * Adds a tinted car marker titled with the vehicle id, then moves the camera to include it.
     * The primary tint is swapped for a provider tint when the rules helper enables it, and a
     * missing drawable or colour is logged.
     */
    private void createVehicleMarker(Integer vehicleId, LatLng newVehicleLatLng) {
        if (mGoogleMap != null) {
            try {
                int vehicleTintResId = R.color.color_primary;

                if (FeaturesAndRulesUtils.isLyftEnabled(mContext, mDataManager)) {
                    //LYFT tint
                    vehicleTintResId = R.color.color_tnc_provider_lyft;
                }

                mVehicleMarker = mGoogleMap.addMarker(new MarkerOptions().position(newVehicleLatLng)
                        .title(vehicleId.toString())
                        .icon(BitmapDescriptorFactory.fromBitmap(RmColorUtils.addDrawableColorFilter(mContext, vehicleTintResId, R.drawable.ic_car_on_map_black)))
                        .anchor(0.5f, 0.5f));

                changeMapBoundsToIncludeVehicleMarker(newVehicleLatLng);
            } catch (Resources.NotFoundException notFoundException) {
                RmLogger.getInstance(mContext).error(notFoundException, "Could not find resource!");
            }
        }
    }

    /**
     * Places an invisible marker at the pickup (isPickup) or drop-off point whose info window,
     * anchored at its bottom centre, shows the ETA. Times are parsed with the UTC format resource
     * and moved into the agency time zone, and minutesBetween counts whole minutes: now 10:00 with
     * ETA 10:07 gives 7, and ETA 10:00:59 gives 0, the arriving text. A negative difference shows
     * no info window.
     */
    private void showETAIndicator(RiderItem riderItem, boolean isPickup) {
        if (mGoogleMap != null) {
            LatLng etaLatLng;
            DateTime etaDateTime;
            if (isPickup) {
                etaLatLng = new LatLng(riderItem.getPickupLocation().getFeature().getGeometry().getCoords()[1],
                        riderItem.getPickupLocation().getFeature().getGeometry().getCoords()[0]);
                etaDateTime = RmDateTimeUtils.getDateTime(riderItem.getPickupArrivalTime(), getResources().getString(R.string.const_date_time_utc_format));
            } else {
                etaLatLng = new LatLng(riderItem.getDropoffLocation().getFeature().getGeometry().getCoords()[1],
                        riderItem.getDropoffLocation().getFeature().getGeometry().getCoords()[0]);
                etaDateTime = RmDateTimeUtils.getDateTime(riderItem.getDropoffArrivalTime(), getResources().getString(R.string.const_date_time_utc_format));
            }

            etaDateTime = TimeZoneUtil.toAgencyTimezoneRetainFields(etaDateTime, getContext(), mDataManager);
            DateTime currentTimes = TimeZoneUtil.getNowInAgencyTimezone(getContext(), mDataManager);
            int timeDiff = Minutes.minutesBetween(currentTimes, etaDateTime).getMinutes();

            // The previous ETA marker is replaced, so at most one exists.
            if (mEtaMarker != null) {
                mEtaMarker.remove();
            }

            mEtaMarker = mGoogleMap.addMarker(new MarkerOptions().position(etaLatLng));

            mEtaMarker.setAlpha(0.0f);
            mEtaMarker.setInfoWindowAnchor(0.5f, 1f);

            // Tapping the ETA window hides it; taps on other markers' windows are ignored.
            mGoogleMap.setOnInfoWindowClickListener(marker -> {
                if (marker.equals(mEtaMarker)) {
                    mEtaMarker.hideInfoWindow();
                }
            });

            if (timeDiff > 0) {
                if (isPickup) {
                    mEtaMarker.setTitle(mContext.getResources().getString(R.string.info_window_title_pickup_eta, timeDiff));
                } else {
                    mEtaMarker.setTitle(mContext.getResources().getString(R.string.info_window_title_dropoff_eta, timeDiff));
                }
                mEtaMarker.showInfoWindow();
            } else if (timeDiff == 0) {
                if (isPickup) {
                    mEtaMarker.setTitle(mContext.getResources().getString(R.string.info_window_title_vehicle_arriving));
                } else {
                    mEtaMarker.setTitle(mContext.getResources().getString(R.string.info_window_title_arriving_at_dest));
                }
                mEtaMarker.showInfoWindow();
            }
        }
    }

    /**
     * Animates a marker's position through the given LatLngInterpolator over 12 s while turning it
     * from its current rotation to the bearing of the move over 4 s. The position is driven
     * through the Marker getPosition/setPosition pair via Property.of, and the AnimatorSet
     * listener keeps mIsVehicleAnimating true while it runs.
     */
    private void animateVehicleMarkerToLocation(final Marker marker, final LatLng finalPosition,
                                                 final LatLngInterpolator latLngInterpolator) {
        TypeEvaluator typeEvaluator = (TypeEvaluator<LatLng>) (fraction, startValue, endValue) -> latLngInterpolator.interpolate(fraction, startValue, endValue);
        final ObjectAnimator vehicleLocationAnimator = ObjectAnimator.ofObject(marker, Property.of(Marker.class, LatLng.class, "position"), typeEvaluator, finalPosition);
        vehicleLocationAnimator.setDuration(VEHICLE_MARKER_ANIM_DURATION);

        final ObjectAnimator vehicleRotationAnimator = ObjectAnimator.ofFloat(marker, "rotation",
                marker.getRotation(), getBearing(marker.getPosition(), finalPosition));
        vehicleRotationAnimator.setDuration(4000);

        AnimatorSet vehicleAnimatorSet = new AnimatorSet();
        vehicleAnimatorSet.playTogether(vehicleLocationAnimator, vehicleRotationAnimator);
        vehicleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIsVehicleAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsVehicleAnimating = false;
            }
        });

        vehicleAnimatorSet.start();
    }

    /**
     * Posts a camera update that fits the new vehicle point together with the focused segment's
     * pickup when the status is ON THE WAY, or its drop-off when ARRIVED or IN PROGRESS. With no
     * focused segment, or another status, only the vehicle point is framed.
     */
    private void changeMapBoundsToIncludeVehicleMarker(LatLng newVehicleLatLng) {
        if (mGoogleMap != null && !isDetached()) {
            Handler mapBoundsUpdateHandler = new Handler();
            mapBoundsUpdateHandler.post(new Runnable() {
                @Override
                public void run() {
                    // While another camera animation runs, retries every 1500 ms with the position
                    // captured when the update was posted.
                    if (!mIsCameraAnimating) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();

                        if (mFocusedRiderItem != null) {
                            LatLng pickupLatLng = new LatLng(mFocusedRiderItem.getPickupLocation().getFeature().getGeometry().getCoords()[1], mFocusedRiderItem.getPickupLocation().getFeature().getGeometry().getCoords()[0]);
                            LatLng dropoffLatLng = new LatLng(mFocusedRiderItem.getDropoffLocation().getFeature().getGeometry().getCoords()[1], mFocusedRiderItem.getDropoffLocation().getFeature().getGeometry().getCoords()[0]);

                            if (mFocusedRiderItem.getTripStatusString().equals("ON THE WAY")) {
                                builder.include(pickupLatLng);
                            } else if (mFocusedRiderItem.getTripStatusString().equals("ARRIVED") || mFocusedRiderItem.getTripStatusString().equals("IN PROGRESS")) {
                                builder.include(dropoffLatLng);
                            }
                        }

                        builder.include(newVehicleLatLng);
                        LatLngBounds bounds = builder.build();

                        if (mMapFragment != null && mMapFragment.getView() != null) {
                            try {
                                int mapWidth = mMapFragment.getView().getWidth();
                                int mapHeight = mMapFragment.getView().getHeight();

                                mIsCameraAnimating = true;
                                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapWidth, mapHeight, (int) (mapWidth * 0.10)), mMapCancelableCallback);
                            } catch (Exception e) {
                                RmLogger.getInstance(mContext).error(e, "Error animating map camera. Most likely due to too small of a screen.");
                                mIsCameraAnimating = true;
                                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), mMapCancelableCallback);
                            }
                        } else {
                            mIsCameraAnimating = true;
                            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), mMapCancelableCallback);
                        }
                    } else {
                        mapBoundsUpdateHandler.postDelayed(this, 1500);
                    }
                }
            });
        }
    }

    /**
     * Degrees east of true north in the range -180 to 180, from Location.bearingTo; the "gps"
     * provider name only labels the temporary Location objects.
     */
    private float getBearing(LatLng start, LatLng end) {
        Location startLocation = new Location("gps");
        startLocation.setLatitude(start.latitude);
        startLocation.setLongitude(start.longitude);

        Location endLocation = new Location("gps");
        endLocation.setLatitude(end.latitude);
        endLocation.setLongitude(end.longitude);

        return startLocation.bearingTo(endLocation);
    }

    /**
     * Great-circle distance in metres, widened from the float that distanceTo returns.
     */
    private double getDistance(LatLng start, LatLng end) {
        Location startLocation = new Location("gps");
        startLocation.setLatitude(start.latitude);
        startLocation.setLongitude(start.longitude);

        Location endLocation = new Location("gps");
        endLocation.setLatitude(end.latitude);
        endLocation.setLongitude(end.longitude);

        return startLocation.distanceTo(endLocation);
    }

    /**
     * Same as the overload above, for a start point that is already a Location.
     */
    private double getDistance(Location startLocation, LatLng end) {
        Location endLocation = new Location("gps");
        endLocation.setLatitude(end.latitude);
        endLocation.setLongitude(end.longitude);

        return startLocation.distanceTo(endLocation);
    }

    /**
     * The blue location dot is turned off only for IN PROGRESS and on for every other status;
     * nothing happens before the map exists.
     */
    private void setUserLocationEnabled(String status) {
        if (mGoogleMap != null) {
            if (status.equals("IN PROGRESS")) {
                mGoogleMap.setMyLocationEnabled(false);
            } else {
                mGoogleMap.setMyLocationEnabled(true);
            }
        }
    }

    /////////////////////////////////////////
    // Reservation process methods
    /////////////////////////////////////////

    @Override
    public void getReservation(Integer reservationId) {
        // The answer comes back through getReservationSuccess or getReservationFailure.
        mReservationPresenter.getReservation(reservationId);
    }

    @Override
    public void getReservationSuccess(Reservation reservation) {
        // Stores and persists the reservation, draws it if the map is ready, fills the pager and
        // itinerary, passenger, cost and payment views, and opens the sheet. It then applies the
        // first segment's status. mAdapter must exist and mRiderItems must hold at least one item.
        setCurrentReservation(reservation);

        if (mGoogleMap != null) {
            // Only the first journey's trips are drawn and listed.
            displayTripMapItems(reservation.getItinerary().getJourneys().get(0).getTrips());
        }

        mAdapter.addItems(mRiderItems);

        boolean payWallet =  mDataManager.getAppFeatures().getPayWalletEnabled();

        TripItineraryUtil.buildLargeItineraryView(mBaseActivity,
                mLayoutLargeItinerary,
                reservation.getItinerary().getJourneys().get(0).getTrips(),
                payWallet);

        TripItineraryUtil.buildPassengerDetailsView(mBaseActivity,
                                                    mLayoutPassengersDetails,
                                                    reservation.getFareDetails().getSeats(),
                                                    null,
                                                    mAreReservationPaymentsEnabled,
                                                    reservation.getNumPassengers());

        setTripCostDetails(reservation);
        showPaymentDetails(reservation);

        showTripSegmentList();

        setUserLocationEnabled(mRiderItems.get(0).getTripStatusString());
        // ETA target by status: pickup while ON THE WAY, drop-off while IN PROGRESS, none
        // otherwise. Cancelling is hidden once IN PROGRESS or COMPLETE.
        String tripSegmentStatus = mRiderItems.get(0).getTripStatusString();
        if (tripSegmentStatus.equals("ON THE WAY")) {
            showETAIndicator(mRiderItems.get(0), true);
        } else if (tripSegmentStatus.equals("IN PROGRESS")) {
            showETAIndicator(mRiderItems.get(0), false);
        }

        if (tripSegmentStatus.equals("IN PROGRESS") || tripSegmentStatus.equals("COMPLETE")) {
            mTextCancelTrip.setVisibility(View.GONE);
        }

        if (tripSegmentStatus.equals("IN PROGRESS") || tripSegmentStatus.equals("ON THE WAY") || tripSegmentStatus.equals("ARRIVED")) {
            if (mRiderItems.get(0).getVehicle() != null && mRiderItems.get(0).getVehicle().getId() != null) {
                int vehicleId = mRiderItems.get(0).getVehicle().getId();
                // Same polling rules as onPageSelected, but retrying every 500 ms, and switching
                // vehicles only when this fragment holds a polling handle.
                if (!mVehicleLocationPollServiceBound) {
                    mMainActivity.bindService(new Intent(mContext, VehicleLocationPollService.class),
                            mVehicleLocationPollServiceConnection, Context.BIND_AUTO_CREATE);

                    Handler handleStartPolling = new Handler();
                    handleStartPolling.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mVehicleLocationPollServiceBound) {
                                mCurrentVehicleLocationHandler =
                                        mVehicleLocationPollService.startVehicleLocationPolling(vehicleId);
                            } else {
                                handleStartPolling.postDelayed(this, 500);
                            }
                        }
                    });
                } else {
                    // If the service is polling and no handle is held here, the existing poll is
                    // left running.
                    if (!mVehicleLocationPollService.isPolling()) {
                        mCurrentVehicleLocationHandler = mVehicleLocationPollService.startVehicleLocationPolling(vehicleId);
                    } else if (mCurrentVehicleLocationHandler != null
                            && mVehicleLocationPollService.getCurrentVehicleId() != vehicleId) {
                        mVehicleLocationPollService.stopVehicleLocationPolling(mCurrentVehicleLocationHandler);
                        mCurrentVehicleLocationHandler = null;
                        if (mVehicleMarker != null) {
                            mVehicleMarker.remove();
                            mVehicleMarker = null;
                        }
                        mCurrentVehicleLocationHandler = mVehicleLocationPollService.startVehicleLocationPolling(vehicleId);
                    }
                }
            }
        }
    }

    @Override
    public void getReservationFailure(Integer reservationId) {
        // Clears the reservation in the field, preferences and service, and clears the saved rider
        // items, before offering a retry dialog that asks the presenter again.
        setCurrentReservation(null);

        ReservationUtils.saveRiderItemsToPrefs(mGson, mDataManager, null);

        dialogGetReservationErrorTryAgain(reservationId);
    }

    @Override
    public void getNearestHub(Integer serviceId, GeoJsonObject curbToHubInputGeoJsonLocation) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void getNearestHubSuccess(Stop hubs, Integer serviceId) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void getNearestHubFailure(Integer serviceId) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void cancelReservationSuccess() {
        // Collapses an expanded sheet and scrolls its content to the top so the next reservation
        // opens at its start.
        if (mBottomSheetBehavior != null && mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mBottomSheet.scrollTo(0,0);
        }

        // Stops vehicle polling and unbinds, resetting the handle so a later reservation starts
        // from scratch.
        if (mVehicleLocationPollServiceBound) {
            if (mCurrentVehicleLocationHandler != null) {
                mVehicleLocationPollService.stopVehicleLocationPolling(mCurrentVehicleLocationHandler);
                mCurrentVehicleLocationHandler = null;
            }
            mMainActivity.unbindService(mVehicleLocationPollServiceConnection);
            mVehicleLocationPollServiceBound = false;
        }

        // Empties the adapter and the shared rider-item list before hiding the sheet and the map
        // graphics.
        mAdapter.clear();
        mRiderItems.clear();

        hideTripSegmentList();

        if (ViewUtils.isViewVisible(mEtaIcon)) {
            ViewUtils.hideView(mEtaIcon, mShortAnimationDuration);
        }

        clearReservationMapItems();

        setCurrentReservation(null);

        ReservationUtils.saveRiderItemsToPrefs(mGson, mDataManager, null);

        // Restarts rider polling so the service reports the rider's remaining items after the
        // cancel.
        if (mRiderItemPollServiceBound) {
            mRiderItemPollService.setAreReservationPaymentsEnabled(mAreReservationPaymentsEnabled);
            mRiderItemPollService.startRiderItemPolling();
        }

        dialogCancelTripSuccess();
    }

    /**
     * Reached when the presenter's cancel request fails; the trip and sheet stay as they were.
     */
    @Override
    public void cancelReservationFailure() {
        dialogCancelTripError();
    }

    @Override
    public void getReservationStatusFailure() { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void checkReservationStatusSuccess() { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void checkReservationStatusFailure() { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void getReservationStatusSuccess(String reservationStatus) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void createReservation(Double origLat, Double origLon, String origName, Double destLat, Double destLon, String destName, List<Passenger> passengers, Map<Fare, Integer> actualFares, Map<String, String> additionalAttributes, String pickupTime, Integer serviceId) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void getPaymentActions() { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void getPaymentActionsSuccess(List<PaymentAction> paymentActions) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void updatePaymentAction(Reservation reservation, String paymentType) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void updatePaymentActionFailure(boolean paymentActionUpdated) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void updatePaymentActionSuccess(boolean paymentActionUpdated) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void getPaymentActionFailure() { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void createReservationSuccess(JsonElement response, Integer serviceId) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void createReservationFailure() { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void createReservationFailure(Integer serviceId) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void getLocalReservationSuccess(Reservation reservation) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void getLocalReservationFailure() { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void updateReservation(Integer reservationId, String paymentType) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void updateReservationSuccess(Response<?> response) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void updateReservationFailure() { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void checkReservationStatus(Integer reservationId) { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void reservationFailure() { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    @Override
    public void reservationSuccess() { throw new UnsupportedOperationException(getString(R.string.const_unsupported)); }

    /**
     * Keeps three copies in step: the field, the preference store, and the poll service when it is
     * connected. Passing null clears all three.
     */
    public void setCurrentReservation(Reservation reservation) {
        mReservation = reservation;
        ReservationUtils.saveReservationToPrefs(mGson, mDataManager, mReservation);
        if (mRiderItemPollServiceBound) {
            mRiderItemPollService.setCurrentReservation(reservation);
        }
    }

    /////////////////////////////////////////
    // OnClickListener methods
    /////////////////////////////////////////

    private void onClickBookOrPlanJourney() {
        // Taps are ignored until the services request has finished. Without services, hub data is
        // added when present; feeder mode goes straight to address selection with a feeder
        // destination place, and other cases go to location input and then address selection.
        if (mServicesCallComplete) {
            Bundle args = new Bundle();

            args.putBoolean(CURB_TO_HUB_ENABLED_KEY, mCurbToHubEnabled);
            args.putBoolean(FEEDER_ENABLED_KEY, mFeederEnabled);

            if (!mServicesEnabled) {
                if (mCurbToHubEnabled || mFeederEnabled) {
                    if (mHubs != null && !mHubs.isEmpty()) {
                        args.putParcelable(BUNDLE_HUBS, Parcels.wrap(mHubs));
                        args.putBoolean(IS_LOCATION_HUB_KEY, true);
                        args.putBoolean(IS_LOCATION_ORIGIN_KEY, false);
                    }
                }

                if (mFeederEnabled) {
                    // The feeder destination uses the transit feeder name from the business rules
                    // with "0.0" coordinates and the two true flags of the RmPlace constructor.
                    RmPlace feederRmPlace = new RmPlace(mDataManager.getBusinessRules().getTransitFeederName(), "0.0", "0.0", true, true, 0, "");
                    args.putParcelable("BUNDLE_DESTINATION_PLACE_KEY", Parcels.wrap(feederRmPlace));
                    loadSelectAddressFragment(args);
                } else {
                    args.putString("NEXT_FRAGMENT_KEY", "SELECT_ADDRESS");
                    loadLocationInputFragment(args);
                }
            } else {
                //For future trip request - it is defaulting to today currently
                ArrayList<Integer> availableServices;
                // The Bundle was just created and has no BUNDLE_TRIP_DATE_TIME key, so the first
                // branch runs: the start is now in agency time plus the minimum booking period in
                // seconds, for example 09:00 plus 3600 gives 10:00.
                if(args.get("BUNDLE_TRIP_DATE_TIME") == null){
                    DateTime defaultStartTime = TimeZoneUtil.getNowInAgencyTimezone(getContext(),mDataManager).plusSeconds(FeaturesAndRulesUtils.getMinBookingPeriod(getContext(),mDataManager, null));
                    availableServices = TripBookingUtils.isValidTimeForServices(defaultStartTime,mDataManager,mContext);
                }else{
                    DateTime startTime = TimeZoneUtil.parseTimeInAgencyTime(args.getLong("BUNDLE_TRIP_DATE_TIME"),getContext(),mDataManager);
                    availableServices = TripBookingUtils.isValidTimeForServices(startTime,mDataManager,mContext);
                }

                args.putIntegerArrayList("AVAILABLE_SERVICES_BY_TIME",availableServices);

                // The hub state is recomputed from only the services valid at that start time, so
                // it can differ from the state computed at resume.
                List<RmService> rmServices = TripBookingUtils.getServicesByIds(mDataManager,availableServices);

                mServicesState = FeaturesAndRulesUtils.getHubStateFromServices(mContext,mDataManager,rmServices);

                // The hub flag is set whenever the state includes hubs, even when no hub list is
                // attached.
                if (mServicesState.equals("HUBS_ONLY") || mServicesState.equals("PLACES_AND_HUBS")) {
                    if (mHubs != null && !mHubs.isEmpty()) {
                        args.putParcelable(BUNDLE_HUBS, Parcels.wrap(mHubs));
                    }
                    args.putBoolean(IS_LOCATION_HUB_KEY, true);
                } else {
                    args.putBoolean(IS_LOCATION_HUB_KEY, false);
                }
                args.putBoolean(IS_LOCATION_ORIGIN_KEY, false);
                args.putBoolean(ARE_SERVICES_ENABLED_KEY, true);
                args.putString(SERVICES_STATE_KEY, mServicesState);
                args.putString("NEXT_FRAGMENT_KEY", "SELECT_ADDRESS");

                loadLocationInputFragment(args);
            }
        }
    }

    /**
     * Paratransit booking always starts with curb-to-hub off.
     */
    private void onClickBookPara() {
        Bundle args = new Bundle();
        args.putBoolean(CURB_TO_HUB_ENABLED_KEY, false);

        loadParaSelectAddressesFragment(args);
    }

    /**
     * Turns on the blue dot if it is off and permission exists, then zooms to the location
     * service's last known fix, or shows a toast when there is none.
     */
    @OnClick(R.id.image_my_location_btn)
    public void onMyLocationBtnClick() {
        if (mGoogleMap != null && !mGoogleMap.isMyLocationEnabled()) {
            if (PermissionsUtils.hasLocationPermission(mContext)) {
                mGoogleMap.setMyLocationEnabled(true);
            }
        }

        mLastLocation = RmCurrentLocation.Companion.getInstance(mBaseActivity).getLastKnownLocation();
        if (mLastLocation != null) {
            focusOnCurrentLocation(mLastLocation);
        } else {
            RmToastUtil.getCustomToast(mBaseActivity, "Current Location not found!", 30);
        }
    }

    /**
     * Toggles the ETA icon between distance and arrival time; the broadcast drop-off ETA, when
     * present, replaces the time from the reservation. Nothing happens without a reservation.
     */
    @OnClick(R.id.eta_icon)
    public void etaIconClick() {
        if (mReservation != null) {
            String etaDistance = ReservationUtils.getReservationEtaDistance(mContext, mReservation);
            String etaTime = ReservationUtils.getReservationEtaTime(mContext, mReservation);
            if (mEtaTime != null && !mEtaTime.isEmpty()) {
                etaTime = ReservationUtils.getReservationEtaTime(mContext, mEtaTime);
            }

            mEtaIcon.toggle(etaDistance, etaTime);
            mEtaIcon.setContentDescription(etaDistance + getString(R.string.const_blank_space) + etaTime);
        }
    }

    /**
     * Called from the rider-item broadcast only while the icon is visible, after mEtaTime has been
     * set.
     */
    private void updateEtaIcon() {
        String etaTime = ReservationUtils.getReservationEtaTime(mContext, mEtaTime);
        mEtaIcon.setArrivalTime(etaTime);
    }

    @OnClick(R.id.text_cancel_trip)
    public void cancelTripOnClick() {
        // Cancels the first segment's reservation, passing its status, after the confirmation
        // dialog.
        if (mRiderItems != null && mRiderItems.size() > 0) {
            dialogCancelConfirmation(mRiderItems.get(0).getReservationId(), mRiderItems.get(0).getTripStatus());
        }
    }

    /////////////////////////////////////////
    // Update bottom sheet visibility
    /////////////////////////////////////////

    private void showTripSegmentList() {
        // Shows the sheet. With more than one page and the dots hidden, it shows the dots and
        // raises the peek height to 325 dp; otherwise it keeps the current mViewPagerHeight. Once
        // 325 is set it stays until the fragment is recreated.
        if (!ViewUtils.isViewVisible(mBottomSheet)) {
            ViewUtils.showView(mBottomSheet, mLongAnimationDuration);
        }

        if (mAdapter.getCount() > 1) {
            if (!ViewUtils.isViewVisible(mPagerIndicatorDotsLayout)) {
                ViewUtils.showView(mPagerIndicatorDotsLayout, mShortAnimationDuration);

                mViewPagerHeight = 325;
                mBottomSheetBehavior.setPeekHeight(ViewUtils.dpToPx(mViewPagerHeight));
            }
        } else {
            mBottomSheetBehavior.setPeekHeight(ViewUtils.dpToPx(mViewPagerHeight));
        }

        if (!ViewUtils.isViewVisible(mEtaIcon)) {
            ViewUtils.showView(mEtaIcon, mShortAnimationDuration);
        }

        // Moves the my-location button onto the sheet, and pads the map bottom by the same peek
        // height.
        toggleMyLocationButtonAnchor(true);

        if (mGoogleMap != null) {
            mGoogleMap.setPadding(0, 0, 0, ViewUtils.dpToPx(mViewPagerHeight));
        }
    }

    /**
     * Reverses showTripSegmentList: hides the sheet, dots and ETA icon, puts the button back in
     * the corner and removes the map padding.
     */
    private void hideTripSegmentList() {
        if (ViewUtils.isViewVisible(mBottomSheet)) {
            ViewUtils.hideView(mBottomSheet, mShortAnimationDuration);
        }

        if (ViewUtils.isViewVisible(mPagerIndicatorDotsLayout)) {
            ViewUtils.hideView(mPagerIndicatorDotsLayout, mShortAnimationDuration);
        }

        if (ViewUtils.isViewVisible(mEtaIcon)) {
            ViewUtils.hideView(mEtaIcon, mShortAnimationDuration);
        }

        toggleMyLocationButtonAnchor(false);

        if (mGoogleMap != null) {
            mGoogleMap.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Anchored, the button sits at the top-end of the bottom sheet; unanchored, at the bottom-end
     * of the coordinator. Both use 15 dp end and bottom margins.
     */
    private void toggleMyLocationButtonAnchor(boolean toBottomSheet) {
        if (toBottomSheet) {
            CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) mImageMyLocationBtn.getLayoutParams();
            param.setAnchorId(R.id.bottom_sheet);
            mImageMyLocationBtn.setLayoutParams(param);

            ViewGroup.LayoutParams params = mImageMyLocationBtn.getLayoutParams();
            param.gravity = Gravity.END | Gravity.TOP;
            param.setMargins(0, 0, ViewUtils.dpToPx(15), ViewUtils.dpToPx(15));

            mImageMyLocationBtn.setLayoutParams(params);
        } else {
            CoordinatorLayout.LayoutParams param = (CoordinatorLayout.LayoutParams) mImageMyLocationBtn.getLayoutParams();
            param.setAnchorId(View.NO_ID);
            mImageMyLocationBtn.setLayoutParams(param);

            ViewGroup.LayoutParams params = mImageMyLocationBtn.getLayoutParams();
            param.gravity = Gravity.END | Gravity.BOTTOM;
            param.setMargins(0, 0, ViewUtils.dpToPx(15), ViewUtils.dpToPx(15));

            mImageMyLocationBtn.setLayoutParams(params);
        }
    }

    /////////////////////////////////////////
    // Present Dialogs
    /////////////////////////////////////////
    private void dialogCancelConfirmation(int reservationId, String tripSegmentStatus) {
        // The body text comes from the reservation, first segment, payments flag and refund
        // percent. The footer link only dismisses; the button sends the cancel, whose result
        // arrives in cancelReservationSuccess or cancelReservationFailure.
        mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                .setHeaderImage(getContext().getResources().getDrawable(R.drawable.ic_warning_orange))
                .setHeaderText(getString(R.string.dialog_cancel_trip))
                .setHeaderTextColor(getContext().getResources().getColor(R.color.color_dark))
                .setBodyText(ReservationUtils.getCancellationMessage(mReservation,
                        mRiderItems.get(0),
                        mAreReservationPaymentsEnabled,
                        mRiderRefundPercent,
                        getContext()))
                .setBtnOneText(getString(R.string.dialog_cancel_trip))
                .setBtnBackgroundColor(getContext().getResources().getDrawable(R.drawable.btn_primary_selector))
                .setFooterLinkText(getString(R.string.action_dont_cancel).toUpperCase())
                .setOnFooterLinkClickListener(v -> mRmDialogController.dismissDialog())
                .setFooterButtonOneOnClickListener(v -> mReservationPresenter.cancelReservation(reservationId, tripSegmentStatus))
                .showDialog();
    }

    private void dialogGetReservationErrorTryAgain(int reservationId) {
        // Built through runOnUiThread so it can be called from a thread other than the main one.
        mBaseActivity.runOnUiThread(() -> mRmDialogController.build(this, "RMDIALOG_WARNING")
                .setHeaderText(getString(R.string.title_sorry_sad))
                .setBodyText(getString(R.string.error_booking_trip))
                .setBtnOneText(getString(R.string.dialog_try_again))
                .setFooterButtonOneOnClickListener(v -> mReservationPresenter.getReservation(reservationId))
                .showDialog());
    }

    private void dialogBookingNotEnabled() {
        mBaseActivity.runOnUiThread(() -> {
            // The body inserts the agency phone number; setting LinkMovementMethod after
            // showDialog makes links in the shown body clickable, and the dialog cannot be
            // dismissed by back.
            mRmDialogController.build(this, "RMDIALOG_INFORMATION")
                    .setHeaderImage(getResources().getDrawable(R.drawable.ic_warning_outline))
                    .setHeaderText(getString(R.string.dialog_error_title))
                    .setBodyText(getString(R.string.error_dialog_booking_disabled,
                            mDataManager.getBusinessRules().getAgencyPhoneNumber()))
                    .setBtnOneText(getString(R.string.action_okay))
                    .setFooterButtonOneDismissOnClick()
                    .setCancelable(false)
                    .showDialog();

            mRmDialogController.getDialog().mBodyText.setMovementMethod(LinkMovementMethod.getInstance());
        });
    }

    private void dialogParaBookingWIP() {
        mBaseActivity.runOnUiThread(() -> {
            mRmDialogController.build(this, "RMDIALOG_ERROR")
                    .setHeaderText(getString(R.string.dialog_error_title))
                    .setBodyText("Paratransit trip booking is currently under development.")
                    .setBtnOneText(getString(R.string.action_okay))
                    .setFooterButtonOneDismissOnClick()
                    .showDialog();

            mRmDialogController.getDialog().mBodyText.setMovementMethod(LinkMovementMethod.getInstance());
        });
    }

    private void dialogCancelTripSuccess() {
        // Shown at the small dialog height read from a fraction resource.
        mBaseActivity.runOnUiThread(() -> mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.dialog_title_success_cancelled_trip))
                .setBodyText(getString(R.string.dialog_msg_success_cancelled_trip))
                .setBtnOneText(getString(R.string.dialog_close))
                .setFooterButtonOneDismissOnClick()
                .showDialog(mContext.getResources().getFraction(R.fraction.const_dialog_height_small, 1, 1)));
    }

    private void dialogCancelTripError() {
        // Cannot be dismissed by back; only its button closes it.
        mBaseActivity.runOnUiThread(() -> mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderImage(getContext().getResources().getDrawable(R.drawable.ic_warning_orange))
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.dialog_cancel_trip_error))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .setCancelable(false)
                .showDialog());
    }

    /**
     * Null and null are equal, one null is not, lengths must match, then each item of the first
     * list must be contained in the second by equals. The check runs one way only, so [a, a] and
     * [a, b] compare as equal.
     */
    public boolean areArraysEqual(List<RiderItem> firstArray, List<RiderItem> secondArray) {
        if (firstArray == null && secondArray == null) {
            return true;
        }

        if (firstArray == null && secondArray != null || firstArray != null && secondArray == null) {
            return false;
        }

        if (firstArray.size() != secondArray.size()) {
            return false;
        }

        for (RiderItem riderItem: firstArray) {
            if (!secondArray.contains(riderItem)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void getActiveServiceZoneSuccess(ServiceZoneList zones) {
        // Hands the zones to ServiceZoneUtil to draw on the current map.
        ServiceZoneUtil.getServiceZoneSuccess(getContext(), mDataManager, mGoogleMap, zones, null);
    }

    private void forceImmediateRiderItemPoll() {
        // Restarts polling so the service fetches at once, with the current payments flag; nothing
        // happens while unbound.
        if (mRiderItemPollServiceBound) {
            mRiderItemPollService.setAreReservationPaymentsEnabled(mAreReservationPaymentsEnabled);
            mRiderItemPollService.startRiderItemPolling();
        }
    }

    private void setShowVehicleMarker(RiderItem riderItem) {
        // Uses getTripStatus, not getTripStatusString, and ignores case.
        String tripStatus = riderItem.getTripStatus();
        mShowVehicleMarker = (tripStatus.equalsIgnoreCase("IN PROGRESS") ||
                tripStatus.equalsIgnoreCase("ON THE WAY") ||
                tripStatus.equalsIgnoreCase("ARRIVED"));
    }

    public void loadServices() {
        // Marks services as pending and stores the subscription in the presenter; success and
        // failure both continue the setup, so a failed load still shows the screen.
        mServicesCallComplete = false;
        mServicePresenter.setGetServicesSubscription(mServicePresenter.getAllServicesAndRules());
    }

    @Override
    public void servicesRetrieved() {
        mServicesCallComplete = true;
        setUpUIAndPermissionsAndBroadcastFilters();
    }

    @Override
    public void failureRetrievingServices(Throwable throwable) {
        mServicesCallComplete = true;
        setUpUIAndPermissionsAndBroadcastFilters();
    }

    /**
     * An inner class, so it reads and writes the fragment's fields directly. Intents are sorted by
     * LOCATION_EXTRA first, then by category: rider items, push status updates and vehicle
     * locations.
     */
    public class BroadcastReceiver extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A location fix only updates the stored location; the camera does not move.
            if (intent.hasExtra("LOCATION_EXTRA")) {
                Location newLastLocation = intent.getParcelableExtra("LOCATION_EXTRA");
                if (newLastLocation != null) {
                    latLng = new LatLng(newLastLocation.getLatitude(), newLastLocation.getLongitude());
                    mLastLocation = newLastLocation;
                }
            } else if (intent.hasCategory("com.quatelin.com.service.RiderItemPollServiceBROADCAST_CATEGORY")) {
                // Each rider-item broadcast names its kind in BROADCAST_TYPE_KEY.
                String broadcastType = intent.getStringExtra("BROADCAST_TYPE_KEY");

                switch (broadcastType) {
                    case "NEW_RIDER_ITEMS_LIST_BROADCAST":
                        // Stores the journey count for the menu badge before looking at the items.
                        int journeyCount = intent.getIntExtra("JOURNEY_COUNT", 0);
                        mDataManager.getPreferencesHelper().setSharedPreferenceInt("JOURNEY_COUNT", journeyCount);
                        mBaseActivity.updateMenuMessage();

                        if (intent.hasExtra("FIRST_ITEM_DROPOFF_ETA")) {
                            mEtaTime = intent.getStringExtra("FIRST_ITEM_DROPOFF_ETA");
                            if (mEtaIcon != null && ViewUtils.isViewVisible(mEtaIcon)) {
                                updateEtaIcon();
                            }
                        }

                        // The new list replaces mRiderItems. The focused segment is swapped for
                        // its fresh copy by matching reservation, itinerary and trip ids, so
                        // framing and vehicle bounds follow the new status.
                        Bundle args = intent.getBundleExtra("RIDER_ITEMS_LIST_BUNDLE");
                        List<RiderItem> riderItems = (List<RiderItem>) Parcels.unwrap(args.getParcelable("RIDER_ITEMS_LIST_KEY"));
                        if (riderItems != null) {
                            mRiderItems = riderItems;

                            if (mFocusedRiderItem != null) {
                                for (RiderItem riderItem : mRiderItems) {
                                    if (riderItem.getReservationId().equals(mFocusedRiderItem.getReservationId()) &&
                                            riderItem.getItineraryId().equals(mFocusedRiderItem.getItineraryId()) &&
                                            riderItem.getTripId().equals(mFocusedRiderItem.getTripId())) {
                                        mFocusedRiderItem = riderItem;
                                    }
                                }
                            }

                            ReservationUtils.saveRiderItemsToPrefs(mGson, mDataManager, mRiderItems);

                            setShowVehicleMarker(mRiderItems.get(0));

                            // A marker for a trip no longer in a moving or waiting state is
                            // removed.
                            if (!mShowVehicleMarker && mVehicleMarker != null) {
                                mVehicleMarker.remove();
                                mVehicleMarker = null;
                            }

                            // When the service already holds the reservation of the first item, it
                            // is redrawn without a request; otherwise, or while unbound, it is
                            // fetched by id.
                            if (mRiderItemPollServiceBound) {
                                if (mRiderItemPollService.getCurrentReservation() == null ||
                                        (mRiderItemPollService.getCurrentReservation().getId().intValue() !=
                                                mRiderItems.get(0).getReservationId().intValue())) {

                                    getReservation(mRiderItems.get(0).getReservationId());

                                } else {
                                    getReservationSuccess(mRiderItemPollService.getCurrentReservation());
                                }
                            } else {
                                getReservation(mRiderItems.get(0).getReservationId());
                            }
                        }
                        break;
                    // Only the journey count and the menu badge are updated.
                    case "UPCOMING_JOURNEYS_BROADCAST":
                        journeyCount = intent.getIntExtra("JOURNEY_COUNT", 0);
                        mDataManager.getPreferencesHelper().setSharedPreferenceInt("JOURNEY_COUNT", journeyCount);
                        mBaseActivity.updateMenuMessage();
                        break;
                    case "CANCELLED_RIDER_ITEM_BROADCAST":
                        RiderItem canceledRiderItem = (RiderItem) Parcels.unwrap(intent.getParcelableExtra("RIDER_ITEM_KEY"));

                        // Treated as a cancel only when the sheet is visible and the cancelled
                        // trip id matches the first segment.
                        if (mRiderItems != null &&
                                ViewUtils.isViewVisible(mBottomSheet) &&
                                mRiderItems.size() > 0 &&
                                canceledRiderItem.getTripId().equals(mRiderItems.get(0).getTripId())) {

                            cancelReservationSuccess();
                        }
                        break;
                    case "NO_RIDER_ITEMS_BROADCAST":
                        // With no items left, drops the reservation. If a vehicle marker was
                        // showing it is removed and the camera returns to the user; then the saved
                        // data, journey count and map graphics are cleared and the sheet hidden.
                        mReservation = null;

                        if (mShowVehicleMarker) {
                            if (mVehicleMarker != null) {
                                mVehicleMarker.remove();
                                mVehicleMarker = null;
                            }

                            if (mGoogleMap != null && !mGoogleMap.isMyLocationEnabled()) {
                                if (PermissionsUtils.hasLocationPermission(mContext)) {
                                    mGoogleMap.setMyLocationEnabled(true);
                                }
                            }

                            mLastLocation = RmCurrentLocation.Companion.getInstance(mBaseActivity).getLastKnownLocation();
                            if (mLastLocation != null) {
                                focusOnCurrentLocation(mLastLocation);
                            } else {
                                RmToastUtil.getCustomToast(mBaseActivity, "Current Location not found!", 30);
                            }
                        }
                        mShowVehicleMarker = false;

                        ReservationUtils.saveReservationToPrefs(mGson, mDataManager, null);
                        ReservationUtils.saveRiderItemsToPrefs(mGson, mDataManager, null);
                        mDataManager.getPreferencesHelper().setSharedPreferenceInt("JOURNEY_COUNT", 0);
                        mBaseActivity.updateMenuMessage();

                        clearReservationMapItems();
                        hideTripSegmentList();
                        break;
                }
            } else if (intent.hasCategory("com.quatelin.com.service.RoutematchFirebaseMessagingServiceBROADCAST_CATEGORY")) {
                // On the way and arrived push updates trigger an immediate rider-item poll; other
                // types are ignored.
                String broadcastType = intent.getStringExtra("BROADCAST_TYPE_KEY");

                switch (broadcastType) {
                    case "FCM_STATUS_UPDATE_ON_THE_WAY_BROADCAST" :
                    case "FCM_STATUS_UPDATE_ARRIVED_BROADCAST" :
                        forceImmediateRiderItemPoll();
                        break;
                }

            } else if (intent.hasCategory("packageNameBROADCAST_CATEGORY")) {
                String broadcastType = intent.getStringExtra("BROADCAST_TYPE_KEY");

                switch (broadcastType) {
                    case "NEW_VEHICLE_LOCATION_BROADCAST":
                        // Coordinates are [longitude, latitude] as elsewhere. Nothing is drawn
                        // unless the current trip state allows a vehicle marker.
                        VehicleLocation newVehicleLocation = (VehicleLocation) Parcels.unwrap(intent.getParcelableExtra("VEHICLE_LOCATION_KEY"));
                        LatLng newVehicleLatLng = new LatLng(newVehicleLocation.getLocation().getFeature().getGeometry().getCoords()[1],
                                newVehicleLocation.getLocation().getFeature().getGeometry().getCoords()[0]);
                        int vehicleId = newVehicleLocation.getVehicleId();

                        if (mShowVehicleMarker) {
                            // No marker yet: create one and frame it. Hidden marker: show it and
                            // frame it.
                            if (mVehicleMarker == null) {
                                createVehicleMarker(vehicleId, newVehicleLatLng);
                            } else if (!mVehicleMarker.isVisible()) {
                                mVehicleMarker.setVisible(true);
                                changeMapBoundsToIncludeVehicleMarker(newVehicleLatLng);
                            } else {
                                // A move of 15 m or less, or one arriving mid-animation, is
                                // dropped; for example 10 m is ignored and 40 m starts a 12 s
                                // glide. The camera then follows the vehicle or refits the bounds.
                                if (getDistance(mVehicleMarker.getPosition(), newVehicleLatLng) > MIN_VEHICLE_DISTANCE_FOR_ANIM
                                        && !mIsVehicleAnimating) {

                                    animateVehicleMarkerToLocation(mVehicleMarker,
                                            newVehicleLatLng,
                                            new LatLngInterpolator.Spherical());

                                    if (mIsFocusOnVehicle) {
                                        mIsCameraAnimating = true;
                                        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(newVehicleLatLng), mMapCancelableCallback);
                                    } else {
                                        changeMapBoundsToIncludeVehicleMarker(newVehicleLatLng);
                                    }
                                }
                            }
                        }
                        break;
                    // A missing vehicle location leaves the marker where it was.
                    case "NO_VEHICLE_LOCATION_BROADCAST":
                        break;
                }
            }
        }
    }
}
