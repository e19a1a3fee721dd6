/*
 * Shows toasts built from an inflated custom layout and keeps a soft reference to the last one
 * shown, so a later toast or cancel() can dismiss it. The overloads differ only in the flags they
 * hand to showInternal: show(Context, String) and showWithDuration cancel the previous toast
 * without centering, show(Context, String, boolean) cancels and centers, and showOptions lets the
 * caller choose. Off the main thread, a toast appears only when the context is an Activity.
 */
package com.bralefen.infra.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.SoftReference;

public class ToastUtils {
	/**
	 * Written only on the UI thread after a show. Because the reference is soft, the toast can be
	 * collected, and cancel() then has nothing to cancel.
	 */
	static SoftReference<Toast> currentToast;

	public ToastUtils() {

	}

	public static void cancel() {
		if (currentToast != null) {
			Toast t = currentToast.get();
			if (t != null) {
				t.cancel();
			}
		}
	}


	/**
	 * A null context returns before getString runs, and an empty resource string is then dropped
	 * by the String overload.
	 */
	public static void show(Context context, int msgId) {
		if (context == null) {
			return;
		}
		show(context, context.getString(msgId));
	}

	public static void show(Context context, String text) {
		if (context == null || TextUtils.isEmpty(text)) {
			return;
		}
		showCancelling(context, text, false);
	}

	public static void show(Context context, String text, boolean longDuration) {
		if (context == null || TextUtils.isEmpty(text)) {
			return;
		}
        showInternal(context, text, longDuration, true, true);
	}

	public static void showWithDuration(Context context, String text,
			boolean longDuration) {
		if (context == null || TextUtils.isEmpty(text)) {
			return;
		}
		showCancelling(context, text, longDuration);
	}

	public static void showCancelling(final Context context,
			final String text, final boolean longDuration) {
		showInternal(context, text, longDuration, true, false);
	}

	public static void showOptions(final Context context, final String text,
			final boolean longDuration, final boolean cancelPrevious) {
		showInternal(context, text, longDuration, cancelPrevious, false);
	}

	public static void showInternal(final Context context, final String text,
			final boolean longDuration, final boolean cancelPrevious,
			final boolean centered) {
		if (context == null || text == null) {
			return;
		}
		if (Looper.getMainLooper() == Looper.myLooper()) {
			// The new toast is created before cancel() runs, and currentToast changes only after
			// show, so cancel() reaches the earlier toast and never the one being shown.
			Toast toast = createToast(context, text, longDuration);
			if (cancelPrevious) {
				cancel();
			}
			if (centered) {
				toast.setGravity(Gravity.CENTER, 0, 0);
			}
			toast.show();
			currentToast = new SoftReference<Toast>(toast);

		} else {
			// Off the main thread a toast can only be posted through an Activity
			if (context instanceof Activity) {
				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// These are the same steps as the main-thread branch, run on the
						// Activity's UI thread, so currentToast is still only written there.
						Toast toast = createToast(context, text, longDuration);
						if (cancelPrevious) {
							cancel();
						}
						if (centered) {
							toast.setGravity(Gravity.CENTER, 0, 0);
						}
						toast.show();
						currentToast = new SoftReference<Toast>(toast);
					}
				});

			}
		}
	}
	
	public static void showNothing(Context context, String text) {
		
	}

	public static Toast createToast(Context context, String text, boolean longDuration) {
		// The layout is inflated with the application context, while the Toast itself is built
		// with the caller's context.
		View cv = LayoutInflater.from(AppEnv.getAppContext()).inflate(
				R.layout.b, null);
		((TextView) cv.findViewById(R.id.k)).setText(text);
		Toast toast = new Toast(context);
		toast.setDuration(longDuration ? Toast.LENGTH_LONG
				: Toast.LENGTH_SHORT);
		toast.setView(cv);
		return toast;
	}
}
