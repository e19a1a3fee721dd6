/*
 * Static text helpers. They cover locale-aware formatting, joining, CJK detection, treating the
 * text "null" as empty, substrings by code point, colored and sized spans, HTML parsing, distance
 * and age text, digit extraction, quote escaping, resource strings and rewriting image URL sizes.
 * None of them keep state. Resource lookups go through the app context and give "" when it is
 * missing.
 */
package com.bralefen.infra.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class StringUtilsLite {
	/**
	 * The default locale controls digits and decimal separators, so output can differ between
	 * devices.
	 */
	public static String format(String format, Object... args) {
		return String.format(Locale.getDefault(), format, args);
	}

	/**
	 * A null list gives null, an empty list gives "", and a null separator becomes ",". A
	 * separator is appended after each item and the last one is then cut off. For example, [a,b]
	 * with "-" becomes "a-b-", then "a-b". Null items appear as "null".
	 */
	public static String join(Collection<String> list, String separator) {
		if (list == null) {
			return null;
		}
		if (list.size() == 0) {
			return "";
		}
		if (separator == null) {
			separator = ",";
		}
		StringBuilder sb = new StringBuilder();
		for (String item : list) {
			sb.append(item).append(separator);
		}
		int end = sb.length();
		sb.delete(end - separator.length(), end);
		return sb.toString();
	}

	public static String joinArray(String[] array, String separator) {
		return join(Arrays.asList(array), separator);
	}


	/**
	 * Only these three blocks count. Characters from other CJK extension blocks return false.
	 */
	public static boolean isCjkChar(char c) {
		Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
		return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
	}

	/**
	 * @Title: nullToEmpty
	 * @Description: 如果text为"null"或空则返回空字符串，反之返回text
	 */
	public static String nullToEmpty(String text) {
		if (TextUtils.isEmpty(text) || text.equals("null")) {
			return "";
		}
		return text;
	}

	/**
	 * 注意 Sring.equals("null")
	 */
	public static boolean isEmptyOrNullString(String str) {
		return TextUtils.isEmpty(str) || "null".equals(str);
	}

	/**
	 * start and end count code points, so a surrogate pair counts as one. In "a😀b", the range 1 to
	 * 2 gives the emoji. If offsetting fails, the method retries with plain char indices, and that
	 * retry can throw too.
	 */
	public static String substringByCodePoints(String string, int start, int end) {
		String result;
		try {
			result = string.substring(string.offsetByCodePoints(0, start), string.offsetByCodePoints(0, end));
		} catch (Exception e) {
			result = string.substring(start, end);
		}
		return result;
	}

	/**
	 * The color span is inclusive at its end, so text typed right after the range takes the color.
	 * The size span is exclusive at both ends. start and end are char indices into msg.
	 */
	public static void setStyledText(Context context, TextView tv, String msg, int start, int end, int color, boolean hasSize, int textSize) {
		SpannableString spanStr = new SpannableString(msg);
		if (hasSize) {
			spanStr.setSpan(new AbsoluteSizeSpan(DisplayUtils.spToPx(context, textSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		spanStr.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(spanStr);
	}

	/**
	 * If parsing throws or gives empty output, the raw string is wrapped as plain text, so
	 * non-empty input never comes back empty. Null or empty input gives an empty span.
	 */
	public static Spanned fromHtml(String str) {
		if (!TextUtils.isEmpty(str)) {
			Spanned spanned = null;
			try {
				spanned = Html.fromHtml(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(spanned)) {
				spanned = new SpannedString(str);
			}
			return spanned;
		} else {
			return new SpannedString("");
		}
	}

	/**
	 * 格式化 (大于0.5km)km，(小于等于0.5km)0.5km
	 *
	 * @param distance km
	 */
	public static String formatDistanceKm(double distance) {
		// ROUND_UP moves any remainder away from zero, so 1.21 becomes "1.3km". toPlainString
		// keeps exponent notation out of the result.
		if (distance <= 0.5) {
			return "0.5km";
		}
		return BigDecimal.valueOf(distance).setScale(1, BigDecimal.ROUND_UP).toPlainString() + "km";
	}

	/**
	 * Empty or unparsable text gives null. The age is the current year minus the parsed year,
	 * clamped at 0. Zero gives "", and a positive value gives its digits.
	 */
	public static String ageFromBirthday(String birthday) {
		if (TextUtils.isEmpty(birthday)) {
			return null;
		}
		String format = "yyyy-mm-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
		int result = -1;
		try {
			Date sd = sdf.parse(birthday);
			Calendar cd = Calendar.getInstance();
			int now = cd.get(Calendar.YEAR);
			cd.setTime(sd);
			int old = cd.get(Calendar.YEAR);
			result = Math.max(now - old, 0);
			return result > 0 ? String.valueOf(result) : "";
		} catch (ParseException e) {
		}
		return null;
	}


	/**
	 * @return 字符串只留下数据
	 */
	public static String extractDigits(String text) {
		// Keeps only ASCII '0' to '9', so "a1-2b3" becomes "123". Full-width digits are dropped.
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		char[] cs = text.toCharArray();
		if (cs.length == 0) {
			return "";
		}
		StringBuilder temp = new StringBuilder();
		for (char c : cs) {
			if (c >= '0' && c <= '9') {
				temp.append(c);
			}
		}
		return temp.toString();
	}

	/**
	 * <p>
	 * 字符串转义。 返回 \' 字符
	 * </p>
	 */
	public static String escapeQuotes(String path) {
		if (path == null) {
			return path;
		}

		// In a replaceAll replacement a backslash escapes the next char, so "\\\\'" inserts one
		// backslash before each quote. For example, it's becomes it\'s.
		return path.replaceAll("'", "\\\\'");

	}

	public static String getString(int resId, Object... formatArgs) {
		return getString2(resId, formatArgs);
	}

	/**
	 * Gives "" when the app context is not yet set. Static fields read through here before that
	 * point keep "".
	 */
	public static String getString2(int resId, Object... formatArgs) {
		if (AppEnv.getAppContext() != null) {
			return AppEnv.getAppContext().getString(resId, formatArgs);
		}
		return "";
	}

	/**
	 * 是否是应用协议开头的url
	 */
	public static boolean startsWithAppScheme(String url) {
		// The prefix check is case-sensitive. Null or empty input gives false.
		return !TextUtils.isEmpty(url) && url.startsWith("demoapp");
	}

	/**
	 * Only URLs containing the image host string are changed. The default segment "324_324" is
	 * replaced with width_height. Otherwise, a URL already holding the target size is returned as
	 * is; if not, "-W_H" is inserted before the last dot. For example, ".../a.jpg" with 200 and
	 * 100 becomes ".../a-200_100.jpg". A URL with no dot comes back unchanged.
	 */
	public static String resizeImageUrl(String orgUrl, int width, int height) {
		String gallmod_image_domain = "image.demoapp.example";
		if (!TextUtils.isEmpty(orgUrl) && orgUrl.contains(gallmod_image_domain)) {
			String tmpUrl = orgUrl;
			String size_path_before = "324_324";
			if (tmpUrl.contains(size_path_before)) {
				String size_path_new = width + "_" + height;
				tmpUrl = tmpUrl.replace(size_path_before, size_path_new);
			} else {
				String image_size = width + "_" + height;
				if (tmpUrl.contains(image_size)) {
					return tmpUrl;
				}
				int dotIndex = orgUrl.lastIndexOf(".");
				if (dotIndex == -1) {
					return orgUrl;
				}
				String urlhead = orgUrl.substring(0, dotIndex);
				String urlEnd = orgUrl.substring(dotIndex);
				StringBuilder builder = new StringBuilder();
				builder.append(urlhead).append("-").append(width).append("_").append(height).append(urlEnd);
				tmpUrl = builder.toString();
			}
			return tmpUrl;
		} else {
			return orgUrl;
		}
	}

	public static String appendImageSuffix(String avatar) {
		// Only absolute http or https URLs without a '?' are changed. Because the added "?m=1"
		// contains '?', running this a second time leaves the URL as it is.
		if (!TextUtils.isEmpty(avatar) && (avatar.startsWith("http://") || avatar.startsWith("https://")) && !avatar.contains("?")) {
			avatar = resizeImageUrl(avatar, 100, 100);
			avatar += "?m=1";
		}
		return avatar;
	}

	/**
	 * Null is treated as zero length. The count is in UTF-16 units, not code points.
	 */
	public static int length(String text) {
		if (text == null) {
			return 0;
		}
		return text.length();
	}

}
