/*
 * Stands in for Firebase's com.google.firebase.iid.InstanceIdResult (plain value, no Google servers).
 */
package com.google.firebase.iid;

/**
 * The id of this app install and its push token.
 */
public final class InstanceIdResult {

    private final String mId;
    private final String mToken;

    InstanceIdResult(String id, String token) {
        mId = id;
        mToken = token;
    }

    public String getId() {
        return mId;
    }

    public String getToken() {
        return mToken;
    }
}
