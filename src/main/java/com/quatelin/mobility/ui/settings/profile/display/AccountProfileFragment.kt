/*
 * Shows the signed-in rider's account details and routes taps to the edit, password, verification
 * and guest sign-in screens. The layout is bound with the fragment itself as its variable, so
 * layout expressions read its observable fields and call methods such as showDOB. onCreateView
 * injects dependencies and inflates, and onViewCreated binds and configures the toolbar and email
 * field. Each onResume attaches the presenter and asks it for the profile. The view-contract
 * overrides profileLoaded and paraCustomerLoaded store the results in observable fields, and
 * onStop detaches the presenter again.
 */
package com.quatelin.mobility.ui.settings.profile.display

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.local.PreferencesHelper
import com.quatelin.mobility.data.model.ParaCustomer
import com.quatelin.mobility.data.model.Profile
import com.quatelin.mobility.databinding.FragmentAccountProfileBinding
import com.quatelin.mobility.ui.auth.AdaVerificationActivity
import com.quatelin.mobility.ui.auth.AuthActivity
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.util.DialogUtil
import com.quatelin.utils.ConstantsUtil
import com.quatelin.utils.GuidUtil
import javax.inject.Inject
import org.parceler.Parcels

class AccountProfileFragment : BaseFragment(), AccountProfileView {
    @Inject
    lateinit var mAccountProfilePresenter: AccountProfilePresenter

    @Inject
    lateinit var mDataManager: DataManager

    private lateinit var mDataBinding: FragmentAccountProfileBinding
    private var mPassedArgs: Bundle? = null

    var mProfile: ObservableField<Profile> = ObservableField()
    /**
     * Placeholder text shown until paraCustomerLoaded replaces it with the formatted customer id.
     */
    var mInternalCustomerId: ObservableField<String> = ObservableField("Retrieving CID..")
    /**
     * Both flags are re-read on every onResume, not only once, so the bound layout follows the
     * current feature and presenter state.
     */
    var mIsUserParaEnabled: ObservableBoolean = ObservableBoolean(false)
    var mIsParaSignupEnabled: ObservableBoolean = ObservableBoolean(false)

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        mPassedArgs = arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection happens here, before onViewCreated and onResume touch mDataManager or the
        // presenter. Calling them earlier would hit an uninitialized lateinit property.
        activityComponent().inject(this)

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_profile, container, false)

        baseNavActivity?.collapseToolbar()

        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding variable is assigned before executePendingBindings so that layout
        // expressions are evaluated at once against this fragment.
        mDataBinding.fragment = this
        mDataBinding.executePendingBindings()
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        mRmDialogController.build(activity!!, "RMDIALOG_PROGRESS").showDialog()
        // The view is attached before loadProfile so that any result the presenter reports has a
        // view to reach.
        mAccountProfilePresenter.attachView(this)
        mAccountProfilePresenter.loadProfile()
        mIsUserParaEnabled.set(isUserParaEnabled)
        mIsParaSignupEnabled.set(isParaSignupEnabled)
        mDataBinding.executePendingBindings()
        mRmDialogController.dismissDialog()
    }

    /**
     * Dismisses any open dialog, stops presenter callbacks and clears the secondary button text
     * that setupUI may have set.
     */
    override fun onStop() {
        super.onStop()
        mRmDialogController.dismissDialog()
        mAccountProfilePresenter.detachView()
        baseNavActivity.setSecondaryButtonTextGone()
    }

    private fun setupUI() {
        baseNavActivity.mCollapseToolbarLayoutTitle.title = getString(R.string.title_my_account)
        baseNavActivity.mCollapseToolbarLayoutTitle.contentDescription = getString(R.string.title_my_account_heading)
        baseNavActivity.mCollapseToolbarLayoutTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        baseNavActivity.setHomeButtonBack()

        // Phantom riders and para-enabled users get no edit button. Everyone else gets an Edit
        // action that wraps whatever profile is current at the moment of the click.
        if (isPhantomRider() || isUserParaEnabled) {
            baseNavActivity.setSecondaryButtonGone()
        } else {
            baseNavActivity.setSecondaryButtonText(getString(R.string.action_edit_account), getString(R.string.desc_account_edit), View.OnClickListener {
                val args: Bundle? = Bundle()
                args?.putParcelable(KEY_PARCEL_PROFILE, Parcels.wrap(mProfile.get()))
                baseNavActivity.loadFragment("PROFILE_EDIT", true, args)
            })
        }

        // Runs when either the para flag or modBookingEnabled is true. The field is enabled but
        // not focusable, so it still takes touches without accepting typed input.
        if (isUserParaEnabled || mDataManager.appFeatures.modBookingEnabled) {
            // The email can't be edited here; touching it explains how to get it changed
            mDataBinding.fragAccProfileTvAccEmail.isEnabled = true
            mDataBinding.fragAccProfileTvAccEmail.isFocusable = false
            mDataBinding.fragAccProfileTvAccEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.vd_outline_info_24dp,  0)
            mDataBinding.fragAccProfileTvAccEmail.setOnTouchListener(View.OnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) mRmDialogController.build(this@AccountProfileFragment, "RMDIALOG_INFORMATION")
                        .setHeaderText(getString(R.string.title_email_address))
                        .setBodyText(getString(R.string.msg_call_to_change_email_address, mDataManager.businessRules.agencyPhoneNumber))
                        .setBtnOneText(getString(R.string.action_okay))
                        .setCancelable(false)
                        .setFooterButtonOneDismissOnClick()
                        .showDialog()
                // Returning true consumes every touch on the field. The dialog opens only on
                // ACTION_UP, so a single tap shows it once.
                true
            })
        }
    }

    fun whatIsADAOnClick() {
        DialogUtil.getAdaNoticeDialog(activity, mRmDialogController)
    }

    /**
     * Also dismisses the progress dialog, which may still be showing when the profile arrives.
     */
    override fun profileLoaded(profile: Profile) {
        mProfile.set(profile)
        mRmDialogController.dismissDialog()
    }

    override fun paraCustomerLoaded(paraCustomer: ParaCustomer) {
        // Uses the same string resource as getRMIDString, with the para customer's internal id
        // filled in.
        mInternalCustomerId.set(getString(R.string.msg_paratransit_id, paraCustomer.internalCustomerId))
    }

    fun changePasswordButtonOnClick() {
        val args = Bundle()
        args.putParcelable(KEY_PARCEL_PROFILE, Parcels.wrap(mProfile.get()))
        baseNavActivity.loadFragment("CHANGE_PASSWORD", true, args)
    }

    /**
     * Starts verification with back navigation enabled and skipping disabled.
     */
    fun completeParatransitVerificationOnClick() {
        val intent = Intent(context, AdaVerificationActivity::class.java)
        intent.putExtra("BUNDLE_BACK_ENABLED_KEY", true)
        intent.putExtra("BUNDLE_SKIPPABLE_KEY", false)
        startActivity(intent)
    }

    /**
     * Opens authentication in guest mode and passes the guest session GUID read from shared
     * preferences.
     */
    fun guestLogInSignUpOnClick() {
        val intent = Intent(activity, AuthActivity::class.java)
        intent.putExtra(ConstantsUtil.keyParcelGuestLoginInSignup, true)
        val preferencesHelper: PreferencesHelper = mDataManager.preferencesHelper
        intent.putExtra(getString(R.string.const_guest_session_id), GuidUtil.getGuid(preferencesHelper.sharedPrefs))
        startActivity(intent)
    }

    /**
     * Same as guestLogInSignUpOnClick, with the extra signup flag added.
     */
    fun guestSignUpOnClick() {
        val intent = Intent(activity, AuthActivity::class.java)
        intent.putExtra(ConstantsUtil.keyParcelGuestLoginInSignup, true)
        intent.putExtra(ConstantsUtil.keyParcelGuestSignup, true)
        val preferencesHelper: PreferencesHelper = mDataManager.preferencesHelper
        intent.putExtra(getString(R.string.const_guest_session_id), GuidUtil.getGuid(preferencesHelper.sharedPrefs))
        startActivity(intent)
    }

    override fun isPhantomRider(): Boolean {
        return mAccountProfilePresenter.isPhantomRider()
    }

    val isParaSignupEnabled: Boolean
        get() = mDataManager.appFeatures.paraSignupEnabled

    /**
     * Returns false whenever paraSignupEnabled is off, and the presenter is not consulted in that
     * case. The presenter decides only when the feature flag is on.
     */
    val isUserParaEnabled: Boolean
        get() = if (mDataManager.appFeatures.paraSignupEnabled) {
            mAccountProfilePresenter.isUserParaEnabled()
        } else false

    /**
     * True only for a rider who is not a phantom rider and only when settingsAdaEnabled is set.
     */
    fun showEligibility(): Boolean {
        return !isPhantomRider() && mDataManager.appFeatures.settingsAdaEnabled
    }

    /**
     * All four conditions must hold. For example, a date of birth of "" fails the isNotEmpty check
     * and hides the field even when settingsDobEnabled is true.
     */
    fun showDOB(): Boolean {
        return mProfile.get()?.getDate_of_birth() != null &&
                mProfile.get()?.getDate_of_birth()?.isNotEmpty() == true &&
                !isPhantomRider() && mDataManager.appFeatures.settingsDobEnabled
    }

    /**
     * Formats the presenter's RMID into the same template that paraCustomerLoaded uses.
     */
    fun getRMIDString(): String {
        return getString(R.string.msg_paratransit_id, mAccountProfilePresenter.getUserRMID())
    }

    override fun tag(): String = "PROFILE"

    override fun updateNavBarProfile() {
        baseNavActivity.updateMenuMessage()
    }

    companion object {
        /**
         * Bundle key under which the wrapped profile is passed to the PROFILE_EDIT and
         * CHANGE_PASSWORD fragments.
         */
        const val KEY_PARCEL_PROFILE = "profile"

        fun newInstance(): AccountProfileFragment {
            return AccountProfileFragment()
        }
    }
}
