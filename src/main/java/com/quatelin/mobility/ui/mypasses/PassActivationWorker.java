/*
 * Activates one stored pass on the server from a WorkManager background job, using the pass id in
 * the input data. It builds a PassUpdate whose activation carries the last known location, if any,
 * and an activation time. That time comes from the locally stored pass's activation start, or else
 * from the current time in the agency time zone saved in preferences. The call runs synchronously.
 * An HTTP 200 reply saves the returned pass to the local database and succeeds; any other outcome
 * asks WorkManager to retry.
 */
package com.quatelin.mobility.ui.mypasses;

import android.content.Context;
import android.location.Location;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.quatelin.location.service.RmCurrentLocation;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.data.model.passes.PassActivation;
import com.quatelin.mobility.data.model.passes.PassUpdate;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.utils.time.RmDateTimeUtils;

import java.io.IOException;
import java.util.TimeZone;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This calls the activatePass api call from a Worker.
 */
public class PassActivationWorker extends Worker {
    /**
     * Input Data key for the pass id; a missing value reads as 0.
     */
    public static final String KEY_ID = "KEY_ID";

    public PassActivationWorker(final Context context, final WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        final Data data = getInputData();
        RmLogger.getInstance(getApplicationContext()).info("Executing Activation Job for " + data.getLong(KEY_ID, 0));
        final RestService passesApi = MobilityApp.get(getApplicationContext()).getRestService();
        // This may be null when no location is known; the activation is then sent without a
        // location.
        Location currentLoc = RmCurrentLocation.Companion.getInstance(getApplicationContext()).getLastKnownLocation();
        PassUpdate passUpdate = new PassUpdate();
        PassActivation passActivation = new PassActivation();
        if (currentLoc != null) {
            passActivation.setLocation(new com.quatelin.mobility.data.model.payment.Location(currentLoc.getLatitude(), currentLoc.getLongitude()));
        }
        if (MobilityApp.get(getApplicationContext()).getDataManager() != null) {
            // Refreshing first lets this thread's Realm see writes made on other threads before
            // the lookup.
            MobilityApp.get(getApplicationContext()).getDataManager().getDatabaseHelper().getRealm().refresh();
            final Pass pass = MobilityApp.get(getApplicationContext()).getDataManager()
                    .getDatabaseHelper()
                    .findObject(Pass.class, getApplicationContext().getResources().getString(R.string.const_id), data.getLong(KEY_ID, 0));
            if (pass != null) {
                passActivation.setActivated(RmDateTimeUtils.formatDate(new DateTime(pass.getAttributes()
                        .getActivationStart()), "yyyyMMdd'T'HHmmss"));
            } else {
                // Fallback when the pass is not stored locally: the current time in the preferred
                // time zone, defaulting to the device zone.
                passActivation.setActivated(RmDateTimeUtils.formatDate(RmDateTimeUtils.getCurrentDateTimeWithTimeZone(MobilityApp.get(getApplicationContext()).getDataManager().getPreferencesHelper()
                        .getSharedPreferenceString(MobilityApp.get(getApplicationContext()).getString(R.string.const_prefs_agency_timezone_key), TimeZone.getDefault().getID())), "yyyyMMdd'T'HHmmss"));
            }
        }
        passUpdate.setActivation(passActivation);
        final Call<Pass> call = passesApi.activatePass(data.getLong(KEY_ID, 0), passUpdate);
        Response<Pass> response = null;
        // Starts as retry and only a 200 reply changes it, so IO errors and every other status,
        // including other 2xx codes, are retried.
        ListenableWorker.Result result = ListenableWorker.Result.retry();
        try {
            // A blocking call is acceptable because doWork() runs off the main thread.
            response = call.execute();
        } catch (final IOException e) {
            RmLogger.getInstance(getApplicationContext()).error("PassActivationWorker", e.getMessage());
        }
        if (response != null && response.code() == 200) {
            RmLogger.getInstance(getApplicationContext()).logRestResponse(response, "PassActivationWorker onResponse");
            // The server's updated pass replaces the local copy, then a refresh makes the write
            // visible to this thread's Realm.
            MobilityApp.get(getApplicationContext()).getDataManager().getDatabaseHelper().saveOrUpdate(response.body());
            MobilityApp.get(getApplicationContext()).getDataManager().getDatabaseHelper().getRealm().refresh();
            result = ListenableWorker.Result.success();
        }
        return result;
    }
}
