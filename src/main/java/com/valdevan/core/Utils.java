/*
 * Null-safe emptiness checks for lists that treat a null list the same as one with no elements.
 */
package com.valdevan.core;

import java.util.List;

public class Utils{

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }
    
    public static boolean isEmpty(List<?> list) {
        if (list == null || list.size() <= 0) {
            return true;
        }
        return false;
    }
}
