/*
 * Mutable holder that CameraHelper.getCameraInfo fills with a camera's facing and sensor
 * orientation.
 */
package com.draridor.localvideo.videorender.camera;

public class CameraHelper$CameraInfo2 {
    public int facing;
    public int orientation;
}
