package com.dalvalor.camera.permission;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * A screen that needs the app's runtime permissions. It asks for them when created; once the camera
 * is allowed it installs the app's base layer (crash handler) and builds the screen (initView,
 * initData), and it loads its data each time it is resumed (loadData). A refused camera shows
 * CameraPermissionDialog: its cancel closes the screen, its close asks again.
 */
public abstract class PermissionBasicActivity extends FragmentActivity {

    private Bundle savedState;
    private boolean granted;
    private boolean resumed;

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void loadData();

    public abstract View findCachedView(int viewId);

    public abstract void clearViewCache();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        askPermissions();
    }

    private void askPermissions() {
        new PermissionHelper().requestPermissions(this, new PermissionHelper$PermissionRequstCallBack() {
            @Override
            public void onGranted() {
                onPermissionsGranted();
            }

            @Override
            public void onDenied() {
                PermissionDialogFactory.create(PermissionDialogFactory$PermissionDialogTYPE.CAMERA_PERMISSION_DIALOG,
                        PermissionBasicActivity.this, this).show();
            }

            @Override
            public void onDialogDismiss() {
                if (!isFinishing()) {
                    askPermissions();
                }
            }
        });
    }

    private void onPermissionsGranted() {
        if (granted) {
            return;
        }
        granted = true;
        if (getApplication() instanceof BaseApplicationI) {
            ((BaseApplicationI) getApplication()).initBaseApplication();
        }
        initView(savedState);
        initData(savedState);
        if (resumed) {
            loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (granted) {
            loadData();
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }
}
