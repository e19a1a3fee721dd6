/*
 * Declares the local video render control. It covers opening a camera with a view-size callback,
 * adding render items built from an image, a text and a crop rectangle, and applying beauty
 * effects and parameters. It also covers screenshots, the viewport, transform and display mode,
 * and reading camera and recording state. Shared constant arrays hold label texts, overlay image
 * asset names and beauty scene mode names.
 */
package com.draridor.localvideo.videorender.base;

import android.app.Activity;
import android.graphics.Rect;

import com.draridor.localvideo.listener.IFaceDetectCallback;
import com.draridor.localvideo.videorender.CameraRenderGLSurfaceView.BeautyFaceBitmapCallback;
import com.draridor.localvideo.videorender.RenderItemInfo;
import com.draridor.localvideo.videorender.VideoRenderSurfaceViewCallback;
import com.bribenor.BaseGLRenderer.ScreenshotListener;
import com.bribenor.BaseRender.DisplayMode;
import com.alberen.utils.EffectParams;

/**
 * 本地视频video Render control
 */
public interface IDrariDorControl {

    /**
     * Fields in an interface are implicitly public static final, but only the array references are
     * fixed. Callers can still overwrite the elements.
     */
    String[] labelTexts = new String[]{
            "鸟语花香",
            "春年花开"
    };

    String[] overlayImageNames = new String[]{
            "nnyy.png",
            "jxgz.png"
    };

    /**
     * Refers to the same array object as overlayImageNames, so both names read the same two file
     * names, and a write through either one shows in the other.
     */
    String[] ASSET_FILTER_FILE_NAMES = overlayImageNames;

    String[] beautySceneModes = new String[]{
            "auto",
            "steadyphoto",
            "night"
    };

    void release();

    boolean isCameraReady();

    int getPreviewFps();

    int getMaxZoomLevel();

    void setSceneMode(String sceneMode);

    int getFrameWidth();

    int getFrameHeight();

    boolean isPreviewRunning();

    boolean isPaused();

    /**
     * 打开相机
     */
    int openCamera(Activity context, int cameraId, boolean displayEncodeData, OnViewSizeChange viewSizeChange);

    int addRenderItem(RenderItemInfo itemInfo, String imageSrc, String textStr, Rect cropRegion);


    /**
     * 应用美颜效果
     */
    int applyEffect(EffectParams effectParams);

    /**
     * 加载资源
     */
    int loadResource(String resourceType, String resourcePath);

    /**
     * 设置预览视口
     */
    void setViewport(float x, float y, float width, float height);

    /**
     * 截图
     */
    void takeScreenshot(int outputWidth, int outputHeight, int type, ScreenshotListener screenshotListener);

    /**
     * 设置美颜参数
     */
    void setBeautyParam(int featureType, int value, boolean enable);

    void setFaceDetectListener(IFaceDetectCallback faceDetectCallback);

    void enableWatermark(boolean enable);

    void setDisplayMode(DisplayMode mode);

    void setBeautyFaceCallback(BeautyFaceBitmapCallback callback);

    void setSurfaceCallback(VideoRenderSurfaceViewCallback callback);

    boolean isEffectEnabled(int type);

    boolean isRecordingActive();

    void setTransform(float lensCount, float scale, float centerX, float centerY);

    void setEffectName(String effectName);

    void setRenderRegion(int outputWidth, Rect outputHeight);

    int getCameraFacing();

    int getMaxZoom();

    /**
     * 查看是否支持闪光灯
     */
    boolean isFlashSupported();

    int getBitrate();

    void setMirrorEnabled(boolean enabled);

    /**
     * Passed to openCamera and called with the new view width and height.
     */
    interface OnViewSizeChange {
        void onViewSizeChanged(int width, int height);
    }
}
