/*
 * Fetches a rider's reservation items from the REST service and reports the outcome to an attached
 * RiderItemView. Both fetch methods first derive the user id from the JWT held in shared
 * preferences, then enqueue an asynchronous call sorted by pickup arrival time in ascending order.
 * The callbacks turn each outcome into a view call: success passes the response body on, while
 * network and HTTP errors are reduced to the RestService.REST_FAILURE or GENERIC_FAILURE codes.
 */
package com.quatelin.mobility.ui.rideritem;

import android.app.Activity;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.reservation.RiderItem;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.utils.security.RmJwtHandler;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RiderItemPresenter extends BasePresenter<RiderItemView> {
    /**
     * Sent as the ordering field in both requests, paired with the ascending sort-direction string
     * read from the app resources.
     */
    public static final String RESERVATION_ORDER_BY = "pickup_arrival_time";
    private static final Integer PER_PAGE = 1;
    private final DataManager mDataManager;

    @Inject
    public RiderItemPresenter(DataManager manager){
        mDataManager = manager;
    }

    @Override
    public void attachView(RiderItemView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Requests the items for one id, scoped to the current user; the result reaches the view later
     * through getRiderItemSuccess or getRiderItemFailure, never as a return value.
     */
    public void getRiderItem(final Activity activity, final Integer id, final Integer per_page) {
        try {
            // If reading the token or extracting the user id throws, control jumps to the catch
            // below and no request is enqueued.
            final int userId = RmJwtHandler.getUserId(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));
            mDataManager.getRestService().getRiderItem(userId, id, RESERVATION_ORDER_BY, mDataManager.getPreferencesHelper().getContext().getString(R.string.const_rest_sort_asc)).enqueue(new Callback<List<RiderItem>>() {
                @Override
                public void onFailure(Call<List<RiderItem>> call, Throwable t) {
                    RmLogger.getInstance(getMvpView().getBaseActivity()).error(t,"RiderItemPresenter getRiderItem, onFailure");
                    // An UnknownHostException, where the host name could not be resolved, is
                    // reported as REST_FAILURE, the same code as an HTTP error status; every other
                    // throwable becomes GENERIC_FAILURE.
                    if (t instanceof UnknownHostException) {
                        getMvpView().getRiderItemFailure(RestService.REST_FAILURE);
                    } else {
                        getMvpView().getRiderItemFailure(RestService.GENERIC_FAILURE);
                    }
                }

                @Override
                public void onResponse(Call<List<RiderItem>> call, Response<List<RiderItem>> response) {
                    RmLogger.getInstance(getMvpView().getBaseActivity()).logRestResponse(response, "TripBookingPresenter getRiderItem");
                    // isSuccessful is true only for HTTP status 200 to 299; any other status, for
                    // example 404 or 500, becomes REST_FAILURE without the error body being read.
                    if (response.isSuccessful()) {
                        getMvpView().getRiderItemSuccess(response.body());
                    } else {
                        getMvpView().getRiderItemFailure(RestService.REST_FAILURE);
                    }
                }
            });
        } catch (Exception e) {
            // Reached for exceptions thrown while reading the token, building the request or
            // enqueuing it; failures of the request itself arrive later through onFailure instead.
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error("Missing JWT, not making call.", "TripBookingPresenter getRiderItem");
            getMvpView().getRiderItemFailure(RestService.GENERIC_FAILURE);
        }
    }

    /**
     * Fetches items whose pickup falls between the two date strings, which are passed unchanged to
     * the REST service with the fixed "cancelled" and "not_initiated" arguments and the same
     * ascending pickup-time order; results go to the getRiderItems success and failure view
     * methods.
     */
    public void getRiderItems(String pickupDateFrom, String pickupDateTo) {
        try {
            final int userId = RmJwtHandler.getUserId(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));
            mDataManager.getRestService().getRiderItems(userId, "cancelled", "not_initiated", RESERVATION_ORDER_BY, mDataManager.getPreferencesHelper().getContext().getString(R.string.const_rest_sort_asc), pickupDateFrom, pickupDateTo).enqueue(new Callback<List<RiderItem>>() {
                @Override
                public void onFailure(Call<List<RiderItem>> call, Throwable t) {
                    RmLogger.getInstance(getMvpView().getBaseActivity()).error(t,"TripBookingPresenter getRiderItems, onFailure");
                    // Same mapping as in getRiderItem: a host resolution failure becomes
                    // REST_FAILURE, and any other throwable becomes GENERIC_FAILURE.
                    if (t instanceof UnknownHostException) {
                        getMvpView().getRiderItemsFailure(RestService.REST_FAILURE);
                    } else {
                        getMvpView().getRiderItemsFailure(RestService.GENERIC_FAILURE);
                    }
                }

                @Override
                public void onResponse(Call<List<RiderItem>> call, Response<List<RiderItem>> response) {
                    RmLogger.getInstance(getMvpView().getBaseActivity()).logRestResponse(response, "TripBookingPresenter getRiderItem");
                    if (response.isSuccessful()) {
                        getMvpView().getRiderItemsSuccess(response.body());
                    } else {
                        getMvpView().getRiderItemsFailure(RestService.REST_FAILURE);
                    }
                }
            });
        } catch (Exception e) {
            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error("Missing JWT, not making call.", "TripBookingPresenter getRiderItems");
            getMvpView().getRiderItemsFailure(RestService.GENERIC_FAILURE);
        }
    }

}
