/*
 * Compile-time constants: debug output off, a 360 by 640 video size, a filter image file name and
 * a config version.
 */
package com.draridor.localvideo.videorender.config;

public class LocalVideoConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final int VIDEO_WIDTH = 360;
    public static final int VIDEO_HEIGHT = 640;
    public static final String FILTER_IMAGE_NAME = "filter.png";
    public static final long CONFIG_VERSION = 51076L;
}
