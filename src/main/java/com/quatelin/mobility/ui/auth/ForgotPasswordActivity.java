/*
 * Lets a user ask for a password-reset email. The activity checks the typed address on every edit,
 * enables the send button only while the address is valid, and passes it to the injected
 * presenter. The presenter then calls back resetPasswordSuccess or resetPasswordFailure. The
 * progress dialog and both result dialogs go through the inherited mRmDialogController, and
 * onPause dismisses that controller's dialog. Views are bound in onCreate, and the presenter must
 * be attached there before any request can be sent.
 */
package com.quatelin.mobility.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.dialogs.dialog.RmDialogFactory;
import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.base.BaseActivity;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.utils.accessibility.AccessibilityUtil;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.validators.RmDataValidator;

import javax.inject.Inject;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {


    @Inject
    ForgotPasswordPresenter mForgotPasswordPresenter;
    @BindView(R.id.layout_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.image_toolbar_primary_button)
    ImageView mToolbarBtn;
    @BindView(R.id.input_forgot_password)
    CustomTextInputLayout mEmailInput;
    @BindView(R.id.edit_forgot_password)
    AppCompatEditText mEmailEditText;
    @BindView(R.id.btn_send_email)
    Button mSubmitButton;
    /**
     * Held so the text watcher and the dialog callbacks can pass this activity as context without
     * qualifying the outer class.
     */
    private Activity mActivity = this;
    /**
     * Holds the validity seen on the previous edit; the watcher reads it before overwriting it, so
     * the old and new states can be compared.
     */
    private boolean mValidEmail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attachView below; until then the presenter field is null.
        activityComponent().inject(this);
        setContentView(R.layout.activity_forgot_password);

        // Binding needs the inflated layout, so it must follow setContentView; the bound fields
        // are null before this call.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        mForgotPasswordPresenter.attachView(this);

        mToolbarBtn.setVisibility(View.GONE);

        mEmailEditText.addTextChangedListener(getEmailTextWatcher());

        // The field starts empty, so the send button stays disabled until the watcher sees a valid
        // address.
        toggleSubmitButton(false);

        // The back arrow explicitly starts AuthActivity and then finishes this screen, rather than
        // relying on the default back behaviour.
        ImageView iv = (ImageView) findViewById(R.id.home);
        Drawable d = getResources().getDrawable(R.drawable.vd_back_arrow);
        iv.setImageDrawable(d);

        iv.setOnClickListener(v -> {
            getBaseActivity().closeSoftKeyboard();
            Intent intent = new Intent(getApplicationContext(), AuthActivity.class);
            startActivity(intent);
            finish();
        });
    }

    @Override
    @OnClick(R.id.btn_send_email)
    public void resetPassword() {
        // Guard so that any call made while the address is invalid does nothing, including a
        // direct call through ForgotPasswordView.
        if (mSubmitButton.isEnabled()) {
            if (NetworkUtil.isNetworkConnected(this)) {
                // Shown before the request is enqueued so the user sees progress while the network
                // call runs; onPause dismisses it if the screen is left in the meantime.
                mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
                mForgotPasswordPresenter.requestResetEmail(mEmailEditText.getText().toString());
            } else {
                // When offline, no request is made and the user sees only the no-connection
                // dialog.
                DialogUtil.getNoConnectionDialog(ForgotPasswordActivity.this, mRmDialogController);
            }
        }
    }

    /**
     * Called by the presenter when the reset call gets a server response; the message embeds the
     * address read back from the edit field at this moment.
     */
    @Override
    public void resetPasswordSuccess() {
        mRmDialogController.build(mActivity, "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.title_check_your_email))
                .setBodySpannable(createCheckEmailMsg())
                .setBtnOneText(getString(R.string.action_okay))
                .setClickEvent(new RmDialogFactory.DialogClickEventInterface() {
                    @Override
                    public void runEvent(final RmDialog rmDialog) {
                        // The footer button closes the dialog and also finishes the activity, so
                        // confirming returns the user to the previous screen in the back stack.
                        rmDialog.setOnClickListenerFooterBtn(view -> {
                            if (rmDialog != null && rmDialog.isShowing())
                                rmDialog.dismiss();
                            finish();
                        });
                    }
                })
                .showDialog();
    }

    @Override
    public void resetPasswordFailure() {
        // Unlike the success dialog, this one only dismisses itself, which leaves the user on this
        // screen to try again.
        mRmDialogController.build(mActivity, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.action_reset_password))
                .setBodyText(getString(R.string.dialog_error_password_reset))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    private TextWatcher getEmailTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Do Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Do Nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so validity is recomputed from the whole text rather than
                // from the changed range.
                boolean blnIsEmail = RmDataValidator.isEmail(s.toString());
                // Must run before mValidEmail is updated, because it is given both the previous
                // validity and the new one.
                AccessibilityUtil.accessibilityValidCheck(mActivity, mValidEmail, blnIsEmail);
                mValidEmail = blnIsEmail;
                if (blnIsEmail) {
                    // Update the content description if using talkback
                    mEmailInput.setContentDescription(getString(R.string.desc_edit_text_email_address) + ". " + s.toString());
                    // Only the right-hand slot gets an icon, a check or an error mark; the other
                    // three slots are passed 0, meaning no drawable.
                    mEmailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vd_check_success, 0);
                } else {
                    mEmailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_24dp, 0);
                }
                toggleSubmitButton(blnIsEmail);
            }
        };
    }

    /**
     * Single switch point, so the enabled flag, text colour and background always change together.
     */
    private void toggleSubmitButton(boolean isReady) {
        if (isReady) {
            enableSubmitButton();
        } else {
            disableSubmitButton();
        }
    }

    private void enableSubmitButton() {
        mSubmitButton.setEnabled(true);
        mSubmitButton.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        mSubmitButton.setBackgroundResource(R.drawable.btn_primary_selector);
    }

    private void disableSubmitButton() {
        mSubmitButton.setEnabled(false);
        mSubmitButton.setTextColor(ContextCompat.getColor(this, R.color.color_grey));
        mSubmitButton.setBackgroundResource(R.drawable.btn_blank_selector);
    }

    /**
     * Builds the success message with the entered address inserted into the string resource and
     * colours part of it in the primary colour.
     */
    private Spannable createCheckEmailMsg() {
        String msg = getString(R.string.msg_check_your_email_message, mEmailEditText.getText().toString());
        Spannable spannableMsg = new SpannableString(msg);
        // The span starts a fixed count of characters from the front and ends a fixed count from
        // the back, both read from integer resources. Its length therefore grows one for one with
        // the address. For example, with start 10, end 5 and a 60-character message, it covers
        // characters 10 through 54.
        spannableMsg.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_primary)),
                getResources().getInteger(R.integer.const_email_start_character_forgot_psd),
                spannableMsg.length() - getResources().getInteger(R.integer.const_email_end_character_forgot_psd),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableMsg;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps a progress or result dialog from staying up after the screen goes
        // to the background.
        mRmDialogController.dismissDialog();
    }

    /**
     * Gives callers holding only the view interface access to the concrete activity.
     */
    @Override
    public ForgotPasswordActivity getForgotPasswordActivity() {
        return this;
    }
}
