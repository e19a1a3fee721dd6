/*
 * Show and dismiss contract returned by PermissionDialogFactory.create and implemented by
 * CameraPermissionDialog.
 */
package com.dalvalor.camera.permission;

public interface PermissionDialogInterface {

    void show();

    void dismiss();
}
