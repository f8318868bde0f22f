/*
 * Fetches the fare list through the data manager's rest service and passes the result to the
 * attached FareView. Each callback first checks that a view is still attached, then logs the
 * response or error through RmLogger before telling the view.
 */
package com.quatelin.mobility.ui.fare;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Fare;
import com.quatelin.mobility.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FarePresenter extends BasePresenter<FareView>{

    private final DataManager mDataManager;

    @Inject
    public FarePresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void attachView(FareView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Requests the fare list. The view gets the body on any 2xx response, and otherwise a failure
     * with no detail; an answer that comes after the view is detached is dropped.
     */
    public void getFareInfo(){
        Call<List<Fare>> fares = mDataManager.getRestService().getFareInfo();
        fares.enqueue(new Callback<List<Fare>>() {
            @Override
            public void onResponse(Call<List<Fare>> call, Response<List<Fare>> response) {
                // The request can outlive the screen; without this check, the view and its
                // activity would be used after detach.
                if (!isViewAttached()) {
                    return;
                }
                // The response is logged before success or failure is decided, so error codes are
                // recorded too.
                RmLogger.getInstance(getMvpView().getBaseActivity()).logRestResponse(response, "FarePresenter getFareInfo onResponse");
                if(response.isSuccessful()){
                    getMvpView().getFareInfoSuccess(response.body());
                }else{
                    getMvpView().getFareInfoFailure();
                }
            }

            @Override
            public void onFailure(Call<List<Fare>> call, Throwable t) {
                if (!isViewAttached()) {
                    return;
                }
                RmLogger.getInstance(getMvpView().getBaseActivity()).error(t, "FarePresenter getFareInfo, onFailure");
                getMvpView().getFareInfoFailure();
            }
        });
    }
}
