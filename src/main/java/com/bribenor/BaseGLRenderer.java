package com.bribenor;

import android.graphics.Bitmap;

/**
 * Renderer base of the GL views. Screenshots taken from a view's render thread come back through
 * ScreenshotListener.
 */
public abstract class BaseGLRenderer {

    public interface ScreenshotListener {
        /**
         * which is the screenshot type the caller asked for; bitmap is null when nothing was drawn.
         */
        boolean onScreenshot(int which, Bitmap bitmap);

        void onError(int code, int extra);
    }
}
