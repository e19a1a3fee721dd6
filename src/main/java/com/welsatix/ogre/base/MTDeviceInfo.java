package com.welsatix.ogre.base;

/**
 * The device a layer description was made for. MTBaseLayerInfo carries it to and from JSON; the tree
 * reads none of its fields.
 */
public class MTDeviceInfo {
}
