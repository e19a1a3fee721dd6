package com.norbelix.alliance.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.norbelix.alliance.AppEntity;

import java.util.List;

public class AliveHelper {
	private static final String[] allowedPackageKeywords = new String[] { "qihoo", "qihu",
			"com.qihoo.kan", "com.bralefen" };

	private static final String[] validSignatures = {
			"dc6dbd6e49682a57a8b82889043b93a8", "2731710b7b726b51ab58e8ccbcfeb586",
			"3bd87d5c8d98f7d711eff0d82d8fe7b9", "1d4dcf3a79293e05fa9744444263d048",
			"ca45263bc938da16ef1b069c95e61ba2", "85b6bfbb179f2467bd5e5e53577d8b15",
			"3093dc0f7ce2079d807d78a798231e9b", "d604b1d4b24fcc40f97d825bead8e705",
			"a256bf8b93f8d55052137b3b7001e7ab", "11146d3626e64dab800a6a0ae57e4ec0",
			"5b252a142a450b34bd3253acb51882bd", "e396b2dba110cbc9bcb95c190804ceca",
			"87294a99dcfed1f5a0fb21e14d443be8", "1c472e2c04b3ac7e2a48b7e79d924c9d",
			"78995802994ef9567239f94e79d0176c", "6c86f41fd184f0cd198df3668ff8abc7",
			"f6190e1d3ab9ec17ef5cb8768f503f4e", "4a81fe8603beb3e263998630865f037e",
			"736b1d6ed2f976b4615324c662142bed", "e1a07346099d179fe78e2bd4e5d683e2",
			"2d07de5c0ddc6f1ce2c34e183e23d25a" };

	public static int getVersionCode() {
		return 1;
	}

	public static String getVersionName() {
		return "3.3";
	}

	public static boolean verifyApp(Context context, String packageName) {
		String sign = Utils.getPackageSignatures(context, packageName);
		if (!TextUtils.isEmpty(sign)) {
			for (int i = 0; i < validSignatures.length; i++) {
				if (validSignatures[i].equals(sign)) {
					Logger.debug("PartnerAliveApi",packageName + " sign verfy sucsess!");
					return true;
				}
			}
		}
		
		for (int i = 0; i < allowedPackageKeywords.length; i++) {
			if (packageName.contains(allowedPackageKeywords[i])) {
				Logger.debug("PartnerAliveApi",packageName + " packagename verfy sucsess!");
				return true;
			}
		}
		
		Logger.debug("PartnerAliveApi",packageName + " verfy failed!");
		return false;
	}

	public static boolean isInstalled(Context context, String packageName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (packageInfo == null) {
			Logger.debug("PartnerAliveApi","app " + packageName + " uninstall!");
			return false;
		}
		Logger.debug("PartnerAliveApi","app " + packageName + " install!");
		return true;
	}

	public static boolean isRunning(Context context, String packageName) {
		try {
			List<ActivityManager.RunningAppProcessInfo> appProcesses = Utils.getRunningAppProcesses2(context);
			if (appProcesses != null && appProcesses.size() > 0) {
				for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
					if (!info.processName.equals("system")
							&& !info.processName.contains("com.android")
							&& info.processName.equals(packageName)) {
						Logger.debug("PartnerAliveApi","app running!");
						return true;
					}
				}
			}
			Logger.debug("PartnerAliveApi","app not running!");
			return false;
		} catch (Exception e) {
			Logger.error("PartnerAliveApi",e.toString());
			return false;
		}
	}

	public static boolean isProcessRunning(List<ActivityManager.RunningAppProcessInfo> appProcesses,
			String processName) {
		try {
			if (appProcesses != null && appProcesses.size() > 0) {
				for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
					if (!info.processName.equals("system")
							&& !info.processName.contains("com.android")
							&& info.processName.equals(processName)) {
						Logger.debug("PartnerAliveApi","app " + processName + " running!");
						return true;
					}
				}
			}
			Logger.debug("PartnerAliveApi","app " + processName + " not running!");
			return false;
		} catch (Throwable e) {
			Logger.error("PartnerAliveApi",e.toString());
			return false;
		}
	}

	public static boolean isAppAvailable(AppEntity entity, Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					entity.packageName, 0);
			int versionCode = packageInfo.versionCode;
			return true;
		} catch (Throwable e) {
			return true;
		}
	}
}
