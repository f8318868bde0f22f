/*
 * Stands in for Google Maps' com.google.android.gms.maps.SupportMapFragment: an empty view holding a
 * plain GoogleMap (no Play services, no tiles).
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a map. Its map exists while it has a view; {@link #getMapAsync} hands it over
 * on the main looper once it does.
 */
public class SupportMapFragment extends Fragment {

    private static final String ARG_LATITUDE = "map_camera_latitude";
    private static final String ARG_LONGITUDE = "map_camera_longitude";
    private static final String ARG_ZOOM = "map_camera_zoom";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private GoogleMap mMap;

    /** A map fragment whose map starts at the camera of {@code options}. */
    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        CameraPosition camera = options.getCamera();
        if (camera != null) {
            Bundle args = new Bundle();
            args.putDouble(ARG_LATITUDE, camera.target.latitude);
            args.putDouble(ARG_LONGITUDE, camera.target.longitude);
            args.putFloat(ARG_ZOOM, camera.zoom);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        Bundle args = getArguments();
        CameraPosition camera = args == null || !args.containsKey(ARG_ZOOM) ? null
                : new CameraPosition(new LatLng(args.getDouble(ARG_LATITUDE), args.getDouble(ARG_LONGITUDE)),
                args.getFloat(ARG_ZOOM));
        mMap = new GoogleMap(view, camera);
        if (!mPendingCallbacks.isEmpty()) {
            mHandler.post(this::deliverMap);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap = null;
    }

    /** {@code callback} gets the map on the main looper, once this fragment has its view. */
    public void getMapAsync(OnMapReadyCallback callback) {
        mPendingCallbacks.add(callback);
        if (mMap != null) {
            mHandler.post(this::deliverMap);
        }
    }

    private void deliverMap() {
        GoogleMap map = mMap;
        if (map == null) {
            return;
        }
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPendingCallbacks);
        mPendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
        mHandler.post(map::onLoaded);
    }
}
