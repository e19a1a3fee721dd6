/*
 * Puts an engine render window behind a SurfaceTexture surface. The texture size is fixed when the
 * object is built, and the public setSurfaceSize() refuses; the size is applied through
 * superSetSurfaceSize() when the texture is created. init() installs an
 * EngineSurfaceTextureListener in place of the caller's listener and keeps that listener and
 * handler, so the engine can attach its render window before each event is passed on. Layers made
 * here are tracked so release() can destroy any still alive, followed by the render window. Layer
 * calls must run on the work thread.
 */
package com.bribenor;

import android.os.Handler;
import android.view.MotionEvent;

import com.welsatix.ogre.MTOgreGestureLayer;
import com.welsatix.ogre.MTOgreRenderWindow;
import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.utils.MTSize;
import com.welsatix.view.MTSurfaceTextureEx;
import com.nativecore.utils.LogDebug;

import java.util.ArrayList;

import org.cocos2dx.lib.MTMotionInfo;

public class EngineSurfaceTextureBaseSurface extends SurfaceTextureBaseSurface {
    private static final String TAG = "BaseRender.EngineSurfaceTextureBaseSurface";
    private static final int DEFAULT_OGRE_SURFACETEXTURE_WIDTH = 720;
    private static final int DEFAULT_OGRE_SURFACETEXTURE_HEIGHT = 1280;

    BaseEngineRenderer mBaseEngineRenderer;
    MTOgreRenderWindow mOgreRenderWindow;
    MTSurfaceTextureEx mSurfaceTextureEx;
    /**
     * Default 720x1280, replaced only when the constructor gets a positive width and a positive
     * height; for example, (0, 1080) keeps both defaults.
     */
    int mSurfaceTextureWidth = DEFAULT_OGRE_SURFACETEXTURE_WIDTH;
    int mSurfaceTextureHeight = DEFAULT_OGRE_SURFACETEXTURE_HEIGHT;
    SurfaceTextureListener mSurfaceTextureListener;
    Handler mSurfaceTextureHandler;

    /**
     * Layers created here and not yet destroyed, drained in release().
     */
    private ArrayList<MTOgreBaseLayer> mOgreLayerList = new ArrayList<>();

    public EngineSurfaceTextureBaseSurface(int width, int height,
                                           BaseEngineRenderer baseEngineRenderer) {
        if (width > 0 && height > 0) {
            mSurfaceTextureWidth = width;
            mSurfaceTextureHeight = height;
        }
        mBaseEngineRenderer = baseEngineRenderer;
    }

    @Override
    public int init(Handler handler, SurfaceTextureListener surfaceTextureListener) {
        // A work thread that is already set means init() has run before; a renderer is required
        // because the listener builds the render window from it.
        if(getWorkThread() != null || mBaseEngineRenderer == null) {
            LogDebug.e(TAG, "init() error! (getWorkThread() != null || mBaseEngineRenderer == null)");
            return -1;
        }
        mSurfaceTextureHandler = handler;
        mSurfaceTextureListener = surfaceTextureListener;
        // The engine listener forwards the events on to mSurfaceTextureListener
        if(super.init(null, new EngineSurfaceTextureListener(this)) < 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public void release() {
        if (getWorkThread() != Thread.currentThread()) {
            return;
        }
        // The listener fields are cleared after the parent release; once the listener is null, the
        // engine listener stops forwarding events.
        super.release();
        mSurfaceTextureListener = null;
        mSurfaceTextureHandler = null;

        // All layers are destroyed before the render window they were created on.
        while (mOgreLayerList.size() > 0) {
            MTOgreBaseLayer ogreBaseLayer = mOgreLayerList.remove(0);
            if (mBaseEngineRenderer != null) {
                mBaseEngineRenderer.destroyOgreBaseLayer(ogreBaseLayer);
            }
        }

        if(mOgreRenderWindow != null) {
            if (mBaseEngineRenderer != null) {
                mBaseEngineRenderer.destroyOgreRenderWindow(mOgreRenderWindow);
            }
            mOgreRenderWindow = null;
        }
    }

    public MTOgreBaseLayer createOgreBaseLayer(String sceneName, String layerName, MTOgreBaseListener listener) {
        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "createOgreBaseLayer() error! (getWorkThread() != Thread.currentThread())");
            return null;
        }
        // The render window exists only after the texture has been created, so layers cannot be
        // made before the first onSurfaceTextureCreated.
        if (mBaseEngineRenderer == null || mOgreRenderWindow == null) {
            LogDebug.e(TAG, "createOgreBaseLayer() error! (mBaseEngineRenderer == null || mOgreRenderWindow == null)");
            return null;
        }
        MTOgreBaseLayer ogreBaseLayer = mBaseEngineRenderer.createOgreBaseLayer(sceneName, layerName, mOgreRenderWindow, listener);
        if(ogreBaseLayer == null) {
            return null;
        }
        // Tracked only on success, so release() destroys just the layers actually made.
        mOgreLayerList.add(ogreBaseLayer);
        return ogreBaseLayer;
    }

    public void destroyOgreBaseLayer(MTOgreBaseLayer ogreBaseLayer) {
        if (getWorkThread() != Thread.currentThread() || ogreBaseLayer == null) {
            return;
        }
        // The layer goes to the renderer for destruction even if it was not in the list.
        mOgreLayerList.remove(ogreBaseLayer);
        if (mBaseEngineRenderer != null) {
            mBaseEngineRenderer.destroyOgreBaseLayer(ogreBaseLayer);
        }
    }

    public int getLayersSize() {
        if(getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "addGestureResourceInfo() error! (getWorkThread() != Thread.currentThread() || layer == null)");
            return -1;
        }
        // Returns -1 when called from the wrong thread, so callers cannot tell that apart from a
        // real count.
        return mOgreLayerList.size();
    }

    public int addGestureResourceInfo(MTOgreBaseLayer ogreBaseLayer, String path) {
        if(getWorkThread() != Thread.currentThread() || ogreBaseLayer == null) {
            LogDebug.e(TAG, "addGestureResourceInfo() error! (getWorkThread() != Thread.currentThread() || layer == null)");
            return -1;
        }
        // The layer must be a gesture layer; any other layer type throws ClassCastException here.
        return ((MTOgreGestureLayer)ogreBaseLayer).addResInfo(path);
    }

    public boolean onTouchEvent(MotionEvent event, MTMotionInfo mtMotionInfo, MTSize size) {
        if (mBaseEngineRenderer == null) {
            return false;
        }
        // The texture size, such as the 720x1280 default, is passed with the caller's size so the
        // renderer can relate the two; no work-thread check is made here.
        MTSize outputSize = new MTSize(mSurfaceTextureWidth, mSurfaceTextureHeight);
        return mBaseEngineRenderer.onTouchEvent(event, mtMotionInfo, size, outputSize);
    }

    @Override
    public int setSurfaceSize(int width, int height) {
        // Always refuses with -1, so the size stays the one set at construction.
        return -1;
    }

    // Lets the listener reach the parent's setSurfaceSize(), which is disabled here
    int superSetSurfaceSize(int width, int height) {
        return super.setSurfaceSize(width, height);
    }
}
