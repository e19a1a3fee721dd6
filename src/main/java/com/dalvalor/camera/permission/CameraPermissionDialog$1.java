package com.dalvalor.camera.permission;

import android.content.res.Configuration;

import com.bralefen.infra.utils.ActivityConfigurationChangedListener;

/**
 * Closes the permission dialog on a configuration change, but only if it was created and is still
 * showing.
 */
class CameraPermissionDialog$1 extends ActivityConfigurationChangedListener
{
    final CameraPermissionDialog permissionDialog;

    CameraPermissionDialog$1(CameraPermissionDialog permissionDialog)
    {
        this.permissionDialog = permissionDialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        if(permissionDialog.dialog!=null&&permissionDialog.dialog.isShowing())
            permissionDialog.dialog.dismiss();
    }
}
