/*
 * Java side of a finger game layer. Each public command first checks that a render exists. It then
 * wraps a matching static native call in a Runnable handed to the render's task methods, and
 * reports a nonzero native result to the listener through onNotifyError. Native code calls back
 * into onNativeNotify, which forwards every notification to the listener stored by
 * setGameListener. Resource descriptions sent through the object overloads are also recorded in
 * m_ResHolder, so getResInfoList can return them. No call order is enforced by this code.
 */
package com.welsatix.cocos2dx;

import com.welsatix.cocos2dx.base.MTBaseGameLayer;
import com.welsatix.cocos2dx.base.MTBaseGameListener;
import com.welsatix.cocos2dx.base.MTCocosGameInfo;
import com.welsatix.cocos2dx.base.MTGameNativeListener;
import com.welsatix.cocos2dx.base.MTLayerResHolder;
import com.welsatix.cocos2dx.base.MTLayerResourceInfo;
import com.welsatix.utils.MTLog;
import com.welsatix.utils.MTUtils;

import java.util.List;

import org.cocos2dx.lib.MTCocos2dxRender;

public class MTFingerGameLayer extends MTBaseGameLayer implements MTGameNativeListener {
    /**
     * onNativeNotify compares the id it receives against DONE, ADDONE and TIPINFO; INIT is not
     * compared there.
     */
    public static final int MT_FINGERGAME_NOTIFY_INIT 	   = 0x3031;
    public static final int MT_FINGERGAME_NOTIFY_DONE  	   = 0x3032;
    public static final int MT_FINGERGAME_NOTIFY_ADDONE    = 0x3033;
    public static final int MT_FINGERGAME_NOTIFY_TIPINFO   = 0x3034;
    private static final String TAG = "MTFingerGameLayer";
    /**
     * Set only by setGameListener and read by onNativeNotify and onNotifyError, both of which skip
     * the callback while it is null.
     */
    private MTBaseGameListener m_Listener;
    /**
     * Local record of the resource descriptions sent through addResInfos or
     * addResInfo(MTLayerResourceInfo); the String overload sends without recording.
     */
    private MTLayerResHolder m_ResHolder = new MTLayerResHolder();
    /**
     * Keeps the last valid init string. The init task reads this field when it runs, not the
     * argument, so an invalid initinfo leaves the earlier value, "" at first, in place.
     */
    String mInitInfo = "";

    public MTFingerGameLayer(MTCocos2dxRender cocos2dx){
        super(cocos2dx);
    }

    @Override
    public int init(String initinfo)
    {
        MTLog.i(TAG, "init entry");
        // -21 is the code every method here returns when no render was supplied; no native work is
        // queued in that case.
        if(m_MTCocosRender == null)
            return -21;

        super.init(initinfo);

        if(MTUtils.isValidString(initinfo))
            mInitInfo = initinfo;

        // The 0 returned below only means the task was handed off; a failing nativeInit is
        // reported afterwards as onNotifyError(4096, err).
        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeInit(MTFingerGameLayer.this, m_LayerId, mInitInfo);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        return 0;
    }

    @Override
    public int stop(){
        MTLog.i(TAG, "stop entry");
        if (m_MTCocosRender == null)
            return -21;

        super.stop();
        // Unlike the other commands, stop uses runSyncTask and only logs a native failure instead
        // of passing it to the listener.
        m_MTCocosRender.runSyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeDone(MTFingerGameLayer.this);
                if(err != 0){
                    MTLog.e(TAG, "stop err:"+err);
                }
            }
        });
        return 0;
    }

    @Override
    public void release(){
        super.release();
    }

    //监听设置
    @Override
    public int setGameListener(MTBaseGameListener listener)
    {
        MTLog.i(TAG, "setGameListener entry");
        if(m_MTCocosRender == null)
            return -21;
        // Stored before the native task is queued; the layer itself, not the listener, is
        // registered natively, and onNativeNotify relays to this field.
        m_Listener = listener;

        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeSetListener(MTFingerGameLayer.this, MTFingerGameLayer.this);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        MTLog.i(TAG, "setGameListener end");
        return 0;
    }

    public int addResInfos(MTLayerResHolder resholder){
        MTLog.i(TAG, "addResInfos entry");
        if(m_MTCocosRender != null && resholder != null){
            // Replaces the recorded set with the given holder, then serializes the whole holder
            // and sends it as one string through addResInfo(String).
            m_ResHolder.set(resholder);
            return addResInfo(MTLayerResHolder.serialInfo(m_ResHolder));
        }
        return -21;
    }

    public int addResInfo(MTLayerResourceInfo res){
        MTLog.i(TAG, "addResInfo entry");
        if(m_MTCocosRender != null && res != null){
            // Appends to the record and sends only this entry's serialized form, so earlier
            // entries are not resent.
            m_ResHolder.resbeans.add(res);
            return addResInfo(MTLayerResourceInfo.serialInfo(res));
        }
        return -21;
    }

    //添加序列化后的资源信息字串
    public int addResInfo(final String serialInfo){
        MTLog.i(TAG, "addResInfo entry, info:" + serialInfo);
        // A string that MTUtils.isValidString refuses also gives -21, and nothing is queued.
        if(m_MTCocosRender == null || MTUtils.isValidString(serialInfo) == false)
            return -21;

        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeAddResInfo(MTFingerGameLayer.this, serialInfo);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        MTLog.i(TAG, "addResInfo end");
        return 0;
    }

    public int cancelAll(){
        MTLog.i(TAG, "cancelAll entry");
        if(m_MTCocosRender == null)
            return -21;
        // Only the native side is asked to cancel; the entries recorded in m_ResHolder stay as
        // they are.
        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeCancelAll(MTFingerGameLayer.this);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        return 0;
    }

    public int cancel(){
        MTLog.i(TAG, "cancel entry");
        if(m_MTCocosRender == null)
            return -21;
        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeCancel(MTFingerGameLayer.this);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        return 0;
    }

    public List<MTLayerResourceInfo> getResInfoList(){
        // Returns the holder's list itself, so changes the caller makes also change what this
        // layer has recorded.
        return m_ResHolder.resbeans;
    }

    @Override
    public int onNativeNotify(int id, int value, String info){
        MTLog.i(TAG, "native notify id:"+id + ", value:"+ value + ", desc:"+info);
        // Only TIPINFO gets extra logging; every id, known or not, then reaches the listener with
        // its value and info unchanged.
        switch(id){
            case MT_FINGERGAME_NOTIFY_DONE:
                break;
            case MT_FINGERGAME_NOTIFY_ADDONE:
                break;
            case MT_FINGERGAME_NOTIFY_TIPINFO:
                MTLog.i(TAG, "tip info:"+info);
                break;
            default:
                break;
        }

        if(m_Listener != null)
            m_Listener.onNotify(id, value, info);
        return 0;
    }

    /**
     * Every asynchronous command calls this with type 4096 and the native error code; without a
     * listener the error is only logged.
     */
    final int onNotifyError(int type, int err){
        MTLog.e(TAG, "notify error, id:"+type+", value:"+err);
        if(m_Listener != null)
            m_Listener.onError(type, err);
        return 0;
    }

    //配置手指游戏区域的边缘
    public int setRegion(int minEdge, int maxEdge){
        MTLog.i(TAG, "setRegion entry");
        if(m_MTCocosRender == null)
            return -21;

        // minEdge and maxEdge are captured by the Runnable and passed to native code unchanged; no
        // range check is made here.
        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeSetRegion(MTFingerGameLayer.this, minEdge, maxEdge);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        return 0;
    }

    public int checkAction(int action){
        MTLog.i(TAG, "checkSprite entry");
        if(m_MTCocosRender == null)
            return -21;

        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeCheckAction(MTFingerGameLayer.this, action);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        return 0;
    }

    //添加精灵图片
    //@param path 精灵图片路径
    //@param action 精灵动作
    //@param startX 图片精灵初始x坐标
    //@param startY 图片精灵初始y坐标
    //@param dstX 图片精灵目标x坐标
    //@param dstY 图片精灵目标y坐标
    //@param duration 精灵移动持续的时间
    //@return 非零表示失败
    public int addResFile(final String path, final int action, final float startX, final float startY, final float dstX, final float dstY, final float duration){
        MTLog.i(TAG, "addResFile entry");
        if(m_MTCocosRender == null)
            return -21;

        // The return value reflects only the render check; a native failure arrives later through
        // onNotifyError rather than as this result.
        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeAddResFile(MTFingerGameLayer.this, path, action, startX, startY, dstX, dstY, duration);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        return 0;
    }

    //触发手指游戏播放
    public int launch()
    {
        MTLog.i(TAG, "addAnimSprite entry");
        if(m_MTCocosRender == null)
            return -21;

        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeLaunch(MTFingerGameLayer.this);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        return 0;
    }

    /**
     * Builds a startup config with one game entry at 16 frames per second and no layers, on a
     * fixed 1080 by 1920 screen at density 2.625.
     */
    public static MTCocosGameInfo getDefaultStartupScript(){
        MTCocosGameInfo info = new MTCocosGameInfo();
        info.setVersion("1.2");
        info.screen_desity = 2.625f;
        info.screen_width = 1080;
        info.screen_height = 1920;

        MTCocosGameInfo.GameListBean item = new MTCocosGameInfo.GameListBean();
        item.game_type = 1;
        item.game_subtype = 0;
        item.game_runid = MTCocos2dxRender.l();
        item.game_id = "10000182";
        item.game_name = "magicrender";
        item.game_path = "";
        item.frameRate = 16;
        item.game_interval = 0;

        info.game_list.add(item);
        return info;
    }

    /**
     * Same screen and game entry as getDefaultStartupScript, but at 30 frames per second and with
     * one layer whose id is LFinger and name Finger.
     */
    public static MTCocosGameInfo getMagicPropsDefaultStartupScript()
    {
        MTCocosGameInfo info = new MTCocosGameInfo();
        info.setVersion("1.2");
        info.screen_desity = 2.625f;
        info.screen_width = 1080;
        info.screen_height = 1920;

        MTCocosGameInfo.GameListBean item = new MTCocosGameInfo.GameListBean();
        item.game_type = 1;
        item.game_subtype = 0;
        item.game_runid = MTCocos2dxRender.l();
        item.game_id = "10000182";
        item.game_name = "magicrender";
        item.game_path = "";
        item.frameRate = 30;
        item.game_interval = 0;

        MTCocosGameInfo.GameListBean.GameLayersBean layer = new MTCocosGameInfo.GameListBean.GameLayersBean();
        layer.game_layer_id = "LFinger";
        layer.game_layer_name = "Finger";
        layer.game_layer_runid = MTCocos2dxRender.m();
        layer.game_layer_type = 2;
        layer.game_event_type = 63;
        layer.game_layer_attr = "";
        item.game_layers.add(layer);
        info.game_list.add(item);
        return info;
    }

    /**
     * Each native entry takes the layer instance as its first argument; the callers above treat 0
     * as success and pass any other value to onNotifyError, except stop, which logs it.
     */
    public static native int nativeInit(MTFingerGameLayer layer, int layerid, String initinfo);
    public static native int nativeDone(MTFingerGameLayer layer);
    public static native int nativeSetListener(MTFingerGameLayer layer, MTGameNativeListener listener);
    public static native int nativeSetRegion(MTFingerGameLayer layer, int minEdge, int maxEdge);
    public static native int nativeCheckAction(MTFingerGameLayer layer, int action);
    public static native int nativeAddResFile(MTFingerGameLayer layer, String path, int action, float startX, float startY, float dstX, float dstY, float duration);
    public static native int nativeLaunch(MTFingerGameLayer layer);
    public static native int nativeAddResInfo(MTFingerGameLayer layer, String info);
    public static native int nativeCancel(MTFingerGameLayer layer);
    public static native int nativeCancelAll(MTFingerGameLayer layer);
}
