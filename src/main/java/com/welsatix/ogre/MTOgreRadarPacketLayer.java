/*
 * Runs a native radar-packet layer on top of MTOgreBaseLayer and relays native callbacks to a Java
 * listener. init lets the base class record its inputs, then queues native initialization on the
 * render's async task runner with this object as the listener. doSettings queues a settings string
 * for native code. stop calls the base stop and then runs native teardown through the sync task
 * runner. A failed async init reaches the listener as notify id 4096, while doSettings and stop
 * failures are only logged. Each public entry point returns -21 when m_OgreRender is null.
 */
package com.welsatix.ogre;

import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.ogre.base.MTOgreNativeListener;
import com.welsatix.utils.MTLog;

public class MTOgreRadarPacketLayer extends MTOgreBaseLayer implements MTOgreNativeListener
{
    private static final String TAG = "MTOgreRadarPacketLayer";

    /**
     * Public notification ids for this layer. Nothing here compares against them, since
     * onNativeNotify forwards any id it receives.
     */
    public static final int MT_OGRE_RADARPACKET_NOTIFY_INIT = 16481;
    public static final int MT_OGRE_RADARPACKET_NOTIFY_DONE = 16482;
    public static final int MT_OGRE_RADARPACKET_NOTIFY_READY = 16483;
    public static final int MT_OGRE_RADARPACKET_NOTIFY_ADDONE = 16484;
    public static final int MT_OGRE_RADARPACKET_NOTIFY_TIPINFO = 16485;

////////////////////////////////////////////////////////////////////////////////////////////////////
//  public API for 3d scene manage
////////////////////////////////////////////////////////////////////////////////////////////////////

    public MTOgreRadarPacketLayer(final MTOgreRender ogreRender)
    {
        super(ogreRender);
    }
    
    /**
     * @brief initialize radar scene
     * @param initInfo init info
     * @param renderWindow the renderWindow this layer to do render work on
     * @return 0 for success, else failed
     */
    public int init(String initInfo, final MTOgreRenderWindow renderWindow, MTOgreBaseListener listener)
    {
        MTLog.i(TAG, "init entry");
        if (m_OgreRender == null)
        {
            // The early return happens before super.init, so a -21 result leaves the base layer
            // unchanged.
            return -21;
        }

        // Must precede queuing, because the task reads the inherited m_LayerId and m_InitInfo at
        // run time.
        super.init(initInfo, renderWindow, listener);

        // renderWindow must be non-null; it is read immediately on the caller's thread.
        final int windowId = renderWindow.getWindowId();
        // A return of 0 only confirms queuing. A native init failure reaches the listener later
        // via onNotifyError.
        m_OgreRender.runAsyncTask(new Runnable(){
            public void run()
            {
                int nRet = vmNativeInit(m_LayerId, m_InitInfo, MTOgreRadarPacketLayer.this, windowId);
                if (nRet != 0)
                {
                    onNotifyError(nRet);
                }
            }
        });
        return 0;
    }
    
    public int stop()
    {
        MTLog.i(TAG, "stop entry");
        if (m_OgreRender == null)
        {
            return -21;
        }

        super.stop();
        // Teardown runs through runSyncTask after the base stop. A nonzero result is logged, not
        // reported, and stop returns 0.
        m_OgreRender.runSyncTask(new Runnable(){
            public void run()
            {
                int nRet = vmNativeDone();
                if (nRet != 0)
                {
                    MTLog.e(TAG, "stop err:" + nRet);
                }
            }
        });

        return 0;
    }

    public void release()
    {
        // Only the base release runs; there is no native counterpart.
        super.release();
    }

    /**
     * The settings string is passed to native code without any validity check, so null or empty
     * values are queued as given. A 0 return means only that the task was queued.
     */
    public int doSettings(String settings)
    {
        MTLog.i(TAG, "setLayerInfo entry");
        if (m_OgreRender == null)
        {
            return -21;
        }

        // The parameter is copied into a final local so the anonymous Runnable can capture it.
        final String safeSettings = settings;
        m_OgreRender.runAsyncTask(new Runnable(){
            public void run()
            {
                // A failure here is only logged. The listener is not told, unlike a failure in
                // init.
                int nRet = vmNativeDoSettings(safeSettings);
                if (nRet != 0)
                {
                    MTLog.e(TAG, "stop err:" + nRet);
                }
            }
        });

        return 0;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
//  MTOgreNativeListener required API
////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * @see MTOgreNativeListener
     */
    public int onNativeNotify(int nNotifyId, int nNotifyValue, String strNotifyDesc)
    {
        MTLog.i(TAG, "native notify id:" + nNotifyId + ", value:" + nNotifyValue + ", desc:" + strNotifyDesc);
        if (m_Listener != null)
        {
            // The listener's result is discarded, and native code always receives 0.
            m_Listener.onNotify(nNotifyId, nNotifyValue, strNotifyDesc);
        }
        return 0;
    }
    
    /**
     * @see MTOgreNativeListener
     */
    public String onNativeRequireMessage(String uiname, int nRequireId)
    {
        MTLog.i(TAG, "onNativeRequireMessage:" + uiname + ", flags:" + nRequireId);
        if (m_Listener != null)
        {
            return m_Listener.onRequireMessage(uiname, nRequireId);
        }
        // Returns an empty string, never null, when no listener is set.
        return "";
    }
    
////////////////////////////////////////////////////////////////////////////////////////////////////
//  private assistant functions
////////////////////////////////////////////////////////////////////////////////////////////////////
    final int onNotifyError(int nErrValue)
    {
        // Init errors from the async task are reported with an empty description.
        return onNotifyError(nErrValue, "");
    }

    final private int onNotifyError(int nErrValue, String strErrDesc)
    {
        MTLog.e(TAG, "notify error, value:" + nErrValue + ", desc:" + strErrDesc);
        int nRet = 0;
        if (m_Listener != null)
        {
            // Errors go out under the fixed id 4096, with the native code as the value. The result
            // is the listener's return value, or 0 without a listener.
            nRet = m_Listener.onNotify(4096, nErrValue, strErrDesc);
        }

        return nRet;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
//  native wrap api
////////////////////////////////////////////////////////////////////////////////////////////////////

    public int vmNativeInit(int nLayerId, String strInitParam, MTOgreNativeListener nativeListener, int renderWindowId)
    {
        return nativeInit(this, nLayerId, strInitParam, nativeListener, renderWindowId);
    }

    public int vmNativeDone()
    {
        return nativeDone(this);
    }

    public int vmNativeDoSettings(String settings)
    {
        // Forwards the settings string unchanged, along with this object, to native code.
        return nativeDoSettings(this, settings);
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
//  native impl api
////////////////////////////////////////////////////////////////////////////////////////////////////

    public static native int nativeInit(MTOgreRadarPacketLayer obj, int nLayerId, String strInitParam,
                    MTOgreNativeListener nativeListener, int renderWindowId);
    public static native int nativeDone(MTOgreRadarPacketLayer obj);

    public static native int nativeDoSettings(MTOgreRadarPacketLayer obj, String settings);

}
