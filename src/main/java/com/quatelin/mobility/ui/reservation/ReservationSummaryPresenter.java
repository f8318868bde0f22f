/*
 * Fetches one page of the signed-in user's reservation summaries and reports the outcome to the
 * attached ReservationSummaryView. The user id is taken from the token in shared preferences, and
 * the request is enqueued asynchronously. The callbacks reach the view through getMvpView() only
 * when the response arrives.
 */
package com.quatelin.mobility.ui.reservation;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.reservation.ReservationSummary;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.utils.security.RmJwtHandler;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReservationSummaryPresenter extends BasePresenter <ReservationSummaryView> {
    private final DataManager mDataManager;

    @Inject
    public ReservationSummaryPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void attachView(ReservationSummaryView mvpView){
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void getReservationSummaries(int numberResults, int pageNumber){
        try {
            // Any exception while reading the token or enqueuing the call lands in the catch below
            // and is reported as a failure.
            int id = RmJwtHandler.getUserId(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));

            mDataManager.getRestService().getReservationSummaries(id, numberResults, pageNumber).enqueue(new Callback<List<ReservationSummary>>() {
                @Override
                public void onResponse(Call<List<ReservationSummary>> call, Response<List<ReservationSummary>> response) {
                    RmLogger.getInstance(getMvpView().getBaseNavActivity()).logRestResponse(response,
                            "ReservationSummaryPresenter getReservationSummaries() onResponse");
                    // Success needs a 2xx status and a non-null body; pageNumber is passed back so
                    // the view knows which page arrived.
                    if (response.isSuccessful() && response.body() != null)
                        getMvpView().getReservationSummariesSuccess(response.body(), pageNumber);
                    else if (pageNumber <= mDataManager.getPreferencesHelper().getContext().getResources().getInteger(R.integer.const_page))
                        getMvpView().getReservationSummariesFailure();

                }

                @Override
                public void onFailure(Call<List<ReservationSummary>> call, Throwable t) {
                    RmLogger.getInstance(getMvpView().getContext()).error(t, "ReservationSummaryPresenter getReservationSummaries() onFailure");
                    // Transport failures are reported whatever the page number.
                    getMvpView().getReservationSummariesFailure();
                }
            });
        } catch (Exception ex) {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(ex, "ReservationSummaryPresenter getReservationSummaries() Exception");
            getMvpView().getReservationSummariesFailure();
        }
    }

}
