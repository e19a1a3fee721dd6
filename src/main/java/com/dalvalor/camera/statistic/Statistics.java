/*
 * Sets up the QHStatAgent reporting SDK in one call, in this order: app key, the report server
 * pair, SDK init, error reporting, disabling automatic activity duration tracking, and finally the
 * channel. setTags and setChannel can also be called on their own later.
 */
package com.dalvalor.camera.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHConfig;
import com.qihoo.sdk.report.QHStatAgent;
import com.qihoo.sdk.report.ReportServerAddress;

/**
 * 封装 QHStatAgent 统计 SDK
 */
public class Statistics {

    public static void init(Context context, String umengChannel) {
        QHConfig.setAppkey(context,
                        "YOUR_QIHOO_APP_KEY");
        ReportServerAddress ra2 = new ReportServerAddress("https://p.s.360.cn", "https://sdk.s.360.cn");
        QHConfig.setReportServer(ra2);
        QHStatAgent.init(context);
        QHStatAgent.onError(context);

        // With automatic activity duration tracking off, page timing comes from explicit
        // onPageStart and onPageEnd calls such as FragmentTracer's.
        QHStatAgent.openActivityDurationTrack(context,false);
        setChannel(context, umengChannel);
    }


    public static void setTags(Context context, String tags) {
        QHStatAgent.setTags(context, tags);
    }

    /**
     * Public and mutable static page name; nothing in this class reads it.
     */
    public static String abtestPageName = "main_page_abtest";

    public static void setChannel(Context context,String umengChannel) {
        // A null or empty channel skips the call, leaving whatever channel the SDK already has.
        if (!TextUtils.isEmpty(umengChannel)) {
            QHStatAgent.setChannel(context, umengChannel);
        }
    }
}
