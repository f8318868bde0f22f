/*
 * Sends a given Firebase token to the REST service for the signed-in user, and stores it locally
 * only once the server accepts it. assignFirebaseToken reads the JWT kept in shared preferences,
 * takes the user id from it, and enqueues an asynchronous request. Only a 204 reply writes the
 * token to shared preferences under FIREBASE_TOKEN_KEY. The attached view is kept in mView, but
 * neither the request nor its callbacks read it, so they behave the same whether or not a view is
 * attached.
 */
package com.quatelin.mobility.ui.common;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.messaging.FirebaseUsersUpdateForm;
import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.utils.security.RmJwtException;
import com.quatelin.utils.security.RmJwtHandler;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Config
public class FirebasePresenter extends BasePresenter<FirebaseView>{

    /**
     * Shared-preferences key for the last token the server accepted. It is public so other code
     * can read the stored value with the same key.
     */
    static public final String FIREBASE_TOKEN_KEY = "FIREBASE_TOKEN_KEY";

    private final DataManager mDataManager;
    private FirebaseView mView;

    @Inject
    public FirebasePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(FirebaseView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        mView = null;
    }

    public void assignFirebaseToken(String firebaseToken) {

        String authHeaderString = null;
        try {
            // An RmJwtException from reading the stored JWT jumps to the catch blocks before any
            // request is built, so nothing is sent and nothing is stored.
            authHeaderString = RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs());
            // A JSONException raised here or further down ends the method at the second catch,
            // again with no request and no stored token.
            Integer userId = RmJwtHandler.getUserId(authHeaderString);

            FirebaseUsersUpdateForm firebaseUsersUpdateForm = new FirebaseUsersUpdateForm(firebaseToken);

            // enqueue returns at once, and the callback runs after assignFirebaseToken has
            // returned, so the caller gets back neither a result nor an error.
            mDataManager.getRestService().assignFirebaseToken(userId, firebaseUsersUpdateForm).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Only exactly 204 counts as success. A reply of 204 stores the token, while a
                    // 200 or 201 reply falls to the else branch and is only logged as
                    // unsuccessful.
                    if (response.code() == 204) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("FirebasePresenter assignFirebaseToken onResponse successful response code: " + response.code());

                        // Store the firebase token in shared preferences
                        mDataManager.getPreferencesHelper().setSharedPreferenceString(FIREBASE_TOKEN_KEY, firebaseToken);

                    } else {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).info("FirebasePresenter assignFirebaseToken onResponse unsuccessful response code: " + response.code());
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t)     {
                    // Network or conversion failures land here. The error is logged, the token is
                    // not stored, and no retry is made.
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "FirebasePresenter assignFirebaseToken onFailure: ");
                }
            });

        } catch (RmJwtException e) {
            e.printStackTrace();

            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "FirebasePresenter assignFirebaseToken() invalid JWT token, can't save firebase token right now");

        } catch (JSONException e) {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "FirebasePresenter assignFirebaseToken() can't get userId from JWT token, can't save firebase token right now");
            e.printStackTrace();
        }
    }

}
