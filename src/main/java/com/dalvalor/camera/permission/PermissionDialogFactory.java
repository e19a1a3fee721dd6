/*
 * Maps a type key to a new permission dialog bound to the given activity and callback.
 * CAMERA_PERMISSION_DIALOG is the only key it recognises.
 */
package com.dalvalor.camera.permission;

import android.app.Activity;

/**
 *权限dialog构造器.
 *
 */
public class PermissionDialogFactory {

    public static PermissionDialogInterface create(String type, Activity context, PermissionHelper$PermissionRequstCallBack callback){
        // A switch on a null String throws NullPointerException, and unknown keys return null, so
        // callers must check the result.
        switch (type){
            case PermissionDialogFactory$PermissionDialogTYPE.CAMERA_PERMISSION_DIALOG:
                return new CameraPermissionDialog(context,callback);
            default:
                return null;
        }
    }
}
