/*
 * Static holder for the application Context, plus lookups of process name, version name and
 * distribution channel. setAppContext must run before any getter, because each getter dereferences
 * the stored Context. Version name and channel are cached in static fields once a non-empty value
 * is read; process name is looked up on every call.
 */
package com.bralefen.infra.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class AppEnv {
	public static final boolean DEBUG = false;
	private static final String TAG = "AppEnv";

	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	public static void setAppContext(Context c) {
		appContext = c;
	}
	
	protected static String versionName = "";
	
	/**
	 * Matches this process's pid against the running app processes and returns that entry's name.
	 * With no match, it falls back to the application's declared process name.
	 */
	public static String getProcessName() {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppList = mActivityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : runningAppList) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return getAppContext().getApplicationInfo().processName;
	}

	/**
	 * Queries the package manager again on each call while the cached value is null or empty. On
	 * failure it prints the trace and returns the current cached value.
	 */
	public static synchronized String getVersionName() {
		if (TextUtils.isEmpty(versionName)) {
			try {
				PackageInfo info = null;
				synchronized (getAppContext()) {
					info = getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0);
				}
				versionName = info.versionName;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return versionName;
	} 
	
    private static String channel = "";
    /**
     * Tries the first line of the system config file, then the first line of the asset cid.dat. An
     * empty asset line sets the hard-coded default. A value still empty after both tries is looked
     * up again on the next call.
     */
    public static String getChannel() {
    	if(TextUtils.isEmpty(channel)) {
    		try {
    			FileInputStream fis = new FileInputStream("/system/etc/hjconfig/cid.dat");
    			InputStreamReader inputStreamReader = new InputStreamReader(fis);
    			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
    			String tmp = bufferedReader.readLine();
    			if(!TextUtils.isEmpty(tmp)) {
    				channel = tmp;
    			}
    			bufferedReader.close();
    			inputStreamReader.close();
    			fis.close();
    		} catch (FileNotFoundException e) {
    			LivingLog.e(TAG, "NOT FIND /system/etc/hjconfig/cid.dat");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		if(TextUtils.isEmpty(channel)) {
    			Context mContext = getAppContext();
    			AssetManager am = mContext.getAssets();
    			InputStream wis = null;
    			try {
    				wis = am.open("cid.dat");
    				InputStreamReader inputStreamReader = new InputStreamReader(wis);
    				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
    				String tmp = bufferedReader.readLine();
    				if (!TextUtils.isEmpty(tmp)) {
    					channel = tmp;
    				} else {
    					channel = "shoujizhushou";
    				}
    				bufferedReader.close();
    				inputStreamReader.close();
    				if (wis != null) {
    					wis.close();
    				}
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	// Logs the channel on every call, including cached hits.
    	LivingLog.e(TAG, "channel = " + channel);
		return channel;
    }
}
