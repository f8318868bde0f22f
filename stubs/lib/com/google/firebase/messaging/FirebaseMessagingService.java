/*
 * Stands in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (no Google
 * servers): a plain Service whose hooks subclasses override; nothing delivers messages to it but
 * direct calls.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives push messages and new push tokens.
 */
public class FirebaseMessagingService extends Service {

    /** Called for each message received. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when this install gets a new push token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
