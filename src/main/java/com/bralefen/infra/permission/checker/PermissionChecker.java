/*
 * Contract for deciding whether the given permissions are granted, taking them either as varargs
 * or as a list.
 */
package com.bralefen.infra.permission.checker;

import android.content.Context;

import java.util.List;

/**
 * 检查器对象检查权限是否被授予
 */

public interface PermissionChecker {
    /**
     * 判断权限是否被允许
     */
    boolean  check(Context context, String... permissions);
    boolean  check(Context context, List<String> permissionList);
}
