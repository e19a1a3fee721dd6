/*
 * Wraps an SGMulPlay player so the caller sees its times shifted by m_time_offset. Two inner
 * adapters sit between player and caller: m_inner_synth_cb adds the offset to render times and
 * speed lookups, reading the speed table under m_speed_obj, and m_sg_listen forwards segment
 * events, restarting playback itself when looping. set_time_ctrl_cb and set_listen are what
 * install these adapters on the player.
 */
package com.aldania.player;

import android.view.Surface;

import com.aldania.synth.STTimeSyncCb;
import com.aldania.utils.SUSpeedInfo;
import com.aldania.utils.SUSpeedManager;
import com.nativecore.utils.LogDebug;

import java.nio.ByteBuffer;

public class SGPlayManager {
	private static final String TAG = "SGPlayManager";
	
	SGMulPlay m_player = null;
	SGPlayerListen m_ui_listen = null;
	/**
	 * Only when true does VidRenderTime pass render times on to m_time_cb; otherwise it answers 0.
	 */
	private boolean m_bMainRef = false;
	
	SGTimeCb m_time_cb = null;
	
	public SGPlayManager(){
		m_player = new SGMulPlay();
		m_speed_manager = new SUSpeedManager();
	}
	
	/**只有主屏才回调时间**/
	final boolean is_main_ref(){
		return m_bMainRef;
	}
	
	public void set_mainref(boolean bmainref){
		m_bMainRef = bmainref;
	}
	
	Object m_speed_obj = new Object();
	
	/**
	 * Added to the player's times before they reach m_time_cb, the speed table or
	 * getCurrentPosition; with offset 10000, a player time of 2000 becomes 12000.
	 */
	long m_time_offset = 0;
	
	public void set_time_off(long valoff){
		m_time_offset = valoff;
	}
	
	public void set_time_ctrl_cb(SGTimeCb cb){
		m_time_cb = cb;
		// The player is given the inner adapter rather than cb, so cb only ever sees
		// offset-shifted times, and only on the main instance.
		m_player.set_time_ctrl_cb(m_inner_synth_cb);
	}
	
	/**
	 * Declared after the constructor, but its null initializer runs before the constructor body,
	 * so the instance created there is kept.
	 */
	SUSpeedManager m_speed_manager = null;
	
	public void set_speed(boolean bfixed,long startTime,long endTime,int ntemp,int nratio){
		// Locked against the lookups in GetSpeedTempo and GetSpeedTempoRatio, so they never read
		// the table halfway through a clear and rebuild.
		synchronized (m_speed_obj) {
			// A fixed speed replaces the table with one range from startTime to endTime; otherwise
			// the table is only cleared.
			if (bfixed){
				m_speed_manager.clear();
				SUSpeedInfo spd_info = new SUSpeedInfo(startTime, endTime,ntemp,nratio);
				m_speed_manager.addUiSpeedInfo(spd_info);
				m_speed_manager.createSpeed();
			}else{
				m_speed_manager.clear();
			}
		}
	}
	
	public STTimeSyncCb m_inner_synth_cb = new STTimeSyncCb() {
		
		@Override
		public int VidRenderTime(int index,long ntime,long llonginftyme){
			LogDebug.i(TAG, "this " + this.hashCode() + " timeoff " + m_time_offset + " rendtime " + ntime);
			if (!is_main_ref()){
				return 0;
			}
			
			if (m_time_cb != null){
				long endTime = m_time_offset + ntime;
				return m_time_cb.VidRenderTime(endTime);
			}
			
			return 0;
		}
		
		@Override
		public long GetReferenceTime(int index){
			return 0;
		}
		
		@Override 
		public int IsRend(long time,int index){
			return 0; 
		}
		
		@Override 
		public int GetSpeedTempo(long time) {
			long endTime = m_time_offset + time;
			int ntemp = 0;
			synchronized (m_speed_obj) {
				ntemp = m_speed_manager.getNumerator(endTime);
			}
			LogDebug.i(TAG, " hashcode " + this.hashCode() + " timeoffset " + m_time_offset + " ntime " + time + " endtime " + endTime + " ntemp " + ntemp);
			return ntemp;
		}
		
		@Override 
		public int GetSpeedTempoRatio(long time) {
			long endTime = m_time_offset + time;
			int ntempratioo = 0;
			synchronized (m_speed_obj) {
				ntempratioo = m_speed_manager.getDenominator(endTime);
			}
			LogDebug.i(TAG, " hashcode " + this.hashCode() + " timeoffset " + m_time_offset + " ntime " + time + " endtime " + endTime + " ntempratioo " + ntempratioo);
			return ntempratioo;
		}
	};
	
	public void setCacheVRendInfo(boolean be,int nObjId,int nBufType,int nBuffId){
		m_player.setCacheVRendInfo(be, nObjId, nBufType, nBuffId);
	}
	
	public int setAudScale(float v){
		return m_player.setAudScale(v);
	}
	
	/**
	 * Resets the player and records startTime, so that a looping restart in onSegTotalComplete can
	 * begin again from the same point.
	 */
	public int begin(int startTime){
		LogDebug.i(TAG, "1128 begin reset");
		m_player.reset();
		m_player.setRecTime(startTime);
		LogDebug.i(TAG, "1128 begin startTime" + startTime);
		
		return m_player.begin(startTime);
	}
	
	public void setLooping(boolean b){
		m_player.setLooping(b);
	}

	public void setSilence(boolean be){
		m_player.setSilence(be);
	}
	
	public void setFlowPlay(boolean b){
		m_player.setFlowPlay(b);
	}
	
	public void seekTo(int time){
		m_player.seekTo(time);
	}
	
	public int pause(){
		return  m_player.pause();
	}
	
	public int resume(){
		return  m_player.resume();
	}
	
	/**
	 * The player gets m_sg_listen and events reach lisen only through it. Its callbacks use
	 * m_ui_listen without a null check, so this must run before playback events arrive.
	 */
	public void set_listen(SGPlayerListen lisen){
		m_player.set_listen(m_sg_listen);
		m_ui_listen = lisen;
	}
	
	public void setSurface(final Surface surface){
		m_player.setSurface(surface);
	}
	
	public void release(){
		if (m_player != null){
			m_player.release();
			m_player = null;
		}
		
		if (m_speed_manager != null){
			m_speed_manager.release();
			m_speed_manager = null;
		}
	}
	
	public void reset(){
		if(m_player!=null){
			m_player.reset();
		}
	}
	
	public void addMedia(SGPlayerInfo pinfo){
		 m_player.addMedia(pinfo);
	}
	
	public int getDuration(){
		return m_player.getDuration();
	}
	
	/**
	 * Negative values from the player are passed through unshifted; otherwise the offset is added,
	 * e.g. 1500 with offset 10000 gives 11500.
	 */
	public int getCurrentPosition(){
		int ncurtime = m_player.getCurrentPosition();
		if (ncurtime >= 0){
			ncurtime += m_time_offset;
		}
		return ncurtime;
	}
	
	private SGPlayerListen m_sg_listen = new SGPlayerListen() {
		
		@Override
		public void onSegPrepared(int i_nSegIdx, int i_nW, int i_nH) {
			m_ui_listen.onSegPrepared(i_nSegIdx, i_nW, i_nH);
			LogDebug.i(TAG, "onSegPrepared idx " + i_nSegIdx + " width " + i_nW + " height " + i_nH);
		}
		
		@Override
		public void onSeekAnotherSeg(int i_nIdx) {
			m_ui_listen.onSeekAnotherSeg(i_nIdx);
		}
		
		@Override
		public void onSegComplete(int i_nSegIdx) {
			m_ui_listen.onSegComplete(i_nSegIdx);
			LogDebug.i(TAG, "onSegComplete idx " + i_nSegIdx);
		}
		
		@Override
		public void onSegTotalComplete() {
			// when looping, restart from the recorded start time instead of notifying
			if (m_player.isLooping()){
				LogDebug.i(TAG,"onSegTotalComplete============" + "but looping not notify");
				// Restarts from the time stored by begin. If that fails, the caller gets onErr(0,
				// -1, -1) instead of a completion event; on success no completion is reported at
				// all.
				m_player.reset();
				int nret = m_player.begin(m_player.getRecTime());
				if (nret < 0){
					m_ui_listen.onErr(0, -1, -1);
				}
				
				return;
			}
			LogDebug.i(TAG,"onSegTotalComplete============");
			m_ui_listen.onSegTotalComplete();
		}
		
		@Override
		public void onSegInfo(int i_nSegIdx, int i_nInfo, int extar) {
			m_ui_listen.onSegInfo(i_nSegIdx, i_nInfo, extar);
		}
		
		@Override
		public void onErr(int i_nIdx, int what, int extar) {
			LogDebug.e(TAG, "onErr" + " i_nIdx " + i_nIdx + " what " + what + " extar " + extar);
			m_ui_listen.onErr(i_nIdx, what, extar);
		}
		
		@Override
		public void onQuerySurface(int i_nIdx) {
			m_ui_listen.onQuerySurface(i_nIdx);
		}
		
		@Override
		public void onRendVideoData(int i_nIdx, ByteBuffer data, int w, int h,
				int yuv_size) {
			m_ui_listen.onRendVideoData(i_nIdx, data, w, h, yuv_size);
		}
	};
}
