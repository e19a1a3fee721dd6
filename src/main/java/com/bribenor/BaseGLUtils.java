package com.bribenor;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.Buffer;

/**
 * GLES 2.0 helpers of the GL surfaces: textures and the framebuffers drawn into them. Called on
 * the thread that holds the GL context.
 */
public class BaseGLUtils {

    public enum TextureType {
        TEXTURE_2D(GLES20.GL_TEXTURE_2D),
        TEXTURE_EXTERNAL_OES(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);

        final int target;

        TextureType(int target) {
            this.target = target;
        }
    }

    /** n textures of the type, each with linear filtering and edges clamped. */
    public static int[] genTextures(int n, TextureType type) {
        int[] textures = new int[n];
        GLES20.glGenTextures(n, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(type.target, texture);
            GLES20.glTexParameteri(type.target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(type.target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(type.target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(type.target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GLES20.glBindTexture(type.target, 0);
        return textures;
    }

    /** Gives the 2D texture RGBA storage of width by height, filled from data (null leaves it undefined). */
    public static void texImage2D(int texture, int width, int height, Buffer data) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** One framebuffer per 2D texture, the texture as its colour attachment; the binding is restored. */
    public static int[] genFramebuffers(int[] textures, int width, int height) {
        int[] framebuffers = new int[textures.length];
        GLES20.glGenFramebuffers(framebuffers.length, framebuffers, 0);
        int[] bound = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        for (int i = 0; i < framebuffers.length; i++) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, textures[i], 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bound[0]);
        return framebuffers;
    }

    public static void deleteFramebuffers(int[] framebuffers) {
        GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
    }

    public static void deleteTextures(int[] textures) {
        GLES20.glDeleteTextures(textures.length, textures, 0);
    }
}
