/*
 * String keys that PermissionDialogFactory.create switches on to choose a dialog.
 */
package com.dalvalor.camera.permission;

public interface PermissionDialogFactory$PermissionDialogTYPE {
    String CAMERA_PERMISSION_DIALOG="CameraPermissionDialog";

}
