package com.welsatix.ogre.base;

/**
 * One resource of a layer description. MTBaseLayerInfo carries it to and from JSON; the tree
 * reads none of its fields.
 */
public class MTResourceInfo {
}
