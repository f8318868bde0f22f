/*
 * Loads the signed-in user's favourite trips from the REST service, joins them into
 * origin/destination pairs, stores the pairs locally and hands them to the attached view. It also
 * sends one pair's active flag back to the server and then reloads. getFavorites reads the user id
 * from the stored token and calls favoritesRestCall. Its onNext sorts active places into mOrigins
 * and mDestinations, and updateFavorites joins the two maps by destination id. Both requests run
 * on a new thread with results delivered on the main thread, and every callback returns early once
 * the view has been detached.
 */
package com.quatelin.mobility.ui.favourites;

import com.google.gson.JsonElement;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.LinkedPlaces;
import com.quatelin.mobility.data.model.RmPlace;
import com.quatelin.mobility.data.remote.RestService;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.mobility.util.AuthUtils;
import com.quatelin.mobility.util.FavoritesUtil;
import com.quatelin.utils.security.RmJwtHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This class contains methods for performing Favorite(s) related actions via the REST API.
 */
public class FavoritesPresenter extends BasePresenter<FavouritesView> {

    //region Member Variables...
    private static final String ID_MAP_KEY = "id";
    /**
     * Keys of the request body built in updateFavoriteStatus, shaped as {"origin": {"id": ...,
     * "destination_id": ...}, "active": ...}; ID_MAP_KEY supplies the "id" key.
     */
    private static final String ACTIVE_MAP_KEY = "active";
    private static final String ORIGIN_MAP_KEY = "origin";
    private static final String DESTINATION_ID_MAP_KEY = "destination_id";
    private final RestService mRestService;
    private final DataManager mDataManager;
    /**
     * Active places that carry a destination id, keyed by place id; the LinkedHashMap keeps
     * response order, so the joined list follows the order the server returned.
     */
    private Map<Long, RmPlace> mOrigins = new LinkedHashMap<>();
    /**
     * Active places with no destination id, keyed by place id and looked up through an origin's
     * destination id.
     */
    private Map<Long, RmPlace> mDestinations = new LinkedHashMap<>();

    //endregion

    /**
     * Constructor for the Favorites Presenter.
     * sets the RestService for communicating with the MobilityAPI
     *
     * @param restService Interface for performing calls to the rest API
     * @param dataManager Database manager which accesses all local application data
     */
    @Inject
    public FavoritesPresenter(@Named("mobilityApi") RestService restService,
                              DataManager dataManager) {
        mRestService = restService;
        mDataManager = dataManager;
    }

    @Override
    public void attachView(FavouritesView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    //region REST service Call
    //********************************************************************************************//
    //                                     REST SERVICE Calls                                     //
    //********************************************************************************************//

    /**
     * Checks for the user ID then calls the favorites REST call
     */
    public void getFavorites(int perPage, int page) {
        try {
            // Any exception while reading the token or user id is logged and reported to the view
            // as a load failure instead of reaching the caller.
            Integer userid = RmJwtHandler.getUserId(RmJwtHandler.getToken(mDataManager.getPreferencesHelper().getSharedPrefs()));
            favoritesRestCall(userid, perPage, page);
        } catch (Exception e) {
            RmLogger.getInstance(getMvpView().getContext()).error(e, "FavoritesPresenter getFavorites exception");
            getFavoritesError();
        }
    }

    /**
     * Sends a REST request using the passed parameters as URL params.
     * Calls either getFavoritesSuccess() on successful response or
     * getFavoritesFailure if there was an error
     *
     * @param userId  This is used by the rest service to determine the user for the query
     * @param perPage This is the size of the page
     * @param page    This is the index of the current page
     */
    private void favoritesRestCall(Integer userId, Integer perPage, Integer page) {
        // Sort key and direction come from string resources; the page index and size are passed
        // through unchanged from the caller.
        mRestService.getFavorites(
                userId,
                perPage,
                page,
                mDataManager.getPreferencesHelper().getContext().getString(R.string.const_rest_sort_key_created),
                mDataManager.getPreferencesHelper().getContext().getString(R.string.const_rest_sort_desc))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<List<RmPlace>>>() {

                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        // The view may have been detached before the response arrived; returning
                        // here avoids calling into a null view.
                        if (getMvpView() == null) {
                            return;
                        }
                        RmLogger.getInstance(getMvpView().getContext()).error(exception, "FavoritesPresenter favoritesRestCall onError");
                        // An error whose message contains "closed" is treated as an ended session
                        // and sends the user to authentication instead of showing the failure
                        // dialog.
                        if (exception.getMessage() != null && exception.getMessage().contains("closed")) {
                            AuthUtils.redirectToAuth(getMvpView().getBaseActivity());
                        } else {
                            getFavoritesError();
                        }
                    }

                    @Override
                    public void onNext(Response<List<RmPlace>> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        RmLogger.getInstance(getMvpView().getContext()).logRestResponse(response, "FavoritesPresenter favoritesRestCall onNext");
                        // Only status 200 counts as success; any other code, including other 2xx
                        // codes, is reported as a failure.
                        if (response.code() == 200) {
                            List<RmPlace> favorites = response.body();
                            // The maps are replaced, not merged, so each successful response fully
                            // replaces the places from the previous one. Example: A(id 1,
                            // destination 2, active), B(id 2, no destination, active) and C(id 3,
                            // inactive) give mOrigins {1: A}, mDestinations {2: B}, and C is
                            // dropped.
                            mOrigins = new LinkedHashMap<>();
                            mDestinations = new LinkedHashMap<>();
                            for (RmPlace place : favorites) {
                                if (place.getActive()) {
                                    // A place that points at a destination is taken as an origin;
                                    // one that points nowhere is taken as a destination.
                                    if (place.getDestinationId() != null) {
                                        mOrigins.put(place.getId(), place);
                                    } else {
                                        mDestinations.put(place.getId(), place);
                                    }
                                }
                            }
                            updateFavorites();
                        } else {
                            getFavoritesError();
                        }
                    }
                });
    }
    //endregion

    //region REST Success/Error responses
    //********************************************************************************************//
    //                                 REST Success/Error Responses                               //
    //********************************************************************************************//

    /**
     * Notifies the view that the favorites could not be loaded.
     */
    private void getFavoritesError() {
        getMvpView().getFavoritesFailure();
    }

    /**
     * combines the origin and destination places in the favorites list
     */
    private void updateFavorites() {
        // Each origin is paired with the destination whose id equals its destination id. Origins
        // whose destination is missing or inactive in the same response are left out, so A→B from
        // the example above becomes one LinkedPlaces.
        List<LinkedPlaces> finalFavs = new ArrayList<>();
        for (Long originId : mOrigins.keySet()) {
            RmPlace origin = mOrigins.get(originId);
            RmPlace destination = mDestinations.get(origin.getDestinationId());
            if (destination != null) {
                finalFavs.add(new LinkedPlaces(origin, destination));
            }
        }
        // The joined list is written to local storage before the view receives it.
        FavoritesUtil.storeLocalFavorite(mDataManager, finalFavs, null);
        getMvpView().getFavoritesSuccess(finalFavs);
    }

    //endregion

    //region REST Call
    //********************************************************************************************//
    //                                     REST Calls                                             //
    //********************************************************************************************//
    public void updateFavoriteStatus(LinkedPlaces placesList) {
        Map<String, Object> requestMap = new HashMap<>();
        Map<String, Object> originMap = new HashMap<>();

        originMap.put(ID_MAP_KEY, placesList.getOrigin().getId());
        originMap.put(DESTINATION_ID_MAP_KEY, placesList.getDestination().getId());

        requestMap.put(ORIGIN_MAP_KEY, originMap);
        // The active flag is taken from the origin only; the fragment's removeFav sets it to false
        // before calling this, which requests deletion.
        requestMap.put(ACTIVE_MAP_KEY, placesList.getOrigin().getActive());

        mRestService.updateFavorite(requestMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Response<JsonElement>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        if (getMvpView() == null) {
                            return;
                        }
                        RmLogger.getInstance(getMvpView().getContext()).error(exception, "FavoritesPresenter updateFavorite onError");
                        if (exception.getMessage() != null && exception.getMessage().contains("closed")) {
                            AuthUtils.redirectToAuth(getMvpView().getBaseActivity());
                        } else {
                            getMvpView().updateFavoriteStatusFailure();
                        }
                    }

                    @Override
                    public void onNext(Response<JsonElement> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        RmLogger.getInstance(getMvpView().getContext()).logRestResponse(response, "FavoritesPresenter updateFavorite onNext");
                        // Success here is 204, not 200. Any other code shows the update failure,
                        // but the list is still reloaded below.
                        if (response.code() != 204) {
                            getMvpView().updateFavoriteStatusFailure();
                        }

                        // Reloads from the page index and page size held in integer resources, so
                        // the view gets a fresh list that reflects the update.
                        if(getMvpView() != null) {
                            getFavorites(mDataManager.getPreferencesHelper().getContext().getResources().getInteger(R.integer.const_per_page),
                                    mDataManager.getPreferencesHelper().getContext().getResources().getInteger(R.integer.const_page));
                        }

                    }
                });
    }

    //endregion

}
