/*
 * Abstract base for an effect layer bound to either an Ogre or a Cocos2d-x renderer, holding a
 * layer id, a listener and a layer type. Subclasses override init, start, stop and release; the
 * base versions do no work beyond storing the listener and return 0, which the docs define as
 * success. A static helper builds a default startup description with one game entry.
 */
package com.welsatix.cocos2dx.base;

import com.welsatix.ogre.MTOgreRender;
import com.welsatix.utils.MTLog;

import org.cocos2dx.lib.MTCocos2dxRender;

/**
 * MTBaseGameLayer：特效基类
 */

public abstract class MTBaseGameLayer {
	private static final String TAG = "MTBaseGameLayer";

	protected static final int MT_BASEGAME_NOTIFY_DEFAULT = 0x3000;
	protected static final int MT_MAGICPROPS_NOTIFY_DEFAULT = 0x3010;
	protected static final int MT_DOODLE_NOTIFY_DEFAULT = 0x3000;
	protected static final int MT_GESTURE_NOTIFY_DEFAULT = 0x3020;
	protected static final int MT_FINGERGAME_NOTIFY_DEFAULT = 0x3030;
	protected static final int MT_FRUITCUT_NOTIFY_DEFAULT = 0x3050;
	protected static final int MT_SENSOR_NOTIFY_DEFAULT = 0x3040;

	//互动类型
	public static final int MT_LAYER_TYPE_NONE = 0;
	public static final int MT_LAYER_TYPE_DOODLE = 1;
	public static final int MT_LAYER_TYPE_MAGICPROPS = 2;
	public static final int MT_LAYER_TYPE_GESTURE = 3;


	protected MTOgreRender m_OgreRender;
	protected MTCocos2dxRender m_MTCocosRender;

	protected MTBaseGameListener m_Listener;
	protected int m_RunState = 0;

	/**
	 * Final, so each constructor assigns it exactly once from MTCocos2dxRender.m().
	 */
	public final int m_LayerId;

	protected int m_LayerType = MT_LAYER_TYPE_NONE;


	/**
	 * Only m_OgreRender is set here, leaving m_MTCocosRender null, so subclasses must check which
	 * renderer they hold.
	 */
	public MTBaseGameLayer(MTOgreRender render) {
		m_LayerId = MTCocos2dxRender.m();
		m_OgreRender = render;
		MTLog.i(TAG, "ogre layer id:"+m_LayerId);
	}

	public MTBaseGameLayer(MTCocos2dxRender render) {
		m_LayerId = MTCocos2dxRender.m();
		m_MTCocosRender = render;
		MTLog.i(TAG, "cocos layer id:"+m_LayerId);
	}

	public void release() {

	}

	/** 游戏初始化
	 *  @param game_folder 游戏路径的文件夹
	 *  @param listener  回调类
	 *  @return 0 表示成功
	 */
	public int init(String game_folder, MTBaseGameListener listener) {
		m_Listener = listener;
		return 0;
	}

    /** 游戏初始化
     *  @param game_folder 游戏路径的文件夹
     *  @return 0 表示成功
     */
	public int init(String game_folder) {
		return 0;
	}

	/**
	 * 设置回调类
	 *  @param listener  回调类
	 *  @return 0 表示成功
	 */
	public int setGameListener(MTBaseGameListener listener) {
		m_Listener = listener;
		return 0;
	}

	/** 开始游戏
	 * @return 0 表示成功
	 */
	public int start() {
		return 0;
	}

	/** 停止游戏
	 * @return 0 表示成功
	 */
	public int stop() {
		return 0;
	}


	/** 设置当前游戏的类型信息
	 * @param type MT_LAYER_TYPE_NONE,MT_LAYER_TYPE_DOODLE,MT_LAYER_TYPE_MAGICPROPS,MT_LAYER_TYPE_GESTURE
	 */
	public void setLayerType(int type) {
		m_LayerType = type;
	}

	/** 获取当前游戏的类型信息
	 * @return  0, 1, 2, 3
	 */
	public int getLayerType() {
		return m_LayerType;
	}



	/**
	 * Builds a new object on every call, with fixed screen metrics and a single entry whose run id
	 * comes from MTCocos2dxRender.l().
	 */
	public static MTCocosGameInfo getStartupScript() {

		MTCocosGameInfo info = new MTCocosGameInfo();
		info.setVersion("1.2");
		info.screen_desity = (float)2.625;
		info.screen_width = 1080;
		info.screen_height = 1920;
		MTCocosGameInfo.GameListBean gameListBean = new MTCocosGameInfo.GameListBean();
		gameListBean.game_type = 1;
		gameListBean.game_subtype = 0;
		gameListBean.game_runid = MTCocos2dxRender.l();
		gameListBean.game_id = "10000182";
		gameListBean.game_name = "magicrender";
		gameListBean.game_path = "";
		gameListBean.frameRate = 16;
		gameListBean.game_interval = 0;
		info.game_list.add(gameListBean);
		return info;
	}

}
