/*
 * Blends a main image with a second texture, moving each channel 30% toward the brighter of the
 * two. The constructor reserves one extra texture slot and no extra coordinate attribute, because
 * the vertex shader reuses the untransformed main coordinate for the second texture.
 */
package com.bribenor.BaseFilter;

import com.bribenor.BaseGLUtils.TextureType;

/**
 * The result is 0.7 * c1 + 0.3 * max(c1, c2). With c1 = 0.2 and c2 = 0.6 a channel becomes 0.32,
 * and where c2 is not above c1 the channel is unchanged.
 */
public class PsLightFilter extends MutilInputBaseFilter {
    public PsLightFilter(TextureType type) {
        super(1, 2);
        // Any other type gets the 2D shader. In both shaders only the main sampler differs, and
        // the second input stays a sampler2D.
        if (type == TextureType.TEXTURE_EXTERNAL_OES) {
            setShaderString(BASE_FILTER_VERTEX_SHADER, PS_LIGHT_FRAGMENT_SHADER_OES);
        } else {
            setShaderString(BASE_FILTER_VERTEX_SHADER, PS_LIGHT_FRAGMENT_SHADER_2D);
        }
    }

    /** 2D片段着色器 */
    public static final String PS_LIGHT_FRAGMENT_SHADER_2D =
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "void main() {\n" +
            "    vec4 color1 = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 color2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    gl_FragColor = mix(color1, max(color1, color2), .3);\n" +
            "}";

    /** OES片段着色器 */
    public static final String PS_LIGHT_FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "void main() {\n" +
            "    vec4 color1 = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 color2 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "    gl_FragColor = mix(color1, max(color1, color2), .3);\n" +
            "}";
}
