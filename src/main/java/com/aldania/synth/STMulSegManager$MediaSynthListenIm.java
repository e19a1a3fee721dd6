/*
 * Per-segment playback listener that forwards a single media's events to the manager's
 * multi-segment listener, tagged with the segment index fixed at construction. On completion it
 * grows the segment's recorded duration if playback ran past it. It then resets the finished media
 * and either reports total completion or starts the next segment on the stored surface and
 * texture. It reads and writes the manager's package-private fields and its time, frame and
 * segment controllers directly, so it shares all of that state with the manager.
 */
package com.aldania.synth;

import com.nativecore.utils.LogDebug;

import java.nio.ByteBuffer;

public class STMulSegManager$MediaSynthListenIm implements STSingleListen {
   private  static final String TAG="STMulSegManager";
   final STMulSegManager manager;
   private int m_nSegIdx=0;
   
   public STMulSegManager$MediaSynthListenIm(STMulSegManager manager, int nSegIdx){
	   this.manager=manager;
	   m_nSegIdx=nSegIdx;
   }
   
   @Override
   public void onPrepared(int duration,  int start_time) {
	   manager.m_synth_listen.onSegPrepared(m_nSegIdx, duration, start_time);
	   STSingleMedia mediaObj=manager.getPlayingMedia();
	   manager.m_time_ctrl.updateTime(m_nSegIdx, mediaObj.getDuration());
   }

   /**
    * Only ever lengthens a segment: if stored duration is 5000 and the final position is 5040, the
    * duration becomes 5040 and the frame count becomes the last rendered frame index (m_nFrameIdx,
    * written by VidRenderTime) plus one.
    */
   private void pri_update_time(int i_nSegIdx,int i_nCurPosition){
	   int prd_duration=manager.m_time_ctrl.getSegDuration(i_nSegIdx);
	   if(i_nCurPosition>prd_duration){
		   LogDebug.i(TAG,"complete seg curPos "+i_nCurPosition+" > duration "+prd_duration+" so update ");
		   manager.m_time_ctrl.updateTime(i_nSegIdx, i_nCurPosition);
		   manager.m_frame_ctrl.updateSegFrameSize(i_nSegIdx, (manager.m_nFrameIdx+1));
	   }
   }
   
   @Override
   public void onComplete() {
	   STSingleMedia mediaObj=manager.getPlayingMedia();
	   manager.m_synth_listen.onSegComplete(m_nSegIdx); 
	   // The position is read before reset() so the update uses where the finished playback
	   // stopped.
	   pri_update_time(m_nSegIdx, mediaObj.getCurrentPosition());
	   mediaObj.reset();
	   // The end-of-segments check decides between reporting the whole sequence as done and
	   // advancing to the next segment.
	   if(manager.m_seg_ctrl.IsCompleteEofSeg()){
		   manager.m_synth_listen.onSegTotalComplete(); 
	   }else{
		   int curIdx=manager.m_seg_ctrl.getPlayingIdx();
		   int next_idx=curIdx+1;
		   LogDebug.i(TAG,"onPlayerComplete curIdx "+curIdx+" next_idx "+next_idx);
		   STSingleMedia nextMediaObj=manager.getSingleMedia(next_idx);
		   // On a begin failure the error is reported with the next index and -1 codes, and the
		   // playing index stays on the finished segment.
		   int err=nextMediaObj.begin(manager.m_codecStyle);
		   if(err<0){
			   manager.m_synth_listen.onErr( next_idx,-1,-1);
			   return;
		   }
		   nextMediaObj.setSurface(manager.m_surface);
		   nextMediaObj.setSurfaceTexture(manager.m_surfaceTexture);
		   // The playing index moves only after the next media has begun and received its surface
		   // and texture, so getPlayingMedia keeps returning the old segment until then.
		   manager.m_seg_ctrl.UpdatePlayingIdx(next_idx);
	   }
   }

   @Override
   public void onInfo(int what, int extend) {
	   manager.m_synth_listen.onSegInfo(m_nSegIdx, what, extend);
	   // Code 19 reattaches the stored surface and repeats a pending changeToMain on the playing
	   // media; code 3 pushes the cached render settings, so segments started later get settings
	   // set earlier.
	   switch (what) {
	   case 19:{
		   STSingleMedia mediaObj=manager.getPlayingMedia();
		   if(mediaObj!=null){
			   mediaObj.setSurface(manager.m_surface);
			   
			   if(manager.m_bChangeToMain){
				   mediaObj.changeToMain();
			   }
		   }
		   
	   }break;
	   case 3:{
		   STSingleMedia mediaObj=manager.getPlayingMedia();
		   if(mediaObj!=null){
			   mediaObj.setCacheVRendInfo(manager.m_IsCacheVRend, manager.m_VRendWidth, manager.m_VRendHeight, manager.m_VRendPixFmt);
		   }
    	}break;
	   default:
		   break;
	   }
   }

   @Override
   public void onErr(int play_state, int err) {
	   manager.m_synth_listen.onErr(m_nSegIdx, play_state, err);
   }

   @Override
   public void onQuerySurface() {
	   manager.m_synth_listen.onQuerySurface(m_nSegIdx);
	   LogDebug.i(TAG,"onQuerySurface m_nSegIdx "+m_nSegIdx);	
   }

   @Override
   public void onRendVideoData(ByteBuffer buffer, int sz, int w,int h) {
	   manager.m_synth_listen.onRendVideoData(m_nSegIdx, buffer, sz, w, h);	
   }
   
}
