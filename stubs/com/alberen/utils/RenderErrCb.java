package com.alberen.utils;

/**
 * Stand-in for the render engine's error callback.
 */
public interface RenderErrCb {
    void onErr(int code, int extra);
}
