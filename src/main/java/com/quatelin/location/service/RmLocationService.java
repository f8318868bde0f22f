package com.quatelin.location.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound service that follows the device's location through {@link LocationManager} and hands
 * each fix to the app as a local broadcast: action {@link #BROADCAST_ACTION}, category
 * {@link #BROADCAST_CATEGORY}, the {@link Location} in extra {@link #LOCATION_EXTRA}.
 * The caller must hold a location permission before it starts tracking.
 */
public class RmLocationService extends Service implements LocationListener {

    public static final String BROADCAST_ACTION = "com.quatelin.location.service.BROADCAST_ACTION";
    public static final String BROADCAST_CATEGORY = "LOCATION_DETECTION";
    public static final String LOCATION_EXTRA = "LOCATION_EXTRA";

    /** Update interval and distance for high accuracy tracking. */
    private static final long HIGH_ACCURACY_INTERVAL_MS = 5000;
    private static final float HIGH_ACCURACY_DISTANCE_M = 5;
    /** Update interval and distance for battery-saving tracking. */
    private static final long LOW_ACCURACY_INTERVAL_MS = 30000;
    private static final float LOW_ACCURACY_DISTANCE_M = 50;

    private final IBinder mBinder = new LocalBinder();
    private LocationManager mLocationManager;

    /**
     * Binder handed to clients in the same process.
     */
    public class LocalBinder extends Binder {
        public RmLocationService getService() {
            return RmLocationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Starts (or restarts) tracking and broadcasts the last known fix at once, if there is one.
     *
     * @param highAccuracy true to use GPS as well as the network provider and to update often;
     *                     false for the network provider at a slower rate. Without either, the
     *                     passive provider is used.
     */
    @SuppressLint("MissingPermission")
    public void startLocationTracking(Context context, boolean highAccuracy) {
        stopLocationTracking();
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> enabled = mLocationManager.getProviders(true);
        List<String> providers = new ArrayList<>();
        if (highAccuracy && enabled.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (providers.isEmpty() && enabled.contains(LocationManager.PASSIVE_PROVIDER)) {
            providers.add(LocationManager.PASSIVE_PROVIDER);
        }

        Location lastKnown = null;
        for (String provider : providers) {
            mLocationManager.requestLocationUpdates(provider,
                    highAccuracy ? HIGH_ACCURACY_INTERVAL_MS : LOW_ACCURACY_INTERVAL_MS,
                    highAccuracy ? HIGH_ACCURACY_DISTANCE_M : LOW_ACCURACY_DISTANCE_M,
                    this, Looper.getMainLooper());
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
        }
        if (lastKnown != null) {
            onLocationChanged(lastKnown);
        }
    }

    /** Stops the updates started by {@link #startLocationTracking(Context, boolean)}. */
    public void stopLocationTracking() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
            mLocationManager = null;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.addCategory(BROADCAST_CATEGORY);
        intent.putExtra(LOCATION_EXTRA, location);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        stopLocationTracking();
        super.onDestroy();
    }
}
