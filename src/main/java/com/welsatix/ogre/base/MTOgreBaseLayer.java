/*
 * Serves as the base for render layers. Each instance takes an id from MTOgreRender.getLayerIndex
 * at construction and keeps the renderer; init later supplies the start text, window and listener.
 * Here start, stop and release do nothing, and start and stop return 0. setViewport packs its four
 * values into an MTLayerSettings, serializes that to JSON and hands it to doSettings, which
 * returns -22 in this base class, so a subclass must override doSettings to accept settings.
 */
package com.welsatix.ogre.base;

import com.welsatix.ogre.MTOgreRender;
import com.welsatix.ogre.MTOgreRenderWindow;
import com.welsatix.utils.MTLog;
import com.welsatix.utils.MTUtils;

public class MTOgreBaseLayer {
    private static final String TAG = "MTOgreBaseLayer";

    public static final int MT_LAYER_TYPE_NONE = 0;

    /**
     * Field initializers run before the constructor body, so the id is already assigned when the
     * constructor logs it.
     */
    public final int m_LayerId = MTOgreRender.getLayerIndex();
    protected int m_LayerType = MT_LAYER_TYPE_NONE;

    protected MTOgreRender m_OgreRender;
    protected MTOgreRenderWindow m_RenderWindow;
    protected MTOgreBaseListener m_Listener;

    protected int m_RunState = 0;

    public String m_InitInfo = "";

    /**
     * The per-layer notification base codes step by 16 from 16384. The AR packet value (16464)
     * sits below the radar packet value (16480) even though it is declared after it.
     */
    protected static final int MT_OGRE_NOTIFY_DEFAULT = 16384;
    protected static final int MT_OGREPU_NOTIFY_DEFAULT = 16400;
    protected static final int MT_OGRE_GESTURE_NOTIFY_DEFAULT = 16416;
    protected static final int MT_OGRE_DOODLE_NOTIFY_DEFAULT = 16432;
    protected static final int MT_OGRE_ENTITY_NOTIFY_DEFAULT = 16448;
    protected static final int MT_OGRE_RADARPACKET_NOTIFY_DEFAULT = 16480;
    protected static final int MT_OGRE_ARPACKET_NOTIFY_DEFAULT = 16464;
    protected static final int MT_OGRE_PHYSIC_NOTIFY_DEFAULT = 16496;
    protected static final int MT_OGRE_INTERACTION_NOTIFY_DEFAULT = 16512;
    protected static final int MT_OGRE_SKELETALANIME_NOTIFY_DEFAULT = 16528;
    protected static final int MT_OGRE_CUBEMAP_NOTIFY_DEFAULT = 16544;
    protected static final int MT_OGRE_VOX_NOTIFY_DEFAULT = 16560;

    public static final int MT_MOVEABLE_STYLE_ANIMATION = 1;
    public static final int MT_MOVEABLE_STYLE_MATERIAL = 2;
    public static final int MT_MOVEABLE_STYLE_MESH = 3;

    public MTOgreBaseLayer(MTOgreRender ogreRender){
        this.m_OgreRender = ogreRender;
        MTLog.i(TAG,"ogre layer id:"+this.m_LayerId);
    }

    public int init(String initParam, MTOgreRenderWindow window, MTOgreBaseListener listener){
        // An invalid initParam leaves m_InitInfo at its earlier value (initially ""), while the
        // window and listener are always overwritten, even with null.
        if(MTUtils.isValidString(initParam)){
            m_InitInfo = initParam;
        }
        this.m_RenderWindow = window;
        m_Listener = listener;
        return 0;
    }
    public void release(){

    }

    public int start(){
        return 0;
    }
    public int stop() {
        return 0;
    }

    public int setListener(MTOgreBaseListener l) {
        m_Listener = l;
        return 0;
    }

    public int setViewport(float x, float y, float w, float h){
        MTLayerSettings settings = new MTLayerSettings();
        settings.viewX = x;
        settings.viewY = y;
        settings.viewWidth = w;
        settings.viewHeight = h;
        // The return value is whatever doSettings gives, so on this base class a viewport call
        // yields -22.
        return doSettings(MTLayerSettings.serialInfo(settings));
    }

    // Base layers support no settings.
    public int doSettings(String jsonSettings){
        return -22;
    }
}
