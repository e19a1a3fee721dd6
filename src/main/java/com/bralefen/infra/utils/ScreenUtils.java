/*
 * Preference key and int codes for screen orientation: 0 default, 1 landscape, 2 portrait.
 */
package com.bralefen.infra.utils;

public class ScreenUtils {
	public static final String ORIENTATION_TYPE_KEY = "screen_orientation_type";

	public static final int ORIENTATION_TYPE_DEFAULT = 0;
	public static final int ORIENTATION_TYPE_LANDSCAPE = 1;
	public static final int ORIENTATION_TYPE_PORTRAIT = 2;
}
