/*
 * Started service that asks the server for the passes transferred to the rider, saves any it
 * receives through the data manager's database helper, then stops. The data manager is injected in
 * onCreate, before onStartCommand uses it. The call runs asynchronously through Retrofit's
 * enqueue, so the service stays alive until one of the callbacks calls stopSelf.
 */
package com.quatelin.mobility.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.data.model.passes.PassSync;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Background pass sync: asks the server for the passes transferred to the rider, stores them, and
 * stops once the answer is in.
 */
public class SyncService extends Service {

    private static final String CLIENT_MOBILE = "mobile";

    @Inject
    DataManager mDataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, because onStartCommand dereferences mDataManager straight
        // away.
        MobilityApp.get(getBaseContext()).getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        mDataManager.getRestService().sync(null, null, CLIENT_MOBILE).enqueue(new Callback<PassSync>() {
            @Override
            public void onResponse(@NonNull Call<PassSync> call, @NonNull Response<PassSync> response) {
                RmLogger.getInstance(getApplicationContext()).logRestResponse(response, "SyncService onResponse");
                PassSync passSync = response.body();
                // Only a successful answer with a non-empty pass list is saved; a missing body or
                // an empty list is only logged.
                if (response.isSuccessful() && passSync != null && passSync.getTransferResult() != null
                        && passSync.getTransferResult().getPasses() != null
                        && !passSync.getTransferResult().getPasses().isEmpty()) {
                    mDataManager.getDatabaseHelper().saveOrUpdate(passSync.getTransferResult().getPasses());
                }
                // stopSelf(startId) stops the service only if no later start request has arrived,
                // so an overlapping sync keeps running.
                stopSelf(startId);
            }

            @Override
            public void onFailure(@NonNull Call<PassSync> call, @NonNull Throwable t) {
                RmLogger.getInstance(getApplicationContext()).error(t, "SyncService onFailure");
                stopSelf(startId);
            }
        });
        // If the process is killed mid-sync, the service is not restarted; a later start request
        // runs the sync again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
