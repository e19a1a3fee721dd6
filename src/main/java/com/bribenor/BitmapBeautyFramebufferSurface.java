/*
 * Framebuffer surface that runs a beauty filter over a caller-supplied texture into its own
 * framebuffer, before the framebuffer surface's normal draw. The filter is built only when a model
 * path is given. setBeautyParam and setBitmapTexture store inputs that the next onDrawSurface
 * passes to it unchanged. Drawing saves the bound framebuffer, binds this surface's own, runs the
 * filter and then restores the saved binding, so callers keep their framebuffer.
 */
package com.bribenor;

import com.bralefen.live.hd.GPUImageFilterQhSoften;
import com.renroza.GlUtil;

import java.nio.FloatBuffer;

public class BitmapBeautyFramebufferSurface extends FramebufferBaseSurface {
	private static final String TAG = "BaseRender.BitmapFramebufferSurface";
	private static final float[] FULL_RECTANGLE_COORDS = {
		-1.0f, -1.0f,   // 0 bottom left
		1.0f, -1.0f,   // 1 bottom right
		-1.0f,  1.0f,   // 2 top left
		1.0f,  1.0f,   // 3 top right
	};
	/**
	 * Texture coordinates pair one to one with the corners above, mapping the whole texture onto
	 * the whole quad.
	 */
	private static final float[] FULL_RECTANGLE_TEX_COORDS = {
		0.0f, 0.0f,     // 0 bottom left
		1.0f, 0.0f,     // 1 bottom right
		0.0f, 1.0f,     // 2 top left
		1.0f, 1.0f      // 3 top right
	};
	/**
	 * Shared by all instances, because each instance's vertex and texture-coordinate fields point
	 * at these same buffers.
	 */
	private static final FloatBuffer FULL_RECTANGLE_BUF =
				GlUtil.createFloatBuffer(FULL_RECTANGLE_COORDS);
	private static final FloatBuffer FULL_RECTANGLE_TEX_BUF =
				GlUtil.createFloatBuffer(FULL_RECTANGLE_TEX_COORDS);

	private GPUImageFilterQhSoften m_gpubeauty = null;
	private String mBeautyModelPath = null;
	private float[] mSTMatrix = new float[16];

	private FloatBuffer mVertexArray = FULL_RECTANGLE_BUF;
	private FloatBuffer mTexCoordArray = FULL_RECTANGLE_TEX_BUF;
	private int mMakeupMode = 1;

	private float mRatioLevel = 0.6f;
	private float mSoftLevel = 0.0f;
	private float mWhiteLevel = 0.0f;
	private float mSaturateLevel = 0.0f; // 饱和度
	private float mContrastLevel = 0.0f; // 对比度
	private float mSlLevel = 0.0f;
	private float mXlLevel = 0.0f;
	private float mSbLevel = 0.0f;
	private float mEyeLevel = 0.0f;
	private float mCubeLevel = 0.0f;

	private int mImgRotate = 270;
	private float mScaleRatio;
	private int mInWidth = 0;
	private int mInHeight = 0;
	private int mOutWidth = 0;
	private int mOutHeight = 0;
	private float[] mFacePoint = null;

	private int mTextureId = 0;
	private int mBlurLevel;
	private int mFaceNum;
	
	public BitmapBeautyFramebufferSurface(
			String modelpath) {
		mBeautyModelPath = modelpath;

		initQhSoften();
	}
	
	/**
	 * Without a model path no filter exists, and drawing only binds and restores the framebuffer.
	 */
	private void initQhSoften() {
		if(mBeautyModelPath != null) {
			m_gpubeauty = new GPUImageFilterQhSoften(mBeautyModelPath);
			m_gpubeauty.set_use_oes(0);
		}
	}

	/**
	 * Stores values for the next draw. facePoint is kept by reference, so later changes to that
	 * array show up in the draw. mRatioLevel and mMakeupMode are not set here and keep their
	 * initial values.
	 */
	public void setBeautyParam(
			float[] facePoint,
			int inWidth,
			int inHeight,
			int outWidth,
			int outHeight,
			float softLevel,
			float whiteLevel,
			float saturateLevel, 
			float contrastLevel,  
			float slLevel, 
			float xlLevel,
			float sbLevel,
			float eyeLevel,
			float cubeLevel,
			int imgRotate,
			float scaleRatio,
			int blurLevel,
			int faceNum 
			) {
		mFacePoint = facePoint;

		mInWidth = inWidth;
		mInHeight = inHeight;
		mOutWidth = outWidth;
		mOutHeight = outHeight;
		mSoftLevel = softLevel;
		mWhiteLevel = whiteLevel;
		mSaturateLevel = saturateLevel;
		mContrastLevel = contrastLevel;
		mSlLevel = slLevel;
		mXlLevel = xlLevel;
		mSbLevel = sbLevel;
		mEyeLevel = eyeLevel;
		mCubeLevel = cubeLevel;
		mImgRotate = imgRotate;
		mScaleRatio = scaleRatio;
		mBlurLevel = blurLevel;
		mFaceNum = faceNum;
	}

	/**
	 * Texture id the filter reads from; it stays 0 until set.
	 */
	public void setBitmapTexture(int texid) {
		mTextureId = texid;
	}

	@Override
	protected int onDrawSurface() {
		// Saving the binding first lets the old framebuffer be rebound after the filter draws into
		// this surface's framebuffer.
		int bindID = BaseGLUtils.getBindingFramebuffer();
		BaseGLUtils.bindFramebuffer(mFramebufferCore.getFramebufferID());
		if (m_gpubeauty != null) {
			m_gpubeauty.set_frame_buffer(0);

			m_gpubeauty.onDraw(
					mInWidth,
					mInHeight,
					mImgRotate,
					0,
					0,
					mOutWidth,
					mOutHeight,
					mTextureId,
					mVertexArray,
					mTexCoordArray,
					mSTMatrix,
					mFacePoint,
					mMakeupMode,
					mRatioLevel,
					mSoftLevel,
					mWhiteLevel,
					mSaturateLevel,
					mContrastLevel,
					mSlLevel,
					mXlLevel,
					mSbLevel,
					mEyeLevel,
					mCubeLevel,
					mScaleRatio,
					mBlurLevel,
					mFaceNum);
		}
		BaseGLUtils.bindFramebuffer(bindID);

		return super.onDrawSurface();
	}

	/**
	 * Destroys the filter before the framebuffer surface releases its own resources. Nulling it
	 * makes a second release skip this step.
	 */
	@Override
	public void release() {
		if (m_gpubeauty != null) {
			m_gpubeauty.onDestroy();
			m_gpubeauty = null;
		}

		super.release();
	}
}
