/*
 * Connects a skeletal-animation gift layer to native code. Each command checks m_OgreRender, then
 * queues a Runnable on the render, and that Runnable calls a static native method through a
 * vmNative wrapper that passes this object. init, selectTrack and doSettings use runAsyncTask and
 * return 0 at once, while stop runs the native teardown through runSyncTask. Native init also
 * receives this layer as its MTOgreNativeListener, and the two callback methods relay
 * notifications and message requests to m_Listener.
 */
package com.welsatix.ogre;

import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.ogre.base.MTOgreNativeListener;
import com.welsatix.utils.MTLog;

public class MTOgreGiftSkeletalAnimeLayer extends MTOgreBaseLayer implements MTOgreNativeListener {
    private static final String TAG = "MTOgreGiftSkeletalAnimelJavaLayer";

    ////////// notification from native ////////////
    public static final int MT_OGRE_SKELETALANIME_NOTIFY_INIT       = 16529;
    /**
     * Together with INIT above, these ids cover 16529 to 16534; if native code sends one as aId to
     * onNativeNotify, it reaches the listener unchanged.
     */
    public static final int MT_OGRE_SKELETALANIME_NOTIFY_DONE       = 16530;
    public static final int MT_OGRE_SKELETALANIME_NOTIFY_READY      = 16531;
    public static final int MT_OGRE_SKELETALANIME_NOTIFY_STOP        = 16532;
    public static final int MT_OGRE_SKELETALANIME_NOTIFY_ADDONE        =  16533;
    public static final int MT_OGRE_SKELETALANIME_NOTIFY_TIPINFO       =  16534;////tip:字符串

    public MTOgreGiftSkeletalAnimeLayer(MTOgreRender ogreRender) {
        super(ogreRender);
    }

    //// MTOgreBaseLayer implement ////
    public int init(String strInitInfo, MTOgreRenderWindow ogreWindow, MTOgreBaseListener listener ) {
        MTLog.i(TAG, "init entry");
        // This is checked before super.init, so with no render neither the base init nor the
        // native init task runs.
        if (m_OgreRender == null) { return -21; }

        super.init(strInitInfo, ogreWindow, listener);

        // The window id is read on the caller's thread into a final local that the task can
        // capture; a null ogreWindow throws NullPointerException here, after super.init has
        // already run.
        final int windowId = ogreWindow.getWindowId();
        m_OgreRender.runAsyncTask(new Runnable() {
            public void run() {
                int n = vmNativeInit(m_LayerId, m_InitInfo, MTOgreGiftSkeletalAnimeLayer.this, windowId);
                // The caller has already received 0, so a native init failure reaches the listener
                // only as a 4096 error notification.
                if (n != 0) {
                    onNotifyError(n);
                }
            }
        });

        return 0;
    }

    /**
     * style and idx go to native unchecked; they are final so the queued task can capture them.
     */
    public int selectTrack(final int style, final int idx){
        MTLog.i(TAG, "selectTrack style "+style+" idx "+idx);
        if (m_OgreRender == null) {return -21;}
        // The caller gets 0 once the task is queued. A native failure is logged and forwarded as a 4096
        // notification.
        m_OgreRender.runAsyncTask(new Runnable() {
            public void run() {
                int n = vmNativeSelectTrack(style, idx);
                if (n!=0){
                    MTLog.e(TAG, "SelectTrack error!");
                    onNotifyError(n);
                }
            }
        });
        return 0;
    }

    @Override
    public int stop() {
        MTLog.i(TAG, "stop entry");
        if (m_OgreRender == null) {return -21;}

        super.stop();

        // Teardown goes through runSyncTask, unlike the other commands; a native failure is only
        // logged, and stop returns 0 regardless.
        m_OgreRender.runSyncTask(new Runnable() {
            @Override
            public void run() {
                int n = vmNativeDone();
                if (n != 0) {
                    MTLog.e(TAG, "stop err:"+n);
                }
            }
        });
        return 0;
    }
    /**
     * No native call is added here; within this class, only stop reaches nativeDone.
     */
    public void release() {
        super.release();
    }
    public int doSettings(final String info) {
        MTLog.i(TAG, "setLayerInfo entry");
        if (m_OgreRender == null) {return -21;}

        m_OgreRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int n = vmNativeDoSettings(info);
                // Unlike init and selectTrack, a settings failure is only logged and never sent to
                // the listener.
                if (n != 0) {
                    MTLog.e(TAG, "stop err:" + n);
                }
            }
        });
        return 0;
    }

    ////// MTOgreNativeListener implement ////
    public int onNativeNotify(int aId, int aVal, String aDesc) {
        // The listener's return value is dropped, and native always receives 0.
        MTLog.i(TAG, "native notify id:"+aId+", value:"+aVal+", desc:"+aDesc);
        if (m_Listener != null) {
            m_Listener.onNotify(aId, aVal, aDesc);
        }
        return 0;
    }

    public String onNativeRequireMessage(String aMsg, int aFlags) {
        MTLog.i(TAG, "onNativeRequireMessage:"+aMsg+", flags:"+aFlags);
        String result = "";
        if (m_Listener != null) {
            result = m_Listener.onRequireMessage(aMsg, aFlags);
        }
        return result;
    }


    //// private //////////////
    final int onNotifyError (int aVal) {
        return onNotifyError(aVal, "");
    }

    /**
     * Returns the listener's result for the 4096 notification, or 0 when there is no listener;
     * callers in this class ignore it.
     */
    private int onNotifyError(int aVal, String aDesc) {
        MTLog.e(TAG, "notify error, value:"+aVal+", desc:"+aDesc);
        int n = 0;
        if (m_Listener != null) {
            // 4096: layer error notification id
            n = m_Listener.onNotify(4096, aVal, aDesc);
        }
        return n;
    }

    //// wrappers ///////
    public int vmNativeInit(int aLayerId, String aStrInitInfo, MTOgreNativeListener aListener, int wndId) {
        // Each wrapper passes this as the first argument, so the static JNI method receives the
        // calling layer.
        return nativeInit(this, aLayerId, aStrInitInfo, aListener, wndId);
    }
    public int vmNativeDone() {
        return nativeDone(this);
    }


    public int vmNativeSelectTrack(int style, int index){
        return nativeSelectTrack(this, style, index);
    }

    public int vmNativeDoSettings(String strInfo) {
        return nativeDoSettings(this, strInfo);
    }


    //// JNI interfaces /////
    public static native int nativeInit(MTOgreGiftSkeletalAnimeLayer aJavaObj,  int aLayerId,  String aStrInitInfo, MTOgreNativeListener aListener, int wndId);
    /**
     * Every caller above treats 0 from these native methods as success and any other value as an
     * error code.
     */
    public static native int nativeDone(MTOgreGiftSkeletalAnimeLayer aJavaObj);

    public static native int nativeSelectTrack(MTOgreGiftSkeletalAnimeLayer aJavaObj, int styleType, int animeIndex);

    public static native int nativeDoSettings(MTOgreGiftSkeletalAnimeLayer aJavaObj, String strInfo);
}
