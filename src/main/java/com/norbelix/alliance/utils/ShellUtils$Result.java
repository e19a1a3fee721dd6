package com.norbelix.alliance.utils;

import java.util.List;

/**
 * A shell command's exit code and its output lines.
 */
public class ShellUtils$Result {
	public final int returnCode;
	private final List<String> outputLines;

	public ShellUtils$Result(int returnCode, List<String> outputLines) {
		this.returnCode = returnCode;
		this.outputLines = outputLines;
	}

	public List<String> getOutputLines() {
		return outputLines;
	}
}
