package com.bralefen.infra.utils;

import android.view.View;

/**
 * View 类工具方法
 */
public class ViewUtils {

    /**
     * Padding方法
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setPadding(View view, int left, int top, int right, int bottom) {
        // A null view is ignored, so callers need no check before setting padding.
        if (view == null) {
            return;
        }
        view.setPadding(left, top, right, bottom);
    }

}
