/*
 * Finds which service zones contain a given position. getServiceZones wraps the latitude and
 * longitude in a GeoJSON point feature, sends it to the REST service, and hands the returned zone
 * ids to the attached ServiceZoneView together with that same request object. The presenter keeps
 * its own reference to the view, set on attach and cleared on detach, so replies that arrive after
 * detach are logged but not delivered.
 */
package com.quatelin.mobility.ui.servicezone;

import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.geojson.GeoJsonFeature;
import com.quatelin.mobility.data.model.geojson.GeoJsonGeometry;
import com.quatelin.mobility.data.model.geojson.GeoJsonLocation;
import com.quatelin.mobility.data.model.geojson.GeoJsonObject;
import com.quatelin.mobility.data.model.geojson.GeoJsonProperty;
import com.quatelin.mobility.ui.base.BasePresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceZonePresenter extends BasePresenter<ServiceZoneView> {

    private static final String GEO_JSON_TYPE_POINT = "Point";
    private static final Integer GEO_JSON_SRID_CODE = 4326;
    private static final String ORDER_BY_DISTANCE_STR = "distance_from";

    private final DataManager mDataManager;
    /**
     * Set in attachView and cleared in detachView. The callbacks read it and skip updating the
     * view when none is attached.
     */
    private ServiceZoneView mView;

    @Inject
    public ServiceZonePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(ServiceZoneView view) {
        super.attachView(view);
        mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
        mView = null;
    }

    public void getServiceZones(Double latitude, Double longitude) {
        // Built once and captured by the callback, so the success path hands the view the exact
        // object that was sent.
        final GeoJsonObject geoJsonObject = buildGeoJsonObject(latitude, longitude);
        mDataManager.getRestService().getServiceZones(geoJsonObject).enqueue(new Callback<ArrayList<Integer>>() {
            @Override
            public void onResponse(Call<ArrayList<Integer>> call, Response<ArrayList<Integer>> response) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).logRestResponse(response, "TripBookingPresenter getServiceZones");
                if (mView == null) {
                    return;
                }
                // A null body, as Retrofit gives for an error status, and an empty id list are
                // both treated as failure, so the success callback always receives at least one
                // zone id.
                if (response.body() == null || response.body().size() == 0) {
                    mView.getServiceZonesFailure();
                } else {
                    mView.getServiceZonesSuccess(response.body(), geoJsonObject);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Integer>> call, Throwable t) {
                RmLogger.getInstance(mDataManager.getPreferencesHelper().getContext()).error(t, "TripBookingPresenter getServiceZones onError");
                if (mView == null) {
                    return;
                }
                mView.getServiceZonesFailure();
            }
        });
    }

    private GeoJsonObject buildGeoJsonObject(Double latitude, Double longitude) {
        GeoJsonGeometry geoJsonGeometry = new GeoJsonGeometry();
        GeoJsonProperty geoJsonProperty = new GeoJsonProperty();
        GeoJsonFeature geoJsonFeature = new GeoJsonFeature();
        GeoJsonObject geoJsonObject = new GeoJsonObject();

        // GeoJSON orders positions as [longitude, latitude], so the arguments are swapped here;
        // for example, latitude 40.7 with longitude -74.0 becomes [-74.0, 40.7].
        Double[] coords = new Double[2];
        coords[0] = longitude;
        coords[1] = latitude;
        geoJsonGeometry.setType(GEO_JSON_TYPE_POINT);
        geoJsonGeometry.setCoords(coords);
        // The SRID is set on the feature's property object, next to the geometry, not inside the
        // geometry itself.
        geoJsonProperty.setSrid(GEO_JSON_SRID_CODE);
        geoJsonFeature.setGeometry(geoJsonGeometry);
        geoJsonFeature.setProperty(geoJsonProperty);
        GeoJsonLocation geoJsonLocation = new GeoJsonLocation();
        // The finished nesting runs from object to location to feature, with geometry and property
        // side by side at the innermost level.
        geoJsonLocation.setFeature(geoJsonFeature);
        geoJsonObject.setLocation(geoJsonLocation);
        return geoJsonObject;
    }
}
