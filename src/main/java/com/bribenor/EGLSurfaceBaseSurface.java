/*
 * Renders into a window surface through an EGL core proxy. The constructor installs a draw-target
 * hook that makes the EGL surface current, draws (clearing to the background colour first unless
 * pts mode is on), then swaps buffers, stamping a presentation time in pts mode. The EGL surface
 * is rebuilt when the target surface object changes, when the size changes while an EGL context
 * exists, and around the GL resource lifecycle. Both the surface object and the core must be set
 * before an EGL surface can exist.
 */
package com.bribenor;

import com.hw.gles.EglCoreProxy;
import com.nativecore.utils.LogDebug;

public class EGLSurfaceBaseSurface extends BaseSurface {
    private static final String TAG = "BaseRender.EGLSurfaceBaseSurface";

    /**
     * Set through setEglContext(); while null, no EGL surface can be created or released.
     */
    EglCoreProxy mEglCore;
    /**
     * Non-null only between a successful createEglSurface() and the next destroyEglSurface().
     */
    Object mEglSurface;
    private Object mSurface;
    /**
     * Presentation time applied at the next swap, and only when mSetPts is true.
     */
    long mPts;
    boolean mSetPts;

    /**
     * Returns the parent's negative code unchanged, in which case pts mode is left as it was.
     */
    public int init(boolean setPts) {
        int ret = super.init();
        if (ret < 0) {
            return ret;
        }
        mSetPts = setPts;
        return 0;
    }

    @Override
    public void release() {
        // Off the work thread this logs and returns without releasing anything.
        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "release() error! (getWorkThread() != Thread.currentThread())");
            return;
        }
        // The surface is detached before the context is cleared, because destroyEglSurface() skips
        // releasing the EGL surface once mEglCore is null.
        setSurface(null);
        setEglContext(null);
        super.release();
    }

    protected EGLSurfaceBaseSurface() {
        setTargetBaseSurfaceInterface(new TargetBaseSurfaceInterface(this) {
            @Override
            int beforeDrawSurface() {
                if (!isReadyToDrawSurface()) {
                    return 2;
                }
                int makeRet = mEglCore.makeCurrent(mEglSurface);
                if(makeRet < 0) {
                    LogDebug.e(TAG, "beforeDrawSurface() error! (mEglCore.makeCurrent() < 0)");
                    return -1;
                } else {
                    return 0;
                }
            }

            @Override
            int onDrawSurface() {
                if(mSetPts) {
                    return super.onDrawSurface();
                } else {
                    BaseGLUtils.clear(mBackgroundRed, mBackgroundGreen, mBackgroundBlue,
                            mBackgroundAlpha);

                    if (super.onDrawSurface() == 0) {
                        return 0;
                    } else {
                        return 4;
                    }
                }
            }

            @Override
            int afterDrawSurface(int drawSurfaceRet) {
                // Only 0 and 4 lead to a swap; any other code is logged and returned as is, so
                // that frame is not presented.
                if(drawSurfaceRet != 0 && drawSurfaceRet != 4) {
                    LogDebug.w(TAG ,"afterDrawSurface() warning! drawSurfaceRet = " + drawSurfaceRet,
                            new Exception(TAG));

                } else {
                    if(mSetPts) {
                        mEglCore.setPresentationTime(mEglSurface, mPts);
                    }
                    int swapRet = mEglCore.swap(mEglSurface);
                    if(swapRet < 0) {
                        LogDebug.e(TAG, "afterDrawSurface() error! (mEglCore.swap() < 0)");
                        return -1;
                    }
                }
                // Reaching here means either no swap was attempted or the swap succeeded.
                return drawSurfaceRet;
            }
        });
    }

    @Override
    public int setSurfaceSize(int width, int height) {
        if (super.setSurfaceSize(width, height) < 0) {
            return -1;
        }
        // Without an EGL context there is nothing to rebuild; the surface is created later, in
        // onInitGLResource().
        if(EglCoreProxy.haveEGLContext()) {
            destroyEglSurface();
            createEglSurface();
        }
        return 0;
    }

    @Override
    protected void onInitGLResource() {
        createEglSurface();
    }

    @Override
    protected void onReleaseGLResource() {
        destroyEglSurface();
    }

    @Override
    protected int onDrawSurface() {
        // Drawing goes through the target interface installed in the constructor.
        TargetBaseSurfaceInterface fboSurfaceInterface = getTargetBaseSurfaceInterface();
        return fboSurfaceInterface.drawSurfaceOnTarget(fboSurfaceInterface);
    }

    protected void setEglContext(EglCoreProxy eglCoreProxy) {
        mEglCore = eglCoreProxy;
    }

    protected void setSurface(Object surface) {
        // Setting the same reference again does nothing; null only tears down the current EGL
        // surface.
        if (mSurface != surface) {
            destroyEglSurface();
            mSurface = surface;
            if (mSurface != null) {
                createEglSurface();
            }
        }
    }

    protected void setPts(long Pts) {
        mPts = Pts;
    }

    protected boolean isReadyToDrawSurface() {
        return mEglCore != null && mEglSurface != null && mEglCore.isValid(mEglSurface);
    }

    private int createEglSurface() {
        // Refuses while an EGL surface already exists, so callers destroy first. On success the
        // new surface is left current.
        if (mEglCore == null || mSurface == null) {
            return -1;
        } else if(mEglSurface != null) {
            return -1;
        }
        mEglSurface = mEglCore.createWindowSurface(mSurface);
        if (mEglSurface == null) {
            return -1;
        }
        if (!mEglCore.isValid(mEglSurface)) {
            // Failure paths release the half-made surface so mEglSurface is null again.
            destroyEglSurface();
            return -1;
        }
        if (mEglCore.makeCurrent(mEglSurface) < 0) {
            destroyEglSurface();
            return -1;
        }
        return 0;
    }

    private void destroyEglSurface() {
        if (mEglCore != null && mEglSurface != null && mEglCore.isValid(mEglSurface)) {
            // The surface is detached from the context before it is released.
            mEglCore.makeNothingCurrent();
            mEglCore.releaseSurface(mEglSurface);
            mEglCore.makeCurrent(null);
        }
        // Cleared even when the surface was invalid, so createEglSurface() is not blocked later.
        mEglSurface = null;
    }
}
