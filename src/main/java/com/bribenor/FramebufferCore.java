/*
 * Holds one OpenGL texture with a framebuffer attached to it, at a given size, tied to the thread
 * that called init. init records the size and the thread, and release clears them. initGLResource
 * creates the GL objects when they are missing, and releaseGLResource deletes them. A size change
 * recreates them only if they already exist. Each method that checks the thread logs an error and
 * does nothing, or returns -1, when called from another thread.
 */
package com.bribenor;

import com.nativecore.utils.LogDebug;

public class FramebufferCore {

    private static final String TAG = "BaseRender.FramebufferCore";

    /**
     * A null value means not initialised, and release resets it so init can run again.
     */
    private Thread mWorkThread;

    private int mFramebufferWidth;
    private int mFramebufferHeight;

    /**
     * Each array holds a single object name; null means that object is not allocated.
     */
    private int[] mTextures;
    private int[] mFramebuffers;

    public int init(int width, int height) {
        if (width < 0 || height < 0) {
            LogDebug.e(TAG, "init() error! width = " + width + ", height = " + height);
            return -1;
        }

        // A second init without release in between is rejected.
        if (mWorkThread != null) {
            LogDebug.e(TAG, "init() error! (mWorkThread != null)");
            return -1;
        }

        mWorkThread = Thread.currentThread();
        mFramebufferWidth = width;
        mFramebufferHeight = height;
        return 0;
    }

    public void release() {
        if (mWorkThread != Thread.currentThread()) {
            LogDebug.e(TAG, "release() error! (mWorkThread != Thread.currentThread())");
            return;
        }

        // GL objects are freed before mWorkThread is cleared, since releaseGLResource checks the
        // thread and would refuse to run afterwards.
        releaseGLResource();

        mFramebufferWidth = 0;
        mFramebufferHeight = 0;
        mWorkThread = null;
    }

    public int setFramebufferSize(int width, int height) {
        if (width < 0 || height < 0) {
            LogDebug.e(TAG, "setFramebufferSize() error! width = " + width +
                    ", height = " + height);
            return -1;
        }

        if (mWorkThread != Thread.currentThread()) {
            LogDebug.e(TAG, "setFramebufferSize() error! " +
                    "(mWorkThread != Thread.currentThread())");
            return -1;
        }

        // An unchanged size does nothing.
        if (width != mFramebufferWidth || height != mFramebufferHeight) {
            mFramebufferWidth = width;
            mFramebufferHeight = height;
            if (mFramebuffers != null) { // 已经初始化过资源
                // The texture storage still has the old size, so both objects are rebuilt. If they
                // were never created, only the new size is stored for a later initGLResource.
                releaseGLResource();
                initGLResource();
            }
        }
        return 0;
    }

    protected void initGLResource() {
        if (mWorkThread != Thread.currentThread()) {
            LogDebug.e(TAG, "onInitGLResource() error! " +
                    "(mWorkThread != Thread.currentThread())");
            return;
        }

        if (mTextures == null) {
            // The texture comes first because genFramebuffers attaches mTextures. Null data
            // allocates storage at the current size without pixels, and repeated calls skip
            // objects that already exist.
            mTextures = BaseGLUtils.genTextures(1, BaseGLUtils.TextureType.TEXTURE_2D);
            BaseGLUtils.texImage2D(mTextures[0], mFramebufferWidth, mFramebufferHeight, null);
        }

        if (mFramebuffers == null)
            mFramebuffers = BaseGLUtils.genFramebuffers(mTextures, mFramebufferWidth, mFramebufferHeight);

    }

    protected void releaseGLResource() {
        if (mWorkThread != Thread.currentThread()) {
            LogDebug.e(TAG, "onReleaseGLResource() error! " +
                    "(mWorkThread != Thread.currentThread())");
            return;
        }

        if (mFramebuffers != null) {
            // The framebuffer is deleted before the texture attached to it.
            BaseGLUtils.deleteFramebuffers(mFramebuffers);
            mFramebuffers = null;
        }

        if (mTextures != null) {
            BaseGLUtils.deleteTextures(mTextures);
            mTextures = null;
        }
    }

    // ---------------------getter------------------------------

    protected Thread getWorkThread() {
        return mWorkThread;
    }

    protected int getFramebufferWidth() {
        return mFramebufferWidth;
    }

    protected int getmFramebufferHeight() {
        return mFramebufferHeight;
    }

    protected int getTextureID() {
        if (mWorkThread != Thread.currentThread()) {
            LogDebug.e(TAG, "getTextureID() error! (mWorkThread != Thread.currentThread())");
            return -1;
        }

        // Returns 0 when no texture is allocated, and -1 from the wrong thread.
        return mTextures != null ? mTextures[0] : 0;
    }

    protected int getFramebufferID() {
        if (mWorkThread != Thread.currentThread()) {
            LogDebug.e(TAG, "getFramebufferID() error! (mWorkThread != Thread.currentThread())");
            return -1;
        }

        return mFramebuffers != null ? mFramebuffers[0] : 0;
    }

}
