/*
 * Declares the operations a camera backend offers its caller: starting, stopping and releasing
 * preview, switching between front and back cameras, flash and mirror control, crop region and
 * feature toggles, effect and scene settings, face detection and picture callbacks, and queries
 * for preview size, orientation and frame count.
 */
package com.draridor.localvideo.videorender.base;

import android.graphics.Bitmap;

import com.draridor.localvideo.listener.IFaceDetectCallback;
import com.alberen.utils.EffectParams;

public interface IBaseCameraControl {

    void startPreview();

    boolean isPreviewing();

    void stopPreview();

    void releaseCamera();

    boolean isCameraOpened();

    boolean isFrontFacing();

    void setFlashOn(boolean on);
    boolean isFlashOn();

    void resetEffects();

    void setCropRegion(int left, int top, int right, int bottom);

    void setFeatureEnabled(int featureType, boolean enabled);

    boolean isFeatureSupported(int featureType);

    void detectFace(Bitmap previewBitmap, IFaceCallBack callBack);

    void setFaceDetectCallback(IFaceDetectCallback callback);

    boolean isFaceDetected();

    void switchCamera();

    void setMirror(boolean enable);

    void setEffectParams(EffectParams effectParams);

    void setTakePicCallback(ITakePicCallback takePicCallback);

    void setSceneMode(String mode);

    int getCameraId();

    int getPreviewWidth();
    int getPreviewHeight();

    int getOrientation();

    int getFrameCount();
}
