package com.norbelix.alliance.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ShellUtils {

	/**
	 * Runs the command through sh and collects its standard output by line; returnCode is the
	 * exit code, or -1 when it could not be run.
	 */
	public static ShellUtils$Result execCommand(String command) {
		List<String> lines = new ArrayList<String>();
		try {
			Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(false).start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
				return new ShellUtils$Result(process.waitFor(), lines);
			} finally {
				reader.close();
				process.getOutputStream().close();
				process.getErrorStream().close();
				process.destroy();
			}
		} catch (Throwable e) {
			return new ShellUtils$Result(-1, lines);
		}
	}
}
