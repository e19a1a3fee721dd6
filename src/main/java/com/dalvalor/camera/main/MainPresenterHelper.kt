/*
 * Receives the close, switch-camera and settings taps that MainPrespenter wires up.
 */
package com.dalvalor.camera.main

interface MainPresenterHelper {
    fun onCloseClicked()
    fun onSwitchClicked()
    fun onSettingsClicked()
}
