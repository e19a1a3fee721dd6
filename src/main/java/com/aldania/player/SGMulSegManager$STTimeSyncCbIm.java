/*
 * Maps a segment player's time-sync queries from segment-local time to sequence-wide time by
 * adding the segment's start offset and its frame offset, then delegates to the UI callback. With
 * no UI callback set, render-time queries return 0 and speed queries return 100. VidRenderTime
 * also stores the latest frame index on the manager, which is read when the segment completes.
 */
package com.aldania.player;

import com.aldania.synth.STTimeSyncCb;

public class SGMulSegManager$STTimeSyncCbIm implements STTimeSyncCb {
	final SGMulSegManager manager;
	private int m_nIdx = 0;
	public SGMulSegManager$STTimeSyncCbIm(SGMulSegManager manager, int nIdx) {
		this.manager = manager;
		m_nIdx = nIdx;
	}
	
	@Override
	public int VidRenderTime(int a_nFrameIdx, long a_lTime,
			long a_lReferenceTime) {
		if (manager.m_ui_time_cb == null) {
			return 0;
		}
		
		manager.m_nFrameIdx = a_nFrameIdx;
		long noff = manager.m_time_ctrl.getSegStartOffset(m_nIdx);
		int nframeoff = manager.m_frame_ctrl.getFrameOffset(m_nIdx);
		// E.g. local time 1500 in a segment whose start offset is 4000 is passed on as 5500, and
		// the reference time is shifted by the same amount.
		return manager.m_ui_time_cb.VidRenderTime(a_nFrameIdx + nframeoff, a_lTime + noff, a_lReferenceTime + noff);
	}

	@Override
	public int GetSpeedTempo(long a_lTime) {
		if (manager.m_ui_time_cb == null) {
			return 100;
		}
		long noff= a_lTime + manager.m_time_ctrl.getSegStartOffset(m_nIdx);
		return manager.m_ui_time_cb.GetSpeedTempo(noff);
	}

	@Override
	public int GetSpeedTempoRatio(long a_lTime) {
		if (manager.m_ui_time_cb == null) {
			return 100;
		}
		long noff= a_lTime + manager.m_time_ctrl.getSegStartOffset(m_nIdx);
		return manager.m_ui_time_cb.GetSpeedTempoRatio(noff);
	}

	@Override
	public long GetReferenceTime(int a_nDelayMsTime) {
		return 0;
	}

	@Override
	public int IsRend(long a_lTime, int a_nTime2) {
		return 0;
	}


}
