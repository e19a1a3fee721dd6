/*
 * Runs a native particle-effect layer on top of MTOgreBaseLayer and relays its callbacks to a Java
 * listener. init lets the base class record its inputs and then queues native initialization on
 * the render's async task runner, passing this object as the native listener. The addResInfo
 * overloads turn resource beans into one string and queue that string for native code. stop runs
 * native teardown through the render's sync task runner. Any nonzero result from a queued native
 * call reaches the listener later as notify id 4096. Every entry point returns -21 when
 * m_OgreRender is null.
 */
package com.welsatix.ogre;

import com.welsatix.cocos2dx.base.MTLayerResHolder;
import com.welsatix.cocos2dx.base.MTLayerResourceInfo;
import com.welsatix.ogre.base.MTOgreBaseLayer;
import com.welsatix.ogre.base.MTOgreBaseListener;
import com.welsatix.ogre.base.MTOgreNativeListener;
import com.welsatix.utils.MTLog;
import com.welsatix.utils.MTUtils;

/**
 * @brief 实现一个特效Layer对象，其能够运行一个粒子特效
 */
public class MTOgrePULayer extends MTOgreBaseLayer implements MTOgreNativeListener
{
    private static final String TAG = "MTOgrePULayer";

    /**
     * Public notification ids for this layer kind. The class never compares against them;
     * onNativeNotify passes on whatever id native code supplies.
     */
    public static final int MT_OGREPU_NOTIFY_INIT = 16401;
    public static final int MT_OGREPU_NOTIFY_DONE = 16402;
    public static final int MT_OGREPU_NOTIFY_READY = 16403;
    public static final int MT_OGREPU_NOTIFY_ADDONE = 16404;
    public static final int MT_OGREPU_NOTIFY_TIPINFO = 16405;

////////////////////////////////////////////////////////////////////////////////////////////////////
//  public API for 3d scene manage
////////////////////////////////////////////////////////////////////////////////////////////////////

    private MTLayerResHolder m_ResHolder = new MTLayerResHolder();
    
    public MTOgrePULayer(final MTOgreRender ogreRender)
    {
        super(ogreRender);
    }
    
    /**
     * @param initInfo 初始化信息，可以包含了初始化一个粒子特效对象所需要的信息，由调用者和native库协议。
     * @param renderWindow 用于该Layer对象绘制的渲染窗口。
     * @param listener 用于粒子特效初始化过程中接收信息的回调对象
     */
    public int init(String initInfo, final MTOgreRenderWindow renderWindow, MTOgreBaseListener listener)
    {
        MTLog.i(TAG, "init entry");
        // The check comes before super.init, so a -21 return leaves the base layer untouched.
        if (m_OgreRender == null)
        {
            return -21;
        }

        // This must run before the task is queued, because the task reads the inherited m_LayerId
        // and m_InitInfo when it runs, not when it is queued.
        super.init(initInfo, renderWindow, listener);

        // The window id is read now, on the caller's thread, so renderWindow must be non-null. A
        // null window throws here, after super.init has already run.
        final int windowId = renderWindow.getWindowId();
        // A return of 0 only means the task was queued. A native failure arrives afterwards
        // through onNotifyError, not as the return value.
        m_OgreRender.runAsyncTask(new Runnable(){
            public void run()
            {
                int nRet = vmNativeInit(m_LayerId, m_InitInfo, MTOgrePULayer.this, windowId);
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

        // The base layer is stopped first, then native teardown runs.
        super.stop();
        // Unlike init, teardown goes through runSyncTask. Its error code is only logged, so stop
        // returns 0 whatever the native result.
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
        // Only the base release runs; no native call is made here.
        super.release();
    }

    /**
     * @brief 增加粒子特效信息对象，该信息将由粒子特效的展现模块使用
     */
    public int addResInfo(MTLayerResHolder resInfos)
    {
        MTLog.i(TAG, "addResInfos entry");
        if (m_OgreRender == null || resInfos == null)
        {
            return -21;
        }

        // The given holder is stored into this layer's own m_ResHolder through set. The
        // serialization of m_ResHolder, not of resInfos itself, is what gets sent.
        m_ResHolder.set(resInfos);
        return addResInfo(MTLayerResHolder.serialInfo(m_ResHolder));
    }

    public int addResInfo(MTLayerResourceInfo resInfo)
    {
        MTLog.i(TAG, "addResInfo entry");
        if (m_OgreRender == null || resInfo == null)
        {
            return -21;
        }

        // The bean is appended to m_ResHolder before the string overload validates the serialized
        // form. It therefore stays in the holder even if that overload returns -21.
        m_ResHolder.resbeans.add(resInfo);
        return addResInfo(MTLayerResourceInfo.serialInfo(resInfo));
    }
    
    /**
     * @param resInfo 需要增加的特效信息内容，其由调用者和底层的native库协议决定。
     */
    public int addResInfo(final String resInfo)
    {
        MTLog.i(TAG, "addResInfo entry, info:" + resInfo);
        // The string is rejected with -21 when MTUtils.isValidString reports false. Nothing is
        // queued in that case.
        if (m_OgreRender == null || MTUtils.isValidString(resInfo) == false)
        {
            return -21;
        }

        m_OgreRender.runAsyncTask(new Runnable(){
            public void run()
            {
                int nRet = vmNativeAddResInfo(resInfo);
                if (nRet != 0)
                {
                    // An error here reaches the listener on the render's task thread, not on the
                    // thread that called addResInfo.
                    onNotifyError(nRet);
                }
            }
        });

        MTLog.i(TAG, "addResInfo end");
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
            // The listener's return value is dropped, and this method always returns 0 to native
            // code.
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
        // With no listener, native code gets an empty string instead of null.
        return "";
    }
    
////////////////////////////////////////////////////////////////////////////////////////////////////
//  private assistant functions
////////////////////////////////////////////////////////////////////////////////////////////////////
    final int onNotifyError(int nErrValue)
    {
        // Errors raised by the queued tasks carry no description, so the listener gets an empty
        // string.
        return onNotifyError(nErrValue, "");
    }

    final private int onNotifyError(int nErrValue, String strErrDesc)
    {
        MTLog.e(TAG, "notify error, value:" + nErrValue + ", desc:" + strErrDesc);
        int nRet = 0;
        if (m_Listener != null)
        {
            // Every error is reported under the single id 4096, with the native code as the value.
            // The result is the listener's return value, or 0 when there is no listener.
            nRet = m_Listener.onNotify(4096, nErrValue, strErrDesc);
        }

        return nRet;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
//  native wrap api
////////////////////////////////////////////////////////////////////////////////////////////////////

    public int vmNativeInit(int nLayerId, String strInitParam, MTOgreNativeListener nativeListener, int renderWindowId)
    {
        // This object goes to native code as obj; init also passes it as nativeListener, so
        // callbacks come back to onNativeNotify and onNativeRequireMessage.
        return nativeInit(this, nLayerId, strInitParam, nativeListener, renderWindowId);
    }

    public int vmNativeDone()
    {
        return nativeDone(this);
    }
    
    public int vmNativeAddResInfo(String resInfo)
    {
        return nativeAddResInfo(this, resInfo);
    }
    
////////////////////////////////////////////////////////////////////////////////////////////////////
//  native impl api
////////////////////////////////////////////////////////////////////////////////////////////////////

    public static native int nativeInit(MTOgrePULayer obj, int nLayerId, String strInitParam,
                    MTOgreNativeListener nativeListener, int renderWindowId);
    public static native int nativeDone(MTOgrePULayer obj);
    public static native int nativeAddResInfo(MTOgrePULayer obj, String resInfo);
}
