package com.norbelix.alliance.utils;

import android.content.Context;

public class UidUtils {
	private static final int PER_USER_RANGE = 100000;
	private static final int FIRST_APPLICATION_UID = 10000;

	/**
	 * The uid that ps shows by name: "u{user}_a{app}" (u0_a57 is 10057), "app_{app}" (app_57 is
	 * 10057), "system" (1000), or a plain number; -1 for any other name.
	 */
	public static int getUidForUser(String user) {
		try {
			if (user.startsWith("u") && user.contains("_a")) {
				int split = user.indexOf("_a");
				int userId = Integer.parseInt(user.substring(1, split));
				int appId = Integer.parseInt(user.substring(split + 2));
				return userId * PER_USER_RANGE + FIRST_APPLICATION_UID + appId;
			}
			if (user.startsWith("app_")) {
				return FIRST_APPLICATION_UID + Integer.parseInt(user.substring(4));
			}
			if ("system".equals(user)) {
				return 1000;
			}
			return Integer.parseInt(user);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static String[] getPackagesForUid(Context context, int uid) {
		return context.getPackageManager().getPackagesForUid(uid);
	}
}
