/*
 * Drives a native interaction layer from Java. init and doSettings queue tasks on the render with
 * runAsyncTask and return 0 at once, and stop runs native teardown through runSyncTask. Each task
 * calls a static native method through a vmNative wrapper that passes this object. Native init
 * receives this layer as its MTOgreNativeListener, whose callbacks relay notifications and message
 * requests to m_Listener. Only init failures are sent to the listener, as 4096 error
 * notifications; settings and stop failures are only logged.
 */
package com.welsatix.ogre;

import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.ogre.base.MTOgreNativeListener;
import com.welsatix.utils.MTLog;

public class MTOgreInteractionLayer extends MTOgreBaseLayer implements MTOgreNativeListener {
    private static final String TAG = "MTOgreInteractionLayer";

    ////////// notification from native ////////////
    public static final int MT_OGRE_INTERACTION_NOTIFY_INIT       = 16513;
    public static final int MT_OGRE_INTERACTION_NOTIFY_DONE       = 16514;
    public static final int MT_OGRE_INTERACTION_NOTIFY_READY      = 16515;
    /**
     * Together with INIT above, these ids cover 16513 to 16517 and pass unchanged to the listener
     * if native code sends them to onNativeNotify.
     */
    public static final int MT_OGRE_INTERACTION_NOTIFY_ADDONE       = 16516;
    public static final int MT_OGRE_INTERACTION_NOTIFY_TIPINFO       =  16517;////tip:字符串


    public MTOgreInteractionLayer(MTOgreRender ogreRender) {
        super(ogreRender);
    }


    //// MTOgreBaseLayer implement ////
    public int init(String strInitInfo, MTOgreRenderWindow ogreWindow, MTOgreBaseListener listener ) {
        MTLog.i(TAG, "init entry");
        // With no render, -21 is returned before super.init, and no native work is queued.
        if (m_OgreRender == null) { return -21; }

        super.init(strInitInfo, ogreWindow, listener);

        // The window id is captured as a final local for the task; a null ogreWindow throws here
        // after super.init has already run.
        final int windowId = ogreWindow.getWindowId();
        m_OgreRender.runAsyncTask(new Runnable() {
            public void run() {
                int n = vmNativeInit(m_LayerId, m_InitInfo, MTOgreInteractionLayer.this, windowId);
                // The caller has already received 0, so this notification is the only way an init
                // failure becomes visible to the listener.
                if (n != 0) {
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

        // Unlike init and doSettings, teardown goes through runSyncTask; a failure is only logged,
        // and stop returns 0 either way.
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
     * No native call is made here; within this class, only stop reaches nativeDone.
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
                // The info string goes to native as given; a nonzero result is logged but not sent
                // to the listener.
                if (n != 0) {
                    MTLog.e(TAG, "stop err:" + n);
                }
            }
        });
        return 0;
    }

    ////// MTOgreNativeListener implement ////
    public int onNativeNotify(int aId, int aVal, String aDesc) {
        MTLog.i(TAG, "native notify id:"+aId+", value:"+aVal+", desc:"+aDesc);
        // The listener's return value is dropped, and native always receives 0.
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
     * Returns the listener's result for the 4096 notification, or 0 when there is no listener; the
     * caller in init ignores it.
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
        // The wrappers pass this as the first argument so the static JNI methods receive the
        // calling layer.
        return nativeInit(this, aLayerId, aStrInitInfo, aListener, wndId);
    }
    public int vmNativeDone() {
        return nativeDone(this);
    }

    public int vmNativeDoSettings(String strInfo) {
        return nativeDoSettings(this, strInfo);
    }

    //// JNI interfaces /////
    public static native int nativeInit(MTOgreInteractionLayer aJavaObj,  int aLayerId,  String aStrInitInfo, MTOgreNativeListener aListener, int wndId);
    public static native int nativeDone(MTOgreInteractionLayer aJavaObj);

    public static native int nativeDoSettings(MTOgreInteractionLayer aJavaObj, String strInfo);
}
