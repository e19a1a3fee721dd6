/*
 * Reports surface view lifecycle events to a listener: surface creation and destruction, texture
 * and first-frame availability, text info, visibility, pause, resume and release, with
 * onStateChanged giving five readiness flags in one call.
 */
package com.draridor.localvideo.videorender;

import android.graphics.SurfaceTexture;

public interface VideoRenderSurfaceViewCallback {
    public void onSurfaceCreated();

    public void onSurfaceTextureAvailable(SurfaceTexture surface);

    public void onFirstFrameAvailable(SurfaceTexture surface);

    public void onInfo(String text);

    public void onVisibilityChanged(boolean isVisible);

    public void onStateChanged(final boolean surfaceCreated, final boolean textureSizeSet, final boolean previewSizeSet, final boolean viewSizeSet, final boolean cameraSetup);

    public void onPause();

    public void onResume();

    public void onSurfaceDestroyed();

    public void onRelease();
}
