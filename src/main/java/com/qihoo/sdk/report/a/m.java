package com.qihoo.sdk.report.a;

import java.io.File;

/**
 * File helpers of the SDK.
 */
public class m {

    /** Makes the directory and its parents when they are missing. */
    public static boolean a(String dir) {
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }
}
