/*
 * One-method callback that passes a FaceBean; CompositionView implements it.
 */
package com.dalvalor.camera.view.drawbg

interface FaceBeanCallBack {
    fun onFaceDetected(faceBean: FaceBean)
}
