/*
 * Wraps the legacy android.hardware.Camera API. It opens cameras by id or by facing, copies facing
 * and sensor orientation into CameraInfo2, and computes the display rotation that turns the
 * preview upright for the current screen rotation. The open methods catch any Throwable and return
 * null. Id-based methods check the range first and otherwise return null, false or 0, or leave the
 * holder untouched.
 */
package com.draridor.localvideo.videorender.camera;

import android.app.Activity;
import android.hardware.Camera;

public class CameraHelper {

    public CameraHelper(){
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public Camera openCamera(int cameraId) {
        if ((cameraId >= 0) && (cameraId < getCameraCount())) {
            Camera camera = null;
            try {
                camera = Camera.open(cameraId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return camera;
        }
        return null;
    }

    public Camera openBackCamera() {
        Camera camera = null;
        try {
            // Facing 0 is CAMERA_FACING_BACK. With no such camera the id is -1, which reaches
            // Camera.open unchecked, and any Throwable it raises yields null.
            camera = Camera.open(findCameraIdByFacing(0));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return camera;
    }

    public Camera openFrontCamera() {
        Camera camera = null;
        try {
            camera = Camera.open(findCameraIdByFacing(1));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * Opens the same back camera as openBackCamera, but a failure returns null without printing
     * anything.
     */
    public Camera openDefaultCamera() {
        Camera camera = null;
        try {
            camera = Camera.open(findCameraIdByFacing(0));
        } catch (Throwable e) {
        }
        return camera;
    }

    public static boolean hasFrontCamera() {
        return findCameraIdByFacing(1) != -1;
    }

    public static boolean hasBackCamera() {
        return findCameraIdByFacing(0) != -1;
    }

    public boolean isFrontFacing(int cameraId) {
        if ((cameraId >= 0) && (cameraId < getCameraCount())) {
            CameraHelper$CameraInfo2 info = new CameraHelper$CameraInfo2();
            getCameraInfo(cameraId, info);
            return info.facing == 1;
        }
        return false;
    }

    public static synchronized void getCameraInfo(int cameraId, CameraHelper$CameraInfo2 cameraInfo) {
        // An out-of-range id or a null holder returns without touching the holder, so its facing
        // and orientation keep their prior values.
        if ((cameraId >= 0) && (cameraId < getCameraCount()) && (cameraInfo != null)) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            cameraInfo.facing = info.facing;
            cameraInfo.orientation = info.orientation;
            return;
        }
    }

    public void setDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        // getDisplayOrientation yields 0 for a bad id or a null activity, but camera itself must
        // be non-null here.
        camera.setDisplayOrientation(getDisplayOrientation(activity, cameraId));
    }

    public static synchronized int getDisplayOrientation(Activity activity, int cameraId) {
        if ((cameraId >= 0) && (cameraId < getCameraCount()) && (activity != null)) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            return calculateOrientation(cameraId, rotation);
        }
        return 0;
    }

    public static synchronized int calculateOrientation(int cameraId, int rotation) {
        int degrees = 0;
        // Display rotation constants 0 to 3 become degrees; any other value leaves degrees at 0.
        switch (rotation) {
            case 0:
                degrees = 0;
                break;
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
            default:
                break;
        }
        // cameraId is not range-checked here. For a bad id the holder stays at facing 0 and
        // orientation 0, so the back-camera formula runs.
        CameraHelper$CameraInfo2 info = new CameraHelper$CameraInfo2();
        getCameraInfo(cameraId, info);
        // The front camera's image is mirrored, so the sum is negated. For a front sensor at 270
        // with rotation 90: (90+270)%360=0, then (360-0)%360=0. For a back sensor at 90 with
        // rotation 0: (90-0+360)%360=90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (degrees + info.orientation) % 360) % 360;
        } else {
            return (info.orientation - degrees + 360) % 360;
        }
    }

    public int getCameraOrientation(int cameraId) {
        if ((cameraId >= 0) && (cameraId < getCameraCount())) {
            CameraHelper$CameraInfo2 info = new CameraHelper$CameraInfo2();
            getCameraInfo(cameraId, info);
            return info.orientation;
        }
        return 0;
    }

    public static int findCameraIdByFacing(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the lowest id with a matching facing and reuses one CameraInfo for every probe.
        // It returns -1 when none matches or no camera exists.
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
