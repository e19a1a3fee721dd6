/*
 * Maps the device brand in Build.BRAND to an int code. Samsung gives 1, Huawei gives 0 and any
 * other brand gives -1. The brand test ignores case, so "SAMSUNG" also gives 1.
 */
package com.cmic.sso.sdk.a;

import android.annotation.SuppressLint;
import android.os.Build;

@SuppressLint("NewApi")
public class a {

	static int a() {
		return a(a.b());
	}

	static private a$a b() {
		String brand = Build.BRAND;
		if (brand.equalsIgnoreCase("samsung")) {
			return a$a.SAMSUNG;
		} else if (brand.equalsIgnoreCase("Huawei")) {
			return a$a.HUAWEI;
		}
		return a$a.UNKNOWN;
	}

	static private int a(a$a brand) {
		switch (brand) {
			case SAMSUNG:
				return 1;
			case HUAWEI:
				return 0;
			default:
				return -1;
		}
	}
}
