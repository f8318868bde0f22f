package com.quatelin.mobility.data.model.messaging;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that sets the push-messaging token of a user's device.
 */
public class FirebaseUsersUpdateForm {

    @SerializedName("firebase_token")
    private String mFirebaseToken;

    public FirebaseUsersUpdateForm(String firebaseToken) {
        mFirebaseToken = firebaseToken;
    }

    public String getFirebaseToken() {
        return mFirebaseToken;
    }
}
