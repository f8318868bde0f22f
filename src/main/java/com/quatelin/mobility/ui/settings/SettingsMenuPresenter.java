/*
 * Handles sign-out for the settings menu. When the pay wallet feature is on, it first asks the
 * REST service to release the rider's pass, adding the device's last known location if there is
 * one, and reports the result to the attached SettingsMenuView; otherwise it signs out at once. It
 * also reports whether the stored profile is a phantom rider. A view must be attached before
 * signOut runs, since every branch calls getMvpView().
 */
package com.quatelin.mobility.ui.settings;

import android.location.Location;

import com.quatelin.location.service.RmCurrentLocation;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.passes.PassSync;
import com.quatelin.mobility.data.model.passes.PassUpdate;
import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.mobility.util.AuthUtils;
import com.quatelin.mobility.util.ProfileUtil;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Config
public class SettingsMenuPresenter extends BasePresenter<SettingsMenuView> {
    private final DataManager mDataManager;

    @Inject
    public SettingsMenuPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(SettingsMenuView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void signOut() {
        // With the feature off no request is made, so signedOut fires from within this call.
        if(mDataManager.getAppFeatures().getPayWalletEnabled()) {
            try {

                // Get the current location
                RmCurrentLocation currentLocation = RmCurrentLocation.Companion.getInstance(getMvpView().getContext());
                Location location = currentLocation.getLastKnownLocation();
                PassUpdate body = new PassUpdate();
                // A missing last-known fix is not an error; the body is sent without a location.
                if (location != null)
                    body.setLocation
                        (
                                new com.quatelin.mobility.data.model.payment.Location(location.getLatitude(), location.getLongitude())
                        );

                // The request is asynchronous: signOut returns before either callback runs, so the
                // view learns the result later.
                mDataManager.getRestService().release(body).enqueue(new Callback<PassSync>() {
                    @Override
                    public void onResponse(Call<PassSync> call, Response<PassSync> response) {
                        RmLogger.getInstance(getMvpView().getBaseNavActivity()).logRestResponse(response, "release onResponse");
                        // Only exactly 200 counts as success; a 204 or any other code goes to
                        // signOutFailed.
                        if(response.code() == 200) {
                            getMvpView().signedOut();
                        } else {
                            getMvpView().signOutFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<PassSync> call, Throwable throwable) {
                        RmLogger.getInstance(getMvpView().getBaseNavActivity()).error(throwable, "release onFailure");
                        // A transport error whose message contains "closed" sends the user to
                        // authentication instead of reporting failure; a null message falls
                        // through to signOutFailed.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("closed")) {
                            AuthUtils.redirectToAuth(getMvpView().getBaseNavActivity());
                        } else {
                            getMvpView().signOutFailed();
                        }
                    }
                });
            } catch (Exception e) {
                // Reached if building or enqueueing the request throws; network errors arrive in
                // onFailure instead.
                RmLogger.getInstance(getMvpView().getBaseNavActivity()).error(e, "AccountProfilePresenter release");
                getMvpView().signOutFailed();
            }
        } else {
            getMvpView().signedOut();
        }
    }

    public boolean isPhantomRider() {
        return ProfileUtil.isPhantomRider(mDataManager.getPreferencesHelper());
    }
}
