package com.qihoo.makeup.gpu;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the native GPU beauty engine (libaisoften, which can't be had). It keeps the
 * handles it gave out: init takes the filter image and gives a handle, or -1 for no image; the
 * calls on a handle it gave answer 0 (done) and on any other -1. It draws nothing.
 */
public class QhMakeUpApi {

    private static final Set<Integer> handles = new HashSet<>();
    private static int nextHandle = 0;
    private static boolean logable;

    public static synchronized int init(Bitmap filter, int width, int height) {
        if (filter == null || width <= 0 || height <= 0) {
            return -1;
        }
        handles.add(nextHandle);
        return nextHandle++;
    }

    private static synchronized int answer(int handle) {
        return handles.contains(handle) ? 0 : -1;
    }

    public static synchronized int release(int handle) {
        return handles.remove(handle) ? 0 : -1;
    }

    public static int drawFrame(int handle, int textureId, int textureWidth, int textureHeight, int textureMode,
                                int srcX, int srcY, int srcW, int srcH, FloatBuffer cube, FloatBuffer texture,
                                float[] textureMatrix, float[] matrix, int destTexture, float white, float saturation,
                                float bright, float ksl, float lmfl, float lmfh, float lmsl, float lmdl,
                                float contrast, float whitenWeight) {
        return answer(handle);
    }

    public static int setFrameBuffer(int handle, int fboId) {
        return answer(handle);
    }

    public static int setUseOES(int handle, int useOes) {
        return answer(handle);
    }

    public static void setLogable(boolean on) {
        logable = on;
    }
}
