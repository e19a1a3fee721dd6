package com.draridor.localvideo.videorender.camera;

/**
 * Receives the snapped angle plus the base, modulo 360. The values are multiples of 90 only when
 * the base is one.
 */
public interface CameraOrientationManager$IOrientationListener {
    void onRelativeRotationChanged(int relativeRotation);
}
