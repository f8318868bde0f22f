/*
 * Signs a rider in against the stub server, then plays the push servers by calling
 * RoutematchFirebaseMessagingService's callbacks by hand. It checks that the device token ends up
 * both in the app's preferences under FIREBASE_TOKEN_KEY and in the server's Tokens area for that
 * rider, and that onNewToken replaces both. It also checks that incoming notification titles
 * become local broadcasts, and that a token the server refuses is not stored.
 */
package com.quatelin.mobility.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.stubserver.MessagingRoutes;
import com.quatelin.stubserver.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Push messages: the test plays the push servers' part by handing the service tokens and
 * messages.
 */
public class PushMessagingTest extends AppTestBase {

    /**
     * The preferences key under which the app keeps the token it has registered.
     */
    private static final String KEY = RoutematchFirebaseMessagingService.FIREBASE_TOKEN_KEY;

    @Test
    public void tokensAreRegisteredAndTripMessagesBroadcast() {
        State.Rider rider = server.state().addRider("rider@example.com", "Secret123!");
        MainActivity main = (MainActivity) signIn("rider@example.com", "Secret123!");
        MessagingRoutes.Tokens tokens = server.state().area(MessagingRoutes.Tokens.class);
        // The token the app itself gets from FirebaseInstanceId, which is what the server should
        // end up with.
        String deviceToken = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        SharedPreferences prefs = main.mDataManager.getPreferencesHelper().getSharedPrefs();
        // Registration runs after sign-in without blocking it, so the test waits until the
        // preferences hold the token.
        idleUntil("the shell to register the token", () -> deviceToken.equals(prefs.getString(KEY, null)));
        // The server keeps tokens by rider id.
        assertEquals(deviceToken, tokens.of(rider.id));

        // A service instance created here, not one the app started. It writes to the same
        // preferences.
        RoutematchFirebaseMessagingService service = Robolectric.buildService(RoutematchFirebaseMessagingService.class).create().get();
        service.onNewToken("token-2");
        idleUntil("the new token to be kept", () -> "token-2".equals(prefs.getString(KEY, null)));
        assertEquals("token-2", tokens.of(rider.id));

        List<String> received = new ArrayList<>();
        // A receiver matches only intents with both this action and this category.
        IntentFilter filter = new IntentFilter(RoutematchFirebaseMessagingService.BROADCAST_ACTION);
        filter.addCategory(RoutematchFirebaseMessagingService.BROADCAST_CATEGORY);
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra(RoutematchFirebaseMessagingService.BROADCAST_TYPE_KEY));
            }
        }, filter);
        // Three titles are sent, but the expected list has only two entries: the third title
        // produces no broadcast.
        for (String title : new String[]{"Your vehicle is on the way", "Your vehicle has arrived", "Trip booked"}) {
            Bundle push = new Bundle();
            push.putString(RemoteMessage.KEY_NOTIFICATION_TITLE, title);
            service.onMessageReceived(new RemoteMessage(push));
        }
        // Waiting for at least two and then asserting equality means a third broadcast, or a
        // different order, fails the test.
        idleUntil("the broadcasts", () -> received.size() >= 2);
        assertEquals(Arrays.asList(RoutematchFirebaseMessagingService.FCM_STATUS_UPDATE_ON_THE_WAY_BROADCAST,
                RoutematchFirebaseMessagingService.FCM_STATUS_UPDATE_ARRIVED_BROADCAST), received);
    }

    @Test
    public void tokenTheServerRejectsIsNotKept() throws InterruptedException {
        State.Rider rider = server.state().addRider("rider@example.com", "Secret123!");
        MainActivity main = (MainActivity) signIn("rider@example.com", "Secret123!");
        SharedPreferences prefs = main.mDataManager.getPreferencesHelper().getSharedPrefs();
        idleUntil("the shell to register the token", () -> prefs.getString(KEY, null) != null);

        // A blank token, which the server answers with 400.
        Robolectric.buildService(RoutematchFirebaseMessagingService.class).create().get().onNewToken(" ");
        // Two PUTs: the first from the token registration after sign-in, the second for the blank
        // token.
        idleUntil("the server's answer", () -> server.state().requests().stream().filter(r -> r.startsWith("PUT /messaging/")).count() == 2);
        // The 400 reaches the main looper soon after; a kept token would show then.
        Thread.sleep(500);
        // The condition is already true, so this just runs the main looper once more to deliver
        // the answer.
        idleUntil("the answer to be handled", () -> true);
        // After the refusal the key is absent altogether; it is not left holding the token
        // registered at sign-in.
        assertNull(prefs.getString(KEY, null));
        // The server still holds the token registered at sign-in.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(),
                server.state().area(MessagingRoutes.Tokens.class).of(rider.id));
    }
}
