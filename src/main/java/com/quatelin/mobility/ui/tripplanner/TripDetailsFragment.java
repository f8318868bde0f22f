/*
 * Shows one reservation's trip details over a map. A progress dialog stays up while the
 * reservation is fetched, then the first rider item for that reservation is fetched, and only
 * after that are the pager of driving-trip cards, itinerary, passenger, cost and payment views
 * built. The map arrives separately through getMapAsync once location permissions are granted, so
 * routes are drawn only if the map is already stored when the card is built; paging or tapping the
 * ETA button later moves the camera. Business rules read on each resume decide whether the cost
 * and payment rows appear. Cancelling goes through a confirmation dialog to the reservation
 * presenter, and a successful cancel clears the cards and loads the location selection screen.
 */
package com.quatelin.mobility.ui.tripplanner;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.quatelin.location.service.utils.LocationUtils;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.data.model.geojson.GeoJsonObject;
import com.quatelin.mobility.data.model.reservation.PaymentAction;
import com.quatelin.mobility.data.model.reservation.Reservation;
import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.data.model.reservation.Trip;
import com.quatelin.mobility.data.model.reservation.TripLocation;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;
import com.quatelin.mobility.ui.reservation.ReservationView;
import com.quatelin.mobility.ui.rideritem.RiderItemPresenter;
import com.quatelin.mobility.ui.rideritem.RiderItemView;
import com.quatelin.mobility.util.CardsUtil;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.mobility.util.FeaturesAndRulesUtils;
import com.quatelin.mobility.util.ReservationUtils;
import com.quatelin.mobility.util.ServiceZoneUtil;
import com.quatelin.mobility.util.TripItineraryUtil;
import com.quatelin.mobility.util.viewbinder.EtaIcon;
import com.quatelin.utils.RmLengthConverter;
import com.quatelin.utils.ViewUtils;
import com.quatelin.utils.security.PermissionsUtils;
import com.quatelin.utils.time.RmDateTimeUtils;
import com.quatelin.utils.views.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Response;

/**
 * Displays upcoming/past trip information.
 */

public class TripDetailsFragment extends BaseFragment implements
        OnMapReadyCallback,
        ReservationView,
        RiderItemView {

    /**
     * Source of business rules and app feature flags; filled by the injection in onCreateView, so
     * it is null before that call.
     */
    @Inject
    DataManager mDataManager;

    @BindView(R.id.bottom_sheet)
    View mBottomSheet;

    @BindView(R.id.viewpager_indicator_dots)
    TabLayout mPagerIndicatorDotsLayout;

    @BindView(R.id.text_total_cost)
    TextView mTextTotalCost;

    @BindView(R.id.linear_total_price)
    LinearLayout mLayoutTotalCost;

    @BindView(R.id.text_card_type)
    TextView mTextCardType;

    @BindView(com.quatelin.vajaunt.R.id.image_credit_card)
    ImageView mCreditCardIcon;

    @BindView(com.quatelin.vajaunt.R.id.text_card_num_preview)
    TextView mTextCardNumPreview;

    @BindView(R.id.linear_cancel_journey) LinearLayout mLayoutCancel;

    @BindView(R.id.layout_large_itinerary)
    LinearLayout mLargeItinerary;

    @BindView(R.id.layout_eta_icon)
    LinearLayout mEtaIconLayout;

    @BindView(R.id.layout_passengers_details)
    LinearLayout mLayoutPassengersDetails;

    @BindView(R.id.detail_payment_method)
    ConstraintLayout mPaymentMethodDetailsLayout;

    @BindView(R.id.layout_viewpager_holder)
    LinearLayout mLayoutViewPagerHolder;

    /**
     * Pattern used to parse arrival times in setEtaTimeAndDistance: a compact date, a literal T,
     * then the time with no separators.
     */
    private static final String DATE_FMT_PASSED = "yyyyMMdd'T'HHmmss";
    private static final String DATE_FMT_OUTPUT = "EEE, MMMM d yyyy";

    /**
     * Public payment type labels; showPaymentDetails compares against the same literal text, and
     * the comparison is case-sensitive.
     */
    public static final String PAYMENT_TYPE_CARD = "Card";
    public static final String PAYMENT_TYPE_CASH = "Cash";

    /**
     * Holds driving trips only, in itinerary order, with one pager card per entry; it is created
     * in setUpViewPager and emptied after a successful cancel.
     */
    private List<Trip> mTrips;
    /**
     * Set in setUpUI before the first hideView call in onCreateView uses it; zero until then.
     */
    private int mShortAnimationDuration;

    /**
     * Looked up only in onResume when location permissions are granted, so the camera code checks
     * it for null.
     */
    private SupportMapFragment mFragment;

    /**
     * Holder whose views are bound inside mEtaIconLayout in onCreateView; setEtaTimeAndDistance
     * writes the distance and arrival text into it.
     */
    EtaIcon mEtaIcon = new EtaIcon();

    @Inject
    ReservationPresenter mReservationPresenter;
    @Inject
    RiderItemPresenter mRiderItemPresenter;

    @BindView(R.id.viewpager_trips_summary_cards)
    ViewPager mPagerTrips;
    private PreviewTripsPagerAdapter mAdapter;
    private BottomSheetBehavior<View> mBottomSheetBehavior;

    /**
     * Never null after onCreate, so later reads of the arguments need no null check.
     */
    private Bundle mPassedArgs;
    /**
     * Read from the arguments in onCreateView; Bundle.getInt returns 0 when the key is absent, so
     * a missing id becomes 0 and is still requested.
     */
    private Integer mReservationId;
    /**
     * Null until onMapReady; every use of the map is guarded by a null check or reached only
     * through one.
     */
    private GoogleMap mGoogleMap;

    /**
     * Set by either reservation callback; the cancel and ETA actions read it.
     */
    private Reservation mReservation;
    /**
     * First rider item returned for the reservation; payment display and the cancel message depend
     * on it, so the views that read it are built only after getRiderItemSuccess sets it.
     */
    private RiderItem mRiderItem;

    /**
     * False until onResume reads the business rules; while false the cost and payment rows are
     * hidden.
     */
    private boolean mAreReservationPaymentsEnabled = false;
    /**
     * Passed to the cancellation message so the confirmation dialog can describe the refund.
     */
    private int mRiderRefundPercent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Make sure there will always be a bundle to pass around.
        mPassedArgs = getArguments() == null ? new Bundle() : getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must run before the presenters are attached below, because the injected fields
        // are null until then.
        activityComponent().inject(this);

        View view = inflater.inflate(R.layout.fragment_tripplanner_trip_details,
                container, false);
        ButterKnife.bind(this, view);
        // Binds the ETA holder's own fields against the ETA layout, which was itself just bound
        // from the fragment view.
        ButterKnife.bind(mEtaIcon, mEtaIconLayout);

        mReservationId = mPassedArgs.getInt(getString(R.string.const_reservation_id_key));

        // setUpUI sets mShortAnimationDuration and opens the progress dialog; doing this before
        // the request means the success callback's dismissDialog has a dialog to close.
        setUpUI();

        mReservationPresenter.attachView(this);
        mRiderItemPresenter.attachView(this);

        // Starts the load chain: getReservationSuccess stores the reservation and requests the
        // rider item, and getRiderItemSuccess builds the screen.
        mReservationPresenter.getReservation(mReservationId);

        // The ETA button starts hidden; showTripSegmentList and the sheet callback also keep it
        // hidden.
        ViewUtils.hideView(mEtaIconLayout, mShortAnimationDuration);

        return view;
    }

    /**
     * Configures the shared activity toolbar for this screen: back button, no secondary button,
     * and a title and accessibility description chosen by the upcoming flag.
     */
    private void setUpUI() {
        // Toolbar set up.
        getBaseNavActivity().setSupportActionBar(getBaseNavActivity().mToolbar);
        getBaseNavActivity().setHomeButtonBack();
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getResources().getString(R.string.heading_next_trip));
        getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getResources().getString(R.string.desc_heading_next_trip));
        getBaseNavActivity().setSecondaryButtonGone();

        // The upcoming flag comes from the arguments; without it the screen titles itself as a
        // past trip.
        if (isReservationUpcoming()) {
            getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getResources().getString(R.string.heading_upcoming_trip));
            getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getResources().getString(R.string.desc_heading_upcoming_trip));
        } else {
            getBaseNavActivity().mCollapseToolbarLayoutTitle.setTitle(getResources().getString(R.string.heading_past_trip));
            getBaseNavActivity().mCollapseToolbarLayoutTitle.setContentDescription(getResources().getString(R.string.desc_heading_past_trip));
        }

        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Displays progress dialog immediately
        mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
    }

    /**
     * Creates a fresh trip list and adapter on each run, so a retry after an error replaces the
     * old cards instead of appending to them. The list starts empty and setUpAndShowTripCard fills
     * it. It also installs the bottom sheet behaviour that showTripSegmentList relies on, so it
     * must run first.
     */
    private void setUpViewPager() {

        mTrips = new ArrayList<>();

        mAdapter = new PreviewTripsPagerAdapter(mTrips, getContext(), mDataManager, mRiderItem);
        mPagerTrips.setAdapter(mAdapter);

        int marginPx = getResources().getDimensionPixelSize(R.dimen.viewpager_margin);
        mPagerTrips.setPageMargin(marginPx);

        mPagerTrips.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                return;
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the camera to the selected card's trip; before the map is ready a
                // selection only changes the card.
                Trip trip = mAdapter.getItem(position);
                if (mGoogleMap != null)
                    focusOnTripSegment(trip);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                return;
            }
        });
        // Creates one indicator dot per adapter page.
        mPagerIndicatorDotsLayout.setupWithViewPager(mPagerTrips);

        float horizontalMargins = getActivity().getResources().
                getDimension(R.dimen.viewpager_holder_padding);

        // Expanding the sheet hides the ETA button. Collapsing it resizes the peek height, taller
        // when there is more than one card so the indicator dots fit: two or more cards give
        // 226dp, one gives 210dp.
        mBottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View view, int newState) {
                // 3 = expanded, 4 = collapsed
                if (newState == 3) {
                    if (ViewUtils.isViewVisible(mEtaIconLayout)) {
                        ViewUtils.hideView(mEtaIconLayout, mShortAnimationDuration);
                    }
                } else if (newState == 4) {
                    // The dots and extra height are applied only when the dots are not yet
                    // visible, so repeated collapses do not reapply them.
                    if (mAdapter.getCount() > 1) {
                        if (!ViewUtils.isViewVisible(mPagerIndicatorDotsLayout)) {
                            // If peek height needs more room to display view pager.
                            ViewUtils.showView(mPagerIndicatorDotsLayout, mShortAnimationDuration);
                            mBottomSheetBehavior.setPeekHeight(ViewUtils.dpToPx(226));
                        }
                    } else mBottomSheetBehavior.setPeekHeight(ViewUtils.dpToPx(210));
                }
            }

            @Override
            public void onSlide(View view, float slideOffset) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // The map fragment is looked up and asked for its map only when the permission check
        // passes; otherwise mGoogleMap stays null and the map-dependent steps are skipped.
        if (PermissionsUtils.checkAndRequestLocationPermissions(getActivity())) {

            mFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map);

            // Register this fragment to recieve onMapReady callback when the google map is initially set up
            mFragment.getMapAsync(this);
        }

        // Rules are re-read on every resume, so a change in the stored business rules takes effect
        // when the screen returns.
        getRulesAndFeatures();
    }

    private void getRulesAndFeatures() {
        mAreReservationPaymentsEnabled = mDataManager.getBusinessRules().getReservationPaymentOn();
        mRiderRefundPercent = mDataManager.getBusinessRules().getRiderRefundPercent();
    }

    /**
     * With payments on there are four outcomes. A complete card shows its icon, upper-cased brand
     * and masked number. A card missing its brand or number, or a cash payment, shows the generic
     * type text. Any other type, or no type, shows the Unknown text; for example "card" in lower
     * case does not match and falls through to Unknown. Requires mRiderItem to be set.
     */
    private void showPaymentDetails(Reservation reservation) {
        if (mAreReservationPaymentsEnabled) {
            SpannableStringBuilder paymentSpannable =
                    ReservationUtils.getPaymentSpannable(getContext(),
                            "Unknown");

            if (mRiderItem.getPaymentType() != null) {
                if (mRiderItem.getPaymentType().equals("Card")) {
                    if (mRiderItem.getCardType() == null || mRiderItem.getCardType().isEmpty() ||
                            mRiderItem.getCardNumberMasked() == null || mRiderItem.getCardNumberMasked().isEmpty()) {
                        setPaymentTypeText();
                    } else {
                        mCreditCardIcon.setVisibility(View.VISIBLE);
                        mCreditCardIcon.setImageResource(CardsUtil.getImageResource(mRiderItem.getCardType()));

                        mTextCardType.setVisibility(View.VISIBLE);
                        mTextCardType.setText(mRiderItem.getCardType().toUpperCase());
                        mTextCardNumPreview.setText(mRiderItem.getCardNumberMasked());
                    }
                } else if (mRiderItem.getPaymentType().equals("Cash")) {
                    setPaymentTypeText();
                } else {
                    mTextCardType.setText(paymentSpannable);
                    mCreditCardIcon.setVisibility(View.GONE);
                    mTextCardNumPreview.setVisibility(View.GONE);
                }
            } else {
                mTextCardType.setText(paymentSpannable);
                mCreditCardIcon.setVisibility(View.GONE);
                mTextCardNumPreview.setVisibility(View.GONE);
            }
        } else {
            mPaymentMethodDetailsLayout.setVisibility(View.GONE);
        }
    }

    private void setPaymentTypeText() {
        // Resets the typeface, then shows the rider item's payment type text and hides the card
        // icon and number.
        mTextCardType.setTypeface(Typeface.DEFAULT);
        SpannableStringBuilder paymentSpannable =
                ReservationUtils.getPaymentSpannable(getContext(),
                        mRiderItem.getPaymentType());
        mTextCardType.setText(paymentSpannable);
        mCreditCardIcon.setVisibility(View.GONE);
        mTextCardNumPreview.setVisibility(View.GONE);
    }

    /**
     * Shows the total price row only when reservation payments are enabled; the amount text comes
     * from ReservationUtils.
     */
    private void setTripCostDetails(Reservation reservation) {
        if (mAreReservationPaymentsEnabled) {
            // Add total.
            String total = "Total Price: " + ReservationUtils.getTotalPrice(reservation);

            mTextTotalCost.setText(total);

            mLayoutTotalCost.setVisibility(View.VISIBLE);
        } else {
            mLayoutTotalCost.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        // Returning false lets the map still perform its default move to the user's location after
        // the permission and location-service checks; the error dialog appears only when location
        // is off.
        mGoogleMap.setOnMyLocationButtonClickListener(() -> {
                    PermissionsUtils.checkAndRequestLocationPermissions(getActivity());

                    if (!LocationUtils.INSTANCE.isLocationEnabled(getActivity())) {
                        DialogUtil.getLocationErrorDialog(getActivity(), mRmDialogController).getDialog();
                    }
                    return false;
                }
        );
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setCompassEnabled(false);

        mGoogleMap.setBuildingsEnabled(false);
        // Every camera move is forwarded to ServiceZoneUtil together with the current map.
        mGoogleMap.setOnCameraMoveListener(() -> ServiceZoneUtil.setOnCameraMoveListener(mGoogleMap, getContext()));

        // Service zones are drawn once here, and only when the booking feature flag is on.
        if (mDataManager.getAppFeatures().getModBookingEnabled()) {
            ServiceZoneUtil.renderServiceZonesOnMap(mGoogleMap, getContext(), mDataManager, null);
        }
    }

    /**
     * Takes in a list of trips and displays them on map. Focuses on the
     * first driving or paratransit leg.
     */
    private void displayTripMapItems(List<Trip> legs) {
        // First and last legs are the same trip when the list has one entry, and an empty list
        // fails here. GeoJSON stores coordinates as longitude then latitude, so index 1 becomes
        // the LatLng latitude and index 0 the longitude.
        Trip legOne = legs.get(0);
        Trip legTwo = legs.get(legs.size() - 1);

        LatLng startingPoint = new LatLng(legOne.getLocations().get(0).getGeoJsonLocation().getFeature().getGeometry().getCoords()[1],
                legOne.getLocations().get(0).getGeoJsonLocation().getFeature().getGeometry().getCoords()[0]);
        LatLng endingPoint = new LatLng(legTwo.getLocations().get(legTwo.getLocations().size() - 1).getGeoJsonLocation().getFeature().getGeometry().getCoords()[1],
                legTwo.getLocations().get(legTwo.getLocations().size() - 1).getGeoJsonLocation().getFeature().getGeometry().getCoords()[0]);

        mGoogleMap.addMarker(new MarkerOptions()
                .position(startingPoint)
                .title(legOne.getLocations().get(0).getName())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_origin_map))
                .anchor(0.5f, 0.5f));

        mGoogleMap.addMarker(new MarkerOptions()
                .position(endingPoint)
                .title(legTwo.getLocations().get(legTwo.getLocations().size() - 1).getName())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_destination_map))
                .anchor(0.5f, 0.5f));

        // Draws the routes of all legs; the last argument is a feature flag read through the data
        // manager.
        ReservationUtils.drawReservationRoutes(getContext(), mGoogleMap, legs, FeaturesAndRulesUtils.isLyftEnabled(getContext(), mDataManager));

        // Adjust map padding for travel details.
        mGoogleMap.setPadding(0, 0, 0,
                ViewUtils.dpToPx(210));

        // Focuses the camera on the first leg whose mode matches driving or paratransit, ignoring
        // case; if no leg matches, the camera is not moved.
        if (legOne.getMode().equalsIgnoreCase(getString(R.string.const_driving)) ||
                legOne.getMode().equalsIgnoreCase(getString(R.string.const_para))) {
            focusOnTripSegment(legOne);
        } else {
            for (Trip leg : legs) {
                if (leg.getMode().equalsIgnoreCase(getString(R.string.const_driving)) ||
                        leg.getMode().equalsIgnoreCase(getString(R.string.const_para))) {
                    focusOnTripSegment(leg);
                    break;
                }
            }
        }
    }

    /**
     * Fits the camera to the first and last locations of one trip. When the map view exists,
     * padding is 10 percent of its width, so a view 1080px wide gives 108px. If that call throws,
     * the code falls back to zero padding without an explicit size, and it uses the zero-padding
     * form directly when there is no view.
     */
    private void focusOnTripSegment(Trip trip) {
        LatLng startingPoint = new LatLng(trip.getLocations().get(0).getGeoJsonLocation().getFeature().getGeometry().getCoords()[1],
                trip.getLocations().get(0).getGeoJsonLocation().getFeature().getGeometry().getCoords()[0]);
        LatLng endingPoint = new LatLng(trip.getLocations().get(trip.getLocations().size() - 1).getGeoJsonLocation().getFeature().getGeometry().getCoords()[1],
                trip.getLocations().get(trip.getLocations().size() - 1).getGeoJsonLocation().getFeature().getGeometry().getCoords()[0]);
        // Bounds covering the segment's start and end points.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startingPoint);
        builder.include(endingPoint);

        LatLngBounds bds = builder.build();
        if (mFragment != null && mFragment.getView() != null) {
            try {
                int width = mFragment.getView().getWidth();
                int height = mFragment.getView().getHeight();

                int padding = (int) (width * 0.10);

                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bds, width, height, padding));
            } catch (Exception ex) {
                // exception triggers fallback which won't center as intended but won't cause a crash.
                RmLogger.getInstance(getContext()).error(ex, "Error animating map camera. Most likely due to too small of a screen.");
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bds, 0));
            }
        } else {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bds, 0));
        }
    }

    @Override
    public void getReservationSuccess(Reservation reservation) {
        // Closes the progress dialog opened in setUpUI.
        mRmDialogController.dismissDialog();

        mReservation = reservation;

        // The rider item is required before any view is built, so the screen is finished in
        // getRiderItemSuccess rather than here.
        getRiderItem(mReservation.getId());
    }

    /**
     * Trips come from the first journey only. The pager gets only trips whose mode is exactly
     * "driving", while the itinerary, passenger view and map use the full list. Expects
     * setUpViewPager and the rider item to be ready.
     */
    private void setUpAndShowTripCard() {
        // All these trips are part of one single reservation.
        List<Trip> trips = mReservation.getItinerary().getJourneys().get(0).getTrips();

        for (Trip trip : trips) {
            if (trip.getMode().equals("driving")) mTrips.add(trip);
        }

        // Hands the filtered driving trips to the pager; with more than one card the sheet shows
        // indicator dots.
        mAdapter.addItems(mTrips);

        boolean payWalletEnabled = mDataManager.getAppFeatures().getPayWalletEnabled();
        // The itinerary view receives all trips, not only the driving ones.
        TripItineraryUtil.buildLargeItineraryView(getBaseNavActivity(), mLargeItinerary, trips, payWalletEnabled);
        TripItineraryUtil.buildPassengerDetailsView(getBaseNavActivity(), mLayoutPassengersDetails,
                mReservation.getFareDetails().getSeats(), null, mAreReservationPaymentsEnabled, mReservation.getNumPassengers());

        setTripCostDetails(mReservation);

        showPaymentDetails(mReservation);

        showTripSegmentList();

        // Cancel is offered only for an upcoming, confirmed booking whose first trip is not
        // already cancelled or a no show; status matching is exact and case-sensitive.
        if (isReservationUpcoming()
                && mReservation.getBookingConfirmed()
                && !trips.get(0).getStatus().equals("cancelled")
                && !trips.get(0).getStatus().equals("no show")) {
            mLayoutCancel.setVisibility(View.VISIBLE);
        } else
            mLayoutCancel.setVisibility(View.GONE);

        // Google map will not be initialized until location perms are accepted,
        // so need to check for null.
        if (mGoogleMap != null)
            displayTripMapItems(trips);
    }

    /**
     * Variant for a locally loaded reservation. It fills the same views but also sets the ETA
     * text, shows cancel without the trip status check, and passes only the driving trips to the
     * map. It adds to mTrips and mAdapter directly, so setUpViewPager must already have run.
     */
    @Override
    public void getLocalReservationSuccess(Reservation reservation) {
        mRmDialogController.dismissDialog();
        mReservation = reservation;

        for (Trip trip : mReservation.getItinerary().getJourneys().get(0).getTrips()) {
            if (trip.getMode().equals("driving"))
                mTrips.add(trip);
        }

        mAdapter.addItems(mTrips);

        boolean payWalletEnabled = mDataManager.getAppFeatures().getPayWalletEnabled();
        TripItineraryUtil.buildLargeItineraryView(getBaseNavActivity(), mLargeItinerary, mReservation.getItinerary().getJourneys().get(0).getTrips(), payWalletEnabled);

        TripItineraryUtil.buildPassengerDetailsView(getBaseNavActivity(), mLayoutPassengersDetails, mReservation.getFareDetails().getSeats(), null, mAreReservationPaymentsEnabled, mReservation.getNumPassengers());

        setTripCostDetails(mReservation);

        setEtaTimeAndDistance(mReservation);

        showPaymentDetails(mReservation);

        if (isReservationUpcoming() && mReservation.getBookingConfirmed()) {
            mLayoutCancel.setVisibility(View.VISIBLE);
        } else
            mLayoutCancel.setVisibility(View.GONE);

        // Google map will not be initialized until location perms are accepted,
        // so need to check for null.
        if (mGoogleMap != null)
            displayTripMapItems(mTrips);

        showTripSegmentList();
    }

    /**
     * With no local copy, falls back to requesting the reservation through the presenter, which
     * leads to getReservationSuccess or getReservationFailure.
     */
    @Override
    public void getLocalReservationFailure() {
        mReservationPresenter.getReservation(mReservationId);
    }

    /**
     * Shows a retry dialog whose button repeats the request for the same id.
     */
    @Override
    public void getReservationFailure(Integer reservationId) {
        dialogGetReservationErrorTryAgain(reservationId);
    }

    /**
     * This screen only loads and cancels a reservation. This member and the other ReservationView
     * members that throw UnsupportedOperationException make an unexpected presenter call fail at
     * once instead of doing nothing.
     */
    @Override
    public void getNearestHub(Integer serviceId, GeoJsonObject geoJsonObject) {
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

    /**
     * Closes the progress dialog, shows the success dialog, hides the sheet and ETA button, drops
     * all cards, then replaces this screen with location selection using an empty bundle.
     */
    @Override
    public void cancelReservationSuccess() {
        mRmDialogController.dismissDialog();
        dialogCancelTripSuccess();

        hideTripSegmentList();

        if (ViewUtils.isViewVisible(mEtaIconLayout)) {
            ViewUtils.hideView(mEtaIconLayout, mShortAnimationDuration);
        }

        // Clear local list of trips.
        mTrips.clear();
        mAdapter.clear();

        // Load fresh pickup selection screen.
        getBaseNavActivity().loadFragment("SELECT_LOCATION", false, new Bundle());
    }

    /**
     * The screen stays as it was; only an error dialog is shown.
     */
    @Override
    public void cancelReservationFailure() {
        dialogCancelTripError();
    }

    @Override
    public void createReservation(Double pickupLatitude, Double pickupLongitude, String pickupAddress, Double dropLatitude, Double dropLongitude, String dropAddress, List<Passenger> riderInfo, Map<Fare, Integer> seatInfo, Map<String, String> misc, String pickupTime, Integer serviceId) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void createReservationSuccess(JsonElement response, Integer serviceId) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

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

    @Override
    public void updatePaymentActionFailure(boolean paymentActionUpdated) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void updatePaymentActionSuccess(boolean paymentActionUpdated) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void createReservationFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void createReservationFailure(Integer serviceId) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getReservation(Integer reservationId) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void updateReservation(Integer reservationId, String paymentType) {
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
    public void checkReservationStatus(Integer reservationId) {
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

    /**
     * containsKey guards the lookup; an absent key or a false value both mean a past trip.
     */
    private boolean isReservationUpcoming() {
        // Reservation must have been passed in as an upcoming reservation.
        return mPassedArgs.containsKey("IS_UPCOMING") && mPassedArgs.getBoolean("IS_UPCOMING");
    }

    /**
     * The cancel row becomes visible only after the reservation and rider item are loaded, so
     * mReservation is set when this runs.
     */
    @OnClick(R.id.linear_cancel_journey)
    public void cancelTripOnClick() {
        dialogCancelConfirmation(mReservation);
    }

    /**
     * Fits the camera to every path point of the first and last trips, so the whole route shows
     * rather than just its endpoints. With one trip the same points are added twice, which leaves
     * the bounds unchanged. Does nothing until both the reservation and the map exist, and uses
     * the same 10-percent-of-width padding and fallback as focusOnTripSegment.
     */
    @OnClick(R.id.layout_eta_icon)
    public void etaIconOnClick() {
        if (mReservation != null && mGoogleMap != null) {
            List<Trip> trips = mReservation.getItinerary().getJourneys().get(0).getTrips();
            Trip legOne = trips.get(0);
            Trip legTwo = trips.get(trips.size() - 1);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            // Each path entry is a longitude, latitude pair, swapped into LatLng order.
            Double[][] firstLegPathCoords = legOne.getPath().getFeature().getGeometry().getCoords();
            for (int i = 0; i < firstLegPathCoords.length; i++) {
                builder.include(new LatLng(firstLegPathCoords[i][1], firstLegPathCoords[i][0]));
            }

            Double[][] secondLegPathCoords = legTwo.getPath().getFeature().getGeometry().getCoords();
            for (int i = 0; i < secondLegPathCoords.length; i++) {
                builder.include(new LatLng(secondLegPathCoords[i][1], secondLegPathCoords[i][0]));
            }

            LatLngBounds bds = builder.build();

            if (mFragment != null && mFragment.getView() != null) {
                try {
                    int width = mFragment.getView().getWidth();
                    int height = mFragment.getView().getHeight();

                    int padding = (int) (width * 0.10);

                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bds, width, height, padding));
                } catch (Exception ex) {
                    // exception triggers fallback which won't center as intended but won't cause a crash.
                    RmLogger.getInstance(getContext()).error(ex, "Error animating map camera. Most likely due to too small of a screen.");
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bds, 0));
                }
            } else {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bds, 0));
            }
        }
    }

    /**
     * Resets the sheet to collapsed and scrolled to the top, shows it, sizes the peek height for
     * the card count (225dp with dots, 210dp without) and hides the ETA button; the map's bottom
     * padding is set to match the sheet.
     */
    private void showTripSegmentList() {
        // 3 = expanded, 4 = collapsed
        if (mBottomSheetBehavior.getState() == 3) {
            mBottomSheetBehavior.setState(4);
            mBottomSheet.scrollTo(0, 0);
        }

        if (!ViewUtils.isViewVisible(mBottomSheet)) {
            ViewUtils.showView(mBottomSheet, mShortAnimationDuration);
        }

        if (mAdapter.getCount() > 1) {
            if (!ViewUtils.isViewVisible(mPagerIndicatorDotsLayout)) {
                // If peek height needs more room to display view pager.
                ViewUtils.showView(mPagerIndicatorDotsLayout, mShortAnimationDuration);
                mBottomSheetBehavior.setPeekHeight(ViewUtils.dpToPx(225));
            }
        } else mBottomSheetBehavior.setPeekHeight(ViewUtils.dpToPx(210));


        // The ETA button is not shown here.
        if (ViewUtils.isViewVisible(mEtaIconLayout))
            ViewUtils.hideView(mEtaIconLayout, mShortAnimationDuration);

        if (mGoogleMap != null)
            // Adjust map padding for trip segment list.
            // Set padding large enough to accomodate eta button also, in case it will be shown.
            mGoogleMap.setPadding(0, 0, 0, ViewUtils.dpToPx(210));

    }

    /**
     * Reverses showTripSegmentList: hides the sheet and dots and removes the map's bottom padding.
     */
    private void hideTripSegmentList() {
        if (ViewUtils.isViewVisible(mBottomSheet)) {
            ViewUtils.hideView(mBottomSheet, mShortAnimationDuration);
        }

        if (ViewUtils.isViewVisible(mPagerIndicatorDotsLayout)) {
            ViewUtils.hideView(mPagerIndicatorDotsLayout, mShortAnimationDuration);
        }

        if (mGoogleMap != null) {
            mGoogleMap.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Distance is the summed itinerary distance in meters, converted for display. The arrival time
     * comes from the second location of the last trip, so that trip needs at least two locations.
     * A null or empty time shows N/A; otherwise the time is parsed with DATE_FMT_PASSED and
     * formatted for the device.
     */
    private void setEtaTimeAndDistance(Reservation reservation) {
        List<Trip> trips = reservation.getItinerary().getJourneys().get(0).getTrips();

        Integer totalItineraryDistanceInMeters = TripItineraryUtil.getTotalItineraryDistance(trips);
        String distance = RmLengthConverter.fromMeters(totalItineraryDistanceInMeters).toString();
        String distanceA11y = getString(R.string.desc_distance) + " " + RmLengthConverter.fromMeters(totalItineraryDistanceInMeters).toString();

        mEtaIcon.tvTripDist.setText(distance);
        mEtaIcon.tvTripDist.setContentDescription(distanceA11y);

        TripLocation lastTripLocation = trips.get((trips.size() - 1)).getLocations().get(1);

        String timeOfArrival = lastTripLocation.getArrivalTime();

        if (timeOfArrival != null && !timeOfArrival.equals("")) {
            DateTimeFormatter formatter = DateTimeFormat.forPattern(DATE_FMT_PASSED);
            String arrivalTime = RmDateTimeUtils.formatTime(formatter.parseDateTime(timeOfArrival), getContext());
            mEtaIcon.tvTripEta.setText(arrivalTime);
            mEtaIcon.tvTripEta.setContentDescription(getString(R.string.desc_arriving_at) + arrivalTime);
        } else {
            mEtaIcon.tvTripEta.setText("N/A");
            mEtaIcon.tvTripEta.setContentDescription(getString(R.string.desc_time_not_available));
        }
    }

    /**
     * runOnUiThread runs the block at once on the main thread and posts it otherwise. The confirm
     * button cancels by id and passes the first trip's status, and the message includes refund
     * details built from the rider item and the rules.
     */
    private void dialogCancelConfirmation(Reservation reservation) {
        getBaseNavActivity().runOnUiThread(() -> {
            mRmDialogController.dismissDialog();
            mRmDialogController.build(this, "RMDIALOG_WARNING")
                    .setHeaderText(getString(R.string.dialog_cancel_trip))
                    .setBodyText(ReservationUtils.getCancellationMessage(mReservation,
                                    mRiderItem,
                                    mAreReservationPaymentsEnabled,
                                    mRiderRefundPercent,
                            getContext())
                    )
                    .setBtnOneText(getString(R.string.action_cancel_trip))
                    .setFooterButtonOneOnClickListener(v -> mReservationPresenter.cancelReservation(reservation.getId(),
                            reservation.getItinerary().getJourneys().get(0).getTrips().get(0).getStatus()))
                    .showDialog();
        });
    }

    /**
     * Retry calls getReservation again, which restarts the whole load chain through the rider item
     * fetch.
     */
    private void dialogGetReservationErrorTryAgain(int reservationId) {
        getBaseNavActivity().runOnUiThread(() -> {
            mRmDialogController.dismissDialog();
            mRmDialogController.build(this, "RMDIALOG_WARNING")
                    .setHeaderText(getString(R.string.title_sorry_sad))
                    .setBodyText(getString(R.string.error_booking_trip))
                    .setBtnOneText(getString(R.string.dialog_try_again))
                    .setCancelable(true)
                    .setFooterButtonOneOnClickListener(v -> mReservationPresenter.getReservation(reservationId))
                    .showDialog();
        });
    }

    /**
     * Replaces the progress dialog with a success dialog whose button only closes it.
     */
    private void dialogCancelTripSuccess() {
        getBaseNavActivity().runOnUiThread(() -> {
            mRmDialogController.dismissDialog();

            mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                    .setHeaderText(getString(R.string.dialog_title_success_cancelled_trip))
                    .setBodyText(getString(R.string.dialog_msg_success_cancelled_trip))
                    .setBtnOneText(getString(R.string.dialog_close))
                    .setFooterButtonOneOnClickListener(v -> mRmDialogController.dismissDialog())
                    .showDialog();
        });
    }

    /**
     * Error dialog after a failed cancel; dismissing it leaves the details screen unchanged.
     */
    private void dialogCancelTripError() {
        getBaseNavActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRmDialogController.dismissDialog();

                mRmDialogController.build(TripDetailsFragment.this, "RMDIALOG_ERROR")
                        .setHeaderText(getString(R.string.error_dialog_header))
                        .setBodyText(getString(R.string.dialog_cancel_trip_error))
                        .setBtnOneText(getString(R.string.action_okay))
                        .setFooterButtonOneDismissOnClick()
                        .showDialog();
            }
        });
    }

    /**
     * The rider item lookup is keyed by the reservation id, and results arrive in
     * getRiderItemSuccess or getRiderItemFailure.
     */
    @Override
    public void getRiderItem(Integer reservationId) {
        mRiderItemPresenter.getRiderItem(getActivity(), reservationId, null);
    }

    /**
     * Uses only the first rider item, and a null or empty list is treated like a failure with the
     * same retry dialog. setUpViewPager must run before setUpAndShowTripCard because it creates
     * the list, adapter and sheet behaviour that method uses.
     */
    @Override
    public void getRiderItemSuccess(List<RiderItem> riderItems) {

        if (riderItems != null && riderItems.size() > 0) {
            mRiderItem = riderItems.get(0);

            setUpViewPager();
            setUpAndShowTripCard();
        } else {
            dialogGetReservationErrorTryAgain(mReservationId);
        }
    }

    /**
     * Any error code leads to the same retry dialog for the stored reservation id.
     */
    @Override
    public void getRiderItemFailure(int errorCode) {
        dialogGetReservationErrorTryAgain(mReservationId);
    }

    /**
     * Bulk rider item queries are not used by this screen and throw if called.
     */
    @Override
    public void getRiderItems(String pickupDateFrom, String pickupDateTo) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getRiderItemsSuccess(List<RiderItem> riderItemList) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getRiderItemsFailure(int errorCode) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }
}
