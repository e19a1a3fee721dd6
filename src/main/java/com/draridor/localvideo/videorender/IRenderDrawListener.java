/*
 * Hooks for setup, a per-draw call given a BaseShader and a size, a SurfaceTexture source, and
 * release.
 */
package com.draridor.localvideo.videorender;

import android.graphics.SurfaceTexture;

import com.renroza.BaseShader;

public interface IRenderDrawListener {
    void onInit();

    void onDraw(BaseShader shader, int width, int height);

    SurfaceTexture getSurfaceTexture();

    void onRelease();
}
