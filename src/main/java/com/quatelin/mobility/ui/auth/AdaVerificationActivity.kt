/*
 * Screen that links a rider's account by customer ID and birth year. Both presenters are injected
 * and attached in onCreate, before any input can start a request. Edits to the fields re-run
 * validation, which enables the verify button. A tap shows a progress dialog and passes the text
 * to mAdaVerificationPresenter.linkAccount. The result comes back through linkAccountSuccess or
 * linkAccountFailure. Intent extras, which must be present, set whether the rider may skip
 * verification or go back.
 */
package com.quatelin.mobility.ui.auth

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.quatelin.mobility.R
import com.quatelin.mobility.databinding.ActivityAdaVerificationBinding
import com.quatelin.mobility.ui.base.BaseActivity
import com.quatelin.mobility.ui.main.MainActivity
import com.quatelin.utils.accessibility.TextSpeaker
import com.quatelin.utils.views.RmToastUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_ada_verification.*

class AdaVerificationActivity : BaseActivity(), AuthView, AdaVerificationView {

    // Runs the link request and decides whether the birth year is required; attached in onCreate
    // so its results reach this view.
    @Inject
    lateinit var mAdaVerificationPresenter: AdaVerificationPresenter

    // Used here only to check, after a successful link, whether the email is already validated.
    @Inject
    lateinit var mAuthPresenter: AuthPresenter

    private var mActivityAdaVerificationBinding: ActivityAdaVerificationBinding? = null

    private lateinit var mPassedArgs: Bundle

    // Set once from intent extras; ObservableBoolean lets data-bound layout expressions react to
    // the value.
    var skipEnabled = ObservableBoolean(false)
    var backEnabled = ObservableBoolean(false)

    override fun linkAccountSuccess() {
        mRmDialogController.dismissDialog()
        RmToastUtil.getCustomToast(this, getString(R.string.msg_toast_you_are_verified), 20, 1).show()

        // A validated email goes straight to MainActivity; otherwise the rider must first validate
        // the email.
        if (mAuthPresenter.emailValidated()) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, ValidateEmailActivity::class.java))
        }
    }

    override fun linkAccountFailure() {
        mRmDialogController.dismissDialog()

        // The body text includes the agency phone number from the business rules.
        mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.msg_unsuccessful))
                .setBodyText(getString(R.string.msg_error_cant_link_account, mDataManager.getBusinessRules().agencyPhoneNumber))

        // LinkMovementMethod makes links inside the body text clickable.
        mRmDialogController.getDialog()?.mBodyText!!.movementMethod = LinkMovementMethod.getInstance()

        // On a skippable flow the only button moves on to email validation; otherwise it just
        // closes the dialog.
        if (skipEnabled.get()) {
            mRmDialogController.setBtnOneText(getString(R.string.msg_proceed_to_validate_email))
                    .setFooterButtonOneOnClickListener {
                        onClickSkipVerificationButton()
                    }
        } else {
            mRmDialogController.setBtnOneText(getString(R.string.action_okay)).setFooterButtonOneDismissOnClick()
        }

        mRmDialogController.showDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before attachView, because the presenters are lateinit and reading
        // them earlier throws UninitializedPropertyAccessException.
        activityComponent().inject(this)
        mAdaVerificationPresenter.attachView(this)
        mAuthPresenter.attachView(this)

        // The activity must be started with extras; without them this throws.
        mPassedArgs = intent.extras!!

        mActivityAdaVerificationBinding = DataBindingUtil.setContentView<ActivityAdaVerificationBinding>(this, R.layout.activity_ada_verification)
        mActivityAdaVerificationBinding!!.setActivity(this)
        mActivityAdaVerificationBinding!!.executePendingBindings()

        // A missing key counts as false, so by default the rider can neither skip nor go back.
        skipEnabled.set(mPassedArgs.getBoolean(BUNDLE_SKIPPABLE_KEY, false))
        backEnabled.set(mPassedArgs.getBoolean(BUNDLE_BACK_ENABLED_KEY, false))

        // A field is valid if it is non-empty; each change re-evaluates the button state.
        edit_input_customer_id.setValidCheck({ text -> if (text.isEmpty()) false else true })
        edit_input_customer_id.setValidWatcher({ checkAllFields() })
        edit_input_customer_id.setErrorMessage (getString(R.string.msg_please_enter_valid_customer_id))

        edit_input_birth_year.setValidCheck({ text -> if (text.isEmpty()) false else true })
        edit_input_birth_year.setValidWatcher({ checkAllFields() })
        edit_input_birth_year.setErrorMessage (getString(R.string.msg_please_enter_valid_birth_year))

        // Starts disabled until checkAllFields finds every required field valid.
        button_ada_verify_button.isEnabled = false

        button_ada_verify_button.setOnClickListener({ view ->
            mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog()
            mAdaVerificationPresenter.linkAccount(edit_input_customer_id.text.toString(), edit_input_birth_year.text.toString())
        })

        // Tapping the disabled button or giving it accessibility focus runs checkValid, which
        // surfaces each invalid field's error message.
        button_ada_verify_button.setDisabledClickEvent { checkAllFieldsUI() }
        button_ada_verify_button.setAccessibilityFocusEvent { checkAllFieldsUI() }
    }

    private fun checkAllFieldsUI() {
        edit_input_customer_id.checkValid()
        edit_input_birth_year.checkValid()
    }

    private fun checkAllFields() {
        val enabledBefore = button_ada_verify_button.isEnabled
        button_ada_verify_button.isEnabled = allDetailsValid()

        // Announces only on a change, so typing more characters into an already valid form says
        // nothing.
        if (button_ada_verify_button.isEnabled!= enabledBefore) {
            if (button_ada_verify_button.isEnabled) {
                TextSpeaker.getInstance(this).accessibilityMessage(getString(R.string.desc_verify_button_enabled))
            } else {
                TextSpeaker.getInstance(this).accessibilityMessage(getString(R.string.desc_verify_button_disabled))
            }
        }
    }

    // With a customer ID entered and an empty birth year, this returns true only when the
    // presenter says the birthdate is not required.
    private fun allDetailsValid(): Boolean {
        if (edit_input_customer_id.isValid()) {
            if (!mAdaVerificationPresenter.isBirthdateRequired() || edit_input_birth_year.isValid()) {
                return true
            }
        }

        return false
    }

    override fun onBackPressed() {
        // When back is disabled, the press is ignored and the rider must verify or skip.
        if (backEnabled.get()) {
            super.onBackPressed()
        }
    }

    fun onClickSkipVerificationButton() {
        startActivity(Intent(this, ValidateEmailActivity::class.java))
    }
    
    companion object {
        const val BUNDLE_SKIPPABLE_KEY: String = "BUNDLE_SKIPPABLE_KEY"
        const val BUNDLE_BACK_ENABLED_KEY: String = "BUNDLE_BACK_ENABLED_KEY"
    }
}
