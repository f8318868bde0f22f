/*
 * Shows a review screen for a planned trip before it is booked. It reads the trip plan and the
 * outbound and optional return journeys from its arguments, lists passengers, marks pickup and
 * dropoff on a map, and sends the booking. On every resume it attaches both presenters and
 * re-reads the arguments; the presenters are detached only in onDestroy. The wallet presenter
 * reports the balance through getBalanceSuccess or getBalanceFailure. bookJourney checks that
 * balance against the business rules before calling the booking presenter, which answers through
 * bookJourneySuccess or bookJourneyFailure, and the layout binds to this fragment to read its
 * observable fields and getters.
 */
package com.quatelin.mobility.ui.paratripbooking

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.quatelin.logger.RmLogger
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.Balance
import com.quatelin.mobility.data.model.parabooking.Journey
import com.quatelin.mobility.data.model.parabooking.ParaTripPlan
import com.quatelin.mobility.databinding.FragmentParaTripplannerReviewBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.base.BaseNavActivity
import com.quatelin.mobility.ui.main.MainActivity
import com.quatelin.mobility.ui.wallet.WalletPresenter
import com.quatelin.mobility.ui.wallet.WalletView
import com.quatelin.mobility.util.ReservationUtils
import com.quatelin.mobility.util.ServiceZoneUtil
import com.quatelin.utils.RmCurrencyUtil
import com.quatelin.utils.time.RmDateTimeUtils
import com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton

import javax.inject.Inject

import org.joda.time.DateTime
import org.parceler.Parcels

class ParaReviewTripFragment : BaseFragment(), OnMapReadyCallback, ParaTripBookingView, WalletView {
    /**
     * Stores the raw amount for the check in bookJourney and publishes a formatted string for the
     * layout; a null availableBalance leaves both the earlier amount and the earlier text as they
     * were.
     */
    override fun getBalanceSuccess(balance: Balance) {
        val availableBalance = balance.availableBalance
        if (availableBalance != null) {
            mAvailableBalanceAmount = availableBalance
            mAvailableBalance.set(
                RmCurrencyUtil.format(
                    mAvailableBalanceAmount,
                    getString(R.string.const_currency_usd_value)
                )
            )
        }
    }

    /**
     * Hides the balance row through the bound flag, and mAvailableBalanceAmount keeps its last
     * value, which is 0 if no balance ever arrived.
     */
    override fun getBalanceFailure() {
        mShowAvailableBalance.set(false)
    }

    /**
     * Starts as an empty plan so the bound layout and getters have an object before onResume
     * replaces it with the one from the arguments.
     */
    var mParaTripPlan: ObservableField<ParaTripPlan> = ObservableField(ParaTripPlan())

    /**
     * Filled in onResume by looking up the journey id from the arguments in the local database; it
     * stays null if the key is absent or nothing matches.
     */
    var mParaOutboundJourney: Journey? = null

    /**
     * A non-null value makes bookJourney send a two-journey booking; otherwise only the outbound
     * journey is sent.
     */
    var mParaReturnJourney: Journey? = null

    var mAvailableBalance: ObservableField<String> = ObservableField()

    var mShowAvailableBalance: ObservableBoolean = ObservableBoolean(true)

    private var mParaPassengersRecyclerAdapter: ParaPassengersRecyclerAdapter? = null

    /**
     * Raw balance compared in bookJourney; it stays 0 until getBalanceSuccess receives a non-null
     * balance, including when the balance is never requested because the business rule disables
     * it.
     */
    private var mAvailableBalanceAmount = 0L

    private lateinit var mDataBinding: FragmentParaTripplannerReviewBinding

    /**
     * Captured once in onCreate and read again on every onResume, so the same arguments are
     * unwrapped each time the screen returns to the foreground.
     */
    private var mPassedArgs: Bundle? = null

    private var mMainActivity: MainActivity? = null

    private var mContext: Context? = null

    private var mBaseActivity: BaseNavActivity? = null

    @Inject
    lateinit var mWalletPresenter: WalletPresenter

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mParaTripBookingPresenter: ParaTripBookingPresenter

    companion object {
        /**
         * Joda-style pattern giving abbreviated weekday and month, two-digit day and four-digit
         * year, used for the second argument of the return-journey text.
         */
        const val CONST_DATE_FORMAT_LONG_DATE = "EEE MMM dd yyyy"
        /**
         * Twelve-hour clock with an AM/PM marker, shared by requestTime and
         * returnJourneyTimeDetails.
         */
        const val CONST_DATE_FORMAT_TIME_ONLY = "hh:mm a"
    }

    //google map
    private var mSupportMapFragment: SupportMapFragment? = null
    private var mGoogleMap: GoogleMap? = null

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // The arguments are only stored here and are unpacked in onResume.
        mPassedArgs = baseArguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs before inflation so the presenters and DataManager exist before anything
        // bound to the layout can read them.
        activityComponent().inject(this)
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_para_tripplanner_review,
            container,
            false
        )
        // Binding the fragment itself lets the layout read requestTime, requestDate, the balance
        // fields and returnJourneyTimeDetails directly.
        mDataBinding.setFragmentTripPlannerReview(this)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseNavActivity.collapseToolbar()
        // A nullable cast, so a host that is not MainActivity throws here instead of leaving the
        // field null.
        mMainActivity = activity as MainActivity?
        mBaseActivity = baseNavActivity
        mContext = context
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onResume; because detaching happens only here, a result that
        // arrives while paused can still reach this view.
        mParaTripBookingPresenter.detachView()
        mWalletPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Presenters are attached before any request is made below, so getBalance can report back
        // to this view.
        mParaTripBookingPresenter.attachView(this)
        mWalletPresenter.attachView(this)
        mPassedArgs?.run {
            if (containsKey("BUNDLE_PARA_TRIP_PLAN_KEY")) {
                // The plan travels as a Parceler-wrapped parcelable, while the journeys travel
                // only as ids and are fetched from the database below.
                mParaTripPlan.set(Parcels.unwrap(getParcelable("BUNDLE_PARA_TRIP_PLAN_KEY")))
            }
            if (containsKey("BUNDLE_PARA_OUTBOUND_JOUNREY_ID_KEY")) {
                mParaOutboundJourney = mDataManager.databaseHelper.findObject(
                    Journey::class.java, "id",
                    getString("BUNDLE_PARA_OUTBOUND_JOUNREY_ID_KEY")
                )
            }
            if (containsKey("BUNDLE_PARA_RETURN_JOUNREY_ID_KEY")) {
                mParaReturnJourney = mDataManager.databaseHelper.findObject(
                    Journey::class.java,
                    "id", getString("BUNDLE_PARA_RETURN_JOUNREY_ID_KEY")
                )
            }
        }

        // The business rule decides both whether the balance row shows and whether a balance is
        // requested at all.
        mShowAvailableBalance.set(mDataManager.businessRules.payEnableReservedBalances)
        if (mShowAvailableBalance.get()) {
            mWalletPresenter.getBalance()
        }

        // The adapter is rebuilt on every resume from the current plan; if the plan or context is
        // missing it keeps the earlier adapter, or stays null.
        setUpParaPassengersAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_passenger_details).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_passenger_details).adapter =
            mParaPassengersRecyclerAdapter

        // Runs after the journeys are loaded, because the map callback it triggers reads the
        // outbound journey for markers and bounds.
        setUpUi()

    }

    private fun setUpParaPassengersAdapter() {
        // Passengers come from the plan, and mobility types come from the booking presenter's
        // list.
        mParaTripPlan.get()?.also { paraTripPlan ->
            context?.also { context ->
                mParaPassengersRecyclerAdapter = ParaPassengersRecyclerAdapter(
                    paraTripPlan.getParaPassengersList(),
                    mParaTripBookingPresenter.allMobilityTypes,
                    context
                )
            }
        }
    }


    private fun setUpUi() {
        setUpToolbar()
        mBaseActivity!!.closeSoftKeyboard()
        // A button left in progress, success or failure from an earlier attempt is put back to
        // normal, so a returning user can press confirm again.
        if (requireView().findViewById<MightyMorphinButton>(R.id.btn_confirm)!!.state != "IDLE")
            requireView().findViewById<MightyMorphinButton>(R.id.btn_confirm)!!.revertBackToNormal()
        // The map fragment is a child declared in the layout; getMapAsync calls onMapReady later
        // with the map.
        mSupportMapFragment = childFragmentManager
            .findFragmentById(R.id.fragment_google_map) as SupportMapFragment?
        mSupportMapFragment?.getMapAsync(this)
    }

    private fun setUpToolbar() {
        baseNavActivity.mCollapseToolbarLayoutTitle.title =
            getString(R.string.title_journey_plan)
        baseNavActivity.setSecondaryButtonGone()
        mBaseActivity!!.setHomeButtonBack()
    }

    /**
     * Turns off location, toolbar, compass, rotation and buildings, then adds markers at the first
     * step's pickup and the last step's dropoff, draws an arc between them and fits the camera to
     * both points.
     */
    override fun onMapReady(gMap: GoogleMap) {
        mGoogleMap = gMap
        if (mGoogleMap != null) {
            mGoogleMap!!.isMyLocationEnabled = false
        }
        if (mGoogleMap != null) {
            mGoogleMap!!.uiSettings?.isMyLocationButtonEnabled = false
        }
        if (mGoogleMap != null) {
            mGoogleMap!!.uiSettings?.isMapToolbarEnabled = false
        }
        if (mGoogleMap != null) {
            mGoogleMap!!.uiSettings?.isCompassEnabled = false
        }
        if (mGoogleMap != null) {
            mGoogleMap!!.uiSettings?.isRotateGesturesEnabled = false
        }
        if (mGoogleMap != null) {
            mGoogleMap!!.isBuildingsEnabled = false
        }
        val map = mGoogleMap
        val context = mContext

        //show origin marker
        map?.addMarker(
            MarkerOptions()
                .position(getPickupFromItinerary())
                .title(pickupNamefromItinerary)
                .icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.ic_origin_map
                    )
                )
                .anchor(0.5f, 0.5f)
        )

        //show destination marker
        map?.addMarker(
            MarkerOptions()
                .position(getDropoffFromItinerary())
                .title(dropoffNamefromItinerary)
                .icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.ic_destination_map
                    )
                )
                .anchor(0.5f, 0.5f)
        )

        //build bounds
        val latLngBounds = LatLngBounds.Builder()
            .include(getPickupFromItinerary())
            .include(getDropoffFromItinerary())
            .build()

        // The arc uses the same endpoints as the markers, so any missing location falls back to
        // 0,0 for both the marker and the arc.
        ReservationUtils.drawArcBetweenLatLngs(
            context,
            map,
            getPickupFromItinerary(),
            getDropoffFromItinerary(),
            false
        )

        // Records whether a sized animation was tried, so the fallback below runs only when the
        // map fragment had no view to measure.
        var animationCompleted = false
        mSupportMapFragment?.view?.let { view ->
            try {
                val width = view.width
                val height = view.height

                //uses 10 percent as padding value
                val paddingPercent = 0.10
                // Padding scales with the map width: a map 1080 pixels wide gets 108 pixels of
                // padding on each side.
                val padding = (width * paddingPercent).toInt()

                map?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        latLngBounds,
                        width,
                        height,
                        padding
                    )
                )
                animationCompleted = true

            } catch (exception: java.lang.Exception) {
                RmLogger.getInstance(context)
                    .error(exception, "Error animating map camera. Most likely due to too small of a screen.")
                // Fallback without explicit dimensions and with no padding, relying on the map's
                // own laid-out size.
                map?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        latLngBounds,
                        0
                    )
                )
                animationCompleted = true
            }

        }
        // Reached with animationCompleted false only when the map fragment exists but its view is
        // null, so the measured block above was skipped.
        if (mSupportMapFragment != null && !animationCompleted) {
            map?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    latLngBounds,
                    0
                )
            )

        }

        map?.setOnCameraMoveListener {
            // Each camera move hands the current map to ServiceZoneUtil, which handles what
            // follows from the move.
            ServiceZoneUtil.setOnCameraMoveListener(mGoogleMap, context)
        }

    }

    /**
     * Chooses pickup wording before dropoff wording and returns an empty string when neither flag
     * is set; both branches require outboundTime to be non-null.
     */
    val requestTime: String
        get() {
            return if (mParaTripPlan.get()?.isOutboundPickup == true) {
                resources.getString(
                    R.string.msg_pickup_request,
                    RmDateTimeUtils.formatDate(
                        DateTime(mParaTripPlan.get()?.outboundTime!!),
                        CONST_DATE_FORMAT_TIME_ONLY
                    )
                )
            } else if (mParaTripPlan.get()?.isOutboundDropoff == true) {
                resources.getString(
                    R.string.msg_dropoff_request,
                    RmDateTimeUtils.formatDate(
                        DateTime(mParaTripPlan.get()?.outboundTime!!),
                        CONST_DATE_FORMAT_TIME_ONLY
                    )
                )
            } else {
                ""
            }

        }
    /**
     * Requires outboundTime to be non-null; the pattern comes from a string resource, not from the
     * constants above.
     */
    val requestDate: String
        get() {
            return RmDateTimeUtils.formatDate(
                DateTime(mParaTripPlan.get()?.outboundTime!!),
                resources.getString(R.string.const_date_month_day_year)
            )
        }

    /**
     * Uses the return journey's first step arrival time for a pickup and its last step departure
     * time for a dropoff, filling both the time and the long date from that one value; any missing
     * link leaves the text empty.
     */
    val returnJourneyTimeDetails: Spannable
        get() {
            var returnTimeDetails = ""
            if (mParaTripPlan.get()?.isReturnPickup == true) {
                mParaReturnJourney?.run {
                    steps?.run {
                        // first() and last() require a non-empty steps list; the null-safe call
                        // after them only guards against a null element.
                        first()?.run {
                            arriveDateTime?.run {
                                returnTimeDetails = resources.getString(
                                    R.string.msg_return_journey_pickup_time_details,
                                    RmDateTimeUtils.formatDate(
                                        this,
                                        CONST_DATE_FORMAT_TIME_ONLY
                                    ),
                                    RmDateTimeUtils.formatDate(
                                        this,
                                        CONST_DATE_FORMAT_LONG_DATE
                                    )
                                )
                            }
                        }
                    }
                }
            } else if (mParaTripPlan.get()?.isReturnDropoff == true) {
                mParaReturnJourney?.run {
                    steps?.run {
                        last()?.run {
                            departDateTime?.run {
                                returnTimeDetails = resources.getString(
                                    R.string.msg_return_journey_dropoff_time_details,
                                    RmDateTimeUtils.formatDate(
                                        this,
                                        CONST_DATE_FORMAT_TIME_ONLY
                                    ),
                                    RmDateTimeUtils.formatDate(
                                        this,
                                        CONST_DATE_FORMAT_LONG_DATE
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // An empty text gets no span, so the fixed offsets are applied only to a formatted
            // message.
            val spannable: Spannable = SpannableString(returnTimeDetails)
            if (returnTimeDetails.isNotEmpty()) {
                // Bolds characters at indices 10 through 18 (end index 19 is exclusive) at fixed
                // positions, whatever the formatted time and date turn out to be.
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    10,
                    19,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }

    //get pickup lat lng from the outbound journey
    private fun getPickupFromItinerary(): LatLng {
        // Any missing journey, step, pickup or location leaves this 0,0 default, which then places
        // the marker and bounds there.
        var latLng = LatLng(0.0, 0.0)
        mParaOutboundJourney?.run {
            steps?.run {
                first()?.run {
                    pickUp?.run {
                        rmLocation?.run {
                            // Latitude and longitude are required once a location exists; a
                            // location with a null coordinate throws here.
                            latLng = LatLng(latitude!!, longitude!!)
                        }
                    }
                }
            }
        }
        return latLng
    }

    //get dropoff lat lng from the outbound journey
    private fun getDropoffFromItinerary(): LatLng {
        // Mirrors the pickup lookup but reads the last step's dropoff, so a one-step journey takes
        // both points from the same step.
        var latLng = LatLng(0.0, 0.0)
        mParaOutboundJourney?.run {
            steps?.run {
                last()?.run {
                    dropOff?.run {
                        rmLocation?.run {
                            latLng = LatLng(latitude!!, longitude!!)
                        }
                    }
                }
            }
        }
        return latLng
    }

    val pickupNamefromItinerary: String
        get() {
            // The return inside the nested run blocks leaves the getter with the name; any null on
            // the way falls through to the empty string.
            mParaOutboundJourney?.run {
                steps?.run {
                    first()?.run {
                        pickUp?.run {
                            name?.run {
                                return this
                            }
                        }
                    }
                }
            }
            return ""
        }

    val dropoffNamefromItinerary: String
        get() {
            mParaOutboundJourney?.run {
                steps?.run {
                    last()?.run {
                        dropOff?.run {
                            name?.run {
                                return this
                            }
                        }
                    }
                }
            }
            return ""
        }

    fun bookJourney() {
        // The balance gate applies only when the amount is below the minimum and enforcement is
        // on; with enforcement off, a low balance still books.
        if (mAvailableBalanceAmount < mDataManager.businessRules.minEnforceRmpayBalance) {
            if (mDataManager.businessRules.enforceRMpayBalance) {
                //insufficient funds
                mRmDialogController.build(activity!!, "RMDIALOG_ERROR")
                    .setHeaderImage(resources.getDrawable(R.drawable.ic_error_outline_24dp))
                    .setHeaderText(getString(R.string.dialog_title_insufficient_funds))
                    .setBodyText(
                        getString(
                            R.string.dialog_error_insufficient_funds,
                            RmCurrencyUtil.format(
                                mDataManager.businessRules.minEnforceRmpayBalance,
                                getString(R.string.const_currency_usd_value)
                            )
                        )
                    )
                    .setBtnOneText(getString(R.string.action_add_funds))
                    .setFooterButtonOneOnClickListener(View.OnClickListener {
                        // Adding funds navigates away and closes the dialog; the booking is not
                        // retried afterwards.
                        baseNavActivity.loadFragment("ADD_FUNDS")
                        mRmDialogController.dismissDialog()
                    }).showDialog()
                return
            }
        }

        // Progress is shown before the presenter call, and the button is later moved to success or
        // failure by the callbacks below.
        requireView().findViewById<MightyMorphinButton>(R.id.btn_confirm).showProgress()

        mParaReturnJourney?.apply {
            mParaOutboundJourney?.let {
                // The order is outbound first, then return; the return exits here so the
                // single-journey call below is skipped.
                mParaTripBookingPresenter.bookParaTrip(arrayOf(it, this))
                return
            }
        }

        // Reached when there is no return journey, or when a return journey exists but the
        // outbound one is null, in which case nothing is sent.
        mParaOutboundJourney?.let {
            mParaTripBookingPresenter.bookParaTrip(arrayOf(it))
        }
    }

    /**
     * Marks the button failed and shows a dialog that cannot be cancelled; its only button
     * dismisses it and leaves the screen.
     */
    override fun bookJourneyFailure() {
        requireView().findViewById<MightyMorphinButton>(R.id.btn_confirm).showFailure()
        mRmDialogController.build(activity!!, "RMDIALOG_ERROR")
            .setHeaderImage(resources.getDrawable(R.drawable.ic_error_outline_48))
            .setHeaderText(getString(R.string.dialog_title_something_went_wrong))
            .setCancelable(false)
            .setBodyText(
                getString(
                    R.string.dialog_message_cannot_accept_booking,
                    "+1 (555) 555-5555"
                )
            )
            .setBtnOneText(getString(R.string.action_okay))
            .setFooterButtonOneOnClickListener(View.OnClickListener {
                mRmDialogController.dismissDialog()
                onBackPressed()
            }).showDialog()
        // Set after showDialog so the shown body text handles taps on any links in the message.
        mRmDialogController.dialog?.mBodyText?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Marks the button successful and shows a dialog that cannot be cancelled; its only button
     * dismisses it and goes back from this screen.
     */
    override fun bookJourneySuccess() {
        requireView().findViewById<MightyMorphinButton>(R.id.btn_confirm).showSuccess()

        mRmDialogController.build(activity!!, "RMDIALOG_SUCCESS")
            .setHeaderImage(resources.getDrawable(R.drawable.ic_success_outline_48))
            .setHeaderText(getString(R.string.dialog_title_requested))
            .setCancelable(false)
            .setBodyText(getString(R.string.dialog_message_journey_is_requested))
            .setBtnOneText(getString(R.string.action_okay))
            .setFooterButtonOneOnClickListener(View.OnClickListener {
                mRmDialogController.dismissDialog()
                onBackPressed()
            }).showDialog()
    }
}
