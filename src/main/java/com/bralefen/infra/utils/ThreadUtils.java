/*
 * Gives thread info and sends work to the main thread through one Handler bound to the main
 * Looper. The Handler is created when the class loads.
 */
package com.bralefen.infra.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    public static int getThreadCount() {
    	// getAllStackTraces has one entry per live thread, so its size is the live-thread count.
    	return Thread.getAllStackTraces().size();
    }
    
    public static long getCurrentThreadId(){
    	return Thread.currentThread().getId();
    }

    public static String getCurrentThreadName(){
        return Thread.currentThread().getName();
    }

    public static void runDelayedOnMainThread(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Null is ignored. On the main thread the task runs inline, before this method returns. From
     * any other thread it is queued, so it runs later.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (getCurrentThreadId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
    
    /**
     * Same as runDelayedOnMainThread, except that a null runnable returns early instead of being
     * posted.
     */
    public static void runDelayedOnMainThreadIfNotNull(Runnable runnable, long delayMillis) {
    	if (runnable == null) {
            return;
        }
    	mainHandler.postDelayed(runnable, delayMillis);
    }
}
