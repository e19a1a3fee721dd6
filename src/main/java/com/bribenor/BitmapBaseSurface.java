/*
 * Source surface that shows one Android Bitmap as a 2D texture. The bitmap sets the surface size.
 * The texture is created at init when an EGL context exists, or later through onInitGLResource.
 * onDrawSurface uploads the bitmap once, then returns DRAW_SURFACE_SKIP until a new bitmap or a
 * dropped texture clears mHasTexture. Whether a bitmap is recycled on replacement or release
 * follows the flag passed with it.
 */
package com.bribenor;

import android.graphics.Bitmap;
import android.opengl.Matrix;

import com.hw.gles.EglCoreProxy;
import com.nativecore.utils.LogDebug;

public class BitmapBaseSurface extends SourceBaseSurface {
	private static final String TAG = "BaseRender.BitmapBaseSurface";
	
	protected Bitmap mBitmap;
	/**
	 * True once the current bitmap has been uploaded into the texture.
	 */
	protected boolean mHasTexture;
	private boolean mRecycleWhenRelease;
	private int[] mTextures;

	public int init(Bitmap bitmap, boolean recycleWhenRelease) {
		if (bitmap == null || bitmap.isRecycled()) {
			LogDebug.e(TAG, "init() error! (bitmap == null || bitmap.isRecycled())");
			return -1;
		}
		if (init() < 0) {
			return -1;
		}
		setBitmap(bitmap, recycleWhenRelease);
		return 0;
	}
	
	@Override
	public int init() {
		if (super.init() < 0) {
			return -1;
		}
		if (EglCoreProxy.haveEGLContext()) {
			initGLResource();
		}
		mHasTexture = false;
		mBitmap = null;
		mRecycleWhenRelease = true;
		return 0;
	}

	@Override
	public void release() {
		if (getWorkThread() != Thread.currentThread()) {
			LogDebug.e(TAG, "release() error! (getWorkThread() != Thread.currentThread())");
			return;
		}
		releaseGLResource();
		if (mBitmap != null) {
			if (mRecycleWhenRelease) {
				mBitmap.recycle();
			}
			mBitmap = null;
		}
		super.release();
	}

	/**
	 * The old bitmap is recycled under its own flag, and never when the same bitmap is passed
	 * again. Clearing mHasTexture makes the next draw upload the new pixels.
	 */
	public int setBitmap(Bitmap bitmap, boolean recycleWhenRelease) {
		if (bitmap == null || bitmap.isRecycled()) {
			LogDebug.e(TAG, "setBitmap() error! (bitmap == null || bitmap.isRecycled())");
			return -1;
		}
		if (getWorkThread() != Thread.currentThread()) {
			LogDebug.e(TAG, "setBitmap() error! (getWorkThread() != Thread.currentThread())");
			return -1;
		}
		if (mBitmap != null) {
			if (mRecycleWhenRelease && mBitmap != bitmap) {
				mBitmap.recycle();
			}
			mBitmap = null;
			mHasTexture = false;
		}
		mBitmap = bitmap;
		mRecycleWhenRelease = recycleWhenRelease;
		setSurfaceSize(mBitmap.getWidth(), mBitmap.getHeight());
		return 0;
	}
	
	@Override
	public BaseGLUtils.TextureType getTextureType() {
		return BaseGLUtils.TextureType.TEXTURE_2D;
	}
	
	@Override
	public int getTextureID() {
		return mTextures != null ? mTextures[0] : 0;
	}

	@Override
	public int getTextureMatrix(float[] textureMatrix) {
		Matrix.setIdentityM(textureMatrix, 0);
		textureMatrix[5] = -1.0f;
		textureMatrix[13] = 1.0f;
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
		if (mHasTexture) {
			return DRAW_SURFACE_SKIP;
		}
		BaseGLUtils.texImage2D(mTextures[0], mBitmap);
		mHasTexture = true;
		return DRAW_SURFACE_OK;
	}
	
	private void initGLResource() {
		if (mTextures == null) {
			mTextures = BaseGLUtils.genTextures(1, getTextureType());
		}
	}
	
	/**
	 * Dropping the texture also clears mHasTexture, so after the texture is created again the
	 * bitmap is uploaded again.
	 */
	private void releaseGLResource() {
		if (mTextures != null) {
			BaseGLUtils.deleteTextures(mTextures);
			mTextures = null;
			mHasTexture = false;
		}
	}
}
