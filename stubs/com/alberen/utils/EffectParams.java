package com.alberen.utils;

/**
 * Stand-in for the render engine's effect parameter bean: ten float slots and the image rotation.
 */
public class EffectParams {
    private final float[] params = new float[10];
    private int imgRotate;

    public float get_effect_param(int index) {
        return params[index];
    }

    public void set_effect_param(int index, float value) {
        params[index] = value;
    }

    public void setImgRotate(int rotate) {
        imgRotate = rotate;
    }
}
