/*
 * Recolours each frame in three stages inside a fragment shader. First it maps the input colour
 * through a colour lookup table. Then it bends each channel with a per-channel curve texture,
 * weighted by an overlay texture. Finally it blends that result 80 percent over the original
 * colour. The constructor picks one of two fragment shaders by texture type and pairs it with the
 * same vertex shader, so the only difference between the two paths is how the first input is
 * sampled.
 */
package com.bribenor.BaseFilter;

import com.bribenor.BaseGLUtils.TextureType;

public class ExtMlpMeishixiangcunFilter extends MutilInputBaseFilter {
    /**
     * The blue channel picks a tile in a 4x4 grid of 16 blue slices in inputImageTexture2, and red
     * and green pick a point within that tile. The half-texel offset 0.5/64 and the span 0.25-1/64
     * assume a table 64 texels wide with 16 per tile. For example, with blue 0.5, blueColor is
     * 7.5. The floor slice 7 gives quadf (3,1), the ceil slice 8 gives quadc (0,2), and fract
     * mixes them equally. With red 1.0, texPosf.x is 0.75+0.0078125+0.234375 = 63.5/64. The
     * overlay's rgb is divided by its alpha, then used as the x coordinate of a curve lookup in
     * inputImageTexture4.
     */
    public static final String EXT_MLP_MEISHIXIANGCUN_FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require\n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform sampler2D inputImageTexture3;\n" +
            "uniform sampler2D inputImageTexture4;\n" +
            "void main() {\n" +
            "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    // step 1\n" +
            "    highp float blueColor = textureColor.b * 15.0;\n" +
            "    highp vec2 quadf;\n" +
            "    quadf.y = floor(floor(blueColor) / 4.0);\n" +
            "    quadf.x = floor(blueColor) - (quadf.y * 4.0);\n" +
            "    highp vec2 quadc;\n" +
            "    quadc.y = floor(ceil(blueColor) / 4.0);\n" +
            "    quadc.x = ceil(blueColor) - (quadc.y * 4.0);\n" +
            "    highp vec2 texPosf;\n" +
            "    texPosf.x = (quadf.x * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.r);\n" +
            "    texPosf.y = (quadf.y * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.g);\n" +
            "    highp vec2 texPosc;\n" +
            "    texPosc.x = (quadc.x * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.r);\n" +
            "    texPosc.y = (quadc.y * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.g);\n" +
            "    lowp vec4 newColorf = texture2D(inputImageTexture2, texPosf);\n" +
            "    lowp vec4 newColorc = texture2D(inputImageTexture2, texPosc);\n" +
            "    lowp vec4 newMixColor = mix(newColorf, newColorc, fract(blueColor));\n" +
            "    // inputImageTexture3\n" +
            "    vec4 lightness = texture2D(inputImageTexture3, textureCoordinate2);\n" +
            "    lightness.r = lightness.r/lightness.a;\n" +
            "    lightness.g = lightness.g/lightness.a;\n" +
            "    lightness.b = lightness.b/lightness.a;\n" +
            "    newMixColor.r = mix(newMixColor.r,texture2D( inputImageTexture4, vec2(lightness.r,newMixColor.r)).r, lightness.a);\n" +
            "    newMixColor.g = mix(newMixColor.g,texture2D( inputImageTexture4, vec2(lightness.g,newMixColor.g)).g, lightness.a);\n" +
            "    newMixColor.b = mix(newMixColor.b,texture2D( inputImageTexture4, vec2(lightness.b,newMixColor.b)).b, lightness.a);\n" +
            "    // last mix\n" +
            "    gl_FragColor = mix(textureColor, newMixColor, 0.8);\n" +
            "}";

    /**
     * Identical to the OES variant except that the first input is a plain sampler2D and the
     * external-image extension line is absent.
     */
    public static final String EXT_MLP_MEISHIXIANGCUN_FRAGMENT_SHADER_2D =
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform sampler2D inputImageTexture3;\n" +
            "uniform sampler2D inputImageTexture4;\n" +
            "void main() {\n" +
            "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    // step 1\n" +
            "    highp float blueColor = textureColor.b * 15.0;\n" +
            "    highp vec2 quadf;\n" +
            "    quadf.y = floor(floor(blueColor) / 4.0);\n" +
            "    quadf.x = floor(blueColor) - (quadf.y * 4.0);\n" +
            "    highp vec2 quadc;\n" +
            "    quadc.y = floor(ceil(blueColor) / 4.0);\n" +
            "    quadc.x = ceil(blueColor) - (quadc.y * 4.0);\n" +
            "    highp vec2 texPosf;\n" +
            "    texPosf.x = (quadf.x * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.r);\n" +
            "    texPosf.y = (quadf.y * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.g);\n" +
            "    highp vec2 texPosc;\n" +
            "    texPosc.x = (quadc.x * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.r);\n" +
            "    texPosc.y = (quadc.y * 0.25) + 0.5/64.0 + ((0.25 - 1.0/64.0) * textureColor.g);\n" +
            "    lowp vec4 newColorf = texture2D(inputImageTexture2, texPosf);\n" +
            "    lowp vec4 newColorc = texture2D(inputImageTexture2, texPosc);\n" +
            "    lowp vec4 newMixColor = mix(newColorf, newColorc, fract(blueColor));\n" +
            "    // inputImageTexture3\n" +
            "    vec4 lightness = texture2D(inputImageTexture3, textureCoordinate2);\n" +
            "    lightness.r = lightness.r/lightness.a;\n" +
            "    lightness.g = lightness.g/lightness.a;\n" +
            "    lightness.b = lightness.b/lightness.a;\n" +
            "    newMixColor.r = mix(newMixColor.r,texture2D( inputImageTexture4, vec2(lightness.r,newMixColor.r)).r, lightness.a);\n" +
            "    newMixColor.g = mix(newMixColor.g,texture2D( inputImageTexture4, vec2(lightness.g,newMixColor.g)).g, lightness.a);\n" +
            "    newMixColor.b = mix(newMixColor.b,texture2D( inputImageTexture4, vec2(lightness.b,newMixColor.b)).b, lightness.a);\n" +
            "    // last mix\n" +
            "    gl_FragColor = mix(textureColor, newMixColor, 0.8);\n" +
            "}";

    /**
     * textureType only selects the fragment shader. Any value other than TEXTURE_EXTERNAL_OES
     * falls through to the sampler2D variant.
     */
    public ExtMlpMeishixiangcunFilter(TextureType textureType) {
        // The fragment shaders read four textures in total: the frame, the lookup table, the
        // overlay and the curve texture.
        super(1, 4);
        // External OES textures need samplerExternalOES and the GL_OES_EGL_image_external
        // extension, so they cannot share the sampler2D shader.
        if(textureType == TextureType.TEXTURE_EXTERNAL_OES) {
            // textureCoordinate goes through textureMatrix to sample the frame. textureCoordinate2
            // keeps the raw quad coordinate, so the overlay texture stays aligned to the output
            // rather than to the frame's transform.
            setShaderString("uniform mat4 vertexMatrix;\n" +
                    "uniform mat4 textureMatrix;\n" +
                    "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 textureCoordinate2;\n" +
                    "void main() {\n" +
                    "    gl_Position = vertexMatrix * position;\n" +
                    "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
                    "    textureCoordinate2 = inputTextureCoordinate.xy;\n" +
                    "}", EXT_MLP_MEISHIXIANGCUN_FRAGMENT_SHADER_OES);
        } else {
            // Same vertex shader as the OES branch. Only the fragment shader changes.
            setShaderString("uniform mat4 vertexMatrix;\n" +
                    "uniform mat4 textureMatrix;\n" +
                    "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 textureCoordinate2;\n" +
                    "void main() {\n" +
                    "    gl_Position = vertexMatrix * position;\n" +
                    "    textureCoordinate = (textureMatrix * inputTextureCoordinate).xy;\n" +
                    "    textureCoordinate2 = inputTextureCoordinate.xy;\n" +
                    "}", EXT_MLP_MEISHIXIANGCUN_FRAGMENT_SHADER_2D);
        }
    }
}
