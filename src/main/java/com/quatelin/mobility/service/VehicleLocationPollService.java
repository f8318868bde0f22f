package com.quatelin.mobility.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.VehicleLocation;
import com.quatelin.utils.network.NetworkUtil;
import com.quatelin.utils.security.RmJwtHandler;

import java.net.UnknownHostException;

import javax.inject.Inject;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bound service that polls one vehicle's latest location through a Handler and publishes each
 * result as a local broadcast.
 */
public class VehicleLocationPollService extends Service {

    @Inject
    DataManager mDataManager;

    /**
     * Receivers filter on this exact action and category. BROADCAST_TYPE_KEY has the same value as
     * in RoutematchFirebaseMessagingService, so the action is what keeps the two streams apart.
     */
    public static final String BROADCAST_CATEGORY = "packageNameBROADCAST_CATEGORY";
    public static final String BROADCAST_ACTION = "packageName.BROADCAST_ACTION";
    public static final String BROADCAST_TYPE_KEY = "BROADCAST_TYPE_KEY";
    public static final String VEHICLE_LOCATION_KEY = "VEHICLE_LOCATION_KEY";
    public static final String VEHICLE_ID = "VEHICLE_ID";
    public static final String NEW_VEHICLE_LOCATION_BROADCAST = "NEW_VEHICLE_LOCATION_BROADCAST";
    public static final String NO_VEHICLE_LOCATION_BROADCAST = "NO_VEHICLE_LOCATION_BROADCAST";

    // The unique id used to identify the vehicle in Mobility server
    private int mVehicleId;

    // A flag to indicate if this service is currently running
    public static boolean sRunning = false;

    /**
     * Binder given to client.
     */
    private final IBinder mBinder = new LocalBinder();

    /**
     * Used to repeatedly issue get vehicle location requests. Shared so only 1 thread.
     */
    private Handler mHandler;

    /**
     * The default delay between sending get location requests
     * This is used when we get a valid vehicle location and sending them at a slower rate, conserving radio time
     */
    private final static long DEFAULT_POLL_DELAY = 15000;

    /**
     * A delay to be used when sending frequent get vehicle location requests.
     * This would be used when the vehicle location requests are failing, which is a result of likely no signal conditions
     */
    private final static long SHORT_POLL_DELAY = 5000;

    /**
     * A flag to indicate we are polling
     */
    private boolean mIsPolling = false;

    /**
     * Runnable to handle get vehicle location handler calls
     * If network, get location - else log the missing network
     * Then re schedule getting the vehicle location again
     */
    private Runnable mRunnableGetVehicleLocation = new Runnable() {
        // Every path through one run schedules exactly one next run, which keeps a single request
        // in flight at a time. The delay is 15 s after a location (or an empty body) is broadcast,
        // after an error response, or with no network. It is 5 s after an exception or a failure
        // other than UnknownHostException.
        @Override
        public void run() {
            if (!mIsPolling) {
                return;
            }
            final Handler handler = mHandler;
            try {
                if (NetworkUtil.isNetworkConnected(getBaseContext())) {


                    // When sRunning is false nothing is reposted, so the chain ends here.
                    if (sRunning) {

                        // The returned token is not used. If reading it throws, the catch below
                        // retries after SHORT_POLL_DELAY.
                        RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs());
                        mDataManager.getRestService().getLatestVehicleLocation(mVehicleId).enqueue(new Callback<VehicleLocation>() {

                            //callbacks are on the main thread so okay to broadcast new location
                            @Override
                            public void onResponse(Call<VehicleLocation> call, Response<VehicleLocation> response) {
                                if (handler != mHandler) {
                                    return;
                                }
                                if (response.isSuccessful()) {
                                    VehicleLocation vehicleLocation = response.body();
                                    // A successful response with a null body is broadcast as
                                    // NO_VEHICLE_LOCATION_BROADCAST. broadcastVehicleLocation also
                                    // schedules the next poll, so this branch posts nothing
                                    // itself.
                                    broadcastVehicleLocation(vehicleLocation);
                                } else {
                                    RmLogger.getInstance(getApplicationContext()).error("VehicleLocationPollService getVehicleLocation, response unsuccessful. Error: " + response.message());
                                    mHandler.postDelayed(mRunnableGetVehicleLocation, DEFAULT_POLL_DELAY);
                                }
                            }

                            @Override
                            public void onFailure(Call<VehicleLocation> call, Throwable t) {
                                if (handler != mHandler) {
                                    return;
                                }

                                // UnknownHostException is read as no connectivity and waits the
                                // longer delay. Other failures, such as timeouts, retry after 5 s.
                                RmLogger.getInstance(getApplicationContext()).error(t,"VehicleLocationPollService getVehicleLocation, onFailure");
                                //if there is no internet, check back with DEFAULT_POLL_DELAY
                                if (t instanceof UnknownHostException) {
                                    mHandler.postDelayed(mRunnableGetVehicleLocation, DEFAULT_POLL_DELAY);
                                }
                                //otherwise check back with SHORT_POLL_DELAY
                                else {
                                    mHandler.postDelayed(mRunnableGetVehicleLocation, SHORT_POLL_DELAY);
                                }
                            }
                        });

                    }

                } else {
                    //no network, try again with the default delay
                    RmLogger.getInstance(getApplicationContext()).error("runnableGetVehicleLocation: No Network");
                    if (sRunning) {
                        mHandler.postDelayed(mRunnableGetVehicleLocation, DEFAULT_POLL_DELAY);
                    }
                }
            } catch (Exception e) {
                RmLogger.getInstance(getApplicationContext()).error(e,"VehicleLocationPollService runnableGetVehicleLocation Exception");
                //try again with short term checking
                mHandler.postDelayed(mRunnableGetVehicleLocation, SHORT_POLL_DELAY);
            }
        }
    };

    public class LocalBinder extends Binder {
        public VehicleLocationPollService getService() {
            return VehicleLocationPollService.this;
        }
    }

    /**
     * Broadcast the updated VehicleLocation
     * @param vehicleLocation the vehicle location
     */
    private void broadcastVehicleLocation(VehicleLocation vehicleLocation) {
        // This method also re-arms the poll, so calling it anywhere other than after a completed
        // request adds a second chain.
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.addCategory(BROADCAST_CATEGORY);

        if (vehicleLocation != null) {
            intent.putExtra(BROADCAST_TYPE_KEY, NEW_VEHICLE_LOCATION_BROADCAST);
            intent.putExtra(VEHICLE_LOCATION_KEY, Parcels.wrap(VehicleLocation.class, vehicleLocation));
        } else {
            intent.putExtra(BROADCAST_TYPE_KEY, NO_VEHICLE_LOCATION_BROADCAST);
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        //restart the location update schedule here - we only want to send get location requests when the last ones complete well
        mHandler.postDelayed(mRunnableGetVehicleLocation, DEFAULT_POLL_DELAY);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MobilityApp.get(getBaseContext()).getComponent().inject(this);

        // Static so the runnable and other classes can tell whether an instance exists. onDestroy
        // clears it first, so a pending run ends the chain instead of issuing another request.
        sRunning = true;
    }

    @Override
    public void onDestroy() {
        sRunning = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnableGetVehicleLocation);
        }
        RmLogger.getInstance(getApplicationContext()).info("VehicleLocationPollService onDestroy");
        super.onDestroy();
    }

    /**
     * Start polling the location of the given vehicle
     * @param vehicleId the vehicle to poll
     * @return handler to handle get vehicle location requests
     */
    public Handler startVehicleLocationPolling(int vehicleId) {
        mVehicleId = vehicleId;
        mIsPolling = true;
        // The Handler binds to the calling thread's Looper, so call this from a thread that has
        // one, such as the main thread. Stop before starting again, because each call posts one
        // more chain and all chains share mHandler.
        mHandler = new Handler();
        mHandler.post(mRunnableGetVehicleLocation);
        return mHandler;
    }

    /**
     * Stop the vehicle polling
     * @param handler the handler responsible for sending out get vehicle location requests
     */
    public void stopVehicleLocationPolling(Handler handler) {
        mIsPolling = false;
        // Clears only runs queued on the given handler, so pass the one returned by
        // startVehicleLocationPolling.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Check if we are polling
     * @return true if polling
     */
    public boolean isPolling() {
        // Reflects start and stop calls only; the polling runnable ends its chain when this is false.
        return mIsPolling;
    }

    /**
     * Get the current vehicle id
     */
    public int getCurrentVehicleId() {
        return mVehicleId;
    }

}
