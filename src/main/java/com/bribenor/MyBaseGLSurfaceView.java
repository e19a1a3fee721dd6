/*
 * A SurfaceView that renders an on-screen EGL surface through a BaseGLThread work thread. init
 * starts the thread, creates the screen surface on it synchronously, optionally schedules a timer
 * that requests a draw every 1000/frameRate ms, and registers SurfaceHolder callbacks that hand
 * the native window and its size to the GL thread. Draw requests are posted with
 * AsyncQueueClearEvent under MSG_ID_DRAW_SURFACES; setup, surface changes and teardown use
 * SyncQueueEvent, so they finish before the caller continues. mScreenBaseSurface is read and
 * written inside runnables on the work thread. release is meant to follow init: it stops the
 * timer, drops queued draws, frees the screen surface, then stops the thread.
 */
package com.bribenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nativecore.utils.LogDebug;
import com.utils.timer.BaseTimer;
import com.utils.timer.BaseTimerTask;

public class MyBaseGLSurfaceView extends SurfaceView {
    private static final String TAG = "BaseRender.MyBaseGLSurfaceView";

    /**
     * Message IDs tag work queued on the GL thread; every draw method, and release, posts with
     * MSG_ID_DRAW_SURFACES through AsyncQueueClearEvent.
     */
    public static final int MSG_ID_INIT         = 100;
    public static final int MSG_ID_RELEASE      = 101;
    public static final int MSG_ID_SET_SURFACE  = 102;
    public static final int MSG_ID_DRAW_SURFACES= 200;
    public static final int MSG_ID_SCREENSHOT   = 201;
    public static final int MSG_ID_BASE_RENDER  = 202;

    /**
     * These callbacks run on the GL thread, from runnables queued by setScreenSurface and
     * setScreenSurfaceSize, or through mBaseGLThreadListener.
     */
    public interface BaseGLSurfaceViewListener {
        public void onScreenSurfaceCreated();
        public void onScreenSurfaceChanged(int width, int height);
        public void onGLThreadExiting();
    }

    public interface ScreenshotListener {
        boolean onScreenshot(Bitmap bitmap);
        void onError(int errorCode);
    }

    public MyBaseGLSurfaceView(Context context) {
        super(context);
    }

    public MyBaseGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created with the view but only started by init.
     */
    BaseGLThread mBaseGLThread = new BaseGLThread();
    BaseGLSurfaceViewListener mListener = null;
    /**
     * Created on the work thread during init and set back to null there during release; null
     * before init.
     */
    EGLSurfaceBaseSurface mScreenBaseSurface = null;

    /**
     * Returns -1 if the GL thread fails to start, otherwise 0. A negative frameRate is clamped to
     * 0, which means no timer. For example, frameRate 25 gives a 40 ms period (1000/25). A
     * frameRate above 1000 makes the integer period 0.
     */
    public int init(boolean hasShareContext, int frameRate, BaseGLSurfaceViewListener listener) {
        if (mBaseGLThread.start(hasShareContext, mBaseGLThreadListener) < 0) {
            return -1;
        }

        // Synchronous, so the screen surface exists before any holder callback or the replay below
        // queues work that dereferences it.
        mBaseGLThread.SyncQueueEvent(MSG_ID_INIT, new Runnable(){
            @Override
            public void run() {
                mScreenBaseSurface = mBaseGLThread.newEGLSurfaceBaseSurface(false);
            }
        });

        mListener = listener;

        if (frameRate < 0) frameRate = 0;
        mFrameRate = frameRate;

        if (mFrameRate > 0) {
            mBaseTimer = new BaseTimer();
            mBaseTimer.schedule(new BaseTimerTask() {
                @Override
                public void run() {
                    // Wall-clock milliseconds times 1,000,000 gives the pts in nanoseconds: 1500
                    // ms becomes 1,500,000,000.
                    long pts = System.currentTimeMillis();
                    long ppts = pts * 1000000;
                    drawBaseSurfaces(ppts);
                }
            }, 0, 1000/mFrameRate);
        }

        getHolder().addCallback(mSurfaceHolderCallback);

        // mSurfaceHolder is set only by the holder callback. This branch therefore runs when a
        // surface was already reported, for example on a second init after release. It replays
        // that surface and its last size onto the new screen surface.
        if (mSurfaceHolder != null) {
            setScreenSurface(mSurfaceHolder);
            setScreenSurfaceSize(surfaceWidth, surfaceHeight);
        }

        return 0;
    }

    /**
     * The order matters. The timer stops first so it queues no new draws. Pending draws are
     * cleared before the surface they reference is freed. mListener is nulled only after the
     * thread is released, so an onGLThreadExiting raised during that step still reaches it.
     */
    public void release() {
        if (mBaseTimer != null) {
            mBaseTimer.release();
            mBaseTimer = null;
        }

        mBaseGLThread.AsyncQueueClearEvent(MSG_ID_DRAW_SURFACES, null);

        mBaseGLThread.SyncQueueEvent(MSG_ID_RELEASE, new Runnable(){
            @Override
            public void run() {
                mBaseGLThread.releaseEGLSurfaceBaseSurface(mScreenBaseSurface);
                mScreenBaseSurface = null;
            }
        });

        mBaseGLThread.release();

        mListener = null;
    }

    /**
     * Returns -1 when the GL thread is not running. Otherwise it returns 0 as soon as the draw is
     * posted, not the draw's result. The draw uses pts 0.
     */
    public int drawScreenBaseSurface() {
        if (mBaseGLThread.getWorkThread() == null) {
            LogDebug.e(TAG, "drawScreenBaseSurface() error! (mBaseGLThread.getWorkThread() == null)");
            return -1;
        }

        AsyncQueueClearEvent(MSG_ID_DRAW_SURFACES, new Runnable(){
            @Override
            public void run() {
                drawEGLSurfaceBaseSurface(mScreenBaseSurface, 0);
            }
        });

        return 0;
    }

    /**
     * pts is captured as final, so the queued draw uses the timestamp from the time of the
     * request, not the time of execution.
     */
    public int drawBaseSurfaces(final long pts) {
        if (mBaseGLThread.getWorkThread() == null) {
            LogDebug.e(TAG, "drawBaseSurfaces() error! (mBaseGLThread.getWorkThread() == null)");
            return -1;
        }

        AsyncQueueClearEvent(MSG_ID_DRAW_SURFACES, new Runnable(){
            @Override
            public void run() {
                EGLSurfaceBaseSurface[] baseSurfaces = {
                        mScreenBaseSurface
                };

                drawEGLSurfaceBaseSurfaces(baseSurfaces, pts);
            }
        });

        return 0;
    }

    /**
     * Unlike the other draw requests, this calls drawSurfaceWithBackgroundColor directly and skips
     * the want-draw flag and the readiness check in drawEGLSurfaceBaseSurfaces.
     */
    public int drawBaseSurfacesWithBackgroundColor() {
        if (mBaseGLThread.getWorkThread() == null) {
            LogDebug.e(TAG, "drawBaseSurfacesWithBackgroundColor() error! (mBaseGLThread.getWorkThread() == null)");
            return -1;
        }

        AsyncQueueClearEvent(MSG_ID_DRAW_SURFACES, new Runnable(){
            @Override
            public void run() {
                mScreenBaseSurface.drawSurfaceWithBackgroundColor();
            }
        });

        return 0;
    }

    public void destroyEglContext() {
        mBaseGLThread.destroyEglContext();
    }

    /**
     * Posts arbitrary caller work to the GL thread under MSG_ID_BASE_RENDER, without waiting for
     * it.
     */
    public void queueEvent(Runnable r) {
        mBaseGLThread.AsyncQueueEvent(MSG_ID_BASE_RENDER, r);
    }

    public void AsyncQueueEvent(int msgID, Runnable r) {
        mBaseGLThread.AsyncQueueEvent(msgID, r);
    }

    public void SyncQueueEvent(int msgID, Runnable r) {
        mBaseGLThread.SyncQueueEvent(msgID, r);
    }

    public void AsyncQueueClearEvent(int msgID, Runnable r) {
        mBaseGLThread.AsyncQueueClearEvent(msgID, r);
    }

    /**
     * Returns null when called off the GL work thread.
     */
    public BaseSurface getScreenBaseSurface() {
        if (Thread.currentThread() != mBaseGLThread.getWorkThread()) {
            LogDebug.e(TAG, "getScreenBaseSurface() error! (Thread.currentThread() != mBaseGLThread.getWorkThread())");
            return null;
        }
        return mScreenBaseSurface;
    }

    /**
     * This method and the overloads below forward directly to BaseGLThread; their thread rules and
     * return codes are the thread's.
     */
    public int addBaseSurface(BaseSurface baseSurface) {
        return mBaseGLThread.addBaseSurface(baseSurface);
    }

    public int addBaseSurface(SourceBaseSurfacesManager manager) {
        return mBaseGLThread.addBaseSurface(manager);
    }

    public int releaseBaseSurface(BaseSurface baseSurface) {
        return mBaseGLThread.releaseBaseSurface(baseSurface);
    }

    public int releaseBaseSurface(SourceBaseSurfacesManager manager) {
        return mBaseGLThread.releaseBaseSurface(manager);
    }

    public BaseRender addBaseRender(SourceBaseSurface[] baseSurfaces, BaseRender baseRender, BaseSurface targetBaseSurface, boolean destroyBaseRenderWhenNotUsed) {
        return mBaseGLThread.addBaseRender(baseSurfaces, baseRender, targetBaseSurface, destroyBaseRenderWhenNotUsed);
    }

    public BaseRender addBaseRender(SourceBaseSurface baseSurface, BaseRender baseRender, BaseSurface targetBaseSurface, boolean destroyBaseRenderWhenNotUsed) {
        return mBaseGLThread.addBaseRender(baseSurface, baseRender, targetBaseSurface, destroyBaseRenderWhenNotUsed);
    }

    public BaseRender addBaseRender(SourceBaseSurface baseSurface, BaseSurface targetBaseSurface, boolean destroyBaseRenderWhenNotUsed) {
        return mBaseGLThread.addBaseRender(baseSurface, targetBaseSurface, destroyBaseRenderWhenNotUsed);
    }

    public int bindFramebufferToBaseSurface(FramebufferBaseSurface framebufferBaseSurface, SourceBaseSurface baseSurface) {
        return mBaseGLThread.bindFramebufferToBaseSurface(framebufferBaseSurface, baseSurface);
    }

    public int unbindFramebufferFromBaseSurface(SourceBaseSurface baseSurface, FramebufferBaseSurface framebufferBaseSurface) {
        return mBaseGLThread.unbindFramebufferFromBaseSurface(baseSurface, framebufferBaseSurface);
    }

    /**
     * The holder and the last size it reported. The holder callback writes them, and init reads
     * them to replay an existing surface.
     */
    SurfaceHolder mSurfaceHolder = null;
    int surfaceWidth = 0;
    int surfaceHeight = 0;
    private BaseTimer mBaseTimer;
    private int mFrameRate;

    private SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A second surfaceCreated is ignored while a holder is recorded. The size resets to 0
            // until surfaceChanged supplies it.
            if (mSurfaceHolder == null) {
                mSurfaceHolder = holder;
                surfaceWidth = 0;
                surfaceHeight = 0;
                setScreenSurface(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceHolder = holder;
            surfaceWidth = width;
            surfaceHeight = height;
            setScreenSurfaceSize(width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // setScreenSurface is synchronous, so the GL thread has detached from the window
            // before this callback returns.
            setScreenSurface(null);
            mSurfaceHolder = null;
            surfaceWidth = 0;
            surfaceHeight = 0;
        }
    };

    private BaseGLThread.BaseGLThreadListener mBaseGLThreadListener = new BaseGLThread.BaseGLThreadListener() {
        @Override
        public void onGLThreadExiting() {
            if (mListener != null) {
                mListener.onGLThreadExiting();
            }
        }
    };

    /**
     * Runs synchronously on the GL thread. onScreenSurfaceCreated fires only for a non-null
     * surface, so detaching with null raises no callback.
     */
    final void setScreenSurface(final Object surface) {

        mBaseGLThread.SyncQueueEvent(MSG_ID_SET_SURFACE, new Runnable(){
            @Override
            public void run() {
                mScreenBaseSurface.setSurface(surface);
                if (surface != null && mListener != null) {
                    mListener.onScreenSurfaceCreated();
                }
            }
        });
    }

    /**
     * Also queued under MSG_ID_SET_SURFACE and waited for. onScreenSurfaceChanged fires on every
     * call, including the replay in init.
     */
    final void setScreenSurfaceSize(final int width, final int height) {

        mBaseGLThread.SyncQueueEvent(MSG_ID_SET_SURFACE, new Runnable(){
            @Override
            public void run() {
                mScreenBaseSurface.setSurfaceSize(width, height);
                if (mListener != null) {
                    mListener.onScreenSurfaceChanged(width, height);
                }
            }
        });
    }

    final int drawEGLSurfaceBaseSurface(EGLSurfaceBaseSurface baseSurface, long pts) {
        EGLSurfaceBaseSurface[] baseSurfaces = {
                baseSurface
        };

        // Wraps the single surface in an array and returns its one result code.
        return drawEGLSurfaceBaseSurfaces(baseSurfaces, pts)[0];
    }

    /**
     * Marks every surface as wanting a draw before drawing any of them, then draws each ready
     * surface with pts. The result per slot is drawSurface's code, or 2 when the surface is not
     * ready. For example, with two surfaces where only the first is ready, the result is
     * {drawSurface(), 2}.
     */
    final int[] drawEGLSurfaceBaseSurfaces(EGLSurfaceBaseSurface[] baseSurfaces, long pts) {
        for (EGLSurfaceBaseSurface baseSurface : baseSurfaces) {
            baseSurface.setWantDrawSufrace(true);
        }

        int[] ret = new int[baseSurfaces.length];

        for (int i = 0; i < baseSurfaces.length; i++) {
            EGLSurfaceBaseSurface baseSurface = baseSurfaces[i];

            if (baseSurface.isReadyToDrawSurface()) {
                baseSurface.setPts(pts);
                ret[i] = baseSurface.drawSurface();

            } else {
                // surface not ready to be drawn
                ret[i] = 2;
            }
        }

        return ret;
    }
}
