/*
 * Java side of a fruit-cut game layer, built like the finger layer but with only init, stop,
 * listener and resource commands. Each command checks for a render, queues a static native call in
 * a Runnable, and forwards a nonzero result to the listener through onNotifyError with type 4096.
 * The listener is read from the inherited m_Listener field after being handed to
 * super.setGameListener, and onNativeNotify passes every native notification to it unchanged.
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

public class MTFruitCutGameLayer extends MTBaseGameLayer implements MTGameNativeListener {
    public static final int MT_FRUITCUT_NOTIFY_INIT 	   = 0x3051;
    public static final int MT_FRUITCUT_NOTIFY_DONE  	   = 0x3052;
    public static final int MT_FRUITCUT_NOTIFY_ADDONE      = 0x3053;
    private static final String TAG = "MTFruitCutGameLayer";
    /**
     * Record of the descriptions sent by the holder and single-entry addResInfo overloads;
     * getResInfoList returns its list directly.
     */
    private MTLayerResHolder m_ResHolder = new MTLayerResHolder();
    /**
     * Last valid init string; the queued init task reads it when it runs, and an invalid initinfo
     * keeps the previous value.
     */
    String mInitInfo = "";

    public MTFruitCutGameLayer(MTCocos2dxRender cocos2dx){
        super(cocos2dx);
    }

    @Override
    public int init(String initinfo)
    {
        MTLog.i(TAG, "init entry");
        if(m_MTCocosRender == null)
            return -21;

        super.init(initinfo);

        if(MTUtils.isValidString(initinfo))
            mInitInfo = initinfo;

        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeInit(MTFruitCutGameLayer.this, m_LayerId, mInitInfo);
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
        // stop runs nativeDone through runSyncTask and only logs a failure; the listener is not
        // told.
        m_MTCocosRender.runSyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeDone(MTFruitCutGameLayer.this);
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

        // Hands the listener to the base class; onNativeNotify and onNotifyError read the
        // inherited m_Listener, and this layer is registered natively as the callback target.
        super.setGameListener(listener);
        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeSetListener(MTFruitCutGameLayer.this, MTFruitCutGameLayer.this);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        MTLog.i(TAG, "setGameListener end");
        return 0;
    }

    public int addResInfo(MTLayerResHolder reg){
        MTLog.i(TAG, "addResInfos entry");
        if(m_MTCocosRender != null && reg != null){
            // Replaces the record with reg and sends the whole holder as one serialized string.
            m_ResHolder.set(reg);
            return addResInfo(MTLayerResHolder.serialInfo(m_ResHolder));
        }
        return -21;
    }

    public int addResInfo(MTLayerResourceInfo res){
        MTLog.i(TAG, "addResInfo entry");
        if(m_MTCocosRender != null && res != null){
            // Appends to the record but sends only this entry.
            m_ResHolder.resbeans.add(res);
            return addResInfo(MTLayerResourceInfo.serialInfo(res));
        }
        return -21;
    }

    //添加序列化后的资源信息字串
    public int addResInfo(final String serialInfo){
        MTLog.i(TAG, "addResInfo entry, info:" + serialInfo);
        // Both a missing render and a string refused by MTUtils.isValidString give -21 without
        // queuing anything.
        if(m_MTCocosRender == null || MTUtils.isValidString(serialInfo) == false)
            return -21;

        m_MTCocosRender.runAsyncTask(new Runnable() {
            @Override
            public void run() {
                int err = nativeAddResInfo(MTFruitCutGameLayer.this, serialInfo);
                if(err != 0){
                    onNotifyError(4096, err);
                }
            }
        });
        MTLog.i(TAG, "addResInfo end");
        return 0;
    }

    public List<MTLayerResourceInfo> getResInfoList(){
        return m_ResHolder.resbeans;
    }

    @Override
    public int onNativeNotify(int id, int value, String info){
        MTLog.i(TAG, "onNativeNotify id:"+id + ", value:"+ value + ", desc:"+info);
        // Every id, including the MT_FRUITCUT_NOTIFY_ values, is relayed as is; with no listener
        // the notification is only logged.
        if(m_Listener != null)
            m_Listener.onNotify(id, value, info);
        return 0;
    }

    final int onNotifyError(int type, int err){
        MTLog.e(TAG, "notify error, id:"+type+", value:"+err);
        if(m_Listener != null)
            m_Listener.onError(type, err);
        return 0;
    }

    /**
     * Startup config with one 30-frames-per-second game entry on a fixed 1080 by 1920 screen at
     * density 2.625, holding one layer with id LFruitCut and name FruitCut.
     */
    public static MTCocosGameInfo getFruitCutDefaultStartupScript(){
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
        layer.game_layer_id = "LFruitCut";
        layer.game_layer_name = "FruitCut";
        layer.game_layer_runid = MTCocos2dxRender.m();
        layer.game_layer_type = 2;
        layer.game_event_type = 63;
        layer.game_layer_attr = "";
        item.game_layers.add(layer);
        info.game_list.add(item);
        return info;
    }

    /**
     * Static natives that take the layer as first argument; the callers treat 0 as success and
     * report any other value as an error.
     */
    public static native int nativeInit(MTFruitCutGameLayer layer, int layerid, String initinfo);
    public static native int nativeDone(MTFruitCutGameLayer layer);
    public static native int nativeSetListener(MTFruitCutGameLayer layer, MTGameNativeListener listener);
    public static native int nativeAddResInfo(MTFruitCutGameLayer layer, String info);
}
