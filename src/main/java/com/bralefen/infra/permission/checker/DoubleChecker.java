/*
 * Reports permissions as granted only when both the simulation-based strict check and the
 * platform-API standard check pass.
 */
package com.bralefen.infra.permission.checker;

import android.content.Context;

import java.util.List;

/**
 * 同时使用标准和严格检查
 */

public final class DoubleChecker implements PermissionChecker {
    /**
     * Both checkers hold no fields, so one static instance of each is shared by every
     * DoubleChecker.
     */
    private static final PermissionChecker standardChecker = new StandardChecker();
    private static final PermissionChecker strictChecker = new StrictChecker();

    @Override
    public boolean check(Context context, String... permissions) {
        // The strict check runs first; if it fails, short-circuit evaluation skips the standard
        // check.
        return strictChecker.check(context, permissions)
                && standardChecker.check(context, permissions);
    }

    @Override
    public boolean check(Context context, List<String> permissionList) {
        return strictChecker.check(context, permissionList)
                && standardChecker.check(context, permissionList);
    }
}
