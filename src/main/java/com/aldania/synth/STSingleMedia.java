/*
 * Wraps one synth engine chosen from style bits and holds the segment's index and synth info. It
 * forwards configuration, listeners, surfaces and control calls to that engine. begin turns the
 * synth info into URL attributes before starting the engine.
 */
package com.aldania.synth;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.interf.pcm_cap_interf;
import com.nativecore.utils.LogDebug;
import com.utils.base.BaseMediaSynth;
import com.utils.base.UrlAttr;
import com.utils.base.UrlAttr$Url_Attr_Info;

public class STSingleMedia {
    private  static final String TAG="STSingleMedia";
    private int m_nSegIdx=0;
    private STAbstractSynth m_synth_vt=null;
    private STSynthInfo m_info=null;
    
    /**
     * A style of 3 picks the media synth because bit 1 is tested first; a style with neither bit
     * leaves m_synth_vt null.
     */
    public STSingleMedia(int synth_style){
    	// bit 1: media synth, bit 2: image timer synth
    	if((synth_style&1)!=0){
    		 m_synth_vt=new BaseMediaSynth(synth_style); 
    	}else if((synth_style&2)!=0){
    		m_synth_vt=new STSynthImageTimer();
    	}
    }
	 
    public void setSynthInfo(STSynthInfo info){
    	m_info=info;
    }
    
    public void setSegIdx(int nSegIdx ){
    	 m_nSegIdx=nSegIdx;
    }
    
    public int getSegIdx(){
    	return m_nSegIdx;
    }
    
    /**
     * Main-ref is set first so the engine reports itself as main reference when it switches.
     */
    public void changeToMain(){
    	m_synth_vt.set_mainref(true);
    	m_synth_vt.changeToMain();
    }
    
    /**
     * setSynthInfo must have been called, since every attribute is read from m_info.
     */
    public int begin(int codec_style){
    	  UrlAttr stAttr=new UrlAttr();
    	  UrlAttr$Url_Attr_Info stAttrInfo=stAttr.query_info();
    	  stAttrInfo.m_pUrl=m_info.getUrl();
    	  stAttrInfo.m_nMediaStyle=10;
    	  
    	  // Boolean flags are passed to the attribute struct as 1 or 0.
    	  if(m_synth_vt.is_main_ref()){
  	  		 stAttrInfo.m_bSynthMainRef=1;
  	  	  }else{
  	  		 stAttrInfo.m_bSynthMainRef=0;
  	  	  }
    	  if(m_info.getReverse()){
    		  stAttrInfo.m_bReverseMedia=1;
    	  }else{
    		  stAttrInfo.m_bReverseMedia=0;
    	  }
    	  stAttrInfo.m_nRangeStartTime=m_info.getRangeStart();
    	  stAttrInfo.m_nRangeEndTime=m_info.getRangeEnd();
    	  if(m_info.getFrameAccurate()){
    		  stAttrInfo.m_bFrameAccurate=1;
    	  }else{
    		  stAttrInfo.m_bFrameAccurate=0;
    	  }
    	  
    	  // A negative result is logged and still returned for the caller to handle.
    	  int ret=m_synth_vt.begin( codec_style, stAttr,m_info);
    	  if(ret<0){
    		  LogDebug.e(TAG, "begin err");
    	  }
    	  return ret;
    }
    
    public void set_audmix(boolean bAudMix){
    	m_synth_vt.set_audmix(bAudMix);
    }
    
    public void set_mainref(boolean bMainRef){
    	m_synth_vt.set_mainref(bMainRef);
    }
    
    public boolean is_main_ref(){
    	return m_synth_vt.is_main_ref();
    }
    
	public void set_synth_listen(STSingleListen synth_listen){
		m_synth_vt.set_synth_listen(synth_listen);
    }
	
	public void set_pcm_listen(pcm_cap_interf pcm_listen){
		m_synth_vt.set_pcm_listen(pcm_listen);
    }
	
	 public void set_timesync_listen(STTimeSyncCb timesync_listen){
		 m_synth_vt.set_timesync_listen(timesync_listen);
	 }
	
	 
	 public void SetRendSyncValid(){
		m_synth_vt.SetRendSyncValid();
	 }
	
	 public int SynthRunProc(){
		return  m_synth_vt.SynthRunProc();
	 }
	 
	 public int getDuration(){
		return  m_synth_vt.getDuration();
	 }
	 
	 public int getCurrentPosition(){
		return  m_synth_vt.getCurrentPosition();
	 }
	 
	 public void setCacheVRendInfo(boolean IsCacheVRend,int VRendWidth,int VRendHeight,int VRendPixFmt){
		 m_synth_vt.setCacheVRendInfo(IsCacheVRend,VRendWidth,VRendHeight,VRendPixFmt);
	 }
	 
	 public int reset(){
		 return m_synth_vt.reset();
	 }
	
	 /**
	  * Repeat calls are ignored and it always returns 0; other methods aren't null-guarded, so the
	  * object can't be used after this.
	  */
	 public int release(){
		 int ret=0;
		 if(m_synth_vt!=null){
			 m_synth_vt.release();
			 m_synth_vt=null;
		 }
		 return ret;
	 }
	 
	 public void setSurface(Surface surface){
		 m_synth_vt.setSurface(surface);
	 }
	 
	 public void setSurfaceTexture(SurfaceTexture surfaceTexture){
		 m_synth_vt.setSurfaceTexture(surfaceTexture);
	 }
}
