/*
 * Judges fine location access from the enabled providers. It returns true when GPS or passive is
 * listed as enabled, when the device has no GPS feature, or when the GPS provider is disabled.
 */
package com.bralefen.infra.permission.simulate

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

class LocationFineSimulate(context: Context): SimulateInterface(context) {
    override fun isAvailable(): Boolean {
        val manager = getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = manager.getProviders(true)
        // Example: enabled providers [network] on a device with GPS hardware and GPS switched on
        // falls through every branch to false.
        val hasProvider: Boolean = providers.contains(LocationManager.GPS_PROVIDER)
                || providers.contains(LocationManager.PASSIVE_PROVIDER)
        if (hasProvider) {
            return true
        }else if(!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            return true
        }else  {
            val isGPSProviderEnabled =
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (!isGPSProviderEnabled) {
                return true
            }
        }
        // GPS 已开启却不在可用提供者中，视为无权限
        return false
    }
}
