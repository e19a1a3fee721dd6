/*
 * Lazy singleton that init installs as the default uncaught-exception handler. On a crash it
 * writes a dump file to LogManager's crash directory: the timestamp, then device info, a blank
 * line and the stack trace. It then kills the process. For OutOfMemoryError or InflateException it
 * also writes an hprof heap dump next to the file.
 */
package com.bralefen.infra.utils;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.view.InflateException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	private static final boolean ENABLED = true;
	private static final String CRASH_PREFIX = "crash";
	private static final String DUMP_SUFFIX = ".dump";
	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile CrashHandler instance;
	private Context context;
	private String dumpFileName = "";

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	public void init(Context context) {
		if (ENABLED) {
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
		// Keeps the application Context rather than the caller's, so an Activity passed in is not
		// held for the process lifetime.
		this.context = context.getApplicationContext();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		dumpCrash(throwable);
		// Killing the process here means no earlier default handler is ever called.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private void dumpCrash(Throwable ex) {
		String path = LogManager.getInstance().getCrashDir();
		long timestamp = System.currentTimeMillis();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String dateString = dateFormat.format(new Date(timestamp));
		// The name is prefix, second-resolution timestamp and suffix, so two crashes in the same
		// second write to the same file name.
		dumpFileName = CRASH_PREFIX + dateString + DUMP_SUFFIX;
		File file = new File(path, dumpFileName);
		FileWriter fileWriter = null;
		BufferedWriter bufferedWriter = null;
		PrintWriter printWriter = null;
		try {
			fileWriter = new FileWriter(file);
			bufferedWriter = new BufferedWriter(fileWriter);
			printWriter = new PrintWriter(bufferedWriter);
			printWriter.println(dateString);
			writeDeviceInfo(printWriter);
			printWriter.println();
			// Flushing before the trace keeps the header written even if writing the trace fails.
			printWriter.flush();
			ex.printStackTrace(printWriter);
			printWriter.flush();
			if (ex instanceof OutOfMemoryError || ex instanceof InflateException) {
				Debug.dumpHprofData(file.getAbsolutePath() + ".hprof");
			}
		} catch (Exception e) {
		} finally {
			// Closes outermost first. Close failures are ignored, as are write failures above, so
			// the handler always returns to killProcess.
			try {
				if (printWriter != null) {
					printWriter.close();
				}
				if (bufferedWriter != null) {
					bufferedWriter.close();
				}
				if (fileWriter != null) {
					fileWriter.close();
				}
			} catch (IOException e) {
			}
		}
	}
	
	
	private void writeDeviceInfo(PrintWriter printWriter) {
		printWriter.print("App Version: ");
		printWriter.println(AppEnv.getVersionName());
		printWriter.print("OS Version: ");
		printWriter.print(Build.VERSION.RELEASE);
		printWriter.print("_");
		printWriter.println(Build.VERSION.SDK_INT);
		printWriter.print("Vendor: ");
		printWriter.println(Build.MANUFACTURER);
		printWriter.print("Model: ");
		printWriter.println(Build.MODEL);
		printWriter.print("CPU ABI: ");
		printWriter.println(Build.CPU_ABI);
	}
}
