package com.quatelin.mobility.ui.servicezone;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.services.RmService;
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZone;
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZoneLatLng;
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZoneList;
import com.quatelin.mobility.ui.base.BasePresenter;
import com.quatelin.mobility.util.FeaturesAndRulesUtils;
import com.quatelin.mobility.util.ReservationUtils;

import io.realm.RealmList;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads active service zones and turns GeoJSON Polygon or MultiPolygon coordinates into a
 * ServiceZoneList of points for the map view.
 */
public class VisualizedServiceZonePresenter extends BasePresenter<VisualizedServiceZoneView> {

    /**
     * JSON keys and geometry type names read from responses. Only the two geometry types below
     * produce zones, and any other type yields none.
     */
    public static final String ZONE = "zone";
    public static final String FEATURE = "feature";
    public static final String GEOMETRY = "geometry";
    public static final String COORDINATES = "coordinates";
    public static final String SERVICE_ID = "service_id";
    public static final String TYPE = "type";
    public static final String RESULTS = "results";
    public static final String MULTIPOLYGON = "MultiPolygon";
    public static final String POLYGON = "Polygon";

    private final DataManager mDataManager;

    /**
     * Holds the zones shown by the view. Its date is copied onto every parsed list, so it must be
     * non-null before either parse method runs.
     */
    private ServiceZoneList mServiceZoneList;


    @Inject
    public VisualizedServiceZonePresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(VisualizedServiceZoneView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * Visualize the active service zone map
     */
    public void getActiveServiceZones(Integer service_id)
    {
        //If the mServiceZoneList hasn't been instantiated, let's create a new ServiceZoneList object
        if (mServiceZoneList == null)
        {
            // Created only when absent, so later calls keep the existing list and its date. In the
            // services path, a fresh list is started on every call.
            mServiceZoneList = new ServiceZoneList(ReservationUtils.getStringFromCurrentDate());
        }

        // When services are enabled, zones are fetched once per stored service. Otherwise a single
        // request is made for service_id.
        if(FeaturesAndRulesUtils.isServicesEnabled(mDataManager)){
            List list = mDataManager.getDatabaseHelper().findAll(RmService.class);
            // With no stored services only an error is logged, and the view is never called.
            if (list == null || list.isEmpty()){
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(new Exception("Could not get current service."), "ServiceZonePresenter getActiveServiceZones onError");
            }else {
                //for each service run a call to get service zones
                getActiveServiceZonesForServices(service_id);
            }
        }else {
            mDataManager.getRestService().getActiveServiceZones(service_id).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    if (response.isSuccessful()) {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "ServiceZonePresenter getActiveServiceZones");
                        if (response.body() == null) {
                            // An empty body ends here with no view callback and no error log.
                            return;
                        }
                        // Replaces the stored list instead of adding to it. A null result also
                        // clears it, so the next call starts a fresh list with the current date.
                        mServiceZoneList = parseResponse(response);
                        if (mServiceZoneList == null) {
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error("ServiceZonePresenter getActiveServiceZones onError");
                        } else if (isViewAttached()) {
                            getMvpView().getActiveServiceZoneSuccess(mServiceZoneList);
                        }
                    } else {
                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error("ServiceZonePresenter getActiveServiceZones onError", response.toString());
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "ServiceZonePresenter getActiveServiceZones onError");
                }
            });
        }
    }

    /**
     * Sends one request per stored service and merges every parsed result into mServiceZoneList.
     */
    public void getActiveServiceZonesForServices(Integer service_id) {
        //Loops through the current service(s), requests the active zones of each
        //and collects them into mServiceZoneList

        List<RmService> list = mDataManager.getDatabaseHelper().findAll(RmService.class);
        RmService service = new RmService();

        if (list != null && !list.isEmpty()) {
            mServiceZoneList = new ServiceZoneList(ReservationUtils.getStringFromCurrentDate());
            // Requests are made off the main thread. Results are delivered on the main thread,
            // where onNext changes mServiceZoneList.
            Observable.from(list)
                    .subscribeOn(Schedulers.newThread())
                    .flatMap(pService -> mDataManager.getRestService().getActiveServiceZonesForServices(pService.getId(), service_id, "zone, service_id"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response<JsonElement>>() {
                        @Override
                        public void onCompleted() {
                            // Runs once after every response has been handled and passes the whole
                            // list, even if some responses failed or parsed to null.
                            if (isViewAttached()) {
                                getMvpView().getActiveServiceZoneSuccess(mServiceZoneList);
                            }
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable pThrowable) {
                            // If any request throws, this runs instead of onCompleted, and the
                            // view receives nothing.
                            RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error("ServiceZonePresenter getActiveServiceZones onError", pThrowable.toString());
                        }

                        @Override
                        public void onNext(Response<JsonElement> pJsonElement) {
                            if (pJsonElement.isSuccessful()){
                                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(pJsonElement, "ServiceZonePresenter getActiveServiceZones");
                                if (pJsonElement.body() != null) {
                                    ServiceZoneList tempServiceZoneList = parseResponseForServices(pJsonElement);
                                    if (tempServiceZoneList == null) {
                                        RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error("ServiceZonePresenter getActiveServiceZones onError");
                                    } else {
                                        // Appends to the existing zones rather than replacing
                                        // them.
                                        mServiceZoneList.addAll(tempServiceZoneList);
                                    }
                                }
                            } else {
                                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error("ServiceZonePresenter getActiveServiceZones onError", pJsonElement.toString());
                            }

                        }
                    });
            };
    }

    /**
     * Parse the various service zones from the Response
     * @param response Json object with the various service zones
     * @return ServiceZoneList object that entails a list of the service zones
     */
    private ServiceZoneList parseResponse(Response<JsonElement> response)
    {
        ServiceZoneList returningServiceZoneList = new ServiceZoneList();

        // Only the first element of the response array is read, and any further elements are
        // ignored.
        if (response.body() != null)
        {
            //First we will get the JSON Object
            //First is a JSON Array with objects named "zone" inside the array
            JsonArray jsonArray = response.body().getAsJsonArray();
            if (jsonArray.size() == 0) {
                return null;
            }
            //Get the first object in the JSON Array, this will contain the serviceZones
            JsonObject serviceZones         = (JsonObject) jsonArray.get(0);

            //Ensure that the JSON object that we are going to be working with is actually
            //not a NULL object
            if (!(serviceZones.get(ZONE) instanceof JsonNull))
            {
                // Converting the service zones from JSON Element to JSON Object
                JsonObject properties = (JsonObject) serviceZones.get(ZONE);
                JsonObject featureObject = (JsonObject) properties.get(FEATURE);
                JsonObject geometry = (JsonObject) featureObject.get(GEOMETRY);

                String type = geometry.get(TYPE).getAsString();
                JsonArray coordinates = geometry.getAsJsonArray(COORDINATES);
                // A null service id leaves the zones from this path without a service id.
                returningServiceZoneList = createServiceZoneList(coordinates, type, null);

                //Let's set the date of the returning Service Zone List
                returningServiceZoneList.setDate(mServiceZoneList.getDate());

                // An unknown geometry type or empty coordinates still returns a list here, but it
                // is empty.
                return returningServiceZoneList;
            }
        }
        //Returning NULL value because we cannot continue with the data that was collected
        return null;
    }

    /**
     * Returns null for the whole response if any entry has a JsonNull zone or a type mismatch.
     * Zones already parsed from earlier entries are then discarded too.
     */
    private ServiceZoneList parseResponseForServices(Response<JsonElement> response) {
        //Parses the "results" array of a per-service response the same way as parseResponse,
        //keeping the service id of each zone

        RealmList<ServiceZone> realmList = new RealmList<>();
        ServiceZoneList returningServiceZoneList = new ServiceZoneList();

        if (response.body() != null) {
            JsonObject jsonObject = response.body().getAsJsonObject();
            JsonArray serviceZones = jsonObject.get(RESULTS).getAsJsonArray();
            if (serviceZones.size() > 0) {
                for (int i = 0; i < serviceZones.size(); i++) {
                    JsonObject serviceZone = serviceZones.get(i).getAsJsonObject();

                    //Ensure that the JSON object that we are going to be working with is actually
                    //not a NULL object
                    if (!(serviceZone.get(ZONE) instanceof JsonNull)) {
                        // Type mismatches that Gson reports as IllegalStateException discard the
                        // whole response.
                        try {
                            // Converting the service zones from JSON Element to JSON Object
                            JsonObject zone = serviceZone.get(ZONE).getAsJsonObject();
                            Integer serviceId = Integer.valueOf(serviceZone.get(SERVICE_ID).getAsInt());
                            JsonObject feature = zone.get(FEATURE).getAsJsonObject();
                            JsonObject geometry = feature.get(GEOMETRY).getAsJsonObject();

                            String type = geometry.get(TYPE).getAsString();
                            JsonArray coordinates = geometry.getAsJsonArray(COORDINATES);
                            realmList = addServiceZonesToRealmList(coordinates, type, serviceId, realmList);
                        } catch (IllegalStateException pE) {
                            return null;
                        }
                    } else {
                        //Returning NULL value because we cannot continue with the data that was collected
                        return null;
                    }
                }
                // Null when no entry produced a zone, for example when every geometry had an
                // unknown type.
                if (realmList == null || realmList.isEmpty()) {
                    //Returning NULL value because we cannot continue with the data that was collected
                    return null;
                } else {
                    returningServiceZoneList = createServiceZoneListFromRealmList(realmList);
                    // The date is copied from the stored list so that merged lists share a single
                    // date.
                    returningServiceZoneList.setDate(mServiceZoneList.getDate());
                    return returningServiceZoneList;
                }
            } else {
                //Returning NULL value because we cannot continue with the data that was collected
                return null;
            }
        } else {
            //Returning NULL value because we cannot continue with the data that was collected
            return null;
        }
    }

    /**
     * Create the ServiceZoneList
     * @param coordinates the coordinates in which we are to populate each ServiceZone
     * @param type the type of coordinate (e.g. MultiPolygon, or a Polygon etc)
     * @return the returning ServiceZoneList object to be populated into the map view
     */
    private ServiceZoneList createServiceZoneList(JsonArray coordinates, String type, Integer serviceId) {
        // For a MultiPolygon, only the first ring of each polygon becomes a zone. For a Polygon,
        // every ring becomes its own zone, interior rings included.
        ServiceZoneList serviceZoneList = new ServiceZoneList();
        if(coordinates != null && coordinates.size() != 0) {
            JsonArray serviceZone = null;
            for (int i = 0; i < coordinates.size(); i++) {
                // Type names are compared case-sensitively.
                if (type.equals(MULTIPOLYGON)) {
                    serviceZone = (JsonArray) coordinates.get(i);
                    serviceZoneList.add(createServiceZone((JsonArray) serviceZone.get(0), serviceId));
                } else if (type.equals(POLYGON)) {
                    serviceZone = (JsonArray) coordinates.get(i);
                    serviceZoneList.add(createServiceZone(serviceZone, serviceId));
                }
            }
        }
        return serviceZoneList;
    }

    /**
     * Create the ServiceZoneList
     * @param realmList the ServiceZone RealmList in which we are to populate each ServiceZoneList
     * @return the returning ServiceZoneList object to be populated into the map view
     */
    private ServiceZoneList createServiceZoneListFromRealmList(RealmList<ServiceZone> realmList) {
        ServiceZoneList serviceZoneList = new ServiceZoneList();
        if(realmList != null && realmList.size() != 0) {
            for (ServiceZone serviceZone : realmList) {
                serviceZoneList.add(serviceZone);
            }
        }
        return serviceZoneList;
    }

    /**
     * Create the ServiceZoneList
     * @param coordinates the coordinates in which we are to populate each ServiceZone
     * @param type the type of coordinate (e.g. MultiPolygon, or a Polygon etc)
     * @param realmList current list of zones
     * @return the updated realmList object to be populated into the map view
     */
    private RealmList<ServiceZone> addServiceZonesToRealmList(JsonArray coordinates, String type, Integer serviceId, RealmList<ServiceZone> realmList) {
        // Walks the coordinates the same way as createServiceZoneList, but appends to the given
        // list, which is changed in place and returned.
        if(coordinates != null && coordinates.size() != 0) {
            JsonArray serviceZone = null;
            for (int i = 0; i < coordinates.size(); i++) {
                if (type.equals(MULTIPOLYGON)) {
                    serviceZone = (JsonArray) coordinates.get(i);
                    realmList.add(createServiceZone((JsonArray) serviceZone.get(0), serviceId));
                } else if (type.equals(POLYGON)) {
                    serviceZone = (JsonArray) coordinates.get(i);
                    realmList.add(createServiceZone(serviceZone, serviceId));
                }
            }
        }
        return realmList;
    }

    /**
     * Create the ServiceZone
     * @param jsonArray the coordinates in which we are to get the longitude and latitude from
     * @return the returning ServiceZone object to be added to the ServiceZoneList
     */
    private ServiceZone createServiceZone(JsonArray jsonArray, Integer serviceId)
    {
        ServiceZone serviceZone = new ServiceZone();

        // Every position becomes a point, so a closed ring's repeated last position is added
        // again.
        for (int i = 0; i < jsonArray.size(); i++)
        {
            JsonArray coordinates = (JsonArray) jsonArray.get(i);
            // GeoJSON positions are [longitude, latitude]. Element 1 is passed first, so [-84.39,
            // 33.75] becomes (33.75, -84.39). Any elements past index 1 are ignored.
            ServiceZoneLatLng serviceZoneLatLng = new ServiceZoneLatLng(coordinates.get(1).getAsDouble(), coordinates.get(0).getAsDouble());
            serviceZone.add(serviceZoneLatLng);
        }
        // attach the service id associated with the zone
        if (serviceId != null){
            serviceZone.setServiceId(serviceId);
        }
        return serviceZone;
    }

}
