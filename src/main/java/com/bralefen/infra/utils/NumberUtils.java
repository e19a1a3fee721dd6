/*
 * Formats large counts with unit suffixes read from string resources. Also parses numbers with
 * fallback defaults, formats distances, pads small numbers to two digits and finds a year
 * difference from a date string. Every method is static and keeps no state; the two unit strings
 * are read once, when the class loads.
 */
package com.bralefen.infra.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NumberUtils {

	/**
	 * These are resolved once at class load through getString2. If the app context is missing
	 * then, they stay "".
	 */
	public final static String WAN_UNIT = StringUtilsLite.getString2(R.string.unit_wan);
	public final static String YI_UNIT = StringUtilsLite.getString2(R.string.unit_yi);

	/**
	 * ROUND_DOWN truncates to one decimal. For example, 123456 gives 12.3456, shown as "12.3" plus
	 * WAN_UNIT. 250000000 gives "2.5" plus YI_UNIT.
	 */
	public static String formatCount(long number) {
		if (number >= 100000000) {
			return new BigDecimal(String.valueOf(number / 100000000f)).setScale(1, BigDecimal.ROUND_DOWN) + YI_UNIT;
		} else if (number >= 10000) {
			return new BigDecimal(String.valueOf(number / 10000f)).setScale(1, BigDecimal.ROUND_DOWN) + WAN_UNIT;
		}
		return String.valueOf(number);
	}

	/**
	 * Plain digits are returned below 10,000,000. For example, 12345678 with scale 2 gives
	 * 1234.5678, truncated to "1234.56" plus WAN_UNIT.
	 */
	public static String formatCountWithScale(long number, int scale) {
		if (number >= 100000000) {
			return new BigDecimal(String.valueOf(number / 100000000d)).setScale(scale, BigDecimal.ROUND_DOWN) + YI_UNIT;
		} else if (number >= 10000 * 1000) {
			return new BigDecimal(String.valueOf(number / 10000d)).setScale(scale, BigDecimal.ROUND_DOWN) + WAN_UNIT;
		}
		return String.valueOf(number);
	}

	/**
	 * Any failure, including null or blank input, returns defaultValue.
	 */
	public static int parseIntOrDefault(String s, int defaultValue) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static long parseLongOrDefault(String s, long defaultValue) {
		try {
			return Long.parseLong(s);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static float parseFloatOrDefault(String s, float defaultValue) {
		try {
			return Float.parseFloat(s);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * DecimalFormat rounds half-even here, not downward. For example, 19999 gives 1.9999, shown as
	 * "2.0".
	 */
	public static String formatWanInt(int number) {
		if (number >= 10000) {
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			String result = decimalFormat.format((float) number / 10000f) + WAN_UNIT;
			return result;
		}
		return String.valueOf(number);
	}

	public static String formatWanLong(long number) {
		if (number >= 10000) {
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			String result = decimalFormat.format((float) number / 10000f) + WAN_UNIT;
			return result;
		}
		return String.valueOf(number);
	}

	/**
	 * Parsing stops at the first bad item and keeps the items before it. "1,2,x,4" gives [1,2]. An
	 * empty string splits to one empty item, which fails, so it gives an empty array.
	 */
	public static int[] parseIntArray(String text) {
		if (text == null) {
			return null;
		}
		String[] array = text.split(",");
		List<Integer> list = new ArrayList<Integer>();
		try {
			for (String item : array) {
				int value = Integer.parseInt(item);
				list.add(Integer.valueOf(value));
			}
		} catch (Exception e) {
		}
		int listSize = list.size();
		if (listSize == 0) {
			return new int[0];
		}
		int[] resultArray = new int[listSize];
		for (int i = 0; i < listSize; i++) {
			resultArray[i] = list.get(i).intValue();
		}
		return resultArray;
	}

	/*
	 * 距离格式化
	 */
	public static String formatDistanceKm(float distanceKm) {
		// Values of 0.5 or less show "0.5km"; this includes negatives and parse failures from
		// formatDistanceString. Larger values round half-even, so 1.25 shows "1.2km".
		if (distanceKm > 0.5f) {
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			return decimalFormat.format(distanceKm) + "km";
		} else {
			return "0.5km";
		}
	}

	public static String formatDistanceString(String distanceString) {
		float value = 0;
		try {
			value = Float.parseFloat(distanceString);
		} catch (Exception e) {
			value = 0;
		}
		return formatDistanceKm(value);
	}

	/**
	 * Pad int to String width 2, like 01, 02, 21
	 */
	public static String padTwoDigits(int number) {
		// Every value below 10, negatives included, gets the "0" prefix.
		if (number < 10) {
			return "0" + number;
		} else {
			return String.valueOf(number);
		}
	}
	
	/**
	 * @return the diff between now and spec data, in year
	 */
	public static int yearDifference(String format, String timeString) {
		// Only calendar years are compared; month and day are ignored. A date late last year
		// therefore gives 1. Empty or unparsable text gives -1.
		int now = 0;
		int spec = 0;
		if(TextUtils.isEmpty(timeString)){
			return -1;
		}
		try {
			Date sd = new SimpleDateFormat(format).parse(timeString);
			Calendar cd = Calendar.getInstance();
			now = cd.get(Calendar.YEAR);
			cd.setTime(sd);
			spec = cd.get(Calendar.YEAR);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return now - spec;
	}

}
