package com.dalvalor.camera.host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's camera: Robolectric's shadow of android.hardware.Camera, which also keeps the open
 * cameras and their callback buffers, so that frames can be given to them as the hardware would:
 * only while previewing, and into a buffer the app added when it asked for buffered callbacks.
 */
@Implements(Camera.class)
public class HostCamera extends ShadowCamera {
    public static final int BACK = 0;
    public static final int FRONT = 1;
    private static final List<HostCamera> OPEN = new CopyOnWriteArrayList<>();

    private final Deque<byte[]> buffers = new ArrayDeque<>();
    private boolean buffered;
    private int cameraId;

    /**
     * A back camera (id 0, mounted at 90 degrees) and a front one (id 1, at 270), each giving
     * frames of width x height, with zoom up to 30, a torch on the back camera and one metering
     * area.
     */
    public static void install(int width, int height) {
        OPEN.clear();
        ShadowCamera.clearCameraInfo();
        ReflectionHelpers.<Map<?, ?>>getStaticField(ShadowCamera.class, "cameraParameters").clear();
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = id == BACK ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
            Camera camera = Camera.open(id);
            Camera.Parameters params = camera.getParameters();
            params.set("preview-size-values", width + "x" + height);
            params.set("zoom-supported", "true");
            params.set("max-zoom", "30");
            params.set("zoom", "0");
            params.set("max-num-metering-areas", "1");
            if (id == BACK) {
                params.set("flash-mode-values", "off,auto,torch");
            }
            camera.release();
        }
        OPEN.clear();
    }

    @Implementation
    protected static Camera open(int cameraId) {
        Camera camera = ShadowCamera.open(cameraId);
        HostCamera host = Shadow.extract(camera);
        host.cameraId = cameraId;
        OPEN.add(host);
        return camera;
    }

    @Override
    @Implementation
    protected void release() {
        super.release();
        OPEN.remove(this);
    }

    @Override
    @Implementation
    protected void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        super.setPreviewCallbackWithBuffer(callback);
        buffered = callback != null;
        if (callback == null) {
            synchronized (buffers) {
                buffers.clear();
            }
        }
    }

    @Override
    @Implementation
    protected void setPreviewCallback(Camera.PreviewCallback callback) {
        super.setPreviewCallback(callback);
        buffered = false;
    }

    @Override
    @Implementation
    protected void addCallbackBuffer(byte[] buffer) {
        super.addCallbackBuffer(buffer);
        synchronized (buffers) {
            buffers.add(buffer);
        }
    }

    /**
     * Gives an NV21 frame to each camera that is previewing.
     */
    public static void deliver(byte[] frame) {
        for (HostCamera camera : OPEN) {
            if (!camera.isPreviewing()) {
                continue;
            }
            byte[] data;
            if (camera.buffered) {
                synchronized (camera.buffers) {
                    data = camera.buffers.poll();
                }
                if (data == null || data.length < frame.length) {
                    continue;
                }
                System.arraycopy(frame, 0, data, 0, frame.length);
            } else {
                data = frame.clone();
            }
            camera.invokePreviewCallback(data);
        }
    }

    /**
     * The ids of the cameras open now.
     */
    public static List<Integer> openIds() {
        List<Integer> ids = new ArrayList<>();
        for (HostCamera camera : OPEN) {
            ids.add(camera.cameraId);
        }
        return ids;
    }

    public static Camera.Parameters parameters(int cameraId) {
        return ReflectionHelpers.<Map<Integer, Camera.Parameters>>getStaticField(ShadowCamera.class, "cameraParameters").get(cameraId);
    }

    public static boolean previewing(int cameraId) {
        for (HostCamera camera : OPEN) {
            if (camera.cameraId == cameraId && camera.isPreviewing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An NV21 frame of width x height, grey, with luma top over bottom and no colour.
     */
    public static byte[] frame(int width, int height, int top, int bottom) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                nv21[y * width + x] = (byte) (y < height / 2 ? top : bottom);
            }
        }
        for (int i = width * height; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }
}
