package com.qualerix.lothalsdk;

/**
 * Audio format passed to Lothal.getParams and setParams.
 */
public class ParamInfo {
    public int rate; // sample rate
    public int channel; // channel count
    public BitFormat format; // sample bit format
}
