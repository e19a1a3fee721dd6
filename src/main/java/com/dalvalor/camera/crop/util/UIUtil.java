package com.dalvalor.camera.crop.util;

import android.content.Context;

public class UIUtil {

    /** Converts density-independent pixels to pixels on the context's display. */
    public static float dp2px(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
