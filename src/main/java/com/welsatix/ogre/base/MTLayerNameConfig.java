/*
 * Defines string constants that identify layer kinds. Each value is the same text as the
 * constant's name, so it can be compared or logged directly.
 */
package com.welsatix.ogre.base;

public class MTLayerNameConfig {
    private static final String TAG = "MTLayerSettings";

    /**
     * These are compile-time constants, so code that uses them gets the text inlined.
     */
    public static final String LAYER_ENTITY = "LAYER_ENTITY";
    public static final String LAYER_DOODLE = "LAYER_DOODLE";
    public static final String LAYER_GESTURE = "LAYER_GESTURE";
    public static final String LAYER_INTERACTION = "LAYER_INTERACTION";
    public static final String LAYER_PHYSIC = "LAYER_PHYSIC";
    public static final String LAYER_ARPACKET = "LAYER_ARPACKET";
    public static final String LAYER_RADARPACKET = "LAYER_RADARPACKET";
    public static final String LAYER_GIFT_SKELETAL_ANIME = "LAYER_GIFT_SKELETAL_ANIME";
    public static final String LAYER_GIFT_CUBEMAP = "LAYER_GIFT_CUBEMAP";
    public static final String LAYER_GIFT_VOX = "LAYER_GIFT_VOX";
}
