/*
 * Three consecutive compile-time int constants, 0x7f040000 through 0x7f040002, inlined where read.
 */
package com.dalvalor.camera;

public final class R$bool {
	public static final int a = 0x7f040000;
	public static final int b = 0x7f040001;
	public static final int c = 0x7f040002;
}
