/*
 * Shows and edits the signed-in rider's profile: first and last name, phone, date of birth and an
 * ADA eligibility switch, with the email shown from shared preferences. The profile arrives
 * through the fragment arguments and is held in an observable field. Text watchers, the date
 * picker and the switch change that same object in place and keep one validity flag per field. The
 * toolbar save button checks those flags, the network and the ADA date-of-birth rule before it
 * shows a progress dialog and passes the profile to the presenter. The presenter then reports back
 * through updateProfileSuccess, updateProfileFailure or setProfile.
 */
package com.quatelin.mobility.ui.settings.profile.edit

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.CompoundButton
import android.widget.DatePicker

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField

import com.quatelin.logger.RmLogger
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.Profile
import com.quatelin.mobility.databinding.FragmentAccountProfileEditBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.util.DialogUtil
import com.quatelin.utils.accessibility.AccessibilityUtil
import com.quatelin.utils.network.NetworkUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_account_profile_edit.*

import org.parceler.Parcels

class AccountProfileEditFragment : BaseFragment(), AccountProfileEditView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mAccountProfileEditPresenter: AccountProfileEditPresenter

    /**
     * The one Profile instance that every watcher, the date listener and the switch write into,
     * and that save and change password read back out.
     */
    var mProfile = ObservableField<Profile>()
    /**
     * Parses and formats the date-of-birth string stored on the profile. It is set in
     * onViewCreated before setProfile runs, and reading it earlier throws because it is lateinit.
     */
    private lateinit var mSdfIncoming: SimpleDateFormat
    /**
     * Formats the date that the date-of-birth field shows. It is kept separate from mSdfIncoming,
     * so the stored text and the shown text can use different patterns.
     */
    private lateinit var mSdfDisplay: SimpleDateFormat
    /**
     * Built only inside setProfile when a non-null profile arrives. Until then, touching the
     * date-of-birth field does nothing.
     */
    private var mDobDialog: DatePickerDialog? = null
    private var mDateChangeListener: MyDateOfBirthChangeListener? = null

    /**
     * The validity flags start true, so fields the user never touches count as valid in
     * allDetailsValid.
     */
    private var mValidFirstName = true
    private var mValidLastName = true
    private var mValidPhoneNo = true
    private var mValidDob = true
    /**
     * Set by any watcher, the date picker or the switch. onClick refuses to save while it is still
     * false.
     */
    private var mIsProfileEdited = false

    /**
     * Kept so the next onResume can remove this watcher before it adds a new one.
     */
    private var mPhoneWatcher: TextWatcher? = null
    private var mPassedArgs: Bundle? = null
    private lateinit var mDataBinding : FragmentAccountProfileEditBinding


    override fun tag(): String? {
        return "PROFILE_EDIT"
    }

    /**
     * Runs when the user confirms a date in mDobDialog. It writes the stored-format date into the
     * profile and the display-format date into the field, then clears any date-of-birth error.
     */
    private inner class MyDateOfBirthChangeListener : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
            val calendar = Calendar.getInstance()
            // DatePicker months are zero-based, the same as Calendar, so year, month and day go
            // straight in without adjustment.
            calendar.set(year, month, dayOfMonth)

            frag_acc_profile_et_acc_dob.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick, 0)
            // A picked date is always treated as valid, so this passes false as the old state and
            // true as the new one.
            AccessibilityUtil.accessibilityValidCheck(context, false, true)
            mProfile.get()?.date_of_birth = mSdfIncoming.format(calendar.time)
            // This setText fires the date-of-birth TextWatcher, and that watcher sets
            // mIsProfileEdited because the text is not empty.
            frag_acc_profile_et_acc_dob.setText(mSdfDisplay.format(calendar.time))


            frag_acc_profile_et_acc_dob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            frag_acc_profile_til_acc_dob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)


            frag_acc_profile_til_acc_dob.setError("")
            frag_acc_profile_til_acc_dob.setErrorEnabled(false)

            // This undoes the false that onCheckedChanged sets when ADA is switched on with no
            // date of birth.
            mValidDob = true
        }
    }

    override fun onResume() {
        super.onResume()
        baseNavActivity.updateMenuMessage();
        // onResume can run many times per view. Removing the old watcher stops the listeners from
        // stacking up and formatting every keystroke more than once.
        mPhoneWatcher?.let { frag_acc_profile_et_acc_phone.removeTextChangedListener(it) }
        // Formats the phone number as the user types, into the PHONE_REGEX shape "(123) 456 -
        // 7890", then checks it whenever no formatting happened on that pass.
        val phoneWatcher = object : TextWatcher {
            var backspace = false

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A change that inserts zero characters is a deletion. The formatting branches
                // skip deletions so backspacing past a separator does not re-add it.
                backspace = count == 0
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                var modified = false
                var phone = StringBuilder(s.toString())

                // For example, typing "123" gives "(123) ", which is length 6.
                if (phone.length == 3 && !backspace) {
                    val first = phone[0] == '('
                    if (!first) {
                        modified = true
                        phone = StringBuilder("($s) ")
                    }
                } else if (phone.length == 4 && !backspace) {
                    val first = phone[0] == '('
                    if (first) {
                        modified = true
                        phone.append(") ")
                    }
                } else if (phone.length == 9 && !backspace) {
                    phone.append(" - ")
                    modified = true
                } else if (phone.length == 10 && !backspace && phone[9] != '-') {
                    modified = true
                    phone.insert(9,' ')
                    phone.insert(10,'-')
                    phone.insert(11,' ')
                }

                if (modified) {
                    // setText runs this watcher again on the new text. Lengths 6, 12 and 13 match
                    // no formatting branch, so that nested pass does the validation below.
                    frag_acc_profile_et_acc_phone.setText(phone)
                    // Moves the cursor to the end, because setText would otherwise leave it at the
                    // start.
                    frag_acc_profile_et_acc_phone.setSelection(frag_acc_profile_et_acc_phone.text!!.length)
                } else {
                    val isValidPhone = isValidPhoneNumber(s.toString())

                    // Receives the previous flag and the new result. The flag is updated only
                    // after this call, so it still sees the old value.
                    AccessibilityUtil.accessibilityValidCheck(context, mValidPhoneNo, isValidPhone)

                    mValidPhoneNo = isValidPhone
                    val drawableId = if (mValidPhoneNo) R.drawable.ic_tick else 0

                    frag_acc_profile_et_acc_phone.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)

                    mIsProfileEdited = true

                    if (mValidPhoneNo) {
                        // Only a valid number is copied into the profile. An invalid entry leaves
                        // the last valid value in place but blocks saving through mValidPhoneNo.
                        mProfile.get()?.cell_phone = s.toString()
                        frag_acc_profile_til_acc_phone.isErrorEnabled = false
                    } else {
                        frag_acc_profile_til_acc_phone.error = getString(R.string.error_please_enter_valid_phone)
                        frag_acc_profile_til_acc_phone.isErrorEnabled = true
                    }
                }
            }
        }
        frag_acc_profile_et_acc_phone.addTextChangedListener(phoneWatcher)
        mPhoneWatcher = phoneWatcher
    }

    override fun onStop() {
        super.onStop()
        // This dismisses any open dialog when the fragment stops.
        mRmDialogController.dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated.
        mAccountProfileEditPresenter.detachView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come first, because onViewCreated uses mDataManager and the presenter
        // straight away.
        activityComponent().inject(this)
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_profile_edit, container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseNavActivity?.collapseToolbar()
        val collapseToolbarLayoutTitle = baseNavActivity.mCollapseToolbarLayoutTitle
        collapseToolbarLayoutTitle.title = getString(R.string.title_my_account)
        collapseToolbarLayoutTitle.contentDescription = getString(R.string.title_my_account_heading)

        baseNavActivity.setSecondaryButtonText(getString(R.string.action_save_secondary_btn),
                getString(R.string.desc_save_button), this)

        baseNavActivity.setHomeButtonBack()

        // Locale.ENGLISH keeps parsing and formatting the same whatever the device locale is.
        mSdfIncoming = SimpleDateFormat(getString(R.string.const_profile_dob_rest_format), Locale.ENGLISH)
        mSdfDisplay = SimpleDateFormat(getString(R.string.const_account_profile_dob_formt), Locale.ENGLISH)

        val passedArgs = arguments

        // If arguments is null, the !! throws here. The catch then skips every listener and the
        // presenter attach, and execution goes on to the binding.
        try {
            if (passedArgs!!.getParcelable<Parcelable>("profile") != null) {
                mProfile.set(Parcels.unwrap<Profile>(passedArgs.getParcelable("profile")))
                // This runs before the watchers are added below, so filling the fields from the
                // loaded profile does not mark the profile as edited.
                setProfile(mProfile.get())
            }

            frag_acc_profile_et_acc_fname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable) {
                    // Same flow as the phone watcher: validate, report the old and new state to
                    // accessibility, update the flag and the tick icon, then copy the text into
                    // the profile only when it is valid.
                    val isValidFirstName = isValidName(editable.toString())

                    AccessibilityUtil.accessibilityValidCheck(context, mValidFirstName, isValidFirstName)

                    mValidFirstName = isValidFirstName

                    val drawableId = if (mValidFirstName) R.drawable.ic_tick else 0


                    frag_acc_profile_et_acc_fname.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
                    mIsProfileEdited = true
                    if (mValidFirstName) {
                        mProfile.get()?.first_name = editable.toString()
                        frag_acc_profile_til_acc_fname.isErrorEnabled = false
                    } else {
                        frag_acc_profile_til_acc_fname.error = getString(R.string.error_please_enter_valid_fname)
                        frag_acc_profile_til_acc_fname.isErrorEnabled = true
                    }
                }
            })

            frag_acc_profile_et_acc_lname.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable) {
                    val isValidLastName = isValidName(editable.toString())

                    AccessibilityUtil.accessibilityValidCheck(context, mValidLastName, isValidLastName)

                    mValidLastName = isValidLastName

                    val drawableId = if (mValidLastName) R.drawable.ic_tick else 0


                    frag_acc_profile_et_acc_lname.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0)
                    mIsProfileEdited = true

                    if (mValidLastName) {
                        mProfile.get()?.last_name = editable.toString()
                        frag_acc_profile_til_acc_lname.isErrorEnabled = false
                    } else {
                        frag_acc_profile_til_acc_lname.error = getString(R.string.error_please_enter_valid_lname)
                        frag_acc_profile_til_acc_lname.isErrorEnabled = true
                    }
                }
            })

            frag_acc_profile_et_acc_dob.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable) {

                    // Clearing the field does not count as an edit. Any non-empty text does,
                    // including text that onDateSet sets.
                    if (editable.toString().isNotEmpty()) {
                        mIsProfileEdited = true
                    }
                }
            })

            // Returning true consumes every touch, so the field never takes focus or opens the
            // keyboard. The picker opens only on ACTION_UP, which is once per tap.
            frag_acc_profile_et_acc_dob.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (MotionEvent.ACTION_UP == event.action) {
                        if (mDobDialog != null) {
                            mDobDialog!!.show()
                        }
                    }
                    return true
                }
            })


            // The fragment is the listener here, so onCheckedChanged below handles the toggles.
            frag_acc_profile_ada_switch.setOnCheckedChangeListener(this)

            mAccountProfileEditPresenter.attachView(this)


        } catch (e: Exception) {
            RmLogger.getInstance(context).error(e, ACCOUNT_PROFILE_EDIT_FRAGMENT + " DOB exception")
        }

        // The binding gets this fragment as its variable. executePendingBindings applies the bound
        // expressions now instead of waiting for the next frame.
        mDataBinding.fragment = this
        mDataBinding.executePendingBindings()
    }

    /**
     * The current profile is wrapped with Parceler under the same "profile" key that onViewCreated
     * reads.
     */
    fun changePasswordButtonOnClick() {

        val passedArgs = Bundle()
        passedArgs.putParcelable("profile", Parcels.wrap(mProfile.get()))
        baseNavActivity.loadFragment("CHANGE_PASSWORD", true, passedArgs)
    }

    override fun saveProfile(profile: Profile) {
        mAccountProfileEditPresenter.setProfile(profile)
    }

    /**
     * Called from onViewCreated with the argument profile, and also from outside through the view
     * interface. It fills the fields and rebuilds the date picker. It always dismisses the dialog
     * and enables the save button, even when profile is null.
     */
    override fun setProfile(profile: Profile?) {

        if(profile != null) {

            with(profile) {
                frag_acc_profile_et_acc_fname.setText(first_name)
                frag_acc_profile_til_acc_fname.contentDescription = getString(R.string.desc_edit_text_first_name)+". "+first_name

                frag_acc_profile_et_acc_lname.setText(last_name)
                frag_acc_profile_til_acc_lname.contentDescription = getString(R.string.desc_edit_text_last_name)+". "+last_name

                // The email comes from shared preferences, not from the profile, and an empty
                // string is the default.
                frag_acc_profile_et_acc_email.setText(mDataManager.preferencesHelper.getSharedPreferenceString(getString(R.string.const_pref_email), ""))
                frag_acc_profile_til_acc_email.contentDescription = getString(R.string.desc_edit_text_email_address)+". "+mDataManager.preferencesHelper.getSharedPreferenceString(getString(R.string.const_pref_email), "")

                frag_acc_profile_et_acc_phone.setText(this.formattedCellPhone(context!!))
                frag_acc_profile_til_acc_phone.contentDescription = getString(R.string.desc_edit_text_phone_number)+". "+cell_phone

                val dob = Calendar.getInstance()
                val latestDateOfBirth = Calendar.getInstance()
                // The latest date the picker allows is today minus 13 years.
                latestDateOfBirth.add(Calendar.YEAR, -13)

                // If there is no date of birth, the field keeps its text and the picker opens at
                // the current date.
                this.date_of_birth?.let {
                    try {
                        dob.time = mSdfIncoming.parse(date_of_birth)
                    } catch (e: ParseException) {
                        // If parsing fails, dob keeps the current time, and that time is then
                        // shown and used as the picker's starting date.
                        e.printStackTrace()
                    }

                    frag_acc_profile_et_acc_dob.setText(mSdfDisplay.format(dob.time))
                    frag_acc_profile_til_acc_dob.contentDescription = getString(R.string.desc_edit_text_dob)+". "+mSdfDisplay.format(dob.time)
                }

                mDateChangeListener = MyDateOfBirthChangeListener()
                mDobDialog = DatePickerDialog(activity!!, R.style.DatePicker, mDateChangeListener,
                        dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH))
                // This limits the picker to dates at least 13 years back, so onDateSet never sees
                // a later date.
                mDobDialog!!.datePicker.maxDate = latestDateOfBirth.timeInMillis

                // Dismiss and cancel send the same focus events back to the date-of-birth field.
                mDobDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface) {
                        frag_acc_profile_til_acc_dob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        frag_acc_profile_et_acc_dob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                })

                mDobDialog!!.setOnCancelListener(object : DialogInterface.OnCancelListener {
                    override fun onCancel(di: DialogInterface) {
                        frag_acc_profile_til_acc_dob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        frag_acc_profile_et_acc_dob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                })
                // Sets the observable to this object, so later edits change the instance passed
                // in.
                mProfile.set(profile)
            }
        }
        mRmDialogController.dismissDialog()
        baseNavActivity.enableSecondaryButton()
    }

    private fun isValidName(nameToValidate: String): Boolean {
        // The input is trimmed before matching. Because the regex needs at least one character,
        // blank or whitespace-only names fail.
        return Regex(NAME_REGEX).matches(nameToValidate.trim())
    }

    fun showDOB(): Boolean {
        return mDataManager.appFeatures.settingsDobEnabled
    }

    private fun isValidPhoneNumber(phoneNumberToValidate: String): Boolean {
         // The input is trimmed, then it must match the exact spaced format, so a number with no
         // formatting fails.
         return Regex(PHONE_REGEX).matches(phoneNumberToValidate.trim())
    }

    /**
     * The phone flag is part of this check but is not among the fields that onClick focuses.
     */
    private fun allDetailsValid(): Boolean {
        return mValidFirstName && mValidLastName && mValidPhoneNo && mValidDob
    }

    override fun updateProfile(profile: Profile) {
        mAccountProfileEditPresenter.updateProfile(profile)
    }

    override fun updateProfileSuccess() {
        mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.title_settings))
                .setBodyText(getString(R.string.dialog_account_profile_edit_updating_profile_success))
                .setBtnOneText(getString(R.string.action_okay))
                .setCancelable(true)
                .setFooterButtonOneOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mRmDialogController.dismissDialog()
                        onBackPressed()
                    }
                })
                .showDialog()
    }

    override fun updateProfileFailure() {
        mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.title_account_profile_password))
                .setBodyText(getString(R.string.dialog_error_account_profile_edit_updating_profile_failed))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog()
    }

    /**
     * Handles the toolbar save button. The checks run in this order: was anything edited, are all
     * fields valid, is the network connected, and does an ADA-eligible profile have a date of
     * birth. Only then does it disable the button, show progress and send the profile. setProfile
     * or a result callback later enables the button again.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.text_toolbar_button) {
            if (mIsProfileEdited) {
                if (allDetailsValid()) {
                    if (NetworkUtil.isNetworkConnected(context!!)) {
                        try {
                            if(mProfile.get()?.ada_eligible == true) {
                                // ADA eligibility needs a date of birth
                                if (mProfile.get()?.date_of_birth == null || mProfile.get()?.date_of_birth!!.isEmpty()) {
                                    mRmDialogController.build(this, "RMDIALOG_ERROR")
                                            .setHeaderText(getString(R.string.error_dialog_header))
                                            .setBodyText(getString(R.string.dialog_account_profile_edit_update_dob_required))
                                            .setBtnOneText(getString(R.string.action_okay))
                                            .setFooterButtonOneDismissOnClick()
                                            .showDialog()
                                    return
                                }
                            }

                            // Disabling the button stops repeated taps from sending duplicate
                            // updates while the request is pending.
                            baseNavActivity.disableSecondaryButton()

                            mRmDialogController.build(activity!!, "RMDIALOG_PROGRESS").showDialog()
                            mProfile.get()?.let { updateProfile(it) }
                        } catch (e: Exception) {
                            mRmDialogController.build(this, "RMDIALOG_ERROR")
                                    .setHeaderText(getString(R.string.error_dialog_header))
                                    .setBodyText(getString(R.string.dialog_error_account_profile_edit_update_error))
                                    .setBtnOneText(getString(R.string.action_okay))
                                    .setFooterButtonOneDismissOnClick()
                                    .showDialog()
                            RmLogger.getInstance(context).error(e, "AccountProfileEditFragment: update profile exception")
                        }

                    } else {
                        // Shows the no-connection dialog through DialogUtil.
                        DialogUtil.getNoConnectionDialog(activity, mRmDialogController).dialog
                    }

                } else {
                    mRmDialogController.build(this, "RMDIALOG_ERROR")
                            .setHeaderText(getString(R.string.error_dialog_header))
                            .setBodyText(getString(R.string.dialog_account_profile_edit_update_change_valid))
                            .setBtnOneText(getString(R.string.action_okay))
                            .setFooterButtonOneDismissOnClick()
                            .showDialog()

                    // Sends focus to the first invalid field in the order first name, last name,
                    // then date of birth.
                    if (!mValidFirstName) {
                        frag_acc_profile_til_acc_fname.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    } else if (!mValidLastName) {
                        frag_acc_profile_til_acc_lname.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    } else if (!mValidDob) {
                        frag_acc_profile_til_acc_dob.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                }
            } else {
                mRmDialogController.build(this, "RMDIALOG_ERROR")
                        .setHeaderText(getString(R.string.error_dialog_header))
                        .setBodyText(getString(R.string.dialog_account_profile_edit_update_change))
                        .setBtnOneText(getString(R.string.action_okay))
                        .setFooterButtonOneDismissOnClick()
                        .showDialog()
            }
        }
    }

    fun showEligibility(): Boolean {
       // Phantom riders never see eligibility. For everyone else, the app feature flag decides.
       return when {
           isPhantomRider() -> false
           mDataManager.appFeatures.settingsAdaEnabled -> true
           else -> false
       }
    }

    override fun isPhantomRider() : Boolean {
        return mAccountProfileEditPresenter.isPhantomRider()
    }

    fun whatIsADAOnClick() {
        DialogUtil.getAdaNoticeDialog(activity, mRmDialogController)
    }

    /**
     * Any toggle counts as an edit. The date-of-birth rule changes only when the profile has no
     * date of birth. Then switching ON marks it invalid with an error, and switching OFF clears
     * that error and marks it valid again.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        mIsProfileEdited = true

        mProfile.get()?.ada_eligible = isChecked

        // Just been toggled on. If no dob exists then set error icon.
        if (isChecked) {
            if (mProfile.get()?.date_of_birth == null || mProfile.get()?.date_of_birth!!.isEmpty()) {
                // Removes the tick icon while the date-of-birth error shows.
                frag_acc_profile_et_acc_dob.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                frag_acc_profile_til_acc_dob.error = getString(R.string.error_please_enter_valid_dob)
                frag_acc_profile_til_acc_dob.isErrorEnabled = true
                mValidDob = false
            }
        } else {
            if (mProfile.get()?.date_of_birth == null || mProfile.get()?.date_of_birth!!.isEmpty()) {
                frag_acc_profile_til_acc_dob.error = ""
                frag_acc_profile_til_acc_dob.isErrorEnabled = false
                mValidDob = true
            }
        }
    }

    companion object {

        private const val ACCOUNT_PROFILE_EDIT_FRAGMENT = "AccountProfileEditFragment: "

        // only letters, dashes, periods, apostrophes, and spaces allowed
        private const val NAME_REGEX = "^[\\p{L} .'-]+$"

        // Matches format:
        // (111) 999 - 9999
        private const val PHONE_REGEX = "^\\([0-9]{3}\\) [0-9]{3} - [0-9]{4}$"

        fun newInstance(): AccountProfileEditFragment {
            return AccountProfileEditFragment()
        }
    }
}
