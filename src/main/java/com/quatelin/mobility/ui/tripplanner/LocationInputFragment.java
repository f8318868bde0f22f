/*
 * Drives the trip-planner screen where the user picks an origin or a destination, from typed
 * Google Places suggestions, hub stops, recent destinations, a pin drop or hub markers on a map.
 * onResume reads the shared argument bundle (places, hubs, services, date/time), narrows and
 * regroups the hubs, and builds the suggestion adapters and text watcher before initFragment,
 * initData and getMapAsync lead to onMapReady. Every selection path stores the result in mOrigin
 * or mDestination and then calls completeLocationInput. That method may auto-pick the nearest hub
 * as origin, writes the places back into mPassedArgs, promotes any temporary date/time and then
 * opens the next screen or goes back. mPassedArgs is the one bundle that is changed and handed to
 * the date picker, the pin-drop screen and the next fragment.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.material.internal.CheckableImageButton;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.location.service.RmCurrentLocation;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.LinkedPlaces;
import com.quatelin.mobility.data.model.RmPlace;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.data.model.services.RmService;
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZoneList;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZonePresenter;
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZoneView;
import com.quatelin.mobility.util.FeaturesAndRulesUtils;
import com.quatelin.mobility.util.RecentPlacesUtil;
import com.quatelin.mobility.util.ServiceZoneUtil;
import com.quatelin.mobility.util.TimeZoneUtil;
import com.quatelin.mobility.util.TripBookingUtils;
import com.quatelin.utils.RmSerializer;
import com.quatelin.utils.ViewUtils;
import com.quatelin.utils.accessibility.TextSpeaker;
import com.quatelin.utils.security.PermissionsUtils;
import com.quatelin.utils.time.RmDateTimeUtils;
import com.quatelin.vajaunt.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import org.parceler.Parcels;

public class LocationInputFragment extends BaseFragment implements OnMapReadyCallback,
        VisualizedServiceZoneView {

    /**
     * completeLocationInput removes this key before loading the fragment it names, so the redirect
     * is used once; when the key is absent the screen returns with onBackPressed instead.
     */
    public static final String NEXT_FRAGMENT_KEY = "NEXT_FRAGMENT_KEY"; // Key for bundling next fragment returning to after completing location input
    /**
     * Passed to RecentDestinationsAdapter.setMode when the field edits the trip origin.
     */
    public static final String ORIGIN_MODE = "origin";
    /**
     * Passed to RecentDestinationsAdapter.setMode when the field edits the trip destination.
     */
    public static final String DESTINATION_MODE = "destination";

    /**
     * Pattern used for the date label: abbreviated weekday, abbreviated month, day of month,
     * 12-hour hour, minutes and an AM/PM marker.
     */
    public static final String BOOK_TRIP_DATE_TIME = "EEE, MMM d, hh:mma";

    //region Local Variables
    @BindView(com.quatelin.mobility.R.id.date_group)
    public Group mGroupDate;
    /**
     * Stays null until onMapReady runs, so markers and service zones can only be drawn after the
     * asynchronous map callback.
     */
    GoogleMap mGoogleMap;
    @BindView(R.id.custom_location)
    CustomTextInputLayout mCustomTextInput;
    @BindView(com.quatelin.mobility.R.id.text_date)
    TextView mTextDate;
    @BindView(com.quatelin.mobility.R.id.edittext_location)
    AppCompatEditText mLocation;
    @BindView(R.id.recycler_places)
    RecyclerView mPlaceSuggestionsRecyclerView;
    /**
     * Attached in onCreateView and again in onResume when needed, because onPause detaches it on
     * every pause.
     */
    @Inject
    VisualizedServiceZonePresenter mVisualizedServiceZonePresenter;
    private GeneralPlacesAdapter mGeneralPlacesAdapter;
    private Context mContext;
    private BaseNavActivity mBaseActivity;
    /**
     * Starts from the bundle in onResume, is replaced by any origin selection, and
     * completeLocationInput writes it back or removes the key when null.
     */
    private RmPlace mOrigin = null;
    /**
     * Same lifecycle as mOrigin, for the destination side.
     */
    private RmPlace mDestination = null;
    private MainActivity mMainActivity;
    /**
     * Only the camera callback below touches this flag, clearing it when an animation finishes or
     * is cancelled.
     */
    private boolean mIsCameraAnimating = false;
    /**
     * Not assigned by the code shown here.
     */
    private Location mLastLocation;
    /**
     * Meters, because it is compared with Location.distanceTo results in
     * checkGeoFenceForHubAutoselect.
     */
    private double mMaxWalkingDistance;
    /**
     * Zoom level used both for the initial map camera and for focusOnCurrentLocation.
     */
    private float mDefaultZoom = 16f;
    /**
     * All hubs from the bundle, narrowed by filterHubsByService; used for map markers, nearest-hub
     * auto-selection and re-bundling on exit.
     */
    private List<Stop> mHubs = new ArrayList<>();
    /**
     * Dropdown copy of the hubs, where every feeder-service hub is collapsed into one synthetic
     * stop per service.
     */
    private List<Stop> mHubsForAdapter = new ArrayList<>();
    /**
     * Read from the bundle; when services are off, it decides whether hubs are offered and
     * auto-selected.
     */
    private boolean mCurbToHubEnabled = false;
    /**
     * Feature flag that only switches the toolbar title between pickup/drop-off and starting
     * point/destination wording.
     */
    private boolean mModBookingEnabled = false;
    /**
     * When true, mServicesState and mServiceIds decide hub handling instead of mCurbToHubEnabled.
     */
    private boolean mServicesEnabled = false;
    /**
     * Compared with HUBS_ONLY, PLACES_AND_HUBS and PLACES_ONLY; the empty default matches none of
     * them.
     */
    private String mServicesState = "";
    /**
     * Recomputed by setInitialAdapterState each resume, so the bundled value lasts only until the
     * adapter is set up; when true, clearing the text brings back the map instead of recent
     * destinations.
     */
    private boolean mIsLocationHub = false;
    /**
     * Chooses which of mOrigin and mDestination a selection fills, and the hint, title and
     * pin-drop mode.
     */
    private boolean mIsLocationOrigin = false;
    private boolean mPassedDateTime = false; //lets us know if a passed date/time was passed, in order to display it, rather than waiting till a date selection is made.
    /**
     * Null means no service filter was passed; an empty list means services were checked and none
     * are available, which leads initFragment to the error dialog.
     */
    private ArrayList<Integer> mServiceIds = null;
    /**
     * Shared bundle changed in place by nearly every step and then handed to the date picker, pin
     * drop and next fragment.
     */
    private Bundle mPassedArgs;
    /**
     * Reused password-toggle view that acts as the clear (X) button of the location field.
     */
    private CheckableImageButton mRightDrawableToggleView;
    /**
     * Kept as a field so onPause can remove exactly this watcher before onResume adds a new one.
     */
    private TextWatcher mLocationTextWatcher;
    /**
     * Seconds, since onResume adds it to the agency-time now with plusSeconds.
     */
    private int mMinBookPeriod;
    /**
     * Built by setUpRecentDestinationsRecycler and swapped into the shared RecyclerView whenever
     * the field is empty outside hub mode.
     */
    private RecentDestinationsAdapter mRecentDestinationsAdapter;
    /**
     * Raw date/time value from the bundle; it stays 0 when none was passed.
     */
    private long mPassedDateTimeLong;
    /**
     * Created once in initData, so later resumes reuse the same map fragment and its callback.
     */
    private SupportMapFragment mMapFragment;
    /**
     * Clears mIsCameraAnimating on both finish and cancel, so an interrupted animation does not
     * leave the flag set.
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
     * Built from the business-rule default coordinates; the initial camera target and the fallback
     * when no current location exists.
     */
    private LatLng mDefaultLatLng;
    @Inject
    DataManager mDataManager;
    /**
     * Zero means pre-booking is off, which hides the date group in onResume.
     */
    private int mMaxBookPeriod;
    /**
     * The favorite deserialized in checkPlacesAgainstCurrentFavorite.
     */
    private LinkedPlaces mCurrentLinkedPlaces;
    //endregion

    public static LocationInputFragment newInstance() {
        // Creates an instance with no arguments; the real inputs are read from getBaseArguments in
        // onResume.
        return new LocationInputFragment();
    }

    //region Fragment Lifecycle Overrides
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection has to run first because mVisualizedServiceZonePresenter and mDataManager are
        // used further down this method.
        activityComponent().inject(this); // initialize Dagger dependency injection
        View view = inflater.inflate(com.quatelin.mobility.R.layout.fragment_tripplanner_location_input, container, false);

        // Location updates start here only when the permission check returns true.
        if (PermissionsUtils.checkAndRequestLocationPermissions(getActivity()))
            ((MainActivity) getActivity()).startLocationUpdates(false); // get the current location

        // Views must be bound before mCustomTextInput is used on the next lines.
        ButterKnife.bind(this, view);

        // show the secondary button as a clear (X) icon
        mRightDrawableToggleView = mCustomTextInput.getPasswordToggleView();
        // The clear icon stays hidden until the field has text, which the focus listener and the
        // text watcher control.
        mRightDrawableToggleView.setImageDrawable(getResources().getDrawable(com.quatelin.mobility.R.drawable.ic_close_circle));
        mRightDrawableToggleView.setVisibility(View.GONE);
        mRightDrawableToggleView.setContentDescription(getString(com.quatelin.mobility.R.string.desc_text_cleared));

        // create padding on right icon
        mRightDrawableToggleView.setPadding(0, 0, 0, ViewUtils.pxToDp(5));
        // Emptying the text also fires the watcher's empty-text branch, which swaps in recent
        // destinations or the map; the hub filter is reset and the clearing is announced for
        // accessibility.
        mRightDrawableToggleView.setOnClickListener((View viewButton) -> {
            mLocation.setText("");
            mGeneralPlacesAdapter.resetFilteredHubs();
            TextSpeaker.getInstance(getContext()).accessibilityMessage(getString(com.quatelin.mobility.R.string.desc_text_cleared));
            clearFocusAndCloseKeyboard();
        });


        // The same host activity is held under two types, BaseNavActivity for navigation and
        // toolbar calls and MainActivity for location updates.
        mBaseActivity = getBaseNavActivity();
        mMainActivity = (MainActivity) getActivity();

        mBaseActivity.collapseToolbar();
        mContext = getContext();
        mVisualizedServiceZonePresenter.attachView(this);

        // Default map centre taken from the business rules.
        mDefaultLatLng = new LatLng(mDataManager.getBusinessRules().getDefaultLatitude(), mDataManager.getBusinessRules().getDefaultLongitude());
        // Later compared with 0 in onResume to decide whether the date picker is shown at all.
        mMaxBookPeriod = FeaturesAndRulesUtils.getMaxBookingPeriod(mContext, mDataManager);
        // Later added as seconds to the current agency time to give the earliest default booking
        // time.
        mMinBookPeriod = FeaturesAndRulesUtils.getMinBookingPeriod(mContext, mDataManager, null);

        return view;
    }

    /*
        Sequence:
        1) setUpGeneralPlacesAdapter
        2) initFragment
        3) initData
        4) mMapFragment.getMapAsync -> onMapReady()
    */
    @Override
    public void onResume() {
        // The steps in onResume depend on each other: the bundle is read first, then hubs are
        // filtered and grouped, adapters are built, and only then is the screen or the map set up.
        super.onResume();
        // Read on every resume so values changed by the date picker or pin drop are picked up
        // again.
        mPassedArgs = getBaseArguments(); // initialize argument bundle
        // onPause detaches the presenter, so coming back from another screen needs this re-attach
        // before any service-zone result arrives.
        if (!mVisualizedServiceZonePresenter.isViewAttached()) {
            mVisualizedServiceZonePresenter.attachView(this);
        }

        // Affects only the wording of the toolbar title in setUpToolbar.
        mModBookingEnabled = mDataManager.getAppFeatures().getModBookingEnabled();

        // Check if Trip Planner or Feeder Planner
        if (mPassedArgs.containsKey("CURB_TO_HUB_ENABLED_KEY"))
            mCurbToHubEnabled = mPassedArgs.getBoolean("CURB_TO_HUB_ENABLED_KEY");
        if (mPassedArgs.containsKey("IS_LOCATION_HUB_KEY"))
            mIsLocationHub = mPassedArgs.getBoolean("IS_LOCATION_HUB_KEY");
        if (mPassedArgs.containsKey("IS_LOCATION_ORIGIN_KEY"))
            mIsLocationOrigin = mPassedArgs.getBoolean("IS_LOCATION_ORIGIN_KEY");

        // Grab places out of bundle if they exist
        if (mPassedArgs.getParcelable("BUNDLE_ORIGIN_PLACE_KEY") != null)
            mOrigin = Parcels.unwrap(mPassedArgs.getParcelable("BUNDLE_ORIGIN_PLACE_KEY"));
        if (mPassedArgs.getParcelable("BUNDLE_DESTINATION_PLACE_KEY") != null)
            mDestination = Parcels.unwrap(mPassedArgs.getParcelable("BUNDLE_DESTINATION_PLACE_KEY"));

        // set the passed in date and time, giving priority to any date/time that was explicitly set within TripPlanner fragments.
        if (mPassedArgs.containsKey("TEMP_BUNDLE_TRIP_DATE_TIME") && mPassedArgs.getLong("TEMP_BUNDLE_TRIP_DATE_TIME") != 0) {
            mPassedDateTimeLong = mPassedArgs.getLong("TEMP_BUNDLE_TRIP_DATE_TIME");
            mPassedDateTime = true;
        } else if (mPassedArgs.containsKey("BUNDLE_TRIP_DATE_TIME")) {
            mPassedDateTimeLong = mPassedArgs.getLong("BUNDLE_TRIP_DATE_TIME");
            mPassedDateTime = true;
        }


        // Set Services Bundle Arguments
        if (mPassedArgs.containsKey("ARE_SERVICES_ENABLED_KEY")) {
            mServicesEnabled = mPassedArgs.getBoolean("ARE_SERVICES_ENABLED_KEY");

            // Service IDs are read only when services are enabled, and a non-empty list derives
            // mServicesState from those services.
            if (mServicesEnabled && mPassedArgs.containsKey("AVAILABLE_SERVICES_BY_TIME")) {
                mServiceIds = mPassedArgs.getIntegerArrayList("AVAILABLE_SERVICES_BY_TIME");
                if(!mServiceIds.isEmpty())
                    mServicesState = FeaturesAndRulesUtils.getHubStateFromServices(mContext, mDataManager, TripBookingUtils.getServicesByIds(mDataManager, mServiceIds));
            }
        }
        // Walking distance comes from the selected services when available, otherwise the call
        // gets null instead of a service list.
        if (mServicesEnabled && mServiceIds != null) {
            mMaxWalkingDistance = FeaturesAndRulesUtils.getMaxWalkingMeters(mContext, mDataManager, TripBookingUtils.getServicesByIds(mDataManager, mServiceIds));
        } else {
            mMaxWalkingDistance = FeaturesAndRulesUtils.getMaxWalkingMeters(mContext, mDataManager, null);
        }

        // An explicit state in the bundle overrides the value just derived from the service IDs.
        if (mPassedArgs.containsKey("SERVICES_STATE_KEY")) {
            mServicesState = mPassedArgs.getString("SERVICES_STATE_KEY");
        }

        // set the global list of hubs passed in
        if (mPassedArgs.containsKey("HUBS")) {
            mHubs.clear();
            mHubs.addAll(Parcels.unwrap(mPassedArgs.getParcelable("HUBS")));
        }

        // Set here and then replaced by setUpToolbar later in this method.
        mBaseActivity.mCollapseToolbarLayoutTitle.setTitle(getResources().getString(com.quatelin.mobility.R.string.action_trip_planner));
        mBaseActivity.mCollapseToolbarLayoutTitle.setContentDescription(getResources().getString(com.quatelin.mobility.R.string.action_trip_planner));

        // filter the list of stops based on selected bookable services
        filterHubsByService();
        // Filter hubs and add transit feeder stops for dropdown
        mHubsForAdapter = setUpTransitFeederHubsForAdapters();

        // Must run after mHubsForAdapter is computed, since the adapter is built from that list
        // and setInitialAdapterState then decides mIsLocationHub.
        setUpGeneralPlacesAdapter();

        // The recent adapter and the watcher have to exist before the empty-field block below
        // swaps adapters and requests focus.
        setUpRecentDestinationsRecycler();
        setUpPlaceEditText();


        // only initialize the screen when location permissions are granted, otherwise request them
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Both fine and coarse location permission must be granted; otherwise permissions are
            // requested with code 1 and the map is not started here.
            initFragment();
        } else {
            requestPermissions(PermissionsUtils.LOCATION_PERMISSIONS, 1);
        }
        // A touch on an empty suggestion list hides the list and the keyboard; returning false
        // leaves normal touch handling to the RecyclerView.
        mPlaceSuggestionsRecyclerView.setOnTouchListener((View v, MotionEvent event) -> {
            if (mPlaceSuggestionsRecyclerView.getAdapter().getItemCount() == 0) {
                clearFocusAndCloseKeyboard();
                mPlaceSuggestionsRecyclerView.setVisibility(View.GONE);
            }
            return false;
        });

        // With an empty field and hub mode off, the list shows recent places instead of general
        // suggestions, and focus opens the keyboard through the focus listener.
        if (!mIsLocationHub && mLocation.getText().toString().trim().equals("")) {
            mPlaceSuggestionsRecyclerView.setVisibility(View.VISIBLE);
            mGeneralPlacesAdapter.clear();
            mPlaceSuggestionsRecyclerView.setAdapter(mRecentDestinationsAdapter);
            if (mIsLocationOrigin) {
                mRecentDestinationsAdapter.setMode(ORIGIN_MODE);
                mLocation.requestFocus();
            } else {
                mRecentDestinationsAdapter.setMode(DESTINATION_MODE);
                mLocation.requestFocus();
            }
        }
        // Runs after mIsLocationOrigin and mModBookingEnabled are final for this resume, since
        // both pick the title.
        setUpToolbar();

        /* Set date layout visibility based on if pre-booking is enabled:
         * If booking is disabled, remove datepicker button */
        if (mMaxBookPeriod == 0) {

            // Pre-booking is off, so no date can be chosen.
            mGroupDate.setVisibility(View.GONE);

        } else {

            // A passed date is shown in agency time; otherwise a nonzero minimum booking period
            // gives now plus that many seconds, so 1800 shows a time 30 minutes ahead; with
            // neither, the label is left as it is.
            if (mPassedDateTime) {
                // if service date time has been passed try to display it.
                mTextDate.setText(RmDateTimeUtils.formatDate(TimeZoneUtil.parseTimeInAgencyTime(mPassedDateTimeLong, mContext, mDataManager), BOOK_TRIP_DATE_TIME));
            } else if (mMinBookPeriod != 0) {
                mTextDate.setText(RmDateTimeUtils.formatDate(TimeZoneUtil.getNowInAgencyTimezone(getContext(), mDataManager).plusSeconds(mMinBookPeriod), BOOK_TRIP_DATE_TIME));
            }

        }
        // Origin input never shows the date; other input shows it unless pre-booking is off.
        if (mIsLocationOrigin) {
            // Origin input always hides the date and asks where the trip starts, even when
            // pre-booking is on.
            mGroupDate.setVisibility(View.GONE);
            mLocation.setHint(getString(com.quatelin.mobility.R.string.msg_where_are_you_starting));
        } else if (mMaxBookPeriod != 0) {
            mGroupDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown when services are enabled but the list of available service IDs is empty; pressing OK
     * opens the date picker so a different time can be chosen.
     */
    private RmDialogController getNoServicesAvailableDialog() {
        return mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderImage(ContextCompat.getDrawable(mContext, com.quatelin.mobility.R.drawable.ic_error_outline_48))
                .setHeaderText(getString(com.quatelin.mobility.R.string.title_sorry))
                .setCancelable(false)
                .setBodyText(getString(com.quatelin.mobility.R.string.msg_no_service_available_booking_periods))
                .setBtnOneText(getString(com.quatelin.mobility.R.string.action_okay))
                .setFooterButtonOneOnClickListener(mDialog -> {
                    // The dialog is dismissed before the screen navigates to the picker.
                    mRmDialogController.dismissDialog();
                    selectDateButton();
                }).showDialog();
    }


    /**
     * Four possible titles: pickup or drop-off when MOD booking is on, starting point or
     * destination otherwise, chosen by mIsLocationOrigin.
     */
    private void setUpToolbar() {
        int title;
        if (mModBookingEnabled) {
            title = (mIsLocationOrigin) ? com.quatelin.mobility.R.string.title_pickup
                    : com.quatelin.mobility.R.string.title_drop_off;
        } else {
            title = (mIsLocationOrigin) ? com.quatelin.mobility.R.string.title_starting_point
                    : com.quatelin.mobility.R.string.title_destination;
        }
        mBaseActivity.mCollapseToolbarLayoutTitle.setTitle(getResources().getString(title));
        getBaseNavActivity().setSecondaryButtonGone();

        // The custom back action re-bundles the hubs and drops any unconfirmed date/time before
        // handing the home button back to its default behaviour.
        mBaseActivity.setHomeButtonBack(view -> {
            if (!(mHubs == null || mHubs.isEmpty())) {
                mPassedArgs.putParcelable("HUBS", Parcels.wrap(mHubs));
            }
            // clear any temporarily set date/time selection
            if (mPassedArgs.containsKey("TEMP_BUNDLE_TRIP_DATE_TIME")) {
                mPassedArgs.remove("TEMP_BUNDLE_TRIP_DATE_TIME");
            }

            // overwrite default behavior and allow home button to end user at main
            mBaseActivity.setHomeButtonBack();


        });
    }

    @OnClick({com.quatelin.mobility.R.id.date_group, com.quatelin.mobility.R.id.button_date, com.quatelin.mobility.R.id.text_date})
    @Optional
    public void selectDateButton() {

        // if services are enabled, we will need these to come back again, so keep them bundled.
        if (mServicesEnabled && !mPassedArgs.containsKey("TEMP_BUNDLE_TRIP_DATE_TIME")) {
            mPassedArgs.putLong("TEMP_BUNDLE_TRIP_DATE_TIME", mPassedDateTimeLong);
        }

        clearFocusAndCloseKeyboard();
        // The picker gets the same bundle, so its choice comes back through
        // TEMP_BUNDLE_TRIP_DATE_TIME on the next resume.
        getBaseNavActivity().loadFragment("DATE_TIME_PICKER", true, mPassedArgs);
    }

    /**
     * The caller sets PIN_DROP_MODE in args first, so the pin-drop screen knows which endpoint to
     * fill.
     */
    private void loadSelectAddressPinDropFragment(Bundle args) {
        mBaseActivity.loadFragment("SELECT_ADDRESS_PIN_DROP", true, args);
    }

    @Override
    public void onPause() {
        // Listeners are removed here because onResume adds fresh ones each time; keeping them
        // would stack duplicate watchers.
        super.onPause();
        mLocation.setOnFocusChangeListener(null);
        mLocation.removeTextChangedListener(mLocationTextWatcher);
        // Matches the attachView calls in onCreateView and onResume.
        mVisualizedServiceZonePresenter.detachView();

    }
    /*
     * Sequence:
     * 1) setUpGeneralPlacesAdapter
     * 2) initFragment
     * 3) initData
     * 4) mMapFragment.getMapAsync -> onMapReady()
     */

    public void initFragment() {
        // Only an empty, non-null ID list blocks the screen; a null list means no service filter
        // and goes on normally.
        if (mServicesEnabled && mServiceIds != null && mServiceIds.isEmpty()) {
            getNoServicesAvailableDialog();
        } else {
            // The true argument differs from the false one used in onCreateView; its meaning lives
            // in MainActivity.
            mMainActivity.startLocationUpdates(true); // start receiving location updates on this screen.
            // we need to init JodaTime for TimeZone stuff
            JodaTimeAndroid.init(mContext);

            // Runs only on the success path, so no map is requested while the error dialog is
            // showing.
            initData();
        }
    }

    public void initData() {
        // Camera options take effect only when the map fragment is first created below.
        CameraPosition camera = new CameraPosition.Builder()
                .target(mDefaultLatLng)
                .zoom(mDefaultZoom)
                .build();
        GoogleMapOptions options = new GoogleMapOptions().camera(camera);

        // The map fragment is created once and put into the layout only in hub mode; getMapAsync
        // is still called each time.
        if (mMapFragment == null) {
            mMapFragment = SupportMapFragment.newInstance(options);
            if (mIsLocationHub) {
                getChildFragmentManager().beginTransaction().add(com.quatelin.mobility.R.id.fragment_map, mMapFragment).commit();
            }
        }
        // onMapReady is delivered asynchronously, so code that needs mGoogleMap has to run there.
        mMapFragment.getMapAsync(this);
        // Started with the keyboard closed, even though the empty-field logic in onResume may
        // request focus.
        mBaseActivity.closeSoftKeyboard();
    }
    //endregion

    //region Create GoogleMap

    @SuppressWarnings({"MissingPermission"})
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // A callback that arrives after the fragment was detached is ignored.
        if (isDetached()) return;

        mGoogleMap = googleMap;
        // Removes markers and shapes left from an earlier onMapReady before they are drawn again.
        mGoogleMap.clear();
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setCompassEnabled(true);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        mGoogleMap.setBuildingsEnabled(true);

        // The blue my-location dot is shown only with permission, while the built-in my-location
        // button stays off.
        if (PermissionsUtils.hasLocationPermission(mContext)) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // Markers and the service-area focus wait for the map to finish loading, so the camera
        // move uses the final map size.
        mGoogleMap.setOnMapLoadedCallback(() -> {

            ServiceZoneUtil.focusOnDefaultServiceArea(mContext, mDataManager, mMapFragment, mGoogleMap);
            addHubsToMap();
        });

        // Every camera move is passed to ServiceZoneUtil with the current context.
        mGoogleMap.setOnCameraMoveListener(() -> ServiceZoneUtil.setOnCameraMoveListener(mGoogleMap, getContext()));
        // Service zones are limited to mServiceIds; the presenter's result comes back through
        // getActiveServiceZoneSuccess.
        ServiceZoneUtil.displayServiceZones(getContext(), mDataManager, mGoogleMap, mVisualizedServiceZonePresenter, mServiceIds);

        /* clicking a hub marker's info window sets that hub as the place;
           transit feeder stops are created anew from their service */
        mGoogleMap.setOnInfoWindowClickListener(marker -> {
            // The tag is the Stop set in addHubsToMap; markers without a tag are ignored.
            Stop aStop = (Stop) marker.getTag();
            if (aStop != null) {
                // A feeder stop is replaced by the synthetic per-service hub, so picking it gives
                // the same place as picking the feeder entry in the dropdown.
                if (aStop.isTransitFeeder) {
                    setHubAsPlace(createTransitFeederHub(aStop.serviceId));
                } else
                    setHubAsPlace(aStop);

            }
        });
    }

    /**
     * Needs mGoogleMap to be ready; it is only called from the map-loaded callback.
     */
    private void addHubsToMap() {
        if (!(mHubs == null || mHubs.isEmpty())) {
            for (Stop aStop : mHubs) {
                // When services are enabled, hubs of the feeder service type get no marker because
                // the dropdown shows one combined entry for them instead.
                if (!mServicesEnabled || !FeaturesAndRulesUtils.isServiceOfType(mContext, mDataManager, aStop.serviceId, mContext.getString(com.quatelin.mobility.R.string.const_service_model_feeder))) {
                    // Stop coordinates are strings and are parsed to doubles here; the marker
                    // anchor moves the icon point slightly above the centre.
                    LatLng hubLocation = new LatLng(Double.valueOf(aStop.getStopLat()), Double.valueOf(aStop.getStopLong()));
                    mGoogleMap.addMarker(new MarkerOptions()
                            .position(hubLocation)
                            .title(aStop.getStopName())
                            .icon(BitmapDescriptorFactory.fromResource(com.quatelin.mobility.R.drawable.ic_destination_map))
                            .anchor(.5f, .75f))
                            .setTag(aStop);
                }

            }
        }
    }


    /**
     * Animates to the given location at the default zoom, or to the default coordinates when the
     * location is null.
     */
    private void focusOnCurrentLocation(Location currentLocation) {
        if (null != currentLocation) {
            LatLng myLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, mDefaultZoom));
        } else {
            // Currentlocation is null, focus on the default location.
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mDefaultLatLng, mDefaultZoom));
        }
    }

//endregion

    //region EditText

    /*
      Setup Location Input
    */
    private void setUpPlaceEditText() {

        // Show right drawable only when this editText has focus.
        mLocation.setOnFocusChangeListener((view, hasFocus) -> {
            // Focus shows the clear icon only when there is text; an empty field lists all hubs
            // instead.
            if (hasFocus) {
                if (!mLocation.getText().toString().trim().equals("")) {
                    mRightDrawableToggleView.setVisibility(View.VISIBLE);
                } else {
                    mRightDrawableToggleView.setVisibility(View.GONE);
                    mGeneralPlacesAdapter.showAllHubs();
                }
                mPlaceSuggestionsRecyclerView.setVisibility(View.VISIBLE);
                // The map is hidden with a fade while the suggestion list is in use.
                if (mMapFragment != null && mMapFragment.isVisible()) {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                    ft.hide(mMapFragment).commit();
                }
                getBaseNavActivity().showSoftKeyboard();
            }

        });

        // This watcher controls which list is visible: typed text shows filtered suggestions, and
        // empty text shows recent places or, in hub mode, the map.
        mLocationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The clear icon is shown as soon as the text before the edit was non-empty.
                if (!s.toString().trim().equals("")) {
                    mRightDrawableToggleView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any exception in this handler is logged and not rethrown, so a failure does not
                // stop typing.
                try {
                    if (!s.toString().trim().equals("")) {
                        mRightDrawableToggleView.setVisibility(View.VISIBLE);
                        mPlaceSuggestionsRecyclerView.setVisibility(View.VISIBLE);
                        // Typing replaces the recent-destination list with the general adapter
                        // before filtering.
                        if (mPlaceSuggestionsRecyclerView.getAdapter() instanceof RecentDestinationsAdapter) {
                            mPlaceSuggestionsRecyclerView.setAdapter(mGeneralPlacesAdapter);
                        }
                        if (mMapFragment != null && mMapFragment.isVisible()) {
                            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                            ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                            ft.hide(mMapFragment).commit();
                        }
                        // The adapter filter gets the raw text; when items exist, their count is
                        // read aloud for accessibility.
                        mGeneralPlacesAdapter.getFilter().filter(s.toString());
                        if (mGeneralPlacesAdapter.getItemCount() > 0)
                            TextSpeaker.getInstance(getContext()).accessibilityMessage(mGeneralPlacesAdapter.getItemCount() + getString(com.quatelin.mobility.R.string.desc_current_location_suggestions));
                    } else {
                        // Empty text hides the clear button; which list follows depends on hub
                        // mode.
                        mRightDrawableToggleView.setVisibility(View.GONE);
                        if (!mIsLocationHub) {
                            mPlaceSuggestionsRecyclerView.setVisibility(View.VISIBLE);
                            mGeneralPlacesAdapter.clear();
                            // Outside hub mode, recent destinations come back for the current
                            // endpoint.
                            mPlaceSuggestionsRecyclerView.setAdapter(mRecentDestinationsAdapter);

                            if (mIsLocationOrigin) {
                                mRecentDestinationsAdapter.setMode(ORIGIN_MODE);
                            } else {
                                mRecentDestinationsAdapter.setMode(DESTINATION_MODE);
                            }
                        } else {
                            // In hub mode the list is made invisible and the map is shown again
                            // with the keyboard closed.
                            mPlaceSuggestionsRecyclerView.setVisibility(View.INVISIBLE);
                            if (mMapFragment != null && !mMapFragment.isVisible()) {
                                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                                ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                                ft.show(mMapFragment).commit();
                                getBaseNavActivity().closeSoftKeyboard(getView());
                            }
                            mGeneralPlacesAdapter.clear();
                        }
                    }
                } catch (Exception e) {
                    RmLogger.getInstance(getContext()).error("mOriginLocation onTextChanged Error: " + e.getMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        mLocation.addTextChangedListener(mLocationTextWatcher);

    }
    //endregion


    /* When selecting a destination with no origin set and hubs are allowed,
       set the origin to the closest hub within walking distance of the last known location. */
    private void checkGeoFenceForHubAutoselect() {
        // Auto-selection runs only while choosing a destination, with no origin yet, when the
        // destination itself is not a hub.
        if (!mIsLocationOrigin && mOrigin == null && mDestination != null && !mDestination.isHub()) {
            if (mServicesEnabled) {
                // With services enabled, only the two hub-allowing states qualify; with services
                // off, mCurbToHubEnabled decides in the else branch.
                if (mServicesState.equals("HUBS_ONLY") || mServicesState.equals("PLACES_AND_HUBS")) {
                    RmCurrentLocation currentLocation = RmCurrentLocation.Companion.getInstance(mMainActivity);
                    Location location = currentLocation.getLastKnownLocation();
                    if (location != null) {
                        Stop closestHub = null;
                        // The nearest hub that lies strictly within walking distance is chosen;
                        // for a limit of 400 m and hubs at 250 m, 120 m and 500 m, the 120 m hub
                        // wins.
                        double dist, closest = Double.POSITIVE_INFINITY;
                        for (Stop aHub : mHubs) {
                            // Location objects are built only so distanceTo can measure the
                            // distance between the points; the provider name has no effect on that
                            // result.
                            Location hubLocation = new Location(LocationManager.GPS_PROVIDER);
                            hubLocation.setLatitude(Double.parseDouble(aHub.getStopLat()));
                            hubLocation.setLongitude(Double.parseDouble(aHub.getStopLong()));

                            dist = location.distanceTo(hubLocation); //get distance in meters
                            if (dist < mMaxWalkingDistance) { //if hub is within walking distance
                                if (dist < closest) {
                                    closest = dist;
                                    closestHub = aHub;
                                }
                            }
                        }
                        if (closestHub != null) {
                            // The chosen hub becomes the origin with its name, coordinates,
                            // service, stop ID and hub flag; if none is in range, the origin stays
                            // null.
                            RmPlace placeHub = new RmPlace();
                            placeHub.setAlias(closestHub.getStopName());
                            placeHub.setLatitude(closestHub.getStopLat());
                            placeHub.setLongitude(closestHub.getStopLong());
                            placeHub.setTransitFeeder(closestHub.isTransitFeeder);
                            placeHub.setServiceId(closestHub.serviceId);
                            placeHub.setHub(true);
                            placeHub.setStopId(closestHub.getStopId());

                            mOrigin = placeHub;
                        }
                    }
                }
            } else {
                // Without services, the same nearest-hub search runs only when curb-to-hub is
                // enabled.
                if (mCurbToHubEnabled) {
                    RmCurrentLocation currentLocation = RmCurrentLocation.Companion.getInstance(mMainActivity);
                    Location location = currentLocation.getLastKnownLocation();
                    if (location != null) {
                        Stop closestHub = null;
                        double dist, closest = Double.POSITIVE_INFINITY;
                        for (Stop aHub : mHubs) {
                            Location hubLocation = new Location(LocationManager.GPS_PROVIDER);
                            hubLocation.setLatitude(Double.parseDouble(aHub.getStopLat()));
                            hubLocation.setLongitude(Double.parseDouble(aHub.getStopLong()));

                            dist = location.distanceTo(hubLocation); //get distance in meters
                            if (dist < mMaxWalkingDistance) { //if hub is within walking distance
                                if (dist < closest) {
                                    closest = dist;
                                    closestHub = aHub;
                                }
                            }
                        }
                        if (closestHub != null) {
                            RmPlace placeHub = new RmPlace();
                            placeHub.setAlias(closestHub.getStopName());
                            placeHub.setLatitude(closestHub.getStopLat());
                            placeHub.setLongitude(closestHub.getStopLong());
                            placeHub.setTransitFeeder(closestHub.isTransitFeeder);
                            placeHub.setServiceId(closestHub.serviceId);
                            placeHub.setHub(true);
                            placeHub.setStopId(closestHub.getStopId());

                            mOrigin = placeHub;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared exit for every selection path: choose a hub origin if the rules allow it, write the
     * state into the bundle, then navigate.
     */
    private void completeLocationInput() {

        // check geofence and set the closest hub as origin if applicable
        checkGeoFenceForHubAutoselect();
        // re-bundle the services list for further fragments
        mPassedArgs.putBoolean("CURB_TO_HUB_ENABLED_KEY", mCurbToHubEnabled);
        // The services state is written back so the next screen sees the same state this one used.
        mPassedArgs.putString("SERVICES_STATE_KEY", mServicesState);

        // save out the location objects to the bundle
        if (mOrigin != null) {
            // A null place removes its key, so an old place in the bundle is not kept.
            mPassedArgs.putParcelable("BUNDLE_ORIGIN_PLACE_KEY", Parcels.wrap(mOrigin));
        } else {
            mPassedArgs.remove("BUNDLE_ORIGIN_PLACE_KEY");
        }
        if (!(mHubs == null || mHubs.isEmpty())) {
            mPassedArgs.putParcelable("HUBS", Parcels.wrap(mHubs));
        }

        if (mDestination != null) {
            mPassedArgs.putParcelable("BUNDLE_DESTINATION_PLACE_KEY", Parcels.wrap(mDestination));
        } else {
            mPassedArgs.remove("BUNDLE_DESTINATION_PLACE_KEY");
        }

        // set the temporarily set date/time as the actual trip date/time
        if (mPassedArgs.containsKey("TEMP_BUNDLE_TRIP_DATE_TIME")) {
            // Turns the picker's temporary choice into the trip date/time only now that a location
            // was confirmed; the back paths discard it instead.
            long bundledDate = mPassedArgs.getLong("TEMP_BUNDLE_TRIP_DATE_TIME");
            mPassedArgs.putLong("BUNDLE_TRIP_DATE_TIME", bundledDate);
            mPassedArgs.remove("TEMP_BUNDLE_TRIP_DATE_TIME");
        }

        // Must run after mOrigin and mDestination are final, including any auto-selected hub.
        checkPlacesAgainstCurrentFavorite();


        // Depending on NEXT_FRAGMENT_KEY, either navigate to the next fragment or return
        if (mPassedArgs.containsKey(NEXT_FRAGMENT_KEY)) {
            // The key is removed before navigating, so the next screen does not redirect again.
            String mPassedFragmentKey = mPassedArgs.getString(NEXT_FRAGMENT_KEY);
            mPassedArgs.remove(NEXT_FRAGMENT_KEY);
            mBaseActivity.loadFragment(mPassedFragmentKey, false, mPassedArgs);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving without confirming drops the temporary date/time choice.
        super.onBackPressed();
        if (mPassedArgs.containsKey("TEMP_BUNDLE_TRIP_DATE_TIME")) {
            mPassedArgs.remove("TEMP_BUNDLE_TRIP_DATE_TIME");
        }

        clearFocusAndCloseKeyboard();
    }

    /**
     * Builds the dropdown list: regular hubs stay, and hubs of feeder services are replaced by one
     * synthetic stop per service; hubs A (service 1) and B and C (feeder service 5) give A plus
     * one feeder entry for 5.
     */
    private ArrayList<Stop> setUpTransitFeederHubsForAdapters() {
        ArrayList<Stop> set = new ArrayList<>();
        HashSet<Integer> feederServiceSet = new HashSet<>();

        if (!(mHubs == null || mHubs.isEmpty())) {
            for (Stop aStop : mHubs) {
                if (!mServicesEnabled || !FeaturesAndRulesUtils.isServiceOfType(mContext, mDataManager, aStop.serviceId, mContext.getString(com.quatelin.mobility.R.string.const_service_model_feeder))) {
                    // this is not a transit feeder hub
                    set.add(aStop);
                } else {
                    // leave the hub out of our list and mark to add transit feeder hub for service
                    aStop.isTransitFeeder = true;
                    // The HashSet keeps one entry per feeder service; its iteration order sets the
                    // order of the feeder entries, which come after all regular hubs.
                    feederServiceSet.add(aStop.serviceId);
                }
            }
            // add the transit feeder hubs if we found feeder services
            if (!feederServiceSet.isEmpty()) {
                for (int serviceId : feederServiceSet) {
                    set.add(createTransitFeederHub(serviceId));
                }
            }
        }

        return set;
    }

    /**
     * Builds the synthetic feeder stop: its name comes from the stored service, and the remaining
     * fields are filled with neutral values.
     */
    private Stop createTransitFeederHub(int serviceId) {
        Stop aStop = new Stop();
        aStop.serviceId = serviceId;
        aStop.isTransitFeeder = true;
        // try to set the name of the hub by service name
        RmService aService = mDataManager.getDatabaseHelper().findObject(RmService.class, "id", Long.valueOf(serviceId));
        if (aService != null) {
            aStop.setStopName(aService.getName());
            aStop.setStopDesc(getBaseNavActivity().getResources().getString(com.quatelin.mobility.R.string.msg_transit_feeder));
        } else {
            aStop.setStopName(getBaseNavActivity().getResources().getString(com.quatelin.mobility.R.string.msg_transit_feeder));
            aStop.setStopDesc("");
        }

        // field that need to be set to something but do not matter
        aStop.setHub(true);
        aStop.setLocationType("");
        aStop.setParentStation(0);
        aStop.setStopCode("");
        aStop.setStopId("");
        aStop.setStopLat("0.0");
        aStop.setStopLong("0.0");
        aStop.setStopUrl("");
        aStop.setWheelchairBoarding(0);
        aStop.setZoneId(0);
        return aStop;
    }

    private void setUpGeneralPlacesAdapter() {

        // Suggestions are limited to the agency bounding box; when the business rules have no
        // bounds the NullPointerException is caught and the bounds stay null.
        RectangularBounds agencyLatLngBound = null;
        try {
            agencyLatLngBound = RectangularBounds.newInstance(new LatLng(
                    mDataManager.getBusinessRules().getMinimumLatitude(),
                    mDataManager.getBusinessRules().getMinimumLongitude()),
                    new LatLng(
                            mDataManager.getBusinessRules().getMaximumLatitude(),
                            mDataManager.getBusinessRules().getMaximumLongitude())
            );
        } catch (NullPointerException e) {
            //do nothing
        }
        mPlaceSuggestionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets mHubsForAdapter, so feeder hubs appear in the form built by
        // setUpTransitFeederHubsForAdapters.
        mGeneralPlacesAdapter = new GeneralPlacesAdapter(getContext(), agencyLatLngBound, mHubsForAdapter);

        // Three kinds of choices: a Places suggestion is fetched before use, a hub is converted at
        // once, and the pin option opens the pin-drop screen.
        mGeneralPlacesAdapter.setOnItemClickListener(new GeneralPlacesAdapter.OnItemClickListener() {
            public void onPlaceClick(GeneralPlacesAdapter.PlaceAutocomplete item) {
                setUpPlaceAutoCompleteAsPlace(item);
            }

            public void onHubClick(GeneralPlacesAdapter.HubAutocomplete item) {
                // The hub item is converted back to a Stop so hub choices from the list and from
                // map markers go through setHubAsPlace alike.
                GeneralPlacesAdapter.HubAutocomplete.Mapper mapper = GeneralPlacesAdapter.HubAutocomplete.Mapper.INSTANCE;
                Stop aStop = mapper.toStop(item);
                setHubAsPlace(aStop);
            }

            // The pin-drop screen is told which endpoint it fills through PIN_DROP_MODE in the
            // shared bundle.
            public void onPinClick() {
                if (mIsLocationOrigin) {
                    mPassedArgs.putString("PIN_DROP_MODE", "KEY_ORIGIN");
                } else {
                    mPassedArgs.putString("PIN_DROP_MODE", "KEY_DESTINATION");
                }
                loadSelectAddressPinDropFragment(mPassedArgs);
            }
        });

        // The mode has to be set before the adapter filters any text.
        setInitialAdapterState();
    }

    // set the adapter to the correct state at the beginning
    private void setInitialAdapterState() {
        // The endpoint not being edited decides the mode: while choosing an origin, the already
        // chosen destination counts.
        RmPlace passedPlace = (mIsLocationOrigin) ? mDestination : mOrigin;

        // Reset on every call, so only the branches below can turn hub mode on.
        mIsLocationHub = false;

        // With no other endpoint, hubs are offered unless services are restricted to PLACES_ONLY
        // or curb-to-hub is off when services are disabled.
        if (passedPlace == null) {
            if (mServicesEnabled) {
                if (mServicesState.equals("PLACES_ONLY")) {
                    mGeneralPlacesAdapter.setMode(GeneralPlacesAdapter.Mode.PLACES);
                } else {
                    mGeneralPlacesAdapter.setMode(GeneralPlacesAdapter.Mode.PLACE_AND_HUBS);
                    mIsLocationHub = true;
                }
            } else {
                if (mCurbToHubEnabled) {
                    mGeneralPlacesAdapter.setMode(GeneralPlacesAdapter.Mode.PLACE_AND_HUBS);
                    mIsLocationHub = true;
                } else {
                    mGeneralPlacesAdapter.setMode(GeneralPlacesAdapter.Mode.PLACES);
                }
            }
        } else {
            // If the other endpoint is already a hub, only ordinary places are offered for this
            // one.
            if (passedPlace.isHub()) {
                mGeneralPlacesAdapter.setMode(GeneralPlacesAdapter.Mode.PLACES);
            } else {
                if (mServicesEnabled) {
                    // When mServicesState matches none of the three values, setMode is not called
                    // here.
                    if (mServicesState.equals("HUBS_ONLY")) {
                        mGeneralPlacesAdapter.setMode(GeneralPlacesAdapter.Mode.HUBS);
                        mIsLocationHub = true;
                    }
                    if (mServicesState.equals("PLACES_AND_HUBS")) {
                        mGeneralPlacesAdapter.setMode(GeneralPlacesAdapter.Mode.PLACE_AND_HUBS);
                        mIsLocationHub = true;
                    }
                    if (mServicesState.equals("PLACES_ONLY")) {
                        mGeneralPlacesAdapter.setMode(GeneralPlacesAdapter.Mode.PLACES);
                    }
                } else {
                    if (mCurbToHubEnabled) {
                        mGeneralPlacesAdapter.setMode(GeneralPlacesAdapter.Mode.HUBS);
                        mIsLocationHub = true;
                    } else {
                        mGeneralPlacesAdapter.setMode(GeneralPlacesAdapter.Mode.PLACES);
                    }
                }
            }
        }

        // The general adapter is set here, and onResume may then replace it with the recent list
        // when the field is empty.
        mPlaceSuggestionsRecyclerView.setAdapter(mGeneralPlacesAdapter);
    }

    private void setUpRecentDestinationsRecycler() {

        // Recent places are read from preferences through the app's Gson instance.
        List<RmPlace> recentRecentDestinations = RecentPlacesUtil.getRecentPlaces(mDataManager.getGson(), mDataManager.getPreferencesHelper());

        mRecentDestinationsAdapter = new RecentDestinationsAdapter(recentRecentDestinations);
        // Choosing a recent place completes the input right away.
        mRecentDestinationsAdapter.setOnItemClickListener(this::setRecentDestinationAsPlace);

    }

    /**
     * A new place is built with only the alias and coordinates, and it is always a non-hub place.
     */
    private void setRecentDestinationAsPlace(RmPlace passedPlace) {
        RmPlace aPlace = new RmPlace();
        aPlace.setAlias(passedPlace.getAlias());
        aPlace.setLatitude(passedPlace.getLatitude());
        aPlace.setLongitude(passedPlace.getLongitude());
        aPlace.setHub(false);
        if (mIsLocationOrigin) {
            mOrigin = aPlace;
        } else {
            mDestination = aPlace;
        }
        completeLocationInput();
    }

    private void setHubAsPlace(Stop passedHub) {
        // The constructor also carries the feeder flag, the service ID and the stop ID, and the
        // hub flag is set to true.
        RmPlace aPlace = new RmPlace(passedHub.getStopName(), passedHub.getStopLat(), passedHub.getStopLong(), passedHub.isTransitFeeder, true, passedHub.serviceId, passedHub.getStopId());
        if (mIsLocationOrigin) {
            mOrigin = aPlace;
        } else {
            mDestination = aPlace;
        }
        completeLocationInput();
    }

    //Handle Dropdown Place Selection
    private void setUpPlaceAutoCompleteAsPlace(GeneralPlacesAdapter.PlaceAutocomplete item) {
        // Only the ID, name and coordinates are requested from Places; the shown name comes from
        // the suggestion text, not from the fetched place.
        final String placeId = String.valueOf(item.getPlaceId());

        //Specify the fields to return.
        final List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);

        // Construct a request object, passing the place ID and fields array.
        final FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields)
                .build();

        // Add a listener to handle the response.
        Places.createClient(mContext).fetchPlace(request).addOnSuccessListener((FetchPlaceResponse response) -> {
            // This runs asynchronously after the fetch, so the place is assigned and the input
            // completed only once the response arrives.
            Place place = response.getPlace();
            /**When the user selects an item, we need to create a new place object.
             * we then prefill it with the selected description and location,
             * and finally complete the location input with it.
             */
            RmPlace aPlace = new RmPlace();
            aPlace.setAlias(item.getDescription().toString());
            // Coordinates are stored as strings to match the string latitude and longitude used by
            // RmPlace and Stop.
            aPlace.setLatitude(Double.toString(place.getLatLng().latitude));
            aPlace.setLongitude(Double.toString(place.getLatLng().longitude));
            aPlace.setHub(false);
            if (mIsLocationOrigin) {
                mOrigin = aPlace;
            } else {
                mDestination = aPlace;
                // Only destinations picked from suggestions are saved as recent places; origins
                // are not.
                RecentPlacesUtil.addRecentPlace(mDataManager.getGson(), mDataManager.getPreferencesHelper(), mDestination);
            }
            completeLocationInput();

        }).addOnFailureListener(err -> RmLogger.getInstance(getContext()).error("On Place suggestion click, can't get place by id."));
    }


    /**
     * Keeps only hubs whose service is in mServiceIds and does nothing when either list is null or
     * empty; hubs of services 2, 3 and 7 with IDs [2, 7] leave the first and last.
     */
    private void filterHubsByService() {
        if (!(mHubs == null || mHubs.isEmpty()) && !(mServiceIds == null || mServiceIds.isEmpty())) {
            ArrayList<Stop> hubList = new ArrayList<>();
            for (Stop aStop : mHubs) {
                if (mServiceIds.contains(aStop.serviceId)) {
                    hubList.add(aStop);
                }
            }
            // mHubs becomes a new list object, so later clear and addAll calls work on this
            // filtered copy.
            mHubs = hubList;
        }
    }

    private void clearFocusAndCloseKeyboard() {
        // First the focus inside this fragment's view is cleared; if there is none, the activity's
        // current focus is used, so the keyboard closes either way.
        View viewToCheck = getView().findFocus();

        if (viewToCheck != null) {
            viewToCheck.clearFocus();
            getBaseNavActivity().closeSoftKeyboard(viewToCheck);
        } else {
            viewToCheck = getBaseNavActivity().getCurrentFocus();
            if (viewToCheck != null) {
                viewToCheck.clearFocus();
                getBaseNavActivity().closeSoftKeyboard();
            }
        }
    }

    /**
     * Service-zone results from the presenter are drawn on mGoogleMap, limited to the current
     * service IDs.
     */
    @Override
    public void getActiveServiceZoneSuccess(ServiceZoneList serviceZoneList) {
        ServiceZoneUtil.getServiceZoneSuccess(getContext(), mDataManager, mGoogleMap, serviceZoneList, mServiceIds);
    }

    /**
     * Keeps the bundled favorite only when the chosen pair matches its origin and destination in
     * either direction, so swapping both ends keeps it while changing one end removes the key.
     */
    private void checkPlacesAgainstCurrentFavorite() {
        try {
            if (mPassedArgs != null &&
                    mPassedArgs.containsKey(getString(com.quatelin.mobility.R.string.const_pref_key_favorite)) &&
                    mOrigin != null &&
                    mDestination != null) {
                // The favorite is stored as a serialized string; a read failure is logged by the
                // catch blocks below and the key is left in place.
                mCurrentLinkedPlaces = (LinkedPlaces) RmSerializer.stringToObject(Objects.requireNonNull(mPassedArgs.getString(getString(com.quatelin.mobility.R.string.const_pref_key_favorite))));
                RmPlace mCurrentLinkedOrigin = mCurrentLinkedPlaces.getOrigin();
                RmPlace mCurrentLinkedDestination = mCurrentLinkedPlaces.getDestination();
                if (!(mCurrentLinkedOrigin.equals(mOrigin) && mCurrentLinkedDestination.equals(mDestination)) &&
                        !(mCurrentLinkedOrigin.equals(mDestination) && mCurrentLinkedDestination.equals(mOrigin))) {
                    mPassedArgs.remove(getString(com.quatelin.mobility.R.string.const_pref_key_favorite));
                }
            }
        } catch (IOException ex) {
            RmLogger.getInstance(mContext).error(ex, "LocationInputFragment checkIfFavoriteHasChanged() IOException thrown");
        } catch (ClassNotFoundException ex) {
            RmLogger.getInstance(mContext).error(ex, "LocationInputFragment checkIfFavoriteHasChanged() ClassNotFoundException thrown");
        }
    }

}
