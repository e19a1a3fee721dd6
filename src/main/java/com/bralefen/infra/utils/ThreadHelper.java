/*
 * Forwards a task to ThreadUtils.runOnMainThread.
 */
package com.bralefen.infra.utils;

public class ThreadHelper {
    public static void runOnUiThread(Runnable r) {
        ThreadUtils.runOnMainThread(r);
    }
}
