package com.taobao.idlefish.flutterboost;

import com.taobao.idlefish.flutterboost.interfaces.IPlatform;

/**
 * Stand-in for flutter_boost's plugin entry (not served), under the short name the app calls:
 * a(platform) registers the app's platform, through which Flutter pages are opened.
 */
public class FlutterBoostPlugin {

    /** The platform the app registered, or null before it did. */
    static IPlatform platform;

    public static void a(IPlatform platform) {
        FlutterBoostPlugin.platform = platform;
    }
}
