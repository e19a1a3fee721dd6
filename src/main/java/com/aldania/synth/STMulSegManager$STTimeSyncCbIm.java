/*
 * Time-sync adapter for one segment that shifts segment-local timestamps onto the whole sequence's
 * timeline by adding the segment's start offset before forwarding to the manager's time-sync
 * listener. For example, with a start offset of 10000 and a local time of 250, the listener sees
 * 10250.
 */
package com.aldania.synth;

import com.nativecore.utils.LogDebug;

public class STMulSegManager$STTimeSyncCbIm implements STTimeSyncCb{
	private  static final String TAG="STMulSegManager";
	final STMulSegManager manager;
	private int m_nSegIdx=0;
	public STMulSegManager$STTimeSyncCbIm(STMulSegManager manager, int nSegIdx){
		this.manager=manager;
		m_nSegIdx=nSegIdx;
	} 
	
	@Override
	public int IsRend(long presentationTimeUs, int duration) {
		long lSegsTime=manager.m_time_ctrl.getSegStartOffset(m_nSegIdx)+presentationTimeUs;
		return manager.m_timesync_listen.IsRend(lSegsTime, duration);
	}

	@Override
	public int VidRenderTime(int nFrameIdx,long presentationTimeRendUs,long _vsync_time ) {
		// Stores the local frame index for pri_update_time and turns it into a sequence-wide index
		// using the segment's frame offset.
		manager.m_nFrameIdx=nFrameIdx;
		int offsetTime= manager.m_time_ctrl.getSegStartOffset(m_nSegIdx);  
		int frameOffsetIdx=manager.m_frame_ctrl.getFrameOffset(m_nSegIdx)+nFrameIdx;
		long lSegsTime=offsetTime+presentationTimeRendUs;
		
		LogDebug.i(TAG, "the "+hashCode()+" i_nSegIdx "+m_nSegIdx+" curTime "+presentationTimeRendUs+" segoff "+offsetTime +" timeoff "+offsetTime+" segsTime "+lSegsTime);
		// The shifted time is recorded even when this manager isn't the main reference; in that
		// case the callback returns 0 and the listener is not called.
		manager.m_seg_ref_time=lSegsTime;
		return manager.is_main_ref()?manager.m_timesync_listen.VidRenderTime(frameOffsetIdx,lSegsTime, offsetTime+_vsync_time):0;
	}


	@Override
	public long GetReferenceTime(int frame_id) {
		// The frame id is forwarded unchanged, with no segment offset added.
		return manager.m_timesync_listen.GetReferenceTime(frame_id);
	}

	@Override
	public int GetSpeedTempo(long presentationTimeUs) {
		long lSegsTime=manager.m_time_ctrl.getSegStartOffset(m_nSegIdx)+presentationTimeUs;
		return manager.m_timesync_listen.GetSpeedTempo(lSegsTime);
	}


	@Override
	public int GetSpeedTempoRatio(long presentationTimeUs) {
		long lSegsTime=manager.m_time_ctrl.getSegStartOffset(m_nSegIdx)+presentationTimeUs;
		return manager.m_timesync_listen.GetSpeedTempoRatio(lSegsTime);
	}
}
