/*
 * Runs a native physics layer on top of MTOgreBaseLayer and relays native callbacks to the
 * listener given at init. init lets the base class record its inputs, then queues native
 * initialization on the render's async task runner with this object as the native listener. A
 * nonzero init result reaches the listener later as notify id 4096. stop calls the base stop and
 * then runs native teardown through the sync task runner, where failures are only logged. Both
 * entry points return -21 when m_OgreRender is null.
 */
package com.welsatix.ogre;

import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.ogre.base.MTOgreNativeListener;
import com.welsatix.utils.MTLog;

public class MTOgrePhysicLayer extends MTOgreBaseLayer implements MTOgreNativeListener
{
    private static final String TAG = "MTOgrePhysicLayer";

    /**
     * Public notification ids for this layer. This class only forwards ids from native code and
     * never compares against these.
     */
    public static final int MT_OGRE_PHYSIC_NOTIFY_INIT = 16497;
    public static final int MT_OGRE_PHYSIC_NOTIFY_DONE = 16498;
    public static final int MT_OGRE_PHYSIC_NOTIFY_READY = 16499;
    public static final int MT_OGRE_PHYSIC_NOTIFY_ADDONE = 16500;
    public static final int MT_OGRE_PHYSIC_NOTIFY_TIPINFO = 16501;

////////////////////////////////////////////////////////////////////////////////////////////////////
//  public API for 3d scene manage
////////////////////////////////////////////////////////////////////////////////////////////////////

    public MTOgrePhysicLayer(final MTOgreRender ogreRender)
    {
        super(ogreRender);
    }
    
    /**
     * @brief initialize physic scene
     * @param initInfo init info
     * @param renderWindow the renderWindow this layer to do render work on
     * @return 0 for success, else failed
     */
    public int init(String initInfo, final MTOgreRenderWindow renderWindow, MTOgreBaseListener listener)
    {
        MTLog.i(TAG, "init entry");
        // Returning before super.init means a failed call records nothing in the base layer.
        if (m_OgreRender == null)
        {
            return -21;
        }

        // The queued task reads the inherited m_LayerId and m_InitInfo when it runs, so the base
        // init has to come first.
        super.init(initInfo, renderWindow, listener);

        // renderWindow is dereferenced on the caller's thread and must be non-null. Only the id is
        // captured into the task.
        final int windowId = renderWindow.getWindowId();
        // A return of 0 means only that the task was queued. A native error surfaces later through
        // onNotifyError.
        m_OgreRender.runAsyncTask(new Runnable(){
            public void run()
            {
                int nRet = vmNativeInit(m_LayerId, m_InitInfo, MTOgrePhysicLayer.this, windowId);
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
        // Teardown uses runSyncTask, not the async runner. Its error is logged, not sent to the
        // listener, and stop still returns 0.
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
        // No native cleanup happens here; release only delegates to the base class.
        super.release();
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
            // The listener's result is ignored, and native code always receives 0.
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
            // Native code gets an empty string rather than null when no listener is set.
            return m_Listener.onRequireMessage(uiname, nRequireId);
        }
        return "";
    }
    
////////////////////////////////////////////////////////////////////////////////////////////////////
//  private assistant functions
////////////////////////////////////////////////////////////////////////////////////////////////////
    final int onNotifyError(int nErrValue)
    {
        // Async init failures go through here with an empty description.
        return onNotifyError(nErrValue, "");
    }

    final private int onNotifyError(int nErrValue, String strErrDesc)
    {
        MTLog.e(TAG, "notify error, value:" + nErrValue + ", desc:" + strErrDesc);
        int nRet = 0;
        if (m_Listener != null)
        {
            // All errors share the id 4096, with the native code as the value. Without a listener
            // the result is 0.
            nRet = m_Listener.onNotify(4096, nErrValue, strErrDesc);
        }

        return nRet;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
//  native wrap api
////////////////////////////////////////////////////////////////////////////////////////////////////

    public int vmNativeInit(int nLayerId, String strInitParam, MTOgreNativeListener nativeListener, int renderWindowId)
    {
        // Passes this object twice: once as obj, and, when called from init, again as the native
        // listener.
        return nativeInit(this, nLayerId, strInitParam, nativeListener, renderWindowId);
    }

    public int vmNativeDone()
    {
        return nativeDone(this);
    }
    
////////////////////////////////////////////////////////////////////////////////////////////////////
//  native impl api
////////////////////////////////////////////////////////////////////////////////////////////////////

    public static native int nativeInit(MTOgrePhysicLayer obj, int nLayerId, String strInitParam,
                    MTOgreNativeListener nativeListener, int renderWindowId);
    public static native int nativeDone(MTOgrePhysicLayer obj);

}
