/*
 * Draws the input texture and paints white every fragment outside a centred circle. The shader
 * scales y by heightWidthRatio before measuring distance from the centre, and step turns any
 * distance of 0.49 or more into full white. The ratio reaches the shader through the queued
 * setFloat, and onInit re-queues the stored value once the uniform location is known.
 */
package com.bribenor.BaseFilter;

import com.bribenor.BaseGLUtils.TextureType;

public class CircleFilter extends BaseFilter {
    protected static final String CIRCLE_FRAGMENT_SHADER_2D = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float heightWidthRatio;\n" +
            "void main() {\n" +
            "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 background = vec4(1.0, 1.0, 1.0, 1.0);\n" +
            "    highp float distance = distance(vec2(textureCoordinate.x, textureCoordinate.y * heightWidthRatio), vec2(0.5, 0.5 * heightWidthRatio));\n" +
            "    highp float factor = step(0.49, distance);\n" +
            "    gl_FragColor = mix(textureColor, background, factor);\n" +
            "}";

    protected static final String CIRCLE_FRAGMENT_SHADER_OES = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            "uniform highp float heightWidthRatio;\n" +
            "void main() {\n" +
            "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 background = vec4(1.0, 1.0, 1.0, 1.0);\n" +
            "    highp float distance = distance(vec2(textureCoordinate.x, textureCoordinate.y * heightWidthRatio), vec2(0.5, 0.5 * heightWidthRatio));\n" +
            "    highp float factor = step(0.49, distance);\n" +
            "    gl_FragColor = mix(textureColor, background, factor);\n" +
            "}";

    private int mHeightWidthRatioLocation;
    /**
     * Kept so onInit can upload it after the program is linked.
     */
    private float mHeightWidthRatio;

    /**
     * A ratio of 1 cuts a circle of radius 0.49 in texture-coordinate units.
     */
    public CircleFilter(TextureType type) {
        this(type, 1f);
    }

    public CircleFilter(TextureType type, float heightWidthRatio) {
        if (type == TextureType.TEXTURE_EXTERNAL_OES) {
            setShaderString(BaseFilter.MATRIX_VERTEX_SHADER, CIRCLE_FRAGMENT_SHADER_OES);
        } else {
            setShaderString(BaseFilter.MATRIX_VERTEX_SHADER, CIRCLE_FRAGMENT_SHADER_2D);
        }
        mHeightWidthRatio = heightWidthRatio;
    }

    @Override
    public void onInit() {
        super.onInit();
        // The value is -1 if the shader lacks the uniform, which makes the queued upload a no-op.
        mHeightWidthRatioLocation = getLocationOfUniform("heightWidthRatio");
        setHeightWidthRatio(mHeightWidthRatio);
    }

    /**
     * Stores the value for a later onInit and queues the upload, which happens at the next onDraw.
     */
    public void setHeightWidthRatio(final float heightWidthRatio) {
        mHeightWidthRatio = heightWidthRatio;
        setFloat(mHeightWidthRatioLocation, mHeightWidthRatio);
    }
}
