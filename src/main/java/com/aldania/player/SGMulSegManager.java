/*
 * Plays a list of media segments as one timeline. Each added segment gets its own SGSinglePlayer,
 * a listener and a time-sync adapter bound to its index, and its preset duration is registered
 * with the time and frame controllers. User commands act on the player at the controller's playing
 * index. Surface, silence, audio scale and render-cache settings are also stored so that listeners
 * can reapply them to segments prepared later. Begin and seek turn a global position into a
 * segment and a local offset, then either act on the current segment or reset all players and
 * begin the target one.
 */
package com.aldania.player;

import android.view.Surface;

import com.aldania.synth.STTimeSyncCb;
import com.aldania.utils.SUFrameIdxCtrl;
import com.aldania.utils.SUSegIdxCtrl;
import com.aldania.utils.SUTimeCtrl;
import com.nativecore.utils.LogDebug;

import java.util.ArrayList;

public class SGMulSegManager {
	private static final String TAG = "SGMulSegManager";
	
	/**
	 * Global settings that SGMediaListen applies to each segment as it prepares.
	 */
	boolean m_bSilence = false;
    boolean m_bIsPlaying = true;
    Surface m_surface = null;
    float m_aud_scale = 1.0f;

	SUSegIdxCtrl m_seg_ctrl = null;
    
	SGPlayerListen m_ui_listen = null;
	
	SUTimeCtrl m_time_ctrl = null;
	private ArrayList<SGSinglePlayer> m_mediacapList = null;
	
	STTimeSyncCb m_ui_time_cb = null;
	/**
	 * Segment-local frame index last reported through VidRenderTime; read on completion to size
	 * the frame entry.
	 */
	int m_nFrameIdx = 0;
	
	SUFrameIdxCtrl m_frame_ctrl = null;
	
	/**
	 * Render-cache settings applied by the listener on info code 3; the default size is 180x320.
	 */
	boolean m_IsCacheVRend = false;
	int m_VRendWidth = 180;
	int m_VRendHeight = 320;
	int m_VRendPixFmt = 17;
	
	/**
	 * True by default: the next segment is begun before the current one ends, and its rendering is
	 * released on completion. When false, it is begun only after completion.
	 */
	private boolean m_bFlowPlay = true;
	
	public SGMulSegManager(){
		m_mediacapList = new ArrayList<SGSinglePlayer>();
		m_time_ctrl = new SUTimeCtrl();
		m_seg_ctrl = new SUSegIdxCtrl();
		m_frame_ctrl = new SUFrameIdxCtrl();
	}
	
	public void set_time_ctrl_cb(STTimeSyncCb cb) {
		m_ui_time_cb = cb;
	}
	
	public void set_listen(SGPlayerListen listen) {
		m_ui_listen = listen;
	}
	
	/**
	 * A segment counts as soft codec unless its player reports a non-zero codec style; an index
	 * past the count also counts as soft.
	 */
	final boolean IsSoftCodec(int nIdx) {
		boolean sbIsSoftCodec = true; 
		int codecstyle = 0;
		SGSinglePlayer player = getSegFromIdx(nIdx);
		if (player != null) {
			codecstyle = player.getCodecStyle();
		}
		if (codecstyle != 0) {
			sbIsSoftCodec = false;
		}
		
		return sbIsSoftCodec;
	}
	
	/**
	 * Unlike seekTo, when the target lies in the playing segment that player is begun again rather
	 * than sought.
	 */
	public int begin(int start_pos) {
		int nRet = pri_seek_proc(start_pos, true);
		if (nRet < 0) {
			LogDebug.e(TAG, "seek proc error");
		}
		return nRet;
	}
	
	public void setSilence(boolean bSilence) {
		int playingIdx = m_seg_ctrl.getPlayingIdx();
		SGSinglePlayer player = getSegFromIdx(playingIdx);
		m_bSilence = bSilence;
		if (player != null) {
			player.setSilence(bSilence);
		}
	}
	
	/**
	 * Returns -1 and leaves the play flag unchanged when no player exists at the playing index;
	 * otherwise the cleared flag makes later-prepared segments pause themselves.
	 */
	public int pause() {
		int nRet = -1;
		int playingIdx = m_seg_ctrl.getPlayingIdx();
		SGSinglePlayer player = getSegFromIdx(playingIdx);
		if (player != null) {
			m_bIsPlaying = false;
			nRet = getSegFromIdx(m_seg_ctrl.getPlayingIdx()).pause();
		}
		return nRet;
	}
	
	public int resume() {
		int nRet = 0;
		int playingIdx = m_seg_ctrl.getPlayingIdx();
		SGSinglePlayer player = getSegFromIdx(playingIdx);
		if (player != null) {
			m_bIsPlaying = true;
			nRet = getSegFromIdx(m_seg_ctrl.getPlayingIdx()).resume();
		}
		return nRet;
	}
	
	public int seekTo(int msec) {
		LogDebug.i(TAG, "seekTo " + msec);
		return pri_seek_proc(msec, false);
	}
	
	final int pri_begin(SGSinglePlayer player, int start_pos) {
		int nRet = -1;
		nRet = player.begin(start_pos, m_bSilence);
		return nRet;
	}
	
	public void reset() {
		pri_totoal_reset();
	}
	
	/**
	 * Clamps into [0, total duration]: with a total of 10000, -50 becomes 0 and 12000 becomes
	 * 10000.
	 */
	private int pri_correct_seek_pos(int pos) {
		int nRet = pos;
		int total_dur = m_time_ctrl.getDuration();
		if (nRet < 0) {
			LogDebug.i(TAG, "begine start_pos not correct, set zero " + nRet);
			nRet = 0;
		}
		if (nRet > total_dur) {
			LogDebug.i(TAG, "begine start_pos " + nRet + " > dur set dur " + total_dur);
			nRet = total_dur;
		}
		return nRet;
	}
	
	/**
	 * The time controller resolves the clamped position, and the segment index and local offset
	 * are read back with getSegIdx and getSegPos. A negative result from getSegFromTime is
	 * returned as is; a negative segment index returns without touching any player.
	 */
	private int pri_seek_proc(int msec, boolean s_bBegin) {
		int nRet = -1;
		msec = pri_correct_seek_pos(msec);
		int nSegOff = m_time_ctrl.getSegFromTime(msec);
		if (nSegOff < 0) {
			LogDebug.e(TAG, "seekto pos fail");
			return nSegOff;
		}
		nRet = nSegOff;
		int segIdx = m_time_ctrl.getSegIdx();
		if (segIdx < 0) {
			return nRet;
		}
		int nSegPos = m_time_ctrl.getSegPos();
		int playingIdx = m_seg_ctrl.getPlayingIdx();
		boolean IsCurSeg = IsSeekCurSeg(playingIdx, segIdx);
		// A plain seek in the playing segment resets only the later segments, one of which may
		// have been begun early, then seeks in place.
		if (IsCurSeg) {
			SGSinglePlayer player = getSegFromIdx(segIdx);
			if (player != null) {
				if (s_bBegin) {
					nRet = pri_begin(player, nSegPos);
					if (nRet < 0) {
						return nRet;
					}
				}else {
					int nNextIdx = segIdx+1;
					pri_total_reset_from_idx(nNextIdx);
					LogDebug.i(TAG, "pri_total_reset_from_idx next seg " + nNextIdx);
					player.seekTo(nSegPos);
				}
				LogDebug.i(TAG, "seek the current segment idx " + segIdx + " off " + nSegPos);
			}else {
				nRet = -1;
			}
		}else {
			UpdateIdx(segIdx);
			pri_totoal_reset();
			if (m_ui_listen != null) {
				m_ui_listen.onSeekAnotherSeg(segIdx);
			}
			SGSinglePlayer player = getSegFromIdx(segIdx);
			if (player != null) {
				nRet = pri_begin(player, nSegPos);
				if (nRet < 0) {
					return nRet;
				}
				LogDebug.i(TAG, "seek the another segment idx " + segIdx + " current segment idx " + playingIdx + " off " + nSegPos);
			}else {
				nRet = -1;
			}
		}
		return nRet;
	}
	
	/**
	 * Stored for later segments, which get it from the listener, as well as applied to the playing
	 * player.
	 */
	public void setSurface(Surface surface) {
		m_surface = surface;
		int playingIdx = m_seg_ctrl.getPlayingIdx();
		SGSinglePlayer player = getSegFromIdx(playingIdx);
		if (player != null) {
			player.setSurface(surface);
		}
	}
	
	public int setAudScale(float scale) {
		int nRet = 0;
		m_aud_scale = scale;
		int playingIdx = m_seg_ctrl.getPlayingIdx();
		SGSinglePlayer  player = getSegFromIdx(playingIdx);
		if (player != null) {
			player.setAudScale(m_aud_scale);
		}
		return nRet;
	}
	
	public void setCacheVRendInfo(boolean IsCacheVRend, int nWidth, int nHeight, int nPixFmt) {
		int playingIdx = m_seg_ctrl.getPlayingIdx();
		SGSinglePlayer  player = getSegFromIdx(playingIdx);
		if (player != null) {
			player.setCacheVRendInfo(IsCacheVRend, nWidth, nHeight, nPixFmt);
		}
		m_IsCacheVRend = IsCacheVRend;
		m_VRendWidth = nWidth;
		m_VRendHeight = nHeight;
		m_VRendPixFmt = nPixFmt;
	}
	
	/**
	 * Releases every player, then drops the list and the time and frame controllers.
	 */
	public void release() {
		if (m_mediacapList != null) {
			for (int i=0; i<m_mediacapList.size(); i++) {
				SGSinglePlayer player = m_mediacapList.get(i);
				if (player != null) {
					player.release();
				}
			}
			m_mediacapList.clear();
			m_mediacapList = null;
		}
		
		if (m_time_ctrl != null) {
			m_time_ctrl.release();
			m_time_ctrl = null;
		}
		
		if (m_frame_ctrl != null) {
			m_frame_ctrl.release();
			m_frame_ctrl = null;
		}
	}
	
	/**
	 * The index for the listener and the time-sync adapter is read before addSegIdx advances the
	 * counter, so it matches the player's position in the list; null info is ignored.
	 */
	public void addMedia(SGPlayerInfo player_info) {
		if (player_info != null) {
			m_time_ctrl.addTimeObj(player_info.getPresetDuration());
			m_frame_ctrl.addFrameIdxObj();
			SGSinglePlayer player = new SGSinglePlayer();
			player.setPlayerInfo(player_info);
			player.setMediaListen(new SGMulSegManager$SGMediaListen(this, m_seg_ctrl.getSegIdx()));
			player.set_time_ctrl_cb(new SGMulSegManager$STTimeSyncCbIm(this, m_seg_ctrl.getSegIdx()));
			m_mediacapList.add(player);
			m_seg_ctrl.addSegIdx();
		}
	}
	
	private void pri_totoal_reset() {
		for (int i=0; i<m_mediacapList.size(); i++) {
			SGSinglePlayer player = getSegFromIdx(i);
			player.reset();
		}
	}
	
	/**
	 * Resets players from nIdx to the end; an index at or past the list size does nothing.
	 */
	final void pri_total_reset_from_idx(int nIdx) {
		int nSegSize = m_mediacapList.size();
		if (nIdx >= nSegSize) {
			return;
		}
		for (int i=nIdx; i<nSegSize; i++) {
			SGSinglePlayer player = getSegFromIdx(i);
			player.reset();
			LogDebug.i(TAG, "20171019 pri_total_reset_from_idx i " + i);
		}
	}
	
	public int getDuration() {
		return m_time_ctrl.getDuration();
	}
	
	/**
	 * Player position 1500 in a segment starting at 4000 gives 5500; a missing player or a
	 * negative position yields -1.
	 */
	public int getCurrentPosition() {
		int nRet = -1;
		int playingIdx = m_seg_ctrl.getPlayingIdx();
		SGSinglePlayer player = getSegFromIdx(playingIdx);
		if (player != null) {
			int npos = player.getCurrentPosition();
			if (npos >=0) {
				int noff = m_time_ctrl.getSegStartOffset(playingIdx);
				nRet = npos + noff;
			}
		}
		return nRet;
	}
	
	public void setFlowPlay(boolean bFlowPlay) {
		m_bFlowPlay = bFlowPlay;
	}
	
	final boolean IsFlowPlay() {
		return m_bFlowPlay;
	}
	
	final void UpdateIdx(int nPlayingIdx) {
		m_seg_ctrl.UpdatePlayingIdx(nPlayingIdx);
	}
	
	/**
	 * Logs and returns null for indices at or past the segment count.
	 */
	final SGSinglePlayer getSegFromIdx(int i_nIdx) {
		SGSinglePlayer player = null;
		int nSegCnt = m_seg_ctrl.getSegCnt();
		if (i_nIdx < nSegCnt) {
			player = m_mediacapList.get(i_nIdx);
		}else {
			LogDebug.e(TAG, " getSegFromIdx i_nIdx " + i_nIdx + " > segcnt " + nSegCnt);
		}

		return player;
	}
	
	private boolean IsSeekCurSeg(int playingIdx, int segIdx) {
		return playingIdx == segIdx;
	}

}
