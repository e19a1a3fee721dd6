package com.welsatix.utils;

public class MTUtils {

    /** Not null and not empty. */
    public static boolean isValidString(String text) {
        return text != null && text.length() > 0;
    }
}
