/*
 * Shows the camera permission dialog from a custom layout and reports what the user does with it.
 * show() builds a new CustomDialog on each call and constructs a DismissOnConfigurationChange,
 * whose onConfigurationChanged hides the dialog if it is showing. It attaches
 * DialogButtonsListener and shows the dialog. When the activity requests landscape, it then
 * shrinks and re-margins the image, permission container and message views. Cancel hands the
 * activity to PermissionHelper.onPermissionDialogCancel, and any dismissal calls the callback's
 * onDialogDismiss.
 */
package com.dalvalor.camera.permission;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bralefen.infra.utils.ActivityConfigurationChangedListener;
import com.bralefen.infra.utils.DisplayUtils;
import com.dalvalor.camera.R;
import com.dalvalor.camera.widgets.CustomDialog;

public class CameraPermissionDialog implements PermissionDialogInterface{
    /**
     * Null until show() runs; each show() replaces it with a new instance, and both nested
     * listeners read it through the outer reference.
     */
    CustomDialog dialog;
    final Activity activity;
    /**
     * May be null; onDismiss checks it before calling onDialogDismiss.
     */
    final PermissionHelper$PermissionRequstCallBack callback;
    public CameraPermissionDialog(Activity activity,PermissionHelper$PermissionRequstCallBack callback){
        this.activity=activity;
        this.callback=callback;
    }
    @Override
    public void show() {
        dialog = new CustomDialog(activity, R.style.PermissionDialog, R.layout.dialog_camera_permission);
        // Only SCREEN_ORIENTATION_LANDSCAPE triggers the adjustments below, so other landscape
        // constants such as SENSOR_LANDSCAPE keep the layout's default sizes.
        int orientation = activity.getRequestedOrientation();
        // 配置变化时关闭对话框的监听
        new DismissOnConfigurationChange(this);
        dialog.setDismissListener(new DialogButtonsListener(this));
        dialog.show();
        if(orientation==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            //横屏适配
            View mMessageImageView = dialog.getContentView().findViewById(R.id.message_image_view);
            // The cast requires the image view's parent in the layout to be a FrameLayout; any
            // other parent throws ClassCastException here.
            FrameLayout.LayoutParams mMessageImageViewlp = (FrameLayout.LayoutParams) mMessageImageView.getLayoutParams();
            mMessageImageViewlp.height = DisplayUtils.dpToPx(activity, 260f);
            mMessageImageViewlp.bottomMargin=DisplayUtils.dpToPx(activity, 7f);
            mMessageImageView.setLayoutParams(mMessageImageViewlp);

            View mPermissionContainer = dialog.getContentView().findViewById(R.id.permission_container);
            // The container and the message ScrollView must sit in a RelativeLayout for this cast
            // and the one below to hold.
            RelativeLayout.LayoutParams mPermissionContainerlp = (RelativeLayout.LayoutParams) mPermissionContainer.getLayoutParams();
            // In landscape the container spans the full width, with 7 dp top and side margins and
            // no bottom margin.
            mPermissionContainerlp.width=ViewGroup.LayoutParams.MATCH_PARENT;
            mPermissionContainerlp.bottomMargin=DisplayUtils.dpToPx(activity, 0f);
            mPermissionContainerlp.topMargin=DisplayUtils.dpToPx(activity, 7f);
            mPermissionContainerlp.leftMargin=DisplayUtils.dpToPx(activity, 7f);
            mPermissionContainerlp.rightMargin=DisplayUtils.dpToPx(activity, 7f);
            mPermissionContainer.setLayoutParams(mPermissionContainerlp);

            ScrollView mMessageLL = dialog.getContentView().findViewById(R.id.message_layout);
            RelativeLayout.LayoutParams mMessageLLlp= (RelativeLayout.LayoutParams) mMessageLL.getLayoutParams();
            mMessageLLlp.bottomMargin=DisplayUtils.dpToPx(activity, 7f);
            mMessageLL.setLayoutParams(mMessageLLlp);
        }
    }

    @Override
    public void dismiss() {
        // Covers dismiss() before show(), when dialog is still null, and a dialog that is already
        // hidden.
        if(dialog!=null&&dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Hides the outer dialog on a configuration change such as rotation, using the same null and
     * showing checks as dismiss().
     */
    private static class DismissOnConfigurationChange extends ActivityConfigurationChangedListener
    {
        final CameraPermissionDialog permissionDialog;

        DismissOnConfigurationChange(CameraPermissionDialog permissionDialog)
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

    /**
     * Receives CustomDialog's button and dismiss events: confirm does nothing, cancel defers to
     * PermissionHelper, and dismissal notifies the request callback.
     */
    private static class DialogButtonsListener implements CustomDialog.DismissListener
    {
        final CameraPermissionDialog permissionDialog;

        DialogButtonsListener(CameraPermissionDialog permissionDialog)
        {
            this.permissionDialog = permissionDialog;
        }

        @Override
        public void onConfirm() {

        }

        @Override
        public void onCancel() {
            // The activity is final, but the constructor may still have been given null.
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
}
