package com.quatelin.mobility.data.remote;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.local.PreferencesHelper;
import com.quatelin.mobility.injection.module.RestModule;
import com.quatelin.utils.security.RmJwtHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 by getting a new JWT for the stored refresh token (POST
 * authentication/api/v1/token), storing it, and retrying the request once with it. Without a
 * refresh token, or when the refresh fails, the 401 is handed to the caller.
 */
public class JwtAuthenticator implements Authenticator {

    private static final String TOKEN_PATH = "authentication/api/v1/token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_ID_TOKEN = "id_token";

    private final Context mContext;
    private final PreferencesHelper mPreferencesHelper;
    private RestService mRestService;

    public JwtAuthenticator(Context context, PreferencesHelper preferencesHelper) {
        mContext = context;
        mPreferencesHelper = preferencesHelper;
    }

    /**
     * @param restService the service whose client this authenticator is installed in; the token
     *                    call goes through it
     */
    public void setRestService(RestService restService) {
        mRestService = restService;
    }

    @Nullable
    @Override
    public synchronized Request authenticate(@Nullable Route route, Response response) throws IOException {
        // Give up on a request already retried once, and never refresh for the token call itself.
        if (response.priorResponse() != null || mRestService == null
                || response.request().url().encodedPath().contains(TOKEN_PATH)) {
            return null;
        }
        String failedJwt = response.request().header(RestModule.HEADER_AUTH);
        String storedJwt = mPreferencesHelper.getSharedPreferenceString(mContext.getString(R.string.const_jwt), null);
        // Another request may have refreshed the token while this one was under way.
        if (storedJwt != null && !storedJwt.equals(failedJwt) && RmJwtHandler.isValid(storedJwt)) {
            return withJwt(response.request(), storedJwt);
        }
        String refreshToken = mPreferencesHelper.getSharedPreferenceString(mContext.getString(R.string.const_refresh_token), null);
        if (refreshToken == null || refreshToken.isEmpty()) {
            return null;
        }
        Map<String, String> body = new HashMap<>();
        body.put(KEY_REFRESH_TOKEN, refreshToken);
        try {
            retrofit2.Response<JsonElement> tokenResponse = mRestService.refreshAccessToken(body).execute();
            JsonElement tokenBody = tokenResponse.body();
            if (!tokenResponse.isSuccessful() || tokenBody == null || !tokenBody.isJsonObject()) {
                RmLogger.getInstance(mContext).logRestResponse(tokenResponse, "JwtAuthenticator refreshAccessToken failed");
                return null;
            }
            JsonElement idToken = tokenBody.getAsJsonObject().get(KEY_ID_TOKEN);
            if (idToken == null || idToken.isJsonNull()) {
                return null;
            }
            String jwt = idToken.getAsString();
            RmJwtHandler.storeToken(mPreferencesHelper.getSharedPrefs(), jwt);
            return withJwt(response.request(), jwt);
        } catch (IOException | RuntimeException e) {
            RmLogger.getInstance(mContext).error(e, "JwtAuthenticator refreshAccessToken");
            return null;
        }
    }

    private Request withJwt(Request request, String jwt) {
        return request.newBuilder().header(RestModule.HEADER_AUTH, jwt).build();
    }
}
