/*
 * Shows a bottom sheet of four share targets and turns a tap into a share through ShareUtils. The
 * host first calls setShareContent or setSmallProgShare, which store what to share and the mode
 * (shareFrom), and then calls show. In mini-program mode, show skips the sheet and shares to a
 * WeChat session at once. Taps on a group's views reach onClick with the Group itself, whose id
 * picks the share type; shareVia then picks the ShareUtils call by shareFrom. Any share result
 * re-inflates the layout and rebinds the clicks on the main thread, and the host activity must
 * forward onActivityResult.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.WorkerThread;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.share.ShareListener;
import com.bralefen.infra.baseui.recycleview.share.ShareUtils;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.DeviceUtils;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.ThreadUtils;
import com.bralefen.infra.utils.ToastUtils;
import com.bralefen.lib.share.ShareSdk;

import java.io.File;

public class ShareDialog extends Dialog implements View.OnClickListener {


    private Group wxSessionGroup;
    private Group wxTimeLineGroup;
    private Group qqGroup;
    private Group weiboGroup;
    private View closeView;
    private Activity activity;

    private String shareTarget;
    private String imagePath;
    private String title;
    private String description;
    /**
     * Chooses the branch in shareVia. It stays null until a setter runs, and a switch on a null
     * enum throws NullPointerException, so a setter must be called before show or any tap.
     */
    private ShareFrom shareFrom;

    private ShareUtils shareUtils;
    private String miniProgName;
    private String miniProgPath;
    private String imageUrl;
    private String miniProgType;

    /**
     * Sizes the window before any content exists: full width and pinned to the bottom. On devices
     * the three DeviceUtils notch checks accept, it also gets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * and 100 px of bottom padding.
     */
    public ShareDialog(Activity context) {
        super(context, R.style.cf);
        this.activity = context;


        Window dialogWindow = getWindow();

        View decorView = dialogWindow.getDecorView();
        int paddingBottom = 0;

        if (hasNotch()) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            paddingBottom = 100;
        }

        decorView.setPadding(0, 0, 0, paddingBottom);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogWindow.setAttributes(lp);

        // One ShareUtils serves the whole dialog, so the API it keeps for the current share stays
        // reachable from onActivityResult.
        shareUtils = new ShareUtils(activity, createShareListener());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ag);
        initViews();

    }

    /**
     * Binds the four groups and the close view. It runs again after every share result, because
     * refreshDialog replaces the content view and the new views need fresh listeners.
     */
    final void initViews() {
        wxSessionGroup = findViewById(R.id.aI);
        wxTimeLineGroup = findViewById(R.id.aJ);
        qqGroup = findViewById(R.id.aG);
        weiboGroup = findViewById(R.id.aH);
        closeView = findViewById(R.id.z);

        listenOnGroup(wxSessionGroup);
        listenOnGroup(wxTimeLineGroup);
        listenOnGroup(qqGroup);
        listenOnGroup(weiboGroup);
        closeView.setOnClickListener(this);
    }

    /**
     * A Group is laid out at 0x0 and gets no touches, so the views it groups take its clicks.
     */
    private void listenOnGroup(final Group group) {
        for (int id : group.getReferencedIds()) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the Group rather than the tapped view, so onClick matches on the
                    // group id whichever member was tapped.
                    ShareDialog.this.onClick(group);
                }
            });
        }
    }

    /**
     * Hands on a result the host activity got for the share in progress (QQ and Weibo answer so).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false after a toast of R.string.ay for an empty path or for a path with no file
     * behind it, and true otherwise.
     */
    private boolean isValidFilePath(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.show(AppEnv.getAppContext(), StringUtilsLite.getString2(R.string.ay));
            return false;
        }

        File tempFile = new File(imagePath);
        if (!tempFile.exists()) {
            ToastUtils.show(AppEnv.getAppContext(), StringUtilsLite.getString2(R.string.ay));
            return false;
        }

        return true;
    }

    /**
     * In url mode, shareTarget is shared as an image file path. In image mode, the stored title
     * and description go along too. In smallProg mode, the share always goes to a WeChat session
     * whatever shareType is.
     */
    private void shareVia(ShareSdk.ShareType shareType) {
        switch (shareFrom) {
            case url:
                shareUtils.shareImageFile(shareType, shareTarget);
                break;
            case image:
                shareUtils.shareImageWithParam(shareType, imagePath, title, description, shareTarget);
                break;
            case smallProg:
                shareUtils.shareMiniProgram(ShareSdk.ShareType.WXSession, miniProgName, miniProgPath,miniProgType, description, title,shareTarget, imageUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // R.id.z is the close view; the other ids are the groups' own ids, which listenOnGroup
        // forwards here.
        if (id == R.id.z) {
            dismiss();
        } else if (id == R.id.aI) {
            shareVia(ShareSdk.ShareType.WXSession);


        } else if (id == R.id.aJ) {
            shareVia(ShareSdk.ShareType.WXTimeLine);


        } else if (id == R.id.aG) {
            shareVia(ShareSdk.ShareType.QQ);


        } else if (id == R.id.aH) {
            shareVia(ShareSdk.ShareType.Weibo);
        }
    }

    private boolean hasNotch() {
        return DeviceUtils.hasNotchXiaomi() || DeviceUtils.hasNotchVivo() || DeviceUtils.hasNotchHuawei();
    }

    public void setSmallProgShare(String miniProgName,String miniProgPath,String miniProgType,
                                  String title,String description,String shareTarget, String imageUrl){
        this.shareFrom = ShareFrom.smallProg;
        this.miniProgName = miniProgName;
        this.miniProgType = miniProgType;
        this.miniProgPath = miniProgPath;
        this.title = title;
        this.description = description;
        this.shareTarget = shareTarget;
        this.imageUrl = imageUrl;
    }


    public void setShareContent(ShareFrom shareFrom, String imagePath, String title, String description, String shareTarget) {
        this.shareFrom = shareFrom;
        this.imagePath = imagePath;
        this.title = title;
        this.description = description;
        this.shareTarget = shareTarget;
    }

    @Override
    public void show() {
        // In mini-program mode the sheet is never shown: the share starts right away, and WeChat
        // is its only target.
        if (shareFrom == ShareFrom.smallProg){
            shareVia(ShareSdk.ShareType.WXSession);
        }else {
            super.show();
        }

    }

    /**
     * Success, error and failure all reset the sheet in the same way; nothing here dismisses the
     * dialog.
     */
    ShareListener createShareListener() {
        return new ShareListener() {
            @Override
            public void onShareSuccess(ShareSdk.ShareType shareType) {
                refreshDialog();
            }

            @Override
            public void onShareError(String errCode, String msg) {
                refreshDialog();
            }

            @Override
            public void onShareFailed() {
                refreshDialog();
            }

            @WorkerThread
            private void refreshDialog() {
                // The method is marked as running on a worker thread, so the view work is posted
                // to the main thread with no delay.
                ThreadUtils.runDelayedOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-inflating replaces every view, so initViews must follow or the new
                        // buttons would get no click listeners.
                        setContentView(R.layout.ag);

                        initViews();
                    }
                }, 0);
            }
        };

    }

    /**
     * url shares a file path held in shareTarget, image shares a file path plus text, and
     * smallProg shares a WeChat mini program.
     */
    public enum ShareFrom {
        url,
        image,
        smallProg
    }
}
