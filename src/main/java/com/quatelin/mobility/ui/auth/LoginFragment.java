/*
 * Shows the sign-in form inside AuthActivity. Email and password watchers revalidate on each edit,
 * and the login button is enabled only while both validity flags are true. Sign-in, the guest
 * dialog and the no-connection dialog are all handed to the parent activity, so the fragment must
 * be hosted by AuthActivity. On each resume it reads the parent's intent and the app features to
 * decide whether to offer guest access, and it shows a notice while a deep link is stored in
 * preferences.
 */
package com.quatelin.mobility.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.ui.base.BaseFragment;
import com.quatelin.mobility.ui.common.layout.CustomTextInputLayout;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.validators.RmDataValidator;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.input_login_email)
    CustomTextInputLayout emailInput;
    @BindView(R.id.input_login_password)
    CustomTextInputLayout passwordInput;
    @BindView(R.id.edit_login_email)
    EditText emailEditText;
    @BindView(R.id.edit_login_password)
    EditText passwordEditText;
    @BindView(R.id.text_continue_guest)
    TextView mContinueLink;
    @BindView(R.id.button_login)
    Button submitButton;

    @Inject
    DataManager mDataManager;

    private boolean mValidEmail = false;
    private boolean mValidPassword = false;
    private boolean mBlnCanGuestLogin = false;
    private boolean mBlnIsGuestLogin = false;
    private String mPreviousSessionId = null;
    /**
     * The host activity, cast in onCreateView and fetched again in onResume; clicks and dialogs go
     * through it.
     */
    private AuthActivity mParent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, v);

        // The cast throws if the fragment is placed in any other activity.
        mParent = (AuthActivity) getActivity();
        // mDataManager is filled here, before onResume first reads it.
        mParent.activityComponent().inject(this);

        emailEditText.addTextChangedListener(getEmailTextWatcher());

        passwordEditText.addTextChangedListener(getPasswordTextWatcher());

        // Hands the password layout to the parent so the activity can reach that field directly.
        mParent.setLoginPasswordInput(passwordInput);

        // Both fields start empty, so the button stays disabled until both watchers report valid
        // input.
        disableSubmitButton();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        mParent = (AuthActivity) getActivity();

        //Check for any deep links
        if (!mDataManager.getPreferencesHelper().getSharedPreferenceString("DEEPLINK", "").isEmpty()) {
            // This check runs on every resume, so the notice appears again each time the fragment
            // returns to the front while the DEEPLINK preference is non-empty.
            mParent.mRmDialogController.build(getActivity(), "RMDIALOG_INFORMATION")
                    .setHeaderText(getString(R.string.dialog_title_claim_pass))
                    .setBodyText(getString(R.string.dialog_msg_login_claim_pass))
                    .setBtnOneText(getString(R.string.dialog_action_ok))
                    .setFooterButtonOneDismissOnClick()
                    .showDialog();
        }

        // A guest session id in the launching intent marks the user as a current guest; the id is
        // kept and passed to signInRider on submit. Once set, the flag stays true for this
        // fragment instance.
        if (mParent.getIntent().hasExtra(getString(R.string.const_guest_session_id))) {
            mBlnIsGuestLogin = true;
            mPreviousSessionId = mParent.getIntent().getStringExtra(getString(R.string.const_guest_session_id));
        }

        //Hide guest option if currently a guest or if features disable guest login.
        if (mBlnIsGuestLogin) {
            // GONE takes the link out of the layout for current guests, while disableGuestLogin
            // only makes it INVISIBLE and keeps its space.
            mContinueLink.setVisibility(View.GONE);
        } else if (!mDataManager.getAppFeatures().getGuestsEnabled()) {
            disableGuestLogin();
        } else {
            //Set guest boolean
            mBlnCanGuestLogin = true;
            //Otherwise, show guest option
            mContinueLink.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick(R.id.text_login_forgot_password)
    public void forgotPassOnClick(){
        // Starts the reset screen on top of the auth activity without finishing it, so finishing
        // the reset screen returns here.
        Intent i = new Intent(getActivity(), ForgotPasswordActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.button_login)
    public void submitOnClick() {
        // When offline, nothing is sent and only the no-connection dialog is shown.
        if(NetworkUtil.isNetworkConnected(getContext())) {
            String email = emailEditText.getText().toString();
            String password = passwordEditText.getText().toString();

            // The guest flag and the previous session id set in onResume go along with the
            // credentials; the id is null when the intent had no guest extra.
            mParent.signInRider(email, password, mBlnIsGuestLogin, mPreviousSessionId);
        } else {
            DialogUtil.getNoConnectionDialog(getActivity(), mParent.mRmDialogController).getDialog();
        }
    }

    @OnClick(R.id.text_continue_guest)
    public void continueOnClick() {

        // Reads the intent directly instead of using mBlnIsGuestLogin; a user who is already a
        // guest is sent back rather than offered a new guest session.
        if (getActivity().getIntent().getStringExtra(getString(R.string.const_guest_session_id)) != null) {
            getActivity().onBackPressed();
        } else {
            if (NetworkUtil.isNetworkConnected(getContext())) {
                // The guest dialog itself belongs to the parent activity.
                continueAsGuestDialog();
            } else {
                DialogUtil.getNoConnectionDialog(getActivity(), mParent.mRmDialogController).getDialog();
            }
        }

    }

    private TextWatcher getEmailTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validate email address
                boolean isValidEmail = RmDataValidator.isEmail(s.toString());
                // The whole text is revalidated on every edit. The error, spoken description, icon
                // and mValidEmail are then updated together, so they always agree.
                if (!isValidEmail) {
                    //If email address entered isn't valid display error
                    emailInput.setError(getString(R.string.msg_please_enter_valid_email));
                    emailInput.setErrorEnabled(true);
                    // Update the content description if using talkback
                    emailInput.setContentDescription(getString(R.string.desc_edit_text_email_address) + ". " + getString(R.string.msg_please_enter_valid_email));
                    mValidEmail = false;
                    emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_error_outline_24dp, 0);
                } else {
                    //If email address entered is good, hide error
                    emailInput.setErrorEnabled(false);
                    // Update the content description if using talkback
                    emailInput.setContentDescription(getString(R.string.desc_edit_text_email_address));
                    mValidEmail = true;
                    emailEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vd_check_success, 0);
                }
                //Toggles the submit button status based on the results
                // from the above email validation
                toggleSubmitButton(allDetailsValid());
            }
        };
    }

    private TextWatcher getPasswordTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Empty text leaves the error as it was and clears mValidPassword.
                mValidPassword = false;
                // Length is checked before the validator runs. A 7- or 21-character entry shows
                // the error without calling isValidPassword, while 8 through 20 characters go to
                // the validator.
                if (!password.isEmpty()) {
                    // Password must be between 8 and 20 characters long
                    if (password.length() > 7 &&
                            password.length() < 21) {

                        // Validate password
                        boolean isValidPassword = RmDataValidator.isValidPassword(password);
                        // Only a password of allowed length that the validator rejects reaches
                        // this error.
                        if (!isValidPassword) {
                            passwordInput.setError(getString(R.string.msg_please_enter_valid_password));
                            passwordInput.setErrorEnabled(true);
                            // Update the content description if using talkback
                            passwordInput.setContentDescription(getString(R.string.desc_edit_text_password) + ". " + getString(R.string.msg_please_enter_valid_password));
                            mValidPassword = false;
                        } else {
                            passwordInput.setErrorEnabled(false);
                            // Update the content description if using talkback
                            passwordInput.setContentDescription(getString(R.string.desc_edit_text_password));
                            mValidPassword = true;
                        }
                    } else {
                        //If password doesn't meet the length requirement error msg
                        // is shown immediately
                        passwordInput.setError(getString(R.string.msg_please_enter_valid_password));
                        passwordInput.setErrorEnabled(true);
                        // Update the content description if using talkback
                        passwordInput.setContentDescription(getString(R.string.desc_edit_text_password) + ". " + getString(R.string.msg_please_enter_valid_password));
                        mValidPassword = false;
                    }
                }

                //Toggles the submit button status based on the results
                //from the above password validation
                toggleSubmitButton(allDetailsValid());
            }
        };
    }

    /**
     * The button needs both flags; each watcher recomputes this, so editing either field can
     * disable the button again.
     */
    private boolean allDetailsValid() {
        return mValidEmail && mValidPassword;
    }

    /**
     * Keeps the enabled state, text colour and background in step.
     */
    private void toggleSubmitButton(boolean isReady) {
        if (isReady) {
            enableSubmitButton();
        } else {
            disableSubmitButton();
        }
    }

    private void enableSubmitButton() {
        submitButton.setEnabled(true);
        // Uses getContext(), so this must only run while the fragment is attached.
        submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
        submitButton.setBackgroundResource(R.drawable.btn_primary_selector);
    }

    private void disableSubmitButton() {
        submitButton.setEnabled(false);
        submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_grey));
        submitButton.setBackgroundResource(R.drawable.btn_blank_selector);
    }

    /**
     * The null checks let the parent call this before onCreateView has bound the link. INVISIBLE
     * keeps the link's space in the layout.
     */
    public void disableGuestLogin() {
        if (mContinueLink != null) {
            mContinueLink.setVisibility(View.INVISIBLE);
        }
    }

    public void enableGuestLogin() {
        if (mContinueLink != null) {
            mContinueLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delegates to the parent activity, which owns the guest dialog.
     */
    public void continueAsGuestDialog() {
        mParent.showGuestDialog();
    }

}
