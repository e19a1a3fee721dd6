package com.bralefen.lib.user.utils;

import android.content.Context;

/**
 * Small helpers of the login screens.
 */
public class UserUtils {

    /** The pixels of dip density-independent pixels on this screen, rounded. */
    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
