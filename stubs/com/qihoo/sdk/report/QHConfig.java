package com.qihoo.sdk.report;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's configuration (the vendor SDK can't be had): keeps the app key
 * and report servers, and records them with QHStatAgent. It sends nothing anywhere.
 */
public class QHConfig {

    static String appKey;
    static ReportServerAddress reportServer;
    /** The SDK's performance level; 0 until one is set. */
    static int performanceLevel;

    public static void setAppkey(Context context, String appKey) {
        QHConfig.appKey = appKey;
        QHStatAgent.record("setAppkey " + appKey);
    }

    public static void setReportServer(ReportServerAddress address) {
        reportServer = address;
        QHStatAgent.record("setReportServer " + address);
    }

    public static boolean isPerformanceLevel(int level) {
        return performanceLevel == level;
    }
}
