package com.welsatix.ogre;

import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.ogre.base.MTOgreNativeListener;
import com.welsatix.ogre.base.MTResourceInfo;
import com.welsatix.ogre.base.MTResourceInfoHolder;
import com.welsatix.utils.MTLog;
import com.welsatix.utils.MTUtils;

public class MTOgreGestureLayer extends MTOgreBaseLayer implements MTOgreNativeListener
{
    /**  message when initialization*/
    public static final int MT_OGRE_GESTURE_NOTIFY_INIT         = 0x4021;
    /**  message when gesture layer ready to use*/
    public static final int MT_OGRE_GESTURE_NOTIFY_READY         = 0x4022;
    /**  message stop all done*/
    public static final int MT_OGRE_GESTURE_NOTIFY_STOP         = 0x4023;
    /**  message layer done*/
    public static final int MT_OGRE_GESTURE_NOTIFY_DONE         = 0x4024;
    /**  message when one gesture layer is added successfully*/
    public static final int MT_OGRE_GESTURE_NOTIFY_ADDONE       = 0x4025;
    /**  ogre tip information*/
    public static final int MT_OGRE_GESTURE_NOTIFY_TIPINFO       = 0x4026;
    private static final String TAG = "MTOgreGestureLayer";

    /**
     * Java-side record of resources given to this layer. The holder overload sets it and the
     * single-info overload adds to it.
     */
    private MTResourceInfoHolder m_ResHolder = new MTResourceInfoHolder();

    public MTOgreGestureLayer(MTOgreRender render)
    {
        super(render);
    }

    /**
     * Returns 0 once native init is queued. A failing native result arrives later as notify id
     * 4096, the same id used for addResInfo and cancelAll failures.
     */
    @Override
    public int init(String initInfo, MTOgreRenderWindow window, MTOgreBaseListener listener)
    {
        MTLog.i(TAG, "init entry");
        if (m_OgreRender == null)
        {
            //already destroy
            return -21;
        }
        super.init(initInfo,window,listener);
        final int windowId = window.getWindowId();

        this.m_OgreRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                // m_LayerId and m_InitInfo are read when the task runs. this is passed as the
                // native listener so callbacks arrive at onNativeNotify.
                int result = vmNativeInit(m_LayerId,m_InitInfo,MTOgreGestureLayer.this,windowId);
                if(result != 0)
                {
                    onNotifyError(result);
                }
            }
        });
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
        // A native done failure is only logged, and stop returns 0 either way.
        this.m_OgreRender.runSyncTask(new Runnable()
        {
            @Override
            public void run()
            {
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

    /**
     * Unlike addResInfo, a native failure here is only logged and never reaches the listener, so 0
     * only means the task was queued.
     */
    @Override
    public int doSettings(final String info)
    {
        MTLog.i(TAG,"setLayerInfo entry");
        if (m_OgreRender == null)
        {
            //already destroy
            return -21;
        }

        this.m_OgreRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int result = vmNativeDoSettings(info);
                if (result != 0) {
                    MTLog.e(TAG, "stop err:" + result);
                }
            }
        });
        return 0;
    }

    /**
     * add resource information to render and notify to native, to show
     * @param value the resInfo need to add
     * @return  0 or reason of error
     */
    public int addResInfo(MTResourceInfoHolder value)
    {
        MTLog.i(TAG,"addResInfos entry");
        if (m_OgreRender == null || value == null)
        {
            return -21;
        }

        // m_ResHolder is updated before the string overload runs. It keeps this value even if that
        // overload returns -21 or the native add fails later.
        this.m_ResHolder.set(value);
        return this.addResInfo(MTResourceInfoHolder.serialInfo(value));
    }

    /**
     * add resource information to render and notify to native, to show
     * @param info the resInfo need to add
     * @return  0 or reason of error
     */
    public int addResInfo(MTResourceInfo info)
    {
        MTLog.i(TAG,"addResInfo entry");
        if (m_OgreRender == null || info == null)
        {
            return -21;
        }

        this.m_ResHolder.addResInfo(info);
        // A one-entry holder is serialized so native receives only this resource, not everything
        // already in m_ResHolder.
        MTResourceInfoHolder temp = new MTResourceInfoHolder();
        temp.addResInfo(info);
        return this.addResInfo(MTResourceInfoHolder.serialInfo(temp));
    }

    /**
     * add resource information to render and notify to native, to show
     * @param info the resInfo need to add
     * @return  0 or reason of error
     */
    public int addResInfo(final String info)
    {
        MTLog.i(TAG,"addResInfo entry, info:" + info);
        // -21 covers both a destroyed render and a string MTUtils.isValidString rejects. Nothing
        // is queued in either case.
        if (m_OgreRender == null || !MTUtils.isValidString(info))
        {
            return -21;
        }

        this.m_OgreRender.runAsyncTask(new Runnable()
        {
            @Override
            public void run()
            {
                int result = vmNativeAddResInfo(info);
                if (result != 0)
                {
                    onNotifyError(result);
                }
            }
        });

        // The native add may still be pending when this is logged.
        MTLog.i(TAG,"addResInfo end");
        return 0;
    }

    /**
     * cancel add resource ogre layer, and release resouce
     * @return  0 or reason of error
     */
    public int cancelAll()
    {
        MTLog.i(TAG,"cancelAll entry");
        if (m_OgreRender == null)
        {
            return -21;
        }

        this.m_OgreRender.runAsyncTask(new Runnable()
        {
            @Override
            public void run()
            {
                // Clears resources on the native side through nativeDelResInfos. m_ResHolder is
                // left as it is.
                int result = vmNativeCancelAll();
                if (result != 0)
                {
                    onNotifyError(result);
                }
            }
        });
        return 0;
    }

    /**
     * notify of resource status when it is done in native layer
     * @param id id of the message
     * @param value value of the result
     * @param desc description of the event
     * @return 0
     */
    @Override
    public int onNativeNotify(int id, int value, String desc)
    {
        MTLog.i(TAG,"onNativeNotify id:" + id + ", value:" + value+ ", desc:"+desc);
        if(m_Listener != null)
        {
            m_Listener.onNotify(id, value, desc);
        }
        // The listener's result is ignored, so native always gets 0.
        return 0;
    }

    /**
     * require message of resource status when it is need in native layer
     * @param info info of message
     * @param flags flags of request
     * @return reply of the listener, or an empty string without listener
     */
    @Override
    public String onNativeRequireMessage(String info, int flags)
    {
        MTLog.i(TAG,"onNativeRequireMessage:" + info + ", flags:" + flags);
        if(m_Listener != null)
        {
            return m_Listener.onRequireMessage(info, flags);
        }
        // Native gets an empty string, never null, when no listener is set.
        return "";
    }

    final int onNotifyError(int value)
    {
        return this.onNotifyError(value, "");
    }

    private int onNotifyError(int value,String desc)
    {
        MTLog.e(TAG,"notify error, value:" + value + ", desc:" + desc);
        if(m_Listener != null)
        {
            // 4096 (0x1000) marks errors and lies outside the 0x4021-0x4026 notify ids.
            return m_Listener.onNotify(4096, value, desc);
        }
        return 0;
    }

    public int vmNativeInit(int layerId,String initInfo,MTOgreNativeListener nativeListener,int windowId)
    {
        return nativeInit(this,layerId,initInfo,nativeListener,windowId);
    }

    public int vmNativeDone()
    {
        return nativeDone(this);
    }

    public int vmNativeDoSettings(String info)
    {
        return nativeDoSettings(this,info);
    }

    public int vmNativeAddResInfo(String info)
    {
        return nativeAddResInfo(this,info);
    }

    public int vmNativeCancelAll()
    {
        return nativeDelResInfos(this);
    }

    public static native int nativeInit(MTOgreGestureLayer thiz, int layerId,String initInfo,MTOgreNativeListener nativeListener,int windowId);
    public static native int nativeDone(MTOgreGestureLayer thiz);
    public static native int nativeDoSettings(MTOgreGestureLayer thiz,String info);
    public static native int nativeAddResInfo(MTOgreGestureLayer thiz, String value);
    public static native int nativeDelResInfos(MTOgreGestureLayer thiz);
}
