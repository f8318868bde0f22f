/*
 * Lets the user review a reservation that a booking service has already built, and then confirm
 * it. The screen shows the trip on a map, in a short and a long itinerary, with a favourite toggle
 * and, when payments are on, a payment-method panel. setUpUI picks the loading path from feature
 * flags. With payments on, the chain runs from payment actions to stored cards to the reservation.
 * In every path an optional attribute-relationship call comes next, and then setupMapAndItinerary
 * builds the views. Confirming updates the payment action and the reservation under a timeout
 * service. The result arrives through the presenter callbacks or the timeout receiver, which falls
 * back to a status check.
 */
package com.quatelin.mobility.ui.tripbooking;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Card;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.data.model.LinkedPlaces;
import com.quatelin.mobility.data.model.Passenger;
import com.quatelin.mobility.data.model.RmPlace;
import com.quatelin.mobility.data.model.Stop;
import com.quatelin.mobility.data.model.attribute.AttributeList;
import com.quatelin.mobility.data.model.geojson.GeoJsonObject;
import com.quatelin.mobility.data.model.payment.PurchaseProduct;
import com.quatelin.mobility.data.model.reservation.PaymentAction;
import com.quatelin.mobility.data.model.reservation.Reservation;
import com.quatelin.mobility.data.model.reservation.ReservationModeSummary;
import com.quatelin.mobility.data.model.reservation.Trip;
import com.quatelin.mobility.data.model.reservation.TripLocation;
import com.quatelin.mobility.service.TimeOutService;
import com.quatelin.mobility.ui.attributes.AttributePresenter;
import com.quatelin.mobility.ui.attributes.AttributeView;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.ui.favourites.FavoritesPresenter;
import com.quatelin.mobility.ui.favourites.FavouritesView;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.ui.paymentcards.CardsPresenter;
import com.quatelin.mobility.ui.paymentcards.CardsView;
import com.quatelin.mobility.ui.reservation.ReservationPresenter;
import com.quatelin.mobility.ui.reservation.ReservationView;
import com.quatelin.mobility.util.CardsUtil;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.mobility.util.EtaIcon;
import com.quatelin.mobility.util.FavoritesUtil;
import com.quatelin.mobility.util.FeaturesAndRulesUtils;
import com.quatelin.mobility.util.FirebaseEventUtil;
import com.quatelin.mobility.util.ReservationUtils;
import com.quatelin.mobility.util.ServiceZoneUtil;
import com.quatelin.mobility.util.TripItineraryUtil;
import com.quatelin.utils.RmCurrencyUtil;
import com.quatelin.utils.RmSerializer;
import com.quatelin.utils.ViewUtils;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.security.PermissionsUtils;
import com.quatelin.utils.time.RmDateTimeUtils;
import com.quatelin.utils.views.AnchorSheetBehavior;
import com.quatelin.vajaunt.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles ui to review upcoming trip from rest service
 */

public class ReviewTripFragment extends BaseFragment implements OnMapReadyCallback, ReservationView, FavouritesView,
        CardsView, AttributeView, ReviewTripSummaryAdapter.OnTripSummaryClickListener {

    /**
     * Builds the fragment without arguments, so onCreate falls back to an empty bundle unless
     * arguments are set later.
     */
    public static ReviewTripFragment newInstance() {
        return new ReviewTripFragment();
    }

    @BindView(R.id.text_trip_date)
    TextView mDateTv;
    @BindView(R.id.text_origin_name)
    TextView mOriginTv;
    @BindView(R.id.text_destination_name)
    TextView mDestinationTv;
    @BindView(R.id.text_trip_depart_time)
    TextView mTvTripDepartTime;
    @BindView(R.id.text_pickup_time)
    TextView mTextPickupTime;
    @BindView(R.id.text_arrival_time)
    TextView mTextArrivalTime;
    @BindView(R.id.trip_view_brief)
    RelativeLayout mTripBrief;
    @BindView(R.id.trip_details)
    NestedScrollView mTripDetails;
    @BindView(R.id.trip_view_expanded)
    RelativeLayout mTripExpanded;
    @BindView(R.id.large_itinerary)
    LinearLayout mLargeItinerary;
    @BindView(R.id.layout_passengers_details)
    LinearLayout mLayoutPassengersDetails;
    @BindView(R.id.eta_icon)
    EtaIcon mEtaIcon;
    @BindView(R.id.reviewtrip_recycler_trip_summary)
    RecyclerView mRecyclerViewTripIcons;
    @BindView(R.id.image_trip_summary_favourite_button)
    ImageView mFavouriteButton;
    @BindView(R.id.btn_confirm)
    Button mButtonConfirm;
    @BindView(R.id.text_card_num_preview)
    TextView mTextCardNumPreview;
    @BindView(R.id.layout_payment_section)
    ConstraintLayout mConstraintPaymentSection;
    @BindView(R.id.text_notice)
    TextView mTextNotice;
    @BindView(R.id.image_credit_card)
    ImageView mImageCreditCard;
    @BindView(R.id.text_card_type)
    TextView mTextCardType;
    @BindView(R.id.text_change_payment_details)
    TextView mTextChangePaymentDetails;

    @Inject
    DataManager mDataManager;
    @Inject
    AttributePresenter mAttributePresenter;
    @Inject
    ReservationPresenter mReservationPresenter;
    @Inject
    FavoritesPresenter mFavoritesPresenter;
    @Inject
    CardsPresenter mCardsPresenter;
    /**
     * Stays null until onMapReady runs; onTripSummaryClick checks it for that reason.
     */
    GoogleMap mGoogleMap;
    private BaseNavActivity mBaseActivity;
    /**
     * Filled only by getReservationSuccess; until then confirmBooking, onEtaIconClick and
     * onTripSummaryClick treat it as absent.
     */
    private Reservation mReservation;
    private String agencyName;
    private ReviewTripSummaryAdapter mReviewTripSummaryAdapter;
    private AnchorSheetBehavior mAnchorSheetBehavior;
    private CountdownBroadcastReceiver mCountdownBroadcastReceiver;
    private Context mContext;
    private Bundle mBundle;
    private RmPlace mOrigin;
    private RmPlace mDestination;
    /**
     * The favourite pair for this origin and destination. It is replaced by each favourite action,
     * so it always holds whatever FavoritesUtil last returned.
     */
    private LinkedPlaces mCurrentLinkedPlaces;
    private SupportMapFragment mSupportMapFragment;
    private boolean mTripBookingEnabled;
    private boolean mAreReservationPaymentsEnabled;
    private boolean mPassesEnabled;
    private MainActivity mMainActivity;
    private Activity mActivity;
    /**
     * Holds PAYMENT_TYPE_CARD, PAYMENT_TYPE_CASH, or the empty string when no method is chosen;
     * confirmBooking and updateReservation() do nothing while it is empty.
     */
    private String mPaymentType = "";
    private Card mSelectedCreditCard;
    /**
     * Unwrapped from PASSENGERS_LIST_KEY when present; a non-empty list makes
     * getReservationSuccess create attribute relationships before drawing the trip.
     */
    private List<Passenger> mPassengers = new ArrayList<>();
    private List<LatLng> mSummarySegments = new ArrayList<>();
    private List<LinkedPlaces> mStoredLinkedPlaces = new ArrayList<>();
    /**
     * Set when the reservation has no usable on-demand trip; confirmBooking then only closes the
     * socket and returns home.
     */
    private boolean mNoModTrips = false;
    private boolean mUseAlternateCard = false;
    private boolean mPaymentMethodExists;
    private int mNumOfCards = 0;
    /**
     * Only the Card and Cash actions from the server, or null before getPaymentActionsSuccess;
     * description-to-id lookups return null while it is null.
     */
    private List<PaymentAction> mPaymentActions = null;
    /**
     * Reset to false in onCreateView, so it is non-null by the time confirmBooking unboxes it; it
     * then holds whatever the last payment-action callback reported.
     */
    private Boolean mPaymentActionUpdated = null;
    /**
     * Read from the platform's short animation time in setUpUI, which runs in onResume; calls made
     * before that use 0.
     */
    private int mShortAnimationDuration;

    /**
     * The next five keys describe the chosen payment to the payment container screen;
     * setUpPaymentBundle writes them.
     */
    public static final String PAYMENT_TYPE_KEY = "PAYMENT_TYPE_KEY";
    public static final String PAYMENT_AMOUNT_KEY = "PAYMENT_AMOUNT_KEY";
    public static final String PAYMENT_TYPE_CARD = "Card";
    public static final String PAYMENT_TYPE_CASH = "Cash";
    public static final String RESERVATION_PAYMENTS_ENABLED_KEY = "RESERVATION_PAYMENTS_ENABLED_KEY";
    public static final String PAYMENT_USE_ALTERNATE_CARD_KEY = "PAYMENT_USE_ALTERNATE_CARD_KEY";
    public static final String PAYMENT_NO_CARDS_STORED_KEY = "PAYMENT_NO_CARDS_STORED_KEY";
    /**
     * The list of cards is cut to this many before the first one is picked, and mNumOfCards counts
     * at most this many.
     */
    public static final int DISPLAY_CARD_LIMIT = 3;

    /**
     * Animates a view's layout height from its height at construction to a target height, changing
     * bounds on each frame.
     */
    public class ResizeAnimation extends Animation {
        final int targetHeight;
        View view;
        int startHeight;

        /**
         * The start height is read from the layout params, so a view sized by a layout constant
         * rather than pixels starts from that negative constant value.
         */
        public ResizeAnimation(View view, int targetHeight) {
            this.view = view;
            this.targetHeight = targetHeight;
            startHeight = view.getLayoutParams().height;
        }

        /**
         * Moves the height linearly with the interpolated time: from 100 to 300 at time 0.5 gives
         * 100 + 200 × 0.5 = 200. requestLayout makes the new height take effect on that frame.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        /**
         * Returning true tells the animation framework that this animation changes the view's
         * size, not only how it is drawn.
         */
        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * Keeps the arguments as mBundle, or an empty bundle, so later code can read keys from it
     * without checking for null arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mBundle = getArguments();
        } else {
            mBundle = new Bundle();
        }
    }

    /**
     * Injects the presenters and the data manager before anything else uses them. It then caches
     * the activity, reads the feature flags and asks for location permission.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_tripplanner_review, container, false);
        ButterKnife.bind(this, view);

        getBaseNavActivity().collapseToolbar();

        // Loads every stored favourite pair from the local database when the view is created.
        mStoredLinkedPlaces = mDataManager.getDatabaseHelper().findAll(LinkedPlaces.class);
        // Clears the guard that confirmBooking uses to stop a second payment-action update, so
        // each new view starts able to submit.
        mPaymentActionUpdated = false;

        mContext = getContext();
        mActivity = getActivity();
        // The host must be MainActivity; the cast fails for any other activity.
        mMainActivity = (MainActivity) getActivity();
        mBaseActivity = getBaseNavActivity();

        // Must run before setUpUI and the ETA check below, because both branch on the flags it
        // sets.
        getRulesAndFeatures();

        // Starts location updates only when the permissions are already granted; otherwise the
        // request result arrives in onRequestPermissionsResult.
        if (PermissionsUtils.checkAndRequestLocationPermissions(mActivity)) {
            ((MainActivity) mActivity).startLocationUpdates(false);
        }

        // With booking on, the ETA icon starts hidden; setupMapAndItinerary shows it only when
        // booking is off.
        if (mTripBookingEnabled) {
            ViewUtils.hideView(mEtaIcon, mShortAnimationDuration);
        }

        return view;
    }

    /**
     * Runs the whole setup on each resume: it attaches the four presenters, resolves the places,
     * the passengers and the payment choice from mBundle, and calls setUpUI. Everything later
     * reads these fields.
     */
    @Override
    public void onResume() {
        super.onResume();
        mReservationPresenter.attachView(this);
        mFavoritesPresenter.attachView(this);
        mCardsPresenter.attachView(this);
        mAttributePresenter.attachView(this);
        getBaseNavActivity().lockAppBar();

        // The agency name read here is used later in the passes notice of the large itinerary.
        agencyName = mDataManager.getPreferencesHelper().getSharedPreferenceString("AGENCY_NAME", "");

        // Replaces the long agency name with its short form when the stored name matches that
        // resource string.
        if (getString(R.string.msg_anaheim_resort_transportation).equals(agencyName)) {
            agencyName = getString(R.string.msg_art);
        }

        try {
            // A favourite entry, stored as a serialized string, wins over the separate place
            // parcels; its origin and destination come from the deserialized pair.
            if (mBundle != null && mBundle.containsKey(getString(R.string.const_pref_key_favorite))) {
                mCurrentLinkedPlaces = (LinkedPlaces) RmSerializer.stringToObject(Objects.requireNonNull(mBundle.getString(getString(R.string.const_pref_key_favorite))));
                mOrigin = mCurrentLinkedPlaces.getOrigin();
                mDestination = mCurrentLinkedPlaces.getDestination();
            } else if (mBundle != null) {
                // For each end of the trip, the feeder key is preferred over the plain key when
                // both are present. If neither key is there, the field keeps its earlier value.
                if (mBundle.containsKey("BUNDLE_FEEDER_ORIGIN_PLACE_KEY")
                        || mBundle.containsKey("BUNDLE_ORIGIN_PLACE_KEY")) {
                    // For example, a bundle with both BUNDLE_FEEDER_ORIGIN_PLACE_KEY and
                    // BUNDLE_ORIGIN_PLACE_KEY yields the feeder origin.
                    mOrigin = mBundle.containsKey("BUNDLE_FEEDER_ORIGIN_PLACE_KEY") ? (RmPlace) Parcels
                            .unwrap(mBundle.getParcelable("BUNDLE_FEEDER_ORIGIN_PLACE_KEY")) : (RmPlace) Parcels
                            .unwrap(mBundle.getParcelable("BUNDLE_ORIGIN_PLACE_KEY"));
                }

                if (mBundle.containsKey("BUNDLE_FEEDER_DESTINATION_PLACE_KEY")
                        || mBundle.containsKey("BUNDLE_DESTINATION_PLACE_KEY")) {
                    mDestination = mBundle.containsKey("BUNDLE_FEEDER_DESTINATION_PLACE_KEY") ? (RmPlace) Parcels
                            .unwrap(mBundle.getParcelable("BUNDLE_FEEDER_DESTINATION_PLACE_KEY")) : (RmPlace) Parcels
                            .unwrap(mBundle.getParcelable("BUNDLE_DESTINATION_PLACE_KEY"));
                }
            }
        } catch (Exception e) {
            // On any parse failure the favourite is dropped and the two ends become empty places,
            // so the code below still has objects to read.
            RmLogger.getInstance(mContext).error(e, "StartTripFragment onCreateView");
            mCurrentLinkedPlaces = null;
            mOrigin = new RmPlace();
            mDestination = new RmPlace();
        }

        // Check for current trip to be favorite and storedLinkplaces
        if (mDataManager.getAppFeatures().getModFavouritesEnabled()) {
            isFavorite();
        }

        // replace all escape characters
        if (mOrigin.getAlias().contains("|")) {
            // Only a pipe followed by a space is turned into a comma: "Main St| Springfield"
            // becomes "Main St,Springfield", while a lone "|" stays as it is.
            mOrigin.setAlias(mOrigin.getAlias().replace("| ", ","));
        }

        if (mDestination.getAlias().contains("|")) {
            mDestination.setAlias(mDestination.getAlias().replace("| ", ","));
        }

        // The passenger list reaches the reservation step, where a non-empty list calls for
        // attribute relationships first.
        if (mBundle != null && mBundle.containsKey("PASSENGERS_LIST_KEY")) {
            mPassengers = Parcels.unwrap(mBundle.getParcelable("PASSENGERS_LIST_KEY"));
        }

        // The payment choice comes from the first key present, in this order: alternate card,
        // stored card, cash on collection. Each choice marks a method as existing. With none of
        // these keys, the previous choice stays.
        if (mBundle.containsKey("KEY_PAY_ALTERIVNE")) {
            mUseAlternateCard = true;
            mPaymentMethodExists = true;
            mSelectedCreditCard = null;
            mPaymentType = PAYMENT_TYPE_CARD;
        } else if (mBundle.containsKey("KEY_CARD_OBJECT")) {
            mSelectedCreditCard = Parcels.unwrap(mBundle.getParcelable("KEY_CARD_OBJECT"));
            mUseAlternateCard = false;
            mPaymentMethodExists = true;
            mPaymentType = PAYMENT_TYPE_CARD;
        } else if (mBundle.containsKey("KEY_CASH_ON_COLLECTION")) {
            mSelectedCreditCard = null;
            mPaymentMethodExists = true;
            mUseAlternateCard = false;
            mPaymentType = PAYMENT_TYPE_CASH;
        }

        // Looks for a saved favourite with the same origin and destination aliases. It must run
        // after the aliases are set above so the query compares their final text.
        isTripFavorite();

        // Starts the network chain, so it comes after every field it depends on has been filled.
        setUpUI();
    }

    /**
     * Detaches the four presenters attached in onResume and closes any open dialog, so each resume
     * and pause pair attaches them once.
     */
    @Override
    public void onPause() {
        mRmDialogController.dismissDialog();
        mReservationPresenter.detachView();
        mFavoritesPresenter.detachView();
        mCardsPresenter.detachView();
        mAttributePresenter.detachView();
        super.onPause();
    }

    /**
     * Undoes the toolbar changes from setUpUI and onResume: it hides the cancel button and unlocks
     * the app bar.
     */
    @Override
    public void onStop() {
        super.onStop();
        getBaseNavActivity().setSecondaryButtonTextGone();
        getBaseNavActivity().unlockAppBar();
    }

    /**
     * If any permission was denied, a dialog that cannot be dismissed offers only OK, which
     * finishes the activity. If all were granted, or the result array is empty, it checks
     * permissions again and starts location updates.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {

                mRmDialogController.build(this, "RMDIALOG_ERROR")
                        .setHeaderText(getString(R.string.app_name))
                        .setBodyText(getString(R.string.msg_permissions_required, "CONNECT Pay"))
                        .setBtnOneText(getString(R.string.action_okay))
                        .setCancelable(false)
                        .setFooterButtonOneOnClickListener(v -> {
                            mRmDialogController.dismissDialog();
                            mActivity.finish();
                        })
                        .showDialog();
                return;
            }
        }

        if (PermissionsUtils.checkAndRequestLocationPermissions(mActivity)) {
            ((MainActivity) mActivity).startLocationUpdates(false);
        }
    }

    // set up values from business rules and features
    private void getRulesAndFeatures() {
        // All three flags come from the data manager's features and business rules, read once when
        // the view is created.
        mTripBookingEnabled = mDataManager.getAppFeatures().getModBookingEnabled();
        mAreReservationPaymentsEnabled = mDataManager.getBusinessRules().getReservationPaymentOn();
        mPassesEnabled = mDataManager.getAppFeatures().getPayWalletEnabled();
    }

    /**
     * Sets up the toolbar and the bottom sheet, then picks one of three loading paths from the
     * booking and payment flags. Each path ends by fetching the reservation whose id is in
     * mBundle.
     */
    private void setUpUI() {
        mBaseActivity.mCollapseToolbarLayoutTitle.setTitle(getText(R.string.title_journey_plan));
        mBaseActivity.setHomeButtonBack();
        mBaseActivity.mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.title_journey_plan));
        mBaseActivity.setPrimaryButtonGone();
        // The secondary toolbar button becomes a cancel that clears the back stack and returns to
        // location selection.
        mBaseActivity.setSecondaryButtonText(getString(R.string.action_cancel), getString(R.string.desc_cancel_journey_plan), view -> goHome());

        // Must be set before any show or hide call that uses the duration in the paths below.
        mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

        setUpBottomSheet();

        hideKeyboardIfShowing();

        // Bundle.getInt returns 0 when RESERVATION_ID is missing, so a missing id is requested as
        // reservation 0.
        if (mTripBookingEnabled) {
            //Only add the payment options if we require them to pay for a reservation
            if (!mAreReservationPaymentsEnabled) {
                // Non-payments version of trip booking option.
                setUpTripBookingNonPaymentsUI();
                // fetch the reservation
                getReservation(mBundle.getInt("RESERVATION_ID"));
            } else {
                // With payments on, the reservation is not fetched here. The chain goes
                // getPaymentActionsSuccess, then getAllCreditCardsSuccess, which finally calls
                // getReservation.
                getPaymentActions();
            }
        } else {
            // With booking off, the confirm button turns into a plain text-styled button: the
            // background is removed and the text takes the primary colour.
            setUpTripBookingNonPaymentsUI();
            confirmButtonText(getString(R.string.action_back_to_home));
            mButtonConfirm.setBackgroundResource(0);
            mButtonConfirm.setTextColor(getResources().getColor(R.color.color_primary));
            getReservation(mBundle.getInt("RESERVATION_ID"));
        }

    }

    /**
     * Sets the confirm button's label and makes it visible in the same step.
     */
    private void confirmButtonText(String text) {
        mButtonConfirm.setText(text);
        mButtonConfirm.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the whole payment panel and labels the confirm button as a booking action.
     */
    private void setUpTripBookingNonPaymentsUI() {
        mConstraintPaymentSection.setVisibility(View.GONE);
        confirmButtonText(getString(R.string.book_mod_trip, "CONNECT Pay"));
    }

    /**
     * Links the trip-details scroll view to the anchor sheet behaviour, whose state changes resize
     * the trip brief.
     */
    private void setUpBottomSheet() {
        mAnchorSheetBehavior = AnchorSheetBehavior.from(mTripDetails);
        // State 3 and state 1 shrink the trip brief and state 4 restores it; any other state
        // leaves its size as it is.
        mAnchorSheetBehavior.setAnchorSheetCallback(new AnchorSheetBehavior.AnchorSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                //TODO refactor magic numbers
                if (newState == 3) {
                    hideConfirmButtons(false);
                } else if (newState == 4) {
                    showConfirmButtons();
                } else if (newState == 1) {
                    hideConfirmButtons(false);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                //NOop
            }
        });
    }

    /**
     * Gives reservationSuccess the reservation id for its analytics event.
     */
    public Reservation getReservation() {
        return mReservation;
    }

    /**
     * Runs only after the reservation has loaded (and any attribute relationships exist). It asks
     * for the map, which calls onMapReady, builds both itineraries, and closes the progress dialog
     * opened by getReservation.
     */
    private void setupMapAndItinerary() {
        mSupportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_google_map);
        // onMapReady reads mReservation, which is already set by the time this method runs.
        mSupportMapFragment.getMapAsync(this);
        if (!mTripBookingEnabled) {
            ViewUtils.showView(mEtaIcon, mShortAnimationDuration);
        }

        initLargeItinerary();
        initSmallItinerary();

        // Closes the progress dialog, so any error dialog shown after this, as in
        // getReservationSuccess, is not covered by it.
        mRmDialogController.dismissDialog();
    }

    /**
     * Asks Realm for stored pairs whose origin and destination aliases both match exactly. On a
     * match it marks the button as a favourite and keeps a detached copy of the first match.
     */
    private void isTripFavorite() {

        // Both aliases must already be set; a null place here throws before the query runs.
        RealmResults<LinkedPlaces> favoriteResult = mDataManager.getDatabaseHelper().getRealm().where(LinkedPlaces.class)
            .equalTo("origin.alias", mOrigin.getAlias())
            .and()
            .equalTo("destination.alias", mDestination.getAlias())
            .findAll();

        // copyFromRealm gives an object that can be used and changed outside the Realm instance,
        // unlike the live query result.
        if (!favoriteResult.isEmpty()) {
            isFavorite();
            // Deep copy realm objects
            mCurrentLinkedPlaces = mDataManager.getDatabaseHelper().getRealm().copyFromRealm(favoriteResult.first());
        }
    }

    /**
     * Opens the payment-method screen with mBundle itself as its arguments, so every key this
     * screen received goes with it.
     */
    @OnClick(R.id.text_change_payment_details)
    public void changePaymentDetails() {
        // The list holds the descriptions of the filtered actions, so the next screen offers only
        // Card and Cash. It is empty if the actions have not loaded.
        mBundle.putStringArrayList("PAYMENT_TYPES_KEY", getPaymentActionTypes());
        mBaseActivity.loadFragmentAnim("PAYMENT_METHODS", true, mBundle, R.anim.anim_slide_in_up, R.anim.anim_slide_in_down, R.anim.anim_slide_in_up, R.anim.anim_slide_in_down);
    }

    /**
     * Picks the confirm action from the current state, in this order: no network, then no
     * on-demand trips, then booking with payments, then booking without payments, then booking
     * turned off.
     */
    @OnClick(R.id.btn_confirm)
    public void confirmBooking() {
        // Without a connection only the no-connection dialog is shown, and nothing is submitted.
        if (NetworkUtil.isNetworkConnected(mBaseActivity)) {

            // Logs an analytics event when the trip came from a favourite; it reads mReservation's
            // id, so it expects the reservation to be loaded.
            if (mBundle.containsKey(getString(R.string.const_pref_key_favorite))) {
                FirebaseEventUtil.reportTripBookedFavorite(getContext(), mReservation.getId());
            }

            // button will allow users no continue with just a confirm button
            if (mNoModTrips) {
                // The reservation had no on-demand trips, so confirm only closes the socket,
                // clears the back stack and returns to location selection.
                mReservationPresenter.closeSocket();
                mBaseActivity.emptyBackStack();
                mBaseActivity.loadFragment("SELECT_LOCATION", false, new Bundle());
            } else if (mTripBookingEnabled) {
                if (mAreReservationPaymentsEnabled) {
                    if (!mPaymentMethodExists) {
                        changePaymentDetails();
                    } else if (mReservation != null) {
                        // The update is skipped when a payment action has already been updated, or
                        // when no payment type is chosen, so repeated taps send only one request.
                        if (mPaymentActionUpdated || mPaymentType.isEmpty()) {
                            // avoid duplicate calls to updatePaymentAction
                            return;
                        }
                        // The payment-action update runs first; its success callback then triggers
                        // the reservation update.
                        updatePaymentAction(mReservation, mPaymentType);
                    } else {
                        dialogErrorStartOver(getString(R.string.error_booking_trip));
                    }
                } else {
                    if (mReservation != null) {
                        // Without payments, the reservation is updated directly with whatever
                        // mPaymentType holds, which may be the empty string.
                        updateReservation(mReservation.getId(), mPaymentType);
                    } else {
                        dialogErrorStartOver(getString(R.string.error_no_vehicle_available));
                    }
                }
            } else {
                // The agency name falls back to the app's payment label when the resource is
                // empty.
                String agency = getString(R.string.msg_agency_name);
                if (agency == null || agency.isEmpty()) {
                    agency = "CONNECT Pay";
                }

                String bodyText = getString(R.string.dialog_content_ticket_usage_warning, agency);

                // With booking off, confirming shows a ticket-usage warning whose OK opens the
                // passes screen; the dialog can be cancelled.
                mRmDialogController.build(this, "RMDIALOG_INFORMATION")
                        .setHeaderImage(getResources()
                                .getDrawable(R.drawable.ic_warning_outline))
                        .setHeaderText(getString(R.string.dialog_title_ticket_usage_warning, "CONNECT Pay"))
                        .setBodyText(bodyText)
                        .setBtnOneText(getString(R.string.action_okay))
                        .setFooterButtonOneOnClickListener(v -> mBaseActivity.loadFragment("MY_PASSES", true, null))
                        .setBtnAllCaps(true)
                        .setCancelable(true)
                        .setDialogHeight(getResources().getFraction(R.fraction.const_dialog_height_as_percentage,
                                1, 1))
                        .showDialog();
            }
        } else {
            DialogUtil.getNoConnectionDialog(getActivity(), mRmDialogController);
        }
    }

    /**
     * The ETA toggle works only when a reservation is loaded and booking is off; in any other case
     * a tap just hides the icon.
     */
    @OnClick(R.id.eta_icon)
    public void onEtaIconClick() {
        // The ETA distance and time come from ReservationUtils, applied to the loaded reservation.
        if (mReservation != null && !mTripBookingEnabled) {
            String etaDistance = ReservationUtils.getReservationEtaDistance(mContext, mReservation);
            String etaTime = ReservationUtils.getReservationEtaTime(mContext, mReservation);
            mEtaIcon.toggle(etaDistance, etaTime);
        } else {
            ViewUtils.hideView(mEtaIcon, mShortAnimationDuration);
        }
    }

    // *******UI HANDLERS***********

    // shrink the trip brief to the hidden confirm button height
    private void hideConfirmButtons(boolean hideCompletely) {
        // Sets the trip brief to the hidden-button height, in dp, and gives the sheet a peek
        // height of at least the collapsed-card height. For example, a hidden height of 40 and a
        // collapsed height of 80 give a peek of 80 dp.
        int height = getResources().getInteger(R.integer.const_hide_confirm_button_height);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTripBrief.getLayoutParams();
        params.height = ViewUtils.dpToPx(height);
        mTripBrief.setLayoutParams(params);

        if (mAnchorSheetBehavior != null) {
            // The sheet behaviour is null before setUpBottomSheet runs; only the brief height is
            // changed then.
            height = Math.max(getResources().getInteger(R.integer.const_collapse_small_select_payment_layout_tripcard_collapsed_height), height);
            mAnchorSheetBehavior.setPeekHeight(ViewUtils.dpToPx(height));
        }
    }

    // set buttons back to main state
    private void showConfirmButtons() {
        // Same steps as hideConfirmButtons, but with the shown-button height, so the brief grows
        // back while the peek keeps the same lower limit.
        int height = getResources().getInteger(R.integer.const_show_confirm_button_height);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTripBrief.getLayoutParams();
        params.height = ViewUtils.dpToPx(height);
        mTripBrief.setLayoutParams(params);

        if (mAnchorSheetBehavior != null) {
            height = Math.max(getResources().getInteger(R.integer.const_collapse_small_select_payment_layout_tripcard_collapsed_height), height);
            mAnchorSheetBehavior.setPeekHeight(ViewUtils.dpToPx(height));
        }
    }

    // ****** Build Itineraries*********

    // build and inflate the large itinerary
    private void initLargeItinerary() {
        // Reads the wallet flag afresh, from the same source as mPassesEnabled, and decides
        // between the notice and the passenger breakdown.
        boolean passesEnabled = mDataManager.getAppFeatures().getPayWalletEnabled();
        // Only the first journey's trips are shown; the reservation must have at least one
        // journey.
        TripItineraryUtil.buildLargeItineraryView(getBaseNavActivity(), mLargeItinerary, mReservation.getItinerary()
                .getJourneys()
                .get(0)
                .getTrips(), passesEnabled);

        if (passesEnabled) {
            mTextNotice.setVisibility(View.VISIBLE);
            mTextNotice.setText(getString(R.string.msg_notice_trip, getString(R.string.app_name), agencyName));
            mLayoutPassengersDetails.setVisibility(View.GONE);
        } else {
            // Without passes, the passenger panel is built from the fare's seats, the local
            // passenger list, the payments flag and the reservation's passenger count.
            TripItineraryUtil.buildPassengerDetailsView(getBaseNavActivity(), mLayoutPassengersDetails,
                    mReservation.getFareDetails().getSeats(), mPassengers, mAreReservationPaymentsEnabled,
                    mReservation.getNumPassengers());
        }
    }

    // initialize and populate the small trip itinerary
    private void initSmallItinerary() {
        // Fills the compact header: the mode icons in order, the trip date, the start or pickup
        // time, and the origin and destination labels.
        List<Trip> trips = mReservation.getItinerary()
                .getJourneys()
                .get(0)
                .getTrips();

        mTextPickupTime.setVisibility(View.GONE);
        mTextArrivalTime.setVisibility(View.GONE);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewTripIcons.setLayoutManager(horizontalLayoutManager);

        mReviewTripSummaryAdapter = new ReviewTripSummaryAdapter(mContext, getReservationSummaries(trips), FeaturesAndRulesUtils.isLyftEnabled(mContext, mDataManager));
        mReviewTripSummaryAdapter.setOnTripSummaryClickListener(this);
        mRecyclerViewTripIcons.setAdapter(mReviewTripSummaryAdapter);

        // The origin is the first location of the first trip, and the destination is the second
        // location of the last trip; each trip's location list is expected to hold a start and an
        // end.
        TripLocation origin = trips.get(0)
                .getLocations()
                .get(0);

        // With a single trip, the origin and destination both come from that one trip, at indexes
        // 0 and 1.
        TripLocation destination = trips.get(trips.size() - 1)
                .getLocations()
                .get(1);

        // The depart time is parsed using the UTC format resource and then shown as a date in the
        // profile date format.
        DateTime departTime = RmDateTimeUtils.getDateTime(origin.getDepartTime(), getResources().getString(R.string.const_date_time_utc_format));
        String tripDate = RmDateTimeUtils.formatDate(departTime, getResources().getString(R.string.const_account_profile_dob_formt));
        mDateTv.setText(tripDate);

        // With passes on, the time is labelled as a start time; otherwise it is labelled as a
        // pickup request.
        if (mPassesEnabled) {
            mTvTripDepartTime.setText(String.format(getString(R.string.msg_start_time),
                    RmDateTimeUtils.formatTime(departTime, mContext)));
        } else {
            mTvTripDepartTime.setText(String.format(getString(R.string.msg_pickup_request),
                    RmDateTimeUtils.formatTime(departTime, mContext)));
        }

        String originString, destinationString;

        // A name from the server wins. Otherwise a generic origin title is used, replaced by the
        // local alias only when the plain origin key, and not just the feeder key, is in the
        // bundle.
        if (origin.getName() != null) {
            originString = origin.getName();
        } else {
            originString = getResources().getString(R.string.title_itinerary_origin);

            // If only the feeder origin key is present, the generic title stays, even though
            // mOrigin holds the feeder place.
            if (mBundle.containsKey("BUNDLE_ORIGIN_PLACE_KEY")) {
                originString = mOrigin.getAlias();
            }
        }

        // The destination follows the same rule as the origin: server name, then the alias under
        // the plain destination key, then the generic title.
        destinationString = getResources().getString(R.string.title_itinerary_destination);

        if (destination.getName() != null) {
            destinationString = destination.getName();
        } else {
            if (mBundle.containsKey("BUNDLE_DESTINATION_PLACE_KEY")) {
                destinationString = mDestination.getAlias();
            }
        }

        // Applies the same pipe-and-space to comma replacement as onResume, because server names
        // can carry it too.
        if (originString.contains("|")) {
            originString = originString.replace("| ", ",");
        }

        if (destinationString.contains("|")) {
            destinationString = destinationString.replace("| ", ",");
        }

        // The content descriptions add a from or to prefix and a blank space, so screen readers
        // announce which end each label is.
        mOriginTv.setText(originString);
        mOriginTv.setContentDescription(getString(R.string.desc_from) + getString(R.string.const_blank_space) + originString);
        mDestinationTv.setText(destinationString);
        mDestinationTv.setContentDescription(getString(R.string.desc_to) + getString(R.string.const_blank_space) + destinationString);
    }

    /**
     * Merges walking legs that follow one another first, so the icon row, for example walk, walk,
     * bus, shows as walk, bus. Each remaining trip becomes one summary with its mode, duration in
     * seconds and headsign.
     */
    private List<ReservationModeSummary> getReservationSummaries(List<Trip> trips) {
        // combine consecutive walking segments
        trips = ReservationUtils.combineConsecutiveWalkingSegments(mContext, trips);
        List<ReservationModeSummary> tripSummaries = new ArrayList<>();

        for (Trip trip : trips) {
            tripSummaries.add(new ReservationModeSummary(trip.getMode(), trip.getDurationInSeconds(), trip.getHeadsign()));
        }

        return tripSummaries;
    }

    // ********* Fragment Presenter Callbacks *************

    @Override
    public void attached() {

    }

    @Override
    public void createReservation(Double lat,
            Double lon,
            String originName,
            Double latDest,
            Double lonDest,
            String destName,
            List<Passenger> passengerList,
            Map<Fare, Integer> fareMap,
            Map<String, String> attrTest,
            String pickupTime,
            Integer serviceId) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void createReservationSuccess(JsonElement response, Integer serviceId) {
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

    /**
     * Opens a progress dialog and sends the payment action id that matches the given description.
     * If no action matches, the id is null.
     */
    @Override
    public void updatePaymentAction(Reservation reservation, String paymentTypeText) {
        mRmDialogController.build(mActivity, "RMDIALOG_PROGRESS").showDialog();
        mReservationPresenter.updatePaymentAction(reservation, getPaymentActionValue(paymentTypeText), 0);
    }

    @Override
    public void updatePaymentActionSuccess(boolean paymentActionUpdated) {
        // The flag is stored whether the call succeeds or fails. While it is true,
        // confirmBooking ignores further taps.
        mPaymentActionUpdated = paymentActionUpdated;
        updateReservation();
    }

    /**
     * Shows the start-over error first, then stores the flag that confirmBooking checks.
     */
    @Override
    public void updatePaymentActionFailure(boolean paymentActionUpdated) {
        dialogErrorStartOver(getString(R.string.error_booking_trip));
        mPaymentActionUpdated = paymentActionUpdated;
    }

    @Override
    public void getPaymentActions() {
        mReservationPresenter.getPaymentActions();
    }

    /**
     * Keeps only the Card and Cash actions, then moves on to loading stored cards, the next step
     * of the payments chain.
     */
    @Override
    public void getPaymentActionsSuccess(List<PaymentAction> paymentActions) {
        mPaymentActions = filterCardAndCashPaymentActions(paymentActions);
        getAllCreditCards();
    }

    /**
     * Treated like a failed reservation load: the user sees the no-vehicle error and is sent home.
     * The id passed is 0 when no reservation is loaded.
     */
    @Override
    public void getPaymentActionFailure() {
        getReservationFailure(mReservation == null ? new Integer(0) : mReservation.getId());
    }

    /**
     * Keeps the actions whose description exactly equals "Cash" or "Card", in their original
     * order. For example, [Card, Voucher, Cash] becomes [Card, Cash].
     */
    private List<PaymentAction> filterCardAndCashPaymentActions(List<PaymentAction> paymentActions) {
        List<PaymentAction> paymentActionList = new ArrayList<>();

        for (PaymentAction paymentAction : paymentActions) {
            // The comparison is case-sensitive, and a null description throws here.
            if (paymentAction.getDescription().equals(PAYMENT_TYPE_CASH) || paymentAction.getDescription().equals(PAYMENT_TYPE_CARD)) {
                paymentActionList.add(paymentAction);
            }
        }

        return paymentActionList;
    }

    /**
     * Returns the id of the first action whose description matches. It returns null when the
     * actions are not loaded or none match.
     */
    public Integer getPaymentActionValue(String description) {
        if (mPaymentActions != null) {
            for (PaymentAction paymentAction : mPaymentActions) {
                if (paymentAction.getDescription().equals(description)) {
                    return paymentAction.getId();
                }
            }
        }

        return null;
    }

    /**
     * Always returns a list, which is empty when no actions are loaded, so the payment screen
     * never gets a null list.
     */
    public ArrayList<String> getPaymentActionTypes() {
        ArrayList<String> paymentActions = new ArrayList<>();
        if (mPaymentActions != null && !mPaymentActions.isEmpty()) {
            for (PaymentAction paymentAction : mPaymentActions) {
                paymentActions.add(paymentAction.getDescription());
            }
        }
        return paymentActions;
    }

    /**
     * Opens the progress dialog that setupMapAndItinerary or an error dialog later replaces; the
     * result comes back through getReservationSuccess or getReservationFailure.
     */
    @Override
    public void getReservation(Integer id) {
        mRmDialogController.build(mActivity, "RMDIALOG_PROGRESS").showDialog();
        mReservationPresenter.getReservation(id);
    }

    /**
     * Stores the reservation. If booking is on and there is no first on-demand trip, the screen
     * switches to the non-payment layout with a done button. It then draws the trip, after
     * attribute relationships when passengers were given.
     */
    @Override
    public void getReservationSuccess(Reservation reservation) {
        mReservation = reservation;

        if (mTripBookingEnabled) {
            // A null list, an empty list, or a null first element all count as having no on-demand
            // trips.
            if (mReservation.getModTrips() == null || mReservation.getModTrips().isEmpty() || mReservation.getModTrips().get(0) == null) {
                setUpTripBookingNonPaymentsUI();
                confirmButtonText(mContext.getResources().getString(R.string.action_done));
                mNoModTrips = true;
            }
        }

        // A booking reservation whose status is not the success string, compared ignoring case,
        // still gets its map and itinerary drawn. The first reservation error is then shown with a
        // start-over dialog, which expects at least one error entry.
        if (mTripBookingEnabled && !mReservation.getReservationStatus()
                .equalsIgnoreCase(getString(R.string.service_zones_status_success))) {
            setupMapAndItinerary();
            dialogErrorStartOver(mReservation.getReservationErrors().get(0)
                    .getMessage());
        } else {
            // When there are passengers, drawing waits for createAttributeRelationshipsSuccess;
            // otherwise it starts at once.
            if (mPassengers.size() > 0) {
                createAttributeRelationships(getContext(), mReservation.getItineraryId(), mPassengers);
            } else {
                setupMapAndItinerary();
            }
        }
    }

    /**
     * Every reservation-load failure shows the no-vehicle error and sends the user home.
     */
    @Override
    public void getReservationFailure(Integer reservationId) {
        dialogErrorStartOver(getString(R.string.error_no_vehicle_available));
    }

    @Override
    public void getNearestHub(Integer serviceId, GeoJsonObject location) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getNearestHubSuccess(Stop nearestHub, Integer serviceId) {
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

    /**
     * Submits the reservation only when it is loaded with an id and a payment type is chosen;
     * otherwise it does nothing.
     */
    public void updateReservation() {
        if (mReservation != null && mReservation.getId() != null && !mPaymentType.isEmpty()) {
            updateReservation(mReservation.getId(), mPaymentType);
        }
    }

    /**
     * Shows a progress dialog unless one is already visible. It then starts the timeout countdown
     * before the request, so the countdown covers the whole wait for the result.
     */
    @Override
    public void updateReservation(Integer id, String paymentType) {
        // A new progress dialog is built only when no dialog is showing or the one showing has no
        // visible progress bar, so the spinner from updatePaymentAction is reused rather than
        // stacked.
        if (!mRmDialogController.getDialog().isShowing()
                || mRmDialogController.getDialog().mProgressBar.getVisibility() != View.VISIBLE) {
            mRmDialogController.build(mActivity, "RMDIALOG_PROGRESS").showDialog();
        }

        // If no result arrives before the timeout, CountdownBroadcastReceiver closes the socket
        // and checks the reservation status.
        startSocketTimeOutCountdown();
        mReservationPresenter.updateReservation(id, paymentType);
    }

    /**
     * Handles only the HTTP response to the update request, on the UI thread. The final outcome
     * arrives later through reservationSuccess, reservationFailure or the timeout.
     */
    @Override
    public void updateReservationSuccess(Response<?> response) {
        mBaseActivity.runOnUiThread(() -> {
            // A 204 response counts as accepted, so nothing happens and the countdown keeps
            // running. A null response or any other code stops the countdown and offers a
            // try-again that leads to location selection.
            if (response == null || response.code() != 204) {
                stopSocketCountdown();
                mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                        .setHeaderText(getString(R.string.title_sorry_sad))
                        .setBodyText(getString(R.string.error_booking_trip))
                        .setBtnOneText(getString(R.string.dialog_try_again))
                        .setCancelable(false)
                        .setFooterButtonOneOnClickListener(v -> {
                            mRmDialogController.dismissDialog();
                            mBaseActivity.loadFragment("SELECT_LOCATION", false, new Bundle());
                        })
                        .showDialog();
            }
        });
    }

    @Override
    public void updateReservationFailure() {
        dialogErrorTryAgain();
    }

    /**
     * Called after a timeout, to find out whether the booking went through despite the silent
     * socket.
     */
    @Override
    public void checkReservationStatus(Integer id) {
        mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
        mReservationPresenter.checkReservationStatus(id);
    }

    /**
     * Goes to location selection without clearing the back stack, unlike goHome.
     */
    @Override
    public void checkReservationStatusSuccess() {
        mBaseActivity.loadFragment("SELECT_LOCATION", false, new Bundle());
    }

    @Override
    public void checkReservationStatusFailure() {
        dialogErrorTryAgain();
    }

    @Override
    public void getReservationStatusSuccess(String status) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getReservationStatusFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    /**
     * A failure reported over the socket shows the no-vehicle error and sends the user home.
     */
    @Override
    public void reservationFailure() {
        dialogErrorStartOver(getString(R.string.error_no_vehicle_available));
    }

    /**
     * Runs on the UI thread because the call can come from a socket thread. It logs completion,
     * then opens the payment container for a card payment with payments on, or shows the booked
     * dialog in any other case.
     */
    @Override
    public void reservationSuccess() {
        mBaseActivity.runOnUiThread(() -> {
            FirebaseEventUtil.reportTripProcessComplete(getContext(), getReservation().getId());
            // With payments off, mPaymentType may be empty; that still goes to the booked dialog,
            // because only the payments flag and a non-cash type open the container.
            if (mAreReservationPaymentsEnabled && !mPaymentType.equals(PAYMENT_TYPE_CASH)) {
                stopSocketCountdown();
                mRmDialogController.dismissDialog();
                loadPaymentContainerFragment();
            } else {
                dialogReservationSuccessfullyBooked();
            }
        });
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
     * The context parameter is not passed on; the presenter gets only the itinerary id and the
     * passengers.
     */
    @Override
    public void createAttributeRelationships(Context mContext, Integer itineraryId, List<Passenger> passengerList) {
        mAttributePresenter.createAttributeRelationships(itineraryId, passengerList);
    }

    /**
     * A non-null response lets the map and itinerary be drawn. A null body counts as failure and
     * shows the mobility-aid error with a start-over dialog.
     */
    @Override
    public void createAttributeRelationshipsSuccess(JsonElement response) {
        if (response != null) {
            setupMapAndItinerary();
        } else {
            dialogErrorStartOver(getString(R.string.error_mobility_aid_unavailable));
        }
    }

    @Override
    public void createAttributeRelationshipsFailure() {
        RmLogger.getInstance(getContext()).error("ReviewTripFragment createAttributeRelationships Failure.");
        dialogErrorStartOver(getString(R.string.error_mobility_aid_unavailable));
    }

    @Override
    public void getAttributes() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getAttributesSuccess(AttributeList attrList) {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getAttributesFailure() {
        throw new UnsupportedOperationException(getString(R.string.const_unsupported));
    }

    @Override
    public void getFavorites() {
    }

    @Override
    public void getFavoritesFailure() {
    }

    /**
     * A successful favourites fetch is handled as a removed favourite: FavoritesUtil updates the
     * button and returns the pair to keep.
     */
    @Override
    public void getFavoritesSuccess(List<LinkedPlaces> linkedPlaceList) {
        mCurrentLinkedPlaces = FavoritesUtil.favoriteRemovedActionSuccess(mBaseActivity, mFavouriteButton, mCurrentLinkedPlaces);
    }

    @Override
    public void updateFavoriteStatus(LinkedPlaces pPlaces) {
        mFavoritesPresenter.updateFavoriteStatus(pPlaces);
    }

    /**
     * When the status update fails, the error is shown and the button is set back to active.
     */
    @Override
    public void updateFavoriteStatusFailure() {
        FavoritesUtil.favoriteActionFailure(null, mBaseActivity, getString(R.string.error_updating_favorites));
        FavoritesUtil.activateFavorite(mBaseActivity, mFavouriteButton, mCurrentLinkedPlaces);
    }

    /**
     * Toggles the favourite through FavoritesUtil. If the origin is active after the toggle, the
     * pair is created on the server; otherwise only its status is updated.
     */
    @Override
    public void favoriteClick() {
        try {
            // If the toggle throws, the error is logged and shown, and mCurrentLinkedPlaces keeps
            // its value from before the click for the checks below.
            mCurrentLinkedPlaces = FavoritesUtil.favoriteAction(mBaseActivity, mCurrentLinkedPlaces);
        } catch (Exception pError) {
            RmLogger.getInstance(mContext).error(pError, "pOrigin or pDestination appears to be null");
            FavoritesUtil.favoriteActionFailure(pError, mBaseActivity, getString(R.string.error_updating_favorites));
        }

        // The origin's active flag after the toggle decides between creating the favourite on the
        // server and only updating its status.
        if (mCurrentLinkedPlaces.getOrigin().getActive()) {
            FirebaseEventUtil.reportSaveFavorite(getContext(), mReservation.getId());
            mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
            // A progress dialog covers the create request. On failure, or on any response other
            // than 201 with a body, the button is set back to inactive.
            mDataManager.getRestService().createFavorite(mCurrentLinkedPlaces).enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    RmLogger.getInstance(mContext).error(t, "StartTripFragment createFavorite onFailure");
                    FavoritesUtil.favoriteActionFailure(t, mBaseActivity, getString(R.string.starttrip_fav_not_stored));
                    FavoritesUtil.deactivateFavorite(mBaseActivity, mFavouriteButton, mCurrentLinkedPlaces);
                }
    
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    RmLogger.getInstance(mContext).logRestResponse(response, "StartTripFragment createFavorite onNext");
                    // 201: favorite created
                    if (response.body() != null && response.code() == 201) {
                        mCurrentLinkedPlaces = FavoritesUtil.favoriteActionSuccess(response, mBaseActivity,
                                mCurrentLinkedPlaces, mFavouriteButton, mDataManager);
                    } else {
                        mRmDialogController.dismissDialog();
                        FavoritesUtil.favoriteActionFailure(null, mBaseActivity, getString(R.string.starttrip_fav_not_stored));
                        FavoritesUtil.deactivateFavorite(mBaseActivity, mFavouriteButton, mCurrentLinkedPlaces);
                    }
                }
            });
        } else {
            // Deactivation goes through the favourites presenter; a failure there comes back to
            // updateFavoriteStatusFailure.
            updateFavoriteStatus(mCurrentLinkedPlaces);
        }
    }

    /**
     * Lets FavoritesUtil set the button's state from the current places and returns the pair to
     * keep. Setting the click listener here replaces any earlier one, so calling this twice does
     * not add two handlers.
     */
    public void isFavorite() {
        mCurrentLinkedPlaces = FavoritesUtil.enableFavorite(mBaseActivity, mDataManager, mFavouriteButton,
            mCurrentLinkedPlaces, mOrigin, mDestination);

        mFavouriteButton.setOnClickListener(view -> favoriteClick());
    }

    // return all credit cards
    @Override
    public void getAllCreditCards() {
        mCardsPresenter.getAllCreditCards();
    }

    @Override
    public void deleteCard(int cardId, int position) {
    }
    @Override
    public void deleteCardFailure(int position) {}

    @Override
    public void deleteCardSuccess(int position) {}

    /**
     * Fills the payment panel. The first matching case wins: alternate card, cash, a selected
     * card, the first stored card, then a prompt that a payment method is required.
     */
    public void setUpPaymentMethodUi(List<Card> pCreditCards) {

        mTextChangePaymentDetails.setVisibility(View.VISIBLE);

        // The alternate-card and cash cases show a text line only, and hide the card image and
        // masked number.
        if (mUseAlternateCard) {
            mTextCardNumPreview.setVisibility(View.GONE);
            mImageCreditCard.setVisibility(View.GONE);
            mTextCardType.setText(mContext.getResources().getString(R.string.msg_different_card));
        } else if (mPaymentType.equals(PAYMENT_TYPE_CASH)) {
            mTextCardNumPreview.setVisibility(View.GONE);
            mImageCreditCard.setVisibility(View.GONE);
            mTextCardType.setText(mContext.getResources().getString(R.string.msg_cash_on_collection));
        } else if (mSelectedCreditCard != null && mPaymentType.equals(PAYMENT_TYPE_CARD)) {
            String cardType = mSelectedCreditCard.getCardType();
            if (mContext != null) {
                mImageCreditCard.setImageResource(CardsUtil.getImageResource(cardType));
            }
            mImageCreditCard.setContentDescription(getString(R.string.desc_card_type_is, cardType));
            mTextCardType.setText(cardType);
            mTextCardNumPreview.setVisibility(View.VISIBLE);
            mTextCardNumPreview.setText(mSelectedCreditCard.getCardNumberMasked());
            mImageCreditCard.setVisibility(View.VISIBLE);
        } else if (pCreditCards != null && !pCreditCards.isEmpty()) {
            List<Card> creditCards = pCreditCards;

            // subList returns a view of the first DISPLAY_CARD_LIMIT entries, not a copy.
            if (creditCards.size() > DISPLAY_CARD_LIMIT) {
                creditCards = creditCards.subList(0, DISPLAY_CARD_LIMIT);
            }

            Card card = new Card();

            if (creditCards.size() > 0) {
                card = creditCards.get(0);
                mSelectedCreditCard = card;
                mNumOfCards = creditCards.size();
                mPaymentType = PAYMENT_TYPE_CARD;
            }

            String cardType = card.getCardType();
            if (mContext != null) {
                mImageCreditCard.setImageResource(CardsUtil.getImageResource(cardType));
            }
            mImageCreditCard.setContentDescription(getString(R.string.desc_card_type_is, cardType));
            mTextCardType.setText(cardType);
            mTextCardNumPreview.setVisibility(View.VISIBLE);
            mTextCardNumPreview.setText(card.getCardNumberMasked());
            mImageCreditCard.setVisibility(View.VISIBLE);
            // Only this auto-selection branch sets mPaymentMethodExists here; the other branches
            // leave it as onResume set it.
            mPaymentMethodExists = true;

        } else {
            // With no stored cards and no choice, the panel asks for a payment method, and
            // confirmBooking will open the payment screen.
            mTextCardNumPreview.setVisibility(View.GONE);
            mImageCreditCard.setVisibility(View.GONE);
            mTextCardType.setText(mContext.getResources().getString(R.string.msg_payment_method_required));
        }
    }

    // show the payment method, then load the reservation
    @Override
    public void getAllCreditCardsSuccess(List<Card> pCreditCards) {
        // The panel must be filled before the reservation loads, so the payment state is set when
        // the confirm button becomes active.
        setUpPaymentMethodUi(pCreditCards);

        confirmButtonText(getString(R.string.msg_book_journey));
        // The last step of the payments chain; it uses the same reservation id and the same
        // default of 0 as setUpUI.
        getReservation(mBundle.getInt("RESERVATION_ID"));
    }

    /**
     * A card-loading failure ends the chain with the same no-vehicle error and start-over dialog
     * as a failed reservation load.
     */
    @Override
    public void getAllCreditCardsFailure() {
        getReservationFailure(mReservation == null ? new Integer(0) : mReservation.getId());
    }

    /**
     * Stops the timeout and shows a success dialog that cannot be dismissed. Its close button
     * closes the socket, clears the back stack, returns to location selection and dismisses the
     * dialog.
     */
    private void dialogReservationSuccessfullyBooked() {
        mBaseActivity.runOnUiThread(() -> {
            stopSocketCountdown();
            mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                    .setHeaderText(getString(R.string.msg_trip_scheduled))
                    .setBodyText(getString(R.string.success_booking_trip, "CONNECT Pay"))
                    .setBtnOneText(getString(R.string.action_close))
                    .setCancelable(false)
                    .setFooterButtonOneOnClickListener(view -> {
                        mReservationPresenter.closeSocket();
                        mBaseActivity.emptyBackStack();
                        mBaseActivity.loadFragment("SELECT_LOCATION", false, new Bundle());
                        mRmDialogController.dismissDialog();
                    })
                    .showDialog();
        });
    }

    /**
     * Stops the timeout and shows the no-vehicle message; the button only closes the dialog, so
     * the user stays on this screen and can confirm again.
     */
    private void dialogErrorTryAgain() {
        mBaseActivity.runOnUiThread(() -> {
            stopSocketCountdown();
            mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                    .setHeaderText(getString(R.string.title_sorry_sad))
                    .setBodyText(getString(R.string.error_no_vehicle_available))
                    .setBtnOneText(getString(R.string.dialog_try_again))
                    .setCancelable(false)
                    .setFooterButtonOneOnClickListener(v -> mRmDialogController.dismissDialog())
                    .showDialog();
        });
    }

    /**
     * Joins every payment type except the last with ", " and passes the last one to the closing
     * resource. For example, [Cash, Card, Pass] gives " Cash, Card, " and the last type Pass. An
     * empty list throws IndexOutOfBoundsException at get(-1).
     */
    private String createFareTypesString() {
        List<String> paymentTypes = mDataManager.getBusinessRules().getPaymentTypes();

        String lastPaymentType = paymentTypes.get(paymentTypes.size() - 1);
        String paymentTypesText = " ";
        for (int i = 0; i < paymentTypes.size() - 1; i++) {
            paymentTypesText += paymentTypes.get(i) + ", ";
        }

        return getString(R.string.dialog_radio_choice_cash_beginning) + paymentTypesText + getString(R.string.dialog_radio_choice_cash_end, lastPaymentType);
    }

    /**
     * Opens the payment container with the back stack kept, passing the bundle built from the
     * current reservation and payment choice.
     */
    public void loadPaymentContainerFragment() {
        mBaseActivity.loadFragment("PAYMENT_CONTAINER", true, setUpPaymentBundle());
    }

    /**
     * Builds one purchase product from the reservation: its fare product type, its id, a quantity
     * of 1 and its price converted to dollars. The payment details from this screen are added to
     * the same bundle.
     */
    public Bundle setUpPaymentBundle() {
        List<PurchaseProduct> purchaseProductList = new ArrayList<>();
        // The fare price is turned into a long before the dollar conversion, so any fractional
        // part is dropped first.
        purchaseProductList.add(new PurchaseProduct(mReservation.getFareDetails()
                .getProductType(), Long.valueOf(mReservation.getId().longValue()), 1, RmCurrencyUtil
                .getFareInDollars(Long.valueOf(mReservation.getFareDetails().getPrice().longValue()))));

        Bundle bundle = new Bundle();
        bundle.putParcelable("PURCHASE_PRODUCTS_KEY", Parcels.wrap(purchaseProductList));
        bundle.putBoolean(RESERVATION_PAYMENTS_ENABLED_KEY, mAreReservationPaymentsEnabled);

        //Place the payment details in the bundle
        if (mSelectedCreditCard != null && !mUseAlternateCard) {
            // A card is passed on only when one is selected and the alternate-card option is off.
            bundle.putParcelable("CARD_KEY", Parcels.wrap(mSelectedCreditCard));
        }

        // The type key is left out when no method has been chosen.
        if (!mPaymentType.isEmpty()) {
            bundle.putString(PAYMENT_TYPE_KEY, mPaymentType);
        }

        // Cash adds the total price from ReservationUtils as the amount to collect.
        if (mPaymentType.equals(PAYMENT_TYPE_CASH)) {
            bundle.putString(PAYMENT_AMOUNT_KEY, ReservationUtils.getTotalPrice(mReservation));
        }

        bundle.putBoolean(PAYMENT_USE_ALTERNATE_CARD_KEY, mUseAlternateCard);
        // True when mNumOfCards is 0. mNumOfCards is set only when setUpPaymentMethodUi picks the
        // first stored card, so in every other path this flag is true.
        bundle.putBoolean(PAYMENT_NO_CARDS_STORED_KEY, !(mNumOfCards != 0));

        return bundle;
    }

    /**
     * Runs on the UI thread and stops any timeout first. Its OK button closes the dialog and goes
     * home by clearing the back stack.
     */
    private void dialogErrorStartOver(String message) {
        mBaseActivity.runOnUiThread(() -> {
            stopSocketCountdown();
            mRmDialogController.build(this, "RMDIALOG_ERROR")
                    .setHeaderImage(getResources().getDrawable(R.drawable.ic_error_outline_48))
                    .setHeaderText(getString(R.string.title_something_went_wrong))
                    .setBodyText(message)
                    .setBtnOneText(getString(R.string.action_okay))
                    .setFooterButtonOneOnClickListener(v -> {
                        mRmDialogController.dismissDialog();
                        goHome();
                    })
                    .showDialog();
        });
    }

    /**
     * Clears the whole back stack before loading location selection, so Back cannot return to this
     * review.
     */
    private void goHome() {
        mBaseActivity.emptyBackStack();
        mBaseActivity.loadFragment("SELECT_LOCATION", false, new Bundle());
    }

    // Timeout
    private void startSocketTimeOutCountdown() {
        // Creates a new receiver on each call and stores it in the field that stopSocketCountdown
        // and the receiver itself use.
        mCountdownBroadcastReceiver = new CountdownBroadcastReceiver();
        // The timer length is a static field of the service, so it must be set before the service
        // starts.
        TimeOutService.timerLength = getResources().getInteger(R.integer.const_socket_timeout);
        mActivity.startService(new Intent(mActivity, TimeOutService.class));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.quatelin.mobility.service.TimeOutService.BROADCAST_ACTION");
        intentFilter.addCategory("RM_TIMEOUT");
        // Registers for the service's broadcast action in the timeout category, through the local
        // broadcast manager.
        mCountdownBroadcastReceiver.register(intentFilter);
    }

    /**
     * Unregisters the receiver if there is one, then stops the service. Calling it twice is
     * harmless because unregister checks its own flag.
     */
    private void stopSocketCountdown() {
        if (mCountdownBroadcastReceiver != null) {
            mCountdownBroadcastReceiver.unregister();
        }

        // Stopping the service is requested even when no countdown was started.
        mActivity.stopService(new Intent(mActivity, TimeOutService.class));
    }

    /**
     * Listens for the timeout broadcast and records whether it is registered, so unregister can
     * run more than once without error.
     */
    class CountdownBroadcastReceiver extends BroadcastReceiver {
        /**
         * Set by register and cleared by unregister, so a second unregister call does nothing.
         */
        private boolean mIsRegistered;

        public void register(IntentFilter intentFilter) {
            // Registers the fragment's current receiver field, which startSocketTimeOutCountdown
            // has just set to this instance.
            LocalBroadcastManager.getInstance(mActivity).registerReceiver(mCountdownBroadcastReceiver, intentFilter);
            mIsRegistered = true;
        }

        public void unregister() {
            // An IllegalArgumentException from the local manager is logged and not thrown, and the
            // flag is cleared either way.
            if (mIsRegistered) {
                try {
                    LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mCountdownBroadcastReceiver);
                } catch (IllegalArgumentException pIllegalArgumentException) {
                    RmLogger.getInstance(mContext).error(pIllegalArgumentException, "ReviewTripFragment CountdownBroadcastReceiver "
                            + "unRegister IllegalArgumentException");
                }
                mIsRegistered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with the timeout extra are handled. It stops the countdown, closes the
            // socket and asks the server for the reservation status; this needs mReservation to be
            // loaded.
            if (intent.hasExtra("rmTimeOut")) {
                stopSocketCountdown();
                mReservationPresenter.closeSocket();
                checkReservationStatus(mReservation.getId());
            }
        }
    }

    /**
     * Turns off the location, toolbar, compass, rotation and building layers. It then places
     * origin and destination markers, draws the routes and fits the camera to the first and last
     * trip paths.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // The map's location layer is turned off here even though location updates were started in
        // onCreateView.
        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setCompassEnabled(false);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        mGoogleMap.setBuildingsEnabled(false);

        // Uses the same first-journey trips and end points as initSmallItinerary, so the markers
        // match the labels above them.
        List<Trip> trips = mReservation.getItinerary()
                .getJourneys()
                .get(0)
                .getTrips();

        Trip startTrip = trips.get(0);
        Trip endTrip = trips.get(trips.size() - 1);

        TripLocation origin = trips.get(0)
                .getLocations()
                .get(0);

        TripLocation destination = trips.get(trips.size() - 1)
                .getLocations()
                .get(1);

        // GeoJSON stores coordinates as longitude first, so index 1 is the latitude and index 0
        // the longitude.
        LatLng originLatLng = new LatLng(origin.getGeoJsonLocation().getFeature().getGeometry().getCoords()[1],
                origin.getGeoJsonLocation().getFeature().getGeometry().getCoords()[0]);
        LatLng destinationLatLng = new LatLng(destination.getGeoJsonLocation().getFeature().getGeometry().getCoords()[1],
                destination.getGeoJsonLocation().getFeature().getGeometry().getCoords()[0]);

        String originName = origin.getName();
        String destinationName = destination.getName();

        // Markers are anchored at their centre, 0.5 by 0.5, so each icon sits on its point.
        mGoogleMap.addMarker(new MarkerOptions().position(originLatLng)
                .title(originName)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_origin_map))
                .anchor(0.5f, 0.5f));

        mGoogleMap.addMarker(new MarkerOptions().position(destinationLatLng)
                .title(destinationName)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_destination_map))
                .anchor(0.5f, 0.5f));

        ReservationUtils.drawReservationRoutes(mContext, mGoogleMap, trips, FeaturesAndRulesUtils.isLyftEnabled(mContext, mDataManager));

        // The bounds include only the path points of the first and last trips; legs in between
        // show in the view only if they fall inside those points.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Double[] coords : startTrip.getPath().getFeature().getGeometry().getCoords()) {
            builder.include(new LatLng(coords[1], coords[0]));
        }
        for (Double[] coords : endTrip.getPath().getFeature().getGeometry().getCoords()) {
            builder.include(new LatLng(coords[1], coords[0]));
        }

        LatLngBounds bounds = builder.build();

        // Without the map fragment's view, the bounds are fitted with no padding. Otherwise the
        // view's size is passed, with padding of 10% of its width: a width of 1080 gives 108 px.
        if (mSupportMapFragment == null || mSupportMapFragment.getView() == null) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        } else {
            try {
                int width = mSupportMapFragment.getView().getWidth();
                int height = mSupportMapFragment.getView().getHeight();

                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, (int) (width * 0.1)));
            } catch (Exception pError) {
                RmLogger.getInstance(mContext).error(pError, "Error animating map camera. Most likely due to too "
                        + "small of a screen.");
                // If the sized update throws, the bounds are fitted again with no padding.
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
            }
        }

        // Each camera move is handed to ServiceZoneUtil.
        mGoogleMap.setOnCameraMoveListener(() -> ServiceZoneUtil.setOnCameraMoveListener(mGoogleMap, getContext()));

        // Service zones are drawn only when booking is on.
        if (mTripBookingEnabled) {
            ServiceZoneUtil.renderServiceZonesOnMap(mGoogleMap, getContext(), mDataManager, null);
        }
    }

    /**
     * Closes the soft keyboard through the window token of the focused view, and does nothing when
     * there is no activity or no focused view.
     */
    private void hideKeyboardIfShowing() {
        if (mActivity != null && mActivity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
    }

    /**
     * Zooms the map to the marker positions stored for the tapped summary, padded by a
     * button-height dimension. It does nothing until the map and the reservation exist and a
     * segment is stored at that position.
     */
    @Override
    public void onTripSummaryClick(ReservationModeSummary reservationModeSummary, int position) {
        // TripItineraryUtil.getSummarySegments is indexed by the adapter position, so an index
        // past its end or a null entry is skipped.
        if (mGoogleMap != null && reservationModeSummary != null && mReservation != null
                && TripItineraryUtil.getSummarySegments()
                .size() > position
                && TripItineraryUtil.getSummarySegments()
                .get(position) != null) {
            LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();

            for (MarkerOptions options : TripItineraryUtil.getSummarySegments().get(position)) {
                boundBuilder.include(options.getPosition());
            }

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundBuilder.build(), getResources()
                            .getDimensionPixelOffset(R.dimen.dimen_signup_button_height));
            mGoogleMap.animateCamera(cameraUpdate);
        }
    }
}
