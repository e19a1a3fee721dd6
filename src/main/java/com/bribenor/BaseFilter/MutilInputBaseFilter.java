/*
 * Adds extra input textures, numbered from 2, to a single-input shader filter, each with an
 * optional coordinate attribute. The constructor sizes the per-slot arrays. onInit fills them with
 * attribute and uniform locations looked up by suffixed names. onDrawArraysPre hands each input
 * number to the shared render object before drawing. setAttribTextureCoordinate and
 * setUniformTexture index those arrays by input number minus two, and they read locations that
 * only onInit fills in.
 */
package com.bribenor.BaseFilter;

import com.bribenor.BaseGLUtils;
import com.bribenor.BaseGLUtils.TextureType;

import java.nio.FloatBuffer;

/**
 * 多输入滤镜基类。
 * <p>
 * 该类继承自 BaseFilter，用于处理带有多个输入纹理的着色器程序，
 * 支持多个 uniform 输入纹理的绑定与绘制。
 * <p>
 * 主要功能包括：
 * <ul>
 *     <li>支持多个输入纹理（除主输入纹理外的可扩展纹理）</li>
 *     <li>动态获取 uniform 纹理与属性坐标位置</li>
 *     <li>自动设置纹理和坐标数据</li>
 * </ul>
 *
 * <p>适用于复杂 GLSL 滤镜操作，如混合、特效叠加等场景。</p>
 *
 * @see com.bribenor.BaseFilter.BaseFilter
 * @see com.bribenor.BaseGLUtils
 * @see com.bribenor.BaseGLUtils.TextureType
 */
public abstract class MutilInputBaseFilter extends BaseFilter {
    /**
     * 双输入矩阵着色器程序，支持两个矩阵变换。
     * <p>
     * 顶点着色器使用两个纹理，各自有自己的矩阵变换。
     */
    protected static final String TWO_INPUT_MATRIX_VERTEX_SHADER =
            "uniform mat4 vertexMatrix;\n" +
                    "uniform mat4 textureMatrix;\n" +
                    "uniform mat4 textureMatrix2;\n" +
                    "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "attribute vec4 inputTextureCoordinate2;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 textureCoordinate2;\n" +
                    "void main() {\n" +
                    "    gl_Position = vertexMatrix * position;\n" +
                    "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
                    "    textureCoordinate2 = (textureMatrix2 * inputTextureCoordinate2).xy;\n" +
                    "}";

    /**
     * 双输入标准顶点着色器，不使用矩阵，仅传递两个纹理坐标。
     */
    protected static final String TWO_INPUT_VERTEX_SHADER =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "attribute vec4 inputTextureCoordinate2;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 textureCoordinate2;\n" +
                    "void main() {\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                    "}";

    /**
     * 单坐标输入顶点着色器，第二个纹理直接使用未变换的主纹理坐标。
     */
    protected static final String BASE_FILTER_VERTEX_SHADER =
            "uniform mat4 vertexMatrix;\n" +
                    "uniform mat4 textureMatrix;\n" +
                    "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 textureCoordinate2;\n" +
                    "void main() {\n" +
                    "    gl_Position = vertexMatrix * position;\n" +
                    "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
                    "    textureCoordinate2 = inputTextureCoordinate.xy;\n" +
                    "}";

    /**
     * Slot i of each array describes input number i + 2, so slot 0 holds the location of
     * inputTextureCoordinate2. An array stays null when its constructor count is 1 or less.
     */
    private int[] mTextureCoordinateLocations; // 每个额外输入纹理坐标的 attribute 位置
    private int[] mImageTextureLocations;      // 每个额外输入纹理的 uniform 位置
    private TextureType[] mImageTextureTypes;  // 每个额外输入纹理的类型（如 2D 或 OES）

    /**
     * 构造一个带有指定片段着色器源码的多输入滤镜。
     *
     * @param fragmentShader 片段着色器代码字符串
     */
    MutilInputBaseFilter(String fragmentShader) {
        // One extra coordinate attribute and one extra texture beyond the main input, matching
        // TWO_INPUT_VERTEX_SHADER, which has no matrix uniforms.
        this(2, 2); // 默认构造最多 2 个输入纹理
        setShaderString(TWO_INPUT_VERTEX_SHADER, fragmentShader);
    }

    /**
     * 构造滤镜并指定最大支持的输入数量。
     *
     * @param maxTextureCoordinate 最大纹理坐标 attribute 数量
     * @param maxTextureInputCount 最大纹理输入数量
     */
    MutilInputBaseFilter(int maxTextureCoordinate, int maxTextureInputCount) {
        super();
        // Counts include the main input, hence the minus one. (2, 2) yields one slot in each
        // array, while (1, 2) leaves the coordinate array null and creates one texture slot.
        if (maxTextureCoordinate > 1) {
            mTextureCoordinateLocations = new int[maxTextureCoordinate - 1];
        }
        if (maxTextureInputCount > 1) {
            mImageTextureLocations = new int[maxTextureInputCount - 1];
            mImageTextureTypes = new TextureType[maxTextureInputCount - 1];
        }
    }

    /**
     * 初始化所有额外纹理与坐标的 uniform/attribute 位置。
     */
    @Override
    public void onInit() {
        super.onInit();
        if (mTextureCoordinateLocations != null) {
            for (int i = 0; i < mTextureCoordinateLocations.length; ++i) {
                // If this lookup yields -1, setAttribTextureCoordinate later skips that slot.
                mTextureCoordinateLocations[i] = getLocationOfAttrib("inputTextureCoordinate" + (i + 2));
            }
        }
        if (mImageTextureLocations != null) {
            for (int i = 0; i < mImageTextureLocations.length; ++i) {
                mImageTextureLocations[i] = getLocationOfUniform("inputImageTexture" + (i + 2));
                // The type is derived from the location just found and kept for the bind in
                // setUniformTexture.
                mImageTextureTypes[i] = getImageTextureType(mImageTextureLocations[i]);
            }
        }
    }

    /**
     * 在绘制前，为每个额外输入设置属性坐标和 uniform 纹理。
     */
    @Override
    protected void onDrawArraysPre() {
        if (mTextureCoordinateLocations != null) {
            for (int i = 0; i < mTextureCoordinateLocations.length; ++i) {
                // Passes the input number (slot plus two), the same numbering used for the names
                // looked up in onInit.
                mSquareTexturesBaseRender.onSetAttribTextureCoordinate(this, i + 2);
            }
        }
        if (mImageTextureLocations != null) {
            for (int i = 0; i < mImageTextureLocations.length; ++i) {
                mSquareTexturesBaseRender.onSetUniformTexture(this, i + 2);
            }
        }
    }

    /**
     * 获取指定输入索引的矩阵 location（用于设置纹理矩阵）。
     *
     * @param index 纹理索引
     * @return 对应 uniform 的 location，若不存在则返回 -1
     */
    public int getTextureMatrixLocation(int index) {
        // Only extra inputs have a numbered matrix. Index 2 looks up textureMatrix2, as declared
        // in TWO_INPUT_MATRIX_VERTEX_SHADER, while 0 or 1 return -1 without a lookup. The location
        // is queried on every call, not cached.
        if (index > 1) {
            return getLocationOfUniform("textureMatrix" + index);
        }
        return -1;
    }

    /**
     * 设置纹理坐标属性数据。
     *
     * @param index              纹理索引（从 2 开始）
     * @param textureCoordinateBuffer 坐标数据
     */
    public void setAttribTextureCoordinate(int index, FloatBuffer textureCoordinateBuffer) {
        // Index 2 maps to slot 0. An index below 2 or past the slot count, or any call while the
        // array is null, throws. A null buffer or a -1 location is ignored, and each vertex reads
        // two floats.
        if (mTextureCoordinateLocations[index - 2] != -1 && textureCoordinateBuffer != null) {
            BaseGLUtils.vertexAttribPointer(mTextureCoordinateLocations[index - 2], 2, textureCoordinateBuffer);
        }
    }

    /**
     * 设置 uniform 纹理与纹理单元绑定。
     *
     * @param index         纹理索引（从 2 开始）
     * @param textureHandle 纹理句柄
     */
    public void setUniformTexture(int index, int textureHandle) {
        if (mImageTextureLocations[index - 2] != -1 && textureHandle != 0) {
            // Input number n is bound to texture unit n - 1, so input 2 uses unit 1. A zero handle
            // or a -1 location skips the bind.
            BaseGLUtils.uniformTexture(mImageTextureLocations[index - 2], index - 1, mImageTextureTypes[index - 2], textureHandle);
        }
    }
}
