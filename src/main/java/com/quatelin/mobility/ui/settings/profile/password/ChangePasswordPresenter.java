package com.quatelin.mobility.ui.settings.profile.password;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.PasswordUpdate;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.utils.security.RmJwtHandler;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the signed-in rider's password and tells the view whether it changed, whether the
 * current password was wrong, or whether it failed otherwise.
 */
@Config
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    /**
     * The answer when the current password does not match.
     */
    private static final int WRONG_PASSWORD_CODE = 403;

    private final DataManager mDataManager;

    @Inject
    public ChangePasswordPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * The rider is the one named in the stored JWT, so the profile (which may be null) is not
     * needed to address the request.
     */
    public void updatePassword(Profile profile, PasswordUpdate passwordUpdate) {
        try {
            String userId = RmJwtHandler.getUserIdAsString(
                    RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));
            mDataManager.getRestService().updatePassword(userId, passwordUpdate).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "ChangePasswordPresenter updatePassword onResponse");
                    if (!isViewAttached()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        getMvpView().updatePasswordSuccess();
                    } else if (response.code() == WRONG_PASSWORD_CODE) {
                        getMvpView().updatePasswordWrongPassword();
                    } else {
                        getMvpView().updatePasswordFailure();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "ChangePasswordPresenter updatePassword onFailure");
                    if (isViewAttached()) {
                        getMvpView().updatePasswordFailure();
                    }
                }
            });
        } catch (Exception e) {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "ChangePasswordPresenter updatePassword");
            getMvpView().updatePasswordFailure();
        }
    }
}
