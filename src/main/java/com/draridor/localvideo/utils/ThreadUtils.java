/*
 * Thread helpers that report on the current thread, count live threads, and post work to the main
 * thread through one Handler bound to the main Looper.
 */
package com.draridor.localvideo.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {


    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static int getThreadCount() {
        return Thread.getAllStackTraces().size();
    }

    public static long getThreadId() {
        return Thread.currentThread().getId();
    }

    public static String getThreadName() {
        return Thread.currentThread().getName();
    }

    /**
     * Runs inline when already on the main thread, so the runnable finishes before this returns;
     * otherwise it is queued. Null is ignored.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) return;
        long currentID = ThreadUtils.getThreadId();
        long UIID = Looper.getMainLooper().getThread().getId();
        if (currentID == UIID) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Always queues on the main thread, even when called from it.
     */
    public static void runDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) return;
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
