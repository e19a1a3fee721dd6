/*
 * Optional debug logging. When enabled, each message goes to standard output, to the Android log
 * under tag map_search, and as a timestamped line to a text file in a map_search directory on
 * external storage. setEnabled turns logging on when asked to, or when DEBUG.txt exists in that
 * directory.
 */
package com.norbelix.mobile.lbs.search;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DebugLog {
	private static String logDir;
	private static boolean enabled = false;
	private static boolean writeToFile = true;
	/**
	 * The formatter, date and builder are not thread-safe and are used only inside the
	 * synchronized write.
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yy-MM-dd HH-mm-ss.SSS");
	private static Date date = new Date();
	private static StringBuilder builder = new StringBuilder();
	private static PrintStream writer;

	static {
		logDir = Environment.getExternalStorageDirectory() + "/map_search";
	}
	
	public static void log(String s){
		if(!enabled)
			return;
		System.out.println(s);
		String tag = "map_search";
		Log.d(tag, s);
		write("d", tag, s);
	}

	private static synchronized void write(String pri, String tag, String msg) {
		if (!enabled)
			return;
		if (!writeToFile)
			return;
		try {
			date.setTime(System.currentTimeMillis());
			String time = timeFormat.format(date);
			// The file is named after the timestamp of the first write and appended to until an
			// error clears writer.
			if (writer == null) {
				File file = new File(logDir);
				if (!file.exists())
					file.mkdir();
				writer = new PrintStream(new FileOutputStream(new File(logDir, time + ".txt"), true));
			}
			builder.setLength(0);
			builder.append(time).append(" ").append(pri).append("[").append(tag).append("]").append(msg);
			String s = builder.toString();
			writer.println(s);
			writer.flush();
		} catch (Exception ex) {
			try {
				ex.printStackTrace();
				if (writer != null) {
					writer.close();
					writer = null;
				}
			} catch (Exception ee) {
			}
		}
	}

	public static void setEnabled(boolean enable) {
		enabled = enable;
		try {
			if (enabled)
				return;
			// check if there exists DEBUG.txt file:
			File file = new File(logDir, "DEBUG.txt");
			if (file.exists())
				enabled = true;
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

}
