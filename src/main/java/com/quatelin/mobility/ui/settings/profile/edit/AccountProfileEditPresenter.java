/*
 * Sends an edited profile to the server for the user id read from the stored JWT, wrapping it in a
 * ProfileUpdate. A successful status goes through setProfile, which saves the profile and shows
 * it, and then reports success. An error status, a network failure and a token failure all end in
 * updateProfileFailure. The profile the callback uses is the one that was sent, captured when
 * updateProfile was called.
 */
package com.quatelin.mobility.ui.settings.profile.edit;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.data.model.ProfileUpdate;
import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.mobility.util.ProfileUtil;
import com.quatelin.utils.security.RmJwtHandler;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the rider's edited profile. An accepted profile becomes the stored copy; either way the
 * view gets the profile back (which enables saving again) before it hears the outcome.
 */
@Config
public class AccountProfileEditPresenter extends BasePresenter<AccountProfileEditView> {

    private final DataManager mDataManager;

    @Inject
    public AccountProfileEditPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    public boolean isPhantomRider() {
        return ProfileUtil.isPhantomRider(mDataManager.getPreferencesHelper());
    }

    /**
     * Makes the profile the stored copy and shows it on the attached view.
     */
    public void setProfile(Profile profile) {
        // Storage is written before the attachment check, so an answer that arrives after the
        // screen is gone still updates the stored copy.
        ProfileUtil.saveProfile(mDataManager.getDatabaseHelper(), profile);
        if (isViewAttached()) {
            getMvpView().setProfile(profile);
        }
    }

    public void updateProfile(final Profile profile) {
        try {
            String userId = RmJwtHandler.getUserIdAsString(
                    RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));
            // The response body is never read; only the status decides the outcome.
            mDataManager.getRestService().updateRiderProfile(userId, new ProfileUpdate(profile)).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "AccountProfileEditPresenter updateRiderProfile onResponse");
                    // Any 2xx status counts as accepted, whatever the body holds.
                    if (response.isSuccessful()) {
                        setProfile(profile);
                        if (isViewAttached()) {
                            getMvpView().updateProfileSuccess();
                        }
                    } else {
                        updateProfileFailure(profile);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "AccountProfileEditPresenter updateRiderProfile onFailure");
                    updateProfileFailure(profile);
                }
            });
        } catch (Exception e) {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "AccountProfileEditPresenter updateProfile");
            // Reached before any request is made, when the token or user id cannot be read, so the
            // view hears of the failure before updateProfile returns.
            updateProfileFailure(profile);
        }
    }

    private void updateProfileFailure(Profile profile) {
        if (isViewAttached()) {
            // Nothing is saved on this path: the stored copy keeps its earlier contents while the
            // view shows the edits that were not accepted.
            getMvpView().setProfile(profile);
            getMvpView().updateProfileFailure();
        }
    }
}
