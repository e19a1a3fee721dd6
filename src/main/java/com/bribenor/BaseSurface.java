/*
 * Drawing surface bound to one work thread, holding a size, a cached draw result and an optional
 * target interface that keeps an ordered queue of source renders. init records the calling thread.
 * Most public methods then return -1, or do nothing, when called from another thread or when the
 * target interface is missing. Size changes, GL resource setup and teardown, and the want-draw
 * flag are passed down to each queued render. drawSurface runs the subclass's onDrawSurface only
 * when a draw was requested; the target interface clears to its background colour and lets each
 * ready render draw in queue order, so later renders lie on top.
 */
package com.bribenor;

import com.nativecore.utils.LogDebug;

import java.util.ArrayList;

public abstract class BaseSurface {
	private static final String TAG = "BribeNor.BaseSurface";
	
	/**
	 * Result codes shared with subclasses and renders; here DRAW_SURFACE_OK from beforeDrawSurface
	 * lets a pass go on, and DRAW_SURFACE_UNAVAILABLE means no render has drawn yet.
	 */
	protected static final int DRAW_SURFACE_ERROR = -1;
	protected static final int DRAW_SURFACE_OK = 0;
	protected static final int DRAW_SURFACE_SKIP = 1;
	protected static final int DRAW_SURFACE_UNAVAILABLE = 2;
	protected static final int DRAW_SURFACE_EOF = 3;
	protected static final int DRAW_SURFACE_WITH_BACKGROUND_COLOR = 4;
	
	/**
	 * Thread that called init; null before init and after release, and compared by identity in
	 * every thread check.
	 */
	private Thread mWorkThread;
	private int mSurfaceWidth;
	private int mSurfaceHeight;
	private TargetBaseSurfaceInterface mTargetBaseSurfaceInterface;
	/**
	 * Last result of onDrawSurface, returned again by drawSurface while no new draw is wanted.
	 */
	private int mDrawSurfaceRet;
	private boolean mWantDrawSurface;
	
	/**
	 * Target side of a surface: a background colour plus the renders that draw into this surface,
	 * in z-order from bottom (index 0) to top (last). Subclasses supply beforeDrawSurface and
	 * afterDrawSurface to open and finish a pass on the concrete target.
	 */
	public abstract class TargetBaseSurfaceInterface {
		private static final String TAG = "BribeNor.BaseSurface.TargetBaseSurfaceInterface";
		
		protected float mBackgroundRed;
		protected float mBackgroundGreen;
		protected float mBackgroundBlue;
		protected float mBackgroundAlpha;
		protected ArrayList<BaseRender> mSourceRenderQueue;
		protected TargetBaseSurfaceInterface() {
			mSourceRenderQueue = new ArrayList<BaseRender>();
		}
		
		/**
		 * The loop removes nothing itself, so it ends only once each render's release takes that
		 * render out of the queue, for example through removeSourceRender.
		 */
		void release() {
			while (mSourceRenderQueue.size() > 0) {
				mSourceRenderQueue.get(0).release();
			}
		}
		
		/**
		 * Uses the given render, or, when it is null, the default render made by the first source
		 * surface. If both are missing, or init fails, the result is null and nothing is queued.
		 * On success each non-null source surface is told about the render, and the render is
		 * appended, so it lands on top of the z-order.
		 */
		BaseRender addSourceRender(BaseModel[] baseModels, SourceBaseSurface[] sourceBaseSurfaces, BaseRender baseRender, boolean enableDepthTest) {
			BaseRender sourceRender = baseRender;
			if (sourceRender == null && sourceBaseSurfaces != null && sourceBaseSurfaces[0] != null) {
				sourceRender = sourceBaseSurfaces[0].newDefaultBaseRender();
			}
			if (sourceRender != null) {
				if (sourceRender.init(baseModels, sourceBaseSurfaces, BaseSurface.this, enableDepthTest) < 0) {
					sourceRender = null;
				} else {
					if (sourceBaseSurfaces != null) {
						for (SourceBaseSurface sourceBaseSurface : sourceBaseSurfaces) {
							if (sourceBaseSurface != null) {
								sourceBaseSurface.addTargetRender(sourceRender);
							}
						}
					}
					mSourceRenderQueue.add(sourceRender);
				}
			}
			return sourceRender;
		}
		
		void removeSourceRender(BaseRender sourceRender) {
			mSourceRenderQueue.remove(sourceRender);
		}
		
		/**
		 * Returns the one queued render whose source is sourceSurface. Returns null when none
		 * matches, and also when two or more match, in which case an error is logged.
		 */
		BaseRender getSourceRender(BaseSurface sourceSurface) {
			BaseRender searchedRender = null;
			for (BaseRender currentRender : mSourceRenderQueue) {
				if (currentRender.isSourceSurface(sourceSurface)) {
					if (searchedRender == null) {
						searchedRender = currentRender;
					} else {
						LogDebug.e(TAG, "getSourceRender() error! (sourceSurface is appears more than once.)");
						searchedRender = null;
						break;
					}
				}
			}
			return searchedRender;
		}
		
		/**
		 * Moves the render, matched by identity, to the end of the queue so it draws last and lies
		 * on top. Returning straight after the remove and add keeps the for-each iterator from
		 * stepping over the changed list. Returns -1 when the render is not queued.
		 */
		int setSourceRenderZOrderAtTheTop(BaseRender sourceRender) {
			for (BaseRender currentRender : mSourceRenderQueue) {
				if (currentRender == sourceRender) {
					mSourceRenderQueue.remove(currentRender);
					mSourceRenderQueue.add(currentRender);
					return 0;
				}
			}
			return -1;
		}
		
		/**
		 * Same as the top case, but reinserts at index 0 so the render draws first and lies at the
		 * bottom.
		 */
		int setSourceRenderZOrderAtTheBottom(BaseRender sourceRender) {
			for (BaseRender currentRender : mSourceRenderQueue) {
				if (currentRender == sourceRender) {
					mSourceRenderQueue.remove(currentRender);
					mSourceRenderQueue.add(0, currentRender);
					return 0;
				}
			}
			return -1;
		}
		
		void surfaceSizeChanged() {
			for (BaseRender baseRender : mSourceRenderQueue) {
				baseRender.targetSurfaceSizeChanged();
			}
		}
		
		void initAllGLResource() {
			for (BaseRender baseRender : mSourceRenderQueue) {
				baseRender.onInitGLResource();
			}
		}
		
		void releaseAllGLResource() {
			for (BaseRender baseRender : mSourceRenderQueue) {
				baseRender.onReleaseGLResource();
			}
		}
		
		void setWantDrawSufrace(boolean want) {
			for (BaseRender baseRender : mSourceRenderQueue) {
				baseRender.setWantDrawSurface(want);
			}
		}
		
		void setBackgroundColor(float red, float green, float blue, float alpha) {
			mBackgroundRed = BaseGLUtils.getSaturatedColor(red);
			mBackgroundGreen = BaseGLUtils.getSaturatedColor(green);
			mBackgroundBlue = BaseGLUtils.getSaturatedColor(blue);
			mBackgroundAlpha = BaseGLUtils.getSaturatedColor(alpha);
		}
		
		/**
		 * Clears to the background only before the first render that draws, so renders that return
		 * nonzero leave the target untouched. Example: three renders returning 1, 0, 0 give one
		 * clear, then the second and third draw, and the result is DRAW_SURFACE_OK; if all three
		 * fail, the result stays UNAVAILABLE.
		 */
		int onDrawSurface() {
			int retCode = BaseSurface.DRAW_SURFACE_UNAVAILABLE;
			for (BaseRender baseRender : mSourceRenderQueue) {
				if (baseRender.drawSourceSurfaces() == 0) {
					if (retCode == BaseSurface.DRAW_SURFACE_UNAVAILABLE) {
						retCode = BaseSurface.DRAW_SURFACE_OK;
						BaseGLUtils.clear(mBackgroundRed, mBackgroundGreen, mBackgroundBlue, mBackgroundAlpha);
					}
					baseRender.drawTargetSurface();
				}
			}
			return retCode;
		}
		
		/**
		 * Draws this surface's renders onto another surface's target. If that target's
		 * beforeDrawSurface does not return DRAW_SURFACE_OK, its code is returned and nothing is
		 * drawn. Otherwise the result of onDrawSurface goes through the target's afterDrawSurface.
		 */
		int drawSurfaceOnTarget(TargetBaseSurfaceInterface targetInterface) {
			int retCode = targetInterface.beforeDrawSurface();
			return retCode == BaseSurface.DRAW_SURFACE_OK ? targetInterface.afterDrawSurface(onDrawSurface()) : retCode;
		}
		
		/**
		 * Fills the target with the background colour alone, without any render, and only when
		 * beforeDrawSurface returns DRAW_SURFACE_OK.
		 */
		void drawSurfaceWithBackgroundColor() {
			if (beforeDrawSurface() == BaseSurface.DRAW_SURFACE_OK) {
				BaseGLUtils.clear(mBackgroundRed, mBackgroundGreen, mBackgroundBlue, mBackgroundAlpha);
				afterDrawSurface(BaseSurface.DRAW_SURFACE_OK);
			}
		}
		
		abstract int beforeDrawSurface();
		abstract int afterDrawSurface(int retCode);
	}
	
	/**
	 * Binds the surface to the calling thread and resets its state; returns -1 if it is already
	 * initialised. The default opaque black background is applied only when the target interface
	 * was set before this call.
	 */
	public int init() {
		if (mWorkThread != null) {
			LogDebug.e(TAG, "init() error! (mWorkThread != null)");
			return -1;
		}
		mWorkThread = Thread.currentThread();
		mWantDrawSurface = false;
		mDrawSurfaceRet = DRAW_SURFACE_UNAVAILABLE;
		if (mTargetBaseSurfaceInterface != null) {
			mTargetBaseSurfaceInterface.setBackgroundColor(0.0f, 0.0f, 0.0f, 1.0f);
		}
		mSurfaceWidth = 0;
		mSurfaceHeight = 0;
		return 0;
	}
	
	/**
	 * Only the work thread can release. It empties the render queue and clears the thread, so init
	 * can be called again.
	 */
	public void release() {
		if (mWorkThread != Thread.currentThread()) {
			LogDebug.e(TAG, "release() error! (mWorkThread != Thread.currentThread())");
			return;
		}
		if (mTargetBaseSurfaceInterface != null) {
			mTargetBaseSurfaceInterface.release();
		}
		mWorkThread = null;
	}
	
	/**
	 * Returns 1 without notifying renders when the size is unchanged, 0 after a change, and -1 off
	 * the work thread or for a negative size; zero is accepted. Example: 640x480 on a fresh
	 * surface gives 0, and the same size again gives 1.
	 */
	public int setSurfaceSize(int width, int height) {
		if (mWorkThread != Thread.currentThread()) {
			LogDebug.e(TAG, "setSurfaceSize() error! (mWorkThread != Thread.currentThread())");
			return -1;
		}
		if (width < 0 || height < 0) {
			LogDebug.e(TAG, "setSurfaceSize() error! width = " + width + ", height = " + height);
			return -1;
		}
		if (mSurfaceWidth == width && mSurfaceHeight == height) {
			return 1;
		}
		mSurfaceWidth = width;
		mSurfaceHeight = height;
		if (mTargetBaseSurfaceInterface != null) {
			mTargetBaseSurfaceInterface.surfaceSizeChanged();
		}
		return 0;
	}
	
	/**
	 * -1 can only mean a wrong-thread call, never a real size, because negative sizes are refused.
	 */
	public int getSurfaceWidth() {
		if (mWorkThread != Thread.currentThread()) {
			LogDebug.e(TAG, "getSurfaceWidth() error! (mWorkThread != Thread.currentThread())");
			return -1;
		}
		return mSurfaceWidth;
	}
	
	public int getSurfaceHeight() {
		if (mWorkThread != Thread.currentThread()) {
			LogDebug.e(TAG, "getSurfaceHeight() error! (mWorkThread != Thread.currentThread())");
			return -1;
		}
		return mSurfaceHeight;
	}
	
	public int setBackgroundColor(float red, float green, float blue, float alpha) {
		if (mWorkThread != Thread.currentThread() || mTargetBaseSurfaceInterface == null) {
			LogDebug.e(TAG, "setBackgroundColor() error! (mWorkThread != Thread.currentThread() || mTargetBaseSurfaceInterface == null)");
			return -1;
		} else {
			mTargetBaseSurfaceInterface.setBackgroundColor(red, green, blue, alpha);
			return 0;
		}
	}
	
	public int setSourceRenderZOrderAtTheTop(BaseRender sourceRender) {
		if (mWorkThread != Thread.currentThread() || mTargetBaseSurfaceInterface == null) {
			LogDebug.e(TAG, "setSourceRenderZOrderAtTheTop() error! (mWorkThread != Thread.currentThread() || mTargetBaseSurfaceInterface == null)");
			return -1;
		}
		// The render must belong to the same work thread as this surface.
		if (sourceRender == null || sourceRender.getWorkThread() != mWorkThread) {
			LogDebug.e(TAG, "setSourceRenderZOrderAtTheTop() error! (sourceRender == null || sourceRender.getWorkThread() != mWorkThread)");
			return -1;
		}
		return mTargetBaseSurfaceInterface.setSourceRenderZOrderAtTheTop(sourceRender);
	}
	
	public int setSourceRenderZOrderAtTheBottom(BaseRender sourceRender) {
		if (mWorkThread != Thread.currentThread() || mTargetBaseSurfaceInterface == null) {
			LogDebug.e(TAG, "setSourceRenderZOrderAtTheBottom() error! (mWorkThread != Thread.currentThread() || mTargetBaseSurfaceInterface == null)");
			return -1;
		}
		if (sourceRender == null || sourceRender.getWorkThread() != mWorkThread) {
			LogDebug.e(TAG, "setSourceRenderZOrderAtTheBottom() error! (sourceRender == null || sourceRender.getWorkThread() != mWorkThread)");
			return -1;
		}
		return mTargetBaseSurfaceInterface.setSourceRenderZOrderAtTheBottom(sourceRender);
	}
	
	protected Thread getWorkThread() {
		return mWorkThread;
	}
	
	/**
	 * Sets up the subclass's own resources first, then each queued render's; releaseAllGLResource
	 * runs in the same order.
	 */
	protected void initAllGLResource() {
		onInitGLResource();
		if (mTargetBaseSurfaceInterface != null) {
			mTargetBaseSurfaceInterface.initAllGLResource();
		}
	}
	
	protected void releaseAllGLResource() {
		onReleaseGLResource();
		if (mTargetBaseSurfaceInterface != null) {
			mTargetBaseSurfaceInterface.releaseAllGLResource();
		}
	}
	
	/**
	 * The flag is stored here and copied to every queued render.
	 */
	protected void setWantDrawSufrace(boolean want) {
		mWantDrawSurface = want;
		if (mTargetBaseSurfaceInterface != null) {
			mTargetBaseSurfaceInterface.setWantDrawSufrace(want);
		}
	}
	
	/**
	 * Consumes the request: the flag is cleared before drawing, so a second call without a new
	 * setWantDrawSufrace returns the cached result without drawing again.
	 */
	protected int drawSurface() {
		if (!mWantDrawSurface) {
			return mDrawSurfaceRet;
		}
		mWantDrawSurface = false;
		mDrawSurfaceRet = onDrawSurface();
		return mDrawSurfaceRet;
	}
	
	/**
	 * Both surfaces must share the work thread and have equal sizes, so a 640x480 surface cannot
	 * draw onto a 1280x720 one; the target must also have its own target interface.
	 */
	protected int drawSurfaceOnTarget(BaseSurface targetSurface) {
		if (mWorkThread != Thread.currentThread() || mTargetBaseSurfaceInterface == null) {
			LogDebug.e(TAG, "drawSurfaceOnTarget() error! (mWorkThread != Thread.currentThread() || mTargetBaseSurfaceInterface == null)");
			return -1;
		}
		if (targetSurface == null || targetSurface.getWorkThread() != mWorkThread) {
			LogDebug.e(TAG, "drawSurfaceOnTarget() error! (targetSurface == null || targetSurface.getWorkThread() != mWorkThread)");
			return -1;
		}
		// Because the target shares the work thread, its getters return its real size here rather
		// than -1.
		if (targetSurface.getSurfaceWidth() != mSurfaceWidth || targetSurface.getSurfaceHeight() != mSurfaceHeight) {
			LogDebug.e(TAG, "drawSurfaceOnTarget() error! framebuffer.getSurfaceWidth() = " + targetSurface.getSurfaceWidth() + ", mSurfaceWidth = " + mSurfaceWidth
					+ ", framebuffer.getSurfaceHeight() = " + targetSurface.getSurfaceHeight() + ", mSurfaceHeight = " + mSurfaceHeight);
			return -1;
		}
		TargetBaseSurfaceInterface targetInterface = targetSurface.getTargetBaseSurfaceInterface();
		if (targetInterface == null) {
			LogDebug.e(TAG, "drawSurfaceOnTarget() error! (targetInterface == null)");
			return -1;
		}
		return mTargetBaseSurfaceInterface.drawSurfaceOnTarget(targetInterface);
	}
	
	/**
	 * Adds one render for a single source, or a caller-supplied render with no source when
	 * sourceBaseSurface is null. It then sets the render's rotation and viewport and requests and
	 * performs a draw. Returns the draw result, or -1 when the render could not be added. Each
	 * call queues another render.
	 */
	protected int drawSurfaceOfSource(SourceBaseSurface sourceBaseSurface, BaseRender baseRender, boolean enableDepthTest, int angle, BaseRender.DisplayMode displayMode, int x, int y, int width, int height) {
		if (mWorkThread != Thread.currentThread() || mTargetBaseSurfaceInterface == null) {
			LogDebug.e(TAG, "drawSurfaceOfSource() error! (mWorkThread != Thread.currentThread() || mTargetBaseSurfaceInterface == null)");
			return -1;
		}
		if (sourceBaseSurface != null && sourceBaseSurface.getWorkThread() != mWorkThread) {
			LogDebug.e(TAG, "drawSurfaceOfSource() error! (sourceBaseSurface != null && sourceBaseSurface.getWorkThread() != mWorkThread)");
			return -1;
		}
		SourceBaseSurface[] sourceBaseSurfaces = sourceBaseSurface != null ? new SourceBaseSurface[]{sourceBaseSurface} : null;
		BaseRender baseRenderBase = mTargetBaseSurfaceInterface.addSourceRender(null, sourceBaseSurfaces, baseRender, enableDepthTest);
		if (baseRenderBase == null) {
			return -1;
		}
		baseRenderBase.setAngle(angle);
		baseRenderBase.setViewport(displayMode, x, y, width, height);
		setWantDrawSufrace(true);
		return drawSurface();
	}
	
	protected void drawSurfaceWithBackgroundColor() {
		if (mTargetBaseSurfaceInterface != null) {
			mTargetBaseSurfaceInterface.drawSurfaceWithBackgroundColor();
		}
	}
	
	protected void setTargetBaseSurfaceInterface(TargetBaseSurfaceInterface targetBaseSurfaceInterface) {
		mTargetBaseSurfaceInterface = targetBaseSurfaceInterface;
	}
	
	protected TargetBaseSurfaceInterface getTargetBaseSurfaceInterface() {
		return mTargetBaseSurfaceInterface;
	}
	
	protected abstract void onInitGLResource();
	protected abstract void onReleaseGLResource();
	protected abstract int onDrawSurface();
}
