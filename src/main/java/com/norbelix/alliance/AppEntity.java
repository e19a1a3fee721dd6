package com.norbelix.alliance;

/**
 * A partner app, known by its package name.
 */
public class AppEntity {
	public String packageName;
}
