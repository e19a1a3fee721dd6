/*
 * Wraps an offscreen OpenGL framebuffer, with a 2D texture attached, as a surface that can be
 * drawn into and also read as a texture source. It either borrows a FramebufferCore handed in by
 * the caller or creates and owns one. The target interface installed in the constructor binds that
 * framebuffer around each draw and then restores whatever binding was current before. Size changes
 * are passed on to the core, and its GL objects are created at init only when an EGL context
 * exists, otherwise later through onInitGLResource.
 */
package com.bribenor;

import android.opengl.Matrix;

import com.hw.gles.EglCoreProxy;
import com.nativecore.utils.LogDebug;

import java.nio.IntBuffer;

public class FramebufferBaseSurface extends SourceBaseSurface {

    private static final String TAG = "BaseRender.FramebufferBaseSurface";

    protected FramebufferCore mFramebufferCore;
    private Boolean mExternalCore;

    boolean mHasTexture;
    private SourceBaseSurface mBoundSourceBaseSurface;

    public FramebufferBaseSurface() {
        // The hooks bracket a draw: before it, the current framebuffer binding is saved and this
        // framebuffer is bound; after it, the saved binding is put back.
        setTargetBaseSurfaceInterface(new TargetBaseSurfaceInterface() {
            int mBingdingFramebuffer;
            @Override
            public int beforeDrawSurface() {
                mBingdingFramebuffer = BaseGLUtils.getBindingFramebuffer();
                BaseGLUtils.bindFramebuffer(mFramebufferCore.getFramebufferID());
                return 0;
            }

            @Override
            public int afterDrawSurface(int result) {
                BaseGLUtils.bindFramebuffer(mBingdingFramebuffer);
                mBingdingFramebuffer = 0;
                // A successful draw marks the texture as holding content. A failed draw after an
                // earlier success is reported as 1 rather than its own code, so a -1 becomes 1; a
                // failure before any success keeps its original code.
                if (result == 0)
                    mHasTexture = true;
                else {
                    if (mHasTexture)
                        result = 1;
                }
                return result;
            }

        });

    }

    /**
     * With an external core, the caller must be on that core's work thread and the core's size
     * must be nonnegative, and width and height are ignored. Without one, width and height must be
     * nonnegative. Returns 0 on success and -1 otherwise.
     */
    public int init(FramebufferCore framebufferCore, int width, int height) {
        if (framebufferCore != null) {
            if (framebufferCore.getWorkThread() != Thread.currentThread()) {
                LogDebug.e(TAG, "init() error! " +
                        "(framebufferCore.getWorkThread() != Thread.currentThread())");
                return -1;
            }

            if (framebufferCore.getFramebufferWidth() < 0
                    || framebufferCore.getmFramebufferHeight() < 0) {
                LogDebug.e(TAG, "init() error! framebufferCore.getFramebufferWidth() = " +
                        framebufferCore.getFramebufferWidth() + ", framebufferCore.getmFramebufferHeight(" +
                        ") = " + framebufferCore.getmFramebufferHeight());
                return -1;
            }

        } else {
            if (width < 0 || height < 0) {
                LogDebug.e(TAG, "init() error! width = " + width + ", height = " + height);
                return -1;
            }
        }

        if (super.init() < 0)
            return -1;

        if (framebufferCore != null) {
            mExternalCore = true;
            mFramebufferCore = framebufferCore;
            // The core must be assigned first, because the setSurfaceSize override pushes the size
            // into mFramebufferCore.
            setSurfaceSize(framebufferCore.getFramebufferWidth(), framebufferCore.getmFramebufferHeight());
        }
        else {
            mExternalCore = false;
            mFramebufferCore = new FramebufferCore();
            mFramebufferCore.init(width, height);
            setSurfaceSize(width, height);
        }
        mHasTexture = false;

        // With no current EGL context, creating the texture and framebuffer waits until
        // onInitGLResource.
        if (EglCoreProxy.haveEGLContext())
            initGLResource();

        return 0;
    }

    @Override
    public void release() {
        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "release() error! (getWorkThread() != Thread.currentThread())");
            return;
        }

        if (mFramebufferCore  != null) {
            // Only a core this surface created is released; a borrowed core is just dropped and
            // stays with its owner.
            if (!mExternalCore)
                mFramebufferCore.release();
            mFramebufferCore = null;
        }

        if (mBoundSourceBaseSurface != null) {
            // Clears the link on the source surface as well, so it no longer refers to this
            // framebuffer.
            mBoundSourceBaseSurface.setBoundTargetFramebuffer(null);
            mBoundSourceBaseSurface = null;
        }

        super.release();
    }

    @Override
    public int setSurfaceSize(int width, int height) {
        int result = super.setSurfaceSize(width, height);
        // If the superclass rejects the size, the core keeps its old size.
        if (result != 0)
            return result;

        mFramebufferCore.setFramebufferSize(width, height);
        // Resizing can recreate the texture, so earlier content no longer counts.
        mHasTexture = false;
        return 0;
    }

    @Override
    public BaseGLUtils.TextureType getTextureType() {
        return BaseGLUtils.TextureType.TEXTURE_2D;
    }

    @Override
    public int getTextureID() {
        return mFramebufferCore.getTextureID();
    }

    @Override
    public int getTextureMatrix(float[] matrix) {
        // The texture is sampled as rendered, so the identity matrix is reported.
        Matrix.setIdentityM(matrix, 0);
        return 0;
    }

    @Override
    protected BaseRender newDefaultBaseRender() {
        return new SquareTexturesBaseRender();
    }

    @Override
    protected void onInitGLResource() {
        initGLResource();
    }

    @Override
    protected void onReleaseGLResource() {
        mFramebufferCore.releaseGLResource();
        mHasTexture = false;
    }

    @Override
    protected int onDrawSurface() {
        // Hands the interface installed by the constructor to its own drawSurfaceOnTarget.
        TargetBaseSurfaceInterface targetBaseSurfaceInterface = getTargetBaseSurfaceInterface();
        return targetBaseSurfaceInterface.drawSurfaceOnTarget(targetBaseSurfaceInterface);
    }

    /**
     * Rejects empty regions and a null buffer, then binds this framebuffer only for the read and
     * restores the previous binding, so the caller's GL binding is left as it was.
     */
    public int readPixels(int x, int y, int width, int height, IntBuffer pixels) {
        if (width <= 0 || height <= 0 || pixels == null) {
            LogDebug.e(TAG, "readPixels() error! width = " + width + ", height = " + height +
                    ", pixels = " + pixels);
            return -1;
        }

        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "readPixels() error! (getWorkThread() != Thread.currentThread())");
            return -1;
        }

        int bindingFramebuffer = BaseGLUtils.getBindingFramebuffer();
        BaseGLUtils.bindFramebuffer(mFramebufferCore.getFramebufferID());
        BaseGLUtils.readPixels(x, y, width, height, pixels);
        BaseGLUtils.bindFramebuffer(bindingFramebuffer);
        return 0;
    }

    /**
     * Only one source surface can be bound at a time. Passing null or the already bound surface
     * always succeeds, while a different surface while one is bound returns -1.
     */
    protected int setBoundSourceBaseSurface(SourceBaseSurface baseSurface) {
        if (baseSurface != null && mBoundSourceBaseSurface != null
                && baseSurface != mBoundSourceBaseSurface) {
            LogDebug.e(TAG, "setBoundSourceBaseSurface() error! (baseSurface != null &&" +
                    " mBoundSourceBaseSurface != null && baseSurface != mBoundSourceBaseSurface)");
            return -1;
        }

        mBoundSourceBaseSurface = baseSurface;
        return 0;
    }

    // -----------------------------private method---------------------------------------------------
    private void initGLResource() {
        mFramebufferCore.initGLResource();
    }

}
