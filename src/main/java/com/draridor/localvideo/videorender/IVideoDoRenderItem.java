/*
 * Contract for a render item that a host drives through camera opening, surface attachment,
 * lifecycle events, recording and output-size queries, with getCameraControl exposing camera
 * controls. CameraHardRender implements it and returns itself as the control.
 */
package com.draridor.localvideo.videorender;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.draridor.localvideo.videorender.base.IBaseCameraControl;

public interface IVideoDoRenderItem {
    void openCamera(int delayMillis);

    void onPreviewSize(int width, int height);

    void onTimestamp(long timestamp);

    void setFrontFacing(boolean isFrontFacing);

    void setActivity(Activity activity);

    void onRecordStop();

    void onRecordProgress(long startPosition, long totalDuration);

    /**
     * CameraHardRender releases the surface passed in and returns null.
     */
    Surface attachSurface(Surface surface, SurfaceTexture surfaceTexture, int width, int height);

    void setRenderInfo(RenderItemInfo itemInfo);

    void onVisibilityChanged(boolean isVisibility);

    void onCreate();

    void onPause();

    void onResume();

    void stopRender(int delayMillis);

    void release();

    void onStop();

    boolean isPaused();

    void onRecordTime(long recordTimeNs);

    int getState();

    void onFaceDetectChanged(boolean hasFace);

    void onPreviewChanged(boolean hasFace);

    int getOutputWidth();

    int getOutputHeight();

    int getOrientation2();

    long getDuration();

    long getElapsedTime();

    IBaseCameraControl getCameraControl();

    /**
     * State codes numbered 0 to 5 in order; CameraHardRender's getState returns 0, STATE_IDLE, in
     * every case.
     */
    static final int STATE_IDLE = 0;  //初始化，空闲状态
    static final int STATE_PREVIEW = 1;
    static final int STATE_RECORDING = 2; //正在录制中
    static final int STATE_PAUSED = 3;  //暂停录制
    static final int STATE_STOPPED = 4; //录制已停止
    static final int STATE_RELEASED = 5; //资源已被释放

}
