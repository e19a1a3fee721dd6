package com.alberen.utils;

/**
 * Stand-in for the render engine's segmentation callback.
 */
public interface FabbyDetectCb {
    void onFabbyDetectBegin(long time);

    void onFabbyDetectEnd();
}
