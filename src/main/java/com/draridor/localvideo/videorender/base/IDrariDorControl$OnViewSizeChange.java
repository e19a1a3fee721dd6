package com.draridor.localvideo.videorender.base;

/**
 * Passed to IDrariDorControl.openCamera and called with the new view width and height.
 */
public interface IDrariDorControl$OnViewSizeChange {
    void onViewSizeChanged(int width, int height);
}
