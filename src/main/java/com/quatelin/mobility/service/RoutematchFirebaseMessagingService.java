/*
 * Receives Firebase Cloud Messaging events: notification messages are matched on their title and
 * turned into local trip-status broadcasts, and refreshed registration tokens are sent to the
 * backend for the user named in the stored JWT. The injected DataManager supplies preferences, the
 * JWT and the REST service. The preference under FIREBASE_TOKEN_KEY holds the last token the
 * server accepted; onNewToken compares against it and assignFirebaseToken writes it only after a
 * 204 reply. Receivers listen for BROADCAST_ACTION with BROADCAST_CATEGORY and read the update
 * type from BROADCAST_TYPE_KEY.
 */
package com.quatelin.mobility.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.MobilityApp;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.messaging.FirebaseUsersUpdateForm;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.utils.security.RmJwtException;
import com.quatelin.utils.security.RmJwtHandler;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoutematchFirebaseMessagingService extends FirebaseMessagingService {
    private static final String PACKAGE_NAME = "com.quatelin.com.service.RoutematchFirebaseMessagingService";

    @Inject
    DataManager mDataManager;

    /**
     * Receivers must match both this category and BROADCAST_ACTION; the category joins the prefix
     * without a dot while the action adds one, so reuse these constants rather than rebuilding the
     * strings.
     */
    public static final String BROADCAST_CATEGORY = PACKAGE_NAME + "BROADCAST_CATEGORY";
    public static final String BROADCAST_ACTION = PACKAGE_NAME + ".BROADCAST_ACTION";
    public static final String BROADCAST_TYPE_KEY = "BROADCAST_TYPE_KEY";
    public static final String FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN_KEY";

    public static final String FCM_STATUS_UPDATE_ON_THE_WAY_BROADCAST = "FCM_STATUS_UPDATE_ON_THE_WAY_BROADCAST";
    public static final String FCM_STATUS_UPDATE_ARRIVED_BROADCAST = "FCM_STATUS_UPDATE_ARRIVED_BROADCAST";

    private static String CHANNEL_ID = "ROUTEMATCH_FCM_CHANNEL";
    /**
     * Matched case-sensitively with contains against the notification title, so a title reading
     * "Arrived" does not match.
     */
    public static final String ON_THE_WAY_SUB_STRING = "on the way";
    public static final String ARRIVED_SUB_STRING = "arrived";

    @Override
    public void onCreate() {
        super.onCreate();

        // mDataManager stays null until this injection runs, and onNewToken and
        // assignFirebaseToken both dereference it.
        MobilityApp.get(getBaseContext()).getComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        // Only notification payloads are handled; a data-only message has no notification part, so
        // it is logged as an error and nothing is broadcast.
        if (remoteMessage != null && remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();

            parseReceivedMessage(notification);

        } else {
            RmLogger.getInstance(getApplicationContext()).error("Received remote firebase message with no content");
        }
    }

    /**
     * Called when a new token is available. If it differs from the stored one,
     * drop the stored one and send the new token to the backend.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("RoutematchFirebaseMessagingService onNewToken token= " + token);
        // Null means the server has not yet accepted a token, on first run or after an earlier
        // upload failed, so the token is sent in that case.
        String currentToken = mDataManager.getPreferencesHelper().getSharedPreferenceString(FIREBASE_TOKEN_KEY, null);
        if (currentToken != null) {
            if (!currentToken.equals(token)) {
                // Deleting before the upload means a failed request leaves the preference empty,
                // so the next onNewToken sends the token again even if unchanged. Example: stored
                // "A", new "B": "A" is removed and "B" is stored only after a 204 reply.
                mDataManager.getPreferencesHelper().delSharedPreference(FIREBASE_TOKEN_KEY);
                assignFirebaseToken(token);
            }
        } else {
            assignFirebaseToken(token);
        }
    }

    /**
     * Show FCM push notification
     */
    private void showNotification(RemoteMessage.Notification notification) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher_round)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setStyle(new NotificationCompat.BigTextStyle())
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, builder.build());
    }

    /**
     * Parse message and take action
     */
    private void parseReceivedMessage(RemoteMessage.Notification notification) {
        String title = notification.getTitle();

        if (title != null) {

            // The on-the-way test runs first, so a title containing both substrings yields only
            // the on-the-way broadcast; a title with neither sends nothing.
            if (title.contains(ON_THE_WAY_SUB_STRING)) {
                broadcastTripStatusUpdate(FCM_STATUS_UPDATE_ON_THE_WAY_BROADCAST);
            } else if (title.contains(ARRIVED_SUB_STRING)) {
                broadcastTripStatusUpdate(FCM_STATUS_UPDATE_ARRIVED_BROADCAST);
            }
        }
    }

    /**
     * Broadcast received update to interested Activities
     * @param updateType receivers need to know what type of update was received
     */
    private void broadcastTripStatusUpdate(String updateType) {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra(BROADCAST_TYPE_KEY, updateType);
        intent.addCategory(BROADCAST_CATEGORY);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Invoke API call to asign firebase token to user
     * @param token the firebase token
     */
    public void assignFirebaseToken(String token) {
        String jsonWebToken;
        try {

            // Errors reading or parsing the JWT land in the catch blocks below, while a readable
            // but invalid token skips the upload without any log.
            jsonWebToken = RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs());

            if (RmJwtHandler.isValid(jsonWebToken)) {
                //get user ID
                Integer userId = RmJwtHandler.getUserId(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));

                FirebaseUsersUpdateForm firebaseUsersUpdateForm = new FirebaseUsersUpdateForm(token);
                // The request is asynchronous, so this method returns before the server replies
                // and the preference is written later, if at all.
                mDataManager.getRestService().assignFirebaseToken(userId, firebaseUsersUpdateForm).enqueue(new Callback<JsonElement>() {
                    //callbacks are on the main thread so ok for notifying views
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // Only 204 counts as success; any other status, 200 included, is logged
                        // and leaves the preference unset.
                        if (response.code() == 204) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("RoutematchFirebaseMessagingService assignFirebaseToken() onResponse successful response code: " + response.code());
                            mDataManager.getPreferencesHelper().setSharedPreferenceString(FIREBASE_TOKEN_KEY, token);
                        } else {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("RoutematchFirebaseMessagingService assignFirebaseToken() onResponse unsuccessful response code: " + response.code());

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "RoutematchFirebaseMessagingService assignFirebaseToken() onFailure");
                    }
                });

            }
        } catch (RmJwtException rmJwtException) {
            // Both catch blocks only log; nothing here retries, so the token is sent again only by
            // a later onNewToken call that finds the stored value empty or different.
            rmJwtException.printStackTrace();
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error( rmJwtException,"RoutematchFirebaseMessagingService assignFirebaseToken() invalid JWT token, can't save firebase token right now");
        } catch (JSONException e) {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error( e, "RoutematchFirebaseMessagingService assignFirebaseToken() can't get userId from JWT token, can't save firebase token right now");
            e.printStackTrace();
        }
    }

}
