/*
 * Thin wrapper that creates and initialises one BasePlayer and forwards each call to it. After
 * release the reference is null, and only reset, release, begin, SetDelayRender and setSurface
 * check for that.
 */
package com.aldania.player;

import android.view.Surface;

import com.aldania.synth.STTimeSyncCb;
import com.nativecore.utils.LogDebug;
import com.utils.base.BasePlayer;
import com.utils.base.UrlAttr;

public class SGPlayerObj {
	private static final String TAG = "SGPlayerObj";
	
	private BasePlayer m_player = null;
	public  SGPlayerObj(){
		m_player = new BasePlayer();
		m_player.init();
	}
	
	public void setMediaListen( BasePlayer.player_listen media_listen){
		m_player.set_listen(media_listen);
	}
	
	public void set_time_ctrl_cb(STTimeSyncCb time_cb){
		m_player.set_time_ctrl_cb(time_cb);
	}
	
	public void setCacheVRendInfo(boolean b,int nObjId,int nBufType,int nBuffId){
		m_player.setCacheVRendInfo(b, nObjId, nBufType, nBuffId);
	}
	
	public int setAudScale(float val){
		return m_player.setAudScale(val);
	}
	
	public int setSilencet(boolean be){
		return m_player.setSilence(be);
	}
	
	
	public int seekTo(int msec){
		return m_player.seekTo(msec);
	}
	
	public int getCurrentPosition(){
		return m_player.getCurrentPosition();
	}
	
	public int getDuration(){
		return m_player.getDuration();
	}
	
	public int pause(){
		return m_player.pause();
	}
	
	public int try_pause(){
		return m_player.try_pause();
	}
	
	public int resume(){
		return m_player.resume();
	}
	
	/**
	 * Does nothing; setup happens in the constructor.
	 */
	public int init(){
		return 0;
	}
	
	public void release(){
		if (m_player != null){
			m_player.release();
			m_player = null;
		}
	}
	
	public void reset(){
		if (m_player != null){
			m_player.reset();
		}
	}
	
	/**
	 * Passes null as BasePlayer's second begin argument. Once released it returns 0 without
	 * starting anything, and a negative result is logged and returned unchanged.
	 */
	public int begin(int codecStyle,final UrlAttr urlAttr)
	{
		int ret = 0;
		if (m_player != null){
			ret = m_player.begin(codecStyle,null, urlAttr);
			if(ret < 0){
				LogDebug.e(TAG, "begin player err");
			}
		}
		return ret;
	}
	
	/**
	 * Returns 0 once released, so a zero result does not prove the delay was applied.
	 */
	public int SetDelayRender(int delay_ms){
		if (m_player != null){
			return m_player.SetDelayRender(delay_ms);
		}
		return  0;
	}

	
	public void setSurface(final Surface surface){
		if (m_player != null){
			m_player.setSurface(surface);
		}
	}
	
	
}
