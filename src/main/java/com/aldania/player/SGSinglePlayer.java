/*
 * Plays one media entry described by an SGPlayerInfo through an SGPlayerObj, mapping caller
 * positions into the entry's time range. An inner listener sits between the player and the
 * caller's listener: it retries a seek that failed before preparation and emits event 2048 once
 * both play success and demux end have been seen. setPlayerInfo and setMediaListen must precede
 * begin and seekTo, and begin, reset and release each clear the seek and pre-open state.
 */
package com.aldania.player;

import android.view.Surface;

import com.aldania.synth.STTimeSyncCb;
import com.nativecore.utils.LogDebug;
import com.utils.base.BasePlayer;
import com.utils.base.UrlAttr;

import java.nio.ByteBuffer;

public class SGSinglePlayer {
	private static final String TAG = "SGSinglePlayer";
	
	SGPlayerObj m_media = null;
	private SGPlayerInfo m_info = null;
	/**
	 * -1 means no pending seek, so a failed seek to position -1 is never retried.
	 */
	int m_seek_pos = -1;
	
	boolean m_b_play_success = false;
	boolean m_b_demux_end = false;
	
	BasePlayer.player_listen m_ui_listen = null;
	
	public SGSinglePlayer(){
		m_media = new SGPlayerObj();
	}
	
	public void setPlayerInfo(SGPlayerInfo v){
		m_info = v;
	}
	
	public int getCodecStyle(){
		return m_info.getCodecStyle();
	}
	
	private BasePlayer.player_listen m_player_listen = new BasePlayer.player_listen() {

		@Override
		public void onPlayerPrepared(int i_nW, int i_nH){
			m_ui_listen.onPlayerPrepared(i_nW, i_nH);
			// retry a seek that failed before the player was ready
			if (is_try_seek()){
				// The caller is notified before the retry, and the pending position is cleared
				// after one attempt, whatever its result.
				m_media.seekTo(m_seek_pos);
				LogDebug.i(TAG, "play success try m_seek_pos " + m_seek_pos);
				clear_seek();
			}
		}
		
		@Override
		public void onPlayerComplete() {
			m_ui_listen.onPlayerComplete();
		}
		
		@Override
		public void onPlayerInfo(int i_nId, int i_nInfo) {
			// 3: play success, 21: demux end
			if (i_nId == 3){
				m_b_play_success = true;
				
				try_pre_open_next(i_nId);
			}
			if (i_nId == 21){
				m_b_demux_end     = true;
				try_pre_open_next(i_nId);
			}
			
			// The original event is forwarded after any 2048 event raised above.
			m_ui_listen.onPlayerInfo(i_nId,i_nInfo);
		}
		
		@Override
		public void onPlayerErr(int i_nWhat, int i_nExtar) {
			m_ui_listen.onPlayerErr(i_nWhat, i_nExtar);
		}
		
		@Override
		public void onQuerySurface() {
			m_ui_listen.onQuerySurface();
		}
		
		@Override
		public void onRendVideoData(ByteBuffer data, int w, int h, int yuv_size) {
			m_ui_listen.onRendVideoData(data, w, h, yuv_size);
		}
	};
	
	/**
	 * Whichever of events 3 and 21 arrives second triggers the 2048 notice, and each later 3 or 21
	 * raises it again until clear_val resets the flags.
	 */
	final void try_pre_open_next(int ntpye){
		
		if (m_b_play_success && m_b_demux_end){
			if (ntpye == 3){
				LogDebug.i(TAG, "NTFY_PRE_OPEN_NEXT demuxe_end before play success");
			}
			else if (ntpye == 21){
				LogDebug.i(TAG, "NTFY_PRE_OPEN_NEXT play success; then demux end");
			}
			// notify that the next segment can be pre-opened
			m_ui_listen.onPlayerInfo(2048, 0);
		}
	}
	
	public void setMediaListen(BasePlayer.player_listen listen){
		m_ui_listen = listen;
		m_media.setMediaListen(m_player_listen);
	}
	
	public void set_time_ctrl_cb(STTimeSyncCb timecb){
		m_media.set_time_ctrl_cb(timecb);
	}
	
	public void setCacheVRendInfo(boolean b,int nObjId,int nBufType,int nBuffId){
		m_media.setCacheVRendInfo(b, nObjId, nBufType, nBuffId);
	}
	
	public int setAudScale(float val){
		return m_media.setAudScale(val);
	}
	
	public void setSilence(boolean b){
		m_media.setSilencet(b);
	}
	
	public void setSurface(final Surface surface){
		m_media.setSurface(surface);
	}
	
	/**
	 * With a valid range (end > start), msec is offset into it and clamped: range 5000-8000 maps
	 * 1000 to 6000, 4000 to 8000 and -7000 to 5000. Otherwise msec is returned as is.
	 */
	private int pri_get_seek_pos(int msec){
		
		int nret = msec;
		
		int nStartTime = m_info.getRangeStart();
		int nEndTime   = m_info.getRangeEnd();
		if (nEndTime > nStartTime){
			nret += nStartTime;
			
			if (nret < nStartTime){
				nret = nStartTime;
			}
			
			if (nret > nEndTime){
				nret = nEndTime;
			}
			
			LogDebug.i(TAG, "input pos " + msec + " range seek start " + nStartTime + " range end " + nEndTime + " real pos " + nret);
		}
		
		return  nret;
	}
	
	public int begin(int msec ,boolean bIsPre){

		// Refuses with -1 before touching any state when no listener was set, since the inner
		// listener forwards to it unconditionally.
		if (m_ui_listen == null){
			LogDebug.i(TAG, "begin ui listen null");
			return  -1;
		}
		clear_val();
		UrlAttr urlAttr = new UrlAttr();
		UrlAttr.Url_Attr_Info urlAttrInfo = urlAttr.query_info();
		urlAttrInfo.m_pUrl = m_info.getUrl();
		
		urlAttrInfo.m_nMediaStyle = 0;
		urlAttrInfo.m_nCacheLevel = m_info.getCacheLevel();
		// bIsPre starts the media with m_bIsSilence set to 1.
		if (bIsPre){
			urlAttrInfo.m_bIsSilence = 1;
		}else{
			urlAttrInfo.m_bIsSilence = 0;
		}
		
		urlAttrInfo.m_nRangeStartTime = m_info.getRangeStart();
		urlAttrInfo.m_nRangeEndTime = m_info.getRangeEnd();
		
		// The start position goes through the same range mapping as seekTo, while the raw range
		// bounds are passed separately.
		urlAttrInfo.m_nStartSeekTime = pri_get_seek_pos(msec);
		
		LogDebug.i(TAG, "startpos " + msec + " rangeStartTime " + urlAttrInfo.m_nRangeStartTime + " endTime " + urlAttrInfo.m_nRangeEndTime);
		
		if (m_info.getReverse()){
			urlAttrInfo.m_bReverseMedia = 1;
		}else{
			urlAttrInfo.m_bReverseMedia = 0;
		}
		
		if (m_info.getFrameAccurate()){
			urlAttrInfo.m_bFrameAccurate = 1;
		}else{
			urlAttrInfo.m_bFrameAccurate = 0;
		}
		int codePlayer = getCodecStyle();
		int ret = m_media.begin(codePlayer, urlAttr);
		return ret;
	}
	
	public void setDelayRender(int delay_time_ms){
		m_media.SetDelayRender(delay_time_ms);
	}
	
	public int getCurrentPosition(){
		return m_media.getCurrentPosition();
	}
	
	public int getDuration(){
		return  m_media.getDuration();
	}
	
	public int seekTo(int msec){
		int realPos = pri_get_seek_pos(msec);
		LogDebug.i(TAG, "seekTo pos " + msec + " real pos " + realPos);
		int ret = m_media.seekTo(realPos);
		if (ret < 0){
			// remember the position and retry once the player is prepared
			m_seek_pos = realPos;
			LogDebug.i(TAG, "seek fail after try m_seek_pos " + m_seek_pos);
			return  0;
		}
		return  ret;
	}
	
	public int pause(){
		return m_media.pause();
	}
	
	public int try_pause(){
		return m_media.try_pause();
	}
	
	public int resume(){
		return m_media.resume();
	}
	
	final boolean is_try_seek(){
		return m_seek_pos != -1;
	}
	
	final void clear_seek(){
		m_seek_pos = -1;
	}
	
	private void clear_pre_next_open(){
		m_b_play_success = false;
		m_b_demux_end = false;
	}
	
	private void clear_val(){
		clear_pre_next_open();
		clear_seek();
	}
	
	public void reset(){
		// Clearing the flags first keeps a stale play-success or demux-end flag from triggering an
		// early pre-open on the next run.
		clear_val();
		if (m_media != null){
			m_media.reset();
		}
	}
	
	public void release(){
		clear_val();
		if (m_media != null){
			m_media.release();
			m_media = null;
		}
	}
	
}
