/*
 * Keeps one process-wide wrapper around a single MTOgreRender. getInstance builds it, starts the
 * native renderer, installs a listener that passes renderer callbacks on to every registered
 * listener, and runs one synchronous render on a throwaway 1x1 surface; a failed start releases
 * the instance so the next call tries again. The protected methods let callers create, enable,
 * pause and destroy render windows and build layers chosen by a style string. When the renderer is
 * gone they return null, -1 or false. releaseInstance stops and frees the renderer and clears the
 * listeners.
 */
package com.bribenor;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;

import com.welsatix.ogre.MTOgreARPacketLayer;
import com.welsatix.ogre.MTOgreDoodleLayer;
import com.welsatix.ogre.MTOgreEntityLayer;
import com.welsatix.ogre.MTOgreGestureLayer;
import com.welsatix.ogre.MTOgreGiftCubeMapLayer;
import com.welsatix.ogre.MTOgreGiftSkeletalAnimeLayer;
import com.welsatix.ogre.MTOgreGiftVoxLayer;
import com.welsatix.ogre.MTOgreInteractionLayer;
import com.welsatix.ogre.MTOgrePhysicLayer;
import com.welsatix.ogre.MTOgreRadarPacketLayer;
import com.welsatix.ogre.MTOgreRender;
import com.welsatix.ogre.MTOgreRenderWindow;
import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.utils.MTSize;
import com.welsatix.view.MTSurfaceTextureEx;
import com.nativecore.utils.LogDebug;

import java.util.ArrayList;

import org.cocos2dx.lib.MTMotionInfo;

public class BaseEngineRenderer {

    private static final String TAG = "BaseRender.BaseEngineRenderer";

    private MTOgreRender mOgreRender;
    /**
     * Guards mOgreRender against release running while window, pause or layer calls are using it;
     * the synchronized static methods guard mInstance instead.
     */
    private Object mRenderLock = new Object();
    private static BaseEngineRenderer mInstance = null;

    /**
     * Both addListener/removeListener and renderer callbacks hold this lock while touching the
     * list, so a callback never sees the list change mid-iteration.
     */
    Object mListenerLock = new Object();
    ArrayList<MTOgreBaseListener> mOgreBaseListenerQueue = new ArrayList<>();

    public static synchronized BaseEngineRenderer getInstance(Context context){
        if(mInstance == null){
            mInstance = new BaseEngineRenderer();
            // init returns -1 when context is null, when a renderer already exists, or when
            // initRender gives a non-zero code. Any of these leaves mInstance null, so callers
            // must check the result for null.
            int ret = mInstance.init(context);
            if(ret < 0){
                mInstance.release();
                mInstance = null;
            }
        }

        return mInstance;
    }

    public static synchronized void releaseInstance(){
        if (mInstance != null) {
            mInstance.release();
            mInstance = null;
        }
    }

    private BaseEngineRenderer(){

    }

    public void addListener(MTOgreBaseListener listener){
        synchronized (mListenerLock){
            if(listener != null){
                // Removing before adding keeps each listener at most once and moves a re-added one
                // to the end: with [A, B], adding A again gives [B, A].
                mOgreBaseListenerQueue.remove(listener);
                mOgreBaseListenerQueue.add(listener);
            }
        }
    }

    public void removeListener(MTOgreBaseListener listener){
        synchronized (mListenerLock){
            if(listener != null){
                mOgreBaseListenerQueue.remove(listener);
            }
        }
    }

    private int init(Context context){
        // A second init on the same object is refused, so the native renderer is set up once per
        // instance.
        if(context == null || mOgreRender != null){
            LogDebug.e(TAG, "init() error! (context == null || mOgreRender != null)");
            return -1;
        }

        mOgreRender = new MTOgreRender(context);

        //初始化 Ogre
        int ret = mOgreRender.initRender(false);
        if(ret != 0){
            // Clearing the field lets release skip stopRender and release for a renderer whose
            // start failed.
            mOgreRender = null;
            return -1;
        }

        //将渲染通知分发给所有已注册的监听
        mOgreRender.setOgreRenderListener(new MTOgreBaseListener() {
            // Every non-null listener is told of the event in list order; their return values are
            // ignored and 0 is always returned.
            @Override
            public int onNotify(int id, int param, String value) {
                synchronized (mListenerLock){
                    for(MTOgreBaseListener listener : mOgreBaseListenerQueue){
                        if(listener != null){
                            listener.onNotify(id, param, value);
                        }
                    }

                    return 0;
                }
            }

            // The first listener with a non-null answer wins and later ones are not asked. With no
            // listeners the result stays ""; if every listener answers null, the last null is
            // returned.
            @Override
            public String onRequireMessage(String id, int param) {
                String ret = "";
                synchronized (mListenerLock){
                    for(MTOgreBaseListener listener : mOgreBaseListenerQueue){
                        if(listener != null){
                            ret = listener.onRequireMessage(id, param);
                            if(ret != null){
                                break;
                            }
                        }
                    }

                    return ret;
                }
            }
        });

        {
            //用 1x1 的临时窗口同步渲染一次，随后销毁
            SurfaceTexture defSurfaceTexture  = new SurfaceTexture(0);
            // The window is destroyed before the surfaces are released, and the texture last, so
            // the renderer never holds a surface that is already freed.
            MTSurfaceTextureEx defSurface = new MTSurfaceTextureEx(defSurfaceTexture);
            defSurface.setDefaultBufferSize(1, 1);
            MTOgreRenderWindow renderWindow = mOgreRender.runSyncRender("", defSurface);

            mOgreRender.destroyRenderWindow(renderWindow);
            defSurface.release();
            defSurfaceTexture .release();
        }

        return 0;
    }

    private void release(){

        // Stopping comes before detaching the listener and releasing, so rendering ends before the
        // native object is freed; the lock keeps window and layer calls from running during this.
        synchronized (this.mRenderLock){
            if (mOgreRender != null) {
                mOgreRender.stopRender();

                mOgreRender.setOgreRenderListener(null);
                mOgreRender.release();
                mOgreRender = null;
            }
        }

        // Registrations are dropped only after the renderer's listener was detached above, so no
        // callback reaches them afterwards.
        mOgreBaseListenerQueue.clear();
    }

    /**
     * Returns null after release instead of touching a freed renderer; callers pass the window
     * back to destroyOgreRenderWindow when done.
     */
    protected MTOgreRenderWindow createOgreRenderWindow(MTSurfaceTextureEx surface){
        synchronized (this.mRenderLock){
            if(mOgreRender != null){
                return mOgreRender.createRenderWindow(surface);
            }

            return null;
        }
    }

    protected void destroyOgreRenderWindow(MTOgreRenderWindow renderWindow){
        synchronized (this.mRenderLock){
            if(mOgreRender != null){
                mOgreRender.destroyRenderWindow(renderWindow);
            }
        }
    }

    /**
     * Enable, disable, resume and pause all pass on the renderer's own code, and use -1 to mean
     * the renderer has been released.
     */
    protected int enableOgreRenderWindow(MTSurfaceTextureEx surface){
        synchronized (this.mRenderLock){
            if(mOgreRender != null){
                return mOgreRender.enableRenderWindow(surface);
            }

            return -1;
        }
    }

    protected int disableOgreRenderWindow(MTSurfaceTextureEx surface){
        synchronized (this.mRenderLock){
            if(mOgreRender != null){
                return mOgreRender.disableRenderWindow(surface);
            }

            return -1;
        }
    }

    protected int resumeOgreRender(){
        synchronized (this.mRenderLock){
            if(mOgreRender != null){
                return mOgreRender.resumeRender();
            }

            return -1;
        }
    }

    protected int pauseOgreRender(){
        synchronized (this.mRenderLock){
            if(mOgreRender != null){
                return mOgreRender.pauseRender();
            }

            return -1;
        }
    }


    protected MTOgreBaseLayer createOgreBaseLayer(String styles, String config, MTOgreRenderWindow renderWindow, MTOgreBaseListener listener){
        // A layer needs a config, a window from createOgreRenderWindow and a live renderer;
        // missing any one gives null before any layer object is built.
        if(config == null || renderWindow == null || mOgreRender == null){
            LogDebug.e(TAG, "createOgreBaseLayer() error! (config == null || window == null || mOgreRender == null)");
            return null;
        }

        MTOgreBaseLayer baseLayer = null;
        // The style must match one of these strings exactly, e.g. "LAYER_DOODLE"; any other value
        // is logged and gives null.
        switch (styles) {
            case "LAYER_ARPACKET": {
                baseLayer = new MTOgreARPacketLayer(mOgreRender);
                break;
            }
            case "LAYER_ENTITY": {
                baseLayer = new MTOgreEntityLayer(mOgreRender);
                break;
            }
            case "LAYER_GESTURE": {
                baseLayer = new MTOgreGestureLayer(mOgreRender);
                break;
            }
            case "LAYER_DOODLE": {
                baseLayer = new MTOgreDoodleLayer(mOgreRender);
                break;
            }
            case "LAYER_PHYSIC": {
                baseLayer = new MTOgrePhysicLayer(mOgreRender);
                break;
            }
            case "LAYER_RADARPACKET": {
                baseLayer = new MTOgreRadarPacketLayer(mOgreRender);
                break;
            }
            case "LAYER_INTERACTION": {
                baseLayer = new MTOgreInteractionLayer(mOgreRender);
                break;
            }
            case "LAYER_GIFT_SKELETAL_ANIME": {
                baseLayer = new MTOgreGiftSkeletalAnimeLayer(mOgreRender);
                break;
            }
            case "LAYER_GIFT_CUBEMAP": {
                baseLayer = new MTOgreGiftCubeMapLayer(mOgreRender);
                break;
            }
            case "LAYER_GIFT_VOX": {
                baseLayer = new MTOgreGiftVoxLayer(mOgreRender);
                break;
            }
            default: {
                LogDebug.e(TAG, "createOgreBaseLayer() error! layerStyle = " + styles);
                return null;
            }
        }

        // init runs under the render lock so it cannot overlap release. On a non-zero result the
        // layer is stopped and released here, so the caller gets either a working layer or null.
        synchronized (mRenderLock){
            int ret = baseLayer.init(config, renderWindow, listener);
            if (ret != 0) {
                baseLayer.stop();
                baseLayer.release();

                return null;
            }
        }

        return baseLayer;
    }

    protected void destroyOgreBaseLayer(MTOgreBaseLayer baseLayer){
        if(baseLayer != null){
            synchronized (mRenderLock){
                // stop before release, the same order used when init fails, under the render lock
                // so it cannot overlap release of the renderer.
                baseLayer.stop();
                baseLayer.release();
            }
        }
    }

    protected boolean onTouchEvent(MotionEvent event, MTMotionInfo motionInfo, MTSize deviceSize, MTSize deviceOffset){
        boolean ret = false;
        // Touches are passed on only while a renderer exists; otherwise the event counts as
        // unhandled.
        if(mOgreRender != null){
            ret = mOgreRender.onTouchEvent(event, motionInfo, deviceSize, deviceOffset);
        }

        return ret;
    }
}
