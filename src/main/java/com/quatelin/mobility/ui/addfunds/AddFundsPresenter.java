/*
 * Creates a top-up of the signed-in rider's balance on the server, then saves it locally and
 * reports the outcome to the attached AddFundsView. The rider id is read from the token kept in
 * shared preferences. The request runs asynchronously through Retrofit's enqueue, and its
 * callbacks check that the view is still attached before reporting. Failures before the request is
 * sent are caught and reported at once.
 */
package com.quatelin.mobility.ui.addfunds;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Topups;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.utils.security.RmJwtHandler;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a top-up of the signed-in rider's balance and stores it until it is paid for.
 */
public class AddFundsPresenter extends BasePresenter<AddFundsView> {

    private final DataManager mDataManager;

    @Inject
    public AddFundsPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(AddFundsView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * @param amount the amount to add, in cents
     */
    public void addFunds(Long amount) {
        try {
            // Reading the token or the user id can throw. Any such error skips the request and
            // lands in the catch block below.
            Integer userId = RmJwtHandler.getUserId(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));
            mDataManager.getRestService().topupBalance(new Topups(userId, amount)).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    // The response is logged before the attachment check, so it is recorded even
                    // when no view is left to update.
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "AddFundsPresenter addFunds onResponse");
                    if (!isViewAttached()) {
                        return;
                    }
                    // An unsuccessful response or an empty body yields null. Otherwise the JSON
                    // body is converted to Topups through the shared Gson.
                    Topups topups = (response.isSuccessful() && response.body() != null)
                            ? mDataManager.getGson().fromJson(response.body(), Topups.class) : null;
                    // The top-up is paid for under its id, so an answer without one is a failure.
                    if (topups != null && topups.getId() != null) {
                        // The top-up is stored locally before the view is told of success.
                        mDataManager.getDatabaseHelper().saveOrUpdate(topups);
                        getMvpView().addFundsSuccess(topups);
                    } else {
                        getMvpView().addFundsFailure();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    // Network or conversion failures are logged, and the view hears of them only
                    // if it is still attached.
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "AddFundsPresenter addFunds onFailure");
                    if (isViewAttached()) {
                        getMvpView().addFundsFailure();
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while preparing or enqueuing the call reach this block.
            // Errors inside the callbacks happen later and are not caught here.
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "AddFundsPresenter addFunds");
            getMvpView().addFundsFailure();
        }
    }
}
