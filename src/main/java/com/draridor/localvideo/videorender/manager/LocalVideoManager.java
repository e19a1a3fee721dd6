/*
 * Holds a static initialization flag, read through isInitialized, and a minimum SDK level of 21.
 */
package com.draridor.localvideo.videorender.manager;

public class LocalVideoManager {
    private static final String LOG_TAG = "LocalVideoManager";
    public static final int MIN_SDK_VERSION = 21;
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }
}
