/*
 * Declares the callbacks a camera component raises: camera open and close, preview start and stop,
 * preview size and frames with orientation and timestamp, detected faces, error codes, and flash
 * and face-tracking toggles.
 */
package com.draridor.localvideo.videorender.manager;

import com.draridor.localvideo.info.FaceDetectInfo;

public abstract interface LiveCameraManagerCallback {
    void onPreviewSizeChanged(int width, int height, int orientation);

    void onPreviewFrame(byte[] data, int width, int height, int orientation, long timestamp);

    void onFacesDetected(FaceDetectInfo[] faces);

    void onCameraError(int errorCode);

    void onFlashStateChanged(boolean enabled);

    void onFaceTrackingChanged(boolean enabled);

    void onCameraOpened();

    void onCameraClosed();

    void onPreviewStarted();

    void onPreviewStopped();
}
