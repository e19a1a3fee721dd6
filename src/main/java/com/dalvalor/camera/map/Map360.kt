/*
 * start registers this listener with each enabled provider, first passing that provider's last
 * known fix through onLocationChanged so Location has coordinates before any update; stop removes
 * all those registrations in one call. Each fix stores the coordinates at once, then resolves the
 * city on a JobWorker and writes it back in onPostExecute. A missing location permission throws
 * SecurityException, which is logged, leaving any providers registered before it in place.
 */
package com.dalvalor.camera.map

import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.bralefen.infra.utils.JobWorker
import com.bralefen.infra.utils.LivingLog
import com.dalvalor.camera.settings.LocationSetting
import java.util.Locale

/**
 * Follows the device's location from the host's location providers while started, and keeps the
 * coordinates and the city (found by reverse geocoding, off the main thread) in [Location]. It does
 * nothing while location is off for the app (LocationSetting).
 */
class Map360(private val activity: Activity) : LocationListener {

    private val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun start() {
        if (!LocationSetting.isLocationEnabled(activity)) return
        try {
            // getProviders(true) returns only the providers currently enabled.
            for (provider in manager.getProviders(true)) {
                manager.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
                // Updates come at most every minute and only after 100 metres of movement.
                manager.requestLocationUpdates(provider, UPDATE_MILLIS, UPDATE_METERS, this)
            }
        } catch (e: SecurityException) {
            LivingLog.e(TAG, "start: $e")
        }
    }

    fun stop() {
        manager.removeUpdates(this)
    }

    override fun onLocationChanged(fix: android.location.Location) {
        Location.latitude = fix.latitude
        Location.longitude = fix.longitude
        JobWorker.execute(object : JobWorker.Task<String?>() {
            override fun doInBackground(): String? = try {
                // Only the first address's locality is used; a lookup that throws gives null.
                Geocoder(activity, Locale.getDefault()).getFromLocation(fix.latitude, fix.longitude, 1)?.firstOrNull()?.locality
            } catch (e: Exception) {
                LivingLog.e(TAG, "geocode: $e")
                null
            }

            override fun onPostExecute(result: String?) {
                // A null or empty result keeps the previous city rather than clearing it.
                if (!result.isNullOrEmpty()) Location.city = result
            }
        })
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    companion object {
        private const val TAG = "Map360"
        private const val UPDATE_MILLIS = 60_000L
        private const val UPDATE_METERS = 100f
    }
}
