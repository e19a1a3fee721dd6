/*
 * Supplies twenty-six int constants for other code to read, with no state or methods; as static
 * final compile-time values they are copied into the code that reads them, so changing one needs
 * that code rebuilt.
 */
package com.dalvalor.camera;

public final class R$anim {
	/**
	 * Values climb by one per field, from 0x7f010000 here to 0x7f010019 at z, all sharing the
	 * upper half 0x7f01.
	 */
	public static final int a = 0x7f010000;
	public static final int b = 0x7f010001;
	public static final int c = 0x7f010002;
	public static final int d = 0x7f010003;
	public static final int e = 0x7f010004;
	public static final int f = 0x7f010005;
	public static final int g = 0x7f010006;
	public static final int h = 0x7f010007;
	public static final int i = 0x7f010008;
	public static final int j = 0x7f010009;
	public static final int k = 0x7f01000a;
	public static final int l = 0x7f01000b;
	public static final int m = 0x7f01000c;
	public static final int n = 0x7f01000d;
	public static final int o = 0x7f01000e;
	public static final int p = 0x7f01000f;
	public static final int q = 0x7f010010;
	public static final int r = 0x7f010011;
	public static final int s = 0x7f010012;
	public static final int t = 0x7f010013;
	public static final int u = 0x7f010014;
	public static final int v = 0x7f010015;
	public static final int w = 0x7f010016;
	public static final int x = 0x7f010017;
	public static final int y = 0x7f010018;
	public static final int z = 0x7f010019;
}
