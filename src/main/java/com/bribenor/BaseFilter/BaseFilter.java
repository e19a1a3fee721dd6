/*
 * Wraps one GL shader program that draws a textured quad. The constructors only store shader
 * source. init compiles and links it, collects its attributes and uniforms into two lists, and
 * then calls onInit, which resolves the position, texture-coordinate and image-texture locations
 * from those lists. Uniform setters do not call GL directly: they queue Runnables under the
 * mRunOnDraw lock, so callers on any thread are serialized and the values take effect at the next
 * onDraw, after the program is bound. release deletes the program and clears the lists and the
 * queue, which leaves mProgram at 0 so init can run again.
 */
package com.bribenor.BaseFilter;

import android.graphics.PointF;

import com.nativecore.utils.LogDebug;
import com.bribenor.BaseGLUtils;
import com.bribenor.BaseGLUtils.Attrib;
import com.bribenor.BaseGLUtils.TextureType;
import com.bribenor.BaseGLUtils.Uniform;
import com.bribenor.SquareTexturesBaseRender;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * BaseFilter角色：渲染器。
 */

public class BaseFilter {
    private static final String TAG = "BaseFilter.BaseFilter";

    /**
     * Transforms positions by vertexMatrix and texture coordinates by textureMatrix. The
     * TextureType constructor always pairs this vertex shader with a pass-through fragment shader.
     * getVertexMatrixLocation and getTextureMatrixLocation look these two uniforms up by name.
     */
    public static final String MATRIX_VERTEX_SHADER = "" +
            "uniform mat4 vertexMatrix;\n" +
            "uniform mat4 textureMatrix;\n" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    gl_Position = vertexMatrix * position;\n" +
            "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
            "}";

    /**
     * Passes position and texture coordinates through unchanged, without the two matrix uniforms.
     */
    public static final String NO_FILTER_VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";
    public static final String NO_FILTER_FRAGMENT_SHADER_2D = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    /**
     * Samples an external texture through samplerExternalOES, which is why the extension directive
     * comes first in the source.
     */
    public static final String NO_FILTER_FRAGMENT_SHADER_OES = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    /**
     * Filled by parseAttribAndUniform during init. The name lookups search these lists linearly,
     * and onDraw walks mAttribList to disable every attribute after drawing.
     */
    private final ArrayList<BaseGLUtils.Attrib> mAttribList = new ArrayList<>();
    private final ArrayList<Uniform> mUniformList = new ArrayList<>();

    private boolean mTransparent = false;
    private BaseGLUtils.BlendSrcType mBlendSrcType = BaseGLUtils.BlendSrcType.BLEND_SRC_ONE;

    /**
     * Zero means no linked program. init refuses to run again while it is nonzero, and the
     * location lookups return -1 while it is zero.
     */
    private int mProgram;
    private boolean mIsInitialized;

    private int mOutputWidth;
    private int mOutputHeight;

    private String mVertexShader;
    private String mFragmentShader;

    private TextureType mImageTextureType;
    private int mImageTextureLocation;

    private int mPositionLocation;
    private int mTextureCoordinateLocation;

    protected  SquareTexturesBaseRender mSquareTexturesBaseRender;

    /**
     * Pending GL calls, run in FIFO order on the next draw. Every access synchronizes on the list
     * itself.
     */
    private final LinkedList<Runnable> mRunOnDraw = new LinkedList<>();

    /**
     * Leaves both shader sources null, so a subclass either sets them with setShaderString before
     * init or, like BaseFilterGroup, overrides init without compiling.
     */
    BaseFilter() {
    }

    public BaseFilter(TextureType type) {
        if (type == TextureType.TEXTURE_EXTERNAL_OES) {
            setShaderString(BaseFilter.MATRIX_VERTEX_SHADER, BaseFilter.NO_FILTER_FRAGMENT_SHADER_OES);
        } else {
            setShaderString(BaseFilter.MATRIX_VERTEX_SHADER, BaseFilter.NO_FILTER_FRAGMENT_SHADER_2D);
        }
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        setShaderString(vertexShader, fragmentShader);
    }

    /**
     * Returns 1 when already initialized, leaving the state unchanged. Returns -1 for a null
     * render or a failed compile. Returns 0 on success. The render is stored only once the program
     * exists. onInit runs last because its lookups read the lists that parseAttribAndUniform just
     * filled.
     */
    public int init(SquareTexturesBaseRender squareTexturesBaseRender) {
        if (mProgram != 0) {
            LogDebug.w(TAG, "init() warning! (mProgram != 0)");
            return 1;
        }
        if (squareTexturesBaseRender == null) {
            LogDebug.e(TAG, "init() error! (baseRender == null)");
            return -1;
        }
        mProgram = BaseGLUtils.createProgram(mVertexShader, mFragmentShader);
        if (mProgram == 0) {
            LogDebug.e(TAG, "init() error! (mProgram == 0)");
            return -1;
        }
        BaseGLUtils.parseAttribAndUniform(mProgram, mAttribList, mUniformList);
        mSquareTexturesBaseRender = squareTexturesBaseRender;
        onInit();
        return 0;
    }

    /**
     * Names missing from the shader resolve to -1, and onDraw skips those inputs. A subclass
     * override should call this first and then look up its own uniforms.
     */
    public void onInit() {
        mPositionLocation = getLocationOfAttrib("position");
        mTextureCoordinateLocation = getLocationOfAttrib("inputTextureCoordinate");
        mImageTextureLocation = getLocationOfUniform("inputImageTexture");

        // Taken from the uniform's GL type, so uniformTexture binds to the matching target (2D or
        // external). This is null if no parsed uniform has that location.
        mImageTextureType = getImageTextureType(mImageTextureLocation);
        mIsInitialized = true;
    }

    /**
     * Clearing the flag first makes any concurrent onDraw drop its queue instead of issuing GL
     * calls. Shader sources are kept, so init can rebuild the program afterwards.
     */
    public void release() {
        mIsInitialized = false;
        mSquareTexturesBaseRender = null;
        synchronized (mRunOnDraw) {
            mRunOnDraw.clear();
        }
        mAttribList.clear();
        mUniformList.clear();
        if (mProgram != 0) {
            BaseGLUtils.deleteProgram(mProgram);
            mProgram = 0;
        }
    }

    public void setTransparent(boolean transparent, BaseGLUtils.BlendSrcType blendSrcType) {
        mTransparent = transparent;
        mBlendSrcType = blendSrcType;
    }

    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    /**
     * Draws four vertices, with each attribute read as two floats per vertex. If the filter is not
     * initialized or the vertex buffer is null, queued tasks are thrown away rather than kept for
     * later. After drawing, every parsed attribute with a valid index is disabled and program 0 is
     * bound, so no state leaks into the next filter.
     */
    public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
        if (!mIsInitialized || vertexBuffer == null) {
            synchronized (mRunOnDraw) {
                mRunOnDraw.clear();
            }
            return;
        }
        BaseGLUtils.useProgram(mProgram);
        // Runs after useProgram because uniform calls apply to the currently bound program.
        // Running them earlier would set values on whatever program was bound before.
        runPendingOnDrawTasks();
        if (mPositionLocation != -1) {
            BaseGLUtils.vertexAttribPointer(mPositionLocation, 2, vertexBuffer);
        }
        if (mTextureCoordinateLocation != -1 && textureCoordinateBuffer != null) {
            BaseGLUtils.vertexAttribPointer(mTextureCoordinateLocation, 2, textureCoordinateBuffer);
        }
        // A textureId of 0 skips the binding. Otherwise the texture is bound on unit 0.
        if (mImageTextureLocation != -1 && textureId != 0) {
            BaseGLUtils.uniformTexture(mImageTextureLocation, 0, mImageTextureType, textureId);
        }
        // Hook for subclasses to set extra GL state after inputs are bound and before the draw
        // call.
        onDrawArraysPre();
        BaseGLUtils.drawArrays(mTransparent, mBlendSrcType, 4);
        for (BaseGLUtils.Attrib attrib : mAttribList) {
            if (attrib.indx != -1) {
                BaseGLUtils.disableVertexAttribArray(attrib.indx);
            }
        }
        BaseGLUtils.useProgram(0);
    }

    public void runPendingOnDrawTasks() {
        // Tasks queued while this loop runs are also run before it ends. The lock is the one
        // runOnDraw takes, so other threads wait while the queue is drained.
        synchronized (mRunOnDraw) {
            while (!mRunOnDraw.isEmpty()) {
                mRunOnDraw.removeFirst().run();
            }
        }
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public int getOutputWidth() {
        return mOutputWidth;
    }

    public int getOutputHeight() {
        return mOutputHeight;
    }

    /**
     * Looked up by name on each call. Returns -1 if the shader lacks the uniform or no program
     * exists.
     */
    public int getVertexMatrixLocation() {
        return getLocationOfUniform("vertexMatrix");
    }

    public int getTextureMatrixLocation() {
        return getLocationOfUniform("textureMatrix");
    }

    /**
     * Each setter captures its arguments and defers the GL call to the next onDraw. A location of
     * -1 becomes a no-op at run time. For array arguments the reference is captured, so edits made
     * before that draw are what gets uploaded.
     */
    public void setInteger(final int location, final int intValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (location != -1) {
                    BaseGLUtils.uniform1i(location, intValue);
                }
            }
        });
    }

    public void setFloat(final int location, final float floatValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (location != -1) {
                    BaseGLUtils.uniform1f(location, floatValue);
                }
            }
        });
    }

    public void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Arrays of the wrong length are dropped silently. For example, a length-3 array
                // passed here sets nothing.
                if (location != -1 && arrayValue != null && arrayValue.length == 2) {
                    BaseGLUtils.uniform2fv(location, arrayValue);
                }
            }
        });
    }

    public void setFloatVec3(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (location != -1 && arrayValue != null && arrayValue.length == 3) {
                    BaseGLUtils.uniform3fv(location, arrayValue);
                }
            }
        });
    }

    public void setPoint(final int location, final PointF point) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (location != -1 && point != null) {
                    // The point is read when the task runs, not when setPoint is called.
                    float[] vec2 = new float[]{point.x, point.y};
                    BaseGLUtils.uniform2fv(location, vec2);
                }
            }
        });
    }

    public void setUniformMatrix3f(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Requires exactly 9 floats for a 3x3 matrix.
                if (location != -1 && matrix != null && matrix.length == 9) {
                    BaseGLUtils.uniformMatrix3fv(location, matrix);
                }
            }
        });
    }

    public void setUniformMatrix4f(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Requires exactly 16 floats for a 4x4 matrix.
                if (location != -1 && matrix != null && matrix.length == 16) {
                    BaseGLUtils.uniformMatrix4fv(location, matrix);
                }
            }
        });
    }

    /**
     * Subclasses can queue arbitrary GL work here. It runs with this program bound, in insertion
     * order.
     */
    public void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.addLast(runnable);
        }
    }

    /**
     * Returns -1 before init or after release, because mProgram is then 0.
     */
    public int getLocationOfAttrib(String name) {
        if (mProgram != 0) {
            for (Attrib attrib : mAttribList) {
                if (attrib.name.equals(name)) {
                    return attrib.indx;
                }
            }
        }
        return -1;
    }

    public int getLocationOfUniform(String name) {
        if (mProgram != 0) {
            for (Uniform uniform : mUniformList) {
                if (uniform.name.equals(name)) {
                    return uniform.location;
                }
            }
        }
        return -1;
    }

    protected void setShaderString(String vertexString, String fragmentString) {
        mVertexShader = vertexString;
        mFragmentShader = fragmentString;
    }

    protected void onDrawArraysPre() {
    }

    /**
     * Finds the parsed uniform at the given location and maps its GL type to a TextureType.
     */
    protected TextureType getImageTextureType(int location) {
        for (Uniform uniform : mUniformList) {
            if (uniform.location == location) {
                return BaseGLUtils.getTextureType(uniform.type);
            }
        }
        return null;
    }
}
