/*
 * Receives helper clicks, night-capture changes and countdown-active state from MorePresenter.
 */
package com.dalvalor.camera.main.more

interface MorePresenterHelper {
    fun onHelperClicked()

    fun onNightCaptureChanged(on: Boolean)

    fun setCountDownActive(active: Boolean)
}
