package com.quatelin.mobility.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Counts down while a booking confirmation is awaited. When {@link #timerLength} milliseconds
 * pass before the service is stopped, it sends a local broadcast (action {@link #BROADCAST_ACTION},
 * category {@link #BROADCAST_CATEGORY}, extra {@link #EXTRA_TIME_OUT}) and stops itself.
 * Starting it again restarts the countdown.
 */
public class TimeOutService extends Service {

    public static final String BROADCAST_ACTION = "com.quatelin.mobility.service.TimeOutService.BROADCAST_ACTION";
    public static final String BROADCAST_CATEGORY = "RM_TIMEOUT";
    public static final String EXTRA_TIME_OUT = "rmTimeOut";

    /**
     * Length of the countdown in milliseconds; set by the caller before it starts the service.
     */
    public static long timerLength;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mTimeOut = () -> {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.addCategory(BROADCAST_CATEGORY);
        intent.putExtra(EXTRA_TIME_OUT, true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        stopSelf();
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mHandler.removeCallbacks(mTimeOut);
        mHandler.postDelayed(mTimeOut, timerLength);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mTimeOut);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
