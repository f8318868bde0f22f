/*
 * Sends the password-reset request for the attached view. It fills a request map with the agency
 * value from stored preferences and the given email, then enqueues the call asynchronously through
 * the injected RestService. Any call that reaches onResponse is logged and reported to the view as
 * success. Only onFailure, for example when no connection can be made, leads to
 * resetPasswordFailure.
 */
package com.quatelin.mobility.ui.auth;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.mobility.util.AgencyInfoUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordView> {

    private static final String AGENCY_KEY = "agency";
    private static final String EMAIL_KEY = "email";

    /**
     * Reused for every request and cleared first, so no key from an earlier call carries over.
     */
    private final Map<String, Object> mRiderMap = new HashMap<>();

    private final DataManager mDataManager;
    private final RestService mRestService;

    @Inject
    ForgotPasswordPresenter(DataManager dataManager,
                            @Named("mobilityApi") RestService restService) {
        mDataManager = dataManager;
        mRestService = restService;
    }

    void requestResetEmail(String email) {
        mRiderMap.clear();
        mRiderMap.put(AGENCY_KEY, AgencyInfoUtil.getAgencyValue(mDataManager.getPreferencesHelper()));
        mRiderMap.put(EMAIL_KEY, email);

        retrofit2.Call<com.google.gson.JsonElement> call = mRestService.requestPasswordReset(mRiderMap);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The response is logged before the view is told, using the context held by the
                // preferences helper.
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "requestPasswordReset onResponse");
                getMvpView().resetPasswordSuccess();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "requestPasswordReset onError");
                getMvpView().resetPasswordFailure();
            }
        });
    }

}
