/*
 * Requests a stop's details from the REST service on a new thread and delivers the result on the
 * main thread. The JSON is flattened into one StopDetails per route and sign pair. The expected
 * shape is an object with a "routes" array. Each route has a "route" string and a "signs" array,
 * and each sign has "sign", "spokenSign" and a "runs" array of objects holding "estimatedTime".
 * Attaching a view calls its attached() right away, which is where the fragment starts the fetch.
 */
package com.quatelin.mobility.ui.nearbystops.detail;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.StopDetails;
import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Config
public class StopDetailPresenter extends BasePresenter<StopDetailView> {

    /**
     * JSON member names read by convertStopsToList and onNext.
     */
    public static final String ROUTES = "routes";
    public static final String ROUTE = "route";
    public static final String SIGNS = "signs";
    public static final String SIGN = "sign";
    public static final String SPOKENSIGN = "spokenSign";
    public static final String RUNS = "runs";
    public static final String TIME = "estimatedTime";

    private final DataManager mDataManager;

    @Inject
    public StopDetailPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(StopDetailView mvpView) {
        super.attachView(mvpView);
        // attached() is called after super.attachView so getMvpView returns the new view inside
        // it.
        getMvpView().attached();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void fetchStopDetails() {
        // With no stop there is nothing to ask for, so the view gets the no-details state without
        // a network call.
        if (getMvpView().getNearByStop() != null) {
            // The request is keyed by the stop's next-ride string.
            mDataManager.getRestService().getStopDetails(getMvpView().getNearByStop().getNextRide().toString())
                    .subscribeOn(Schedulers.newThread()) // non-blocking request
                    .observeOn(AndroidSchedulers.mainThread()) // main thread observer
                    .subscribe(new Subscriber<Response<JsonElement>>() {
                        @Override
                        public void onCompleted() {
                            this.unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors raised in the stream arrive here, are logged, and the view
                            // then shows its error dialog and empty panel.
                            RmLogger.getInstance(getMvpView().getBaseActivity()).error(e, "fetchStopDetails onFailure");

                            getMvpView().stopDetailsFailed();
                        }

                        @Override
                        public void onNext(Response<JsonElement> response) {
                            // debug logging response body
                            RmLogger.getInstance(getMvpView().getBaseActivity()).logRestResponse(response, "fetchStopDetails onNext");
                            List<StopDetails> stops = null;

                            // Retrieve the response body
                            JsonElement body = response.body();

                            // Ensure the call was successful, and the response isn't empty
                            if (response.code() == HttpURLConnection.HTTP_OK && !body.isJsonNull()) {
                                JsonArray routes = null;

                                // Retrieve the array of stop details
                                if (body.getAsJsonObject().has(ROUTES)) {
                                    routes = body.getAsJsonObject().getAsJsonArray(ROUTES);
                                }

                                // For example, routes [{route:"12", signs:[A, B]}] gives two
                                // entries, both with route "12", so setStopDetails is called with
                                // two items.
                                stops = convertStopsToList(routes);
                                if (!stops.isEmpty()) {
                                    getMvpView().setStopDetails(stops);
                                } else {
                                    getMvpView().noStopDetails();
                                }
                            } else {
                                // If the call was not successful, stop any current loading animation and notify the user of the error
                                getMvpView().stopDetailsFailed();
                            }
                        }
                    });
        } else {
            getMvpView().noStopDetails();
        }
    }

    /**
     * Always returns a list, empty for null input, with one entry for each sign that parses.
     */
    private List<StopDetails> convertStopsToList(JsonArray res) {
        Gson gson = new Gson();

        List<StopDetails> routes = new ArrayList<StopDetails>();

        if (res != null) {
            for (JsonElement route : res) {
                // Convert our route to a Java object
                JsonObject jRoute = route.getAsJsonObject();
                // A route without a "route" member still yields entries, with an empty route
                // number.
                String routeNumber = "";
                if (jRoute.has(ROUTE)) {
                    routeNumber = jRoute.get(ROUTE).getAsString();
                }

                // Convert our array of signs to a Java array
                JsonArray signsArray = null;
                if (jRoute.has(SIGNS)) {
                    signsArray = jRoute.getAsJsonArray(SIGNS);
                }

                if (signsArray != null) {
                    for (JsonElement sign : signsArray) {
                        // The try wraps each sign separately. If a sign lacks "sign", "spokenSign"
                        // or "runs", Gson returns null and the call on it throws, so only that
                        // sign is logged and skipped while the others are still read.
                        try {
                            // Convert our sign to a Java object
                            JsonObject jSign = sign.getAsJsonObject();

                            // Build this route info object.
                            StopDetails routeInfo = new StopDetails();
                            routeInfo.setRoute(routeNumber);
                            routeInfo.setSign(jSign.get(SIGN).getAsString());
                            routeInfo.setSpokensign(jSign.get(SPOKENSIGN).getAsString());
                            // Convert our array of runs to a Java array
                            JsonArray runsArray = jSign.getAsJsonArray(RUNS);
                            for (JsonElement run : runsArray) {
                                // Run times are added in array order; the adapter shows the first
                                // three.
                                routeInfo.addRun(run.getAsJsonObject().get(TIME).getAsString());
                            }

                            // An entry is added only after all its fields are read, so partly
                            // parsed signs never reach the list.
                            routes.add(routeInfo);
                        } catch (Exception e) {
                            RmLogger.getInstance(getMvpView().getBaseActivity()).error(e, "StopDetailPresenter convertStopsToList exception");
                        }
                    }
                }
            }
        }
        return routes;
    }
}
