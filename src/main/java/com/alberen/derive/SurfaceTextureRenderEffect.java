/*
 * Renders SurfaceTexture frames through a beauty filter that takes face landmark points and a set
 * of effect levels. set_param sizes the offscreen framebuffers and builds the shaders for the real
 * frame size, so it has to succeed before drawDst_child. drawDst_child then creates the filter
 * from the model path if needed, copies the external texture into texture 0 of m_tex_list, and
 * calls effect_draw. effect_draw asks the FaceDetectCb for multi-face data only when a
 * face-dependent level is positive. bind and unbind decide whether the filter writes into
 * m_tex_list's framebuffer or into framebuffer 0.
 */
package com.alberen.derive;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.bralefen.live.hd.GPUImageFilterQhSoften;
import com.nativecore.utils.LogDebug;
import com.alberen.utils.CopyShaderEx;
import com.alberen.utils.EffectParams;
import com.alberen.utils.FBOCtrl;
import com.alberen.utils.FaceDetectCb;
import com.alberen.utils.FaceShapeFatShader;
import com.alberen.utils.FacesInfo;
import com.renroza.GlUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class SurfaceTextureRenderEffect extends SurfaceTextureRender {
	private final static String TAG = "SurfaceTextureRenderEffect";
	/**
	 * Preallocates 95 PointF slots for onGetFace to fill in place, plus a float array twice that
	 * length for x,y pairs.
	 */
	public SurfaceTextureRenderEffect(int nRenderType) {
		super(nRenderType);
		mPointFace = new PointF[95];
		for (int i=0; i<95; i++) {
			mPointFace[i] = new PointF();
		}
		mBeautyPt = new float[95*2];
	}
	private boolean m_bIsUseFBO = false;
	private int m_nRealWidth = 0;
	private int m_nRealHeight = 0;
	private int m_nCameraRotate = 0;
	/**
	 * Divisor for the detection size passed to the filter: a 1280x720 frame with 4 is detected at
	 * 320x180.
	 */
	private int m_scale_dectect = 4;
	/**
	 * Without a callback, effect_draw passes null points and the last known face count.
	 */
	private FaceDetectCb m_face_cb = null;
	/**
	 * Offscreen targets; drawDst_child copies the frame into texture 0, and bind may also point
	 * the filter at its framebuffer 0.
	 */
	private FBOCtrl m_tex_list = null;
	private String m_beautyModelPath = "";
	public void setBeautyModelPath(String m_beautyModelPath) {
		this.m_beautyModelPath = m_beautyModelPath;
	}
	public void setFaceDetectCb(FaceDetectCb cb) {
		m_face_cb = cb;
	}
	/**
	 * Returns the first texture of m_tex_list, which holds the filtered frame for every shape type.
	 */
	public int getTextureId() {
		if (IsUseFaceShape()) return m_tex_list.get_tex_id(0);
		return m_tex_list.get_tex_id(0);
	}
	/**
	 * A null argument keeps every previous level. get_effect_param indexes 0 to 9 map in order to
	 * the ten levels, and the face shape type decides through IsUseFaceShape whether the filter
	 * renders offscreen.
	 */
	public void setEffectParams(EffectParams param) {
		if (param != null) {
			imgRotate = param.getImgRotate();
			makeupMode = param.get_makeup_mode();
			ratioLevel = param.get_effect_param(0);
			softLevel = param.get_effect_param(1);
			whiteLevel = param.get_effect_param(2);
			saturateLevel = param.get_effect_param(3);
			contrastLevel = param.get_effect_param(4);
			slLevel = param.get_effect_param(5);
			xlLevel = param.get_effect_param(6);
			sbLevel = param.get_effect_param(7);
			eyeLevel = param.get_effect_param(8);
			cubeLevel = param.get_effect_param(9);	
			mFaceShapeType = param.getFaceShapeType();
			scaleRatio = param.getScaleRatio();
			blurLevel = param.getBlurLevel();
			LogDebug.i(TAG, "setEffectParams mode " +
						makeupMode + " ratioLevel " + ratioLevel + " softLevel " + softLevel + " whiteLevel " + whiteLevel + " saturateLevel " + saturateLevel + " contrastLevel " + contrastLevel +
						" slLevel " + slLevel + " xlLevel " + xlLevel + " sbLevel " + sbLevel + " eyeLevel " + eyeLevel + " cubeLevel " + cubeLevel + " mFaceShapeType " + mFaceShapeType);
		}
	}
	private FBOCtrl m_shape_fbo;
	private FaceShapeFatShader m_shape_shader;
	/**
	 * Each member is released and rebuilt, so a call with a new size replaces the earlier GL
	 * objects. The first init that fails returns its negative code and leaves the later members
	 * unbuilt or null. drawDst_child uses m_tex_list and m_copy_shader without checking them.
	 */
	public int set_param(int realWidth, int realHeight, int cameraRotate, int scale_detect) {
		int ret = -1;
		m_nRealWidth = realWidth;
		m_nRealHeight = realHeight;
		m_nCameraRotate = cameraRotate;
		m_scale_dectect = scale_detect;
		if (m_tex_list != null) {
			m_tex_list.release();
			m_tex_list = null;
		}
		m_tex_list = new FBOCtrl(5);
		if (m_tex_list == null) return ret;
		ret = m_tex_list.init(1, m_nRealWidth, m_nRealHeight);
		if (ret < 0) return ret;
		
		if (m_copy_shader != null) {
			m_copy_shader.release();
			m_copy_shader = null;
		}
		m_copy_shader = new CopyShaderEx(1);

		m_copy_shader.setShaderListener(null);
		ret = m_copy_shader.init(0, 10);
		if (ret < 0) return ret;
		if (m_shape_fbo != null) {
			m_shape_fbo.release();
			m_shape_fbo = null;
		}
		m_shape_fbo = new FBOCtrl(5);
		if (m_shape_fbo == null) return -1;
		ret = m_shape_fbo.init(1, m_nRealWidth, m_nRealHeight);
		if (ret < 0) return ret;
		if (m_shape_shader != null) {
			m_shape_shader.release();
			m_shape_shader = null;
		}
		m_shape_shader = new FaceShapeFatShader(1);
		m_shape_shader.setShaderListener(null);
		// The result of this last init is the result of the whole call.
		ret = m_shape_shader.init(1, 10);
		return ret;
	}
	public void setIsUseFBO(boolean bIsUseFBO) {
		m_bIsUseFBO = bIsUseFBO;
	}
	private GPUImageFilterQhSoften m_gpubeauty = null;	
	private PointF[] mPointFace = null;
	private float[] mPointFaces = null;
	private float[] mBeautyPt = null;
	private FacesInfo mFacesInfo = new FacesInfo();
	/**
	 * Refreshed from the SurfaceTexture on every frame and passed to both the copy shader and the
	 * filter.
	 */
	private float[] mSTMatrix = new float[16];
	private static final float FULL_RECTANGLE_COORDS[] = {
		 -1.0f, -1.0f,
		  1.0f, -1.0f,
		 -1.0f,  1.0f,
		  1.0f,  1.0f,
    };
	/**
	 * Paired one to one with the corners above, so the whole texture covers the whole viewport.
	 */
	private static final float FULL_RECTANGLE_TEX_COORDS[] = {
		0.0f, 0.0f,
		1.0f, 0.0f,
		0.0f, 1.0f,
		1.0f, 1.0f,
	};
    private static final FloatBuffer FULL_RECTANGLE_BUF = GlUtil.createFloatBuffer(FULL_RECTANGLE_COORDS);
    private static final FloatBuffer FULL_RECTANGLE_TEX_BUF = GlUtil.createFloatBuffer(FULL_RECTANGLE_TEX_COORDS);
    private FloatBuffer mVertexArray = FULL_RECTANGLE_BUF;
    private FloatBuffer mTexCoordArray = FULL_RECTANGLE_TEX_BUF;
    private CopyShaderEx m_copy_shader;

    private int makeupMode = 1;
    private float ratioLevel = 0.6f;
    private float softLevel = 0.0f;
    private float whiteLevel = 0.0f;
    private float saturateLevel = 0.0f;
    private float contrastLevel = 0.0f;
    private float slLevel = 0.0f;
	private float xlLevel = 0.0f;
	private float sbLevel = 0.0f;
	private float eyeLevel = 0.0f;
	private float cubeLevel = 0.0f;
	private float scaleRatio = 1.0f;
	private int blurLevel = 9;
	private int faceNum = 1;
    private int imgRotate = 270;
    private int mFaceShapeType = 0;
    
    /**
     * Face points are fetched only if at least one of these five levels is positive. The other
     * levels are applied without face data.
     */
    private boolean IsEffectUseFace() {
    	return (slLevel > 0.0f) || (xlLevel > 0.0f) || (sbLevel > 0.0f) || (eyeLevel > 0.0f) || (cubeLevel > 0.0f);
    }
    /**
     * Only types 1 and 2 count. Type 0, type 3 and anything higher leave rendering on framebuffer
     * 0 unless setIsUseFBO(true) was called.
     */
    private boolean IsUseFaceShape() {
    	return (mFaceShapeType > 0) && (mFaceShapeType < 3);
    }
    private boolean IsFaceDetectAvail() {
    	if (m_face_cb == null) return false;
    	if (m_face_cb.onGetFace(mPointFace)) {
    		return true;
    	}
    	return false;
    }
    private boolean IsFacesDetectAvail() {
    	if (m_face_cb == null) return false;
    	// onGetFaces fills mFacesInfo in place. A false result leaves effect_draw passing null
    	// points.
    	if (m_face_cb.onGetFaces(mFacesInfo)) {
    		return true;
    	}
    	return false;
    }
    @SuppressLint("WrongCall")
	private int effect_draw(SurfaceTexture surfaceTexture, int srctexid, float stMatrix[]) {
    	float beautyPt[] = null;
    	int m_is_front_camera = 1;
    	if (IsEffectUseFace() && IsFacesDetectAvail() && mFacesInfo != null) {
    		faceNum = mFacesInfo.faceNum;
    		beautyPt = mFacesInfo.facesPoint;
    		if (!mFacesInfo.isFrontCamera) m_is_front_camera = 0;
    	}
		int texid = 0;
		bind(true);
		// The filter gets the detection size (real size divided by m_scale_dectect) and the full
		// real size. Its source is the original srctexid, not the copy in m_tex_list.
		texid = m_gpubeauty.onDraw(m_nRealWidth/m_scale_dectect, m_nRealHeight/m_scale_dectect, imgRotate, m_is_front_camera, 0, m_nRealWidth, m_nRealHeight, srctexid, mVertexArray, mTexCoordArray, 
				stMatrix, beautyPt, makeupMode, ratioLevel, softLevel, whiteLevel, 
				saturateLevel, contrastLevel, slLevel, xlLevel, sbLevel, eyeLevel, cubeLevel, scaleRatio, blurLevel, faceNum);
		LogDebug.i(TAG, "mode " + makeupMode + " ratioLevel " + ratioLevel + " softLevel " + softLevel + " whiteLevel " + whiteLevel + " saturateLevel " + saturateLevel + " contrastLevel " + contrastLevel +
				" slLevel " + slLevel + " xlLevel " + xlLevel + " sbLevel " + sbLevel + " eyeLevel " + eyeLevel + " cubeLevel " + cubeLevel);
		unbind(true);
		return texid;
    }
    private void saveBmp(Bitmap bitmap, String filepath) {  
    	if (bitmap != null) {  
        	OutputStream os = null;
            try {  
                File file = new File(filepath);  
                os = new BufferedOutputStream(  
                    new FileOutputStream(file));  
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);  
            } catch (IOException e1) {  
                e1.printStackTrace();  
            } finally {  
                if (os != null) {  
                	try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
                }  
            }  
        } 
    } 
	/**
	 * Returns 0 when no frame is ready. Returns -1 when the model path is empty or there is no
	 * SurfaceTexture. Otherwise returns the copy shader's result, or the filter's if the copy
	 * succeeded.
	 */
	public int drawDst_child() {
		long begin_time = System.currentTimeMillis();
    	if (super.IsFrameReady() == false) return 0;
    	int ret = -1;
    	GLES20.glViewport(m_dst_offx, m_dst_offy, m_dst_width, m_dst_height);
    	LogDebug.i(TAG, "20170509 VIEWPORT width " + m_dst_width + " height " + m_dst_height);
    	if (m_gpubeauty == null) {
    		// The filter can't be built without a model path, so every draw fails until
    		// setBeautyModelPath is called.
    		if (m_beautyModelPath.equals("")) {
    			LogDebug.e(TAG, "m_beautyModelPath empty");
    			return -1;
    		}
    		m_gpubeauty = new GPUImageFilterQhSoften(m_beautyModelPath);
    	}
    	SurfaceTexture surfaceTexture = super.getSurfaceTexture();
    	if (surfaceTexture == null) {
    		ret = -1;
    	}
    	else {
    		surfaceTexture.getTransformMatrix(mSTMatrix);
	    	int texid = super.getTextureId();
	    	// The copied frame lands in texture 0, which getTextureId returns. In offscreen mode
	    	// the filter later draws into that same framebuffer, so the texture ends up holding
	    	// the filtered frame instead.
	    	m_tex_list.attach(0);
	    	m_copy_shader.setTextureMat(mSTMatrix);
	    	ret = m_copy_shader.draw(texid);
	    	if (ret >= 0) {
    	    	// Detached before the filter runs, so the filter's target comes only from
    	    	// bind(true).
    	    	m_tex_list.detach();
        		ret = effect_draw(surfaceTexture, texid, mSTMatrix);
        		if (ret >= 0) {
        			long end_time = System.currentTimeMillis();
        			LogDebug.i(TAG, "20170508 effect draw time " + (end_time - begin_time));
        		}
    		}
    	}
    	return ret;
    }
    /**
     * Reads width×height RGBA pixels from the framebuffer bound at call time. It flips them into a
     * bitmap and writes a JPEG at quality 75, logging the time each stage took.
     */
    private void saveFrameEx(File filename, int width, int height) {
        int   screenshotSize = width * height;
        int[] pixelArray = new int[screenshotSize];
		IntBuffer pixelBuffer = IntBuffer.allocate(screenshotSize);

		long begin_time = System.currentTimeMillis();
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
		long read_pixel_time = System.currentTimeMillis();
		int pixel_array[] = pixelBuffer.array();
		// flip vertically: GL rows start at the bottom
		for (int i=0; i<height; i++) {
			for (int j=0; j<width; j++) {
				// Row i moves to row height-1-i: with height 720, GL row 0 becomes bitmap row 719.
				pixelArray[((height - i - 1)*width) + j] = pixel_array[i*width+j];
			}
		}
		long convert_time = System.currentTimeMillis();
		
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixelArray));
        long copyPixelsFrombuffer_time = System.currentTimeMillis();
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filename.toString()));
        } catch (FileNotFoundException e) {
        	e.printStackTrace();
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
            long compress_time = System.currentTimeMillis();
            bitmap.recycle();
            bitmap = null;
            pixelArray = null;
            long recycle_time = System.currentTimeMillis();
            LogDebug.e(TAG, "glReadPixels " + (read_pixel_time - begin_time) + " convert " + (convert_time - read_pixel_time) + " copyPixelsFromBuffer " + (copyPixelsFrombuffer_time - convert_time) + " compress " + (compress_time - copyPixelsFrombuffer_time) + " recycle " + (recycle_time - compress_time));
        } finally{
            if(bos != null)
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        }
    }
    /**
     * In offscreen mode (setIsUseFBO(true) or a face shape type of 1 or 2), the beauty path points
     * the filter at framebuffer 0 of m_tex_list. The other path attaches m_tex_list itself and
     * gives the filter 0. Outside offscreen mode the filter always gets 0.
     */
    private void bind(boolean bIsBeauty) {
    	if (m_bIsUseFBO || IsUseFaceShape()) {
			if (bIsBeauty) {
				int fbo = m_tex_list.get_frame_buffer(0);
				m_gpubeauty.set_frame_buffer(fbo);
			}
			else {
				m_tex_list.attach(0);
				m_gpubeauty.set_frame_buffer(0);
			}
		}
    	else m_gpubeauty.set_frame_buffer(0);
    }
    /**
     * Only the non-beauty path detaches, which matches the attach in bind(false); bind(true)
     * attaches nothing itself.
     */
    private void unbind(boolean bIsBeauty) {
    	if (m_bIsUseFBO || IsUseFaceShape()) {
			if (!bIsBeauty) {
				m_tex_list.detach();
			}
		}
    }
    /**
     * Frees the filter, both framebuffer sets and both shaders, then clears the point arrays and
     * calls the base release. set_param must run again before the next draw.
     */
    public void release_child() {
    	if (m_gpubeauty != null) {
    		m_gpubeauty.onDestroy();
    		m_gpubeauty = null;
    	}
    	if (m_tex_list != null) {
    		m_tex_list.release();
    		m_tex_list = null;
    	}
    	if (m_copy_shader != null) {
    		m_copy_shader.release();
    		m_copy_shader = null;
    	}
    	if (m_shape_fbo != null) {
    		m_shape_fbo.release();
    		m_shape_fbo = null;
    	}
    	if (m_shape_shader != null) {
    		m_shape_shader.release();
    		m_shape_shader = null;
    	}
    	if (mPointFace != null) {
    		for (int i=0; i<95; i++) {
    			mPointFace[i] = null;
    		}
    		mPointFace = null;
    	}
    	mBeautyPt = null;
    	super.release_child();
    }
}
