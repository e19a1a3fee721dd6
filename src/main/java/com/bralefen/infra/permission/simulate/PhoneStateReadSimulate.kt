/*
 * Treats phone-state reading as available unconditionally; isAvailable returns true whatever the
 * telephony feature query reports.
 */
package com.bralefen.infra.permission.simulate

import android.content.Context
import android.content.pm.PackageManager

class PhoneStateReadSimulate(context: Context): SimulateInterface(context) {
    override fun isAvailable(): Boolean {
        getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        return true
    }
}
