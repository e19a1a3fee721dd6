/*
 * Location counts as enabled only when none of the location permissions is denied and the stored
 * location switch is on.
 */
package com.dalvalor.camera.settings

import android.content.Context

import com.bralefen.infra.permission.util.PermissionValue
import com.bralefen.infra.utils.PreferenceDB
import com.dalvalor.camera.permission.PermissionHelper

class LocationSetting {
    companion object {
        fun isLocationEnabled(context: Context): Boolean {
            return PermissionHelper().getDeniedPermissions(context, *PermissionValue.locationPermissions).isEmpty() && PreferenceDB.getLocationSwitch()
        }
    }
}
