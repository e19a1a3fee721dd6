/*
 * Draws the latest SurfaceTexture frame through a copy shader whose callbacks come from
 * GhostShaderListener. The shader's alpha uniform pulses while a PulsePeriod timer runs.
 * drawDst_child creates the shader if needed, then sets m_cur_alpha and m_bIsUpdateTime before
 * drawing. The listener reads both during the draw and advances m_pulse_proc. set_pluse and
 * setIsUpdate drive the timer.
 */
package com.alberen.derive;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.alberen.utils.CopyShaderEx;
import com.alberen.utils.PulsePeriod;

public class SurfaceTextureRenderGhostSpatial extends SurfaceTextureBaseRender{
	private final static String TAG = "SurfaceTextureRenderGhostSpatial";
	private final static int SHADER_STYLE = 0;
	private final static int GHOST_CNT = 3;
	
	public SurfaceTextureRenderGhostSpatial(int nRenderType) {
		super(nRenderType);
		m_shader_cb = new GhostShaderListener(this);
	}
	public void setSearchScale(int nSrcWidth, int nSrcHeight, int nScale, int nAlphaCircle, int nMaxScaleLen) {
		m_nSrcWidth = nSrcWidth;
		m_nSrcHeight = nSrcHeight;
	}
	private GhostShaderListener m_shader_cb = null;
	private CopyShaderEx m_copy_shader = null;
	float m_cur_alpha = 1.0f;
	private float[] txtMtx = new float[16];
	private int m_nSrcWidth = 0;
	private int m_nSrcHeight = 0;
	private int m_coord_style = 1;
	private int m_copy_style = 1;
	private int init_shader() {
		int ret = 0;
		if (m_copy_shader == null) {
			m_copy_shader = new CopyShaderEx(m_coord_style);
			m_copy_shader.setShaderListener(m_shader_cb);
			ret = m_copy_shader.init(0, m_copy_style);
		}
		return ret;
	}
	boolean  m_bIsUpdateTime = false;
	private int m_nCircle = 64;
	private int m_nLooper = 1;
	/**
	 * Built from the initial m_nCircle, which the alpha math in drawDst_child also uses.
	 */
	PulsePeriod m_pulse_proc = new PulsePeriod(m_nCircle, m_nLooper);
	@Override
	public int drawDst_child() {
		if (super.IsFrameReady() == false) return 0;
		int ret = -1;
		// Registers the listener on the first draw, so the alpha upload happens inside every later
		// copy-shader draw.
		init_shader();
		GLES20.glViewport(m_dst_offx, m_dst_offy, m_dst_width, m_dst_height);  
    	SurfaceTexture surfaceTexture = super.getSurfaceTexture();
    	if (surfaceTexture == null) ret = -1;
    	else {
    		if (m_pulse_proc.is_running()) {
    			m_bIsUpdateTime = true;
	        	int runtime = m_pulse_proc.get_time();
	    		// With m_nCircle 64 the half period is 32. Time 0 gives 1, so alpha is 0.003125.
	    		// Time 31 gives 32, so alpha is 0.1. Time 40 gives 24, so alpha is 0.075.
	    		if (runtime < m_nCircle/2) runtime++;
	    		else runtime = m_nCircle - runtime;
	    		// rises and falls over one period, peaking at 0.1
	    		m_cur_alpha = runtime * 0.1f / (m_nCircle / 2);
    		}
    		else {
    			// While the timer is stopped, alpha is 0 and the listener does not advance the
    			// timer.
    			m_bIsUpdateTime = false;
    			m_cur_alpha = 0.0f;
    		}
			
			surfaceTexture.getTransformMatrix(txtMtx);
			m_copy_shader.setTextureMat(txtMtx);
			ret = m_copy_shader.draw(super.getTextureId());
    	}
		return ret;
	}
	
	public void release_child() {
    	
    	if (m_copy_shader != null) {
    		m_copy_shader.release();
    		m_copy_shader = null;
    	}
    	super.release_child();
    }
	public void setFragementShader(String m_fragmentShader) {
		if (m_shader_cb != null) {
			m_shader_cb.setFragementShader(m_fragmentShader);
		}
	}
	public void set_pluse() {
		m_pulse_proc.set_pluse();
	}
	public void setIsUpdate(boolean bIsUpdate) {
		m_pulse_proc.setIsUpdate(bIsUpdate);
	}
}
