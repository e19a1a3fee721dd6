package com.dalvalor.camera.permission;

/**
 * The outcome of PermissionHelper.requestPermissions, and the close of the camera-permission
 * dialog that a refusal shows.
 */
public interface PermissionHelper$PermissionRequstCallBack {

    void onGranted();

    void onDenied();

    default void onDialogDismiss() {
    }
}
