/*
 * Plays a list of media segments one after another as a single timeline. addMedia registers each
 * segment with the segment, time and frame controllers and gives it three per-segment callback
 * adapters. begin starts segment 0, and the completion callback starts each later one. Surface,
 * texture, render-cache and change-to-main settings are stored here as well as applied to the
 * playing media, so segments started later pick them up. Position is reported as the playing
 * segment's local position plus that segment's start offset.
 */
package com.aldania.synth;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.interf.pcm_cap_interf;
import com.aldania.utils.SUFrameIdxCtrl;
import com.aldania.utils.SUSegIdxCtrl;
import com.aldania.utils.SUTimeCtrl;
import com.nativecore.utils.LogDebug;

import java.util.ArrayList;

public class STMulSegManager {
	 private  static final String TAG="STMulSegManager";
	 /**
	  * Tracks the next segment index to assign and the currently playing index.
	  */
	 SUSegIdxCtrl m_seg_ctrl=null; 
	 SUTimeCtrl m_time_ctrl=null;
	 SUFrameIdxCtrl m_frame_ctrl=null;
	 Surface m_surface=null;
	 SurfaceTexture m_surfaceTexture=null;
	 private boolean m_bAudMix=false;
	 private boolean m_bMainRef=false;
	 private boolean m_bTransition=false;
	 int m_codecStyle = 0;
	 STTimeSyncCb m_timesync_listen=null; 
	 pcm_cap_interf m_pcm_listen=null;
	 STMultSegListen m_synth_listen=null;
	 private ArrayList<STSingleMedia> m_nMulSegList=null;
	 /**
	  * Last frame index reported by VidRenderTime; read on completion to size the segment's frame
	  * count.
	  */
	 int m_nFrameIdx=0;
	 /**
	  * Cached render settings, reapplied by the listener on info code 3 to whichever media is then
	  * playing.
	  */
	 boolean m_IsCacheVRend=false;
	 int m_VRendWidth=180;
	 int m_VRendHeight=320;
	 int m_VRendPixFmt=ImageFormat.NV21;
	 long m_seg_ref_time=0;
	 /**
	  * Once set, it is never cleared here, so every later segment also switches to main on info
	  * code 19.
	  */
	 boolean m_bChangeToMain=false;
	 
	 protected long get_segs_ref_time(){
		 return m_seg_ref_time;
	 }
	 
	 public boolean is_main_ref(){
		return m_bMainRef; 
	 }
	 
	 public boolean is_transition(){
		return m_bTransition; 
	 }
	 public void set_transition(boolean transition){
		 m_bTransition=transition;
	 }
	 
	 public boolean is_aud_mix(){
		return m_bAudMix; 
	 }
	 
	 public void set_aud_mix(boolean bAudMix){
		m_bAudMix=bAudMix; 
	 }
	 
	 public void set_mainref(boolean bMainRef){
		m_bMainRef=bMainRef; 
	 }
	 
	 public void set_synth_listen(STMultSegListen synth_listen){
		 m_synth_listen=synth_listen;
	 }
		
	 public void set_pcm_listen(pcm_cap_interf pcm_listen){
		 m_pcm_listen=pcm_listen;
	 }
	 
	 public void set_timesync_listen(STTimeSyncCb timesync_listen){
		 m_timesync_listen=timesync_listen;
	 }
	 
	 public STMulSegManager(){
		 m_nMulSegList=new ArrayList<STSingleMedia>();
		 m_seg_ctrl=new SUSegIdxCtrl();
		 m_time_ctrl=new SUTimeCtrl();
		 m_frame_ctrl=new SUFrameIdxCtrl();
	 }

	 
	 /**
	  * A null info is ignored. Audio-mix and main-ref flags are copied from the manager at this
	  * call, so set_aud_mix and set_mainref must come before addMedia to affect a segment.
	  */
	 public void addMedia(STSynthInfo synth_info){
		 if(synth_info!=null){
			 STSingleMedia _media=new STSingleMedia(synth_info.getSynthStyle());
			 m_time_ctrl.addTimeObj(synth_info.getPresetDuration());
			 m_frame_ctrl.addFrameIdxObj();
			 // The index is read before addSegIdx advances it, and each adapter is built with this
			 // same index.
			 int segIdx=m_seg_ctrl.getSegIdx();
				_media.setSegIdx(segIdx);
				_media.setSynthInfo(synth_info);
				_media.set_audmix(is_aud_mix());
				_media.set_mainref(is_main_ref());
				_media.set_pcm_listen(new STMulSegManager$pcm_cap_cb_im(this, segIdx));
				_media.set_synth_listen(new STMulSegManager$MediaSynthListenIm(this, segIdx));
				_media.set_timesync_listen(new STMulSegManager$STTimeSyncCbIm(this, segIdx));
				m_seg_ctrl.addSegIdx();
				m_nMulSegList.add(_media);
		 }
	 }
	 
	 public void changeToMain(){//启用主导引擎
		 m_bChangeToMain=true;
		 STSingleMedia playingMedia=getPlayingMedia();
		 if(playingMedia!=null) {
			playingMedia.changeToMain();
		 }
	 }
	 
	 /**
	  * Returns -1 when nothing is playing.
	  */
	 public int SynthRunProc(){
		 STSingleMedia playingMedia=getPlayingMedia();
		 if(playingMedia!=null) {
			return playingMedia.SynthRunProc();
		 }
		 return -1;
	 }
	 
	 public void SetRendSyncValid(){
		 STSingleMedia playingMedia=getPlayingMedia();
		 if(playingMedia!=null) playingMedia.SetRendSyncValid();
	 }
	 
	 /**
	  * Values are stored even with no playing media so later segments receive them.
	  */
	 public void setCacheVRendInfo(boolean IsCacheVRend,int VRendWidth,int VRendHeight,int VRendPixFmt){
		 STSingleMedia playingMedia=getPlayingMedia();
		 if(playingMedia!=null) playingMedia.setCacheVRendInfo(IsCacheVRend, VRendWidth, VRendHeight, VRendPixFmt);
		 m_IsCacheVRend=IsCacheVRend;
		 m_VRendWidth=VRendWidth;
		 m_VRendHeight=VRendHeight;
		 m_VRendPixFmt=VRendPixFmt;
	 }
	 
	 /**
	  * Requires all three listeners. It returns -1 if any is missing or the list is empty, and
	  * otherwise the first segment's begin result.
	  */
	 public int begin(int codec_style){
		 int ret=-1;
		 boolean bCallBackIsNull=(m_timesync_listen==null||m_pcm_listen==null||m_synth_listen==null);
		 if(bCallBackIsNull){
			 LogDebug.e(TAG, "listen null");
			 return  ret;
		 }
		
		m_codecStyle=codec_style;
		
		 if(m_nMulSegList.size()>0){
			 m_seg_ctrl.UpdatePlayingIdx(0);
			 ret = getPlayingMedia().begin(m_codecStyle);
		 }
		 
		 return ret;
	 }
	 
	 
	 public int getCodecStyle(){
			return m_codecStyle;
	 }
	 
	 /**
	  * Returns null for an empty list or an index at or past the end, for example after the last
	  * segment.
	  */
	 final STSingleMedia getSingleMedia(int index){
		 int mediaSize=m_nMulSegList.size();
		 return (mediaSize>0&&index<mediaSize?m_nMulSegList.get(index):null);
	 }
	 
	final STSingleMedia getPlayingMedia(){
		return getSingleMedia(m_seg_ctrl.getPlayingIdx());
	}

	 /**
	  * Resets every media; the playing index is left unchanged.
	  */
	 public void reset(){
		 int i_nItems = m_nMulSegList.size();
		 int i;
		 for(i=0;i<i_nItems;i++){
			 STSingleMedia _tmp=m_nMulSegList.get(i);
			 _tmp.reset();
		 }
	 }
	 
	 /**
	  * After this the list and controllers are null, so the manager can't be used again.
	  */
	 public void release(){
		 int i_nItems = m_nMulSegList.size();
		 int i;
		 for(i=0;i<i_nItems;i++){
			 STSingleMedia _tmp=m_nMulSegList.get(i);
			 _tmp.release();
		 }
		 
		 m_nMulSegList.clear();
		 m_nMulSegList=null;
		 if(m_time_ctrl!=null){
			 m_time_ctrl.release();
			 m_time_ctrl=null;
		 }
		 if(m_frame_ctrl!=null){
			 m_frame_ctrl.release();
			 m_frame_ctrl=null;
		 }
	 }
	 
	 public int getDuration(){
		 return m_time_ctrl.getDuration();
	 }
	 
	 /**
	  * With a local position of 1500 in a segment starting at 10000, this returns 11500; it
	  * returns -1 if nothing plays or the position is negative.
	  */
	 public int getCurrentPosition(){
		 STSingleMedia playingMedia=getPlayingMedia();
		 if(playingMedia!=null){
			 int iTmpPosition=playingMedia.getCurrentPosition();
			if( iTmpPosition>=0){
				int segpos_offset=m_time_ctrl.getSegStartOffset(m_seg_ctrl.getPlayingIdx());
				return iTmpPosition+segpos_offset;
			}
		 }
		 return -1;
	 }
	 
	 /**
	  * Kept so the completion handler can hand the surface to the next segment.
	  */
	 public void setSurface(Surface surface){
		 m_surface=surface;
		 STSingleMedia playingMedia=getPlayingMedia();
		  if(playingMedia!=null){
				 playingMedia.setSurface(surface);
		  }
		  LogDebug.i(TAG,"setSurface m_nSegIdx "+m_seg_ctrl.getPlayingIdx());
	 }
	 
	 public void setSurfaceTexture(SurfaceTexture surfaceTexture){
		 m_surfaceTexture=surfaceTexture;
		 STSingleMedia playingMedia=getPlayingMedia();
		  if(playingMedia!=null){
				 playingMedia.setSurfaceTexture(surfaceTexture);
		  }
		  LogDebug.i(TAG,"setSurface m_nSegIdx "+m_seg_ctrl.getPlayingIdx());
	 }
}
