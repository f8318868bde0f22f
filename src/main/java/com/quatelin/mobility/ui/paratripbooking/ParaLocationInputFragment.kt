/*
 * Lets the user pick a pickup or drop-off address for a para trip plan from a list filtered by
 * typed text. Each onResume reads the arguments bundle to decide whether the origin or the
 * destination is being edited and unwraps the trip plan. It then builds the address adapter from
 * the presenter's addresses and attaches a watcher that filters the list on every keystroke.
 * Tapping an address writes it into the plan, stores the plan back into the same bundle and goes
 * back. The presenter is attached in onResume and detached only in onDestroy, while onPause
 * removes the text listeners so the next onResume does not add a second watcher.
 */
package com.quatelin.mobility.ui.paratripbooking

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.parabooking.Address
import com.quatelin.mobility.data.model.parabooking.ParaTripPlan
import com.quatelin.mobility.databinding.FragmentParaLocationInputBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.base.BaseNavActivity
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout
import com.quatelin.utils.ViewUtils
import com.quatelin.utils.accessibility.TextSpeaker
import javax.inject.Inject
import org.parceler.Parcels

class ParaLocationInputFragment : BaseFragment(), ParaTripBookingView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs first so the presenter exists before onResume attaches it and asks it for
        // addresses.
        activityComponent().inject(this)
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_para_location_input, container, false)
        mDataBinding.fragment = this

        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's password toggle icon is reused as a clear button: it gets a close icon,
        // starts hidden and is shown later by the focus and text listeners.
        this.view!!.findViewById<CustomTextInputLayout>(R.id.custom_location).passwordToggleView!!.setImageDrawable(resources.getDrawable(R.drawable.ic_close_circle))
        this.view!!.findViewById<CustomTextInputLayout>(R.id.custom_location).passwordToggleView!!.visibility = View.GONE
        this.view!!.findViewById<CustomTextInputLayout>(R.id.custom_location).passwordToggleView!!.contentDescription = (getString(R.string.desc_text_cleared))
        this.view!!.findViewById<CustomTextInputLayout>(R.id.custom_location).passwordToggleView!!.setPadding(0, 0, 0, ViewUtils.pxToDp(5))
        this.view!!.findViewById<CustomTextInputLayout>(R.id.custom_location).passwordToggleView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(e: View) {
                // Setting the text to an empty string also fires the text watcher, so the
                // adapter's filter runs again with an empty query.
                this@ParaLocationInputFragment.view!!.findViewById<AppCompatEditText>(R.id.edit_location).setText("")

                TextSpeaker.getInstance(context).accessibilityMessage(getString(R.string.desc_text_cleared))
                baseNavActivity.closeSoftKeyboard(this@ParaLocationInputFragment.view!!)
            }
        })
        // The activity and context are cached here because onResume and setUpToolbar use
        // mBaseActivity with a non-null assertion.
        mBaseActivity = baseNavActivity
        mBaseActivity!!.collapseToolbar()
        mContext = context
    }

    override fun onDestroy() {
        super.onDestroy()
        mParaTripBookingPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        mParaTripBookingPresenter.attachView(this)

        // A missing arguments bundle is replaced by an empty one, so the reads below fall back to
        // their defaults.
        mPassedArgs = arguments ?: Bundle()

        // Defaults to true, so the fragment edits the origin unless the caller says otherwise.
        mIsLocationOrigin = mPassedArgs!!.getBoolean("BUNDLE_IS_LOCATION_ORIGIN_KEY", true)
        // The plan is read again on every resume and replaces whatever plan the field held before.
        mParaTripPlan.set((Parcels.unwrap(mPassedArgs!!.getParcelable<Parcelable>("BUNDLE_PARA_TRIP_PLAN_KEY"))))

        // setUpToolbar, called below, overwrites this title with the pickup or drop-off text. The
        // content description keeps the trip planner text.
        mBaseActivity!!.mCollapseToolbarLayoutTitle.title = resources.getString(R.string.action_trip_planner)
        mBaseActivity!!.mCollapseToolbarLayoutTitle.setContentDescription(resources.getString(R.string.action_trip_planner))

        setUpPlaceEditText()
        setUpParaAddressRecycler()

        // The adapter is assigned here because setUpParaAddressRecycler has just created it.
        // Assigning it earlier would attach null.
        view!!.findViewById<RecyclerView>(R.id.recycler_places).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recycler_places).adapter = mParaAddressSearchableAdapter

        setUpToolbar()
        view!!.findViewById<AppCompatEditText>(R.id.edit_location)
                .setHint(resources.getString(if (mIsLocationOrigin) R.string.msg_enter_leaving_from else R.string.msg_destination_address_or_name))

    }

    private fun setUpToolbar() {
        mBaseActivity!!.mCollapseToolbarLayoutTitle.title = resources.getString(
                if (mIsLocationOrigin)
                    R.string.msg_pickup
                else
                    R.string.msg_dropoff
        )

        baseNavActivity.setSecondaryButtonGone()
        mBaseActivity!!.setHomeButtonX()
    }

    override fun onPause() {
        super.onPause()
        // Removing both listeners pairs with setUpPlaceEditText, which adds them again on each
        // resume.
        view!!.findViewById<AppCompatEditText>(R.id.edit_location).onFocusChangeListener = null
        view!!.findViewById<AppCompatEditText>(R.id.edit_location).removeTextChangedListener(mLocationTextWatcher)
    }

    private fun setUpPlaceEditText() {
        // Trimmed text decides visibility, so a field holding only spaces keeps the clear button
        // hidden.
        view!!.findViewById<AppCompatEditText>(R.id.edit_location)
                .onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            view!!.findViewById<CustomTextInputLayout>(R.id.custom_location).passwordToggleView!!.visibility =
                    if (view!!.findViewById<AppCompatEditText>(R.id.edit_location).text.toString().trim() == "") View.GONE else View.VISIBLE
        }

        mLocationTextWatcher = object : TextWatcher{
            // This sees the text before the edit, so typing "a" into an empty field leaves the
            // button as it was, and the next key shows it. This watcher never hides the button.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                val sLength = s.toString().trim().length
                if (sLength != 0)
                    view!!.findViewById<CustomTextInputLayout>(R.id.custom_location).passwordToggleView!!.visibility = View.VISIBLE
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, count: Int, before: Int) {
                // The whole current text is passed on each change, not just the edited part.
                mParaAddressSearchableAdapter!!.filter.filter(s.toString())
            }
        }

        view!!.findViewById<AppCompatEditText>(R.id.edit_location).addTextChangedListener(mLocationTextWatcher)
    }

    private fun completeLocationInput() {
        // The updated plan goes into the bundle object that onResume read it from, under the same
        // key.
        mPassedArgs!!.putParcelable("BUNDLE_PARA_TRIP_PLAN_KEY", Parcels.wrap<ParaTripPlan?>(mParaTripPlan.get()))
        onBackPressed()
    }

    override fun onBackPressed()
    {
        super.onBackPressed()
        // The keyboard is closed after the base class has handled the back navigation.
        getBaseNavActivity().closeSoftKeyboard(view!!)
    }

    private fun setUpParaAddressRecycler()
    {
        val paraAddressList = mParaTripBookingPresenter.getAllAddresses()
        // the address already chosen for the other end of the trip is not offered again
        val otherEndAddress = if (mIsLocationOrigin) mParaTripPlan.get()!!.dest else mParaTripPlan.get()!!.origin
        // This removes the first list entry equal to the other end's address.
        paraAddressList.remove(otherEndAddress)

        mParaAddressSearchableAdapter = ParaAddressSearchableAdapter(paraAddressList)
        mParaAddressSearchableAdapter!!.setOnItemClickListener(object : ParaAddressSearchableAdapter.OnItemClickListener {
            // Selecting an address finishes input at once. There is no separate confirm step.
            override fun onAddressClick(address: Address) {
                if (mIsLocationOrigin) {
                    mParaTripPlan.get()!!.origin = address
                } else {
                    mParaTripPlan.get()!!.dest = address
                }

                completeLocationInput()
            }
        })
    }

    private lateinit var mDataBinding: FragmentParaLocationInputBinding
    private var mBaseActivity: BaseNavActivity? = null
    private var mContext: Context? = null
    private var mLocationTextWatcher: TextWatcher? = null

    private var mPassedArgs: Bundle? = null
    private var mIsLocationOrigin = true
    /**
     * Holds an empty plan until onResume replaces it with the one passed in the arguments.
     */
    var mParaTripPlan = ObservableField(ParaTripPlan())
    private var mParaAddressSearchableAdapter: ParaAddressSearchableAdapter? = null

    @Inject
    lateinit var mParaTripBookingPresenter: ParaTripBookingPresenter

    @Inject
    lateinit var mDataManager: DataManager

    companion object {
        /**
         * No arguments are set here, so unless the caller adds some, onResume uses an empty bundle
         * and origin mode.
         */
        fun newInstance(): ParaLocationInputFragment {
            return ParaLocationInputFragment()
        }
    }
}
