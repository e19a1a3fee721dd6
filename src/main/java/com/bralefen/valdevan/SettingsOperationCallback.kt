package com.bralefen.valdevan

/**
 * Told when the settings screen is closed (its back icon or the back key), so the host removes
 * it and shows the camera screen again.
 */
interface SettingsOperationCallback {
    fun onSettingsClosed()
}
