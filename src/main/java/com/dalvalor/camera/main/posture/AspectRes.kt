/*
 * Holds a title color state list and two icon resource ids.
 */
package com.dalvalor.camera.main.posture

import android.content.res.ColorStateList

data class AspectRes(
    val titleColor: ColorStateList,
    val hideIcon: Int,
    val hideListIcon: Int
)
