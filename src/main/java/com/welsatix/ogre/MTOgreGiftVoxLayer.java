/*
 * Drives a native gift layer from Java. init and activeVox queue tasks on the render with
 * runAsyncTask and return 0 at once, and stop runs native teardown through runSyncTask. Each task
 * calls a static native method through a vmNative wrapper that passes this object. Native init
 * receives this layer as its MTOgreNativeListener, and the two callbacks relay notifications and
 * message requests to m_Listener. Native init failures reach the listener as 4096 error
 * notifications, while activeVox and stop failures are only logged.
 */
package com.welsatix.ogre;

import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.ogre.base.MTOgreNativeListener;
import com.welsatix.utils.MTLog;

public class MTOgreGiftVoxLayer extends MTOgreBaseLayer implements MTOgreNativeListener {
    private static final String TAG = "MTOgreGiftVoxJavaLayer";

    ////////// notification from native ////////////
    public static final int MT_OGRE_VOX_NOTIFY_INIT       = 16561;
    public static final int MT_OGRE_VOX_NOTIFY_DONE       = 16562;
    public static final int MT_OGRE_VOX_NOTIFY_READY      = 16563;
    /**
     * Together with INIT above, these ids cover 16561 to 16565 and reach the listener unchanged if
     * native code sends them to onNativeNotify.
     */
    public static final int MT_OGRE_VOX_NOTIFY_ADDONE       = 16564;
    public static final int MT_OGRE_VOX_NOTIFY_TIPINFO       =  16565;////tip:字符串

    public MTOgreGiftVoxLayer(MTOgreRender ogreRender) {
        super(ogreRender);
    }


    //// MTOgreBaseLayer implement ////
    public int init(String strInitInfo, MTOgreRenderWindow ogreWindow, MTOgreBaseListener listener ) {
        MTLog.i(TAG, "init entry");
        // With no render, -21 is returned before super.init, and no native task is queued.
        if (m_OgreRender == null) { return -21; }

        super.init(strInitInfo, ogreWindow, listener);

        // The window id is captured as a final local for the task; a null ogreWindow throws here
        // after super.init has run.
        final int windowId = ogreWindow.getWindowId();
        m_OgreRender.runAsyncTask(new Runnable() {
            public void run() {
                int n = vmNativeInit(m_LayerId, m_InitInfo, MTOgreGiftVoxLayer.this, windowId);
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
     * voxId goes to native unchecked; the queued task captures it, and 0 is returned before the
     * native call runs.
     */
    public int activeVox(final int voxId){

        if (m_OgreRender == null){
            return -21;
        }

        m_OgreRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int n = vmNativeActiveVox(voxId);
                // An activation failure is only logged, not sent to the listener.
                if (n != 0) {
                    MTLog.e(TAG, "nativeActiveVox err:"+n);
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

        // Native teardown runs through runSyncTask, unlike init and activeVox; a failure is logged
        // and stop still returns 0.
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
    public void release() {
        super.release();
    }

    ////// MTOgreNativeListener implement ////
    public int onNativeNotify(int aId, int aVal, String aDesc) {
        MTLog.i(TAG, "native notify id:"+aId+", value:"+aVal+", desc:"+aDesc);
        if (m_Listener != null) {
            // The listener's return value is dropped, and native always receives 0.
            m_Listener.onNotify(aId, aVal, aDesc);
        }
        return 0;
    }

    public String onNativeRequireMessage(String aMsg, int aFlags) {
        MTLog.i(TAG, "onNativeRequireMessage:"+aMsg+", flags:"+aFlags);
        // Native receives an empty string when no listener is set.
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
        // The wrappers pass this as the first argument to the static JNI methods, and every caller
        // treats a nonzero result as an error.
        return nativeInit(this, aLayerId, aStrInitInfo, aListener, wndId);
    }
    public int vmNativeDone() {
        return nativeDone(this);
    }

    public int vmNativeActiveVox(final int voxId){
        return nativeActiveVox(this, voxId);
    }



    //// JNI interfaces /////
    public static native int nativeInit(MTOgreGiftVoxLayer aJavaObj,  int aLayerId,  String aStrInitInfo, MTOgreNativeListener aListener, int wndId);
    public static native int nativeDone(MTOgreGiftVoxLayer aJavaObj);

    public static native int nativeActiveVox(MTOgreGiftVoxLayer aJavaObj, final int voxId);
}
