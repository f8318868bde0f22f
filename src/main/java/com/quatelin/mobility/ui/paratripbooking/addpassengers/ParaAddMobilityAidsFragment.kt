/*
 * Lets the user pick one mobility aid for the main passenger, an attendant or a guest, and writes
 * the chosen id into a trip plan carried in the fragment arguments. onCreate keeps the argument
 * bundle, then onResume unwraps the passenger type and plan from it, asks the presenter for all
 * mobility types and builds the list, preselecting the id already stored for that passenger type.
 * Pressing Done in the toolbar copies the adapter's selected id into the matching plan field and
 * goes back. Every back press wraps the plan into the same bundle again, and onStop hides the
 * toolbar button that setUpToolbar shows.
 */
package com.quatelin.mobility.ui.paratripbooking.addpassengers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.parabooking.MobilityType
import com.quatelin.mobility.data.model.parabooking.ParaTripPlan
import com.quatelin.mobility.databinding.FragmentParaMobilityTypeSelectionBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.paratripbooking.ParaTripBookingPresenter
import javax.inject.Inject
import org.parceler.Parcels

/**
 * [ParaAddMobilityAidsFragment]: A Fragment responsible for handling Para Mobility Type Selection
 */
class ParaAddMobilityAidsFragment : BaseFragment() {

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mParaTripBookingPresenter: ParaTripBookingPresenter

    private lateinit var mDataBinding: FragmentParaMobilityTypeSelectionBinding

    /**
     * Kept across resumes so that a rebuilt adapter can start from the id chosen before.
     */
    private var mAdapter: ParaAddMobilityAidsRecyclerAdapter? = null
    private var mPassedArgs: Bundle? = null
    private var mMobilityTypes: List<MobilityType> = ArrayList()
    /**
     * Starts as an empty plan and is replaced from the arguments on each onResume.
     */
    var mParaTripPlan = ParaTripPlan()
    private lateinit var mPassengerType: String

    companion object {
        const val BUNDLE_PASSENGER_TYPE_KEY = "BUNDLE_PASSENGER_TYPE_KEY"
        const val PASSENGER_TYPE_MAIN = "PASSENGER_TYPE_MAIN"
        const val PASSENGER_TYPE_ATTENDANT = "PASSENGER_TYPE_ATTENDANT"
        const val PASSENGER_TYPE_GUEST = "PASSENGER_TYPE_GUEST"
    }

    /**
     * Keeps the passed arguments and collapses the toolbar.
     */
    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        mPassedArgs = getBaseArguments()
        getBaseNavActivity().collapseToolbar()
    }

    /**
     * Injects dependencies and inflates the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activityComponent().inject(this)

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_para_mobility_type_selection, container, false)

        return mDataBinding.root
    }

    /**
     * Reads passenger type and trip plan from the arguments, loads mobility types and sets up toolbar and list.
     */
    override fun onResume() {
        super.onResume()

        // Arguments must be present; a missing passenger type falls back to the main passenger.
        mPassengerType = mPassedArgs!!.getString(BUNDLE_PASSENGER_TYPE_KEY, PASSENGER_TYPE_MAIN)
        mParaTripPlan = Parcels.unwrap(mPassedArgs!!.getParcelable("BUNDLE_TEMP_PARA_TRIP_PLAN_KEY"))
        // Loaded again on every resume, so the list shows whatever types the presenter holds at
        // that moment.
        mMobilityTypes = mParaTripBookingPresenter.getAllMobilityTypes()

        setUpToolbar()
        setUpRecycler()
    }

    override fun onStop() {
        super.onStop()

        getBaseNavActivity().setSecondaryButtonTextGone()
    }

    private fun setUpToolbar(){
        // Confirm button toolbar layout
        getBaseNavActivity()!!.setSupportActionBar(getBaseNavActivity()!!.mToolbar)

        baseNavActivity!!.mCollapseToolbarLayoutTitle.title = getString(R.string.action_mobility_aid)
        baseNavActivity!!.mCollapseToolbarLayoutTitle.contentDescription = getString(R.string.action_mobility_aid)

        getBaseNavActivity()!!.setHomeButtonBack()

       // The Done button is the only path that copies the selection into the plan; leaving with
       // plain back keeps the old ids.
       getBaseNavActivity()!!.setSecondaryButtonText(getString(R.string.action_done),
               getString(R.string.desc_mobility_aids_added), View.OnClickListener {
           onDonePressed()})
    }

    private fun setUpRecycler(){
        val recycler: RecyclerView = view!!.findViewById(R.id.recycler_add_mobility_aids)

        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Keeps the choice made so far; the first time, starts with the id already stored for this
        // passenger type, so the current choice appears preselected.
        mAdapter = ParaAddMobilityAidsRecyclerAdapter(mMobilityTypes, mAdapter?.getSelectedId() ?: getCurrentMobilityTypeSelected())
        // A new adapter is set on each resume; for example, choosing id 3 and leaving the screen
        // gives 3 again on return, not the stored id.
        recycler.adapter = mAdapter
    }

    private fun onDonePressed(){
        // A passenger type other than the three constants changes no field, but the screen still
        // goes back.
        when (mPassengerType) {
            PASSENGER_TYPE_MAIN -> {
                mParaTripPlan.custMobilityId = mAdapter!!.getSelectedId()
            }
            PASSENGER_TYPE_ATTENDANT -> {
                mParaTripPlan.attendantMobilityId = mAdapter!!.getSelectedId()
            }
            PASSENGER_TYPE_GUEST -> {
                mParaTripPlan.guestMobilityId = mAdapter!!.getSelectedId()
            }
        }

        onBackPressed()
    }

    override fun onBackPressed() {
        // Runs for both Done and plain back, so the bundle always holds the latest plan under the
        // same key that onResume reads from.
        mPassedArgs!!.putParcelable("BUNDLE_TEMP_PARA_TRIP_PLAN_KEY", Parcels.wrap(mParaTripPlan))
        super.onBackPressed()
    }

    private fun getCurrentMobilityTypeSelected(): Int {
        // Unlike onDonePressed, the else branch also covers unknown types and reads the main
        // passenger's id.
        return when (mPassengerType) {
            PASSENGER_TYPE_GUEST -> {
                mParaTripPlan.guestMobilityId
            }
            PASSENGER_TYPE_ATTENDANT -> {
                mParaTripPlan.attendantMobilityId
            }
            else -> {
                mParaTripPlan.custMobilityId
            }
        }
    }
}
