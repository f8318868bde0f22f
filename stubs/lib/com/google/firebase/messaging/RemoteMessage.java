/*
 * Stands in for Firebase's com.google.firebase.messaging.RemoteMessage (plain value, no Google
 * servers).
 */
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * A push message. The stand-in builds it from a Bundle: the strings under "notification.title" and
 * "notification.body" make its notification part (none if both are missing).
 */
public final class RemoteMessage {

    public static final String KEY_NOTIFICATION_TITLE = "notification.title";
    public static final String KEY_NOTIFICATION_BODY = "notification.body";

    private final Notification mNotification;

    public RemoteMessage(Bundle bundle) {
        String title = bundle.getString(KEY_NOTIFICATION_TITLE);
        String body = bundle.getString(KEY_NOTIFICATION_BODY);
        mNotification = title == null && body == null ? null : new Notification(title, body);
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        return mNotification;
    }

    /** What the message shows to the user. */
    public static final class Notification {

        private final String mTitle;
        private final String mBody;

        private Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }
}
