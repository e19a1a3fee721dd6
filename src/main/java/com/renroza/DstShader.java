/*
 * Draws one textured quad per call with OpenGL ES 2.0. It samples either an external OES texture,
 * such as one filled by a SurfaceTexture, or an ordinary 2D texture, and can upload new pixels
 * into the bound texture first. The result is blended over the current framebuffer. init compiles
 * the program and creates the texture. Each drawing entry point then runs a begin step (program,
 * blend state, texture, vertex pointers, matrices), an optional upload into GL_TEXTURE_2D, and
 * pri_end_proc, which draws and unbinds. Methods return 0 on success or a negative code from the
 * first failing step, and need a current GL context on the calling thread.
 */
package com.renroza;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.welsatix.image.MTImageManager;
import com.nativecore.utils.LogDebug;
import com.elsalix.pngDetailDec;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

@SuppressLint({"InlinedApi", "NewApi"})
public class DstShader {
	private static final String TAG = "DstShader";
	// Position goes through uMVPMatrix and texture coordinates through uSTMatrix, so one vertex
	// stage serves both fragment shaders.
	private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n"
			+ "uniform mat4 uSTMatrix;\n"
			+ "attribute vec4 aPosition;\n"
			+ "attribute vec4 aTextureCoord;\n"
			+ "varying vec2 vTextureCoord;\n"
			+ "void main() {\n"
			+ "  gl_Position = uMVPMatrix * aPosition;\n"
			+ "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
			+ "}\n";
	// Chosen when m_shader_style is 0; samples an external OES texture and so needs the
	// GL_OES_EGL_image_external extension.
	private static final String FRAGMENT_OES_SHADER = "#extension GL_OES_EGL_image_external : require\n"
			+ "precision mediump float;\n"
			+ "varying vec2 vTextureCoord;\n"
			+ "uniform samplerExternalOES sTexture;\n"
			+ "void main() {\n"
			+ "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
			+ "}\n";
	// Chosen for any nonzero m_shader_style; samples an ordinary 2D texture.
	private static final String FRAGMENT_2D_SHADER = "precision mediump float;\n"
		    + "varying vec2 vTextureCoord;\n"
		    + "uniform sampler2D sTexture;\n"
		    + "void main() {\n"
		    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
		    + "}\n";

	
	// 0 selects the OES fragment shader at init and any other value the 2D one; it is also handed
	// to BaseShaderData when the texture is generated and configured.
	private int m_shader_style = 0;
	private float[] mMVPMatrix = new float[16];
	private float[] mSTMatrix = new float[16];
	private int mProgram = 0;
	// Receives the texture name from BaseShaderData at init; release deletes the texture through
	// this array.
	private int[] m_texture_id = new int[1];
	// Stays negative until init gets a texture name; release deletes the texture only when this is
	// positive.
	private int mTextureID = -12345;
	private int muMVPMatrixHandle = 0;
	private int muSTMatrixHandle = 0;
	private int maPositionHandle = 0;
	private int mCoodHandle = 0;
	private int mTextureHandle = 0;
	// Supplies the texture name, texture parameters, quad vertices and MVP matrix. release sets it
	// to null, so init cannot run again on the same instance.
	private BaseShaderData m_shader_info = null;
	private float[] mMirrorMatrix = new float[16];
	private float[] mRotateMatrix = new float[16];
	// Read in every begin step, so a change through set_blend_style takes effect on the next draw.
	private int m_blend_style = 0;
	// Caller-supplied texture that replaces mTextureID while positive; it stays in effect for all
	// later draws until replaced.
	private int m_user_texture = -1;
	
	// Style 0 is ordinary alpha blending, src*a + dst*(1-a); style 1 adds the source unscaled, src
	// + dst*(1-a), as used for premultiplied colour.
	public final int BLEND_SRC_ONEMINUSSRC = 0;
	public final int BLEND_ONE_ONEMINUSSRC = 1;
	
	public DstShader() {
		m_shader_info = new BaseShaderData();
	}
	
	// Sets the texture matrix to identity so uSTMatrix has a defined value before the first draw;
	// it cannot fail.
	private int createVertex() {
		final int ret = 0;
		
		Matrix.setIdentityM(mSTMatrix, 0);		
		
		return ret;
	}
	
	// Compiles and links the program, then looks up every attribute and uniform the draw path
	// uses. A location of -1 means the name is not active in the linked program, and that turns
	// into a -1 result here.
	private int ConfigParam() {
		String vertex_shader = VERTEX_SHADER;
		// The sampler type picked here has to match the texture_style later passed to the drawing
		// calls, since that value chooses the bind target.
		mProgram = GlUtil.createProgram(vertex_shader, (m_shader_style == 0)?FRAGMENT_OES_SHADER:FRAGMENT_2D_SHADER);  
		int ret = 0; 
		if (mProgram <= 0) {
			ret = -1;
			return ret;
		}
		
		maPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
		ret = GlUtil.checkGlError("glGetAttribLocation aPosition");
		if (ret < 0) {
			return ret;
		}
		if (maPositionHandle == -1) {
			ret = -1;
			return ret;
		}

		mCoodHandle = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
		ret = GlUtil.checkGlError("glGetAttribLocation aTextureCoord");
		if (ret < 0) {
			return ret;
		}
		if (mCoodHandle == -1) {
			ret = -1;
			return ret;
		}

		muMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
		ret = GlUtil.checkGlError("glGetUniformLocation uMVPMatrix");
		if (ret < 0) {
			return ret;
		}
		if (muMVPMatrixHandle == -1) {
			ret = -1;
			return ret;
		}

		muSTMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uSTMatrix");		
		ret = GlUtil.checkGlError("glGetUniformLocation uSTMatrix");
		if (ret < 0) {
			return ret;
		}
		if (muSTMatrixHandle == -1) {
			ret = -1;
			return ret;
		}
		
		mTextureHandle = GLES20.glGetUniformLocation(mProgram, "sTexture");
		ret = GlUtil.checkGlError("glGetUniformLocation sTexture");
		if (ret < 0) {
			return ret;
		}
		if (mTextureHandle == -1) {
			ret = -1;
			return ret;
		}

		return ret;
	}

	// Must be called with a current GL context before any drawing call. The program is built
	// before the texture, so a shader failure returns before a texture name is allocated. A
	// negative texture name gives -1; otherwise the result of setTexParameter is returned.
	public int init(int shader_style) {
		m_shader_style = shader_style;
		int ret = 0;
		ret = createVertex();
		if (ret < 0) {
			return ret;
		}
		
		ret = ConfigParam();
		if (ret < 0) {
			return ret;
		}
		
		mTextureID = m_shader_info.gen_texture_id(m_shader_style, m_texture_id);
		if (mTextureID < 0) {
			ret = -1;
			return ret;
		}

		ret = m_shader_info.setTexParameter(m_shader_style);
		if (ret < 0) {
			return ret;
		}
		
		// Identity with a column-major x scale of -1 at element 0, which is a horizontal mirror: a
		// vertex at x = 0.5 maps to x = -0.5.
		Matrix.setIdentityM(mMirrorMatrix, 0);
		mMirrorMatrix[0] = -1;

		LogDebug.i(TAG, "dst shader scale mTextureID " + mTextureID);

		return ret;
	}

	// Uploads RGBA bytes into whichever GL_TEXTURE_2D is bound. Unpack alignment 1 tells GL that
	// rows carry no padding.
	private int load_png(MTImageManager.MTImageInfo png_bitmap_data) {
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
				png_bitmap_data.mWidth, png_bitmap_data.mHeight, 0, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE,png_bitmap_data.mByteBuffer);
		int lret = GlUtil.checkGlError("glTexImage2D");

		return lret;
	}
	
	// Converts a rectangle with a top-left origin into GL's bottom-left viewport origin. For
	// example, canvasHeight 1920, y 100 and height 200 give a viewport starting at 1920 - 300 =
	// 1620. The viewport applies to every later draw until it is changed.
	public int set_single_img_pos(int x, int y, int width, int height, int canvasWidth, int canvasHeight) {
		GLES20.glViewport(x, canvasHeight - (y + height), width, height);
		return 0;
	}

	// Runs the begin step, uploads the Bitmap into GL_TEXTURE_2D through GLUtils, then draws.
	public int proc_single_img(SurfaceTexture surface_tex, int angle,
			boolean is_flip_horizontal, int texture_style, 
			Bitmap a_bitmap, MTImageManager.MTImageInfo png_bitmap_data) {
		int ret = 0;
		
		ret = pri_begin_proc(surface_tex, angle, is_flip_horizontal, texture_style);
		if (ret < 0) {
			return ret;
		}
		
		ret = pri_proc_png(png_bitmap_data, true, 0, a_bitmap);
		if (ret < 0) {
			return ret;
		}
		
		ret = pri_end_proc(texture_style);
		
		return ret;
	}
	
	// Clears the target to opaque black and uploads width×height RGBA pixels into the bound
	// texture. It then draws the quad with an identity MVP matrix, mirrored vertically when
	// flip_vertical is set.
	public int proc_img_flipe(SurfaceTexture surface_tex,
			int texture_style, int image_width, int image_height, IntBuffer buf_data,
			boolean flip_vertical) {
		int ret = 0;
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);	
		
		ret = pri_begin_flip_proc(surface_tex, 0, false, texture_style, flip_vertical);
		if (ret < 0) {
			return ret;
		}
		
		ret = pri_proc_png(image_width, image_height, buf_data);
		if (ret < 0) {
			return ret;
		}
		
		ret = pri_end_proc(texture_style);
		
		return ret;
	}
	
	// Same sequence as proc_img_flipe but with no upload and no texture binding.
	public int proc_img_test(SurfaceTexture surface_tex,
			int texture_style, boolean flip_vertical) {
		int ret = 0;
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		
		ret = pri_begin_flip_test(surface_tex, 0, false, texture_style, flip_vertical);
		if (ret < 0) {
			return ret;
		}
		
		ret = pri_end_proc(texture_style);
		
		return ret;
	}
	

	// Draws the quad as a four-vertex triangle strip, then undoes the begin step's state:
	// blending, vertex arrays, texture binding and program. On a draw error it returns at once and
	// leaves that state set.
	private int pri_end_proc(int texture_style) {
		final int num_position = 4;
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, num_position);
		int lret = GlUtil.checkGlError("glDrawArrays");
		if (lret < 0) {
			return lret;
		}

		// glFlush only submits the queued commands; it does not wait for them to finish.
		GLES20.glFlush();

		GLES20.glDisable(GLES20.GL_BLEND);

		GLES20.glDisableVertexAttribArray(maPositionHandle);// 禁止顶点数组的句柄
		GLES20.glDisableVertexAttribArray(mCoodHandle);

		// Unbinds from the target that matches texture_style, using the same mapping the begin
		// step used to bind.
		GLES20.glBindTexture((texture_style == 0) ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES
				: GLES20.GL_TEXTURE_2D, 0);
		GLES20.glUseProgram(0);

		return lret;
	}
	
	// With b_texture true the Bitmap is uploaded through GLUtils, which takes size and format from
	// the Bitmap; otherwise the raw RGBA data goes through load_png.
	private int pri_proc_png(MTImageManager.MTImageInfo png_bitmap_data, boolean b_texture, int texture_id, Bitmap a_bitmap) {
		int lret = 0;
		
		if (b_texture) {
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, a_bitmap, 0);
		} else {
			lret = load_png(png_bitmap_data);
			// Blending is turned off here because pri_end_proc, which would disable it, is skipped
			// when the upload fails.
			if (lret < 0) {
				GLES20.glDisable(GLES20.GL_BLEND);		
			}			
		}
		
		return lret;
	}
	
	// Keeps the current unpack alignment, unlike load_png. An IntBuffer holds one four-byte RGBA
	// pixel per int, so each row is already four-byte aligned.
	private int pri_proc_png(int image_width, int image_height, IntBuffer buf_data) {
		int lret = 0;
		
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, image_width,
				image_height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
				buf_data);
		lret = GlUtil.checkGlError("glTexImage2D");
		
		return lret;
	}
	
	private int pri_proc_png_ex(MTImageManager.MTImageInfo png_bitmap_data, boolean b_texture, 
			String pic_name, Bitmap a_bitmap){
		int lret = 0;
		
		if (b_texture) {
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, a_bitmap, 0);
		} else {
			lret = load_png(png_bitmap_data);
			if (lret < 0) {
				GLES20.glDisable(GLES20.GL_BLEND);		
			}			
		}

		return lret;
	}
	
	// Uploads decoded PNG pixels as RGBA bytes into the bound GL_TEXTURE_2D, with unpadded rows.
	private int png_texture(pngDetailDec.img_png_info png_data) {
		int lret = 0;

		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
				png_data.width, png_data.height, 0, GLES20.GL_RGBA,
				GLES20.GL_UNSIGNED_BYTE, png_data.buffer);
		lret = GlUtil.checkGlError("glTexImage2D");

		return lret;
	}
	
	// Fails early on any pending GL error so it is not blamed on this draw, then activates the
	// program, loads the texture matrix, sets blending, binds the texture on unit 0, and fetches
	// and points at the quad. It finishes by uploading both matrices; glUniform applies to the
	// program in use, so that step has to follow glUseProgram.
	private int pri_begin_proc(SurfaceTexture surface_tex, int angle, boolean is_flip_horizontal, int texture_style) {
		int ret = GlUtil.checkGlError("start draw");		
		if (ret < 0) {
			return ret;
		}

		GLES20.glUseProgram(mProgram);

		ret = GlUtil.checkGlError("glUseProgram");
		if (ret < 0) {
			return ret;
		}

		// A null SurfaceTexture, as with plain 2D textures, leaves texture coordinates unchanged.
		if (surface_tex == null) {
			Matrix.setIdentityM(mSTMatrix, 0);
		} else {
			surface_tex.getTransformMatrix(mSTMatrix);
		}

		GLES20.glEnable(GLES20.GL_BLEND);		
		
		ret = GlUtil.checkGlError("glEnable");
		if (ret < 0) {
			return ret;
		}
		
		// A blend style other than the two constants leaves both factors at GL_ZERO, so every
		// blended pixel becomes zero.
		int src_blend = GLES20.GL_ZERO;
		int dst_blend = GLES20.GL_ZERO;
		if (m_blend_style == BLEND_SRC_ONEMINUSSRC) {
			src_blend = GLES20.GL_SRC_ALPHA;
			dst_blend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		} else if (m_blend_style == BLEND_ONE_ONEMINUSSRC) {
			src_blend = GLES20.GL_ONE;
			dst_blend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		}
		
		GLES20.glBlendFunc(src_blend , dst_blend);		
		ret = GlUtil.checkGlError("glBlendFunc");
		if (ret < 0) {
			return ret;
		}		

		int real_texture_style = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
		if (texture_style == 0) {
			real_texture_style = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
		} else {
			real_texture_style = GLES20.GL_TEXTURE_2D;
		}

		// Unit 0 is the default unit for the sTexture sampler, which is never set explicitly.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);	
		ret = GlUtil.checkGlError("glActiveTexture");	
		if (ret < 0) {			
			GLES20.glDisable(GLES20.GL_BLEND);		
			return ret;
		}
		
		GLES20.glBindTexture(real_texture_style, get_texture_id());
		ret = GlUtil.checkGlError("glBindTexture");
		if (ret < 0) {			
			GLES20.glDisable(GLES20.GL_BLEND);		
			return ret;
		}
		
		// get_buffer also writes the MVP matrix for this angle and flip into mMVPMatrix, so that
		// matrix is uploaded only after this call.
		FloatBuffer mVerticesBuf = m_shader_info.get_buffer(angle, is_flip_horizontal, 1, 1, mMVPMatrix);
		ret = m_shader_info.setPointer(mVerticesBuf, maPositionHandle, mCoodHandle);
		if (ret < 0) {			
			GLES20.glDisable(GLES20.GL_BLEND);		
			return ret;
		}
		
		GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniformMatrix4fv(muSTMatrixHandle, 1, false, mSTMatrix, 0);
		
		return ret;
	}

	
	// Same steps as pri_begin_proc, except that the MVP matrix from get_buffer is replaced by
	// identity. Angle and horizontal flip then act only through the vertex data, and flip_vertical
	// negates y.
	private int pri_begin_flip_proc(SurfaceTexture surface_tex, int angle, boolean is_flip_horizontal, int texture_style, boolean flip_vertical) {
		int ret = GlUtil.checkGlError("start draw");
		if (ret < 0) {
			return ret;
		}

		GLES20.glUseProgram(mProgram);

		ret = GlUtil.checkGlError("glUseProgram");
		if (ret < 0) {
			return ret;
		}

		if (surface_tex == null) {
			Matrix.setIdentityM(mSTMatrix, 0);
		} else {
			surface_tex.getTransformMatrix(mSTMatrix);
		}

		GLES20.glEnable(GLES20.GL_BLEND);		

		ret = GlUtil.checkGlError("glEnable");
		if (ret < 0) {
			return ret;
		}
		
		int src_blend = GLES20.GL_ZERO;
		int dst_blend = GLES20.GL_ZERO;
		if (m_blend_style == BLEND_SRC_ONEMINUSSRC) {
			src_blend = GLES20.GL_SRC_ALPHA;
			dst_blend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		} else if (m_blend_style == BLEND_ONE_ONEMINUSSRC) {
			src_blend = GLES20.GL_ONE;
			dst_blend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		}
		
		GLES20.glBlendFunc(src_blend , dst_blend);		
		ret = GlUtil.checkGlError("glBlendFunc");
		if (ret < 0) {
			return ret;
		}

		int real_texture_style = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
		if (texture_style == 0) {
			real_texture_style = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
		} else {
			real_texture_style = GLES20.GL_TEXTURE_2D;
		}

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);	
		ret = GlUtil.checkGlError("glActiveTexture");	
		if (ret < 0) {			
			GLES20.glDisable(GLES20.GL_BLEND);		
			return ret;
		}
		
		GLES20.glBindTexture(real_texture_style, get_texture_id());
		ret = GlUtil.checkGlError("glBindTexture");
		if (ret < 0) {			
			GLES20.glDisable(GLES20.GL_BLEND);		
			return ret;
		}
		
		FloatBuffer mVerticesBuf = m_shader_info.get_buffer(angle, is_flip_horizontal, 1, 1, mMVPMatrix);
		
		ret = m_shader_info.setPointer(mVerticesBuf, maPositionHandle, mCoodHandle);
		if (ret < 0) {			
			GLES20.glDisable(GLES20.GL_BLEND);		
			return ret;
		}
		
		// Column-major element 5 is the y scale. With -1, a vertex at y = 0.5 lands at y = -0.5,
		// turning the image upside down.
		Matrix.setIdentityM(mMVPMatrix, 0);
		if (flip_vertical) {
			mMVPMatrix[5] = -1;
		}
		
		GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniformMatrix4fv(muSTMatrixHandle, 1, false, mSTMatrix, 0);
		
		return ret;
	}
	
	// Same steps as pri_begin_flip_proc, without glActiveTexture and glBindTexture.
	private int pri_begin_flip_test(SurfaceTexture surface_tex, int angle, boolean is_flip_horizontal, int texture_style, boolean flip_vertical) {
		int ret = GlUtil.checkGlError("start draw");
		if (ret < 0) {
			return ret;
		}

		GLES20.glUseProgram(mProgram);

		ret = GlUtil.checkGlError("glUseProgram");
		if (ret < 0) {
			return ret;
		}

		if (surface_tex == null) {
			Matrix.setIdentityM(mSTMatrix, 0);
		} else {
			surface_tex.getTransformMatrix(mSTMatrix);
		}

		GLES20.glEnable(GLES20.GL_BLEND);

		ret = GlUtil.checkGlError("glEnable");
		if (ret < 0) {
			return ret;
		}
		
		int src_blend = GLES20.GL_ZERO;
		int dst_blend = GLES20.GL_ZERO;
		if (m_blend_style == BLEND_SRC_ONEMINUSSRC) {
			src_blend = GLES20.GL_SRC_ALPHA;
			dst_blend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		} else if (m_blend_style == BLEND_ONE_ONEMINUSSRC) {
			src_blend = GLES20.GL_ONE;
			dst_blend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		}
		
		GLES20.glBlendFunc(src_blend , dst_blend);
		ret = GlUtil.checkGlError("glBlendFunc");
		if (ret < 0) {
			return ret;
		}

		// draws with whatever texture is currently bound
		FloatBuffer mVerticesBuf = m_shader_info.get_buffer(angle, is_flip_horizontal, 1, 1, mMVPMatrix);
		
		ret = m_shader_info.setPointer(mVerticesBuf, maPositionHandle, mCoodHandle);
		if (ret < 0) {
			GLES20.glDisable(GLES20.GL_BLEND);
			return ret;
		}
		
		Matrix.setIdentityM(mMVPMatrix, 0);
		if (flip_vertical) {
			mMVPMatrix[5] = -1;
		}
		
		GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, mMVPMatrix, 0);

		GLES20.glUniformMatrix4fv(muSTMatrixHandle, 1, false, mSTMatrix, 0);
		
		return ret;
	}
	
	// Runs the begin step, uploads png_bitmap_data through load_png, then draws; the upload goes
	// to GL_TEXTURE_2D whatever texture_style binds.
	public int proc(SurfaceTexture surface_tex, int angle,
			boolean is_flip_horizontal, int texture_style, 
			String pic_name, MTImageManager.MTImageInfo png_bitmap_data) {
		int ret = 0;
		
		ret = pri_begin_proc(surface_tex, angle, is_flip_horizontal, texture_style);
		if (ret < 0) {
			return ret;
		}
		
		ret = pri_proc_png_ex(png_bitmap_data, false, pic_name, null);
		if (ret < 0) {
			return ret;
		}
		
		ret = pri_end_proc(texture_style);
		
		return ret;
	}
	
	// Same sequence as the proc above: the begin step, a load_png upload of png_bitmap_data, then
	// the draw.
	public int proc(SurfaceTexture surface_tex, int angle,
			boolean is_flip_horizontal, int texture_style, 
			int image_type, MTImageManager.MTImageInfo png_bitmap_data) {
		int ret = 0;
		
		ret = pri_begin_proc(surface_tex, angle, is_flip_horizontal, texture_style);
		if (ret < 0) {
			return ret;
		}
		
		ret = pri_proc_png(png_bitmap_data, false, image_type, null);
		if (ret < 0) {
			return ret;
		}
		
		ret = pri_end_proc(texture_style);
		
		return ret;
	}
	
	// Stores texture_id as the override before the begin step binds it, then draws that texture
	// with no upload. The override persists for later calls, and a texture_id of 0 or less draws
	// the object's own texture.
	public int proc_blend_texture(SurfaceTexture surface_tex, int angle,
			boolean is_flip_horizontal, int texture_style, int texture_id) {
		int ret = 0;
		
		set_texture_id(texture_id);
		
		ret = pri_begin_proc(surface_tex, angle, is_flip_horizontal, texture_style);
		if (ret < 0) {
			return ret;
		}
		
		ret = pri_end_proc(texture_style);
		
		return ret;
	}
	
	// Always passes texture_style 1, so the 2D target is bound and unbound, matching the
	// png_texture upload.
	public int proc(SurfaceTexture surface_tex, int angle,
			boolean is_flip_horizontal, pngDetailDec.img_png_info png_data) {
		int ret = 0;
		
		ret = pri_begin_proc(surface_tex, angle, is_flip_horizontal, 1);
		if (ret < 0) {
			return ret;
		}
		
		ret = png_texture(png_data);
		if (ret < 0) {
			return ret;
		}

		ret = pri_end_proc(1);
		
		return ret;
	}
	
	public void set_blend_style(int blend_style)
	{
		m_blend_style = blend_style;
	}
	
	public void set_texture_id(int texture_id)
	{
		m_user_texture = texture_id;
	}
	
	// The user texture wins only when positive; the initial -1 or an explicit 0 falls back to
	// mTextureID.
	private int get_texture_id()
	{
		if (m_user_texture > 0)
		{
			return m_user_texture;
		}

		return mTextureID;
	}
	
	// Deletes only the GL objects that were created, and must run on the thread that owns the
	// context. Once the shader helper is released, neither drawing nor init may follow on this
	// instance.
	public int release() {
		int ret = 0;
		
		if (mTextureID > 0) {
			GLES20.glDeleteTextures(1, m_texture_id, 0);		
		}
		
		if (mProgram > 0) {
			GLES20.glDeleteProgram(mProgram);
			mProgram = 0;
		}
		
		if (m_shader_info != null) {
			m_shader_info.release();
			m_shader_info = null;
		}
		
		return ret;
	}

	// Uploads into the current texture without drawing. It binds unit 0 and the 2D target first so
	// the data lands in the texture chosen by get_texture_id.
	public int proc_upload(int width, int height, IntBuffer buf_data) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);	
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, get_texture_id());

		return pri_proc_png(width, height, buf_data);
	}

}
