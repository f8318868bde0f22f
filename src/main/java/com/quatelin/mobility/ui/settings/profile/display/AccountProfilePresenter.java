/*
 * Shows the rider's profile in two passes: first the stored copy, if ProfileUtil returns one, then
 * the server's copy for the user id in the stored JWT. The server's copy is saved to storage
 * before it is shown. Once that request has been started, loadProfile also asks for the
 * paratransit record when the token carries a paratransit id, so the two requests run side by side
 * and may answer in either order. Each callback checks isViewAttached before it touches the view,
 * because an answer can arrive after the screen has detached. Token reads go through getToken, and
 * each caller catches its failure and turns it into a log entry, false or an empty string.
 */
package com.quatelin.mobility.ui.settings.profile.display;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.ParaCustomer;
import com.quatelin.mobility.data.model.Profile;
import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.mobility.util.ProfileUtil;
import com.quatelin.utils.security.RmJwtHandler;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the signed-in rider's profile (the stored copy of this rider first, then the server's,
 * which replaces it) and, for paratransit riders, their paratransit customer record.
 */
@Config
public class AccountProfilePresenter extends BasePresenter<AccountProfileView> {

    /**
     * Supplies the context, preferences, database helper and REST service that every method here
     * uses.
     */
    private final DataManager mDataManager;

    @Inject
    public AccountProfilePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * Fills the view at once from storage when it can, then asks the server for a fresh copy. If
     * the token cannot be read or the call cannot be started, the error is logged and the
     * paratransit step still runs.
     */
    public void loadProfile() {
        // A null result means there is no stored copy, so the view stays empty until the server
        // answers.
        Profile storedProfile = ProfileUtil.fetchOrWipeProfile(mDataManager.getPreferencesHelper().getContext(),
                mDataManager.getDatabaseHelper());
        if (storedProfile != null) {
            getMvpView().profileLoaded(storedProfile);
        }
        try {
            // Throws when no token can be read, and the catch below then logs the error and skips
            // the request.
            String userId = RmJwtHandler.getUserIdAsString(getToken());
            mDataManager.getRestService().getRiderProfile(userId).enqueue(new Callback<Profile>() {
                @Override
                public void onResponse(Call<Profile> call, Response<Profile> response) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "AccountProfilePresenter getRiderProfile onResponse");
                    if (response.isSuccessful() && response.body() != null) {
                        // The profile is saved before the attachment check, so storage is updated
                        // even if the screen has gone, and the next loadProfile shows this copy
                        // first.
                        ProfileUtil.saveProfile(mDataManager.getDatabaseHelper(), response.body());
                        if (isViewAttached()) {
                            getMvpView().profileLoaded(response.body());
                            getMvpView().updateNavBarProfile();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Profile> call, Throwable t) {
                    // The stored copy, if any, stays on screen.
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "AccountProfilePresenter getRiderProfile onFailure");
                }
            });
        } catch (Exception e) {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "AccountProfilePresenter loadProfile");
        }
        // This runs whether or not the profile request started. isUserParaEnabled answers false
        // rather than throwing when the token is unreadable.
        if (isUserParaEnabled()) {
            loadParaCustomer();
        }
    }

    private void loadParaCustomer() {
        // getUserRMID can return an empty string, but this method is reached only after
        // isUserParaEnabled has returned true.
        mDataManager.getRestService().getParaCustomer(getUserRMID()).enqueue(new Callback<ParaCustomer>() {
            @Override
            public void onResponse(Call<ParaCustomer> call, Response<ParaCustomer> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "AccountProfilePresenter getParaCustomer onResponse");
                if (response.isSuccessful() && response.body() != null && isViewAttached()) {
                    // paraCustomerLoaded is declared to throw Exception, so a failure while
                    // showing the record is logged instead of escaping the callback.
                    try {
                        getMvpView().paraCustomerLoaded(response.body());
                    } catch (Exception e) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "AccountProfilePresenter paraCustomerLoaded");
                    }
                }
            }

            @Override
            public void onFailure(Call<ParaCustomer> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "AccountProfilePresenter getParaCustomer onFailure");
            }
        });
    }

    public boolean isPhantomRider() {
        return ProfileUtil.isPhantomRider(mDataManager.getPreferencesHelper());
    }

    /**
     * @return true when the stored JWT is valid and carries a paratransit rider id
     */
    public boolean isUserParaEnabled() {
        try {
            return RmJwtHandler.isValidWithRmid(getToken());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return the paratransit rider id from the stored JWT, or an empty string when it has none
     */
    public String getUserRMID() {
        try {
            return String.valueOf(RmJwtHandler.getRmid(getToken()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the JWT from shared preferences. It is declared to throw, so every caller wraps it in
     * try/catch.
     */
    private String getToken() throws Exception {
        return RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs());
    }
}
