/*
 * Carries a bitmap with its preview aspect, rotation degree, mirror flag, optional location and
 * isAddLogoWatetMark flag.
 */
package com.dalvalor.camera.share

import android.graphics.Bitmap
import com.dalvalor.camera.main.PreviewAspect

data class SharePicInfo(
    val bitmap: Bitmap,
    val previewAspect:PreviewAspect,
    val degree: Int,
    val isMirror:Boolean,
    val location: String?,
    val isAddLogoWatetMark: Boolean
)
