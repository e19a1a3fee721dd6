/*
 * Works out a root folder for log files and creates four subfolders under it: zip, log, chat_log
 * and crash. Each subfolder path is cached with a trailing separator. One lazily created instance
 * holds all of these paths. init stores the context and params, then resolves the root.
 * getCrashDir redoes that resolution, using whatever context is stored, if the crash path is still
 * null. The instance also keeps a reusable date for a day-stamp string and a helper that appends
 * text to a file.
 */
package com.bralefen.infra.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class LogManager {
	/**
	 * volatile is needed for the double-checked lock in getInstance, so another thread never sees
	 * a half-built instance through this field.
	 */
	private static volatile LogManager instance;
	private String rootDir = null;
	private String zipDir = null;
	private String logDir = null;
	private String chatLogDir = null;
	private String crashDir = null;
	private HashMap<String, String> params;
	private Context context;
	private Date date = null;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	private LogManager() {
	}

	/**
	 * The outer null check skips the lock once the instance exists. The inner check stops two
	 * threads that both saw null from each building one.
	 */
	public static LogManager getInstance() {
		if (instance == null) {
			synchronized (LogManager.class) {
				if (instance == null) {
					instance = new LogManager();
				}
			}
		}
		return instance;
	}

	public void init(Context context, HashMap<String, String> params) {
		this.context = context;
		this.params = params;
		initRootDir(context);
	}

	/**
	 * If this is called before init, context is still null, so initRootDir takes its no-context
	 * fallback. The mkdirs step recreates the folder if it was deleted after it was first set up.
	 */
	public String getCrashDir() {
		if (crashDir == null) {
			initRootDir(context);
		}
		File dir = new File(crashDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return crashDir;
	}

	/**
	 * One Date object is reused and only its time is refreshed. The result is eight digits: year,
	 * month, day.
	 */
	private String getDateString() {
		if (date == null) {
			date = new Date(System.currentTimeMillis());
		} else {
			date.setTime(System.currentTimeMillis());
		}
		return dateFormat.format(date);
	}

	private void initRootDir(Context context) {
		// The root is computed only once. Later calls skip to re-creating the folders and
		// refreshing the subfolder paths.
		if (rootDir == null) {
			try {
				File file = Environment.getExternalStorageDirectory();
				// External storage is used only if it exists and is readable and writable. If the
				// check throws, rootDir stays null and the fallback below runs.
				if (file.exists() && file.canRead() && file.canWrite()) {
					// Checking for a trailing slash keeps the path from getting a doubled
					// separator before the app folder name.
					if (file.getAbsolutePath().endsWith("/")) {
						rootDir = file.getAbsolutePath() + FileUtilsLite.appFolderName +  "/log_folder/";
					} else {
						rootDir = file.getAbsolutePath() + File.separator + FileUtilsLite.appFolderName + "/log_folder/";
					}
				}
			} catch (Exception e) {
			}
			if (rootDir == null) {
				if (context != null) {
					File file = context.getFilesDir();
					if (file.getAbsolutePath().endsWith("/")) {
						rootDir = file.getAbsolutePath() + FileUtilsLite.appFolderName + "/log_folder/";
					} else {
						rootDir = file.getAbsolutePath() + File.separator + FileUtilsLite.appFolderName + "/log_folder/";
					}
				} else {
					// With no context, the external path is used even though its access checks
					// failed or threw.
					rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + FileUtilsLite.appFolderName + "/log_folder/";
				}
			}
		}
		
		// This runs on every call, so a root deleted at runtime is made again before the
		// subfolders are.
		File file = new File(rootDir);
		if (!file.exists()) {
			file.mkdirs();
		}

		initSubDirs();
	}

	private void initSubDirs() {
		initZipDir();
		initLogDir();
		initChatLogDir();
		initCrashDir();
	}

	private void initZipDir() {
		File dir = new File(rootDir, "zip");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// rootDir ends in "/", so plain concatenation gives ".../log_folder/zip/", which matches
		// the folder made just above.
		zipDir = rootDir + "zip" + File.separator;
	}

	private void initLogDir() {
		File dir = new File(rootDir, "log");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		logDir = rootDir + "log" + File.separator;
	}

	private void initChatLogDir() {
		File dir = new File(rootDir, "chat_log");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		chatLogDir = rootDir + "chat_log" + File.separator;
	}

	private void initCrashDir() {
		File dir = new File(rootDir, "crash");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		crashDir = rootDir + "crash" + File.separator;
	}


	/**
	 * The file is opened in append mode and closed on each call. The text is written in the
	 * platform default charset. Failures are printed and not thrown.
	 */
	private void appendToFile(String filename, String content) {
		try {
			FileOutputStream fos = new FileOutputStream(filename,true);
			fos.write(content.getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
