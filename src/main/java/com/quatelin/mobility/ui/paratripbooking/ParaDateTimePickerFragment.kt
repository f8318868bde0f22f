/*
 * Lets the user choose the date and time for one leg of a ParaTripPlan, outbound or return, with
 * four scroll wheels for day, hour, minute and AM/PM, and a pickup or dropoff choice.
 * onViewCreated reads the plan from the arguments and seeds mSelectedDate. It then rounds
 * mSelectedDate to the minute interval, builds the day labels and sets each wheel's starting index
 * from mSelectedDate. Any wheel change calls dateTimeValueUpdated, which rebuilds mSelectedDate
 * from all four wheels and revalidates it. The Set Time button writes the chosen time and pickup
 * flag back into the same arguments bundle before going back.
 */
package com.quatelin.mobility.ui.paratripbooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.quatelin.mobility.BuildConfig
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.parabooking.ParaTripPlan
import com.quatelin.mobility.databinding.FragmentParaDateTimePickerBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.base.BaseNavActivity
import com.quatelin.mobility.ui.common.layout.RmDateTimePicker
import com.quatelin.mobility.util.FeaturesAndRulesUtils
import com.quatelin.mobility.util.TimeZoneUtil
import com.quatelin.mobility.util.TripBookingUtils
import com.quatelin.utils.accessibility.TextSpeaker
import com.quatelin.utils.time.RmDateTimeUtils

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.parceler.Parcels

/**
 * Registers itself as the listener on every wheel, so a change on any of them goes to
 * dateTimeValueUpdated.
 */
class ParaDateTimePickerFragment : BaseFragment(), RmDateTimePicker.DateTimeUpdatedListener {

    @Inject
    lateinit var mDataManager: DataManager

    private lateinit var mBaseActivity: BaseNavActivity

    private lateinit var mDataBinding: FragmentParaDateTimePickerBinding

    /**
     * Day offsets from now in the agency timezone; day wheel index 0 is mMinDate days ahead, and
     * the range includes both ends.
     */
    private var mMinDate: Int = 0
    private var mMaxDate: Int = 0

    private lateinit var mSelectedDate: DateTime
    /**
     * Set by setUpDayRange and used as the day wheel's starting value.
     */
    private var mSelectedDayIndex: Int = 0

    // Date Picker wheel values
    private var mDatesList = arrayOf<String>()
    /**
     * Index i shows hour i + 1, so the hour wheel index is always the 12-hour value minus one.
     */
    private var mHoursList = (1..12).map { it.toString() }.toTypedArray()
    private var mMinutesList = arrayOf<String>()
    /**
     * Minutes that are multiples of the business-rule interval, e.g. interval 15 gives 0, 15, 30,
     * 45. mMinutesList holds the same values padded to two digits, at matching indexes.
     */
    private var mMinutesIntList = arrayOf<Int>()
    /**
     * Index 0 is taken as AM and index 1 as PM when the wheel is seeded from the hour of day.
     */
    private var mAmPmList = arrayOf<String>()

    /**
     * These observables are read by the layout through the binding's fragment variable, set in
     * onCreateView.
     */
    var mParaTripPlan = ObservableField(ParaTripPlan())
    var mIsOutboundTrip = ObservableBoolean(true)
    var mIsPickupTrip = ObservableBoolean(false)

    /**
     * An empty string means the selected time passed both checks; any other text is the message to
     * show.
     */
    var datePickerValidationError = ObservableField<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBaseActivity = activity as BaseNavActivity
        mBaseActivity.activityComponent().inject(this)
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_para_date_time_picker, container, false)
        mDataBinding.fragment = this
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        datePickerValidationError.set("")

        mMinDate = TripBookingUtils.getMinBookingDaysAmble(mDataManager)
        mMaxDate = TripBookingUtils.getMaxBookingDaysAmble(mDataManager)

        // Must run before adjustSelectedTimeToClosestInterval, which rounds against this list.
        mMinutesIntList = (0..59).filter { it % mDataManager.businessRules.minuteInterval == 0 }.toTypedArray()
        mMinutesList = mMinutesIntList.map { it.toString().padStart(2, '0') }.toTypedArray()

        // The arguments must hold the wrapped plan, and the outbound flag defaults to true when
        // missing.
        mParaTripPlan.set(Parcels.unwrap(arguments!!.getParcelable("BUNDLE_PARA_TRIP_PLAN_KEY")))
        mIsOutboundTrip.set(arguments!!.getBoolean("BUNDLE_IS_LOCATION_ORIGIN_KEY", true))

        // A leg with no saved time starts at the current agency time plus mMinDate days.
        if (mIsOutboundTrip.get()) {
            mSelectedDate = mParaTripPlan.get()?.outboundTime?.let {
                TimeZoneUtil.parseTimeInAgencyTime(it, context!!, mDataManager)
            } ?: TimeZoneUtil.getNowInAgencyTimezone(context!!, mDataManager).plusDays(mMinDate)

            mParaTripPlan.get()?.isOutboundPickup?.let {
                mIsPickupTrip.set(it)
            }
        } else {
            mSelectedDate = mParaTripPlan.get()?.returnTime?.let {
                TimeZoneUtil.parseTimeInAgencyTime(it, context!!, mDataManager)
            } ?: TimeZoneUtil.getNowInAgencyTimezone(context!!, mDataManager).plusDays(mMinDate)

            mParaTripPlan.get()?.isReturnPickup?.let {
                mIsPickupTrip.set(it)
            }
        }

        // Rounds before the summary is drawn, and also sets the first validation message.
        adjustSelectedTimeToClosestInterval()
        updateDisplayTime()

        // Must run before setUpScrollWheels, because it fills mDatesList and mSelectedDayIndex.
        setUpDayRange()
        mAmPmList = resources.getStringArray(R.array.message_date_picker_am_pm_array)

        setUpScrollWheels()

        setUpToolbar()

        // trip option (pickup or dropoff) tabs
        view.findViewById<ConstraintLayout>(R.id.constraint_layout_pickup_trip_option).setOnClickListener {
            mIsPickupTrip.set(true)
        }
        view.findViewById<ConstraintLayout>(R.id.constraint_layout_dropoff_trip_option).setOnClickListener {
            mIsPickupTrip.set(false)
        }

        // A PICKUP or DROPOFF constraint overrides the saved pickup flag; any other value leaves
        // it as loaded.
        FeaturesAndRulesUtils.getAmbleJourneyBookingTimeConstraint(mDataManager).apply {
            if (this == "PICKUP") {
                mIsPickupTrip.set(true)
            } else if (this == "DROPOFF") {
                mIsPickupTrip.set(false)
            }
        }

        // Only the agency-hours check decides here; the order check against the other leg affects
        // only the shown message.
        view.findViewById<Button>(R.id.button_set_time).setOnClickListener {
            if (TripBookingUtils.isValidTimeAmble(mSelectedDate, mDataManager, context!!).isEmpty()) {
                if (mIsOutboundTrip.get()) {
                    mParaTripPlan.get()!!.outboundTime = mSelectedDate.millis
                    mParaTripPlan.get()!!.isOutboundPickup = mIsPickupTrip.get()

                } else {
                    mParaTripPlan.get()!!.returnTime = mSelectedDate.millis
                    mParaTripPlan.get()!!.isReturnPickup = mIsPickupTrip.get()
                }

                // Stores the updated plan back into this fragment's own arguments under the key it
                // was read from.
                arguments!!.putParcelable("BUNDLE_PARA_TRIP_PLAN_KEY", Parcels.wrap(mParaTripPlan.get()))
                onBackPressed()
            } else {
                mRmDialogController
                        .build(this, "RMDIALOG_ERROR")
                        .setHeaderText(getString(R.string.dialog_title_agency_not_available_at_time, BuildConfig.APP_NAME))
                        .setBodyText(getString(R.string.dialog_error_message_outside_allocated_hours))
                        .setBtnOneText(getString(R.string.dialog_action_ok))
                        .setFooterButtonOneDismissOnClick()
                        .showDialog()
            }
        }
    }

    /**
     * True for every constraint value except "BOTH", including PICKUP, DROPOFF and any unknown
     * value.
     */
    fun hidePickupDropoffTab(): Boolean {
        FeaturesAndRulesUtils.getAmbleJourneyBookingTimeConstraint(mDataManager).apply {
            return this != "BOTH"
        }
    }

    private fun setUpToolbar() {
        getBaseNavActivity().mCollapseToolbarLayoutTitle.apply { title = arguments!!.getString(BUNDLE_DATE_PICKER_TITLE_KEY) }
        getBaseNavActivity().setSecondaryButtonGone()
        mBaseActivity.setHomeButtonX()
    }

    private fun setUpScrollWheels() {
        /** Day Scroll Wheel **/
        view!!.findViewById<View>(R.id.layout_date_picker_day).findViewById<RmDateTimePicker>(R.id.date_time_picker).apply {
            displayedValues = mDatesList
            // Stops the last bookable day from wrapping round to the first.
            wrapSelectorWheel = false
            selectedDescription = getString(R.string.desc_date_time_picker_item_selected)
            parentDescription = getString(R.string.desc_date_time_picker_item_instructions)
            addValueUpdatedListener(this@ParaDateTimePickerFragment)
            value = mSelectedDayIndex
        }

        /** Hour Scroll Wheel **/
        view!!.findViewById<View>(R.id.layout_date_picker_hour).findViewById<RmDateTimePicker>(R.id.date_time_picker).apply {
            displayedValues = mHoursList
            selectedDescription = getString(R.string.desc_date_time_picker_hour_selected)
            parentDescription = getString(R.string.desc_date_time_picker_hour_instructions)
            addValueUpdatedListener(this@ParaDateTimePickerFragment)
            // Maps hour of day to a wheel index, e.g. 14 gives 2 % 12 - 1 = 1, which shows "2",
            // and 9 gives index 8, which shows "9".
            value = (mSelectedDate.hourOfDay % 12) - 1
        }

        /** Minute Scroll Wheel **/
        view!!.findViewById<View>(R.id.layout_date_picker_minute).findViewById<RmDateTimePicker>(R.id.date_time_picker).apply {
            displayedValues = mMinutesList
            selectedDescription = getString(R.string.desc_date_time_picker_minute_selected)
            parentDescription = getString(R.string.desc_date_time_picker_minute_instructions)
            addValueUpdatedListener(this@ParaDateTimePickerFragment)
            // Looks up the rounded minute in the interval list, e.g. 45 with a 15-minute interval
            // gives index 3.
            value = mMinutesIntList.indexOf(mSelectedDate.minuteOfHour)
        }

        /** AmPm Scroll Wheel **/
        view!!.findViewById<View>(R.id.layout_date_picker_ampm).findViewById<RmDateTimePicker>(R.id.date_time_picker).apply {
            displayedValues = mAmPmList
            selectedDescription = getString(R.string.desc_date_time_picker_item_selected)
            parentDescription = getString(R.string.desc_date_time_picker_item_instructions)
            addValueUpdatedListener(this@ParaDateTimePickerFragment)
            // Hours 12 to 23 select index 1 (PM) and 0 to 11 select index 0.
            value = if (mSelectedDate.hourOfDay > 11) 1 else 0
        }
    }

    /**
     * Rounds up to the next allowed minute, e.g. with a 15-minute interval 9:37 becomes 9:45. When
     * no allowed minute is at or after the current one, e.g. 9:50, it moves to 10:00. The added
     * hour may roll the date to the next day.
     */
    private fun adjustSelectedTimeToClosestInterval() {
        val next = mMinutesIntList.firstOrNull { it >= mSelectedDate.minuteOfHour }
        mSelectedDate = if (next != null) {
            mSelectedDate.withMinuteOfHour(next)
        } else mSelectedDate.plusHours(1).withMinuteOfHour(0)
        updateErrorMessageAndUi()
    }

    /**
     * Announces only when accessibility is enabled, and cuts off any speech in progress first. An
     * empty message is announced as the "time is valid" string.
     */
    private fun executeTalkbackForErrorMessage(message: String) {
        if (TextSpeaker.getInstance(context).isAccessibilityEnabled) {
            TextSpeaker.getInstance(context).accessibilityManager.interrupt()
            if (message.isEmpty()) {
                TextSpeaker.getInstance(context).accessibilityMessage(getString(R.string.desc_time_is_valid))
            } else {
                TextSpeaker.getInstance(context).accessibilityMessage(message)
            }
        }
    }


    /**
     * Builds one "EEE MMM dd" label per day offset from mMinDate to mMaxDate. The label that
     * matches mSelectedDate's text sets mSelectedDayIndex, which otherwise keeps its earlier value
     * (0 on first run). The label for today is replaced by the "today" string.
     */
    private fun setUpDayRange() {
        val datesList = ArrayList<String>()
        val titleFormat = DateTimeFormat.forPattern(DATE_PATTERN_WHEEL_DATE)
        val todayDisplay = TimeZoneUtil.getNowInAgencyTimezone(context!!, mDataManager).toString(titleFormat)
        for (day in mMinDate..mMaxDate) {
            var dateString = TimeZoneUtil.getNowInAgencyTimezone(context!!, mDataManager).plusDays(day).toString(titleFormat)
            if (dateString == mSelectedDate.toString(titleFormat)) {
                mSelectedDayIndex = datesList.size
            }
            if (dateString == todayDisplay) {
                dateString = getString(R.string.message_datetime_title_today)
            }
            datesList.add(dateString)
        }
        mDatesList = datesList.toTypedArray()
    }

    /**
     * Sends the touch to the wheel whose container has accessibility focus, checking day, hour,
     * minute and AM/PM in that order. It returns false when none has focus or the wheel is
     * missing.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (view!!.findViewById<View>(R.id.layout_date_picker_day) != null &&
                view!!.findViewById<View>(R.id.layout_date_picker_day).isAccessibilityFocused) {
            return view!!.findViewById<View>(R.id.layout_date_picker_day)?.findViewById<RmDateTimePicker>(R.id.date_time_picker)?.dispatchTouchEvent(event)
                    ?: false
        }
        if (view!!.findViewById<View>(R.id.layout_date_picker_hour) != null &&
                view!!.findViewById<View>(R.id.layout_date_picker_hour).isAccessibilityFocused) {
            return view!!.findViewById<View>(R.id.layout_date_picker_hour)?.findViewById<RmDateTimePicker>(R.id.date_time_picker)?.dispatchTouchEvent(event)
                    ?: false
        }
        if (view!!.findViewById<View>(R.id.layout_date_picker_minute) != null &&
                view!!.findViewById<View>(R.id.layout_date_picker_minute).isAccessibilityFocused) {
            return view!!.findViewById<View>(R.id.layout_date_picker_minute)?.findViewById<RmDateTimePicker>(R.id.date_time_picker)?.dispatchTouchEvent(event)
                    ?: false
        }
        if (view!!.findViewById<View>(R.id.layout_date_picker_ampm) != null &&
                view!!.findViewById<View>(R.id.layout_date_picker_ampm).isAccessibilityFocused) {
            return view!!.findViewById<View>(R.id.layout_date_picker_ampm)?.findViewById<RmDateTimePicker>(R.id.date_time_picker)?.dispatchTouchEvent(event)
                    ?: false
        }
        return false
    }

    /**
     * Ignores which wheel changed and reads all four current values. For example hour index 1,
     * minute "30" and PM form "2:30PM", which the "hh:mmaa" pattern parses to 14:30.
     */
    override fun dateTimeValueUpdated(picker: NumberPicker, oldValue: Int, newValue: Int) {
        val selectedHour = mHoursList[view!!.findViewById<View>(R.id.layout_date_picker_hour).findViewById<RmDateTimePicker>(R.id.date_time_picker).value]
        val selectedMinute = mMinutesList[view!!.findViewById<View>(R.id.layout_date_picker_minute).findViewById<RmDateTimePicker>(R.id.date_time_picker).value]
        val selectedAmPm = mAmPmList[view!!.findViewById<View>(R.id.layout_date_picker_ampm).findViewById<RmDateTimePicker>(R.id.date_time_picker).value]
        val time = DateTimeFormat.forPattern(DATE_PATTERN_PARSE_HOURS).parseLocalTime("$selectedHour:$selectedMinute$selectedAmPm")

        // The day is counted from the current agency time, not from the earlier selection. Seconds
        // and milliseconds are kept from now, since only the hour and minute are replaced.
        mSelectedDate = TimeZoneUtil.getNowInAgencyTimezone(context!!, mDataManager)
                .plusDays(mMinDate + view!!.findViewById<View>(R.id.layout_date_picker_day).findViewById<RmDateTimePicker>(R.id.date_time_picker).value)
                .withHourOfDay(time.hourOfDay)
                .withMinuteOfHour(time.minuteOfHour)

        updateErrorMessageAndUi()
        updateDisplayTime()
    }

    /**
     * The order check against the other leg runs first, and the agency-hours check runs only when
     * the order is fine, so one message is shown at a time.
     */
    private fun updateErrorMessageAndUi() {
        var errorMessage = areDateTimesInOrder(mSelectedDate)
        if (errorMessage.isEmpty()) {
            errorMessage = TripBookingUtils.isValidTimeAmble(mSelectedDate, mDataManager, context!!)
        }

        datePickerValidationError.set(errorMessage)
        executeTalkbackForErrorMessage(errorMessage)
    }

    /**
     * Compares the chosen time with the other leg's saved time and returns the helper's message.
     * Returns "" when the other leg has no time yet.
     */
    private fun areDateTimesInOrder(selectedDate: DateTime): String {
        if (mIsOutboundTrip.get()) {
            mParaTripPlan.get()!!.returnTime?.let {
                val returnTime = TimeZoneUtil.parseTimeInAgencyTime(it, context!!, mDataManager)
                return TripBookingUtils.areTimesInOrder(
                        selectedDate,
                        returnTime,
                        mIsOutboundTrip.get(),
                        context!!)
            }
        } else {
            mParaTripPlan.get()!!.outboundTime?.let {
                val outboundTime = TimeZoneUtil.parseTimeInAgencyTime(it, context!!, mDataManager)
                return TripBookingUtils.areTimesInOrder(
                        selectedDate,
                        outboundTime,
                        mIsOutboundTrip.get(),
                        context!!
                )
            }
        }
        return ""
    }

    /**
     * Shows the selection in the summary, e.g. "Tue, Mar 05 at 02:30 PM".
     */
    private fun updateDisplayTime() {
        val timeDisplayTitle = view!!.findViewById<TextView>(R.id.text_date_time_summary)
        timeDisplayTitle.text = RmDateTimeUtils.formatDate(mSelectedDate, DATE_PATTERN_DISPLAY_DATE)
    }

    companion object {

        const val BUNDLE_DATE_PICKER_TITLE_KEY = "BUNDLE_DATE_PICKER_TITLE_KEY"

        /**
         * Used for day labels and also to match mSelectedDate to a label, so the match ignores the
         * year.
         */
        const val DATE_PATTERN_WHEEL_DATE = "EEE MMM dd"
        /**
         * Parses the joined wheel texts, so the hour, the two-digit minute and the AM/PM text must
         * follow this pattern.
         */
        const val DATE_PATTERN_PARSE_HOURS = "hh:mmaa"
        const val DATE_PATTERN_DISPLAY_DATE = "EEE, MMM dd 'at' hh:mm aa"
    }

}
