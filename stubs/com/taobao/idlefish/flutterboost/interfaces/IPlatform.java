package com.taobao.idlefish.flutterboost.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for flutter_boost's platform interface (not served), under the short member names the
 * app's code implements: what the Flutter side asks of the app.
 */
public interface IPlatform {

    /** The application. */
    Application a();

    /** Opens the page that url names; true when it was routed. */
    boolean a(Context context, String url, int requestCode);

    /** The app's main activity, if any. */
    Activity b();

    /** Whether the Flutter side runs in debug mode. */
    boolean c();

    /** Settings handed to the Flutter side. */
    Map<?, ?> d();
}
