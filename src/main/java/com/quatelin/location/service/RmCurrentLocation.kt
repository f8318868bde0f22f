package com.quatelin.location.service

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * The device's most recent known location, read on demand without starting any tracking.
 */
class RmCurrentLocation private constructor(private val mContext: Context) {

    /**
     * The newest last known fix of the enabled providers; null without a location permission or
     * when no provider has a fix yet.
     */
    val lastKnownLocation: Location?
        @SuppressLint("MissingPermission")
        get() {
            if (!hasLocationPermission()) {
                return null
            }
            val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    companion object {
        @Volatile
        private var sInstance: RmCurrentLocation? = null

        fun getInstance(context: Context): RmCurrentLocation {
            val appContext = context.applicationContext
            return sInstance?.takeIf { it.mContext === appContext }
                ?: RmCurrentLocation(appContext).also { sInstance = it }
        }
    }
}
