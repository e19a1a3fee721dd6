package com.bralefen.valdevan

/**
 * The settings screen's host, found when the screen is attached: told when a setting changes how
 * the camera shoots, with whether night capture is on, so it sets the scene mode again.
 */
interface SettingsFragmentListener {
    fun onRecordingStateChanged(isRecording: Boolean)
}
