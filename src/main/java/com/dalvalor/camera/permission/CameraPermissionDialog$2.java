package com.dalvalor.camera.permission;

import com.dalvalor.camera.widgets.CustomDialog;

/**
 * Sends cancel to PermissionHelper and dismissal to the request callback; confirm does nothing
 * here.
 */
class CameraPermissionDialog$2 implements CustomDialog.DismissListener
{
    final CameraPermissionDialog permissionDialog;

    CameraPermissionDialog$2(CameraPermissionDialog permissionDialog)
    {
        this.permissionDialog = permissionDialog;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        if (permissionDialog.activity != null) {
            PermissionHelper.onPermissionDialogCancel(permissionDialog.activity);
        }

    }

    @Override
    public void onDismiss(Object mData) {
        if (permissionDialog.callback != null) {
            permissionDialog.callback.onDialogDismiss();
        }
    }
}
