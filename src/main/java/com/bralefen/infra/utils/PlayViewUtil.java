/*
 * Reads the screen size and converts between dp and px using the app context's display metrics.
 * Each conversion rounds to the nearest int by adding 0.5 before truncating.
 */
package com.bralefen.infra.utils;

import android.util.TypedValue;

public class PlayViewUtil {

	public static int getScreenWidth() {
		return AppEnv.getAppContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return AppEnv.getAppContext().getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * For example, 10dp at density 2.75 gives 27.5, which rounds to 28.
	 */
	public static int dpToPx(float dpValue) {
		float pxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, AppEnv.getAppContext().getResources().getDisplayMetrics());
		return (int) (pxValue + 0.5);
	}

	public static int pxToDp(float pxValue) {
		float density = AppEnv.getAppContext().getResources().getDisplayMetrics().density;
		return (int) (pxValue / density + 0.5f);
	}

}
