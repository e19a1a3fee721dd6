/*
 * Connects a LiveCameraManager camera source to a RenderManager effects pipeline and exposes both
 * through IVideoDoRenderItem and IBaseCameraControl. The host sets the activity and render info,
 * attaches a SurfaceTexture and calls openCamera. The camera manager then calls back into this
 * object. Once both a preview size and the texture are known, initRenderManager builds the render
 * manager and hands its input texture to the camera as the preview target. Preview frames are
 * pushed into the render manager. stopRender and onPreviewStopped tear the render manager down so
 * that a later surface or camera-open event rebuilds it.
 */
package com.draridor.localvideo.videorender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.draridor.localvideo.info.FaceDetectInfo;
import com.draridor.localvideo.listener.IFaceDetectCallback;
import com.draridor.localvideo.videorender.base.IBaseCameraControl;
import com.draridor.localvideo.videorender.base.IFaceCallBack;
import com.draridor.localvideo.videorender.base.ITakePicCallback;
import com.draridor.localvideo.videorender.camera.CameraHelper;
import com.draridor.localvideo.videorender.manager.LiveCameraManager;
import com.draridor.localvideo.videorender.manager.LiveCameraManagerCallback;
import com.alberen.base.RenderManager;
import com.alberen.utils.EffectParams;
import com.alberen.utils.FabbyDetectCb;
import com.alberen.utils.FaceDetectCb;
import com.alberen.utils.FacesInfo;
import com.alberen.utils.RenderErrCb;

import java.lang.ref.WeakReference;

public class CameraHardRender implements IVideoDoRenderItem, IBaseCameraControl, LiveCameraManagerCallback {

    private static final String TAG = CameraHardRender.class.getSimpleName();
    private static final boolean DEBUG = false;
    LiveCameraManager cameraManager;

    /**
     * Held weakly. openCamera, setFrontFacing and initRenderManager dereference it, so setActivity
     * must run before them, and again after release clears it.
     */
    private WeakReference<Activity> activityRef;
    private IVideoRenderItemCallback callback;
    private SurfaceTexture surfaceTexture;

    private boolean frontFacing;
    private boolean enabled = true;

    /**
     * Created on the constructing thread's Looper, so retry runnables run on that thread;
     * constructing this class on a thread without a Looper throws.
     */
    private Handler handler = new Handler();
    /**
     * A single shared retry runnable lets stopRender and release cancel a pending reopen with
     * removeCallbacks; retryCount bounds the reopen attempts.
     */
    private Runnable retryRunnable;
    private int retryCount = 0;
    /**
     * Taken from RenderItemInfo.enabled and passed to setAutoTracking only when the camera manager
     * is first created.
     */
    private boolean useCamera = true;

    private String modelDir = null;
    private String videoPath = null;
    private EffectParams effectParams = null;
    private int imgRotate = 0;
    private RenderManager renderManager = null;
    /**
     * Input texture owned by the render manager. Once it is set, openCamera points the camera
     * preview at it instead of calling openCamera on the manager.
     */
    private SurfaceTexture renderSurfaceTexture = null;
    private String beautyModelPath = null;
    private String stickerPath = null;

    private boolean useHardware = true;
    private int frameRate = 15;

    /**
     * Preview size and format arrive through onPreviewSizeChanged; initRenderManager does nothing
     * while either dimension is zero.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;
    /**
     * Holds the value last passed to onCameraError. It is handed to RenderManager.init and
     * returned by getOrientation2.
     */
    private int orientation = 0;
    private int pixelFormat = 4;

    public CameraHardRender() {

    }

    /**
     * Passed to RenderManager.init so the render manager can pull face points and face info from
     * the camera manager. It answers false while there is no camera manager or no FacesInfo.
     */
    private FaceDetectCb faceDetectCb = new FaceDetectCb() {
        @Override
        public boolean onGetFace(PointF[] points) {
            if(cameraManager != null){
                return cameraManager.fetchFacePoints(points, false, 0 );
            }
            return false;
        }

        @Override
        public boolean onGetFaces(FacesInfo faces) {
            if (cameraManager != null && faces != null) {
                return cameraManager.fillFacesInfo(faces);
            }
            return false;
        }
    };

    private FabbyDetectCb fabbyDetectCb = new FabbyDetectCb() {
        @Override
        public void onFabbyDetectBegin(long l) {

        }

        @Override
        public void onFabbyDetectEnd() {

        }
    };

    /**
     * Supplied to the RenderManager constructor; errors reported through it are ignored.
     */
    private RenderErrCb renderErrCb = new RenderErrCb() {
        @Override
        public void onErr(int i, int i1) {
        }
    };

    public void setCallback(IVideoRenderItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Any surface passed in is released, and the method always returns null. A non-null texture
     * builds the render manager if none exists, which still waits for a known preview size; a null
     * texture tears rendering down through stopRender.
     */
    @Override
    public Surface attachSurface(Surface surface, SurfaceTexture surfaceTexture, int width, int height) {
        if (surface != null) {
            surface.release();
            surface = null;
        }

        this.surfaceTexture = surfaceTexture;
        if (this.surfaceTexture != null) {
            if (renderManager == null) {
                initRenderManager();
            }
        } else {
            stopRender(0);
        }
        return surface;
    }

    @Override
    public void setRenderInfo(RenderItemInfo itemInfo) {
        // enabled comes from frontCamera and later selects the camera in openCamera. The beauty
        // model path reaches a live render manager now, and a new one in initRenderManager.
        this.enabled = itemInfo.frontCamera;
        this.beautyModelPath = itemInfo.extraInfo1;
        if (renderManager != null && beautyModelPath != null) {
            renderManager.setBeautyModelPath(beautyModelPath);
        }
        this.stickerPath = itemInfo.extraInfo2;
        useCamera = itemInfo.enabled;
    }


    /*   打开cameraManager  */
    @Override
    public void openCamera(final int delayMillis) {
        // The camera manager is created lazily, here or in setFrontFacing; nothing more happens
        // until a texture is attached.
        if (cameraManager == null) {
            cameraManager = LiveCameraManager.getInstance(activityRef.get());
            cameraManager.setAutoTracking(useCamera);
            cameraManager.setCallback(this);
        }

        if (cameraManager != null && surfaceTexture != null) {
            try {
                int rotation = activityRef.get().getWindowManager().getDefaultDisplay().getRotation();
                // Opening proceeds when frontFacing differs from (rotation % 180 == 0), or once
                // retryCount reaches 6; both paths clear the retry state. If reading the rotation
                // throws, the catch falls through and the camera opens anyway.
                if (!(frontFacing == ((rotation % 180) == 0)) || retryCount >= 6) {
                    retryCount = 0;
                    retryRunnable = null;
                } else {
                    // 屏幕方向与期望不符时，每500ms重试一次，最多6次
                    if (retryRunnable == null) {
                        retryRunnable = new Runnable() {
                            @Override
                            public void run() {
                                openCamera(delayMillis);
                            }
                        };
                    }
                    retryCount++;
                    handler.postDelayed(retryRunnable, 500L);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            cameraManager.setUseFrontCamera(enabled);
            cameraManager.setTrackerModel(stickerPath);
            // When the render texture exists, the camera is pointed at it. Otherwise openCamera is
            // called, and onCameraOpened later builds the render manager.
            if (renderSurfaceTexture != null) {
                cameraManager.setPreviewTexture(renderSurfaceTexture);
            } else {
                cameraManager.openCamera();
            }

            // Reports the manager's defaultWidth and defaultHeight through onError after each pass
            // that reaches this point.
            if (callback != null) {
                callback.onError(cameraManager.defaultWidth, cameraManager.defaultHeight);
            }
        }
    }

    /*    关闭 camera 渲染引擎 */
    @Override
    public synchronized void stopRender(int result) {
        // The retry is cancelled first so that a pending reopen cannot fire after teardown. The
        // camera is closed but the camera manager is kept, so a later attachSurface and openCamera
        // can start again.
        retryCount = 0;
        if (retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
            retryRunnable = null;
        }
        releaseCamera();
        if (renderManager != null) {
            renderManager.release();
            renderManager = null;
        }
        renderSurfaceTexture = null;
        surfaceTexture = null;
    }

    @Override
    public void release() {
        // Besides cancelling the retry, this releases the camera manager and clears activityRef;
        // the render manager is left to stopRender or onPreviewStopped.
        retryCount = 0;
        if (retryRunnable != null) {
            handler.removeCallbacks(retryRunnable);
            retryRunnable = null;
        }
        releaseCamera2();
    }

    @Override
    public void startPreview() {
        if (this.cameraManager != null) {
            this.cameraManager.switchCamera(false);
        }
    }

    @Override
    public boolean isPreviewing() {
        if (this.cameraManager != null) {
            return this.cameraManager.isFlashSupported();
        }
        return false;
    }

    @Override
    public boolean isCameraOpened() {
        if (this.cameraManager != null) {
            return this.cameraManager.isTorchOn();
        }
        return false;
    }

    /**
     * 设置镜像模式
     */
    @Override
    public void setMirror(boolean enabled) {
        // Selects the front camera according to the flag and reopens; it does nothing before a
        // camera manager exists.
        if (cameraManager != null) {
            cameraManager.setUseFrontCamera(enabled);
            cameraManager.openCamera();
        }
    }

    @Override
    public void releaseCamera() {
        if (this.cameraManager != null) {
            this.cameraManager.closeCamera();
        }
    }

    public void releaseCamera2() {
        if (cameraManager != null) {
            cameraManager.release();
            cameraManager = null;
        }
        if (this.activityRef != null) {
            this.activityRef = null;
        }
    }

    /**
     * 停止预览
     */
    @Override
    public void stopPreview() {
        if (cameraManager != null) {
            cameraManager.turnOnTorch();
        }
    }

    /**
     * 切换摄像头打开
     */
    @Override
    public void switchCamera() {
        if (cameraManager != null) {
            cameraManager.turnOffTorch();
        }
    }

    /**
     * 设置渲染模式
     */
    @Override
    public void setFeatureEnabled(int mode, boolean enabled) {
        if (cameraManager != null) {
            cameraManager.setCallbackFlag(mode, enabled);
        }
    }

    @Override
    public void setEffectParams(EffectParams param) {
        // Afterwards effectParams always refers to param; a null param throws at the first
        // parameter read.
        if (effectParams == null || effectParams != param) {
            effectParams = param;
        }

        // Parameter 5 turns flag 0x10 on only for values above 0.05 and up to 1.0: 0.5 enables it,
        // while 0.05 or 1.2 disables it.
        if (param.get_effect_param(5) > 0.05 && param.get_effect_param(5) <= 1.0f) {
            setFeatureEnabled(0x10, true);
        } else {
            setFeatureEnabled(0x10, false);
        }

        if (param.get_effect_param(8) > 0.05 && param.get_effect_param(8) <= 1.0f) {
            setFeatureEnabled(0x100, true);
        } else {
            // An out-of-range value of parameter 8 is reset to 0 on the caller's object before
            // flag 0x100 is turned off, so the render manager receives 0.
            param.set_effect_param(8, 0.0f);
            setFeatureEnabled(0x100, false);
        }

        // Without a render manager the parameters stay stored, and initRenderManager reapplies
        // them.
        if (renderManager != null) {
            renderManager.setEffectParams(effectParams);
        }

    }

    public void setImgRotate(int rotate) {
        // With no stored effect params the rotation is only recorded; setEffectParams does not
        // apply it later.
        imgRotate = rotate;
        if (effectParams != null) {
            effectParams.setImgRotate(imgRotate);
            if (renderManager != null) {
                renderManager.setEffectParams(effectParams);
            }
        }
    }

    @Override
    public boolean isFlashOn() {
        if (CameraHelper.hasFrontCamera()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isFrontFacing() {
        if (this.cameraManager != null) {
            return this.cameraManager.isCurrentFrontCamera();
        }
        return false;
    }

    @Override
    public void resetEffects() {
        if (this.cameraManager != null) {
            this.cameraManager.updateDisplayOrientation();
        }
    }

    @Override
    public boolean isFaceDetected() {
        if (this.cameraManager != null) {
            return this.cameraManager.isZoomSupported3();
        }
        return false;
    }

    @Override
    public int getCameraId() {
        if (this.cameraManager != null) {
            return this.cameraManager.getMaxZoom3();
        }
        return 0;
    }

    @Override
    public int getPreviewWidth() {
        if (this.cameraManager != null) {
            return this.cameraManager.getZoom3();
        }
        return 0;
    }

    @Override
    public boolean isFeatureSupported(int feature) {
        if (this.cameraManager != null) {
            return this.cameraManager.setZoom(feature);
        }
        return false;
    }

    @Override
    public int getPreviewHeight() {
        if (cameraManager != null) {
            return cameraManager.getPreviewWidth();
        }
        return 0;
    }

    @Override
    public int getOrientation() {
        if (cameraManager != null) {
            return cameraManager.getPreviewHeight();
        }
        return 0;
    }

    @Override
    public int getFrameCount() {
        // Returns the pixel format from the last onPreviewSizeChanged, or 4 until one arrives.
        return pixelFormat;
    }

    @Override
    public void setFrontFacing(boolean frontFacing) {
        // frontFacing is also the value openCamera compares with the screen rotation before
        // opening.
        this.frontFacing = frontFacing;
        if (this.cameraManager == null) {
            this.cameraManager = LiveCameraManager.getInstance(this.activityRef.get());
            this.cameraManager.setAutoTracking(useCamera);
            this.cameraManager.setCallback(this);
        }

        if (this.cameraManager != null) {
            this.cameraManager.setMirror(frontFacing);
        }

    }


    /*   <- 实现 LiveCameraManagerCallback 回调接口 ->*/

    @Override
    public void onStop() {
        stopRender(0x5);
    }

    @Override
    public void onCameraOpened() {
        // Builds the render manager if an earlier attempt was skipped for lack of a texture or
        // preview size, or after onPreviewStopped cleared it.
        if (this.renderManager == null) {
            initRenderManager();
        }
    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onPreviewStopped() {
        // Clearing both lets the next onCameraOpened or attachSurface build a fresh render manager
        // and texture.
        if (this.renderManager != null) {
            this.renderManager.release();
            this.renderManager = null;
        }
        this.renderSurfaceTexture = null;
    }

    @Override
    public void onPreviewStarted() {

    }

    @Override
    public void onCameraError(int error) {
        if (this.orientation != error) {
            this.orientation = error;
        }
    }

    @Override
    public void onPreviewSizeChanged(int width, int height, int format) {
        // Values stored here gate initRenderManager and become its output size and pixel format.
        // They do not rebuild a render manager that already exists.
        if (this.previewWidth != width
                || this.previewHeight != height
                || this.pixelFormat != format) {
            this.previewWidth = width;
            this.previewHeight = height;
            this.pixelFormat = format;
        }
    }

    @Override
    public void onPreviewSize(int width, int height) {

    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height, int format, long timestamp) {
        // Frames that arrive before the render manager exists, or after teardown, are dropped; a
        // negative push result is only logged.
        if (this.renderManager != null) {
            int result = this.renderManager.push_yuv(data, width, height, format, timestamp);
            if (result < 0) {
                Log.e(TAG, "m_rendManager.push_yuv = " + result);
            }
        }
    }

    @Override
    public void onTimestamp(long timestamp) {

    }

    /**
     * 开始渲染
     */
    private void initRenderManager() {

        // Returns early while the preview size or the texture is missing, leaving renderManager
        // null so that a later call can retry.
        if (previewWidth == 0 || previewHeight == 0 || surfaceTexture == null) {
            return;
        }
        if (renderManager == null) {
            renderManager = new RenderManager(renderErrCb, useHardware, frameRate);
        }
        renderManager.setContext(this.activityRef.get());

        int outputWidth = previewWidth;
        int outputHeight = previewHeight;
        int i = renderManager.init(surfaceTexture, outputWidth, outputHeight, orientation, faceDetectCb, pixelFormat, modelDir, fabbyDetectCb);
        if (beautyModelPath != null) {
            renderManager.setBeautyModelPath(beautyModelPath);
        }

        // After a failed init the manager is released and cleared, so attachSurface and
        // onCameraOpened can rebuild it.
        if (i < 0) {
            renderManager.release();
            renderManager = null;
            return;
        }

        // An empty or null videoPath passes 0 and an empty path; otherwise 3 and the path are
        // passed.
        if (TextUtils.isEmpty(videoPath))
            i = this.renderManager.open(0, "");
        else
            i = this.renderManager.open(3, videoPath);

        // The render manager's input texture is handed to the camera manager as its preview
        // texture, and kept for openCamera.
        renderSurfaceTexture = this.renderManager.getSurfaceTexture();
        if (cameraManager != null) {
            cameraManager.setPreviewTexture(renderSurfaceTexture);
        }

        // Reapplies the stored effect parameters, which also resets the 0x10 and 0x100 feature
        // flags on the camera manager.
        if (effectParams != null) {
            this.setEffectParams(effectParams);
        }
    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRecordTime(long recordTimeNs) {

    }

    @Override
    public void onRecordProgress(long position, long duration) {

    }

    @Override
    public long getDuration() {
        return 0;
    }


    /*   <- 实现 IVideoDoRenderItem 接口的一些trivial method ->  */

    @Override
    public void onVisibilityChanged(boolean isVisibility) {

    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void onFaceDetectChanged(boolean detect) {

    }

    @Override
    public long getElapsedTime() {
        return 0;
    }

    @Override
    public IBaseCameraControl getCameraControl() {
        return this;
    }

    @Override
    public void onFlashStateChanged(boolean changed) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onFaceTrackingChanged(boolean tracking) {

    }

    /**
     * Chains through getPreviewHeight to the camera manager's getPreviewWidth. getOutputHeight
     * likewise goes through getOrientation to getPreviewHeight. Both return 0 without a camera
     * manager.
     */
    @Override
    public int getOutputWidth() {
        return getPreviewHeight();
    }

    @Override
    public int getOutputHeight() {
        return getOrientation();
    }

    @Override
    public int getOrientation2() {
        return orientation;
    }

    @Override
    public void onFacesDetected(FaceDetectInfo[] faceInfos) {
        // Forwards detected faces to the listener set by setFaceDetectCallback; faces are dropped
        // while none is set.
        if (faceCallback != null) {
            faceCallback.onFacesDetected(faceInfos);
        }
    }

    @Override
    public void onPreviewChanged(boolean changed) {

    }

    IFaceDetectCallback faceCallback = null;

    @Override
    public void setFaceDetectCallback(IFaceDetectCallback callback) {
        this.faceCallback = callback;
    }

    @Override
    public void setSceneMode(String modeId) {
        if (cameraManager != null) {
            cameraManager.setSceneMode(modeId);
        }
    }

    @Override
    public void setCropRegion(int x, int y, int width, int height) {
        if (cameraManager != null) {
            cameraManager.focusAtPoint(x, y, width, height);
        }
    }

    @Override
    public void setFlashOn(boolean on) {
        if (cameraManager != null) {
            cameraManager.setAutoTracking(on);
        }
    }

    /**
     * Without a camera manager, the callback is answered at once with null and zeros, so the
     * caller still gets a reply.
     */
    @Override
    public void detectFace(Bitmap bmp, IFaceCallBack callBack) {
        if (cameraManager != null) {
            cameraManager.detectFaceInBitmapAsync(bmp, callBack);
        } else {
            if (callBack != null) {
                callBack.onFaceResult(null, 0, 0);
            }
        }

    }

    @Override
    public void setTakePicCallback(ITakePicCallback callback) {
        if (cameraManager != null) {
            cameraManager.takePicture(callback);
        }
    }

}
