/*
 * Loads the native library yuvjni when the class is first initialized and exposes its native test
 * method.
 */
package com.draridor.yuv;

public class YuvTools {
   static {
        System.loadLibrary("yuvjni");
    }

    public static native String test();
}
