/*
 * Static front over QHStatAgent for page timing and event reporting. Page start and end calls pass
 * straight through. All event paths end in trackEventWithParams, which drops calls with a null
 * context and puts an empty map in place of null parameters before calling QHStatAgent.onEvent.
 */
package com.dalvalor.camera.statistic;

import android.content.Context;

import com.qihoo.sdk.report.QHStatAgent;

import java.util.HashMap;

public class EventAgentWrapper {

    public static void onPageStart(Context context, String pageName) {
        QHStatAgent.onPageStart(context, pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        QHStatAgent.onPageEnd(context, pageName);
    }

    public static void trackEvent(Context context, String eventId) {
        if (context == null) return;
        // Passes null parameters on, and trackEventWithParams replaces them with an empty map.
        trackEventWithParams(context, eventId, (HashMap<String, String>) null);
    }

    /**
     * This method has no context check of its own; trackEventWithParams drops the call when the
     * context is null.
     */
    public static void trackShareClick(Context context, String platform, String shareType) {
        HashMap<String, String> map = new HashMap<>();
        // HashMap accepts null values, so a null platform or shareType is still sent as an entry.
        map.put("platform", platform);
        map.put("shareType", shareType);
        trackEventWithParams(context, "share_icon_click", map);
    }


    public static void trackEventWithParams(Context context, String eventId, HashMap<String, String> params) {
        if (context == null) return;
        if (params == null) {
            params = new HashMap<>();
        }
        QHStatAgent.onEvent(context, eventId, params);
    }
}
