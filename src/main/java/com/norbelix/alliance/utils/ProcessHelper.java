package com.norbelix.alliance.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ProcessHelper {
	private final static String TAG = ProcessHelper.class.getSimpleName();

	/**
	 * Returns true when Manifest.permission does not declare REAL_GET_TASKS.
	 */
	public static boolean isGetTasksRestricted() {
		try {
			Manifest.permission.class.getDeclaredField("REAL_GET_TASKS");
			return false;
		} catch (Throwable ignore) {
			return true;
		}
	}

	/**
	 * Lists running processes from ActivityManager, or by parsing ps output
	 * when REAL_GET_TASKS is declared.
	 */
	public static final List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
		if (isGetTasksRestricted()) {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appInfoList =  activityManager.getRunningAppProcesses();
			return appInfoList == null ? null : appInfoList;
		} else {
			try {
				return getProcessesFromPs(context);
			} catch (Throwable ignore) {
				return null;
			}
		}
	}

	public static List<ActivityManager.RunningAppProcessInfo> getProcessesFromPs(Context context) {
		List<ActivityManager.RunningAppProcessInfo> result = new ArrayList<ActivityManager.RunningAppProcessInfo>();

		ShellUtils$Result commandResult = ShellUtils.execCommand("ps");
		if (commandResult.returnCode < 0) {
			return result;
		}

		List<String> output = commandResult.getOutputLines();
		if (output.size() < 2) {
			return result;
		}

		// drop the header line
		output.remove(0);
		for (String line : output) {
			ActivityManager.RunningAppProcessInfo process = parseProcessLine(context, line);
			if(process != null) {
				result.add(process);
			}
		}

		return result;
	}

	private static ActivityManager.RunningAppProcessInfo parseProcessLine(Context context, String line) {
		final int[] columnStart = splitColumns(line);
		final int COLUMN_USER = 0;
		final int COLUMN_PID = 1;
		final int COLUMN_PPID = 2;
		final int COLUMN_NAME = 8;
		String user = line.substring(columnStart[COLUMN_USER], columnStart[COLUMN_PID]).trim();
		String name = line.substring(columnStart[COLUMN_NAME]);

		if (!isAppProcess(user, name)) {
			return null;
		}

		int uid = UidUtils.getUidForUser(user);
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		if (uid == -1) {
			return null;
		}

		info.uid = uid;
		info.pid = Integer.parseInt(line.substring(columnStart[COLUMN_PID], columnStart[COLUMN_PPID]).trim());
		try {
			info.pkgList = UidUtils.getPackagesForUid(context, info.uid);
		} catch (Throwable ignored) {
		}
		info.processName = name;
		info.importance = importanceForLevel(Build.VERSION.SDK_INT);
		return info;
	}

	private static boolean isAppProcess(String user, String name) {
		if (user.startsWith("u0_") ||
			user.startsWith("u1_") ||
			user.startsWith("app_")
		) {
			return true;
		}

		if (TextUtils.equals(user, "system")) {
			if (name.contains("/")) {
				return false;
			}

			if (name.contains("system_")) {
				return false;
			}
		} else if (name.contains("/")) {
			return false;
		}

		return name.contains(".");
	}

	private static int[] splitColumns(String line) {
		int[] result = new int[9];
		result[0] = 0;
		int length = line.length();
		int i = 1;
		int c = 0;
		while (i < length) {
			char p = line.charAt(i - 1);
			char s = line.charAt(i);
			if (++c >= 9) {
				break;
			}
			if (p == ' ' && s != ' ') {
				result[c] = i;
			} else {
				c--;
			}
			i++;
		}
		return result;
	}

	private static int importanceForLevel(int version) {
		return 200;
	}
}
