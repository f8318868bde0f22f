/*
 * Shows service zones on a GoogleMap as a grey overlay with the zones cut out as holes, plus a
 * coloured border around each zone; the state lives in static fields shared by every caller.
 * displayServiceZones draws the newest zone list in the local database, or asks the presenter to
 * fetch active zones when there is none or it is older than the five-minute resource value.
 * getServiceZoneSuccess caches, saves and renders a fetched list. The overlay returned by
 * renderServiceZonesOnMap is kept so setOnCameraMoveListener can change its opacity with zoom, and
 * focusOnDefaultServiceArea frames the camera on the cached zones or on a default rectangle.
 */
package com.quatelin.mobility.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.graphics.ColorUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.quatelin.logger.RmLogger;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.visualisedservicezone.ServiceZoneList;
import com.quatelin.mobility.ui.servicezone.VisualizedServiceZonePresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ServiceZoneUtil {
    /**
     * The last zone list loaded or received; renderServiceZonesOnMap and getServiceZoneList treat
     * null as nothing loaded.
     */
    private static ServiceZoneList mServiceZoneList;
    private static List<Polygon> mServiceZonePolygons;
    /**
     * Grey polygon with the zone holes; it stays null until a render succeeds, and
     * setOnCameraMoveListener does nothing while it is null.
     */
    private static Polygon mGreyedOutOverlay;
    private static int mZoomOffset;
    private static int mMaximumOpacity;
    private static int mRateOfChange;
    private static final Integer GEO_JSON_SRID_CODE = 4326;

    /**
     * Reloads the three opacity parameters from resources; setOnCameraMoveListener calls it first
     * so they are set before use.
     */
    private static void setInts(Resources resources) {
        mZoomOffset = resources.getInteger(R.integer.const_camera_move_zoom_offset);
        mMaximumOpacity = resources.getInteger(R.integer.const_camera_move_maximum_opacity);
        mRateOfChange = resources.getInteger(R.integer.const_camera_move_rate_of_change);
    }

    //Adjust the opacity based on zoom
    public static void setOnCameraMoveListener(GoogleMap map, Context context) {
        setInts(context.getResources());

        float currentZoom = map.getCameraPosition().zoom;
        if (mGreyedOutOverlay != null) {
            // Opacity grows linearly with zoom above mZoomOffset: with offset 10, rate 5 and
            // maximum 100, zoom 12.5 gives (2.5 / 5) * 100 = 50, zoom 9 gives -20, clamped to 0,
            // and zoom 16 gives 120, clamped to 100.
            int opacity = Math.round(((currentZoom - mZoomOffset) / mRateOfChange) * mMaximumOpacity);
            if (opacity > mMaximumOpacity) {
                opacity = mMaximumOpacity;
            }
            if (opacity < 0) {
                opacity = 0;
            }
            int color = context.getResources().getColor(R.color.color_grey);
            // Only the alpha changes; the RGB stays that of the grey colour resource.
            mGreyedOutOverlay.setFillColor(ColorUtils.setAlphaComponent(color, opacity));
        }
    }

    public static void displayServiceZones(Context context, DataManager dataManager, GoogleMap map, VisualizedServiceZonePresenter presenter, List<Integer> selectedServiceIdList) {
        // Nothing happens unless the booking feature flag is on.
        if (dataManager.getAppFeatures().getModBookingEnabled()) {
            List<ServiceZoneList> serviceZoneLists = dataManager.getDatabaseHelper().findAll(ServiceZoneList.class);

            if (serviceZoneLists != null && serviceZoneLists.size() > 0) {
                mServiceZoneList = getLatestServerZone(serviceZoneLists);
                // If it has been over 5 mins. query again
                if (isOverFiveMinsOld(context, ReservationUtils.getDateFromString(mServiceZoneList.getDate()), new Date())) {
                    dataManager.getDatabaseHelper().deleteAllDataByClass(ServiceZoneList.class);
                    presenter.getActiveServiceZones(GEO_JSON_SRID_CODE);
                } else {
                    mGreyedOutOverlay = ServiceZoneUtil.renderServiceZonesOnMap(map, context, dataManager, selectedServiceIdList);
                }
            } else {
                presenter.getActiveServiceZones(GEO_JSON_SRID_CODE);
            }
        }
    }

    /**
     * Fits the camera to every point of the cached zones, or to the default rectangle when no list
     * is cached.
     */
    public static void focusOnDefaultServiceArea(Context context, DataManager dataManager, SupportMapFragment mapFragment, GoogleMap map) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<List<LatLng>> holeList = ServiceZoneUtil.getServiceZoneList();

        if (holeList != null) {
            for (List<LatLng> latLngsList : holeList) {
                for (LatLng latLng : latLngsList) {
                    builder.include(latLng);
                }
            }
        } else {
            List<LatLng> latLngList = ServiceZoneUtil.getDefaultServiceZone(dataManager);
            for (LatLng latLng : latLngList) {
                builder.include(latLng);
            }
        }
        LatLngBounds latLngBounds = builder.build();

        if (mapFragment != null && mapFragment.getView() != null) {
            try {
                int screenWidth = mapFragment.getView().getWidth();
                int screenHeight = mapFragment.getView().getHeight();
                // Padding is 10 percent of the view width, so 108 px for a map 1080 px wide.
                int padding = (int) (screenWidth * 0.10);
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, screenWidth, screenHeight, padding));
            } catch (Exception e) {
                RmLogger logger = RmLogger.getInstance(context);
                logger.error(e, "Error animating map camera. Most likely due to too small of a screen.");
                // The fallback uses the overload without an explicit size and with zero padding.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
            }

        } else {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
        }
    }

    public static Polygon renderServiceZonesOnMap(GoogleMap map, Context context, DataManager dataManager, List<Integer> selectedServiceIdList) {
        // Returns null without drawing anything when no zone list is cached.
        if (mServiceZoneList != null) {
            // Show hole only for selected service
            List<List<LatLng>> holeLatLngList;
            // A null or empty selection cuts holes for every zone; otherwise only the selected
            // services' zones are cut out.
            if (selectedServiceIdList != null && !selectedServiceIdList.isEmpty()) {
                holeLatLngList = mServiceZoneList.getLatLngListsFilteredByService(selectedServiceIdList);
            } else {
                holeLatLngList = mServiceZoneList.getLatLngLists();
            }

            // Show the border for every service
            if (mServiceZonePolygons == null) {
                mServiceZonePolygons = new ArrayList<>();
            }
            // Draw the borders of all polygon holes
            for (int i = 0; i < holeLatLngList.size(); ++i) {
                List<LatLng> holeLatLng = holeLatLngList.get(i);
                Polygon polygon = map.addPolygon(new PolygonOptions()
                        .addAll(holeLatLng)
                        .strokeWidth(10)
                        .strokeColor(context.getResources().getColor(R.color.color_primary)));
                mServiceZonePolygons.add(polygon);
            }

            List<LatLng> latLngList = ServiceZoneUtil.getDefaultServiceZone(dataManager);

            // The grey fill covers the default rectangle at the maximum-opacity resource, with the
            // zones as holes and no stroke.
            Polygon polygon = map.addPolygon(new PolygonOptions()
                    .addAll(latLngList)
                    .fillColor(ColorUtils.setAlphaComponent(context.getResources().getColor(R.color.color_grey),
                            context.getResources().getInteger(R.integer.const_camera_move_maximum_opacity))));
            polygon.setHoles(holeLatLngList);
            polygon.setStrokeWidth(0);

            return polygon;
        }
        return null;
    }

    /**
     * Builds a closed ring of five points, the last repeating the first, around the business-rule
     * bounds pushed 12 degrees beyond each edge; a maximum latitude of 40 becomes 52 on the top
     * edge.
     */
    public static List<LatLng> getDefaultServiceZone(DataManager dataManager) {
        List<LatLng> latLngList = new ArrayList<>();
        try {
            latLngList.add(new LatLng(
                    dataManager.getBusinessRules().getMaximumLatitude() + 12,
                    dataManager.getBusinessRules().getMinimumLongitude() - 12
            ));
            latLngList.add(new LatLng(
                    dataManager.getBusinessRules().getMaximumLatitude() + 12,
                    dataManager.getBusinessRules().getMaximumLongitude() + 12
            ));
            latLngList.add(new LatLng(
                    dataManager.getBusinessRules().getMinimumLatitude() - 12,
                    dataManager.getBusinessRules().getMaximumLongitude() + 12
            ));
            latLngList.add(new LatLng(
                    dataManager.getBusinessRules().getMinimumLatitude() - 12,
                    dataManager.getBusinessRules().getMinimumLongitude() - 12
            ));
            latLngList.add(new LatLng(
                    dataManager.getBusinessRules().getMaximumLatitude() + 12,
                    dataManager.getBusinessRules().getMinimumLongitude() - 12
            ));
        } catch (NullPointerException e) {
            // If reading the business-rule bounds throws a NullPointerException, this fixed
            // rectangle is used instead.
            latLngList = new ArrayList<>();
            latLngList.add(new LatLng(53, -130));
            latLngList.add(new LatLng(53, -56));
            latLngList.add(new LatLng(25, -56));
            latLngList.add(new LatLng(25, -130));
            latLngList.add(new LatLng(53, -130));
        }
        return latLngList;

    }

    //Get the ServiceZone with the latest date and use it
    public static ServiceZoneList getLatestServerZone(List<ServiceZoneList> serviceZoneLists) {
        // The initial date is replaced at index 0, so the first entry is the baseline; a later
        // entry wins only if its date is strictly later, so ties keep the earlier index. An empty
        // list throws on get(0).
        Date latestDate = new Date();
        int latestIndex = 0;
        Date otherDate;
        for (int i = 0; i < serviceZoneLists.size(); ++i) {
            otherDate = ReservationUtils.getDateFromString(serviceZoneLists.get(i).getDate());
            if (i == 0 || latestDate.before(otherDate)) {
                latestDate = otherDate;
                latestIndex = i;
            }
        }
        return serviceZoneLists.get(latestIndex);
    }

    //Save the new service zone and display it on the map
    public static void getServiceZoneSuccess(Context context, DataManager dataManager, GoogleMap map, ServiceZoneList serviceZoneList, List<Integer> selectedServiceIdList) {
        // A null result is ignored, which leaves the previous cache and overlay in place.
        if (serviceZoneList != null) {
            ServiceZoneUtil.mServiceZoneList = serviceZoneList;
            // The saved list is what displayServiceZones later reads back through findAll.
            dataManager.getDatabaseHelper().saveOrUpdateAsync(serviceZoneList);
            mGreyedOutOverlay = ServiceZoneUtil.renderServiceZonesOnMap(map, context, dataManager, selectedServiceIdList);
        }
    }

    //Return a list of ServerZone as a List of list of LatLng
    public static List<List<LatLng>> getServiceZoneList() {
        if (mServiceZoneList != null) {
            return mServiceZoneList.getLatLngLists();
        } else {
            return null;
        }
    }

    //Return true if the given date is over five minutes old
    public static boolean isOverFiveMinsOld(Context context, Date then, Date now) {

        long timeDifferenceClock = now.getTime() - then.getTime();

        // Strictly greater than the resource value, so a gap exactly equal to it still counts as
        // fresh.
        return timeDifferenceClock > context.getResources().getInteger(R.integer.const_five_minutes);
    }
}
