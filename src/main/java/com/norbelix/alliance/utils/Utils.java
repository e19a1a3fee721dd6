package com.norbelix.alliance.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.norbelix.alliance.network.NetUtils;

import java.util.List;

public class Utils {

	/**
	 * The MD5 (lower-case hex) of the package's first signing certificate, or null when the package
	 * is not installed or has no signature.
	 */
	public static String getPackageSignatures(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			Signature[] signatures = info.signatures;
			if (signatures == null || signatures.length == 0) {
				return null;
			}
			return NetUtils.md5Hex(signatures[0].toByteArray());
		} catch (Throwable e) {
			return null;
		}
	}

	public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses2(Context context) {
		return ProcessHelper.getRunningProcesses(context);
	}
}
