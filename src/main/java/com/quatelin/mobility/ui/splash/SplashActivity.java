/*
 * Opens the app by showing a transparent progress spinner, waiting 300 ms, and then requesting
 * agency info through AgencyInfoUtil. If agency info succeeds, or fails while rules are already
 * cached and the failure is not MIN_VERSION_FAIL, RulePresenter loads rules and features. The
 * presenter's results come back through loadRulesAndFeaturesSuccess and
 * loadRulesAndFeaturesFailure, which either start AuthActivity or offer a retry. Two preference
 * flags (rules cached, not min version) carry the outcome across launches. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package com.quatelin.mobility.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.ui.auth.AuthActivity;
import com.quatelin.mobility.ui.base.BaseActivity;
import com.quatelin.mobility.ui.common.RulePresenter;
import com.quatelin.mobility.ui.common.RuleView;
import com.quatelin.mobility.util.AgencyInfoUtil;
import com.quatelin.utils.network.RestCallback;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Entry point of application. Loads agency info, rules and features,
 * then navigates to the auth activity.
 */
public class SplashActivity extends BaseActivity implements RuleView {

    @Inject
    RulePresenter mRulePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // mRulePresenter stays null until this injection runs, so attachView below must come after
        // it.
        activityComponent().inject(this);

        mRulePresenter.attachView(this);

        showProgressDialog();

        //Delay to show splash screen and dialog
        final Handler handler = new Handler();
        // The runnable runs on the thread that created the Handler (the main thread here), so the
        // agency request and its callbacks start from the UI thread 300 ms after the spinner is
        // shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAndGetAgencyInfo();
            }
        }, 300);


    }

    /**
     * Uses the shared dialog controller so that onPause, the rule callbacks and onBackPressed can
     * all dismiss this same spinner through mRmDialogController.
     */
    private void showProgressDialog(){
        RmDialog dialog = mRmDialogController
                .build(this, "RMDIALOG_PROGRESS")
                .getDialog();

        dialog.setBackgroundLayoutColor(new ColorDrawable(Color.TRANSPARENT));
        // Setting dimAmount to 0 and clearing FLAG_DIM_BEHIND keeps the splash layout behind the
        // spinner at full brightness.
        dialog.getWindow().getAttributes().dimAmount = 0;
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ViewGroup contentView = dialog.findViewById(Window.ID_ANDROID_CONTENT);
        // The first child of the dialog's content frame carries the layout's background, and it is
        // made transparent too. If the content frame had no child, getChildAt would return null
        // and setBackground would throw.
        ViewGroup grandParent = (ViewGroup) contentView.getChildAt(0);
        grandParent.setBackground(new ColorDrawable(Color.TRANSPARENT));

        // Cancelling the spinner, for example with the back key, runs the same path as back:
        // loading is cancelled and the activity finishes.
        dialog.setOnCancelListener(dialogInterface -> onBackPressed());

        mRmDialogController.showDialog();
    }

    private void loadApp() {
        Intent deepLink = getIntent();
        // Only the last path segment of a deep-link URI is kept. For example, data ending in
        // "/pass/42" stores "42" under DEEPLINK.
        if (deepLink.getData() != null) {
            mDataManager.getPreferencesHelper().setSharedPreferenceString("DEEPLINK",
                    deepLink.getData().getLastPathSegment());
        }
        //No auth, launch AuthActivity
        Intent authActivity = new Intent(getApplicationContext(), AuthActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task before AuthActivity starts, so back
        // from auth cannot return to the splash.
        authActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(authActivity);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRulePresenter.detachView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen hides the spinner, because the dialog belongs to this activity's
        // window.
        mRmDialogController.dismissDialog();
    }

    private void checkAndGetAgencyInfo() {
        RmLogger.getInstance(getApplicationContext())
                .info("SplashActivity : checkAndGetAgencyInfo starting");
        AgencyInfoUtil.getAgencyInfo(getContext(), mDataManager,
                new RestCallback() {

                    @Override
                    public void onFailure(Integer errorCode) {
                        RmLogger.getInstance(getApplicationContext())
                                .error("SplashActivity : checkAndGetAgencyInfo onFailure.");
                        // Three outcomes. With rules cached and any error other than
                        // MIN_VERSION_FAIL, loading continues from the presenter. MIN_VERSION_FAIL
                        // sets the not-min-version flag and goes straight to auth without loading
                        // rules. Any other error with no cached rules clears that flag and shows
                        // the agency error dialog.
                        if (mDataManager.getPreferencesHelper().getSharedPreferenceBoolean(getString(R.string.prefs_const_rules_cached), false) &&
                                errorCode != AgencyInfoUtil.MIN_VERSION_FAIL) {
                            mRulePresenter.loadRulesAndFeatures();
                        } else if (errorCode == AgencyInfoUtil.MIN_VERSION_FAIL){
                            mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(getString(R.string.prefs_const_not_min_version_cached), true);
                            loadApp();
                        } else {
                            mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(getString(R.string.prefs_const_not_min_version_cached), false);
                            AgencyInfoUtil.getAgencyInfoErrorDialog(SplashActivity.this, mRmDialogController);
                        }
                    }

                    @Override
                    public void onSuccess(Response<?> s) {
                        // A successful agency call clears any earlier min-version failure before
                        // rules are loaded.
                        mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(getString(R.string.prefs_const_not_min_version_cached), false);
                        RmLogger.getInstance(getApplicationContext())
                                .info("SplashActivity : checkAndGetAgencyInfo onSuccess");
                        mRulePresenter.loadRulesAndFeatures();
                    }
                });

    }

    @Override
    public void loadRulesAndFeaturesSuccess() {
        mRmDialogController.dismissDialog();
        // Marking rules as cached lets later launches continue past an agency or rule failure
        // instead of stopping on an error dialog.
        mDataManager.getPreferencesHelper().setSharedPreferenceBoolean(getString(R.string.prefs_const_rules_cached), true);
        loadApp();
    }

    @Override
    public void loadRulesAndFeaturesFailure(Exception e) {

        mRmDialogController.dismissDialog();
        RmLogger.getInstance(this).error(e, e.getMessage());

        // Cached rules from an earlier successful load are enough to continue. Without them, an
        // error dialog offers retry or closing the app.
        if (mDataManager.getPreferencesHelper().getSharedPreferenceBoolean(getString(R.string.prefs_const_rules_cached), false)) {
            loadApp();
        } else {
            mRmDialogController
                    .build(this, "RMDIALOG_ERROR")
                    .setHeaderText(getString(R.string.error_dialog_header))
                    .setBodyText(getString(R.string.dialog_error_message_business_rules))
                    .setBtnOneText(getString(R.string.dialog_msg_retry))
                    .setFooterLinkText(getString(R.string.dialog_msg_close_app))
                    .setClickEvent(dialog -> {
                        dialog.setOnClickListenerFooterBtn(view -> {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            // A retry goes through the presenter again, so its result returns to
                            // one of these two callbacks.
                            mRulePresenter.loadRulesAndFeatures();
                        });

                        dialog.setOnClickListenerFooterLink(view -> {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            // Close only finishes the splash; no other screen is started.
                            finish();

                        });
                    })
                    .showDialog();
        }
    }

    @Override
    public void cancelLoadRulesAndFeatures(){
        mRulePresenter.cancelLoadRulesAndFeatures();
    }

    @Override
    public void onBackPressed(){
        // Loading is cancelled before the spinner is dismissed and the activity finishes.
        cancelLoadRulesAndFeatures();
        mRmDialogController.dismissDialog();
        finish();
    }

    @Override
    public Context getContext() {
        // The application context is returned rather than the activity. AgencyInfoUtil receives
        // this context at the start of checkAndGetAgencyInfo.
        return getApplicationContext();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }


}
