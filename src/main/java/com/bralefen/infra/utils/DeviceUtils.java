/*
 * Holds the device's product and model names and checks whether the screen has a notch through
 * several vendor-specific routes. The reflection-based checks catch any failure, such as a missing
 * class or method, and return false or null instead of throwing.
 */
package com.bralefen.infra.utils;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Device name fields and the vendor notch probes.
 */
public class DeviceUtils {

    public static final String product = Build.PRODUCT;
    public static final String model = Build.MODEL;

    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            // SystemProperties is not public API, so it is reached by reflection; any failure
            // gives null, which a caller comparing against a string reads as no match.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    /** Oppo marks a notched screen with a system feature. */
    public static boolean isOppoHeteromorphism() {
        return AppEnv.getAppContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchXiaomi() {
        return "1".equals(getSystemProperty("ro.miui.notch"));
    }

    public static boolean hasNotchVivo() {
        try {
            Class<?> clazz = Class.forName("android.util.FtFeature");
            Method isFeatureSupport = clazz.getMethod("isFeatureSupport", int.class);
            // The result is unboxed inside the try, so a null reply also ends in false.
            return (Boolean) isFeatureSupport.invoke(null, 0x20);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasNotchHuawei() {
        try {
            // The class is loaded through the app's class loader; a missing class lands in the
            // catch and gives false.
            Class<?> clazz = AppEnv.getAppContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotch = clazz.getMethod("hasNotchInScreen");
            return (Boolean) hasNotch.invoke(null);
        } catch (Exception e) {
            return false;
        }
    }
}
