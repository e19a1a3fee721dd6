package com.qihoo.sdk.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for the analytics SDK's agent (the vendor SDK can't be had): records each call the app
 * makes, one line each, oldest first, in {@link #records}, instead of reporting it to a server.
 */
public class QHStatAgent {

    /** What the app reported, e.g. "onPageStart MainFragment" or "onEvent share {a=b}". */
    /** The ten extra header tags the SDK can carry, in slot order. */
    public enum ExtraTagIndex {
        Ext1, Ext2, Ext3, Ext4, Ext5, Ext6, Ext7, Ext8, Ext9, Ext10
    }

    public static final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    static void record(String line) {
        records.add(line);
    }

    public static void init(Context context) {
        record("init " + QHConfig.appKey);
    }

    public static void onError(Context context) {
        record("onError");
    }

    public static void openActivityDurationTrack(Context context, boolean open) {
        record("openActivityDurationTrack " + open);
    }

    public static void setChannel(Context context, String channel) {
        record("setChannel " + channel);
    }

    public static void setTags(Context context, String tags) {
        record("setTags " + tags);
    }

    public static void onPageStart(Context context, String pageName) {
        record("onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("onPageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId, HashMap<String, String> params) {
        record("onEvent " + eventId + " " + new TreeMap<>(params));
    }
}
