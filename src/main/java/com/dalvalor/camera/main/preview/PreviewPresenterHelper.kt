package com.dalvalor.camera.main.preview

import android.graphics.Bitmap
import android.graphics.Rect
import com.dalvalor.camera.main.PreviewAspect

/**
 * What PreviewPresenter asks of the screen that hosts it.
 */
interface PreviewPresenterHelper {
    /**
     * Called on the UI thread once the first camera frame is shown.
     */
    fun startPreview()

    /**
     * Used by touch capture: true while a capture is already under way.
     */
    fun isCameraReady(): Boolean

    /**
     * Used by touch capture: takes a picture.
     */
    fun stopPreview()

    /**
     * True while the taken picture is being shown over the camera screen.
     */
    fun isPreviewActive(): Boolean

    /**
     * The device's rotation in degrees: 0, 90, 180 or 270.
     */
    fun getOrientation(): Int

    /**
     * Receives a taken picture, on the render thread.
     */
    fun drawPreview(bitmap: Bitmap, aspect: PreviewAspect, degree: Int, mirror: Boolean, location: String?, logoWatermark: Boolean)

    /**
     * The place shown in the picture's watermark, or null.
     */
    fun getPreviewPath(): String?

    fun setPreviewRect(rect: Rect, aspect: PreviewAspect)
}
