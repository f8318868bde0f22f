/*
 * Shows the settings menu, sends taps to the profile, further-information and card-list screens
 * through baseNavActivity, and runs sign-out through the injected presenter. Injection happens in
 * onCreateView, so every @Inject field is usable from onViewCreated on. The presenter is attached
 * in onViewCreated and onResume and detached in onStop. Sign-out starts at onClickSignoutButton,
 * which may warn first; signOut then shows progress and hands off to the presenter, and signedOut
 * and signOutFailed are the view callbacks for the result. signedOut cancels work, stops location
 * tracking, wipes local data and the stored user, and restarts the app at the splash screen.
 */
package com.quatelin.mobility.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.work.WorkManager

import com.quatelin.location.service.RmLocationService
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.catalog.AttributesCatalog
import com.quatelin.mobility.databinding.FragmentSettingsMenuBinding
import com.quatelin.mobility.ui.auth.AuthActivity
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.secretmenu.AppFeatureActivity
import com.quatelin.mobility.ui.secretmenu.BusinessRuleActivity
import com.quatelin.mobility.ui.splash.SplashActivity
import com.quatelin.mobility.util.DialogUtil
import com.quatelin.utils.ConstantsUtil
import com.quatelin.utils.GuidUtil
import com.quatelin.utils.accessibility.TextSpeaker
import com.quatelin.utils.network.NetworkUtil

import io.realm.Sort

import javax.inject.Inject

class SettingsMenuFragment : BaseFragment(), SettingsMenuView {
    @Inject lateinit var mSettingsMenuPresenter: SettingsMenuPresenter
    private lateinit var mDataBinding: FragmentSettingsMenuBinding
    private var mPassedArgs: Bundle? = null

    /**
     * Recomputed from the Realm instance on every read with no caching, so each use in
     * onClickSignoutButton queries the database again.
     */
    private val activePassesCount: Long
        get() = baseNavActivity.getActivePassesCount(mDataManager.databaseHelper.realm)

    @Inject lateinit var mDataManager: DataManager

    /**
     * && binds tighter than ||, so this is true when both the payment rule and the feature are
     * off, or whenever the user is a phantom rider. For example, reservationPaymentOn true,
     * payments feature off and not phantom gives false.
     */
    val isPaymentsSavingDisabled: Boolean
        get() = (!mDataManager.businessRules.reservationPaymentOn) && !mDataManager.appFeatures.isPaymentsEnabled || isPhantomRider()

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        mPassedArgs = arguments
    }

    override fun onResume() {
        super.onResume()
        // Re-attaches on every resume because onStop detaches, so returning from another activity
        // restores the link.
        mSettingsMenuPresenter.attachView(this)
        updateNavBarProfile()
        // The debug buttons appear only when either environment string resource equals
        // "production"; otherwise they keep their layout visibility and get no listeners.
        if ("production" == getString(R.string.const_environment_qa) || "production" == getString(R.string.const_environment_client_dev)) {
            requireView().findViewById<Button>(R.id.button_view_rules).setVisibility(View.VISIBLE)
            requireView().findViewById<Button>(R.id.button_view_features).setVisibility(View.VISIBLE)
            requireView().findViewById<View>(R.id.button_view_rules).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(Intent(context, BusinessRuleActivity::class.java))
                }
            })
            requireView().findViewById<View>(R.id.button_view_features).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    startActivity(Intent(context, AppFeatureActivity::class.java))
                }
            })
        }
        // Clears any dialog left open from before the fragment was paused.
        mRmDialogController.dismissDialog()
    }

    override fun onStop() {
        super.onStop()
        mRmDialogController.dismissDialog()
        // Pairs with the attachView in onResume, so the presenter holds the view only between
        // resume and stop.
        mSettingsMenuPresenter.detachView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before any injected field is read; onViewCreated and the getters above rely on
        // it.
        activityComponent().inject(this)
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_menu, container, false)
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSettingsMenuPresenter.attachView(this)
        baseNavActivity.mCollapseToolbarLayoutTitle.title = getString(R.string.title_settings)
        baseNavActivity.mCollapseToolbarLayoutTitle.setContentDescription(getString(R.string.title_settings_menu))
        baseNavActivity.setHomeButtonMenu()
        baseNavActivity.setSecondaryButtonGone()
        // executePendingBindings applies the fragment variable right away instead of on the next
        // frame, so the bound views are filled in before the listeners below are set.
        mDataBinding.setFragment(this)
        mDataBinding.executePendingBindings()
        requireView().findViewById<View>(R.id.setting_my_account_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onClickMyAccount()
            }
        })
        requireView().findViewById<View>(R.id.setting_further_information).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onClickFurtherInformation()
            }
        })
        requireView().findViewById<View>(R.id.setting_payment_method_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onClickPaymentMethod()
            }
        })
        mRmDialogController.dismissDialog()
    }

    private fun onClickMyAccount() {
        // Passes the fragment's current arguments on to the next screen unchanged; the other two
        // menu handlers do the same.
        baseNavActivity.loadFragment("PROFILE", true, arguments)
    }

    private fun onClickFurtherInformation() {
        baseNavActivity.loadFragment("SETTING_FURTHER_INFO", true, arguments)
    }

    private fun onClickPaymentMethod() {
        baseNavActivity.loadFragmentAnim("CARDS_LIST", true, arguments, R.anim.anim_slide_in_up, R.anim.anim_slide_in_down, R.anim.anim_slide_in_up, R.anim.anim_slide_in_down)
    }

    override fun tag(): String {
        return "SETTING_MENU"
    }

    override fun updateNavBarProfile() {
        baseNavActivity.updateMenuMessage()
    }

    override fun isPhantomRider(): Boolean {
        return mSettingsMenuPresenter.isPhantomRider
    }

    override fun signOut() {
        TextSpeaker.getInstance(context).accessibilityMessage(getString(R.string.accessibilty_signed_out))
        // The progress dialog stays up until signedOut or signOutFailed dismisses it.
        mRmDialogController.build(activity!!, "RMDIALOG_PROGRESS").showDialog()
        mSettingsMenuPresenter.signOut()
    }

    override fun signedOut() {
        // Teardown order is: cancel scheduled work, stop the location service, delete all database
        // data, then clear the user from preferences.
        WorkManager.getInstance(context!!).cancelAllWork()
        mRmDialogController.dismissDialog()
        activity!!.stopService(Intent(activity!!.baseContext, RmLocationService::class.java))
        mDataManager.databaseHelper.deleteAllData()
        mDataManager.preferencesHelper.clearUser()
        val mainIntent = Intent(activity, SplashActivity::class.java)
        // CLEAR_TASK takes effect only with NEW_TASK; together they remove the old back stack so
        // the user cannot navigate back into the signed-out session.
        mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity!!.finish()
        startActivity(mainIntent)
    }

    override fun signOutFailed() {
        mRmDialogController.dismissDialog()
        // Replaces the progress dialog with a generic try-again error dialog.
        error()
    }

    private fun error() {
        mRmDialogController.build(activity!!, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.dialog_error_title))
                .setBodyText(getString(R.string.dialog_error_try_again_later))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog()
    }

    /**
     * With no network the user gets the no-connection dialog. A phantom rider is sent to
     * login/sign-up instead. A signed-in user with zero active passes is signed out at once, and
     * one with passes first gets a confirmation dialog.
     */
    fun onClickSignoutButton() {
        if (NetworkUtil.isNetworkConnected(context!!)) {
            if (!isPhantomRider()) {
                if (activePassesCount > 0) {
                    // Picks the catalog entry with the lowest releaseAllowance. With allowances 2
                    // and 5 the dialog quotes 2, and if the lowest is 0 the passes sentence is
                    // left out.
                    val attributesCatalog = mDataManager.databaseHelper.findFirstSorted(AttributesCatalog::class.java, "releaseAllowance", Sort.ASCENDING)
                    // The body is built by appending, in order, the base text, the optional
                    // allowance line, the optional expiry line and the closing question.
                    var msg = baseNavActivity.getString(R.string.dialog_signout_body)
                    if (attributesCatalog != null && attributesCatalog.releaseAllowance > 0) {
                        msg += baseNavActivity.getString(R.string.dialog_signout_passes_body, attributesCatalog.releaseAllowance.toString())
                    }
                    if (attributesCatalog != null && attributesCatalog.isExpireOnRelease) {
                        msg += baseNavActivity.getString(R.string.dialog_signout_expiriepasses_body)
                    }
                    msg += baseNavActivity.getString(R.string.dialog_signout_are_you_sure)
                    mRmDialogController.build(this, "RMDIALOG_ERROR")
                            .setHeaderImage(ContextCompat.getDrawable(context!!, R.drawable.ic_warning_orange)!!)
                            .setHeaderText(getString(R.string.dialog_signout_header))
                            .setBodyText(msg)
                            .setBtnOneText(getString(R.string.dialog_action_logout))
                            .setFooterButtonOneOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    mRmDialogController.dismissDialog()
                                    // The confirmation dialog is dismissed first because signOut
                                    // builds the progress dialog on the same controller.
                                    signOut()
                                }
                            })
                            .setFooterLinkText(getString(R.string.dialog_cancel))
                            .setOnFooterLinkClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    mRmDialogController.dismissDialog()
                                }
                            })
                            .setDialogHeight(resources.getFraction(R.fraction.const_dialog_height_as_percentage_large, 1, 1))
                            .setCancelable(true)
                            .showDialog()
                } else {
                    signOut()
                }
            } else {
                // Phantom riders have no account to sign out of, so the button opens the auth
                // screen in guest login/sign-up mode.
                guestLogInSignUpOnClick()
            }
        } else {
            DialogUtil.getNoConnectionDialog(activity, mRmDialogController).dialog
        }
    }

    private fun guestLogInSignUpOnClick() {
        val intent = Intent(activity, AuthActivity::class.java)
        intent.putExtra(ConstantsUtil.getKeyParcelGuestLoginInSignup(), true)
        // Passes the GUID from shared preferences so the auth screen receives the current guest
        // session id.
        intent.putExtra(getString(R.string.const_guest_session_id), GuidUtil.getGuid(mDataManager.preferencesHelper.sharedPrefs))
        startActivity(intent)
    }

    companion object {
        /**
         * Sets no arguments, so the menu handlers forward whatever arguments the host adds later,
         * or null.
         */
        fun newInstance(): SettingsMenuFragment {
            return SettingsMenuFragment()
        }
    }
}
