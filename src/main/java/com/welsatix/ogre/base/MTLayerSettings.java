package com.welsatix.ogre.base;

/**
 * A layer's settings within its description: the viewport that MTOgreBaseLayer.setViewport fills
 * in. MTBaseLayerInfo carries it to and from JSON.
 */
public class MTLayerSettings {
    public float viewX;
    public float viewY;
    public float viewWidth;
    public float viewHeight;
}
