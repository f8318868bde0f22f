/*
 * Turns the chosen products into a create-passes request for the user whose id is read from the
 * stored token, sends it without blocking, and reports back to the attached PassesView. A reply
 * counts as success only when it is a 2xx with a non-empty list of passes. Any other reply, a
 * transport error, or an error while building the request ends in createPassesFailure.
 */
package com.quatelin.mobility.ui.ticketing.passes;

import androidx.annotation.NonNull;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.catalog.ProductCatalog;
import com.quatelin.mobility.data.model.passes.Pass;
import com.quatelin.mobility.data.model.passes.PassCreate;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.utils.security.RmJwtHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates the passes chosen in the buy-passes flow for the signed-in rider. The new passes are
 * not stored: they are not paid for yet, and the pass list fetches them once they are.
 */
public class PassesPresenter extends BasePresenter<PassesView> {

    private final DataManager mDataManager;

    @Inject
    public PassesPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(PassesView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Asks for one line per product with a count above zero: the product's sku and the count.
     */
    public void createPasses(List<ProductCatalog> products) {
        try {
            // The user id comes from the token in shared preferences; an error while reading it is
            // caught below and reported as a failure.
            Integer userId = RmJwtHandler.getUserId(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));
            List<PassCreate> passCreates = new ArrayList<>();
            for (ProductCatalog product : products) {
                // Zero counts are skipped here as well as in the summary.
                if (product.getCount() > 0) {
                    passCreates.add(new PassCreate(userId, product.getIdentifier(), product.getCount()));
                }
            }
            mDataManager.getRestService().createPasses(passCreates).enqueue(new Callback<List<Pass>>() {
                @Override
                public void onResponse(@NonNull Call<List<Pass>> call, @NonNull Response<List<Pass>> response) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "PassesPresenter createPasses onResponse");
                    // The answer can arrive after the view was detached; it is then only logged
                    // and dropped.
                    if (!isViewAttached()) {
                        return;
                    }
                    // An empty list counts as failure, since there would be nothing to pay for.
                    if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                        getMvpView().createPassesSuccess(response.body());
                    } else {
                        getMvpView().createPassesFailure();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Pass>> call, @NonNull Throwable t) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "PassesPresenter createPasses onFailure");
                    if (isViewAttached()) {
                        getMvpView().createPassesFailure();
                    }
                }
            });
        } catch (Exception e) {
            // Reached for errors before the call is queued, such as reading the token or building
            // the lines.
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(e, "PassesPresenter createPasses");
            getMvpView().createPassesFailure();
        }
    }
}
