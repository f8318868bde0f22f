/*
 * Fetches the stops at a location from a remote feature-query service and turns the reply into
 * NearbyStop objects for the view. The query runs on a new thread and its result is delivered on
 * the main thread. There each outcome leads to one of three view calls: stops found, none found,
 * or failure. Attaching a view calls its attached method at once, and the fragment uses that call
 * to start listening for locations.
 */
package com.quatelin.mobility.ui.nearbystops.display;

import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.NearbyStop;
import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Config
public class NearbyStopPresenter extends BasePresenter<NearbyStopView> {

    private final DataManager mDataManager;

    /**
     * The base address and the query path are joined into the single address passed to the REST
     * call.
     */
    private static final String NEAR_BY_STOPS_URL = "https://services2.arcgis.com";
    private static final String NEAR_BY_STOPS_ENDPOINT = "/YOUR_ARCGIS_ORG_ID/arcgis/rest/services/BusStopGeoFence/FeatureServer/0/query";

    /**
     * JSON keys for the reply's list of features and for each feature's field map.
     */
    public static final String FEATURES = "features";
    public static final String ATTRIBUTES = "attributes";

    @Inject
    public NearbyStopPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(NearbyStopView mvpView) {
        super.attachView( mvpView );
        // Runs after super, so getMvpView already returns the new view when it reacts.
        getMvpView().attached();
    }

    public void fetchNearByStops(Location location) {

        if (location != null) {

            Map<String, String> options = new HashMap<>();
            // Matches every record. The point geometry below does the spatial filtering.
            options.put("where", "1=1");
            options.put("outFields", "*");
            // The point is sent as longitude then latitude, x before y. A location at latitude
            // 45.5 and longitude -73.6 sends -73.6,45.5.
            options.put("geometry", location.getLongitude() + "," + location.getLatitude());
            options.put("geometryType", "esriGeometryPoint, esriGeometryEnvelope");
            // Input and output both use spatial reference 4326, plain latitude and longitude in
            // degrees.
            options.put("inSR", "4326");
            options.put("spatialRel", "esriSpatialRelIntersects");
            options.put("outSR", "4326");
            options.put("f", "json");
            // Only attributes are read, so the reply leaves geometry out.
            options.put("returnGeometry", "false");

            mDataManager.getRestService().getGeofences(NEAR_BY_STOPS_URL + NEAR_BY_STOPS_ENDPOINT, options)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response<JsonElement>>() {

                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            RmLogger.getInstance(getMvpView().getBaseNavActivity()).error(e, "getGeofences onError");
                            getMvpView().nearByStopsFailed();
                        }

                        @Override
                        public void onNext(Response<JsonElement> nearByNextRideResponse) {

                            RmLogger.getInstance(getMvpView().getBaseNavActivity()).logRestResponse(nearByNextRideResponse, "getGeofences onResponse");
                            JsonElement jsonFeatures = nearByNextRideResponse.body();

                            // The status is checked first. Retrofit leaves the body null for error
                            // replies, so the JSON-null test runs only after a 200.
                            if (nearByNextRideResponse.code() == 200 && !jsonFeatures.isJsonNull()) {

                                JsonArray jsonArrayStopsNextRide = null;
                                // A reply without features leaves this array null. It then
                                // converts to an empty list and is reported as no stops.
                                if (jsonFeatures.getAsJsonObject().has(FEATURES)) {
                                    jsonArrayStopsNextRide = jsonFeatures.getAsJsonObject().getAsJsonArray(FEATURES);
                                }

                                List<NearbyStop> nearbyStopList = convertStopsToList(jsonArrayStopsNextRide);

                                if (!nearbyStopList.isEmpty()) {
                                    getMvpView().setNearByStops(nearbyStopList);
                                } else {
                                    getMvpView().noNearByStops();
                                }
                            } else {
                                getMvpView().nearByStopsFailed();
                            }
                        }
                    });
        }else {
            // A null location is reported as no stops, not as a failure.
            getMvpView().noNearByStops();
        }


    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Skips features without an attributes object and any feature whose parse fails, logging each
     * failure, so one bad feature does not drop the rest. Always returns a list, possibly empty.
     */
    private List<NearbyStop> convertStopsToList(JsonArray jsonArrayStopsNextRide) {

        //Use Gson to parse the stop features into NearbyStop objects
        Gson gson = new Gson();
        List<NearbyStop> nearbyStopList = new ArrayList<NearbyStop>();

        if (jsonArrayStopsNextRide != null) {
            for (JsonElement jsonElementNearbyStop : jsonArrayStopsNextRide) {

                //Extract the attributes of each feature
                JsonObject jsonNearbyStopAttributes = null;

                if(jsonElementNearbyStop.getAsJsonObject().has(ATTRIBUTES)) {
                    jsonNearbyStopAttributes = jsonElementNearbyStop.getAsJsonObject().getAsJsonObject(ATTRIBUTES);
                }

                if(jsonNearbyStopAttributes != null){
                    try {
                        nearbyStopList.add(gson.fromJson( jsonNearbyStopAttributes.toString(), NearbyStop.class));
                    } catch (Exception e) {
                        RmLogger.getInstance(getMvpView().getBaseNavActivity()).error(e,"Gson Parsing Error");
                    }
                }
            }
        }

        return nearbyStopList;
    }
}
