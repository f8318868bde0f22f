package com.quatelin.logger;

import android.content.Context;
import android.util.Log;

import com.quatelin.logger.model.Config;
import com.quatelin.logger.model.UserDetails;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Request;
import retrofit2.Response;

/**
 * App-wide logger. Every line goes to Android's log; when the {@link Config} allows it, the line
 * is also appended to the log file in the app's files folder. Nothing is sent anywhere.
 */
public final class RmLogger {

    private static final String TAG = "RmLogger";
    /** The log file the application creates in its files folder. */
    private static final String LOG_FILE = "LogentriesLogStorage.log";

    private static RmLogger sInstance;

    private Context mContext;
    private Config mConfig;
    private UserDetails mUser;

    private RmLogger(Context context) {
        mContext = context;
    }

    /**
     * Returns the logger, creating it without a config (Android's log only) if none exists yet.
     */
    public static synchronized RmLogger getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RmLogger(context == null ? null : context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Returns the logger after setting its context and config; the application calls this once
     * at start.
     */
    public static synchronized RmLogger getInstance(Context context, Config config) {
        RmLogger logger = getInstance(context);
        logger.mContext = context.getApplicationContext();
        logger.mConfig = config;
        return logger;
    }

    /** Attributes the following lines to this rider. */
    public void setUser(UserDetails user) {
        mUser = user;
    }

    public void info(String message) {
        Log.i(TAG, String.valueOf(message));
        write("INFO", message, null);
    }

    public void error(String message) {
        Log.e(TAG, String.valueOf(message));
        write("ERROR", message, null);
    }

    /** Logs a message with a detail, e.g. where it happened or what the server said. */
    public void error(String message, String detail) {
        error(message + " - " + detail);
    }

    public void error(Throwable throwable, String message) {
        Log.e(TAG, String.valueOf(message), throwable);
        write("ERROR", message, throwable);
    }

    /** Logs the method and URL of an outgoing request (never its headers or body). */
    public void logRestRequest(Request request) {
        info("REST request " + request.method() + " " + request.url());
    }

    /** Logs the outcome of a REST call; an unsuccessful status is logged as an error. */
    public void logRestResponse(Response<?> response, String message) {
        String line = message + ": HTTP " + response.code() + " "
                + response.raw().request().method() + " " + response.raw().request().url();
        if (response.isSuccessful()) {
            info(line);
        } else {
            error(line);
        }
    }

    private synchronized void write(String level, String message, Throwable throwable) {
        if (mConfig == null || !mConfig.canLog() || mContext == null) {
            return;
        }
        File file = new File(mContext.getFilesDir(), LOG_FILE);
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            String time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
            writer.println(time + " " + level + " [" + mConfig + (mUser == null ? "" : ", " + mUser)
                    + "] " + message);
            if (throwable != null) {
                throwable.printStackTrace(writer);
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + file, e);
        }
    }
}
