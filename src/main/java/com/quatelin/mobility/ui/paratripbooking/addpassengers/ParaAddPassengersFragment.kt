/*
 * Edits the attendant and guest counts and the mobility aids of a ParaTripPlan, within limits
 * taken from the data manager's business rules. onResume reads the plan from the arguments bundle,
 * preferring a temporary copy over the plan from the booking screen. It also loads the limits and
 * rebuilds both recycler adapters. The add, remove and clear handlers change the plan, call
 * notifyChange and refresh the adapters and limit flags. The mobility aid handlers save the plan
 * under the temporary key before loading another fragment, so the next onResume restores the
 * edits; the confirm button writes the plan back under the main key.
 */
package com.quatelin.mobility.ui.paratripbooking.addpassengers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.Profile
import com.quatelin.mobility.data.model.parabooking.ParaTripPlan
import com.quatelin.mobility.databinding.FragmentParaAddPassengersBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.base.BaseNavActivity
import com.quatelin.mobility.ui.paratripbooking.ParaTripBookingPresenter
import com.quatelin.mobility.ui.paratripbooking.ParaTripBookingView
import com.quatelin.mobility.util.ProfileUtil
import javax.inject.Inject
import org.parceler.Parcels

/*
    Passenger types:

        Main Passenger: the user booking the trip.
        Attendant: a person who accompanies the main passenger.
        Guest: another person travelling with the main passenger, only if guests are allowed.
*/
class ParaAddPassengersFragment : BaseFragment(), ParaTripBookingView {

    /**
     * Injected in onCreateView, which must run before onResume reads businessRules and calls the
     * presenter.
     */
    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var mParaTripBookingPresenter: ParaTripBookingPresenter

    /**
     * Set from getBaseArguments in onCreate and changed in place by this fragment; the same bundle
     * is handed to loadFragment and receives the confirmed plan.
     */
    private var mPassedArgs: Bundle? = null
    private lateinit var mDataBinding: FragmentParaAddPassengersBinding
    /**
     * Both adapters stay null until setUpRecyclerViews runs in onResume, so any handler that
     * reaches notifyDataSetChanged before then throws on the non-null assertion.
     */
    private var mAttendantsAdapter: ParaAddPassengersRecyclerAdapter? = null
    private var mPassengersAdapter: ParaAddPassengersRecyclerAdapter? = null
    private lateinit var mBaseActivity: BaseNavActivity
    /**
     * The trip plan being edited. It is passed to and from other fragments through parcels in the
     * arguments bundle.
     */
    var mParaTripPlan = ObservableField<ParaTripPlan>(ParaTripPlan())

    /* Public Getters/Setters */
    var mMainPassengerName = ObservableField<String>()
    var mMainPassengerMobilityType = ObservableField<String>()
    var mGuestsAllowed = ObservableBoolean(true)

    /**
     * Both limits are reloaded from business rules on every resume.
     */
    private var mAttendantsLimit = ObservableInt(0)
    private var mGuestsLimit = ObservableInt(0)
    /**
     * Bound to the layout and recomputed after each add or remove and at the end of onResume.
     */
    var mAttendantsLimitNotReached = ObservableBoolean(true)
    var mGuestsLimitNotReached = ObservableBoolean(true)
    /* Total passenger limit: attendants, guests (when allowed) and the main passenger */
    var mPassengerLimit = ObservableInt(0)
    // If this is false, the mobility aid of the attendants / guests can't be reset
    var mModifyAttendantMobilityType = true
    /**
     * Nothing in this file sets these to false, so the clear handlers below always run unless
     * another class changes them.
     */
    var mModifyGuestMobilityType = true
    /**
     * Filled from business rules on every resume.
     */
    var mDefaultAttendantMobilityType: String = ""
    var mDefaultGuestMobilityType: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activityComponent().inject(this)
        // The layout receives this fragment as its variable, so its click bindings call the public
        // handlers below.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_para_add_passengers, container, false)
        mDataBinding.fragment = this
        return mDataBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPassedArgs = getBaseArguments()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Attaching happens on every onResume, but detaching happens only once, here.
        mParaTripBookingPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()

        mParaTripBookingPresenter.attachView(this)

        // 1. Initialize the trip plan from the arguments. A temporary plan saved before opening
        // another fragment takes precedence over the plan passed in by the booking screen.
        val plan: ParaTripPlan = if (mPassedArgs!!.containsKey(BUNDLE_TEMP_PARA_TRIP_PLAN_KEY)) {
            Parcels.unwrap<ParaTripPlan>(mPassedArgs!!.getParcelable(BUNDLE_TEMP_PARA_TRIP_PLAN_KEY))
        } else {
            Parcels.unwrap<ParaTripPlan>(mPassedArgs!!.getParcelable("BUNDLE_PARA_TRIP_PLAN_KEY"))
        }
        // The fragment works on a copy, so the unwrapped plan is not changed in place; edits reach
        // the bundle only through the confirm button or a mobility aid navigation.
        mParaTripPlan.set(plan.copy())

        // Removing the key means a later resume without a new mobility aid visit reloads the main
        // plan, which drops unconfirmed edits.
        mPassedArgs!!.remove(BUNDLE_TEMP_PARA_TRIP_PLAN_KEY)

        mDefaultAttendantMobilityType = mDataManager.businessRules.defaultAttendantMobilityType
        mDefaultGuestMobilityType = mDataManager.businessRules.defaultGuestMobilityType
        mGuestsAllowed.set(mDataManager.businessRules.guestsAllowed)
        mAttendantsLimit.set(mDataManager.businessRules.maxAttendants)
        mGuestsLimit.set(mDataManager.businessRules.maxGuests)
        // With 2 attendants and 3 guests allowed, the limit is 2 + 3 + 1 = 6; when guests are not
        // allowed, it is 2 + 0 + 1 = 3.
        mPassengerLimit.set(mAttendantsLimit.get() + (if (mGuestsAllowed.get()) mGuestsLimit.get() else 0) + 1)
        val profile: Profile? = ProfileUtil.getProfile(mDataManager.databaseHelper)

        profile?.run {
            mMainPassengerName.set(fullName)
        }

        // custMobilityId may be -1 after the main aid is cleared; the lookup is nullable, so the
        // bound type can become null.
        val mobilityType = mParaTripBookingPresenter.getMobilityType(mParaTripPlan.get()!!.custMobilityId)
        mMainPassengerMobilityType.set(mobilityType?.type)

        // 2. Set up recycler views and toolbar
        mBaseActivity = (activity as BaseNavActivity?)!!
        setUpRecyclerViews()
        setUpToolbar()
        // 3. Update whether more attendants and guests can be added
        mAttendantsLimitNotReached.set(isAttendantLimitNotReached())
        mGuestsLimitNotReached.set(isGuestLimitNotReached())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
    }

    /* REGION => Data Binding */

    fun onClickAddAttendant() {
        addAttendant()
    }

    fun onClickAddPassenger() {
        addPassenger()
    }

    fun onClickMainMobilityAid() {
        // -1 is the value used here for no aid chosen; notifyChange is needed because changing a
        // field inside the plan does not notify the binding by itself.
        mParaTripPlan.get()!!.custMobilityId = -1
        mParaTripPlan.notifyChange()
    }

    fun onClickAddPassengersButton() {
        // Replaces the plan under the main key with the edited copy before going back, so whatever
        // reads the bundle next sees the new counts.
        mPassedArgs!!.putParcelable("BUNDLE_PARA_TRIP_PLAN_KEY", Parcels.wrap(mParaTripPlan.get()))
        onBackPressed()
    }

    /**
     * Clears the attendants' mobility aid so that a new one can be chosen
     */
    fun onClickAttendantMobilityAid() {
        // Nothing changes when the flag is false, so the aid stays set.
        if (mModifyAttendantMobilityType) {
            mParaTripPlan.get()!!.attendantMobilityId = -1
            mParaTripPlan.notifyChange()
            mAttendantsAdapter!!.notifyDataSetChanged()
        }
    }

    fun onClickPassengerMobilityAid() {
        if (mModifyGuestMobilityType) {
            mParaTripPlan.get()!!.guestMobilityId = -1
            mParaTripPlan.notifyChange()
            mPassengersAdapter!!.notifyDataSetChanged()
        }
    }

    fun addMainPassengerMobilityAids() {
        // Saves the current edits so the onResume that runs on return restores them; the type
        // string tells the loaded fragment which passenger the aid is for.
        mPassedArgs!!.putParcelable(BUNDLE_TEMP_PARA_TRIP_PLAN_KEY, Parcels.wrap(mParaTripPlan.get()))
        mPassedArgs!!.putString("BUNDLE_PASSENGER_TYPE_KEY", "PASSENGER_TYPE_MAIN")
        baseNavActivity.loadFragment("PARA_ADD_MOBILITY_AID", true, mPassedArgs)
    }

    fun addAttendantMobilityAids() {
        mPassedArgs!!.putParcelable(BUNDLE_TEMP_PARA_TRIP_PLAN_KEY, Parcels.wrap(mParaTripPlan.get()))
        mPassedArgs!!.putString("BUNDLE_PASSENGER_TYPE_KEY", "PASSENGER_TYPE_ATTENDANT")
        baseNavActivity.loadFragment("PARA_ADD_MOBILITY_AID", true, mPassedArgs)
    }

    fun addGuestMobilityType() {
        mPassedArgs!!.putParcelable(BUNDLE_TEMP_PARA_TRIP_PLAN_KEY, Parcels.wrap(mParaTripPlan.get()))
        mPassedArgs!!.putString("BUNDLE_PASSENGER_TYPE_KEY", "PASSENGER_TYPE_GUEST")
        baseNavActivity.loadFragment("PARA_ADD_MOBILITY_AID", true, mPassedArgs)
    }

    private fun addAttendant() {
        // Nothing changes when the count has reached the limit.
        if (isAttendantLimitNotReached()) {
            mParaTripPlan.get()!!.attendantCount += 1
            mParaTripPlan.notifyChange()
            mAttendantsAdapter!!.notifyDataSetChanged()
            mAttendantsLimitNotReached.set(isAttendantLimitNotReached())
        }
    }

    private fun isAttendantLimitNotReached(): Boolean {
        // Uses a strict comparison: a count of 1 with a limit of 2 gives true, a count of 2 gives
        // false, and a limit of 0 means no attendant can be added.
        return mParaTripPlan.get()!!.attendantCount < mAttendantsLimit.get()
    }

    private fun isGuestLimitNotReached(): Boolean {
        return mParaTripPlan.get()!!.guestCount < mGuestsLimit.get()
    }

    fun removeAttendant() {
        // Keeps the count from going below zero; a call at zero does nothing.
        if (mParaTripPlan.get()!!.attendantCount > 0) {
            mParaTripPlan.get()!!.attendantCount -= 1
            mParaTripPlan.notifyChange()
            mAttendantsAdapter!!.notifyDataSetChanged()
            mAttendantsLimitNotReached.set(isAttendantLimitNotReached())
        }
    }

    fun addPassenger() {
        // Only the guest limit is checked here; mGuestsAllowed is not.
        if (isGuestLimitNotReached()) {
            mParaTripPlan.get()!!.guestCount += 1
            mParaTripPlan.notifyChange()
            mPassengersAdapter!!.notifyDataSetChanged()
            mGuestsLimitNotReached.set(isGuestLimitNotReached())
        }
    }

    fun removePassenger() {
        if (mParaTripPlan.get()!!.guestCount > 0) {
            mParaTripPlan.get()!!.guestCount -= 1
            mParaTripPlan.notifyChange()
            mPassengersAdapter!!.notifyDataSetChanged()
            mGuestsLimitNotReached.set(isGuestLimitNotReached())
        }
    }
    /* Internal Functions */
    private fun setUpRecyclerViews() {
        // 1. Set recycler view for Attendants
        var rv = view!!.findViewById<RecyclerView>(R.id.recycler_add_attendants)!!
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter is built with true here and false for the guest list below, and both
        // adapters receive this fragment.
        mAttendantsAdapter = ParaAddPassengersRecyclerAdapter(true, this)
        rv = view!!.findViewById<RecyclerView>(R.id.recycler_add_attendants)!!
        rv.adapter = mAttendantsAdapter

        // 2. Set recycler view for Passengers
        rv = view!!.findViewById<RecyclerView>(R.id.recycler_add_passengers)!!
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mPassengersAdapter = ParaAddPassengersRecyclerAdapter(false, this)
        rv = view!!.findViewById<RecyclerView>(R.id.recycler_add_passengers)!!
        rv.adapter = mPassengersAdapter
    }

    private fun setUpToolbar() {
        // The shared activity toolbar is set up again on every resume, with this screen's title
        // and an X home button, and the secondary button hidden.
        mBaseActivity.setSupportActionBar(mBaseActivity.mToolbar)
        mBaseActivity.mCollapseToolbarLayoutTitle.title = getString(R.string.action_add_passengers)
        mBaseActivity.mCollapseToolbarLayoutTitle.contentDescription = getString(R.string.action_add_passengers)
        mBaseActivity.setHomeButtonX()
        mBaseActivity.setSecondaryButtonGone()
    }

    companion object {
        // Key of the trip plan saved while another fragment edits it
        const val BUNDLE_TEMP_PARA_TRIP_PLAN_KEY = "BUNDLE_TEMP_PARA_TRIP_PLAN_KEY"
    }
}
