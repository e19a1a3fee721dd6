/*
 * Feeds a copy shader a caller-set fragment shader, an empty vertex shader and an "alpha" uniform
 * taken from the owning ghost renderer. The owner sets m_cur_alpha and m_bIsUpdateTime before each
 * draw, and this listener reads both during it.
 */
package com.alberen.derive;

import android.opengl.GLES20;

import com.nativecore.utils.LogDebug;
import com.alberen.utils.ShaderCb;
import com.renroza.GlUtil;

class GhostShaderListener implements ShaderCb {
	private final static String TAG = "ShaderListen";
	final SurfaceTextureRenderGhostSpatial owner;
	GhostShaderListener(SurfaceTextureRenderGhostSpatial owner) {
		this.owner = owner;
		m_fragmentShader = "";
		mAlphaHandle = 0;
	}
	private String m_fragmentShader;
	public void setFragementShader(String m_fragmentShader) {
		this.m_fragmentShader = m_fragmentShader;
	}
	@Override
	public String getFragmentShader(int stype) {
		return m_fragmentShader;
	}

	@Override
	public String getVertexShader() {
		return "";
	}

	private int mAlphaHandle = 0;
	@Override
	public int init_additional_parame(int program) {
		// The location is kept for set_additional_parame, which uploads m_cur_alpha to it on every
		// draw.
		mAlphaHandle = GLES20.glGetUniformLocation(program, "alpha");
		int ret = GlUtil.checkGlError("mAlphaHandle err");
		return ret;
	}

	@Override
	public int set_additional_parame() {
		GLES20.glUniform1f(mAlphaHandle, owner.m_cur_alpha);
		int ret = GlUtil.checkGlError("mAlphaHandle");
		if (ret < 0) LogDebug.e(TAG, "mAlphaHandle err");
		else {
			// The owner's pulse timer advances only when the upload succeeded and the owner
			// flagged an update for this frame.
			if (owner.m_bIsUpdateTime) {
				owner.m_pulse_proc.just();
				owner.m_pulse_proc.update();
			}
		}
		return ret;
	}

	@Override
	public int draw_end() {
		return 0;
	}

}
