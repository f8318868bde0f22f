/*
 * Sets up process-wide services when the app starts and hands out the dependency graph the rest of
 * the code uses. onCreate starts crash reporting, optional Firebase analytics, a file-backed
 * logger, date-time support and vector resources. In some builds it also installs a default
 * uncaught-exception handler that schedules a crash screen. The ApplicationComponent is built
 * lazily by getComponent or injected through setComponent. getRestService and getDataManager read
 * that field directly, so one of those two calls must run before them. It also supplies the
 * WorkManager configuration.
 */
package com.quatelin.mobility;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatelin.logger.RmLogger;
import com.quatelin.logger.model.Config;
import com.quatelin.logger.utils.ClientType;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.injection.component.ApplicationComponent;
import com.quatelin.mobility.injection.component.DaggerApplicationComponent;
import com.quatelin.mobility.injection.module.ApplicationModule;
import com.quatelin.mobility.ui.crash.CrashScreenActivity;
import com.quatelin.utils.GuidUtil;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public class MobilityApp extends Application implements Configuration.Provider{

    private static final String ERROR_MESSAGE = "error_message";
    private static final String RUNTIME_EXCEPTION_ERROR = "runtime_exception_error";
    /**
     * Name of the file created under getFilesDir before the logger is configured; an existing file
     * is left as it is.
     */
    private static final String LOGENTRIES_LOG = "LogentriesLogStorage.log";

    private ApplicationComponent mApplicationComponent;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Works from any Context because it goes through getApplicationContext; the cast throws
     * ClassCastException if the running Application is some other class.
     */
    public static MobilityApp get(Context context) {
        return (MobilityApp) context.getApplicationContext();
    }

    public RestService getRestService() {
        return mApplicationComponent.restService();
    }

    public DataManager getDataManager() {
        return mApplicationComponent.dataManager();
    }

    /**
     * Returns null when BuildConfig.FIREBASE_ENABLED is false, because onCreate assigns the field
     * only inside that branch.
     */
    public FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        if (BuildConfig.FIREBASE_ENABLED) {
            FirebaseApp.initializeApp(this);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.setUserProperty(getString(R.string.const_firebase_key_agency_value), "us_va_jaunt");
            mFirebaseAnalytics.setUserProperty(getString(R.string.const_firebase_key_app_name), "CONNECT Pay");
        }

        // Logger setup is wrapped so that any exception is only logged through Timber, and
        // start-up goes on with the steps below.
        try {
            File logStorageFile = new File(getFilesDir(), LOGENTRIES_LOG);
            if(!logStorageFile.exists()) {
                try {
                    //noinspection ResultOfMethodCallIgnored
                    logStorageFile.createNewFile();
                } catch (IOException e) {
                    // A failed create is only printed; the logger is still configured afterwards.
                    e.printStackTrace();
                }
            }

            RmLogger.getInstance(getApplicationContext(), new Config(
                    //canLog
                    false,
                    //clientType
                    ClientType.getRiderApp(),
                    //buildEnvironment
                    "production",
                    // agency code
                    "us_va_jaunt",
                    // companyId
                    Integer.toString(2080236),
                    // appVersion
                    "2.8.2-36-11bfb5c13",
                    // package name
                    "com.quatelin.vajaunt"
            ));
        } catch (Exception exc) {
            Timber.e(exc.getMessage());
        }

        JodaTimeAndroid.init(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The handler is installed only when either environment string resource reads exactly
        // "production"; in other builds the existing default handler stays in place.
        if ("production".equals(getString(R.string.const_environment_client_dev)) || "production".equals(getString(R.string.const_environment_qa))) {
            // Captured before it is replaced so the new handler can pass each crash on to it
            // afterwards.
            final Thread.UncaughtExceptionHandler oldHandler =
                    Thread.getDefaultUncaughtExceptionHandler();

            Thread.setDefaultUncaughtExceptionHandler(
                    (paramThread, paramThrowable) -> {
                        // The full stack trace is turned into a string so it can travel to the
                        // crash screen as an Intent extra.
                        StringWriter writer = new StringWriter();
                        paramThrowable.printStackTrace(new PrintWriter(writer));
                        String fullStackTrace = writer.toString();

                        // Launch crash screen activity
                        Intent activityIntent = new Intent(getApplicationContext(), CrashScreenActivity.class);
                        activityIntent.putExtra("BUNDLE_EXCEPTION_KEY", fullStackTrace);
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // FLAG_UPDATE_CURRENT replaces the extras of any existing PendingIntent
                        // with the same request code, so a later crash carries its own trace.
                        PendingIntent launchIntent = PendingIntent.getActivity(getBaseContext(), 192837, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // Schedule the crash screen before handing over to the previous handler
                        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 3000, launchIntent);


                        // Runs after the alarm is set so the usual crash handling still happens;
                        // the alarm fires about 3000 ms of elapsed real time later and can wake
                        // the device.
                        oldHandler.uncaughtException(paramThread, paramThrowable);
                    });
        }
    }

    public ApplicationComponent getComponent() {
        // Builds the graph once; later calls reuse it unless setComponent has swapped it.
        if (mApplicationComponent == null) {
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        // Runs on every call, not only the first, passing the DataManager's shared preferences to
        // GuidUtil.getGuid.
        GuidUtil.getGuid(mApplicationComponent.dataManager().getPreferencesHelper().getSharedPrefs());
        return mApplicationComponent;
    }

    /**
     * Replaces the graph outright; getComponent then returns this one without building its own.
     */
    public void setComponent(ApplicationComponent applicationComponent) {
        mApplicationComponent = applicationComponent;
    }

    private void logErrorToFirebase(Exception e) {
        if (BuildConfig.FIREBASE_ENABLED) {
            Bundle params = new Bundle();
            params.putString(ERROR_MESSAGE, e.getMessage());
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent(RUNTIME_EXCEPTION_ERROR, params);
            }
        }
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager reads this through the Configuration.Provider interface; Log.ERROR keeps
        // only its error-level messages.
        return new Configuration.Builder()
                .setMinimumLoggingLevel(Log.ERROR)
                .build();
    }
}
