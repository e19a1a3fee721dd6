package com.alberen.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import com.alberen.utils.EffectParams;
import com.alberen.utils.FabbyDetectCb;
import com.alberen.utils.FaceDetectCb;
import com.alberen.utils.RenderErrCb;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the vendor's GL render engine (com.alberen.base.RenderManager). It hands the camera
 * a SurfaceTexture of its own, keeps the last NV21 frame pushed to it and draws it, turned by the
 * orientation given to init, into the target SurfaceTexture: the target's frame-available
 * listener is told as the engine's native producer would tell it, and readPixels reads back what
 * was last drawn into a target (the GL read-back of the view that owns it).
 */
public class RenderManager {
    private static final Map<SurfaceTexture, RenderManager> TARGETS =
            Collections.synchronizedMap(new WeakHashMap<SurfaceTexture, RenderManager>());

    private final RenderErrCb errCb;
    private SurfaceTexture target;
    private SurfaceTexture input;
    private int orientation;
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;
    private EffectParams effectParams;
    private String beautyModelPath;

    public RenderManager(RenderErrCb errCb, boolean hardware, int fps) {
        this.errCb = errCb;
    }

    public void setContext(Activity activity) {
    }

    public int init(SurfaceTexture target, int width, int height, int orientation, FaceDetectCb faceDetectCb,
                    int pixelFormat, String modelDir, FabbyDetectCb fabbyDetectCb) {
        if (target == null || width <= 0 || height <= 0) {
            return -1;
        }
        this.target = target;
        this.orientation = ((orientation % 360) + 360) % 360;
        TARGETS.put(target, this);
        return 0;
    }

    public void setBeautyModelPath(String path) {
        beautyModelPath = path;
    }

    /**
     * Mode 0 renders the camera: the engine makes the SurfaceTexture the camera previews into.
     */
    public int open(int mode, String path) {
        if (target == null) {
            return -1;
        }
        if (input == null) {
            input = new SurfaceTexture(0);
        }
        return 0;
    }

    public SurfaceTexture getSurfaceTexture() {
        return input;
    }

    public void setEffectParams(EffectParams params) {
        effectParams = params;
    }

    /**
     * Keeps a copy of an NV21 frame and draws it into the target. Returns a negative value when
     * there is no target or the data is shorter than an NV21 frame of the given size.
     */
    public int push_yuv(byte[] data, int width, int height, int format, long timestamp) {
        SurfaceTexture drawTarget;
        synchronized (this) {
            if (target == null) {
                return -1;
            }
            if (data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
                if (errCb != null) {
                    errCb.onErr(-2, format);
                }
                return -2;
            }
            if (frame == null || frame.length != width * height * 3 / 2) {
                frame = new byte[width * height * 3 / 2];
            }
            System.arraycopy(data, 0, frame, 0, frame.length);
            frameWidth = width;
            frameHeight = height;
            drawTarget = target;
        }
        frameAvailable(drawTarget);
        return 0;
    }

    public void release() {
        synchronized (this) {
            if (target != null) {
                TARGETS.remove(target);
                target = null;
            }
            frame = null;
        }
        if (input != null) {
            input.release();
            input = null;
        }
    }

    /**
     * The beauty model path of the engine drawing into target, or null when none draws into it:
     * for the host to read what the app gave its engine.
     */
    public static String beautyModelPath(SurfaceTexture target) {
        RenderManager engine = target == null ? null : TARGETS.get(target);
        return engine == null ? null : engine.beautyModelPath;
    }

    /**
     * The picture last drawn into target, upright, or null when nothing was drawn into it.
     */
    public static Bitmap readPixels(SurfaceTexture target) {
        RenderManager engine = target == null ? null : TARGETS.get(target);
        return engine == null ? null : engine.drawFrame();
    }

    private synchronized Bitmap drawFrame() {
        if (frame == null) {
            return null;
        }
        int w = frameWidth;
        int h = frameHeight;
        boolean turned = orientation == 90 || orientation == 270;
        int outW = turned ? h : w;
        int outH = turned ? w : h;
        int[] out = new int[outW * outH];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int uv = w * h + (y >> 1) * w + (x & ~1);
                int color = toArgb(frame[y * w + x] & 0xff, (frame[uv + 1] & 0xff) - 128, (frame[uv] & 0xff) - 128);
                int ox;
                int oy;
                switch (orientation) {
                    case 90:
                        ox = h - 1 - y;
                        oy = x;
                        break;
                    case 180:
                        ox = w - 1 - x;
                        oy = h - 1 - y;
                        break;
                    case 270:
                        ox = y;
                        oy = w - 1 - x;
                        break;
                    default:
                        ox = x;
                        oy = y;
                        break;
                }
                out[oy * outW + ox] = color;
            }
        }
        return Bitmap.createBitmap(out, outW, outH, Bitmap.Config.ARGB_8888);
    }

    /**
     * BT.601 video range, the inverse of the conversion cameras use for NV21.
     */
    private static int toArgb(int y, int u, int v) {
        int c = Math.max(y - 16, 0) * 298;
        int r = clamp((c + 409 * v + 128) >> 8);
        int g = clamp((c - 100 * u - 208 * v + 128) >> 8);
        int b = clamp((c + 516 * u + 128) >> 8);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    /**
     * What the native producer does when a frame is queued into a SurfaceTexture.
     */
    private static void frameAvailable(SurfaceTexture surfaceTexture) {
        try {
            Method post = SurfaceTexture.class.getDeclaredMethod("postEventFromNative", WeakReference.class);
            post.setAccessible(true);
            post.invoke(null, new WeakReference<SurfaceTexture>(surfaceTexture));
        } catch (Exception e) {
            // A host without the method gets no notice.
        }
    }
}
