/*
 * Binds the gift cube map layer to native rendering code. It follows the same flow as the other
 * layers: init queues native setup on the render object and reports only scheduling problems
 * directly. stop runs native teardown through runSyncTask. Native code talks back through
 * onNativeNotify and onNativeRequireMessage, and both relay to the base layer's listener when one
 * is set. Native setup errors go to that listener with id 4096 instead of being returned.
 */
package com.welsatix.ogre;

import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.ogre.base.MTOgreNativeListener;
import com.welsatix.utils.MTLog;

/**
 * Java layer of GIFT Cube Map
 */
public class MTOgreGiftCubeMapLayer extends MTOgreBaseLayer implements MTOgreNativeListener
{
    /**  message when initialization*/
    public static final int MT_OGRE_CUBEMAP_NOTIFY_INIT                      = 0x40A1;
    /**  message when layer done*/
    public static final int MT_OGRE_CUBEMAP_NOTIFY_DONE                      = 0x40A2;
    /**  message when one resource is ready to use*/
    public static final int MT_OGRE_CUBEMAP_NOTIFY_READY                     = 0x40A3;
    /**  message when one resource is added successfully*/
    public static final int MT_OGRE_CUBEMAP_NOTIFY_ADDONE                    = 0x40A4;
    /**  ogre tip information*/
    public static final int MT_OGRE_CUBEMAP_NOTIFY_TIPINFO                   = 0x40A5;
    private static final String TAG = "MTOgreGiftCubeMapJavaLayer";

    public MTOgreGiftCubeMapLayer(MTOgreRender render)
    {
        super(render);
    }

    @Override
    public int init(String initInfo, MTOgreRenderWindow window, MTOgreBaseListener listener)
    {
        MTLog.i(TAG, "init entry");
        // A null render means no task can be scheduled, so -21 is returned and no other state
        // changes.
        if (m_OgreRender == null)
        {
            //already destroy
            return -21;
        }

        super.init(initInfo,window,listener);
        // Calls getWindowId on window, so a null window is not accepted; the id is captured for
        // the deferred task.
        final int windowId = window.getWindowId();

        this.m_OgreRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                // The layer id and init info fields are read at run time inside the task, and this
                // layer doubles as the native listener.
                int result = vmNativeInit(m_LayerId,m_InitInfo,MTOgreGiftCubeMapLayer.this,windowId);
                if(result != 0)
                {
                    onNotifyError(result);
                }
            }
        });
        // 0 here means only that the task was handed to the render; the outcome of native init
        // comes later through the listener.
        return 0;
    }

    @Override
    public int stop()
    {
        MTLog.i(TAG,"stop entry");
        if (m_OgreRender == null)
        {
            //already destroy
            return -21;
        }
        super.stop();
        this.m_OgreRender.runSyncTask(new Runnable()
        {
            @Override
            public void run()
            {
                // A nonzero teardown result is logged only, so callers of stop cannot see it.
                int result = vmNativeDone();
                if (result != 0)
                {
                    MTLog.e(TAG,"stop err:" + result);
                }
            }
        });
        return 0;
    }

    @Override
    public void release()
    {
        super.release();
    }

    @Override
    public int onNativeNotify(int id, int value, String desc)
    {
        MTLog.i(TAG,"native notify id:" + id + ", value:" + value+ ", desc:"+desc);
        if(m_Listener != null)
        {
            m_Listener.onNotify(id, value, desc);
        }
        // The listener's own return value is discarded.
        return 0;
    }

    @Override
    public String onNativeRequireMessage(String info, int flags)
    {
        MTLog.i(TAG,"onNativeRequireMessage:" + info + ", flags:" + flags);
        if(m_Listener != null)
        {
            return m_Listener.onRequireMessage(info, flags);
        }
        // Without a listener the native query gets an empty string rather than null.
        return "";
    }

    final int onNotifyError(int value)
    {
        return onNotifyError(value, "");
    }

    private int onNotifyError(int value,String desc)
    {
        MTLog.e(TAG,"notify error, value:" + value + ", desc:" + desc);
        if(m_Listener != null)
        {
            // 4096 is outside this layer's 0x40A1 to 0x40A5 notify ids.
            return m_Listener.onNotify(4096, value, desc);
        }
        return 0;
    }

    public int vmNativeInit(int layerId,String initInfo,MTOgreNativeListener listener,int windowId)
    {
        // The static native methods receive the instance as an explicit first argument, and the
        // wrapper supplies this for them.
        return nativeInit(this,layerId,initInfo,listener,windowId);
    }

    public int vmNativeDone()
    {
        return nativeDone(this);
    }

    public static native int nativeInit(MTOgreGiftCubeMapLayer thiz,int layerId,String initInfo,MTOgreNativeListener listener, int windowId);
    public static native int nativeDone(MTOgreGiftCubeMapLayer thiz);
}
