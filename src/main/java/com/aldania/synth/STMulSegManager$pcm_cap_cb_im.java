/*
 * PCM capture adapter for one segment that forwards audio format and sample callbacks to the
 * manager's PCM listener. Each sample timestamp is shifted by the segment's start offset so
 * captured audio lines up across segments.
 */
package com.aldania.synth;

import com.interf.pcm_cap_interf;
import com.nativecore.utils.LogDebug;

import java.nio.ByteBuffer;

public class STMulSegManager$pcm_cap_cb_im implements pcm_cap_interf{
	 private  static final String TAG="STMulSegManager";
	 final STMulSegManager manager;
	 private int m_nSegIdx=0;
	 public STMulSegManager$pcm_cap_cb_im(STMulSegManager manager, int nSegIdx){
		 this.manager=manager;
		 m_nSegIdx=nSegIdx;
	 }
	 
	@Override
	public int onPCMInfoReady(int channels, int samplerate, int bits) {
		int ret=-1;
		// Format info and errors pass through unchanged and carry no segment index.
		ret= manager.m_pcm_listen.onPCMInfoReady(channels, samplerate, bits);
		LogDebug.i(TAG,"pcm info channels "+channels+" samplert "+ samplerate+" bits "+bits);
		return ret;
	}

	@Override
	public int onCapPCM(ByteBuffer pcm_buffer, int sz, long presentationTimeUs,
			int blocksize) {
		int nSegsOffset=manager.m_time_ctrl.getSegStartOffset(m_nSegIdx);
		LogDebug.i(TAG,"curIdx "+m_nSegIdx+" segoffset "+nSegsOffset+" curTime "+presentationTimeUs);
		// With a start offset of 10000 and a local timestamp of 300, the listener receives 10300.
		return manager.m_pcm_listen.onCapPCM(pcm_buffer, sz, nSegsOffset+presentationTimeUs, blocksize);
	}

	@Override
	public int onErr(int play_state) {
		return  manager.m_pcm_listen.onErr(play_state);
	}
}
