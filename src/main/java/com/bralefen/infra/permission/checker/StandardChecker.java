/*
 * Checks permissions through the platform APIs. Each permission must be granted to this process,
 * and when it maps to an app-op, that op must be allowed for this package. The first failure
 * returns false.
 */
package com.bralefen.infra.permission.checker;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 标准检查器：使用标准Android API检查权限
 */

public final class StandardChecker implements PermissionChecker {
    @Override
    public boolean check(Context context, String... permissions) {
        // The varargs form simply delegates to the list form.
        return check(context, Arrays.asList(permissions));
    }

    @Override
    public boolean check(Context context, List<String> permissionList) {
        // Below API 23 there are no runtime permissions and no permissionToOp, so every permission
        // counts as granted.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // Fetched lazily, once the first permission that has an app-op is reached, and then reused
        // for later ones.
        AppOpsManager manager = null;
        for (String permission : permissionList) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            String operation = AppOpsManager.permissionToOp(permission);
            // A permission with no matching app-op is decided by the checkPermission result alone.
            if (TextUtils.isEmpty(operation)) {
                continue;
            }
            if (manager == null) {
                manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            }
            // Any mode other than MODE_ALLOWED, such as ignored or errored, counts as denied.
            if (manager.checkOpNoThrow(operation, Process.myUid(), context.getPackageName())
                    != AppOpsManager.MODE_ALLOWED) {
                return false;
            }
        }
        // An empty list reaches here at once and counts as granted.
        return true;
    }
}
