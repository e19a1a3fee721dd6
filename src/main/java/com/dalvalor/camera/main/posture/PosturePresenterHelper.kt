/*
 * Host callbacks through which the presenter applies, clears and toggles postures.
 */
package com.dalvalor.camera.main.posture

import com.dalvalor.camera.posture.PostureItem

interface PosturePresenterHelper {
    fun applyPosture(item: PostureItem)
    fun clearPreview()
    fun toggleFullScreen()
}
