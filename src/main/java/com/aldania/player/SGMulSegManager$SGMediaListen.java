/*
 * Receives callbacks from one segment's player and turns them into work on the shared
 * SGMulSegManager. It reports events to the UI listener tagged with the segment index, keeps the
 * time and frame bookkeeping in step, and chains playback to the next segment. Each instance is
 * bound to a fixed index and reads the manager's package-visible state directly. On completion it
 * either signals that the whole sequence is done, or resets its player, begins or releases the
 * next segment depending on flow-play mode, and advances the playing index.
 */
package com.aldania.player;

import com.nativecore.utils.LogDebug;
import com.utils.base.BasePlayer$player_listen;

import java.nio.ByteBuffer;

public class SGMulSegManager$SGMediaListen implements BasePlayer$player_listen {
	final SGMulSegManager manager;
	/**
	 * Segment index this listener reports for, fixed at construction.
	 */
	private int m_nCurIdx = 0;
	public SGMulSegManager$SGMediaListen(SGMulSegManager manager, int nCurIdx) {
		this.manager = manager;
		m_nCurIdx = nCurIdx;
	}
	
	/**
	 * Reports an error against this listener's own segment; the three-argument overload lets a
	 * caller name another segment, as pri_begin_next does.
	 */
	private void pri_err(int what, int extra) {
		if (manager.m_ui_listen != null) {
			manager.m_ui_listen.onErr(m_nCurIdx, what, extra);
		}
	}
	
	private void pri_err(int pos, int what, int extra) {
		if (manager.m_ui_listen != null) {
			manager.m_ui_listen.onErr(pos, what, extra);
		}
	}
	
	/**
	 * Callbacks from segments other than the playing one fail this check.
	 */
	private boolean IsPlayingSeg() {
		return manager.m_seg_ctrl.IsPlayingCurSeg(m_nCurIdx);
	}

	@Override
	public void onPlayerPrepared(int width, int height) {
		if (manager.m_ui_listen != null) {
			manager.m_ui_listen.onSegPrepared(m_nCurIdx, width, height);
		}
		
		// Only the playing segment rewrites its time entry on prepare, so a segment begun early in
		// flow-play mode leaves its duration untouched here.
		if (IsPlayingSeg()) {
			int sbShowMsecDur = manager.getSegFromIdx(m_nCurIdx).getDuration();
			manager.m_time_ctrl.updateTime(m_nCurIdx, sbShowMsecDur);
		}
		
		// Applies the manager's current audio scale, silence flag and play state to the prepared
		// player, so settings changed while it was loading take effect; if playback is paused,
		// try_pause stops it at once.
		SGSinglePlayer player = manager.getSegFromIdx(m_nCurIdx);
		player.setAudScale(manager.m_aud_scale);
		player.setSilence(manager.m_bSilence);
		if (!manager.m_bIsPlaying) {
			player.try_pause();
		}
		LogDebug.i("SGMulSegManager", "20171031 idx " +  m_nCurIdx + " width " + width + " height " + height);
	}
	
	private void pri_complete_proc() {
		if (manager.m_ui_listen != null) {
			manager.m_ui_listen.onSegTotalComplete();
		}
		LogDebug.i("SGMulSegManager", "eof ui callback");
	}
	
	/**
	 * When playback ran past the stored duration, e.g. a preset of 5000 ms but completion at 5200
	 * ms, the entry becomes 5200 and the frame size becomes the last reported frame index plus
	 * one; shorter positions change nothing.
	 */
	private void pri_update_time(int nSegIdx, int curPos) {
		int nOldDur = manager.m_time_ctrl.getSegDuration(nSegIdx);
		if (curPos > nOldDur) {
			LogDebug.i("SGMulSegManager", "complete seg curPos " + curPos + " > duration " + nOldDur + " so update ");
			manager.m_time_ctrl.updateTime(nSegIdx, curPos);
			manager.m_frame_ctrl.updateSegFrameSize(nSegIdx, manager.m_nFrameIdx+1);
		}
	}
	
	/**
	 * Begins the next segment at position 0; on failure reports (-1, -1) for that segment and
	 * returns -1. In flow-play mode rendering is held with setDelayRender(0) until pri_render_next
	 * sets it to 1.
	 */
	private int pri_begin_next(int nNextIdx) {
		int nRet = 0;
		SGSinglePlayer player =  manager.getSegFromIdx(nNextIdx);
		int ntmp = manager.pri_begin(player, 0);
		if (ntmp < 0) {
			nRet = -1;
			pri_err(nNextIdx, -1,  -1);
			return nRet;
		}
		LogDebug.i("SGMulSegManager", "demuxend begin next seg setDelayRender start nNextIdx " + nNextIdx);
		if (manager.IsFlowPlay()) {
			player.setDelayRender(0);
		}
		return nRet;
	}
	
	/**
	 * Runs before the playing index advances, so playing index plus one is the segment begun
	 * early. Hard-codec players are also resumed and given the surface here; soft-codec players
	 * get it through onQuerySurface.
	 */
	private void pri_render_next() {
		int nNextIdx = manager.m_seg_ctrl.getPlayingIdx()+1;
		LogDebug.i("SGMulSegManager", "onPlayerComplete setDelayRender end set delayrender end idx " + nNextIdx);
		SGSinglePlayer player = manager.getSegFromIdx(nNextIdx);
		player.setDelayRender(1);
		boolean IsSoftCodec = manager.IsSoftCodec(nNextIdx);
		if (!IsSoftCodec) {
			player.resume();
			player.setSurface(manager.m_surface);
		}
	}
	
	/**
	 * Returns 0 without action when the next index is not valid; otherwise resets that segment and
	 * all later ones before beginning it.
	 */
	private int pri_begin_next_player() {
		int nRet = 0;
		int nNextIdx =  m_nCurIdx + 1;
		boolean IsNextSegValid = manager.m_seg_ctrl.IsSegValid(nNextIdx);
		if (IsNextSegValid) {
			LogDebug.i("SGMulSegManager", "20171031 flow play yes, demux begin nextplayer " + nNextIdx);
			manager.pri_total_reset_from_idx(nNextIdx);
			nRet = pri_begin_next(nNextIdx);
		}
		return nRet;
	}

	/**
	 * The UI notice and time correction come before the playing check, so even a stale completion
	 * updates the duration. For the playing segment, the sequence either ends or continues to the
	 * next segment.
	 */
	@Override
	public void onPlayerComplete() {
		int nRet = 0;
		SGSinglePlayer player = manager.getSegFromIdx(m_nCurIdx);
		LogDebug.i("SGMulSegManager", "20171031 onPlayerComplete m_nCurIdx " + m_nCurIdx + " reset player curPos " + player.getCurrentPosition());
		
		if (manager.m_ui_listen != null) {
			manager.m_ui_listen.onSegComplete(m_nCurIdx);
		}
		
		pri_update_time(m_nCurIdx, player.getCurrentPosition());
		
		boolean IsPlayingSeg = IsPlayingSeg();
		if (!IsPlayingSeg) {
			LogDebug.e("SGMulSegManager", "onPlayerComplete playing error m_nCurIdx " + m_nCurIdx + " playingidx " + manager.m_seg_ctrl.getPlayingIdx());
			nRet = -1;
			pri_err(nRet, -1);
			return;
		}
		
		LogDebug.i("SGMulSegManager", "onPlayerComplete curIdx " + m_nCurIdx + " playingIdx " + manager.m_seg_ctrl.getPlayingIdx());
		if (manager.m_seg_ctrl.IsCompleteEofSeg()) {
			pri_complete_proc();
		} else {
			player.reset();
			if (manager.IsFlowPlay()) {
				pri_render_next();
			}else {
				nRet = pri_begin_next_player();
				if (nRet < 0) {
					LogDebug.i("SGMulSegManager", "pri_begin_next_player begin next fail");
				}else {
					LogDebug.i("SGMulSegManager", "flow play no, after pre complete, begin next");
				}
			}
			// Advances the playing index even if beginning the next player failed, so later
			// setters and getCurrentPosition act on the next segment.
			manager.UpdateIdx(manager.m_seg_ctrl.getPlayingIdx() + 1);
		}
	}

	/**
	 * Every info event reaches the UI first. Code 3 applies the cached render settings and matches
	 * the player to the manager's play state. Code 2048 begins the next segment early only in
	 * flow-play mode.
	 */
	@Override
	public void onPlayerInfo(int what, int extra) {
		if (manager.m_ui_listen != null) {
			manager.m_ui_listen.onSegInfo(m_nCurIdx, what, extra);
		}
		
		if (what == 3) {
			manager.getSegFromIdx(m_nCurIdx).setCacheVRendInfo(manager.m_IsCacheVRend, manager.m_VRendWidth, manager.m_VRendHeight, manager.m_VRendPixFmt);
			if (!manager.m_bIsPlaying) {
				manager.getSegFromIdx(m_nCurIdx).pause();
			}else {
				manager.getSegFromIdx(m_nCurIdx).resume();
			}
		} else if (what == 2048) {
			if (manager.IsFlowPlay()) {
				pri_begin_next_player();
			} else {
				LogDebug.i("SGMulSegManager", "20171031 flow play no, demux not begin nextplayer, delay complete");
			}
		}
	}

	@Override
	public void onPlayerErr(int what, int extra) {
		pri_err(what, extra);
	}
	
	/**
	 * Gives the surface to the player at the playing index. A soft-codec segment must be the
	 * playing one, or (-1, -1) is reported; when no surface is held yet, the UI is asked for one
	 * with this index.
	 */
	private void pri_surface_proc() {
		int nPlayingIdx = manager.m_seg_ctrl.getPlayingIdx();
		SGSinglePlayer player = manager.getSegFromIdx(nPlayingIdx);
		boolean IsSoftCodec = manager.IsSoftCodec(m_nCurIdx);
		if (!IsSoftCodec) {
			player.setSurface(manager.m_surface);
		} else {
			boolean IsPlayingSeg = IsPlayingSeg();
			if (!IsPlayingSeg) {
				LogDebug.e("SGMulSegManager", "onQuerySurface error m_nCurIdx " + m_nCurIdx + " playingidx " + manager.m_seg_ctrl.getPlayingIdx());
				pri_err(-1, -1);
				return;
			}
			player.setSurface(manager.m_surface);
			if (manager.m_surface == null) {
				if (manager.m_ui_listen != null) {
					manager.m_ui_listen.onQuerySurface(m_nCurIdx);
				}
			}
		}
	}

	@Override
	public void onQuerySurface() {
		pri_surface_proc();
	}

	/**
	 * Frames reach the UI tagged with this segment's index.
	 */
	@Override
	public void onRendVideoData(ByteBuffer data, int width, int height,
			int pix_fmt) {
		if (manager.m_ui_listen != null) {
			manager.m_ui_listen.onRendVideoData(m_nCurIdx, data, width, height, pix_fmt);
		}
	}

}
