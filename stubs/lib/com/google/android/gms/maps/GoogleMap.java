/*
 * Stands in for Google Maps' com.google.android.gms.maps.GoogleMap: a plain map that keeps what it
 * is given (markers, polygons, polylines, camera) and draws nothing.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a {@link SupportMapFragment}. Camera changes take effect as on a real map: a move at
 * once, an animation on the next turn of the main looper (a newer move or animation cancels it).
 * After each change the move listener and then the idle listener run on the main looper. The map
 * counts as loaded once it first reports ready; the idle listener also runs then.
 */
public final class GoogleMap {

    /** Told how an animation ended. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        /** @return true if the click was handled and the camera should not move */
        boolean onMyLocationButtonClick();
    }

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polygon> mPolygons = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private CameraPosition mCameraPosition;
    private Runnable mAnimation;
    private CancelableCallback mAnimationCallback;
    private boolean mLoaded;
    private boolean mMyLocationEnabled;
    private boolean mBuildingsEnabled = true;
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;
    private OnCameraIdleListener mOnCameraIdleListener;
    private OnCameraMoveListener mOnCameraMoveListener;
    private OnMapLoadedCallback mOnMapLoadedCallback;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private OnMyLocationButtonClickListener mOnMyLocationButtonClickListener;

    GoogleMap(View view, CameraPosition camera) {
        mView = view;
        mCameraPosition = camera != null ? camera : new CameraPosition(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, mPolygons);
        mPolygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mPolylines);
        mPolylines.add(polyline);
        return polyline;
    }

    /** Removes all markers, polygons and polylines. */
    public void clear() {
        mMarkers.clear();
        mPolygons.clear();
        mPolylines.clear();
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    /** The polygons on the map, oldest first. */
    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(mPolygons);
    }

    /** The polylines on the map, oldest first. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(mPolylines);
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = resolve(update);
        cancelAnimation();
        mCameraPosition = next;
        mHandler.post(() -> {
            notifyCameraMove();
            notifyCameraIdle();
        });
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /**
     * @throws IllegalStateException if the update fits bounds with more padding than the view has
     */
    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        final CameraPosition next = resolve(update);
        cancelAnimation();
        mAnimationCallback = callback;
        mAnimation = () -> {
            mAnimation = null;
            mAnimationCallback = null;
            mCameraPosition = next;
            notifyCameraMove();
            if (callback != null) {
                callback.onFinish();
            }
            notifyCameraIdle();
        };
        mHandler.post(mAnimation);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        mOnCameraMoveListener = listener;
    }

    /**
     * The callback runs once, when the map has loaded (on the main looper, at once if it already
     * has).
     */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mOnMapLoadedCallback = callback;
        if (mLoaded && callback != null) {
            mHandler.post(this::notifyMapLoaded);
        }
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        mOnMyLocationButtonClickListener = listener;
    }

    /** Acts as a tap on the info window of {@code marker}. */
    public void performInfoWindowClick(Marker marker) {
        if (mOnInfoWindowClickListener != null) {
            mOnInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /**
     * Acts as a tap on the my-location button.
     *
     * @return what the listener returned; false (camera may move) without one
     */
    public boolean performMyLocationButtonClick() {
        return mOnMyLocationButtonClickListener != null && mOnMyLocationButtonClickListener.onMyLocationButtonClick();
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return mBuildingsEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        mBuildingsEnabled = enabled;
    }

    /** Space in px kept free at the edges; bounds fitted to the map view stay inside the rest. */
    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** Called by the fragment after the first ready callbacks: the map has loaded. */
    void onLoaded() {
        if (!mLoaded) {
            mLoaded = true;
            notifyCameraIdle();
            notifyMapLoaded();
        }
    }

    private CameraPosition resolve(CameraUpdate update) {
        boolean sized = mView.getWidth() > 0 && mView.getHeight() > 0;
        int width = sized ? mView.getWidth() - mPaddingLeft - mPaddingRight : -1;
        int height = sized ? mView.getHeight() - mPaddingTop - mPaddingBottom : -1;
        return update.apply(mCameraPosition, width, height, mView.getResources().getDisplayMetrics().density);
    }

    private void cancelAnimation() {
        if (mAnimation != null) {
            mHandler.removeCallbacks(mAnimation);
            CancelableCallback callback = mAnimationCallback;
            mAnimation = null;
            mAnimationCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private void notifyCameraMove() {
        if (mOnCameraMoveListener != null) {
            mOnCameraMoveListener.onCameraMove();
        }
    }

    private void notifyCameraIdle() {
        if (mOnCameraIdleListener != null) {
            mOnCameraIdleListener.onCameraIdle();
        }
    }

    private void notifyMapLoaded() {
        OnMapLoadedCallback callback = mOnMapLoadedCallback;
        mOnMapLoadedCallback = null;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }
}
