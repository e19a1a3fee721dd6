/*
 * Shows toasts and keeps the most recent one behind a SoftReference so that cancel can dismiss it.
 * A null context or an empty message shows nothing.
 */
package com.draridor.localvideo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.SoftReference;

/**
 * Describe:显示toast
 */

public class ToastUtils {

    /**
     * Replaced on each show; once the reference is cleared, cancel does nothing.
     */
    private static SoftReference<Toast> toastRef;

    public static void cancel(){
        if(toastRef!=null){
            final Toast toast=toastRef.get();
            if(toast!=null){
                toast.cancel();
            }
        }
    }

    public static void showToast(final Context context, final int resId) {
        if (context == null) return;
        // Resolves the string resource and delegates, so an empty resource string is skipped as
        // well.
        showToast(context, context.getString(resId));
    }

    public static void showToast(final Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast toast=Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toastRef=new SoftReference<Toast>(toast);
        toast.show();
    }
    /**
     * shortToast selects LENGTH_SHORT; otherwise LENGTH_LONG is used, as in the two-argument form.
     */
    public static void showToast(final Context context,final String msg,boolean shortToast){
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast toast=Toast.makeText(context, msg, shortToast?Toast.LENGTH_SHORT:Toast.LENGTH_LONG);
        toastRef=new SoftReference<Toast>(toast);
        toast.show();
    }

}
