/*
 * Mutable holder for a detected face's point and score.
 */
package com.dalvalor.camera.view.drawbg

import android.graphics.PointF

class FaceBean {
    var location: PointF? = null
    var score: Float? = 0f
}
