/*
 * Hosts the main navigation screen. It attaches injected presenters to itself, picks drawer items
 * and the fragment to show from feature flags and intent extras, and manages a bound location
 * service across the lifecycle. onCreate injects dependencies, attaches the main, Firebase and
 * wallet presenters, may show an offline notice and subscribes to messaging topics. On a fresh
 * launch it also requests a push token when none is cached. onResume either shows a
 * minimum-version dialog or binds the location service, and setUpUI then rebuilds the drawer only
 * while mIsVisible is true. Tracking starts once the binding's connection callback arrives and
 * stops with an unbind in onPause, while onStop and onDestroy release the receiver and the
 * presenters.
 */
package com.quatelin.mobility.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quatelin.debugger.RmDebugger;
import com.quatelin.location.service.RmLocationService;
import com.quatelin.location.service.utils.LocationUtils;
import com.quatelin.logger.RmLogger;
import com.quatelin.logger.model.UserDetails;
import com.quatelin.mobility.BuildConfig;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Balance;
import com.quatelin.mobility.ui.base.BaseNavActivity;
import com.quatelin.mobility.ui.common.FirebasePresenter;
import com.quatelin.mobility.ui.common.FirebaseView;
import com.quatelin.mobility.ui.secretmenu.SecretMenuPresenter;
import com.quatelin.mobility.ui.wallet.WalletPresenter;
import com.quatelin.mobility.ui.wallet.WalletView;
import com.quatelin.mobility.util.AgencyInfoUtil;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.mobility.util.ReservationUtils;
import com.quatelin.utils.GuidUtil;
import com.quatelin.utils.ViewUtils;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.security.PermissionsUtils;
import com.quatelin.utils.security.RmJwtException;
import com.quatelin.utils.security.RmJwtHandler;

import javax.inject.Inject;

import org.json.JSONException;

public class MainActivity extends BaseNavActivity implements MainView, FirebaseView, WalletView{
    private static final String PACKAGE_NAME = "com.quatelin.mobility.ui.main";
    /**
     * Evaluates to "com.quatelin.mobility.ui.main.BROADCAST_ACTION"; the receiver registered in
     * setUpUI listens for a different action.
     */
    public static final String BROADCAST_ACTION = PACKAGE_NAME + ".BROADCAST_ACTION";
    /**
     * Preferences key of the cached push token; checkForFirebaseToken requests a new token only
     * when the value stored under it is null.
     */
    public static final String FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN_KEY";

    public static String[] AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};

    public static String[] LOCATION_PERMISSIONS =
            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Inject
    public DataManager mDataManager;

    @Inject
    MainPresenter mMainPresenter;

    @Inject
    SecretMenuPresenter mSecretMenuPresenter;
    @Inject
    FirebasePresenter mFirebasePresenter;

    @Inject
    WalletPresenter mWalletPresenter;

    /**
     * Set by the connection callback and only meaningful while mRmLocationServiceBound is true,
     * which each use below checks first.
     */
    RmLocationService mRmLocationService;
    boolean mRmLocationServiceBound = false;

    private Bundle mPassedArgs;
    private Runnable mPostClickEvent;
    /**
     * Gate for setUpUI: true after a fresh onCreate and a normal onResume, false while the
     * minimum-version dialog is pending and after onPause, so a paused or blocked screen does not
     * rebuild its drawer.
     */
    private boolean mIsVisible = false;
    /**
     * Last requested accuracy, kept so the connection callback can start tracking with it; it
     * stays false until startLocationUpdates(true) runs, so a bind from onResume alone leads to
     * tracking with isHighAccuracy false.
     */
    private boolean mIsHighAccuracy = false;
    /**
     * True from bindService until the matching unbindService, even before the connection arrives.
     */
    private boolean mRmLocationServiceBindRequested = false;

    /**
     * Fragment arguments kept across setUpUI calls: replaced only when the intent carries
     * KEY_FRAGMENT_ARGS, so otherwise it keeps an earlier value or stays null.
     */
    Bundle args = null;

    /**
     * Shows the auth error dialog; registered in setUpUI and unregistered in onStop and onDestroy.
     */
    protected BroadcastReceiver mBroadcastReceiver;

    /**
     * Bridges the asynchronous bind to tracking: bindService returns before onServiceConnected
     * runs, so tracking that waits for the service can only begin here.
     */
    public ServiceConnection mRmLocationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for the service's local binder, that is, a service running in
            // this process.
            RmLocationService.LocalBinder binder = (RmLocationService.LocalBinder) service;
            mRmLocationService = binder.getService();
            mRmLocationServiceBound = true;
            // Re-enters startLocationUpdates with the stored accuracy; because
            // mRmLocationServiceBound is now true, that call skips rebinding and starts tracking.
            // Example: onResume binds with mIsHighAccuracy false, the connection arrives, and
            // tracking starts with false.
            if (PermissionsUtils.hasLocationPermission(MainActivity.this)) {
                startLocationUpdates(mIsHighAccuracy);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; mRmLocationService keeps its last reference, so callers
            // must check the flag rather than the field.
            mRmLocationServiceBound = false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Falls back to an empty Bundle so later fragment loads never receive null extras.
        mPassedArgs = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();

        // The Places client is process-wide; initializing only when it is absent keeps a recreated
        // activity from initializing it again.
        if (!Places.isInitialized()) {
            Places.initialize(this, getResources().getString(R.string.const_google_places_api_key));
        }

        // Injection has to precede the attachView calls and every use of mDataManager below,
        // because those fields are null until it runs.
        activityComponent().inject(this);

        ButterKnife.bind(this);

        mMainPresenter.attachView(this);
        mFirebasePresenter.attachView(this);
        mWalletPresenter.attachView(this);

        mBroadcastReceiver = new MainActivity.BroadcastReceiver();

        mPostClickEvent = () -> {
            mDataManager.getDatabaseHelper().deleteDatabase();
            mDataManager.getPreferencesHelper().clear();
            finishAndRemoveTask();
            System.exit(0);
        };

        // The offline notice appears for one agency value only, and only while the stored
        // offline_period_exceeded flag is set.
        if (AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()).equals("az_vmrpta") &&
                mDataManager.getPreferencesHelper().getSharedPreferenceBoolean("offline_period_exceeded", false)) {
            mRmDialogController.build(this, "RMDIALOG_SUCCESS")
                    .setHeaderText(getString(R.string.app_name))
                    .setBodyText(getString(R.string.msg_offline_notice, "CONNECT Pay"))
                    .setBtnOneText(getString(R.string.action_okay))
                    .setFooterButtonOneOnClickListener(v -> {
                        // With a connection the flag is cleared and MY_PASSES loads; without one
                        // the flag stays set and reloadActivity is called.
                        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                            mDataManager.getPreferencesHelper().setSharedPreferenceBoolean("offline_period_exceeded", false);
                            getBaseNavActivity().loadFragment("MY_PASSES", false, mPassedArgs);
                        } else
                            getBaseNavActivity().reloadActivity();
                    })
                    .showDialog();
        }
        // Runs on every onCreate, including recreation, unlike the token check below.
        subscribeToTopics();

        // A recreated activity returns here, skipping the push token check and leaving mIsVisible
        // false until onResume sets it.
        if (savedInstanceState != null) return;

        mIsVisible = true;
        checkForFirebaseToken();
    }

    private void checkForFirebaseToken() {
        // Only a null stored value triggers a request; any stored string, even an empty one, is
        // treated as present.
        String firebaseToken = mDataManager.getPreferencesHelper().getSharedPreferenceString(FIREBASE_TOKEN_KEY, null);
        if (firebaseToken == null) {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext())
                    .info("MainActivity firebase token is null");
            retrieveFirebaseToken();
        } else {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext())
                    .info("MainActivity firebase token is not null");
        }
    }

    private void retrieveFirebaseToken() {
        // Token retrieval runs only when the build enables Firebase; the snackbar check below runs
        // either way.
        if (BuildConfig.FIREBASE_ENABLED) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            // A failed task is only logged and not retried, so assignFirebaseToken
                            // is not called and the next fresh launch tries again.
                            if (!task.isSuccessful()) {
                                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext())
                                        .error("MainActivity retrieveFirebaseInstanceId() onFailure");
                            } else {

                                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext())
                                        .info("MainActivity retrieveFirebaseInstanceId() onSuccess");
                                // Hands the token to the Firebase presenter through the
                                // FirebaseView method at the bottom of this class.
                                assignFirebaseToken(task.getResult().getToken());
                            }
                        }
                    });
        }

        // Shows the secret menu presenter's agency and environment in a long snackbar only when
        // one of three environment resource strings equals "production" and the agency resource
        // equals a fixed value.
        if (("production".equals(getString(R.string.const_environment_qa)) ||
                "production".equals(getString(R.string.const_environment_client_dev)) ||
                "production".equals(getString(R.string.const_environment_demo))) &&
                "us_va_jaunt".equals(getString(R.string.secret_menu_agency))) {
            Snackbar.make(getWindow().getDecorView().getRootView(),
                    getString(R.string.secret_menu_sb_agency) + mSecretMenuPresenter.getAgency() + getString(R.string.secret_menu_sb_environment) + mSecretMenuPresenter.getEnvironment(),
                    Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cached minimum-version flag blocks the screen: mIsVisible goes false so setUpUI below
        // does nothing, and the version dialog is shown instead.
        if (mDataManager.getPreferencesHelper().getSharedPreferenceBoolean(getString(R.string.prefs_const_not_min_version_cached), false)) {
            mIsVisible = false;
            AgencyInfoUtil.getMinVersionDialog(this, mRmDialogController);
        } else {
            mIsVisible = true;
            // Binding also needs location permission, which bindRmLocationService checks.
            if(LocationUtils.INSTANCE.isLocationEnabled(this)) {
                bindRmLocationService();
            }
        }

        RmDebugger.i("MainActivity::OnResume::DEEPLINK" + mDataManager.getPreferencesHelper().getSharedPreferenceString("DEEPLINK", ""));

        // Any non-empty stored DEEPLINK opens MY_PASSES with the launch extras; setUpUI afterwards
        // may load its own choice of fragment.
        if (!"".equals(mDataManager.getPreferencesHelper().getSharedPreferenceString("DEEPLINK", ""))) {
            loadFragment("MY_PASSES", false, mPassedArgs);
        }

        setUpUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tracking stops before the unbind, while the service is still known to be connected.
        if (mRmLocationServiceBound) {
            mRmLocationService.stopLocationTracking();
        }
        // Uses the request flag rather than mRmLocationServiceBound so that a bind whose
        // connection has not yet arrived is still released, pairing each bindService with an
        // unbindService.
        if (mRmLocationServiceBindRequested) {
            unbindService(mRmLocationServiceConnection);
            mRmLocationServiceBindRequested = false;
        }
        // Cleared here because unbinding does not deliver onServiceDisconnected; the next onResume
        // has to bind afresh.
        mRmLocationServiceBound = false;
        mIsVisible = false;
    }

    private void subscribeToTopics() {
        // Subscriptions happen only when either environment resource equals "prod", and each
        // result is only logged.
        if ("prod".equals(getResources().getString(R.string.const_environment_qa)) ||
                "prod".equals(getResources().getString(R.string.const_environment_pre))) {

            // The agency value itself is used as the topic name.
            FirebaseMessaging.getInstance().subscribeToTopic(AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()))
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                RmDebugger.d("subscribeToTopic(" + AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()) + ") Failed");
                            }
                            RmDebugger.d("subscribeToTopic(" + AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()) + ") Completed");
                        }
                    });

            FirebaseMessaging.getInstance().subscribeToTopic("prod").addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    RmDebugger.d("subscribeToTopic(prod) Failed");
                }
                RmDebugger.d("subscribeToTopic(prod) Completed");
            });
        }
    }

    private void setUpUI() {
        // Every step is skipped while mIsVisible is false; onResume and
        // loadRulesAndFeaturesSuccess both call this, so everything below has to tolerate running
        // repeatedly.
        if (mIsVisible) {
            mPassedArgs = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();

            mRmDialogController.dismissDialog();
            // Feature flags here only ever make items visible; a flag turned off later does not
            // hide an item shown earlier.
            if (mDataManager.getAppFeatures().getPayWalletEnabled()) {
                mGroupPasses.setVisibility(View.VISIBLE);
            }

            if (mDataManager.getAppFeatures().getPayReservedEnabled()) {
                mMenuMyWallet.setVisibility(View.VISIBLE);
                mWalletPresenter.getBalance();
            }

            if (mDataManager.getAppFeatures().getPlanningEnabled()
                    || mDataManager.getAppFeatures().getModBookingEnabled()
                    || mDataManager.getAppFeatures().getParaSignupEnabled()) {
                mNavDrawerTripPlanner.setVisibility(View.VISIBLE);

                // The planner entry gets a 24 dp top margin, converted to pixels, only when
                // neither the passes group nor the wallet item is visible.
                if(mGroupPasses.getVisibility()!= View.VISIBLE && mMenuMyWallet.getVisibility()!= View.VISIBLE){
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mNavDrawerTripPlanner.getLayoutParams();
                    layoutParams.topMargin = ViewUtils.dpToPx(24);
                    mNavDrawerTripPlanner.setLayoutParams(layoutParams);
                }
            }

            if (mDataManager.getAppFeatures().getModStopsNearbyEnabled()) {
                mNavDrawerNearByStops.setVisibility(View.VISIBLE);
            }

            if (mDataManager.getAppFeatures().getModFavouritesEnabled()) {
                mNavDrawerFavorites.setVisibility(View.VISIBLE);
            }

            if (mDataManager.getAppFeatures().getModMyTripsEnabled()) {
                mNavDrawerMyTrips.setVisibility(View.VISIBLE);
            }

            // Booking or para signup relabels the planner entry as home; planning alone keeps its
            // label.
            if (mDataManager.getAppFeatures().getModBookingEnabled() || mDataManager.getAppFeatures().getParaSignupEnabled()) {
                mNavDrawerTripPlanner.setText(getString(R.string.action_home));
            }

            if (!mDataManager.getAppFeatures().getPoweredByLogoEnabled()) {
                getBaseNavActivity().getPoweredBy().setVisibility(View.GONE);
            } else {
                SpannableString str = ReservationUtils.getPoweredByRoutematchSpannable(this);
                getBaseNavActivity().getPoweredBy().setText(str);
            }

            // Extra outbound links are shown for one agency only, with URLs taken from string
            // resources.
            if (AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()).equals(getResources().getString(R.string.const_agency_us_ca_art))) {
                mDeepLinkImages.setVisibility(View.VISIBLE);
                mEnterpriseLink.setOnClickListener(view -> ViewUtils.openBrowser(getResources().getString(R.string.const_enterprise_link_url), MainActivity.this));
                mDisneyLandLink.setOnClickListener(view -> ViewUtils.openBrowser(getResources().getString(R.string.const_disneyland_link_url), MainActivity.this));
                mCtrCityLink.setOnClickListener(view -> {
                    // The deep-link URL is tried first; if no app can handle it,
                    // ActivityNotFoundException falls back to the web URL.
                    try {
                        ViewUtils.openBrowser(getResources().getString(R.string.const_ctrcity_deeplink_url), MainActivity.this);
                    } catch (ActivityNotFoundException e) {
                        ViewUtils.openBrowser(getResources().getString(R.string.const_ctrcity_link_url), MainActivity.this);
                    }
                });
            }

            // Fragment choice: the main_fragment_show extra wins, then getCurrentFragmentKey from
            // the base activity, then the home fragment.
            if (mFrameLayout != null) {
                if (getIntent().hasExtra("KEY_FRAGMENT_ARGS")) {
                    args = getIntent().getBundleExtra("KEY_FRAGMENT_ARGS");
                }

                // An absent extra yields "" so the fallbacks below apply.
                String fragment = getIntent().hasExtra("main_fragment_show") ?
                        getIntent().getExtras().getString("main_fragment_show") : "";

                if (fragment.isEmpty())
                    fragment = getBaseNavActivity().getCurrentFragmentKey();

                if (!fragment.isEmpty()) {
                    getBaseNavActivity().loadFragment(fragment, false, args);
                } else {
                    //default scenario of launching home fragment when no active sub module fragment is available
                    loadHomeFragment(args);
                }
            }

            //populate logger
            String userIdAsString = null;
            String userRole = null;
            try {
                // Parsing failures are printed and leave user id and role null; the logger user is
                // still set below with the GUID from preferences.
                String token = RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs());
                userIdAsString = RmJwtHandler.getUserIdAsString(token);
                userRole = RmJwtHandler.getType(token);
            } catch (RmJwtException | JSONException e) {
                e.printStackTrace();
            }

            RmLogger.getInstance(this).setUser(new UserDetails(GuidUtil.getGuid(mDataManager.getPreferencesHelper().getSharedPrefs()),
                    userIdAsString, userRole));

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.quatelin.mobility.injection.module.RestModule.BROADCAST_ACTION");
            intentFilter.addCategory("com.quatelin.mobility.injection.module.RestModuleBROADCAST_CATEGORY");

            // Unregistering first keeps repeated setUpUI calls from stacking registrations of the
            // same receiver.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver,intentFilter);

            // The menu message is updated only when the pay wallet feature is on.
            if (mDataManager.getAppFeatures().getPayWalletEnabled()) {
                updateMenuMessage();
            }

            setMenuName();
        }
    }

    @Override
    public void getBalanceSuccess(Balance balance) {
        updateBalance(balance);
    }

    @Override
    public void getBalanceFailure() {
        hideBalance();
    }

    @Override
    public void onStop() {
        // Besides the unbind in onPause, the location service itself is stopped here.
        super.onStop();
        /* Stop location service*/
        stopService(new Intent(this, RmLocationService.class));
        // Dropping the receiver means auth error dialogs are not shown while the activity is
        // stopped; setUpUI registers it again on the next resume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks from reaching this destroyed view; unregistering
        // again is harmless if onStop already did it.
        mMainPresenter.detachView();
        mFirebasePresenter.detachView();
        mWalletPresenter.detachView();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }

    /* Location Service start*/
    public void startLocationUpdates(boolean isHighAccuracy) {
        // Stores the accuracy before binding so a pending connection uses it. If the service is
        // not bound yet, this call only requests the bind and tracking starts later in
        // onServiceConnected; if it is already bound, tracking starts now.
        mIsHighAccuracy = isHighAccuracy;
        bindRmLocationService();
        if (mRmLocationServiceBound) {
            mRmLocationService.startLocationTracking(this, mIsHighAccuracy);
        }
    }

    /* Location Service start helper method*/
    public void bindRmLocationService() {
        // Does nothing when already connected or when location permission is missing; otherwise it
        // records the request so onPause can unbind it.
        if (!mRmLocationServiceBound && PermissionsUtils.hasLocationPermission(this)) {
            Intent intentRmLocationService = new Intent(this, RmLocationService.class);
            bindService(intentRmLocationService, mRmLocationServiceConnection, Context.BIND_AUTO_CREATE);
            mRmLocationServiceBindRequested = true;
        }
    }

    /* Location Service stop*/
    public void stopLocationUpdates() {
        // Stops tracking but keeps the binding; onPause releases it.
        if (mRmLocationServiceBound) {
            mRmLocationService.stopLocationTracking();
        }
    }

    /**
     * Rebuilds the drawer once rules and features have loaded, subject to the same mIsVisible
     * gate.
     */
    public void loadRulesAndFeaturesSuccess() {
        setUpUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // location settings request
            case 5:
                // Back from the location settings prompt: success with permission starts
                // high-accuracy tracking, and any other result shows the location error dialog.
                if (resultCode == Activity.RESULT_OK) {
                    if (PermissionsUtils.hasLocationPermission(this)) {
                        startLocationUpdates(true);
                    }
                } else {
                    DialogUtil.getLocationErrorDialog(this, mRmDialogController).showDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * This nested class named BroadcastReceiver hides the Android type inside MainActivity, hence
     * the fully qualified superclass.
     */
    public class BroadcastReceiver extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A filter with a category still admits intents that carry the action with no category
            // at all, so this check limits the dialog to intents with the category.
            if(intent.hasCategory("com.quatelin.mobility.injection.module.RestModuleBROADCAST_CATEGORY")){
                mRmDialogController.build(MainActivity.this, "RMDIALOG_SUCCESS")
                    .setHeaderText(getString(R.string.app_name))
                    .setBodyText(getString(R.string.dialog_auth_body_error))
                    .setBtnOneText(getString(R.string.action_okay))
                    .setFooterButtonOneOnClickListener(v -> mRmDialogController.dismissDialog())
                    .showDialog();
            }
        }
    }

    @Override
    public void assignFirebaseToken(String firebaseToken) {
        mFirebasePresenter.assignFirebaseToken(firebaseToken);
    }
}
