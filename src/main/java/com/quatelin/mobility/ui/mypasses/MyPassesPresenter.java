/*
 * Presenter for the passes screen: it reads passes from the Realm database through DataManager,
 * groups them by state and zone, and hands the lists to MyPassesView. The AsyncTask loaders run
 * queries off the main thread, then pass results to the view on the main thread. When the device
 * is offline, setPassState moves passes between states by comparing their dates with the current
 * time in the agency time zone. Activation, sync, transfer and full reload go through Retrofit
 * calls whose callbacks update the database and then the view. Failed or offline activations fall
 * back to a WorkManager job that needs network.
 */
package com.quatelin.mobility.ui.mypasses;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatelin.location.service.RmCurrentLocation;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.catalog.AttributesCatalog;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.data.model.passes.PassActivation;
import com.quatelin.mobility.data.model.passes.PassSync;
import com.quatelin.mobility.data.model.passes.PassUpdate;
import com.quatelin.mobility.data.model.passes.PassesGroup;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.injection.ApplicationContext;
import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.security.RmJwtException;
import com.quatelin.utils.security.RmJwtHandler;
import com.quatelin.utils.time.DateUtil;
import com.quatelin.utils.time.RmDateTimeUtils;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.text.WordUtils;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views attach and detach through BasePresenter; most callbacks call getMvpView, so a view should
 * be attached before these methods are called.
 */
@Config
public class MyPassesPresenter extends BasePresenter<MyPassesView> {

    /**
     * Realm field names used as query keys: the primary id for getPass, the state string used by
     * every list query, and the catalog identifier used by getProduct.
     */
    private static final String PASSES_ID = "id";
    private static final String PASSES_STATE_DB_KEY = "state";
    private static final String PRODUCT_IDENTIFIER_DB_KEY = "identifier";
    /**
     * Activation calls use this injected API instance; the sync, reload, transfer and
     * group-creation calls use DataManager's own rest service instead.
     */
    private final RestService mRestService;
    private final DataManager mDataManager;
    private final Context mContext;

    /**
     * JSON keys read from the transfer-initiation response, and sent again as the key in the
     * completeTransfer request map.
     */
    private static final String KEY_TRANSFER_UUID = "transferUUID";
    private static final String KEY_TRANSFER_EXPIRES = "transferExpiresAt";

    /**
     * All three dependencies are injected; the context is the application context, so it is valid
     * for string lookups and network checks off the main thread.
     */
    @Inject
    public MyPassesPresenter(@Named("mobilityApi") RestService restService, DataManager dataManager, @ApplicationContext Context context) {
        mRestService = restService;
        mDataManager = dataManager;
        mContext = context;
    }

    @Override
    public void attachView(MyPassesView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }


    /**
     * Gets the MyPasses list and updates data source in BackgroundThread and
     * then passes it back to the MainThread
     */
    public void getOrderedPassesAsync() {
        // Instance of AsyncTask class
        new AsyncTask<Void, Void, List<Pass>>() {

            /**
             * On Background thread : gather data
             */
            @Override
            protected List<Pass> doInBackground(Void... strings) {
                // Refreshes this thread's Realm instance so the queries below see writes committed
                // elsewhere, such as the database saves made by the REST callbacks.
                mDataManager.getDatabaseHelper().getRealm().refresh();

                // The final list is built in a fixed order: Active and Grace, then Available, then
                // Locked, then Expired. Each non-empty group begins with its header entry from
                // getPasses.
                List<Pass> tempData = new ArrayList<>();

                // Every group is sorted ascending by the field named in the created-sort string
                // resource. Only the first state name, "ACTIVE", labels the combined header.
                List<Pass> passesActive = getPasses(mContext.getString(R.string.const_rest_sort_key_created), "ACTIVE", "GRACE");
                List<Pass> passesAvailable = getPasses(mContext.getString(R.string.const_rest_sort_key_created), "AVAILABLE");
                List<Pass> passesLocked = getPasses(mContext.getString(R.string.const_rest_sort_key_created), "LOCKED");
                List<Pass> passesExpired = getPasses(mContext.getString(R.string.const_rest_sort_key_created), "EXPIRED");

                // getPasses returns an empty list rather than null when nothing matches, so these
                // checks mainly skip empty groups.
                if (passesActive != null && !passesActive.isEmpty()) {
                    tempData.addAll(passesActive);
                }

                if (passesAvailable != null && !passesAvailable.isEmpty()) {
                    tempData.addAll(passesAvailable);
                }

                if (passesLocked != null && !passesLocked.isEmpty()) {
                    tempData.addAll(passesLocked);
                }

                if (passesExpired != null && !passesExpired.isEmpty()) {
                    tempData.addAll(passesExpired);
                }

                // Only the list is kept here. If offline changes were made, setPassState has
                // already replaced it with a freshly ordered list.
                return setPassState(tempData, !NetworkUtil.isNetworkConnected(mContext)).first;
            }

            /**
             * Handle results on UI thread
             */
            @Override
            protected void onPostExecute(List<Pass> result) {
                // Runs on the main thread after doInBackground, so the view receives the list with
                // its header rows already in place.
                getMvpView().redrawPassesList(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Synchronous version of the ordered load, run on the caller's thread. setPassState calls it
     * to rebuild the list after it changes states offline.
     */
    public List<Pass> getOrderedPasses() {
        List<Pass> tempData = new ArrayList<>();

        // Same four-group order and header scheme as getOrderedPassesAsync, without the Realm
        // refresh.
        List<Pass> passesActive = getPasses(mContext.getString(R.string.const_rest_sort_key_created), "ACTIVE", "GRACE");
        List<Pass> passesAvailable = getPasses(mContext.getString(R.string.const_rest_sort_key_created), "AVAILABLE");
        List<Pass> passesLocked = getPasses(mContext.getString(R.string.const_rest_sort_key_created), "LOCKED");
        List<Pass> passesExpired = getPasses(mContext.getString(R.string.const_rest_sort_key_created), "EXPIRED");

        if (passesActive != null && !passesActive.isEmpty()) {
            tempData.addAll(passesActive);
        }

        if (passesAvailable != null && !passesAvailable.isEmpty()) {
            tempData.addAll(passesAvailable);
        }

        if (passesLocked != null && !passesLocked.isEmpty()) {
            tempData.addAll(passesLocked);
        }

        if (passesExpired != null && !passesExpired.isEmpty()) {
            tempData.addAll(passesExpired);
        }

        // The offline re-check can call back into getOrderedPasses. That recursion continues only
        // while a pass still changes state on each round.
        return setPassState(tempData, !NetworkUtil.isNetworkConnected(mContext)).first;
    }

    /**
     * Gets the MyPasses group list and updates data source in BackgroundThread and
     * then passes it back to the MainThread
     */
    public void getOrderedPassesGroup() {
        // Instance of AsyncTask class
        new AsyncTask<Void, Void, List<Pass>>() {

            /**
             * On Background thread : gather data
             */
            @Override
            protected List<Pass> doInBackground(Void... strings) {
                // Loader for the group-activation screen. It lists only Active/Grace and Available
                // passes, and getPassesGroup decides whether to group them by zone.
                mDataManager.getDatabaseHelper().getRealm().refresh();

                List<Pass> tempData = new ArrayList<>();

                // getPassesGroup can return null when zones are not in use and no pass matches.
                // The null check below covers that case.
                List<Pass> passesActive = getPassesGroup(mContext.getString(R.string.const_rest_sort_key_created), "ACTIVE", "GRACE");
                List<Pass> passesAvailable = getPassesGroup(mContext.getString(R.string.const_rest_sort_key_created), "AVAILABLE");

                if (passesActive != null && !passesActive.isEmpty()) {
                    tempData.addAll(passesActive);
                }

                if (passesAvailable != null && !passesAvailable.isEmpty()) {
                    tempData.addAll(passesAvailable);
                }

                // When setPassState reports a changed pass, the whole background step runs again,
                // so each pass lands in the group that matches its new state. Otherwise the list
                // built here is returned.
                return setPassState(tempData, !NetworkUtil.isNetworkConnected(mContext)).second ? doInBackground(strings) : tempData;
            }

            /**
             * Handle results on UI thread
             */
            @Override
            protected void onPostExecute(List<Pass> result) {
                // The view draws the group list with the same method as the full list.
                getMvpView().redrawPassesList(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Gets the MyPasses group by zone list and updates data source in BackgroundThread and
     * then passes it back to the MainThread
     */
    public void getOrderedPassesZone(final String zone) {
        // Instance of AsyncTask class
        new AsyncTask<Void, Void, List<Pass>>() {

            /**
             * On Background thread : gather data
             */
            @Override
            protected List<Pass> doInBackground(Void... strings) {
                // Same as getOrderedPassesGroup, but limited to passes whose product zone equals
                // the given zone, with no zone-size rule.
                mDataManager.getDatabaseHelper().getRealm().refresh();

                List<Pass> tempData = new ArrayList<>();

                // Zone matching is exact equality on product.attributes.zone. Passes that already
                // have an active transfer UUID are left out.
                List<Pass> passesActive = getPassesGroupByZone(mContext.getString(R.string.const_rest_sort_key_created), zone, "ACTIVE", "GRACE");
                List<Pass> passesAvailable = getPassesGroupByZone(mContext.getString(R.string.const_rest_sort_key_created), zone, "AVAILABLE");

                if (passesActive != null && !passesActive.isEmpty()) {
                    tempData.addAll(passesActive);
                }

                if (passesAvailable != null && !passesAvailable.isEmpty()) {
                    tempData.addAll(passesAvailable);
                }

                // A changed state reruns the query, as in getOrderedPassesGroup.
                return setPassState(tempData, !NetworkUtil.isNetworkConnected(mContext)).second ? doInBackground(strings) : tempData;
            }

            /**
             * Handle results on UI thread
             */
            @Override
            protected void onPostExecute(List<Pass> result) {
                // Result is the header-prefixed zone list, or an empty list when nothing matched.
                getMvpView().redrawPassesList(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Gets the transferable passes list and updates data source in BackgroundThread and
     * then passes it back to the MainThread
     */
    public void getOrderedPassesTransferable() {
        // Instance of AsyncTask class
        new AsyncTask<Void, Void, List<Pass>>() {

            /**
             * On Background thread : gather data
             */
            @Override
            protected List<Pass> doInBackground(Void... strings) {
                // Lists Available passes that the owner may transfer and that are not already part
                // of a pending transfer.
                mDataManager.getDatabaseHelper().getRealm().refresh();

                // The result starts with an "Available" header when any pass matches.
                List<Pass> tempData = getPassesTransferable(mContext.getString(R.string.const_rest_sort_key_created), "AVAILABLE");

                // A changed state reruns the query. For example, an Available pass past its
                // validity end becomes EXPIRED offline and drops out of this list on the second
                // run.
                return setPassState(tempData, !NetworkUtil.isNetworkConnected(mContext)).second ? doInBackground(strings) : tempData;
            }

            /**
             * Handle results on UI thread
             */
            @Override
            protected void onPostExecute(List<Pass> result) {
                // Transferable passes go to a separate view method from the main list.
                getMvpView().redrawTransferablePassesList(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the list to display, paired with whether any pass changed state. The pair's second
     * value is true only when offline and at least one pass was moved and saved. In that case the
     * first value is a fresh getOrderedPasses result rather than the input list. Online, both
     * values are returned unchanged, since the server owns state.
     */
    public Pair<List<Pass>, Boolean> setPassState(List<Pass> tempData, boolean isOffline) {
        // When offline, work out locally which passes should change state
        boolean modifiedPass = false;
        // States are re-evaluated only offline. Online, the server's states stored in the database
        // are trusted as they are.
        if (isOffline) {
            // Agency time zone id from preferences, defaulting to the device zone, so now and
            // every pass boundary below use the same zone.
            String agencyTZ = mDataManager.getPreferencesHelper().getSharedPreferenceString(mContext.getString(R.string.const_prefs_agency_timezone_key), TimeZone.getDefault().getID());
            // Header rows made by the getPasses* methods are in this list too. They are told apart
            // by a non-null category amount.
            for (Pass pass : tempData) {
                if (pass.getCategoryAmount() == null) { // Skip these...
                    // The current time is computed once per pass, in the agency zone.
                    DateTime now = RmDateTimeUtils.getCurrentDateTimeWithTimeZone(agencyTZ);
                    // All four boundaries may be null. Each branch below treats a null boundary as
                    // "not reached" except ACTIVE/GRACE, where a missing start or end expires the
                    // pass.
                    DateTime actStart = Pass.Companion.stripAndReplaceTimeZone(pass.getAttributes().getActivationStart(), agencyTZ);
                    DateTime actEnd = Pass.Companion.stripAndReplaceTimeZone(pass.getAttributes().getActivationEnd(), agencyTZ);
                    DateTime lockedEnd = Pass.Companion.stripAndReplaceTimeZone(pass.getAttributes().getLockedEnd(), agencyTZ);
                    DateTime expires = Pass.Companion.stripAndReplaceTimeZone(pass.getAttributes().getValidityEnd(), agencyTZ);
                    // EXPIRED passes, and any other state string, fall through the switch
                    // untouched.
                    switch (pass.getState()) {
                        // A locked pass changes only after its locked end has passed. Example:
                        // with lockedEnd 09:00 and now 12:00, an activation end of 11:00 gives
                        // EXPIRED, 18:00 gives ACTIVE, and none gives AVAILABLE. A lockedEnd of
                        // 13:00 leaves it LOCKED.
                        case "LOCKED":
                            // The activation end is checked as well as the lock end, so a lock
                            // that outlived its activation window goes straight to expired instead
                            // of active.
                            if (lockedEnd != null && lockedEnd.isBefore(now.getMillis()) && (actEnd != null && actEnd.isBefore(now.getMillis()))) {
                                // Activation End must have passed as well
                                pass.setState("EXPIRED");
                                mDataManager.getDatabaseHelper().saveOrUpdate(pass);
                                modifiedPass = true;
                            } else if (lockedEnd != null && lockedEnd.isBefore(now.getMillis()) && (actEnd != null && actEnd.isAfter(now.getMillis()))) {
                                // Each state change is saved at once, so the next query sees the
                                // new state.
                                pass.setState("ACTIVE");
                                mDataManager.getDatabaseHelper().saveOrUpdate(pass);
                                modifiedPass = true;
                            } else if (lockedEnd != null && lockedEnd.isBefore(now.getMillis()) && actEnd == null) {
                                // Without an activation end the pass was never activated, so it
                                // returns to the unused, available state.
                                pass.setState("AVAILABLE");
                                modifiedPass = true;
                                mDataManager.getDatabaseHelper().saveOrUpdate(pass);
                            }
                            break;
                        // Active and grace passes share one rule: they stay only while start < now
                        // < end. Example: with start 08:00 and end 20:00, the pass is kept at
                        // 12:00 and expired at 20:30.
                        case "ACTIVE":
                        case "GRACE":
                            // A missing start or end also fails this test, so such passes become
                            // EXPIRED.
                            if ((actStart != null && actStart.isBefore(now.getMillis())) && (actEnd != null && actEnd.isAfter(now.getMillis())))
                                // Active or Grace Period still good!
                                break;
                            else {
                                // Expiry is final; no branch moves an expired pass back.
                                pass.setState("EXPIRED");
                                mDataManager.getDatabaseHelper().saveOrUpdate(pass);
                                modifiedPass = true;
                            }
                            break;
                        // An unused pass expires once its validity end is before now. With no
                        // validity end it stays available.
                        case "AVAILABLE":
                            if (expires != null && expires.isBefore(now.getMillis())) {
                                pass.setState("EXPIRED");
                                mDataManager.getDatabaseHelper().saveOrUpdate(pass);
                                modifiedPass = true;
                            }
                            break;
                    }
                }
            }

            // Update tempData to reflect changes...
            if (modifiedPass)       // And only do this if we need to re-evaluate this...
                tempData = getOrderedPasses();
        }
        // if we don't modify a pass, tempData won't have changed, so just pass it on optimistically...

        return new Pair<>(tempData, modifiedPass);
    }

    /**
     * Activate pass
     *
     * @param pass - pass to activate
     */
    private void createActivateJob(Pass pass) {

        // Fallback used when immediate activation is not possible: the pass is marked active on
        // the device first, and the server is told later.
        RmLogger.getInstance(getMvpView().getBaseActivity()).info("Queueing Activation REST call for  Pass " + pass.getSerialNumber());
        // Modify locally immediately and then run it as a JOB...
        pass.setState("ACTIVE");
        // save the changes
        mDataManager.getDatabaseHelper().saveOrUpdate(pass);

        // The worker gets only the pass id under KEY_ID, so it must read the pass itself from the
        // database, where the ACTIVE state was just saved.
        Data data = new Data.Builder()
                .putLong("KEY_ID", pass.getId())
                .build();
        // WorkManager holds the job until the device has a network connection.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // On retry, exponential backoff starts at 10 seconds, giving roughly 10, 20, 40 seconds
        // between attempts, as WorkManager doubles the delay.
        OneTimeWorkRequest activateWorkRequest = new OneTimeWorkRequest.Builder(PassActivationWorker.class)
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        10000L,
                        TimeUnit.MILLISECONDS)
                .build();

        // Each call enqueues a new, unnamed request, so calling this twice for one pass queues two
        // activations.
        WorkManager.getInstance(getMvpView().getContext()).enqueue(activateWorkRequest);

        // The view is told the activation succeeded even though only the local state changed. This
        // matches the online path, where the server response triggers the same callback.
        getMvpView().activatePassSuccess(pass);
    }

    /**
     * Same queued activation as createActivateJob, but it does not notify the view.
     * activateGroupPass reports success once for the whole group.
     */
    private void createGroupActivateJob(Pass pass) {

        RmLogger.getInstance(getMvpView().getBaseActivity()).info("Queueing Activation REST call for  Pass " + pass.getSerialNumber());
        // Modify locally immediately and then run it as a JOB...
        pass.setState("ACTIVE");
        // save the changes
        mDataManager.getDatabaseHelper().saveOrUpdate(pass);

        Data data = new Data.Builder()
                .putLong("KEY_ID", pass.getId())
                .build();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest activateWorkRequest = new OneTimeWorkRequest.Builder(PassActivationWorker.class)
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        10000L,
                        TimeUnit.MILLISECONDS)
                .build();

        // Like the single-pass job, the request carries only the pass id and waits for network.
        WorkManager.getInstance(getMvpView().getContext()).enqueue(activateWorkRequest);
    }

    /**
     * Activate pass
     *
     * @param passesGroup - pass group to activate
     * @param passes      - pass array to activate
     */
    public void activateGroupPass(PassesGroup passesGroup, ArrayList<Pass> passes) {

        // One timestamp in the agency zone is shared by every pass in the group, so they all get
        // the same activation start and activated value.
        DateTime now = RmDateTimeUtils.getCurrentDateTimeWithTimeZone(
                mDataManager.getPreferencesHelper().getSharedPreferenceString(mContext.getString(R.string.const_prefs_agency_timezone_key), TimeZone.getDefault().getID()));
        // Each pass gets its own REST call. Callbacks arrive asynchronously, after the loop and
        // after the group success callback below.
        for (Pass pass : passes) {

            RmLogger.getInstance(getMvpView().getBaseActivity()).info("Activating Group Pass " + pass.getSerialNumber() + " on Device");

            // The activation start is set from local wall-clock time in the agency zone, before
            // the server answers.
            pass.getAttributes().setActivationStart(now.toLocalDateTime().toDate(), mDataManager);
            // Modify locally immediately and then run it as a JOB...
            pass.setState("ACTIVE");

            // Last known location is optional; when null, the activation payload is sent without
            // one.
            Location location = RmCurrentLocation.Companion.getInstance(getMvpView().getBaseActivity()).getLastKnownLocation();

            // The request body holds only activation data: the optional location and the activated
            // time.
            PassUpdate passUpdate = new PassUpdate();
            PassActivation passActivation = new PassActivation();
            if (location != null)
                passActivation.setLocation(new com.quatelin.mobility.data.model.payment.Location(location.getLatitude(), location.getLongitude()));
            // Formatted as compact ISO-style local time, for example 20240315T143000 for 14:30:00
            // on that day in the agency zone.
            passActivation.setActivated(RmDateTimeUtils.formatDate(now, "yyyyMMdd'T'HHmmss"));
            passUpdate.setActivation(passActivation);

            // save the changes
            mDataManager.getDatabaseHelper().saveOrUpdate(pass);

            // call the RestService
            try {
                // Used only for its check: if the stored token is unusable, RmJwtException sends
                // this pass to the queued job.
                RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs());

                // Offline devices skip the call and queue the job directly.
                if (NetworkUtil.isNetworkConnected(getMvpView().getContext())) {
                    // The id is narrowed to int for the REST path.
                    mRestService.activatePass(pass.getId().intValue(), passUpdate).enqueue(new Callback<Pass>() {
                        @Override
                        public void onResponse(@NonNull Call<Pass> call, @NonNull Response<Pass> response) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "MyPassesPresenter activateGroupPass onResponse");

                            // Only an exact 200 saves the server's copy of the pass. Any other
                            // status, including other 2xx codes, falls back to the queued job.
                            if (response.code() == 200) {
                                Pass activatedPass = response.body();
                                activatedPass.setState("ACTIVE");
                                mDataManager.getDatabaseHelper().saveOrUpdate(activatedPass);
                            } else { // We got something we didn't expect... enqueue a call
                                // The job repeats the local ACTIVE save and retries the call later
                                // with backoff.
                                createGroupActivateJob(pass);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Pass> call, @NonNull Throwable t) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "MyPassesPresenter activateGroupPass onFailure");
                            // failure to communicate - schedule a job
                            createGroupActivateJob(pass);
                        }
                    });
                } else {
                    // failure to communicate - schedule a job
                    createGroupActivateJob(pass);
                }
            } catch (RmJwtException e) {
                // JWT expired, schedule a job...
                createGroupActivateJob(pass);
            }
        }

        // Called right after the loop, without waiting for any REST response.
        getMvpView().activateGroupPassSuccess(passesGroup);
    }

    /**
     * Activate pass
     *
     * @param pass - pass to activate
     */
    public void activatePass(Pass pass) {
        // A product without attributes cannot be activated. The view is sent to its error path and
        // nothing is sent or saved.
        if (pass.getProduct(mDataManager).getAttributes() != null) {

            RmLogger.getInstance(getMvpView().getBaseActivity()).info("Activating Pass " + pass.getSerialNumber() + " on Device");

            // Location is attached when available, as in the group activation.
            Location location = RmCurrentLocation.Companion.getInstance(getMvpView().getBaseActivity()).getLastKnownLocation();

            PassUpdate passUpdate = new PassUpdate();
            PassActivation passActivation = new PassActivation();
            if (location != null)
                passActivation.setLocation(new com.quatelin.mobility.data.model.payment.Location(location.getLatitude(), location.getLongitude()));
            // Activation START...
            final DateTime now = RmDateTimeUtils.getCurrentDateTimeWithTimeZone(
                    mDataManager.getPreferencesHelper().getSharedPreferenceString(mContext.getString(R.string.const_prefs_agency_timezone_key), TimeZone.getDefault().getID()));
            // Formatted like 20240315T143000, local time in the agency zone without an offset.
            passActivation.setActivated(RmDateTimeUtils.formatDate(now, "yyyyMMdd'T'HHmmss"));       // Sent in the agency time zone
            passUpdate.setActivation(passActivation);

            // For display, set up time time...
            pass.getAttributes().setActivationStart(now.toLocalDateTime().toDate(), mDataManager);

            // call the RestService
            try {
                // A token failure throws RmJwtException, which queues the job instead of calling
                // the server.
                RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs());

                // Without a connection the job is queued at once, and it reports success to the
                // view itself.
                if (NetworkUtil.isNetworkConnected(getMvpView().getContext())) {
                    mRestService.activatePass(pass.getId().intValue(), passUpdate).enqueue(new Callback<Pass>() {
                        @Override
                        public void onResponse(@NonNull Call<Pass> call, @NonNull Response<Pass> response) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "MyPassesPresenter activatePass onResponse");

                            // A 200 response saves the server's pass as ACTIVE and reports that
                            // pass, not the local one, to the view. Other statuses and transport
                            // failures go through createActivateJob, which also reports success.
                            if (response.code() == 200) {
                                Pass activatedPass = response.body();
                                activatedPass.setState("ACTIVE");
                                mDataManager.getDatabaseHelper().saveOrUpdate(activatedPass);
                                getMvpView().activatePassSuccess(activatedPass);
                            } else { // We got something we didn't expect... enqueue a call
                                // The local pass passed here already has its activation start set
                                // from above.
                                createActivateJob(pass);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<Pass> call, @NonNull Throwable t) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "MyPassesPresenter activatePass onFailure");
                            // failure to communicate - schedule a job
                            createActivateJob(pass);
                        }
                    });
                } else {
                    // failure to communicate - schedule a job
                    createActivateJob(pass);
                }
            } catch (RmJwtException e) {
                // JWT expired, schedule a job...
                createActivateJob(pass);
            }
        } else {
            // Products without attributes end here, with no activation attempt.
            getMvpView().error();
        }
    }

    /**
     * Checks for transferred passes
     */
    public void sync() {
        // Asks the server for passes transferred to this user. Latitude and longitude are sent as
        // null when no location is known.
        Location location = RmCurrentLocation.Companion.getInstance(getMvpView().getContext()).getLastKnownLocation();
        // The request is tagged with the same "mobile" channel value used by the pass reload.
        mDataManager.getRestService().sync(
                location != null ? location.getLatitude() : null,
                location != null ? location.getLongitude() : null,
                "mobile")
                .enqueue(new Callback<PassSync>() {

                    public void onFailure(@NonNull Call<PassSync> call, @NonNull Throwable e) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "MyPassesPresenter onFailure");
                    }

                    @Override
                    public void onResponse(@NonNull Call<PassSync> call, @NonNull Response<PassSync> response) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "MyPassesPresenter onResponse");
                        // An empty transfer list changes nothing and sends no callback, so synced
                        // is called only when new passes were saved. Transport failures are only
                        // logged.
                        if (response.code() == 200) {

                            PassSync syncedPasses = response.body();
                            // Assumes a 200 body always has a transfer result with a pass list.
                            if (syncedPasses.getTransferResult().getPasses().size() > 0) {
                                mDataManager.getDatabaseHelper().saveOrUpdate(syncedPasses.getTransferResult().getPasses());
                                getMvpView().synced();
                            }
                        } else {
                            // Only non-200 HTTP responses reach syncFailed.
                            getMvpView().syncFailed();
                        }
                    }
                });
    }

    /**
     * Reloads every pass for the user from the server and replaces the local Pass table with the
     * result.
     */
    public void getPassesCall() {
        try {
            // The user id comes from the stored JWT. A token or parsing failure is caught below
            // and reported as getPassesFailure.
            int userId = RmJwtHandler.getUserId(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));

            DateTime now = RmDateTimeUtils.getCurrentDateTimeWithTimeZone(
                    mDataManager.getPreferencesHelper().getSharedPreferenceString(mContext.getString(R.string.const_prefs_agency_timezone_key), TimeZone.getDefault().getID()));
            // Also fetch passes that expired within the last two days
            DateTime twoDaysAgo = now.minusDays(2);

            // The date argument asks for passes including those that expired within the last two
            // days. Example: at 14:30 on the 15th in the agency zone, the cutoff is 14:30 on the
            // 13th.
            mDataManager.getRestService().getPasses(userId
                    , "mobile"
                    , RmDateTimeUtils.formatDate(twoDaysAgo, "yyyyMMdd'T'HHmmss"))
                    .enqueue(new Callback<List<Pass>>() {
                                 @Override
                                 public void onFailure(@NonNull Call<List<Pass>> call, @NonNull Throwable e) {
                                     RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "MyPassesPresenter getActivePasses onFailure");
                                     // Results arriving after the view detached are dropped
                                     // without touching the database.
                                     if (!isViewAttached()) {
                                         return;
                                     }
                                     getMvpView().getPassesFailure();
                                 }

                                 @Override
                                 public void onResponse(@NonNull Call<List<Pass>> call, @NonNull Response<List<Pass>> response) {
                                     RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "MyPassesPresenter getActivePasses onResponse");
                                     if (!isViewAttached()) {
                                         return;
                                     }
                                     // Only 200 replaces local data. Any other status leaves the
                                     // database untouched and reports failure.
                                     if (response.code() == 200) {
                                         // The table is emptied before saving, so passes the
                                         // server no longer returns are removed locally. This
                                         // includes any local offline state changes not yet sent.
                                         mDataManager.getDatabaseHelper().truncateTable(Pass.class);

                                         List<Pass> activePasses = response.body();

                                         mDataManager.getDatabaseHelper().saveOrUpdate(activePasses);
                                         getMvpView().getPassesSuccess(activePasses);
                                     } else {
                                         getMvpView().getPassesFailure();
                                     }
                                 }
                             }
                    );
        } catch (Exception e) {
            // Covers errors thrown while building or enqueuing the call, not errors from the
            // response.
            getMvpView().getPassesFailure();
        }
    }

    /**
     * Sends a group to the server to create passes. The result is only logged: the view is not
     * notified and nothing is saved here.
     */
    public void createGroupPass(PassesGroup passesGroup) {
        // Create a group pass here...
        mDataManager.getRestService().createGroupPasses(passesGroup).enqueue(new Callback<JsonElement>() {

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "MyPassesPresenter getActivePasses onFailure");
            }

            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // The log tags reuse the getActivePasses labels.
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "MyPassesPresenter getActivePasses onResponse");
            }
        });
    }

    /**
     * Returns a detached copy of matching passes. When non-empty, a header pass is added at index
     * 0. Example: states ACTIVE and GRACE with 3 matches gives header "Active" + colon + space +
     * "3". The count excludes the header itself.
     */
    public List getPasses(String sortBy, String... states) {
        // Find all passes in the given states, headed by a category entry
        RealmResults<Pass> matching = mDataManager.getDatabaseHelper()
                .getRealm()
                .where(Pass.class)
                .in(PASSES_STATE_DB_KEY, states)
                .sort(sortBy, Sort.ASCENDING)
                .findAll();
        // copyFromRealm detaches the objects, so the list can be changed and the header added, and
        // the rows can be used on another thread. State changes must still be saved through
        // saveOrUpdate.
        List<Pass> passes = mDataManager.getDatabaseHelper().getRealm().copyFromRealm(matching);
        // An empty result stays empty and has no header, so callers' isEmpty checks skip the
        // group.
        if (passes != null && !passes.isEmpty()) {
            Pass header = new Pass();
            // Only states[0] names the header, lowercased then capitalized, so "ACTIVE" becomes
            // "Active". GRACE passes are counted under that label.
            header.setCategoryAmount(WordUtils.capitalize(states[0].toLowerCase()) + mContext.getString(R.string.const_colon) + mContext.getString(R.string.const_blank_space) + passes.size());
            passes.add(0, header);
        }
        return passes;
    }

    /**
     * Like getPasses, but also limited to one exact zone and to passes with no active transfer
     * UUID.
     */
    public List getPassesGroupByZone(String sortBy, String zone, String... states) {
        // Find all untransferred passes of the zone in the given states
        RealmResults<Pass> matching = mDataManager.getDatabaseHelper()
                .getRealm()
                .where(Pass.class)
                .in(PASSES_STATE_DB_KEY, states)
                .equalTo("product.attributes.zone", zone)
                .isNull("ownerTransfer.activeTransferUuid")
                .sort(sortBy, Sort.ASCENDING)
                .findAll();
        // Detached copy, so the header can be added as in getPasses.
        List<Pass> passes = mDataManager.getDatabaseHelper().getRealm().copyFromRealm(matching);
        if (passes != null && !passes.isEmpty()) {
            Pass header = new Pass();
            header.setCategoryAmount(WordUtils.capitalize(states[0].toLowerCase()) + mContext.getString(R.string.const_colon) + mContext.getString(R.string.const_blank_space) + passes.size());
            passes.add(0, header);
        }
        return passes;
    }

    /**
     * Returns the group list for states, or null when zones are not in use and nothing matches.
     * When any pass has a zone, zone grouping replaces the plain query entirely.
     */
    public List getPassesGroup(String sortBy, String... states) {
        // Check for "Zone" group allowance...
        List list = null;
        // If even one usable, untransferred pass has a zone, grouping switches to zones. That list
        // keeps only zones with more than one pass and can be empty.
        if (hasZones()) {
            list = getZonesGrouped(sortBy, states);
        } else {
            RealmQuery<Pass> realmQuery = mDataManager.getDatabaseHelper()
                    .getRealm()
                    .where(Pass.class)
                    .in(PASSES_STATE_DB_KEY, states)
                    .isNull("ownerTransfer.activeTransferUuid")
                    .sort(sortBy, Sort.ASCENDING);
            // Without a match the list stays null, which the check below and callers handle.
            if (realmQuery.count() >= 1) {
                RealmResults<Pass> matching = realmQuery.findAll();
                list = mDataManager.getDatabaseHelper().getRealm().copyFromRealm(matching);
            }
        }
        // The header counts the passes before it is added. For example, two zone-grouped available
        // passes give "Available" + colon + space + "2".
        if (list != null && !list.isEmpty()) {
            Pass header = new Pass();
            header.setCategoryAmount(WordUtils.capitalize(states[0].toLowerCase()) + mContext.getString(R.string.const_colon) + mContext.getString(R.string.const_blank_space) + list.size());
            list.add(0, header);
        }
        return list;
    }

    /**
     * True when at least one Active, Grace or Available pass that is not being transferred has a
     * zone. distinct on sku does not affect whether the count is above zero.
     */
    public boolean hasZones() {
        // True if any untransferred usable pass has a zone
        return mDataManager.getDatabaseHelper()
                .getRealm()
                .where(Pass.class)
                .in(PASSES_STATE_DB_KEY, new String[]{"ACTIVE", "GRACE", "AVAILABLE"})
                .isNull("ownerTransfer.activeTransferUuid")
                .isNotNull("product.attributes.zone")
                .distinct("sku")
                .count() > 0;
    }

    /**
     * True if some zone has more than one usable, untransferred pass. Zones are taken from one
     * sample pass per distinct sku, then each zone is counted separately.
     */
    public boolean hasZonesGrouped() {
        // Let's say if any zone is available for more than one use (group) use ZONES, if not use DAYS
        RealmResults<Pass> matching = mDataManager.getDatabaseHelper()
                .getRealm()
                .where(Pass.class)
                .in(PASSES_STATE_DB_KEY, new String[]{"ACTIVE", "GRACE", "AVAILABLE"})
                .isNull("ownerTransfer.activeTransferUuid")
                .isNotNull("product.attributes.zone")
                .distinct("sku")
                .findAll();
        // Reads the zone from the product relation of each detached sample pass.
        for (Pass pass : mDataManager.getDatabaseHelper().getRealm().copyFromRealm(matching)) {
            RealmQuery<Pass> realmQuery = mDataManager.getDatabaseHelper()
                    .getRealm()
                    .where(Pass.class)
                    .in(PASSES_STATE_DB_KEY, new String[]{"ACTIVE", "GRACE", "AVAILABLE"})
                    .equalTo("product.attributes.zone", pass.getProduct(mDataManager).getAttributes().getZone())
                    .isNull("ownerTransfer.activeTransferUuid");
            // Stops at the first zone with two or more matching passes.
            if (realmQuery.count() > 1) return true;
        }

        return false;
    }

    /**
     * Collects passes from zones with more than one usable, untransferred pass, keeping only those
     * in the requested states. Example: zone A has one ACTIVE and one AVAILABLE pass, zone B one
     * AVAILABLE pass. With states AVAILABLE this returns only A's AVAILABLE pass, since B has a
     * single pass. No header is added here.
     */
    private List getZonesGrouped(String sortBy, String... states) {
        List<Pass> passes = new ArrayList<>();
        // Find three passes types at once:
        RealmResults<Pass> matching = mDataManager.getDatabaseHelper()
                .getRealm()
                .where(Pass.class)
                .in(PASSES_STATE_DB_KEY, new String[]{"ACTIVE", "GRACE", "AVAILABLE"})
                .isNull("ownerTransfer.activeTransferUuid")
                .isNotNull("product.attributes.zone")
                .distinct("sku")
                .findAll();

        // Zones are collected in the order the distinct-sku query returns them; duplicate zone
        // names from different skus are kept once.
        List<String> uniqueZones = new ArrayList<>();

        // One sample pass per sku gives the zones in use. Several skus can share a zone, hence the
        // contains check.
        for (Pass pass : mDataManager.getDatabaseHelper().getRealm().copyFromRealm(matching)) {
            if (!uniqueZones.contains(pass.getProduct(mDataManager).getAttributes().getZone())) {
                uniqueZones.add(pass.getProduct(mDataManager).getAttributes().getZone());
            }
        }

        // Zones are queried one at a time, so passes come grouped by zone, and inside a zone they
        // are sorted by sortBy.
        for (String zoneName : uniqueZones) {
            RealmQuery<Pass> realmQuery = mDataManager.getDatabaseHelper()
                    .getRealm()
                    .where(Pass.class)
                    .in(PASSES_STATE_DB_KEY, new String[]{"ACTIVE", "GRACE", "AVAILABLE"})
                    .equalTo("product.attributes.zone", zoneName)
                    .isNull("ownerTransfer.activeTransferUuid")
                    .sort(sortBy, Sort.ASCENDING);
            // Counting covers all three usable states, not only the requested ones. A zone can
            // qualify through an ACTIVE pass and still add only its AVAILABLE pass.
            if (realmQuery.count() > 1) { // Actually an "unlimited" group
                RealmResults<Pass> zonePass = realmQuery.findAll();
                for (Pass pass : mDataManager.getDatabaseHelper().getRealm().copyFromRealm(zonePass)) {
                    // State filtering happens here in memory, matching each pass's state string
                    // exactly against the requested states.
                    for (String state : states)
                        if (pass.getState().equals(state)) passes.add(pass);
                }
            }
        }
        return passes;
    }

    /**
     * Same shape as getPasses, limited to passes flagged transferable with no active transfer
     * UUID. After transferPass stamps a UUID, those passes drop out of this list until
     * cancelTransfer clears it.
     */
    public List getPassesTransferable(String sortBy, String... states) {

        // Find all legit, transferable available passes
        RealmResults<Pass> matching = mDataManager.getDatabaseHelper()
                .getRealm()
                .where(Pass.class)
                .in(PASSES_STATE_DB_KEY, states)
                .equalTo("ownerTransfer.transferable", true)
                .and()
                .isNull("ownerTransfer.activeTransferUuid")
                .sort(sortBy, Sort.ASCENDING)
                .findAll();

        // Detached copy, so the header can be added.
        List<Pass> passes = mDataManager.getDatabaseHelper().getRealm().copyFromRealm(matching);
        if (passes != null && !passes.isEmpty()) {
            Pass header = new Pass();
            header.setCategoryAmount(WordUtils.capitalize(states[0].toLowerCase()) + mContext.getString(R.string.const_colon) + mContext.getString(R.string.const_blank_space) + passes.size());
            passes.add(0, header);
        }

        return passes;
    }

    /**
     * Direct lookup by primary id. Whether a missing id gives null depends on findObject.
     */
    public Pass getPass(long id) {
        return mDataManager.getDatabaseHelper().findObject(Pass.class, PASSES_ID, id);
    }

    /**
     * Get Product catalog.
     *
     * @param sku sku
     * @return Product Catalog.
     */
    public ProductCatalog getProduct(String sku) {
        // Catalog lookup by sku, which is stored in the identifier field.
        ProductCatalog catalog = mDataManager.getDatabaseHelper().findObject(ProductCatalog.class, PRODUCT_IDENTIFIER_DB_KEY, sku);
        // A missing entry, or one without attributes, is replaced by an empty catalog with empty
        // attributes. Callers can then call getAttributes without a null check, and can spot the
        // fallback by its null identifier.
        if (catalog == null || catalog.getAttributes() == null) {  /// Not in the catalog yet or is weird...
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error("MyPassesPresenter getProduct failed: " + sku);
            catalog = new ProductCatalog();
            AttributesCatalog attr = new AttributesCatalog();
            catalog.setAttributes(attr);
        }
        return catalog;
    }

    /**
     * Returns the fare type name from the pass's product. If that is null or empty, it uses the
     * catalog's name when the catalog has the sku, or else the product's raw fare type.
     */
    public String getFareTypeName(Pass pass) {
        String fareTypeName = pass.getProduct(mDataManager).getAttributes().getFareTypeName();
        if (fareTypeName == null || fareTypeName.isEmpty()) {
            ProductCatalog productCatalog = getProduct(pass.getSku());
            // A null identifier means getProduct returned its empty fallback, so the product's
            // fare type is used instead.
            return productCatalog.getIdentifier() != null ? productCatalog.getAttributes().getFareTypeName() : pass.getProduct(mDataManager).getAttributes().getFareType();
        }
        return fareTypeName;
    }

    /**
     * Same fallback chain as getFareTypeName, for the pass type: product name, then catalog name,
     * then the product's plain name.
     */
    public String getPassTypeName(Pass pass) {
        String passTypeName = pass.getProduct(mDataManager).getAttributes().getPassTypeName();
        if (passTypeName == null || passTypeName.isEmpty()) {
            ProductCatalog productCatalog = getProduct(pass.getSku());
            // A catalog found by sku can still have a null pass type name, which is returned as
            // is.
            return productCatalog.getIdentifier() != null ? productCatalog.getAttributes().getPassTypeName() : pass.getProduct(mDataManager).getAttributes().getName();
        }
        return passTypeName;
    }


    /**
     * Transfer passes call
     *
     * @param passes passes to transfer
     */
    public void transferPass(final ArrayList<Pass> passes) {
        // Starts a transfer on the server, then stamps each pass with the returned transfer UUID
        // and expiry and saves it. Every error path reports transferPassFailure with the same
        // list.
        try {

            HashMap<String, Integer> hashMap = new HashMap<>();
            for (Pass pass : passes) {
                hashMap.put("pass_id", pass.getId());
            }

            mDataManager.getRestService().initiateTransferPasses(hashMap).enqueue(
                    new Callback<JsonElement>() {

                        @Override
                        public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "MyPassesPresenter transferPass onFailure");
                            getMvpView().transferPassFailure(passes);
                        }

                        @Override
                        public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "MyPassesPresenter transferPass onResponse");
                            try {
                                // Any problem reading the response, such as a null body on a
                                // non-2xx reply or a missing key, is caught below and reported as
                                // a failure.
                                JsonObject body = response.body().getAsJsonObject();

                                // The UUID marks passes as part of a pending transfer. The group
                                // and transferable queries exclude any pass where it is set.
                                String activeTransferUuid = body.get(KEY_TRANSFER_UUID).getAsString();
                                // The expiry is parsed with the UTC date-time format from
                                // resources.
                                Date activeTransferExpires = DateUtil.parse(body.get(KEY_TRANSFER_EXPIRES).getAsString(), getMvpView().getContext().getString(R.string.const_date_time_utc_format));

                                // The same UUID and expiry go on every pass in the request.
                                for (Pass pass : passes) {
                                    pass.getOwnerTransfer().setActiveTransferUuid(activeTransferUuid);
                                    pass.getOwnerTransfer().setActiveTransferUuidExpires(activeTransferExpires);
                                    mDataManager.getDatabaseHelper().saveOrUpdate(passes);
                                }
                                getMvpView().transferPassSuccess(passes);
                            } catch (Exception e) {
                                // Failures leave the passes unchanged in the database.
                                getMvpView().transferPassFailure(passes);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // Catches errors thrown while building or enqueuing the request.
            getMvpView().transferPassFailure(passes);
        }
    }

    /**
     * Cancel pass transfer call
     *
     * @param passes passes to cancel
     */
    public void cancelTransfer(final ArrayList<Pass> passes) {
        // Cancels a pending transfer. On success, the transfer UUID and expiry are cleared on each
        // pass, so the passes show up again in the transferable and group lists.
        try {

            HashMap<String, Integer> hashMap = new HashMap<>();
            for (Pass pass : passes) {
                hashMap.put("pass_id", pass.getId());
            }

            mDataManager.getRestService().cancelTransferPasses(hashMap).enqueue(
                    new Callback<JsonElement>() {

                        @Override
                        public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "MyPassesPresenter cancelTransfer onFailure");
                            getMvpView().cancelTransferFailure(passes);
                        }

                        @Override
                        public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "MyPassesPresenter cancelTransfer onResponse");
                            // Any 2xx counts as success here, unlike the exact 200 check used by
                            // the activation and reload calls.
                            if (response.isSuccessful()) {
                                for (Pass pass : passes) {
                                    // Clearing the UUID is what makes the passes match the isNull
                                    // filters again.
                                    pass.getOwnerTransfer().setActiveTransferUuid(null);
                                    pass.getOwnerTransfer().setActiveTransferUuidExpires(null);
                                    mDataManager.getDatabaseHelper().saveOrUpdate(passes);
                                }
                                getMvpView().cancelTransferSuccess(passes);
                            } else {
                                getMvpView().cancelTransferFailure(passes);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            getMvpView().cancelTransferFailure(passes);
        }
    }

    /**
     * Complete transfer request call
     * @param transferUuid uuid string
     */
    public void completeTransfer(String transferUuid) {
        // Completes a transfer by UUID. Only a successful response reaches the view; transport
        // failures are only logged, and non-2xx replies are silently ignored.
        try {

            HashMap<String, String> hashMap = new HashMap<>();
            // The request map reuses the same transferUUID key read from the initiation response.
            hashMap.put(KEY_TRANSFER_UUID, transferUuid);

            mDataManager.getRestService().completeTransferPasses(hashMap).enqueue(
                    new Callback<JsonElement>() {

                        @Override
                        public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable e) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "MyPassesPresenter cancelTransfer onFailure");
                        }

                        @Override
                        public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                            // Logging happens only on success here, unlike the other calls, which
                            // log every response.
                            if (response.isSuccessful()) {
                                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "MyPassesPresenter cancelTransfer onResponse");
                                getMvpView().completeTransferSuccess();
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // Setup errors are printed only; the view receives no callback.
            e.printStackTrace();
        }
    }
}
