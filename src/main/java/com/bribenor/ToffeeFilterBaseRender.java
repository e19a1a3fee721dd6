/*
 * Builds a GPU filter chain for a single 2D source texture from a name plus shader description,
 * and feeds it resolution and time uniforms. onConfigGLResource picks the filters before
 * delegating to the superclass. onInitGLResource then looks up the uniforms on the main filter,
 * and size changes and setCurrentTime keep them current. For the special name, an opacity
 * pre-filter is placed ahead of a plain main filter. The first frame is drawn fully opaque over
 * black, and later frames at 0.25 opacity with alpha blending, which produces the trail effect.
 */
package com.bribenor;

import com.nativecore.utils.LogDebug;
import com.bribenor.BaseFilter.BaseFilter;
import com.bribenor.BaseFilter.GPUImageOpacityFilter;

public class ToffeeFilterBaseRender extends SquareTexturesBaseRender {
    private static final String TAG = "BaseRender.ToffeeEffectBaseRender";

    public static class ToffeeFilterInfo {
        public String mName;
        public String mVertexShader;
        public String mFragmentShader;
    }

    /**
     * Set once in the constructor; its name and both shader strings must be non-null or
     * onConfigGLResource fails with -1.
     */
    private ToffeeFilterInfo mFilterInfo;
    /**
     * Both locations stay -1 until onInitGLResource looks them up, so uniform writes before then
     * target location -1.
     */
    private int mResolutionLocation = -1;
    private int mGlobalTimeLocation = -1;
    /**
     * True from each onInitGLResource until the first preDrawTargetSurface for the special name.
     */
    private boolean mFirst;

    public ToffeeFilterBaseRender(ToffeeFilterInfo info) {
        mFilterInfo = info;
    }

    @Override
    protected int onConfigGLResource(SourceBaseSurface[] sources) {
        if (mFilterInfo == null || mFilterInfo.mName == null || mFilterInfo.mVertexShader == null || mFilterInfo.mFragmentShader == null) {
            LogDebug.e(TAG, "onConfigGLResource() error! (mFilterInfo == null || mFilterInfo.mName == null || mFilterInfo.mVertexShader == null || mFilterInfo.mFragmentShader == null)");
            return -1;
        }
        // Exactly one source is accepted, and it must be a TEXTURE_2D texture.
        if (sources == null || sources.length != 1 || sources[0] == null || sources[0].getTextureType() != BaseGLUtils.TextureType.TEXTURE_2D) {
            LogDebug.e(TAG, "onConfigGLResource() error! (sources == null || sources.length != 1 || sources[0] == null || sources[0].getTextureType() != BaseGLUtils.TextureType.TEXTURE_2D)");
            return -1;
        }
        if (mFilterInfo.mName.equals("凌波微步")) {
            //PreBaseFilter(0)必须存在，且含有不透明度操作
            mBaseFilterGroup.addBaseFilter(new GPUImageOpacityFilter(BaseGLUtils.TextureType.TEXTURE_2D));
            //MainBaseFilter
            mBaseFilterGroup.addBaseFilter(new BaseFilter(BaseGLUtils.TextureType.TEXTURE_2D));
        } else {
            // A fixed vertex shader transforms position by vertexMatrix and the texture coordinate
            // by textureMatrix; only the fragment shader is taken from mFilterInfo.
            String vertexShaderCode =
                    "uniform mat4 vertexMatrix;\n" +
                            "uniform mat4 textureMatrix;\n" +
                            "attribute vec4 position;\n" +
                            "attribute vec4 inputTextureCoordinate;\n" +
                            "varying vec2 textureCoordinate;\n" +
                            "void main() {\n" +
                            "    gl_Position = vertexMatrix * position;\n" +
                            "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
                            "}";
            String fragmentShaderCode = mFilterInfo.mFragmentShader;
            mBaseFilterGroup.addBaseFilter(new BaseFilter(vertexShaderCode, fragmentShaderCode));
        }
        // Runs after the filters are added; its result becomes this method's result.
        return super.onConfigGLResource(sources);
    }

    @Override
    protected void onInitGLResource() {
        // The superclass setup runs before the uniform lookups below, which query the main filter.
        super.onInitGLResource();

        // Reset on every init, so the black clear and the opaque first frame happen again after a
        // re-init.
        mFirst = true;
        mResolutionLocation = mBaseFilterGroup.getMainBaseFilter().getLocationOfUniform("iResolution");
        mGlobalTimeLocation = mBaseFilterGroup.getMainBaseFilter().getLocationOfUniform("iGlobalTime");

        if (mFilterInfo.mName.equals("凌波微步")) {
            mBaseFilterGroup.getPreBaseFilter(0).setTransparent(true, BaseGLUtils.BlendSrcType.BLEND_SRC_ALPHA);
        }
        // Seeds iResolution from the source size, for example a 720x1280 source gives (720, 1280).
        mBaseFilterGroup.getMainBaseFilter().setFloatVec2(mResolutionLocation, new float[]{mSourceBaseSurfaces[0].getSurfaceWidth(), mSourceBaseSurfaces[0].getSurfaceHeight()});
    }

    @Override
    protected void sourceSurfaceSizeChanged(SourceBaseSurface sourceBaseSurface) {
        super.sourceSurfaceSizeChanged(sourceBaseSurface);

        // Only the single configured source drives iResolution.
        if (sourceBaseSurface == mSourceBaseSurfaces[0]) {
            mBaseFilterGroup.getMainBaseFilter().setFloatVec2(mResolutionLocation, new float[]{sourceBaseSurface.getSurfaceWidth(), sourceBaseSurface.getSurfaceHeight()});
        }
    }

    @Override
    protected void preDrawTargetSurface() {
        //拖影效果
        if (mFilterInfo.mName.equals("凌波微步") && mFirst) {
            // The cast holds because onConfigGLResource added a GPUImageOpacityFilter at index 0
            // for this name.
            GPUImageOpacityFilter filter = ((GPUImageOpacityFilter) mBaseFilterGroup.getPreBaseFilter(0));
            //首次绘制前清屏为不透明黑色
            filter.runOnDraw(new Runnable() {
                @Override
                public void run() {
                    BaseGLUtils.clear(0.0f, 0.0f, 0.0f, 1.0f);
                }
            });
            // Full opacity makes the first frame completely cover the black clear.
            filter.setOpacity(1.0f);
        }

        // The actual drawing happens here, between the first-frame setup and the opacity drop.
        super.preDrawTargetSurface();

        // After the first draw, later frames blend at 0.25, and clearing mFirst keeps the black
        // clear from being queued again.
        if (mFilterInfo.mName.equals("凌波微步") && mFirst) {
            //between 0 and 1, there 0 means full transparent and 1 means fully opaque.
            ((GPUImageOpacityFilter) mBaseFilterGroup.getPreBaseFilter(0)).setOpacity(0.25f);
            mFirst = false;
        }
    }

    /**
     * Writes iGlobalTime on the main filter; call it only after onInitGLResource has resolved
     * mGlobalTimeLocation.
     */
    public void setCurrentTime(float currentTime) {
        mBaseFilterGroup.getMainBaseFilter().setFloat(mGlobalTimeLocation, currentTime);
    }
}
