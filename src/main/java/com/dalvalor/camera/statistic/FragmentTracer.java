/*
 * Tracks one current page at a time and turns start and end calls into matched page start and end
 * reports through EventAgentWrapper. The tracing flag and currentPage are static and shared across
 * the process, and each method is synchronized on the class. Starting a new page ends the previous
 * one first, and starting the page already traced is ignored. Ending takes effect only for the
 * page currently traced.
 */
package com.dalvalor.camera.statistic;

import android.content.Context;

public class FragmentTracer {

    public static boolean tracing;
    public static String currentPage;

    /**
     * The Class overloads key pages by fully qualified class name, so a start and its end must use
     * the same form of key.
     */
    public static synchronized void startTrace(Context context, Class clazz) {
        if (clazz == null) return;
        startTrace(context, clazz.getName());
    }

    public static synchronized void startTrace(Context context, String pageName) {
        if (pageName == null) return;
        // Example: start A then start A reports one start; start A then start B reports end A and
        // then start B.
        if (tracing && pageName.equals(currentPage)) {
            //已经记录这个Page,不重复记录
        } else {
            //先关闭之前的page
            if (tracing && currentPage != null && !currentPage.equals(pageName)) {
                EventAgentWrapper.onPageEnd(context, currentPage);
            }
            EventAgentWrapper.onPageStart(context, pageName);
            currentPage = pageName;
            tracing = true;
        }
    }

    public static synchronized void endTrace(Context context, Class clazz) {
        if (clazz == null) return;
        endTrace(context, clazz.getName());
    }

    public static synchronized void endTrace(Context context, String pageName) {
        if (pageName == null) return;
        // Ending a page other than the current one, or ending when nothing is traced, changes
        // nothing.
        if (tracing && pageName.equals(currentPage)) {
            EventAgentWrapper.onPageEnd(context, pageName);
            tracing = false;
            currentPage = null;
        }
    }

    public static synchronized void endCurrentTrace(Context context) {
        // When nothing is traced, currentPage is null and the null guard in endTrace returns at
        // once.
        endTrace(context, currentPage);
    }

}
