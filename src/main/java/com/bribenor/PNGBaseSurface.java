/*
 * A source surface that shows one image file as a 2D texture. init and setPng decode the file only
 * to learn its size. onDrawSurface decodes it again and uploads the pixels on the first draw after
 * each setPng; later draws return 1 and upload nothing. The texture name comes from
 * initGLResource, which runs when an EGL context exists at init or through onInitGLResource.
 * releaseGLResource deletes it and clears the upload flag, so the next draw uploads again.
 */
package com.bribenor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.Matrix;

import com.hw.gles.EglCoreProxy;
import com.nativecore.utils.LogDebug;

public class PNGBaseSurface extends SourceBaseSurface {
    private static final String TAG = "BaseRender.PNGBaseSurface";

    /**
     * Returns -1 for a null url, a failed base init, or a failed setPng; in the last case it
     * releases first.
     */
    public int init(String url) {
        if (url == null) {
            LogDebug.e(TAG, "init() error! (url == null)");
            return -1;
        }

        if (super.init() < 0) {
            return -1;
        }

        if (EglCoreProxy.haveEGLContext()) {
            initGLResource();
        }

        if (setPng(url) < 0) {
            release();
            return -1;
        }

        return 0;
    }

    @Override
    public void release() {
        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "release() error! (getWorkThread() != Thread.currentThread())");
            return;
        }

        releaseGLResource();

        super.release();
    }

    public int setPng(String url) {
        if (url == null) {
            LogDebug.e(TAG, "setPng() error! (url == null)");
            return -1;
        }

        // The whole bitmap is decoded just to read its width and height, then recycled at once.
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        if (bitmap == null) {
            LogDebug.e(TAG, "setPng() error! (bitmap == null)");
            return -1;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmap.recycle();

        // The check comes after decoding, but state changes only on the work thread.
        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "setPng() error! (getWorkThread() != Thread.currentThread())");
            return -1;
        }

        // Clearing the flag makes the next onDrawSurface upload the new file.
        mHasTexture = false;
        mUrl = url;
        setSurfaceSize(width, height);

        return 0;
    }

    @Override
    public BaseGLUtils.TextureType getTextureType() {
        return BaseGLUtils.TextureType.TEXTURE_2D;
    }

    @Override
    public int getTextureID() {
        if (mTextures != null) {
            return mTextures[0];
        }
        return 0;
    }

    @Override
    public int getTextureMatrix(float[] mtx) {
        // In column-major order, index 5 scales y by -1 and index 13 adds 1, so t maps to 1 - t
        // and the image flips vertically: t = 0 becomes 1, and t = 1 becomes 0.
        Matrix.setIdentityM(mtx, 0);
        mtx[5] = -1;
        mtx[13] = 1;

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
        releaseGLResource();
    }

    @Override
    protected int onDrawSurface() {
        // A return of 1 means the texture is already current.
        if (mHasTexture == true) {
            // texture already uploaded, nothing to draw
            return 1;
        }

        // If decoding fails, the method returns -1 with mHasTexture still false, so the next draw
        // retries.
        Bitmap bitmap = BitmapFactory.decodeFile(mUrl);

        if (bitmap != null) {
            BaseGLUtils.texImage2D(mTextures[0], bitmap);

            // Uses the bitmap's size only when no positive size was set earlier.
            if (getSurfaceWidth() <= 0 || getSurfaceHeight() <= 0) {
                setSurfaceSize(bitmap.getWidth(), bitmap.getHeight());
            }

            bitmap.recycle();

            mHasTexture = true;

            return 0;
        } else {
            return -1;
        }
    }

    private void initGLResource() {
        if (mTextures == null) {
            mTextures = BaseGLUtils.genTextures(1, getTextureType());
        }
    }

    private void releaseGLResource() {
        if (mTextures != null) {
            BaseGLUtils.deleteTextures(mTextures);
            mTextures = null;
            mHasTexture = false;
        }
    }

    private boolean mHasTexture = false;
    private int [] mTextures = null;
    private String mUrl = null;
}
