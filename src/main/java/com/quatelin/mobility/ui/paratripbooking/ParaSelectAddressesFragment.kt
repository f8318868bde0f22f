/*
 * Collects a paratransit trip request into a ParaTripPlan held in an ObservableField, enables the
 * submit button once it is complete, and then asks the presenter for itineraries before opening
 * the review screen. Each onResume reattaches the presenter, restores any plan saved in the shared
 * arguments bundle, shows a progress dialog and requests all booking data. The loaded plan is used
 * only when none was restored. Before opening the location, passenger or date screens, the current
 * plan is wrapped into that same bundle, so each screen passes it on. Presenter failures surface
 * as dialogs.
 */
package com.quatelin.mobility.ui.paratripbooking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField

import com.quatelin.dialogs.dialog.RmDialogController
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.parabooking.Journey
import com.quatelin.mobility.data.model.parabooking.ParaTripPlan
import com.quatelin.mobility.databinding.FragmentParaSelectAddressesBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.base.BaseNavActivity
import com.quatelin.mobility.ui.main.MainActivity
import com.quatelin.mobility.util.FeaturesAndRulesUtils
import com.quatelin.utils.security.RmJwtHandler
import com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton

import javax.inject.Inject

import org.parceler.Parcels

class ParaSelectAddressesFragment : BaseFragment(), ParaTripBookingView {

    private lateinit var mDataBinding: FragmentParaSelectAddressesBinding
    private var mContext: Context? = null
    private var mBaseActivity: BaseNavActivity? = null
    private var mMainActivity: MainActivity? = null


    /**
     * Booking-window limits read in getRulesAndFeatures; a maximum of 0 hides the date section in
     * setUpUi.
     */
    private var mMinBookPeriod: Int = 0
    private var mMaxBookPeriod: Int = 0


    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mParaTripBookingPresenter: ParaTripBookingPresenter


    /**
     * Marks the submit button as failed before showing the dialog; the dialog's button later puts
     * it back to normal.
     */
    override fun loadItineraryFailure() {
        view!!.findViewById<MightyMorphinButton>(R.id.button_view_para_trip).showFailure()
        showTripBookingFailedDialog()
    }

    fun showTripBookingFailedDialog(): RmDialogController {
        return mRmDialogController.build(this, "RMDIALOG_SUCCESS")
            .setHeaderText(getString(R.string.title_sorry_sad))
            .setBodyText(getString(R.string.error_booking_trip))
            .setBtnOneText(getString(R.string.dialog_try_again))
            .setFooterButtonOneOnClickListener(View.OnClickListener {
                // Reverting the button lets the rider press it again, since it otherwise stays in
                // its failure state.
                view!!.findViewById<MightyMorphinButton>(R.id.button_view_para_trip).revertBackToNormal()
                mRmDialogController.dismissDialog()
            }).showDialog()
    }

    /**
     * Dismissing this dialog also leaves the screen through onBackPressed.
     */
    private fun showDataLoadingError() {
        mRmDialogController.build(activity!!, "RMDIALOG_ERROR")
            .setHeaderText(getString(R.string.error_dialog_header))
            .setBodyText("There was a problem loading data")
            .setBtnOneText(getString(R.string.action_okay))
            .setFooterButtonOneOnClickListener(View.OnClickListener {
                mRmDialogController.dismissDialog()
                onBackPressed()
            }).showDialog()
    }


    /**
     * The first journey is treated as outbound, and a second one as return only when exactly two
     * arrive. For example, two journeys are both saved and both ids are put in the bundle, then
     * the review screen opens. A call with no journeys changes nothing.
     */
    override fun loadItinerarySuccess(vararg journeys: Journey) {
        if (journeys.isNotEmpty()) {
            if (journeys.size == 2) {
                mDataManager.databaseHelper.saveOrUpdate(journeys[1])
                mPassedArgs?.putString(BUNDLE_PARA_RETURN_JOUNREY_ID_KEY, journeys[1].id)
            }
            with(journeys[0]) {
                mDataManager.databaseHelper.saveOrUpdate(this)
                mPassedArgs?.putString(BUNDLE_PARA_OUTBOUND_JOUNREY_ID_KEY, this.id)
                view!!.findViewById<MightyMorphinButton>(R.id.button_view_para_trip).showSuccess()
                // Without an arguments bundle, the success state is shown but no navigation
                // happens.
                mPassedArgs?.let { loadParaReviewTripFragment(it) }
            }
        }
    }

    /**
     * One Bundle taken from baseArguments, written to by several methods and handed to each
     * following fragment, so its keys build up over the session.
     */
    private var mPassedArgs: Bundle? = null

    private var attendantCountSelectedByRider: Boolean = false
    /**
     * onResume runs on every return to this screen, so this flag keeps the button callback from
     * being added more than once.
     */
    var onPropertyChangedCallbackAttached: Boolean = false
    /**
     * Every notifyChange or set on this field re-runs setButtonState through the callback added in
     * onResume.
     */
    var mParaTripPlan: ObservableField<ParaTripPlan> = ObservableField()

    companion object {
        const val BUNDLE_PARA_OUTBOUND_JOUNREY_ID_KEY = "BUNDLE_PARA_OUTBOUND_JOUNREY_ID_KEY"
        const val BUNDLE_PARA_RETURN_JOUNREY_ID_KEY = "BUNDLE_PARA_RETURN_JOUNREY_ID_KEY"
        const val BUNDLE_PARA_TRIP_PLAN_KEY = "BUNDLE_PARA_TRIP_PLAN_KEY"
        const val BUNDLE_IS_LOCATION_ORIGIN_KEY = "BUNDLE_IS_LOCATION_ORIGIN_KEY"
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        mPassedArgs = baseArguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activityComponent().inject(this)
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_para_select_addresses,
            container,
            false
        )
        // Exposes this fragment to the layout's binding expressions.
        mDataBinding.fragment = this
        return mDataBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseNavActivity.collapseToolbar()
        mMainActivity = activity as MainActivity?
        mBaseActivity = baseNavActivity
        mContext = context
        getRulesAndFeatures()
    }

    override fun onDestroy() {
        super.onDestroy()
        mParaTripBookingPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        mParaTripBookingPresenter.attachView(this)

        // A plan saved in the bundle, including one written here before opening a sub-screen,
        // replaces the current value on each resume.
        if (mPassedArgs!!.containsKey(BUNDLE_PARA_TRIP_PLAN_KEY))
            mParaTripPlan.set(Parcels.unwrap(mPassedArgs!!.getParcelable(BUNDLE_PARA_TRIP_PLAN_KEY)))

        if (!onPropertyChangedCallbackAttached) {
            mParaTripPlan.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    setButtonState()
                }
            })
            onPropertyChangedCallbackAttached = true
        }
        // The progress dialog stays up until loadAllParaDataSuccess dismisses it.
        mRmDialogController.build(this, "RMDIALOG_PROGRESS")
            .showDialog()
        mParaTripBookingPresenter.loadAllParaData()
        setUpUi()
    }

    override fun loadAllParaDataSuccess(paraTripPlan: ParaTripPlan) {
        // A plan restored from the bundle takes priority, so the rider's earlier choices are not
        // overwritten by freshly loaded data.
        if (mParaTripPlan.get() == null) {
            mParaTripPlan.set(paraTripPlan)
            mParaTripPlan.notifyChange()
        }
        mRmDialogController.dismissDialog()
    }

    override fun loadParaAddressesFailure() {
        showDataLoadingError()
    }

    override fun loadMobilityTypesFailure() {
        showDataLoadingError()
    }

    /**
     * Needs mContext, so it runs in onViewCreated after mContext is assigned.
     */
    private fun getRulesAndFeatures() {
        mMaxBookPeriod = FeaturesAndRulesUtils.getMaxBookingPeriod(mContext!!, mDataManager)
        mMinBookPeriod = FeaturesAndRulesUtils.getMinBookingPeriod(mContext!!, mDataManager, null)
    }

    /**
     * Runs on every resume, so the toolbar, date-section visibility and click listener are set
     * again each time.
     */
    private fun setUpUi() {
        setUpToolbar()
        mBaseActivity!!.closeSoftKeyboard()

        if (mMaxBookPeriod == 0)
            view!!.findViewById<ConstraintLayout>(R.id.constraint_layout_select_date).visibility = View.GONE


        view!!.findViewById<MightyMorphinButton>(R.id.button_view_para_trip)
            .setOnClickListener { createJourneyButton() }

        setButtonState()
    }

    private fun setUpToolbar() {
        baseNavActivity.mCollapseToolbarLayoutTitle.title = getString(R.string.action_trip_planner)
        baseNavActivity.setSecondaryButtonGone()
        mBaseActivity!!.setHomeButtonBack()
    }

    /**
     * Snapshots the current plan with Parceler and records which end of the trip the next screen
     * edits: true for the origin, false for the destination.
     */
    private fun loadLocationInputFragment(isLocationOrigin: Boolean) {
        mPassedArgs!!.putParcelable(
            BUNDLE_PARA_TRIP_PLAN_KEY,
            Parcels.wrap(ParaTripPlan::class.java, mParaTripPlan.get())
        )
        mPassedArgs!!.putBoolean(BUNDLE_IS_LOCATION_ORIGIN_KEY, isLocationOrigin)
        mBaseActivity!!.loadFragment("PARA_LOCATION_INPUT", true, mPassedArgs!!)
    }

    fun selectOriginAddressButton() {
        loadLocationInputFragment(true)
    }

    fun selectDestAddressButton() {
        loadLocationInputFragment(false)
    }

    /**
     * Notifying after the change makes the button check again, because a return trip also needs
     * returnTime.
     */
    fun selectSingleTripButton() {
        mParaTripPlan.get()!!.isTripReturn = false
        mParaTripPlan.notifyChange()
    }

    fun selectReturnTripButton() {
        mParaTripPlan.get()!!.isTripReturn = true
        mParaTripPlan.notifyChange()
    }

    fun selectDateButton() {
        startDatePicker(getString(R.string.title_when), true)
    }

    fun selectReturnDateButton() {
        startDatePicker(getString(R.string.title_return), false)
    }

    /**
     * Shows progress, then fills in the rider id from the stored JWT and the service id before
     * handing the plan to the presenter. The result comes back through loadItinerarySuccess or
     * loadItineraryFailure.
     */
    fun createJourneyButton() {
        view!!.findViewById<MightyMorphinButton>(R.id.button_view_para_trip).showProgress()

        // If the token cannot be read or parsed, the booking is not made and the failure is
        // shown.
        var id: Int
        try {
            id = (RmJwtHandler
                .getRmid(RmJwtHandler.getToken(mDataManager.preferencesHelper.sharedPrefs)))
        } catch (e: java.lang.Exception) {
            loadItineraryFailure()
            return
        }
        mParaTripPlan.get()!!.custId = id
        // Falls back to 0 when no "serviceId" preference is stored.
        mParaTripPlan.get()!!.serviceId = mDataManager.preferencesHelper.getSharedPreferenceInt("serviceId", 0)
        mParaTripBookingPresenter.loadTripItineraries(mParaTripPlan.get()!!)
    }

    fun onSelectPassengersClick() {
        baseNavActivity.closeSoftKeyboard()
        mPassedArgs!!.putParcelable(
            BUNDLE_PARA_TRIP_PLAN_KEY,
            Parcels.wrap(ParaTripPlan::class.java, mParaTripPlan.get())
        )
        baseNavActivity.loadFragment("PARA_ADD_PASSENGER", true, mPassedArgs)

    }

    fun switchOriginAndDest() {
        mParaTripPlan.get()!!.swapAddresses()
        mParaTripPlan.notifyChange()
    }

    private fun loadParaReviewTripFragment(args: Bundle) {
        // The back-stack flag is true only when the const_home_fragment string equals "MY_PASSES".
        mBaseActivity?.loadFragment(
            "PARA_REVIEW_TRIP",
            getString(R.string.const_home_fragment) == "MY_PASSES",
            args
        )
    }

    private fun startDatePicker(title: String, isOutbound: Boolean) {
        mPassedArgs!!.putParcelable(
            BUNDLE_PARA_TRIP_PLAN_KEY,
            Parcels.wrap(ParaTripPlan::class.java, mParaTripPlan.get())
        )
        // The location-origin key is reused here to tell the picker whether it sets the outbound
        // or the return time.
        mPassedArgs!!.putBoolean(BUNDLE_IS_LOCATION_ORIGIN_KEY, isOutbound)
        mPassedArgs!!.putString("BUNDLE_DATE_PICKER_TITLE_KEY", title)
        baseNavActivity.loadFragment("PARA_DATE_TIME_PICKER", true, mPassedArgs)
    }

    /**
     * The button is enabled only when both addresses and the needed times are set. For example, a
     * return trip with outboundTime set but returnTime null is disabled, while the same plan as a
     * single trip is enabled. A null plan leaves the button unchanged.
     */
    private fun setButtonState() {
        var paraTripPlan = mParaTripPlan.get()
        if (paraTripPlan != null) {
            val dateExists: Boolean
            if (paraTripPlan.isTripReturn)
                dateExists = paraTripPlan.outboundTime != null && paraTripPlan.returnTime != null
            else
                dateExists = (paraTripPlan.outboundTime != null)

            val addressExists = paraTripPlan.origin != null && paraTripPlan.dest != null

            if (dateExists && addressExists) {
                view!!.findViewById<MightyMorphinButton>(R.id.button_view_para_trip)
                    .enable(context)
            } else {
                view!!.findViewById<MightyMorphinButton>(R.id.button_view_para_trip)
                    .disable(context)
            }
        }
    }
}
