package com.quatelin.mobility.ui.auth;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.BusinessRules;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.utils.security.RmJwtHandler;

import javax.inject.Inject;

import kotlin.UninitializedPropertyAccessException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Links the rider's account to their paratransit account (customer id, and birth year when the
 * agency asks for it) and reports the result to the attached view.
 */
public class AdaVerificationPresenter extends BasePresenter<AdaVerificationView> {

    private static final String KEY_ID_TOKEN = "id_token";

    private final DataManager mDataManager;

    @Inject
    public AdaVerificationPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * An empty birth year is left out of the request. When the server answers with a new token
     * (now carrying the paratransit id), it replaces the stored one.
     */
    public void linkAccount(String customerId, String birthYear) {
        mDataManager.getRestService()
                .addParaCredentials(customerId, birthYear.isEmpty() ? null : birthYear)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "AdaVerificationPresenter linkAccount onResponse");
                        if (!response.isSuccessful()) {
                            getMvpView().linkAccountFailure();
                            return;
                        }
                        JsonElement body = response.body();
                        if (body != null && body.isJsonObject()) {
                            JsonObject object = body.getAsJsonObject();
                            if (object.has(KEY_ID_TOKEN) && object.get(KEY_ID_TOKEN).isJsonPrimitive()) {
                                RmJwtHandler.storeToken(mDataManager.getPreferencesHelper().getSharedPrefs(),
                                        object.get(KEY_ID_TOKEN).getAsString());
                            }
                        }
                        getMvpView().linkAccountSuccess();
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "AdaVerificationPresenter linkAccount onFailure");
                        getMvpView().linkAccountFailure();
                    }
                });
    }

    /**
     * @return true when the agency's registration fields include the birth year
     */
    public boolean isBirthdateRequired() {
        try {
            return mDataManager.getBusinessRules().getRegistrationFields().contains(BusinessRules.BIRTH_DATE);
        } catch (UninitializedPropertyAccessException e) {
            // The rules came without registration fields.
            return false;
        }
    }
}
