/*
 * Drives a single Android camera through the legacy Camera API for a video pipeline and turns each
 * NV21 preview frame into a scaled, rotated I420 frame for a registered callback. A process-wide
 * instance opens the camera lazily when a SurfaceTexture arrives, picks a preview size against
 * CameraConfig, sets focus and orientation, and registers a small pool of reusable frame buffers.
 * Each preview frame is either handed straight back to the camera or queued and processed on one
 * background thread, which then returns the buffer. releaseCamera stops frame handling, waits for
 * that thread to drain and frees the device. Listeners learn of opening, failure and preview size
 * changes.
 */
package com.draridor.localvideo.videorender.camera;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.view.TextureView;

import com.bralefen.jni.LibYuv;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 摄像头管理<br>
 */
public class MyCameraManager implements Camera.PreviewCallback {
    /**
     * Number of preview buffers allocated per open; it also bounds the queue, though frames are
     * only queued while fewer than three are waiting.
     */
    private static final int BUFFER_COUNT = 4;
    /**
     * Shared instance created by the first getInstance call with a live Activity and cleared by
     * release.
     */
    private static MyCameraManager sInstance;
    //专门为各种手机的小问题而存在的布尔值
    public static boolean useLegacyFocus;

    static {
        // Sets useLegacyFocus once per process from the device model: a model string containing
        // any listed fragment gets plain "auto" focus instead of continuous video focus.
        if (Build.MODEL.contains("GT-I9505")
                || Build.MODEL.contains("GT-I9506")
                || Build.MODEL.contains("GT-I9500")
                || Build.MODEL.contains("SGH-I337")
                || Build.MODEL.contains("SGH-M919")
                || Build.MODEL.contains("SCH-I545")
                || Build.MODEL.contains("SPH-L720")
                || Build.MODEL.contains("GT-I9508")
                || Build.MODEL.contains("SHV-E300")
                || Build.MODEL.contains("SCH-R970")
                || Build.MODEL.contains("SM-N900")
                || Build.MODEL.contains("LG-D801")
                ) {
            // S4老机型坑多，单独适配
            if (!Build.MODEL.contains("SM-N9008")) {
                // A model containing SM-N9008 also contains SM-N900, so this check excludes it;
                // for that model the flag keeps its default false.
                useLegacyFocus = true;
            }
        } else {
            useLegacyFocus = false;
        }
    }

    /**
     * Target for preview output; while null the camera is configured but startPreview is not
     * called.
     */
    private SurfaceTexture surfaceTexture = null;
    Camera camera = null;
    private CameraHelper cameraHelper = null;
    /**
     * -1 means no camera chosen yet, so openCamera picks one by facing preference; otherwise that
     * exact id is opened.
     */
    private int cameraId = -1;
    private int displayOrientation = 0;
    int previewRotation = 0;//需要把帧数据旋转到预览方向的角度
    /**
     * Only read when orientationForced is true, so an orientation of 0 can still be forced.
     */
    private int forcedOrientation;
    private WeakReference<Activity> activityRef = null;
    private boolean orientationForced = false;
    /**
     * Holds both the requested sizes (landscape/portrait width and height) and the preview sizes
     * chosen from what the camera supports.
     */
    CameraConfig config = null;
    private List<Camera.Size> supportedSizes = null;
    /**
     * Set true once a camera opens and false at the start of releaseCamera; background tasks check
     * it so they skip work after release has begun.
     */
    boolean previewing = false;
    private boolean preferFrontCamera = true;
    private MyCameraManager.PreviewSizeChangeListener sizeChangeListener = null;
    /**
     * Hands filled frame buffers from the camera callback to the executor; FIFO order matches the
     * single-threaded task order, so each task polls the oldest pending frame.
     */
    LinkedBlockingQueue<byte[]> frameBufferQueue;
    /**
     * Output of the scale/rotate step, reused across frames and reallocated only when the portrait
     * preview size changes, so the callback receives the same array each time.
     */
    byte[] scaledBuffer = null;
    MyCameraManager.OnPreviewCallBack previewCallBack=null;
    private MyCameraManager.OnCameraCallback cameraCallback;
    /**
     * Single worker thread for frame conversion, created on configure and shut down on release.
     */
    private ExecutorService executor;

    /**
     * When the reference is empty, construction stops early and cameraHelper and config stay null.
     */
    public MyCameraManager(WeakReference<Activity> activityRef) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        this.activityRef = activityRef;
        this.cameraHelper = new CameraHelper();
        this.config = new CameraConfig();
    }

    /**
     * Only the first call with a live Activity creates the instance; later references are ignored
     * while an instance exists.
     */
    public static MyCameraManager getInstance(WeakReference<Activity> reference) {
        if (reference != null && reference.get() != null) {
            if (sInstance == null) {
                sInstance = new MyCameraManager(reference);
            }

            return sInstance;
        } else {
            return null;
        }
    }

    /**
     * May return null before the first successful getInstance(reference) or after release.
     */
    public static MyCameraManager getInstance() {
        return sInstance;
    }

    /**
     * Releases the camera held by the shared instance and drops that instance, so the next
     * getInstance(reference) builds a fresh manager.
     */
    public void release() {
        if (sInstance != null) {
            sInstance.releaseCamera();
            if (sInstance.frameBufferQueue!=null) {
                sInstance.frameBufferQueue.clear();
                sInstance.frameBufferQueue=null;
            }
            cameraId = -1;
            sInstance = null;
        }
    }

    /**
     * 切换前后置摄像头
     */
    public void switchCamera() {
        // The old camera must be closed before another one can be opened.
        releaseCamera();
        // Any camera other than the back one, including an unset id of -1, switches to the back
        // camera; only the back camera switches to the front one.
        if (cameraId == cameraHelper.findCameraIdByFacing(Camera.CameraInfo.CAMERA_FACING_BACK)) {
            cameraId = cameraHelper.findCameraIdByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } else {
            cameraId = cameraHelper.findCameraIdByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        // Cleared so the new camera's own size list is read and the preview size is chosen again.
        supportedSizes = null;
        configurePreview();
    }

    /**
     * 设置强制的方向（横屏和竖屏），后续计算显示方向都会使用这个方向信息，而不是设备的方向信息
     */
    public void setForcedOrientation(int orientation) {
        this.orientationForced = true;
        this.forcedOrientation = orientation;
    }

    public int getDisplayOrientation() {
        return this.displayOrientation;
    }

    /**
     * Returns the sensor mounting angle in degrees, or 0 when no valid camera id is set.
     */
    public int getCameraOrientation() {
        if (this.cameraId >= 0 && this.cameraId < Camera.getNumberOfCameras()) {
            CameraHelper$CameraInfo2 info = new CameraHelper$CameraInfo2();
            getCameraInfo(this.cameraId, info);
            return info.orientation;
        } else {
            return 0;
        }
    }

    /**
     * 初始化摄像头和相关的配置
     */
    private boolean configurePreview() {
        // Captured before openCamera, because the buffers and the size notification below depend
        // on whether this call opened the device.
        boolean fistOpen = camera == null;
        openCamera();

        if (this.camera == null) {
            return false;
        } else {
            Camera.Parameters parameters = this.camera.getParameters();
            this.supportedSizes = parameters.getSupportedPreviewSizes();
            // An empty or missing size list aborts configuration and leaves the opened camera as
            // it is.
            if (this.supportedSizes != null && this.supportedSizes.size() != 0) {
                int sizeResult = chooseBestPreviewSize();
                // chooseBestPreviewSize returns 0 only for an empty list, so with the check above
                // this branch is not reached in practice.
                if (sizeResult == 0 ) {
                    return false;
                } else {
                    // Its result is ignored; on failure it restores the previous focus mode on the
                    // same parameters object, so the setParameters call below does not resend a
                    // rejected mode.
                    setAutoFocus(camera, parameters);
                    parameters.setPreviewSize(this.config.previewLandscapeWidth, this.config.previewLandscapeHeight);
                    // NV21 is the layout the conversion step and the buffer size below assume.
                    parameters.setPreviewFormat(ImageFormat.NV21);
                    this.camera.setParameters(parameters);
                    try {
                        // Buffer-based callbacks deliver frames only into buffers added with
                        // addCallbackBuffer, which is why every path in onPreviewFrame returns its
                        // buffer.
                        this.camera.setPreviewCallbackWithBuffer(this);
                        if (this.executor==null) {
                            executor = Executors.newSingleThreadExecutor();
                        }
                        // With no texture yet, setSurfaceTexture later calls configurePreview
                        // again; the camera is then already open, so this block runs without
                        // reallocating buffers.
                        if (this.surfaceTexture != null) {
                            this.camera.setPreviewTexture(this.surfaceTexture);
                            this.camera.startPreview();
                        }
                    } catch (Throwable e) {
                        // Any failure while wiring the preview closes the device so a later
                        // configure starts from a fresh open.
                        this.camera.release();
                        this.camera = null;
                        e.printStackTrace();
                        return false;
                    }
                    //首次初始化摄像头，进行一些配置
                    if (fistOpen) {
                        // A queue kept from an earlier open is emptied so no buffer sized for the
                        // old preview stays queued.
                        if (frameBufferQueue != null) {
                            frameBufferQueue.clear();
                        } else {
                            frameBufferQueue = new LinkedBlockingQueue<>(BUFFER_COUNT);
                        }
                        for (int i = 0; i < BUFFER_COUNT; ++i) {
                            // NV21 uses 12 bits per pixel, e.g. 1280x720 gives 1280*720*3/2 =
                            // 1382400 bytes per buffer.
                            byte[] buffer = new byte[config.previewLandscapeWidth * config.previewLandscapeHeight * 3 / 2];
                            camera.addCallbackBuffer(buffer);
                        }

                        if (this.sizeChangeListener != null) {
                            // For 90 or 270 degree display the listener gets swapped dimensions,
                            // e.g. a 1280x720 preview is reported as 720x1280.
                            if (this.displayOrientation % 180 == 0) {
                                this.sizeChangeListener.onPreviewSizeChanged(config.previewLandscapeWidth, this.config.previewLandscapeHeight);
                            } else {
                                sizeChangeListener.onPreviewSizeChanged(config.previewLandscapeHeight, this.config.previewLandscapeWidth);
                            }
                        }
                    }

                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Setting the texture is what triggers opening and configuring the camera.
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
        configurePreview();
    }

    /**
     * 打开摄像头，初始化和摄像头相关的变量
     */
    private void openCamera() {
        // Does nothing if a camera is already open, so repeated configure calls keep the current
        // device.
        if (camera == null) {
            CameraHelper helper = new CameraHelper();
            // An explicit id wins; otherwise the front camera is used when preferred and present,
            // else the back camera, and the chosen id is recorded.
            if (cameraId != -1) {
                camera = helper.openCamera(cameraId);
            } else if (preferFrontCamera && CameraHelper.hasFrontCamera()) {
                camera = helper.openFrontCamera();
                cameraId = CameraHelper.findCameraIdByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                camera = helper.openBackCamera();
                cameraId = CameraHelper.findCameraIdByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
            // Failure to open is reported to the callback and leaves camera null, which makes
            // configurePreview return false.
            if (camera == null) {
                if (cameraCallback != null) {
                    cameraCallback.onCameraFailed();
                }
                return;
            } else {
                try {
                    // Orientation is computed from the live Activity unless a forced orientation
                    // was set; without a live Activity the camera is closed and failure is
                    // reported.
                    if (this.activityRef != null && this.activityRef.get() != null) {
                        if (this.orientationForced) {
                            this.displayOrientation = CameraHelper.calculateOrientation(sInstance.cameraId, this.forcedOrientation);
                        } else {
                            this.displayOrientation = CameraHelper.getDisplayOrientation(activityRef.get(), sInstance.cameraId);
                        }
                        this.camera.setDisplayOrientation(this.displayOrientation);
                        if (isFrontCamera()) {//需要旋转的角度
                            // For the front camera, 90 and 270 are swapped to undo the mirror,
                            // e.g. display 90 gives frame rotation (90+180)%360 = 270, while 0 and
                            // 180 stay as they are.
                            if (this.displayOrientation % 180 == 0) {
                                this.previewRotation = this.displayOrientation;
                            } else {
                                this.previewRotation = (this.displayOrientation + 180) % 360;
                            }
                        } else {
                            this.previewRotation = this.displayOrientation;
                        }
                        if (cameraCallback != null) {
                            cameraCallback.onCameraOpened();
                        }
                        // Frames are only queued for conversion once this is true.
                        previewing=true;
                    } else {
                        releaseCamera();
                        if (this.cameraCallback != null) {
                            this.cameraCallback.onCameraFailed();
                        }

                        return;
                    }
                } catch (Throwable e) {
                    this.releaseCamera();
                    if (this.cameraCallback != null) {
                        this.cameraCallback.onCameraFailed();
                    }
                }
            }
        }
    }

    /**
     * Call after the device rotates; skipped when an orientation is forced, and it also tells the
     * size listener the possibly swapped dimensions.
     */
    public void updateDisplayOrientation() {
        if (this.orientationForced) {
            return;
        }
        if (this.camera != null) {
            // Uses the Activity reference without a liveness check, so this expects the Activity
            // to still be alive.
            this.displayOrientation = CameraHelper.getDisplayOrientation(activityRef.get(), sInstance.cameraId);
            this.camera.setDisplayOrientation(this.displayOrientation);
            if (this.isFrontCamera()) {
                if (this.displayOrientation % 180 == 0) {
                    this.previewRotation = this.displayOrientation;
                } else {
                    this.previewRotation = (this.displayOrientation + 180) % 360;
                }
            } else {
                this.previewRotation = this.displayOrientation;
            }
            if (this.sizeChangeListener != null) {
                if (this.displayOrientation % 180 == 0) {
                    this.sizeChangeListener.onPreviewSizeChanged(this.config.previewLandscapeWidth, this.config.previewLandscapeHeight);
                } else {
                    this.sizeChangeListener.onPreviewSizeChanged(this.config.previewLandscapeHeight, this.config.previewLandscapeWidth);
                }
            }
        }
    }

    public void setTextureView(TextureView textureView) {
    }

    public Camera getCamera() {
        return this.camera;
    }

    /**
     * Clearing previewing first makes queued tasks skip conversion; the executor is then drained,
     * and only after that is the queue emptied.
     */
    public void releaseCamera() {
        //停止处理预览帧
        previewing=false;
        if (camera != null) {
            try {
                // Errors from stopping or releasing are swallowed so cleanup always reaches the
                // executor and queue steps.
                this.camera.setPreviewCallback(null);
                this.camera.stopPreview();
            } catch (Throwable e) {
            }

            try {
                this.camera.release();
            } catch (Throwable e) {
            }

            this.camera = null;
        }
        if (executor!=null) {
            executor.shutdown();
            try {
                // Blocks the caller until every submitted frame task has finished, so no task
                // touches the buffers after this returns.
                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            executor = null;
        }
        // The queue object is kept for reuse; release() is what discards it.
        if (frameBufferQueue!=null) {
            frameBufferQueue.clear();
        }
    }

    public CameraConfig getConfig() {
        return this.config;
    }

    /**
     * Copies only the requested sizes; the preview sizes are chosen again on the next
     * configurePreview.
     */
    public void setConfig(CameraConfig newConfig) {
        if (this.config != null && newConfig != null) {
            this.config.landscapeHeight = newConfig.landscapeHeight;
            this.config.portraitHeight = newConfig.portraitHeight;
            this.config.portraitWidth = newConfig.portraitWidth;
            this.config.landscapeWidth = newConfig.landscapeWidth;
        }
    }

    /**
     * Reads the camera id of the shared instance; facing value 1 is
     * Camera.CameraInfo.CAMERA_FACING_FRONT.
     */
    public boolean isFrontCamera() {
        if (sInstance != null && sInstance.cameraId >= 0 && sInstance.cameraId < Camera.getNumberOfCameras()) {
            CameraHelper$CameraInfo2 info2 = new CameraHelper$CameraInfo2();
            getCameraInfo(sInstance.cameraId, info2);
            return info2.facing == 1;
        } else {
            return false;
        }
    }

    /**
     * Picks the first available mode in order: "auto" on flagged models, then "continuous-video",
     * then "infinity"; returns true only when one was applied.
     */
    private boolean setAutoFocus(Camera targetCamera, Camera.Parameters parameters) {
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes == null) {
            return false;
        } else {
            String focusMode = null;
            String previousMode = parameters.getFocusMode();
            if (useLegacyFocus && focusModes.contains("auto")) {
                focusMode = "auto";
            } else if (focusModes.contains("continuous-video")) {
                focusMode = "continuous-video";
            } else if (focusModes.contains("infinity")) {
                focusMode = "infinity";
            }

            try {
                if (!TextUtils.isEmpty(focusMode)) {
                    parameters.setFocusMode(focusMode);
                    targetCamera.setParameters(parameters);
                    return true;
                }
            } catch (Exception e) {
                // Restores the previous mode on the parameters object only; the camera keeps
                // whatever it already had.
                parameters.setFocusMode(previousMode);
            }

            return false;
        }
    }

    /**
     * 选择与配置最匹配的预览分辨率
     */
    private int chooseBestPreviewSize() {
        // Fills the four preview dimensions in config and returns 1, or returns 0 when no sizes
        // are known.
        if (this.supportedSizes != null && this.supportedSizes.size() != 0) {
            int i;
            Camera.Size candidate;
            // First choice: an exact match for the requested landscape size, which also keeps the
            // requested portrait size.
            for (i = 0; i < this.supportedSizes.size(); ++i) {
                candidate = this.supportedSizes.get(i);
                if (candidate.width == this.config.landscapeWidth && candidate.height == this.config.landscapeHeight) {
                    this.config.previewLandscapeWidth = this.config.landscapeWidth;
                    this.config.previewLandscapeHeight = this.config.landscapeHeight;
                    this.config.previewPortraitWidth = this.config.portraitWidth;
                    this.config.previewPortraitHeight = this.config.portraitHeight;
                    return 1;
                }
            }

            Camera.Size best = null;
            for (i = 0; i < this.supportedSizes.size(); ++i) {
                candidate = this.supportedSizes.get(i);
                // Second choice: the widest size with the same aspect ratio, checked by
                // cross-multiplying, e.g. requested 640x360 and candidate 1280x720 give 1280*360 =
                // 720*640 = 460800.
                if (candidate.width * this.config.landscapeHeight == candidate.height * this.config.landscapeWidth
                        && (best == null || candidate.width > (best).width)) {
                    best = candidate;
                }
            }

            if (best != null) {
                this.config.previewLandscapeWidth = best.width;
                this.config.previewLandscapeHeight = best.height;
                this.config.previewPortraitWidth = this.config.portraitWidth;
                this.config.previewPortraitHeight = this.config.portraitHeight;
                return 1;
            }

            // Third choice: the first size whose width reaches the requested portrait height and
            // whose height does not exceed it, e.g. portrait height 640 accepts 800x600; the
            // portrait preview is then that size swapped.
            for (i = 0; i < this.supportedSizes.size(); ++i) {
                candidate = this.supportedSizes.get(i);
                if (candidate.width >= this.config.portraitHeight && candidate.height <= this.config.portraitHeight) {
                    this.config.previewLandscapeWidth = candidate.width;
                    this.config.previewLandscapeHeight = candidate.height;
                    this.config.previewPortraitWidth = candidate.height;
                    this.config.previewPortraitHeight = candidate.width;
                    return 1;
                }
            }

            // Always true here since a match above would have returned; the first listed size is
            // used unrotated for both orientations.
            if (best == null) {
                best = this.supportedSizes.get(0);
                this.config.previewLandscapeWidth = (best).width;
                this.config.previewLandscapeHeight = (best).height;
                this.config.previewPortraitWidth = (best).width;
                this.config.previewPortraitHeight = (best).height;
            }

            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Leaves cameraInfo2 unchanged when the id is out of range or the holder is null.
     */
    public static synchronized void getCameraInfo(int cametaId, CameraHelper$CameraInfo2 cameraInfo2) {
        if (cametaId >= 0 && cametaId < Camera.getNumberOfCameras() && cameraInfo2 != null) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cametaId, cameraInfo);
            cameraInfo2.facing = cameraInfo.facing;
            cameraInfo2.orientation = cameraInfo.orientation;
        }
    }

    public void setPreviewSizeChangeListener(MyCameraManager.PreviewSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames arriving after release, or with no data, are dropped without returning a buffer.
        if (data == null || this.camera == null) {
            return;
        }
        // An intercepted frame skips conversion and its buffer goes straight back to the camera.
        if (previewCallBack!=null
                &&previewCallBack.shouldInterceptFrame(data,config.previewLandscapeWidth,config.previewLandscapeHeight)) {
            if (camera!=null) {
                camera.addCallbackBuffer(data);
            }
            return;
        }
        if(previewing&&frameBufferQueue!=null){
            // With three frames already waiting the new frame is dropped and its buffer reused at
            // once, so the camera keeps at least one free buffer while the worker falls behind.
            if(frameBufferQueue.size()<3) {
                frameBufferQueue.offer(data);
                if (executor!=null&&!executor.isShutdown()) {
                    System.currentTimeMillis();
                    // Each queued frame gets exactly one task, and the single thread runs tasks in
                    // submission order.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (previewing) {
                                // Polls the oldest queued frame, which is this task's frame given
                                // one task per offer and FIFO ordering.
                                byte[] dst=frameBufferQueue.poll();
                                if (previewCallBack != null) {
                                    //首先缩放
                                    if (scaledBuffer == null
                                            || scaledBuffer.length != config.previewPortraitWidth * config.previewPortraitHeight * 3 / 2) {
                                        // Sized as I420 for the portrait preview, e.g. 720x1280
                                        // gives 1382400 bytes.
                                        scaledBuffer = new byte[config.previewPortraitWidth * config.previewPortraitHeight * 3 / 2];
                                    }
                                    // Scales from the landscape preview size to the portrait
                                    // preview size and rotates by previewRotation in one pass,
                                    // producing I420 despite the callback's parameter name.
                                    LibYuv.nv21ScaleRotationI420(dst, config.previewLandscapeWidth, config.previewLandscapeHeight,
                                            scaledBuffer, config.previewPortraitWidth,config.previewPortraitHeight, previewRotation);
                                    previewCallBack.onFrameScaled(scaledBuffer, config.previewPortraitWidth, config.previewPortraitHeight);
                                }

                                // Reads the field again because the camera may have been released
                                // while the task ran; a released camera gets no buffer back.
                                Camera current = MyCameraManager.this.camera;
                                if (current!=null) {
                                    try {
                                        current.addCallbackBuffer(dst);
                                    } catch (RuntimeException e) {
                                    }
                                }
                            }
                        }
                    });
                }
            }else {
                // Both drop paths return the buffer so the camera does not run out of callback
                // buffers.
                this.camera.addCallbackBuffer(data);
            }
        }else{
            this.camera.addCallbackBuffer(data);
        }
    }


    /**
     * True if "auto" or "torch" flash is listed; a missing list or any error yields false.
     */
    public boolean isFlashSupported() {
        if (this.camera != null) {
            try {
                List<String> flashModes = this.camera.getParameters().getSupportedFlashModes();

                for (int i = 0; i < flashModes.size(); ++i) {
                    if (flashModes.get(i).equalsIgnoreCase("auto") || flashModes.get(i).equalsIgnoreCase("torch")) {
                        return true;
                    }
                }
            } catch (Throwable e) {
            }
        }

        return false;
    }

    /**
     * Errors from devices without torch support are swallowed, leaving the flash as it was.
     */
    public void turnOnTorch() {
        if (this.camera != null) {
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setFlashMode("torch");
                this.camera.setParameters(parameters);
            } catch (Exception e) {
            }
        }

    }

    public void turnOffFlash() {
        if (this.camera != null) {
            try {
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setFlashMode("off");
                this.camera.setParameters(parameters);
            } catch (Exception e) {
            }
        }

    }

    public boolean isZoomSupported2() {
        try {
            if (this.camera != null) {
                return this.camera.getParameters().isZoomSupported();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Zoom getters return 0 when no camera is open or the parameters cannot be read.
     */
    public int getMaxZoom2() {
        try {
            return this.camera != null ? this.camera.getParameters().getMaxZoom() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getZoom2() {
        try {
            return this.camera != null ? this.camera.getParameters().getZoom() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Clamps into range before applying, e.g. with max zoom 30 a request of 45 becomes 30 and -5
     * becomes 0; returns false when zoom is unsupported or setting fails.
     */
    public boolean setZoom(int zoom) {
        try {
            if (this.camera != null && this.camera.getParameters().isZoomSupported()) {
                if (zoom < 0) {
                    zoom = 0;
                } else if (zoom > this.camera.getParameters().getMaxZoom()) {
                    zoom = this.camera.getParameters().getMaxZoom();
                }

                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setZoom(zoom);
                this.camera.setParameters(parameters);
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    public void setPreferFrontCamera(boolean preferFront) {
        this.preferFrontCamera = preferFront;
    }

    /**
     * Prefers the list cached by the last configure and otherwise asks the open camera; null when
     * neither exists.
     */
    public List<Camera.Size> getPreviewSizes() {
        return this.supportedSizes != null ? this.supportedSizes : (this.camera != null ? this.camera.getParameters().getSupportedPreviewSizes() : null);
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public int getCameraId() {
        return this.cameraId;
    }

    /**
     * 设置预览数据回调
     */
    public void setPreviewCallBack(MyCameraManager.OnPreviewCallBack previewCallBack) {
        this.previewCallBack = previewCallBack;
    }

    public void setCameraCallback(MyCameraManager.OnCameraCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    public class PreviewSize {
        public int height;
        public int width;

        public PreviewSize() {
        }
    }

    /**
     * Width and height are already swapped to match the display orientation.
     */
    public interface PreviewSizeChangeListener {
        void onPreviewSizeChanged(int width, int height);
    }

    /**
     * 数据格式必须为NV21
     */
    public interface OnPreviewCallBack {
        /**
         * 缩放旋转之后的数据帧
         * @param frameNV21 yuv420格式的预览数据
         * @param width 不一定是预览宽
         * @param height 不一定是预览高
         */
        void onFrameScaled(byte[] frameNV21, int width, int height);

        /**
         * @param frameNV21YUV420 原始预览数据
         * @return 如果需要把这一帧丢掉，return true
         */
        boolean shouldInterceptFrame(byte[] frameNV21YUV420, int width,int height);
    }

    /**
     * Called from openCamera on the thread that configures the camera, at most once per open
     * attempt.
     */
    public interface OnCameraCallback{
        void onCameraOpened();

        void onCameraFailed();
    }
}
