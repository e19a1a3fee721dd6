/*
 * Builds the app's storage paths and creates their folders. Most folders hang off a root: the
 * external storage directory plus liveapp/ when media is mounted, otherwise a private app
 * directory plus liveapp/. Each getter re-creates its folder on every call and returns a path
 * ending in a separator. The danmaku and qrcode folders sit under getCacheDir2 instead, and their
 * paths have no trailing separator. AppEnv's Context must be set before any call that falls back
 * to it.
 */
package com.bralefen.infra.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public class DiskUtils {

	/**
	 * Only the mounted state counts; read-only media returns false.
	 */
	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	/**
	 * Example: with storage mounted at /storage/emulated/0 this returns
	 * /storage/emulated/0/liveapp/. When unmounted it returns the private directory's path
	 * followed by /liveapp/.
	 */
	public static String getAppRootDir() {
		StringBuffer sb = new StringBuffer();
		if (isExternalStorageMounted()) {
			sb.append(getExternalStorageDir());
		} else {
			// getDir returns a File, which is appended as its path string.
			sb.append(AppEnv.getAppContext().getDir("liveapp_private", Context.MODE_PRIVATE));
		}
		sb.append(File.separator);
		sb.append("liveapp");
		sb.append(File.separator);
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}

	public static String getCrashDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("crash/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}
	
	public static String getMusicDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("music/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}

	/**
	 * Same layout as the other folders, plus a createNoMediaFile call on the folder, as getMvDir
	 * also does.
	 */
	public static String getAnimDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("anim/");
		FileUtilsLite.ensureDirectory(sb.toString());
		FileUtilsLite.createNoMediaFile(sb.toString());
		return sb.toString();
	}

	public static String getMvDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("mv/");
		FileUtilsLite.ensureDirectory(sb.toString());
		FileUtilsLite.createNoMediaFile(sb.toString());
		return sb.toString();
	}

	/**
	 * The filename is appended directly because getMvDir already ends with a separator.
	 */
	public static String getMvFilePath(String filename) {
		return getMvDir() + filename;
	}

	/**
	 * Starts from the internal cache. When storage is mounted it prefers the external cache dir.
	 * If that is null or throws, it uses liveapp/cache under the app root. No trailing separator.
	 */
	public static String getCacheDir2() {
		Context context = AppEnv.getAppContext();
		String cacheDir =  context.getCacheDir().getAbsolutePath();
		
		if (isExternalStorageMounted()) {
			// Cleared first so a failed external lookup shows up as empty instead of keeping the
			// internal path.
			cacheDir =  "";
			try {
				cacheDir = context.getExternalCacheDir().getAbsolutePath();
			} catch(Exception e) {
				// external cache dir unavailable; falls back to the app root dir below
			}

			if(TextUtils.isEmpty(cacheDir)) {
				File fCacheDir = new File(getAppRootDir(), "cache");
				FileUtilsLite.ensureDirectory(fCacheDir.getAbsolutePath());
				cacheDir = fCacheDir.getAbsolutePath();
			}
		}
		
		return cacheDir;
	}

	/**
	 * mkdir creates only the last level, so it relies on the cache dir already existing; mkdir's
	 * result is not checked.
	 */
	public static String getDanmakuDir() {
		String path = getCacheDir2() + File.separator + "danmaku";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		return path;
	}

	/**
	 * Always internal storage, whatever the mount state.
	 */
	public static String getInternalCacheDir() {
		return AppEnv.getAppContext().getCacheDir().getAbsolutePath();
	}

	public static String getVideoDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("video/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}

	public static String getTempDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("temp/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}
	
	public static String getThumbDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("thumb/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}

	public static String getRecFileDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("rec_file/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}
	
	public static String getAudioDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("audio/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}
	
	public static String getChatlogDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("chatlog/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}
	
	public static String getErrDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("err/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}
	
	public static String getHttpDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("http/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}
	
	public static String getLogDir() {
		StringBuffer sb = new StringBuffer();
		sb.append(getAppRootDir());
		sb.append("log/");
		FileUtilsLite.ensureDirectory(sb.toString());
		return sb.toString();
	}
	/**
	 * Same scheme as getDanmakuDir, with a qrcode subfolder.
	 */
	public static String getQrcodeDir() {
		String path = getCacheDir2() + File.separator + "qrcode";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		return path;
	}
	/**
	 * Returns true when at least 10 MB is free on external storage. Block size times available
	 * blocks gives bytes, and two divisions by 1024 give whole MB. Example: 4096-byte blocks with
	 * 5000 free gives 20480000 bytes, which truncates to 19 MB, so the result is true.
	 */
	public static boolean hasEnoughSpace() {
		File external = Environment.getExternalStorageDirectory();
		StatFs statfs = new StatFs(external.getPath());
		long size = 0L;
		// The long getters only exist above API 17. The older branch casts to long before
		// multiplying so the int product cannot overflow.
		if (Build.VERSION.SDK_INT > 17) {
			size = statfs.getBlockSizeLong() * statfs.getAvailableBlocksLong() / 1024 / 1024;
		} else {
			size = (long) statfs.getBlockSize() * statfs.getAvailableBlocks() / 1024 / 1024;
		}
		return size >= 10;
	}

}
