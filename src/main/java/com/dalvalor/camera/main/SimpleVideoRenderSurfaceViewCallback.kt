/*
 * Empty bodies for the ten render-surface events it overrides. The class is open and Kotlin
 * overrides stay open unless marked final, so a subclass can replace any of them. Any event the
 * subclass leaves alone is dropped.
 */
package com.dalvalor.camera.main

import android.graphics.SurfaceTexture
import com.draridor.localvideo.videorender.VideoRenderSurfaceViewCallback

/**
 * A VideoRenderSurfaceViewCallback that does nothing, for callers that override only what they use.
 */
open class SimpleVideoRenderSurfaceViewCallback : VideoRenderSurfaceViewCallback {
    override fun onSurfaceCreated() {}

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?) {}

    override fun onFirstFrameAvailable(surfaceTexture: SurfaceTexture?) {}

    override fun onInfo(text: String?) {}

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun onStateChanged(surfaceCreated: Boolean, textureSizeSet: Boolean, previewSizeSet: Boolean, viewSizeSet: Boolean, cameraSetup: Boolean) {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onSurfaceDestroyed() {}

    override fun onRelease() {}
}
