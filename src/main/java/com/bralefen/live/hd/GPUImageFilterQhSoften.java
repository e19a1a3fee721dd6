/*
 * Wraps a native makeup renderer from QhMakeUpApi. The constructor decodes the image at path and
 * passes it to init, which returns a handle. A handle of -1 means there is no renderer, and each
 * later method then skips the native call. onDraw renders one frame through drawFrame, the set_
 * methods configure the framebuffer and OES input, and onDestroy releases the handle.
 */
package com.bralefen.live.hd;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nativecore.utils.LogDebug;
import com.qihoo.makeup.gpu.QhMakeUpApi;

import java.nio.FloatBuffer;

public class GPUImageFilterQhSoften {
	private static final String TAG = "GPUImageFilterQhSoften";

	/**
	 * Stays -1 when the file cannot be decoded or init fails.
	 */
	private int m_handle = -1;

	public GPUImageFilterQhSoften(String path) {
		
		Bitmap bmp = getBitmapFromLocal(path);
		if (bmp != null) {

			m_handle = QhMakeUpApi.init(bmp, bmp.getWidth(), bmp.getHeight());
			if (-1 == m_handle) {
				LogDebug.e(TAG, "20160905 m_gpubeauty onDraw -- QhMakeUpApi.init failed");
			}
			
			// Recycled right after init, whether or not init succeeded, so its pixels are freed at
			// once.
			bmp.recycle();
		}
	}
	
	private Bitmap getBitmapFromLocal(String filePath) {
		
		Bitmap out=null;
		try {
			// decodeFile returns null for an unreadable file, and the Throwable catch also covers
			// errors such as OutOfMemoryError; both cases give null and no handle.
			out = BitmapFactory.decodeFile(filePath, null);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return out;
	}

	public void  onDestroy(){
		// 销毁
		if(m_handle != -1){
			QhMakeUpApi.release(m_handle);
		}
	}
	
	public int onDraw(int texture_id, int texture_width,
			int texture_height, int texture_mode,
			int srcX, int srcY, int srcW, int srcH,
			FloatBuffer gLCubeBuffer,
			FloatBuffer gLTextureBuffer, float[] textureMatrix,
			float[] matrix, int dest_tex,float white,
			float saturation, float bright, float ksl,float lmfl,float lmfh,float lmsl,float lmdl, float contrast,float whitenWeight,float softenWeight,int fbuffWidth, int fbuffHeight) {
		
		// Returned unchanged when no handle exists; otherwise drawFrame's result replaces it.
		int draw_result = -1;
		
		if(m_handle != -1){
			// texture_mode is not passed on; 0 is always used
			draw_result = QhMakeUpApi.drawFrame(m_handle, texture_id, texture_width,
					texture_height, 0, srcX, srcY, srcW,
					srcH, gLCubeBuffer, gLTextureBuffer,
					textureMatrix, matrix, dest_tex, white, saturation, bright, ksl,
					lmfl, lmfh, lmsl, lmdl, contrast, whitenWeight);
		}
				
		return draw_result;
	}
	
	public int set_frame_buffer(int fbo_id){
		// Without a handle this returns 0 and makes no native call; otherwise it returns the
		// native result.
		return (m_handle != -1) ? QhMakeUpApi.setFrameBuffer(m_handle,fbo_id) : 0;
	}
	
	public int set_use_oes(int use_oes){
		return (m_handle != -1) ? QhMakeUpApi.setUseOES(m_handle,use_oes) : 0;
	}
}
