/*
 * Runs the e-mail validation screen directly rather than through a presenter. Button clicks call
 * validateEmail or resendCode, which check the input and connectivity, show a progress dialog and
 * send one REST call. The Retrofit callback then routes to the matching success or failure method.
 * mRmDialogController, injected through BaseActivity, shows the progress, error and success
 * dialogs, and mDataManager supplies both the stored e-mail and the REST service.
 */
package com.quatelin.mobility.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.base.BaseActivity;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.utils.network.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks a signed-in rider to validate their e-mail with the code sent to it. A valid code marks
 * the e-mail validated and opens the main screen; the rider can also have a new code sent, or go
 * back to sign in with another account.
 */
public class ValidateEmailActivity extends BaseActivity implements ValidateEmailView {

    /**
     * The kind of validation token reissued by resendCode.
     */
    private static final String VALIDATION_TYPE_EMAIL = "email";
    /**
     * The stored flag AuthPresenter.emailValidated falls back on while the JWT still says not
     * validated.
     */
    private static final String EMAIL_VALIDATED_KEY = "email_validated";

    private EditText mCodeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate builds the component that activityComponent() returns, so it must
        // run before inject, and inject must run before mDataManager is read below.
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        setContentView(R.layout.activity_validate_email);

        // Falls back to an empty string when no e-mail is stored, so the message shows a blank
        // address rather than failing.
        String email = mDataManager.getPreferencesHelper()
                .getSharedPreferenceString(getString(R.string.const_pref_email), "");
        ((TextView) findViewById(R.id.text_validate_email_message))
                .setText(getString(R.string.msg_validate_email_sent, email));
        mCodeEditText = findViewById(R.id.edit_validate_email_code);
        ((Button) findViewById(R.id.btn_validate_email)).setOnClickListener(view -> validateEmail());
        ((Button) findViewById(R.id.btn_resend_code)).setOnClickListener(view -> resendCode());

        // Back leaves the stored session: sign in starts again with the tabs shown.
        findViewById(R.id.home).setOnClickListener(view -> {
            closeSoftKeyboard();
            Intent intent = new Intent(this, AuthActivity.class);
            intent.putExtra(getString(R.string.const_jwt_expired_key), true);
            startActivity(intent);
            // Finishing here keeps this screen off the back stack, so pressing back on the sign-in
            // screen does not return to it.
            finish();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any dialog still open is dismissed when the screen leaves the foreground, including the
        // progress dialog of a request still in flight.
        mRmDialogController.dismissDialog();
    }

    @Override
    public ValidateEmailActivity getValidateEmailActivity() {
        return this;
    }

    @Override
    public void validateEmail() {
        // Surrounding spaces are trimmed, so a code typed as " 1234 " is sent as "1234" and an
        // entry of only spaces counts as empty.
        String code = mCodeEditText.getText().toString().trim();
        if (code.isEmpty()) {
            mCodeEditText.setError(getString(R.string.msg_please_enter_validation_code));
            mCodeEditText.requestFocus();
            return;
        }
        // Connectivity is checked before the progress dialog opens, so a tap while offline shows
        // only the no-connection dialog and sends nothing.
        if (!NetworkUtil.isNetworkConnected(this)) {
            DialogUtil.getNoConnectionDialog(this, mRmDialogController);
            return;
        }
        closeSoftKeyboard();
        mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
        // Retrofit on Android runs these callbacks on the main thread, so the success and failure
        // methods can touch views and dialogs directly.
        mDataManager.getRestService().verifyEmail(code).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(getContext()).logRestResponse(response, "ValidateEmailActivity verifyEmail onResponse");
                // Any non-2xx status counts as a failure; the response body is not read.
                if (response.isSuccessful()) {
                    validateEmailSuccess();
                } else {
                    validateEmailFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(getContext()).error(t, "ValidateEmailActivity verifyEmail onFailure");
                validateEmailFailure();
            }
        });
    }

    @Override
    public void validateEmailSuccess() {
        mRmDialogController.dismissDialog();
        // Written before MainActivity starts, so the flag is already set when anything on the next
        // screen reads it.
        mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(EMAIL_VALIDATED_KEY, true);
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes the sign-in screens beneath, so back from the main screen does
        // not return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void validateEmailFailure() {
        // The same error dialog covers a rejected code, a server error and a network failure,
        // since every failure path ends here.
        mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.dialog_error_validation_code))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    @Override
    public void resendCode() {
        // Unlike validateEmail, no input is needed; only connectivity is checked before the
        // request.
        if (!NetworkUtil.isNetworkConnected(this)) {
            DialogUtil.getNoConnectionDialog(this, mRmDialogController);
            return;
        }
        mRmDialogController.build(this, "RMDIALOG_PROGRESS").showDialog();
        mDataManager.getRestService().requestValidationCode(VALIDATION_TYPE_EMAIL).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                RmLogger.getInstance(getContext()).logRestResponse(response, "ValidateEmailActivity requestValidationCode onResponse");
                if (response.isSuccessful()) {
                    resendCodeSuccess();
                } else {
                    resendCodeFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(getContext()).error(t, "ValidateEmailActivity requestValidationCode onFailure");
                resendCodeFailure();
            }
        });
    }

    @Override
    public void resendCodeSuccess() {
        // The address is read again from preferences, so the dialog names the same e-mail as the
        // screen's message.
        String email = mDataManager.getPreferencesHelper()
                .getSharedPreferenceString(getString(R.string.const_pref_email), "");
        mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                .setHeaderText(getString(R.string.title_check_your_email))
                .setBodyText(getString(R.string.msg_validate_email_sent, email))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }

    @Override
    public void resendCodeFailure() {
        mRmDialogController.build(this, "RMDIALOG_ERROR")
                .setHeaderText(getString(R.string.error_dialog_header))
                .setBodyText(getString(R.string.dialog_error_resend_code))
                .setBtnOneText(getString(R.string.action_okay))
                .setFooterButtonOneDismissOnClick()
                .showDialog();
    }
}
