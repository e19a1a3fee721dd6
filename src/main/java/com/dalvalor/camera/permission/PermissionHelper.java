package com.dalvalor.camera.permission;

import android.app.Activity;
import android.content.Context;

import com.bralefen.infra.permission.PermissionCallBack;
import com.bralefen.infra.permission.RequestPermission;
import com.bralefen.infra.permission.util.PermissionValue;

import java.util.List;

/**
 * Asks for the app's runtime permissions through the infra permission library. The app can't work
 * without the camera; the other permissions only take features away, so the answer is "granted"
 * whenever the camera is.
 */
public class PermissionHelper {

    public void requestPermissions(Activity activity, final PermissionHelper$PermissionRequstCallBack callBack) {
        new RequestPermission().request(activity, PermissionValue.INSTANCE.getAllPermissions())
                .setCallback(new PermissionCallBack() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        callBack.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (permissions.contains(PermissionValue.camera)) {
                            callBack.onDenied();
                        } else {
                            callBack.onGranted();
                        }
                    }

                    @Override
                    public boolean showRationale(List<String> permissions) {
                        // The system prompt is shown again; the app's own explanation is the
                        // camera-permission dialog after a refusal.
                        return false;
                    }
                }).execute();
    }

    /** The given permissions that are not granted, in the given order. */
    public List<String> getDeniedPermissions(Context context, String... permissions) {
        return new RequestPermission().request(context, permissions).getDeniedPermissions();
    }

    /** The user chose not to allow the camera: the screen that asked closes. */
    public static void onPermissionDialogCancel(Activity activity) {
        activity.finish();
    }
}
