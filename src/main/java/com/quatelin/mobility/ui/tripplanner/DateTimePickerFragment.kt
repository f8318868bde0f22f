/*
 * Lets a user pick a trip date and time on four scroll wheels (day, hour, minute, AM/PM) and
 * writes the choice back into the fragment's arguments bundle. onViewCreated reads a starting time
 * from the arguments, or uses now plus a minimum booking period, builds the day labels, then sets
 * up the wheels and toolbar. Every wheel change calls dateTimeValueUpdated, which rebuilds
 * mSelectedDate from all four wheels and refreshes the summary text. The set button checks
 * mSelectedDate, stores its millis and a set flag in the arguments, then goes back.
 */
package com.quatelin.mobility.ui.tripplanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.databinding.FragmentDateTimePickerBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.base.BaseNavActivity
import com.quatelin.mobility.ui.common.layout.RmDateTimePicker
import com.quatelin.mobility.util.FeaturesAndRulesUtils
import com.quatelin.mobility.util.TimeZoneUtil
import com.quatelin.mobility.util.TripBookingUtils
import com.quatelin.utils.time.RmDateTimeUtils
import com.quatelin.utils.views.mightymorphinbutton.MightyMorphinButton
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class DateTimePickerFragment : BaseFragment(), RmDateTimePicker.DateTimeUpdatedListener {

    companion object {
        /**
         * Keys in the arguments bundle. It carries the starting time in and the chosen time and
         * set flag back out.
         */
        const val BUNDLE_TRIP_DATE_TIME = "BUNDLE_TRIP_DATE_TIME"
        const val BUNDLE_TIME_SET = "BUNDLE_TIME_SET"

        /**
         * Joda patterns: one for the summary text, one for the day wheel labels and their
         * matching, and one for parsing the combined wheel strings.
         */
        const val DATE_PATTERN_DISPLAY_DATE = "EEE, MMM dd, hh:mm aa"
        const val DATE_PATTERN_WHEEL_DATE = "EEE, MMM dd"
        const val DATE_PATTERN_PARSE_HOURS = "hh:mmaa"
    }

    @Inject
    lateinit var mDataManager: DataManager
    private lateinit var mBaseActivity: BaseNavActivity

    private lateinit var mDataBinding: FragmentDateTimePickerBinding

    /**
     * Day offsets from now in the agency time zone. They bound the day wheel, so day wheel index 0
     * is now plus mMinDate days.
     */
    private var mMinDate: Int = 0
    private var mMaxDate: Int = 0
    /**
     * Read from payWalletEnabled. It only changes the toolbar title and heading text.
     */
    private var mPassesEnabled: Boolean = false
    private var mDatesList = arrayOf<String>()
    /**
     * Position of mSelectedDate's day in mDatesList. It stays 0 when no generated label matches
     * that day.
     */
    private var mSelectedDayIndex: Int = 0
    /**
     * Hour labels "1".."12" and minute labels "00".."59". A wheel value is an index into these
     * arrays.
     */
    private var mHoursList = (1..12).toList().map { it.toString() }.toTypedArray()
    private var mMinutesList = (0..59).toList().map { it.toString().padStart(2, '0') }.toTypedArray()
    private var mAmPmList = arrayOf<String>()
    private lateinit var mSelectedDate: DateTime


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBaseActivity = activity as BaseNavActivity
        mBaseActivity.activityComponent().inject(this)

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_date_time_picker, container, false)

        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMinDate = TripBookingUtils.getMinBookingDays(view.context, mDataManager)
        mMaxDate = TripBookingUtils.getMaxBookingDays(view.context, mDataManager)

        // The temporary key wins only when it is present and not 0. When saving, the temporary key
        // is written whenever it is present, even when it holds 0.
        mSelectedDate = if (arguments!!["TEMP_BUNDLE_TRIP_DATE_TIME"] != null && arguments!!["TEMP_BUNDLE_TRIP_DATE_TIME"] != 0L) {
            //Use the time stored but not yet committed
            TimeZoneUtil.parseTimeInAgencyTime(arguments!!.getLong("TEMP_BUNDLE_TRIP_DATE_TIME"), context!!, mDataManager)
        } else if (arguments!![BUNDLE_TRIP_DATE_TIME] != null) {
            //Selected time has been set before, use it
            TimeZoneUtil.parseTimeInAgencyTime(arguments!!.getLong(BUNDLE_TRIP_DATE_TIME), context!!, mDataManager)
        } else {
            //Default to now plus the minimum booking period
            val date = TimeZoneUtil.getNowInAgencyTimezone(context!!, mDataManager)
            // getMinBookingPeriod is added as seconds, so the default is the earliest bookable
            // moment.
            date.plusSeconds(FeaturesAndRulesUtils.getMinBookingPeriod(context!!, mDataManager, null))
        }

        mPassesEnabled = mDataManager.appFeatures.payWalletEnabled

        // The order matters. mSelectedDate must be set before the summary and day list are built,
        // and setUpDayRange and mAmPmList must be filled before setUpScrollWheels reads
        // mDatesList, mSelectedDayIndex and mAmPmList.
        updateDisplayTime()
        setUpDayRange()
        mAmPmList = resources.getStringArray(R.array.message_date_picker_am_pm_array)
        setUpScrollWheels()
        setUpToolbar()

        view.findViewById<MightyMorphinButton>(R.id.button_set_time).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                if (FeaturesAndRulesUtils.isServicesEnabled(mDataManager)) {
                    // Returns the services available at the chosen time. An empty list means the
                    // time is rejected.
                    val list = TripBookingUtils.isValidTimeForServices(mSelectedDate, mDataManager, context!!)
                    if (list.isNotEmpty()) {
                        //Valid time selection
                        if (arguments!!["TEMP_BUNDLE_TRIP_DATE_TIME"] != null) {
                            // The chosen time goes back under the same key it came in on. The
                            // caller also gets the set flag and the service list.
                            arguments?.putLong("TEMP_BUNDLE_TRIP_DATE_TIME", mSelectedDate.millis)
                        } else {
                            arguments?.putLong(BUNDLE_TRIP_DATE_TIME, mSelectedDate.millis)
                        }
                        arguments?.putBoolean(BUNDLE_TIME_SET, true)
                        arguments?.putIntegerArrayList("AVAILABLE_SERVICES_BY_TIME", list)
                        onBackPressed()
                    } else {
                        // The services path and the plain path show the same error dialog.
                        mRmDialogController.build(this@DateTimePickerFragment, "RMDIALOG_ERROR")
                                .setHeaderText(getString(R.string.dialog_title_agency_not_available_at_time, "CONNECT Pay"))
                                .setBodyText(getString(R.string.dialog_error_message_outside_allocated_hours))
                                .setBtnOneText(getString(R.string.dialog_action_ok))
                                .setFooterButtonOneDismissOnClick()
                                .showDialog()
                    }
                } else {
                    // When services are disabled, only isValidTime decides. The result always goes
                    // under BUNDLE_TRIP_DATE_TIME and no service list is stored.
                    if (TripBookingUtils.isValidTime(mSelectedDate, context!!, mDataManager)) {
                        //Valid time selection
                        arguments!!.putLong(BUNDLE_TRIP_DATE_TIME, mSelectedDate.millis)
                        arguments!!.putBoolean(BUNDLE_TIME_SET, true)
                        onBackPressed()
                    } else {
                        mRmDialogController.build(this@DateTimePickerFragment, "RMDIALOG_ERROR")
                                .setHeaderText(getString(R.string.dialog_title_agency_not_available_at_time, "CONNECT Pay"))
                                .setBodyText(getString(R.string.dialog_error_message_outside_allocated_hours))
                                .setBtnOneText(getString(R.string.dialog_action_ok))
                                .setFooterButtonOneDismissOnClick()
                                .showDialog()
                    }
                }
            }
        })
    }

    private fun setUpToolbar() {
        // When passes are enabled, the title and the heading text change. Otherwise the secondary
        // button is hidden and home acts as back.
        if (mPassesEnabled) {
            baseNavActivity.mCollapseToolbarLayoutTitle.title = getString(R.string.title_select_date_time_pay)
            requireView().findViewById<TextView>(R.id.text_select_a_date_time).text = getString(R.string.action_select_start_date_time)
        } else {
            baseNavActivity.mCollapseToolbarLayoutTitle.title = getString(R.string.title_when)
            baseNavActivity.setSecondaryButtonGone()
            mBaseActivity.setHomeButtonBack()
        }
    }

    private fun setUpScrollWheels() {
        requireView().findViewById<View>(R.id.layout_date_picker_day).findViewById<RmDateTimePicker>(R.id.date_time_picker).run {
            displayedValues = mDatesList
            // Wrapping is turned off only for the day wheel, so the user cannot scroll past the
            // last bookable day back to the first.
            wrapSelectorWheel = false
            selectedDescription = getString(R.string.desc_date_time_picker_item_selected)
            parentDescription = getString(R.string.desc_date_time_picker_item_instructions)
            addValueUpdatedListener(this@DateTimePickerFragment)
            value = mSelectedDayIndex
        }

        requireView().findViewById<View>(R.id.layout_date_picker_hour).findViewById<RmDateTimePicker>(R.id.date_time_picker).run {
            displayedValues = mHoursList
            selectedDescription = getString(R.string.desc_date_time_picker_hour_selected)
            parentDescription = getString(R.string.desc_date_time_picker_hour_instructions)
            addValueUpdatedListener(this@DateTimePickerFragment)
            // Maps the 24-hour value onto the 1..12 list. For example, hourOfDay 14 gives 14 % 12
            // - 1 = 1, which is "2".
            value = (mSelectedDate.hourOfDay % 12) - 1
        }

        requireView().findViewById<View>(R.id.layout_date_picker_minute).findViewById<RmDateTimePicker>(R.id.date_time_picker).run {
            displayedValues = mMinutesList
            selectedDescription = getString(R.string.desc_date_time_picker_minute_selected)
            parentDescription = getString(R.string.desc_date_time_picker_minute_instructions)
            addValueUpdatedListener(this@DateTimePickerFragment)
            value = mSelectedDate.minuteOfHour
        }

        requireView().findViewById<View>(R.id.layout_date_picker_ampm).findViewById<RmDateTimePicker>(R.id.date_time_picker).run {
            displayedValues = mAmPmList
            selectedDescription = getString(R.string.desc_date_time_picker_item_selected)
            parentDescription = getString(R.string.desc_date_time_picker_item_instructions)
            addValueUpdatedListener(this@DateTimePickerFragment)
            // Index 1 is used for hours 12–23 and index 0 for 0–11. For example, 14 gives 1.
            value = if (mSelectedDate.hourOfDay > 11) 1 else 0
        }
    }

    private fun setUpDayRange() {
        val daysList = ArrayList<String>()
        // The label that matches today's date is shown as the "today" string instead of the date.
        val todayAsString = TimeZoneUtil.getNowInAgencyTimezone(context!!, mDataManager).toString(DateTimeFormat.forPattern(DATE_PATTERN_WHEEL_DATE))

        // One label for each offset from mMinDate to mMaxDate inclusive. For example, 0..2 gives
        // three labels: today, tomorrow and the day after. An empty list results if mMinDate is
        // greater than mMaxDate.
        for (i in mMinDate..mMaxDate) {
            val dateString = TimeZoneUtil.getNowInAgencyTimezone(context!!, mDataManager)
                    .plusDays(i)
                    .toString(DateTimeFormat.forPattern(DATE_PATTERN_WHEEL_DATE))
            val outOfDateString = mSelectedDate
                    .toString(DateTimeFormat.forPattern(DATE_PATTERN_WHEEL_DATE))

            // Days are matched on the formatted "EEE, MMM dd" text, not on the full date. The year
            // is ignored.
            if (dateString == outOfDateString) {
                // The index is taken before the label is added, so it equals the label's position.
                mSelectedDayIndex = daysList.size
            }

            daysList.add(if (dateString == todayAsString) getString(R.string.message_datetime_title_today) else dateString)
        }
        mDatesList = daysList.toTypedArray()
    }

    //Rebuilds mSelectedDate from the values of the scroll wheels
    override fun dateTimeValueUpdated(picker: NumberPicker, oldValue: Int, newValue: Int) {
        // Each wheel's value is read as an index into its label array. All four wheels are read on
        // every change, whichever wheel moved.
        val hourStringValue = mHoursList[requireView().findViewById<View>(R.id.layout_date_picker_hour).findViewById<RmDateTimePicker>(R.id.date_time_picker).value]
        val monthStringValue = mMinutesList[requireView().findViewById<View>(R.id.layout_date_picker_minute).findViewById<RmDateTimePicker>(R.id.date_time_picker).value]
        val amPmStringValue = mAmPmList[requireView().findViewById<View>(R.id.layout_date_picker_ampm).findViewById<RmDateTimePicker>(R.id.date_time_picker).value]

        // Builds text such as "2:05PM" and parses it in English with "hh:mmaa", which gives 14:05.
        // The AM/PM array entries must parse as English markers for this to work.
        val time = DateTimeFormat
                .forPattern(DATE_PATTERN_PARSE_HOURS)
                .withLocale(Locale.ENGLISH)
                .parseLocalTime("$hourStringValue:$monthStringValue$amPmStringValue")

        // The day is rebuilt as now plus mMinDate plus the day wheel index. For example, mMinDate
        // 1 and index 2 give now + 3 days.
        val date = TimeZoneUtil.getNowInAgencyTimezone(context!!, mDataManager)
                .plusDays(mMinDate + requireView().findViewById<View>(R.id.layout_date_picker_day).findViewById<RmDateTimePicker>(R.id.date_time_picker).value)

        // Only the hour and minute are replaced, so the seconds and millis come from the current
        // time.
        val finalTime = date
                .withHourOfDay(time.hourOfDay)
                .withMinuteOfHour(time.minuteOfHour)

        mSelectedDate = finalTime

        updateDisplayTime()
    }

    private fun updateDisplayTime() {
        // Shows mSelectedDate with the "EEE, MMM dd, hh:mm aa" pattern.
        requireView().findViewById<TextView>(R.id.text_date_time_summary).text = RmDateTimeUtils.formatDate(mSelectedDate, DATE_PATTERN_DISPLAY_DATE)
    }

    /**
     * Sends the touch event to the picker inside whichever wheel container has accessibility
     * focus. The containers are checked in the order day, hour, minute, AM/PM.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (requireView().findViewById<View>(R.id.layout_date_picker_day) != null && requireView().findViewById<View>(R.id.layout_date_picker_day).isAccessibilityFocused) {
            return (requireView().findViewById<View>(R.id.layout_date_picker_day)?.findViewById<RmDateTimePicker>(R.id.date_time_picker)?.dispatchTouchEvent(event) ?: false)
        }
        if (requireView().findViewById<View>(R.id.layout_date_picker_hour) != null && requireView().findViewById<View>(R.id.layout_date_picker_hour).isAccessibilityFocused) {
            return (requireView().findViewById<View>(R.id.layout_date_picker_hour)?.findViewById<RmDateTimePicker>(R.id.date_time_picker)?.dispatchTouchEvent(event) ?: false)
        }
        if (requireView().findViewById<View>(R.id.layout_date_picker_minute) != null && requireView().findViewById<View>(R.id.layout_date_picker_minute).isAccessibilityFocused) {
            return (requireView().findViewById<View>(R.id.layout_date_picker_minute)?.findViewById<RmDateTimePicker>(R.id.date_time_picker)?.dispatchTouchEvent(event) ?: false)
        }
        // Returns false when no wheel container has accessibility focus or no picker is found, so
        // the event is not handled here.
        return if (requireView().findViewById<View>(R.id.layout_date_picker_ampm) != null && requireView().findViewById<View>(R.id.layout_date_picker_ampm).isAccessibilityFocused) {
            requireView().findViewById<View>(R.id.layout_date_picker_ampm)?.findViewById<RmDateTimePicker>(R.id.date_time_picker)?.dispatchTouchEvent(event) ?: false
        } else false
    }
}
