package com.qihoo.sdk.report.a;

import android.content.Context;

/**
 * The context the SDK stores its values under: the application's.
 */
public class g {

    public static Context r(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
