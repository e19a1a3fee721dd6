/*
 * Defines one render slot that a caller feeds with a SurfaceTexture, a RenderItemInfo and a
 * callback, then drives through start, pause, resume, stop, reset and release while reading back
 * size, rotation, frame count and timing. VideoRenderItemContainer implements it by passing each
 * call on to a renderer chosen from the info's type.
 */
package com.draridor.localvideo.videorender;

import android.graphics.SurfaceTexture;

import com.draridor.localvideo.videorender.base.IBaseCameraControl;

public interface IVideoRenderItem {
    SurfaceTexture getSurfaceTexture();

    void setVideoEnabled(boolean onOff);

    void setAudioEnabled(boolean onOff);

    /**
     * In VideoRenderItemContainer the code becomes the record type passed to the renderer's
     * stopRender.
     */
    void stop(int code);

    /**
     * In VideoRenderItemContainer the code becomes the rotation passed to the renderer's
     * openCamera.
     */
    void start(int code);

    void resume();

    void pause();

    void setRenderItemInfo(RenderItemInfo renderItemInfo);

    void setRenderCallback(IVideoRenderItemCallback objVideoRenderListener);

    void release();

    void attachSurfaceTexture(SurfaceTexture surface, int width, int height);

    int getRotation();

    boolean matchesSn(String sn);

    boolean matchesUid(String uid);

    void setMirror(boolean mirror);

    void setSurfaceSize(int width, int height);

    long getCurrentPosition();

    void reset();

    IBaseCameraControl getCameraControl();

    /**
     * Decides whether an incoming info describes the item already shown, so the slot can be kept
     * instead of rebuilt.
     */
    boolean isSameItem(RenderItemInfo info);

    int getFrameCount();

    int getVideoWidth();

    int getVideoHeight();

    void setMuted(boolean b);

    boolean isReady();

    void setStartTime(long time);

    void setTimeOffset(long time);

    void setTimeRange(long start, long end);

    long getDuration();
}
