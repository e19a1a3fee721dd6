package com.bribenor;

/**
 * Render base of the GL surfaces.
 */
public abstract class BaseRender {

    /**
     * How a source is fitted into its viewport. CLIP fills the viewport and crops the overflow.
     */
    public enum DisplayMode {
        CLIP
    }
}
