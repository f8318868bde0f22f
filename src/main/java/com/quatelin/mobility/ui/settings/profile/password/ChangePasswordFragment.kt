/*
 * Collects the current, new and confirmation passwords, checks each one as the user types, and
 * submits them through the presenter when the host activity's save button is tapped. Each text
 * watcher re-validates its field, stores the result in one of three flags, and updates the field's
 * tick icon and error text. It then recomputes whether save is enabled from all three flags. The
 * presenter is attached in onResume and detached in onStop, and it reports back through
 * updatePasswordSuccess, updatePasswordWrongPassword or updatePasswordFailure.
 */
package com.quatelin.mobility.ui.settings.profile.password

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import com.quatelin.logger.RmLogger
import com.quatelin.mobility.R
import com.quatelin.mobility.data.DataManager
import com.quatelin.mobility.data.model.PasswordUpdate
import com.quatelin.mobility.data.model.Profile
import com.quatelin.mobility.databinding.FragmentChangePasswordBinding
import com.quatelin.mobility.ui.base.BaseFragment
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout
import com.quatelin.mobility.util.DialogUtil
import com.quatelin.utils.accessibility.AccessibilityUtil
import com.quatelin.utils.network.NetworkUtil
import com.quatelin.utils.validators.RmDataValidator
import com.quatelin.utils.views.RmToastUtil
import javax.inject.Inject
import org.parceler.Parcels

class ChangePasswordFragment : BaseFragment(), ChangePasswordView {


    @Inject
    lateinit var mChangePasswordPresenter: ChangePasswordPresenter

    @Inject
    lateinit var mDataManager: DataManager

    private var mPassedArgs: Bundle? = null

    /**
     * Set in onCreateView; its root becomes the fragment view, so every requireView lookup below
     * resolves ids in fragment_change_password.
     */
    private var mDataBinding: FragmentChangePasswordBinding? = null

    /**
     * Stays null unless the arguments carry a "profile" parcel, and is passed to the presenter
     * as-is, null included.
     */
    private var mProfile: Profile? = null

    /**
     * The three flags start false, so save stays disabled until every field has been edited into a
     * valid state; passwordsValid ANDs them.
     */
    private var mValidPasswordOld: Boolean = false
    private var mValidPasswordNew: Boolean = false
    private var mValidPasswordConfirm: Boolean = false

    /**
     * The custom getter builds a new watcher object on every read; onViewCreated reads each
     * property once, so each field gets exactly one watcher.
     */
    private val passwordTextWatcherOld: TextWatcher
        get() = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Left Blank
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Left Blank
            }

            override fun afterTextChanged(s: Editable) {
                val password = s.toString()
                val passwordLength = password.length
                // Lengths outside 8..20 inclusive are rejected before RmDataValidator runs, e.g. 7
                // or 21 characters give false without calling it.
                val validPassword = if (8 > passwordLength || 20 < passwordLength) {
                    false
                } else {
                    RmDataValidator.isValidPassword(password)
                }
                // Gets the previous flag and the new result together, so this call must stay
                // before the flag is overwritten.
                AccessibilityUtil.accessibilityValidCheck(
                    this@ChangePasswordFragment.context,
                    this@ChangePasswordFragment.mValidPasswordOld, validPassword
                )
                this@ChangePasswordFragment.mValidPasswordOld = validPassword
                val iconResource: Int
                // Resource id 0 leaves the end drawable empty, so the tick appears only for a
                // valid value.
                iconResource = if (mValidPasswordOld) {
                    R.drawable.ic_tick
                } else {
                    0
                }
                // The drawable order is start, top, end, bottom; the lock icon is always kept at
                // the start.
                requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_lock_tertiary,
                    0,
                    iconResource,
                    0
                )
                if (mValidPasswordOld) {
                    requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password).isErrorEnabled =
                        false
                } else {
                    // The message is set before error display is enabled.
                    requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password).error =
                        getString(R.string.msg_please_enter_valid_password)
                    requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password).isErrorEnabled =
                        true
                }
                // The save state is recomputed after every edit, so it can turn off again when a
                // valid field is changed.
                toggleSaveButton(passwordsValid())
            }
        }

    private val passwordTextWatcherNew: TextWatcher
        get() = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //Left Blank
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //Left Blank
            }

            override fun afterTextChanged(s: Editable) {
                newPasswordTextChanged()
            }
        }

    private val passwordTextWatcherConfirm: TextWatcher
        get() = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //Left Blank
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //Left Blank
            }

            override fun afterTextChanged(s: Editable) {
                newConfirmTextChanged()
            }
        }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        mPassedArgs = arguments
    }


    override fun onResume() {
        super.onResume()
        mChangePasswordPresenter.attachView(this)
        updateNavBarProfile()
        mRmDialogController.dismissDialog()
    }


    override fun onStop() {
        super.onStop()
        mRmDialogController.dismissDialog()
        mChangePasswordPresenter.detachView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection happens before inflation, so the presenter and data manager are set before
        // onViewCreated and onResume use them.
        activityComponent().inject(this)
        mDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_change_password, container, false
        )
        return mDataBinding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the host activity's title and repurposes its secondary toolbar button as this
        // screen's save action.
        baseNavActivity.mCollapseToolbarLayoutTitle.setTitle(getString(R.string.title_change_password))
        baseNavActivity.mCollapseToolbarLayoutTitle.contentDescription = getString(R.string.title_change_password_menu)
        baseNavActivity.setHomeButtonBack()
        baseNavActivity.setSecondaryButtonText(getString(R.string.action_save_new_password), getString(R.string.desc_save_new_password),
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When offline, only the no-connection dialog is shown; no request is made and
                    // the button state is left as it was.
                    if (NetworkUtil.isNetworkConnected(context)) {
                        try {
                            // Disabled before the request is sent; enableSaveButton is reached
                            // only through the text watchers, so after any outcome save stays off
                            // until a field is edited.
                            disableSaveButton()
                            mRmDialogController.build(this@ChangePasswordFragment, "RMDIALOG_PROGRESS").showDialog()
                            val passwordOld =
                                requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password).text.toString()
                            val passwordNew =
                                requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password_new).text.toString()
                            val passwordConfirm =
                                requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password_confirm).text.toString()
                            // All three strings are sent, including the confirmation, even though
                            // it already equals the new value whenever save is enabled.
                            val passwordUpdate =
                                PasswordUpdate(
                                    passwordOld,
                                    passwordNew,
                                    passwordConfirm
                                )
                            updatePassword(mProfile, passwordUpdate)
                        } catch (e: Exception) {
                            // Any exception raised while reading the fields or calling the
                            // presenter shows a generic error dialog and is logged.
                            mRmDialogController.build(this@ChangePasswordFragment, "RMDIALOG_ERROR")
                                .setHeaderText(getString(R.string.error_dialog_header))
                                .setBodyText(getString(R.string.dialog_error_account_profile_edit_updating_password_failed))
                                .setBtnOneText(getString(R.string.action_okay)).setFooterButtonOneDismissOnClick()
                                .showDialog()
                            RmLogger.getInstance(this@ChangePasswordFragment.context).error(e, "Update password exception")
                        }

                    } else {
                        DialogUtil.getNoConnectionDialog(this@ChangePasswordFragment.activity, mRmDialogController).dialog
                    }
                }
            })
        try {
            // The parcel is read twice, once for the null check and once for unwrapping into a
            // Profile.
            if (arguments?.getParcelable<Parcelable>("profile") != null) {
                mProfile = Parcels.unwrap(arguments!!.getParcelable<Parcelable>("profile"))
            }
            // Starts disabled because all three flags are still false at this point.
            disableSaveButton()
            // The watchers are attached only after the layout exists; any later text change,
            // including one made in code, runs validation.
            requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password).addTextChangedListener(passwordTextWatcherOld)
            requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password_new).addTextChangedListener(passwordTextWatcherNew)
            requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password_confirm).addTextChangedListener(passwordTextWatcherConfirm)
        } catch (e: Exception) {
            RmLogger.getInstance(context).error(e, "ChangePasswordFragment onCreateView")
        }
        mRmDialogController.dismissDialog()
    }


    override fun updateNavBarProfile() {
        baseNavActivity.updateMenuMessage()
    }

    /**
     * Validates the new password, then forces it invalid when it equals the current one, and
     * finally refreshes the confirmation check because that check depends on the new value.
     */
    private fun newPasswordTextChanged() {
        val passwordOld =
            requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password).text.toString()
        val passwordNew =
            requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password_new).text.toString()
        val passwordLength = passwordNew.length
        val validPassword = if (8 > passwordLength || 20 < passwordLength) {
            false
        } else {
            RmDataValidator.isValidPassword(passwordNew)
        }
        AccessibilityUtil.accessibilityValidCheck(
            this@ChangePasswordFragment.context,
            mValidPasswordNew, validPassword
        )
        this@ChangePasswordFragment.mValidPasswordNew = validPassword
        val iconResource: Int
        iconResource = if (mValidPasswordNew) {
            R.drawable.ic_tick
        } else {
            0
        }
        requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password_new).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_lock_tertiary, 0, iconResource, 0
        )
        if (mValidPasswordNew) {
            requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password_new).isErrorEnabled =
                false
        } else {
            requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password_new).error =
                getString(R.string.msg_please_enter_valid_new_password)
            requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password_new).isErrorEnabled =
                true
        }
        // Runs after the length and validator checks, so its message replaces theirs. For example,
        // with both fields empty, the invalid-password error is set first and then replaced by the
        // different-passwords error.
        if (passwordOld == passwordNew) {
            requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password_new).error =
                getString(R.string.msg_please_enter_different_passwords)
            requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password_new).isErrorEnabled =
                true
            mValidPasswordNew = false
        }
        // The confirmation field is re-checked only once it holds text, so typing the new password
        // first shows no mismatch error on an empty field; both branches end by recomputing the
        // save button.
        if (requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password_confirm).text.toString().isNotEmpty()) {
            newConfirmTextChanged()
        } else {
            toggleSaveButton(passwordsValid())
        }
    }

    /**
     * The confirmation is valid only when it is 8 to 20 characters long, equals the new password
     * and passes RmDataValidator. For example, new "Abcdef12" with confirmation "Abcdef1" fails on
     * length before the comparison matters.
     */
    private fun newConfirmTextChanged() {
        val passwordNew =
            requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password_new).text.toString()
        val passwordConfirm =
            requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password_confirm).text.toString()
        val passwordLength = passwordConfirm.length
        val validPassword = if (8 > passwordLength || 20 < passwordLength ||
            passwordConfirm != passwordNew) {
            false
        } else {
            RmDataValidator.isValidPassword(passwordConfirm)
        }
        AccessibilityUtil.accessibilityValidCheck(
            this@ChangePasswordFragment.context,
            mValidPasswordConfirm, validPassword
        )
        this@ChangePasswordFragment.mValidPasswordConfirm = validPassword
        val iconResource: Int
        iconResource = if (mValidPasswordConfirm) {
            R.drawable.ic_tick
        } else {
            0
        }
        requireView().findViewById<AppCompatEditText>(R.id.frag_acc_profile_edit_et_password_confirm).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_lock_tertiary, 0, iconResource, 0
        )
        // Only a mismatch sets an error here; a value that matches but fails the length or
        // validator check just clears the tick and leaves the current error state unchanged.
        if (mValidPasswordConfirm) {
            requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password_confirm).isErrorEnabled =
                false
        }
        if (passwordNew != passwordConfirm) {
            requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password_confirm).error =
                getString(R.string.msg_please_enter_matching_passwords)
            requireView().findViewById<CustomTextInputLayout>(R.id.frag_acc_profile_til_acc_password_confirm).isErrorEnabled =
                true
            mValidPasswordConfirm = false
        }
        toggleSaveButton(passwordsValid())
    }

    /**
     * This is the only path that turns save on, and it is reached only from the watchers.
     */
    private fun toggleSaveButton(validDetails: Boolean) {
        if (validDetails) {
            enableSaveButton()
        } else {
            disableSaveButton()
        }
    }

    private fun enableSaveButton() {
        baseNavActivity.setSecondaryButtonTextEnabled()
    }

    private fun disableSaveButton() {
        baseNavActivity.setSecondaryButtonTextDisabled()
    }

    /**
     * All three flags must be true. Editing the new field also re-checks the confirm field.
     */
    private fun passwordsValid(): Boolean {
        return mValidPasswordOld && mValidPasswordNew && mValidPasswordConfirm
    }

    /**
     * Forwards to the presenter; the outcome arrives later through one of the three update
     * callbacks, while the progress dialog shown on tap is still up.
     */
    override fun updatePassword(
        profile: Profile?,
        passwordUpdate: PasswordUpdate
    ) {
        mChangePasswordPresenter.updatePassword(profile, passwordUpdate)
    }


    /**
     * Shows a confirmation toast, then leaves the screen for the profile fragment.
     */
    override fun updatePasswordSuccess() {
        RmToastUtil.getCustomToast(this@ChangePasswordFragment.activity, getString(R.string.msg_change_password_success), 20, 1).show()
        returnToProfileDisplay()
    }

    /**
     * Uses the generic failure body and keeps the user on this screen with the entered values.
     */
    override fun updatePasswordFailure() {
        mRmDialogController.build(this@ChangePasswordFragment, "RMDIALOG_ERROR")
            .setHeaderText(getString(R.string.title_account_profile_password))
            .setBodyText(getString(R.string.dialog_error_account_profile_edit_updating_password_failed))
            .setBtnOneText(getString(R.string.action_okay)).setFooterButtonOneDismissOnClick().showDialog()
    }

    /**
     * Differs from updatePasswordFailure only in the body text, which reports a wrong current
     * password.
     */
    override fun updatePasswordWrongPassword() {
        mRmDialogController.build(this@ChangePasswordFragment, "RMDIALOG_ERROR")
            .setHeaderText(getString(R.string.title_account_profile_password))
            .setBodyText(getString(R.string.dialog_error_account_profile_edit_updating_password_wrong_password))
            .setBtnOneText(getString(R.string.action_okay)).setFooterButtonOneDismissOnClick().showDialog()
    }

    /**
     * Hides the keyboard and the secondary button this screen turned into save before loading the
     * "PROFILE" fragment in its place.
     */
    fun returnToProfileDisplay() {
        baseNavActivity.closeSoftKeyboard()
        baseNavActivity.setSecondaryButtonGone()
        baseNavActivity.loadFragment("PROFILE", false, null)
    }

    override fun tag(): String {
        return "CHANGE_PASSWORD"
    }


    companion object {

        /**
         * Sets no arguments, so a fragment made here keeps mProfile null.
         */
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }

}
