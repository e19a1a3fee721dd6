/*
 * Holds default capture and preview sizes, preview frame rate, frame buffer size and starting
 * camera id, plus a helper that rounds values to multiples of 32.
 */
package com.draridor.localvideo.videorender.camera;

import android.hardware.Camera;

public class CameraConfig {
    public int landscapeWidth = 1280;
    public int landscapeHeight = 720;
    public int portraitWidth = 360;
    public int portraitHeight = 640;
    public int previewLandscapeWidth = 1280;
    public int previewLandscapeHeight = 720;
    public int previewPortraitWidth = 360;
    public int previewPortraitHeight = 640;
    // 预览帧率
    public int frameRate = 15;
    // 缓冲区大小 640*640*1.5
    public int bufferSize = 640*640*3/2;
    // 默认前置相机
    public int defaultCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    // 将数值对齐到最接近的32的倍数
    public static synchronized int alignTo32(int value) {
        // Rounds to the nearer multiple of 32, and a remainder of exactly 16 rounds down: 100
        // gives 96, 120 gives 128, 48 gives 32.
        int remainder = value % 32;
        return remainder > 16 ? value + (32 - remainder) :
                value - remainder;
    }
}
