/*
 * Stands in for Firebase's com.google.firebase.messaging.FirebaseMessaging (no Google servers): topic
 * subscriptions are kept in memory.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * Push messaging of the process.
 */
public final class FirebaseMessaging {

    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static FirebaseMessaging sInstance;

    private final FirebaseApp mApp;
    private final Set<String> mTopics = new TreeSet<>();

    private FirebaseMessaging(FirebaseApp app) {
        mApp = app;
    }

    /**
     * @throws IllegalStateException if FirebaseApp was not initialised
     */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new FirebaseMessaging(app);
        }
        return sInstance;
    }

    /** Fails for a name that is not 1 to 900 of the characters a-z A-Z 0-9 - _ . ~ %. */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        if (topic == null || !TOPIC_NAME.matcher(topic).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        mTopics.add(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed to, in name order. */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new TreeSet<>(mTopics));
    }
}
