/*
 * Drives one share. doSocialShare checks the ShareInfo given to setShareInfo, then either asks the
 * capture listener to start a capture or calls share. share appends platform, channel, source and
 * time parameters to the URL in place, plus a digest of serverContent when present. It then
 * registers this object as Config.shareListener and either copies the link or starts
 * ShareFunctionActivity. The ShareListener callbacks post a ShareResaultEventBusModel, show a
 * toast and forward to the listener from setShareListener.
 */
package com.bralefen.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rallavel.lib.asocial.constant.Config;
import com.rallavel.lib.asocial.share.ShareListener;
import com.rallavel.lib.asocial.share.ShareManager$ShareChannel;
import com.rallavel.lib.asocial.utils.ShareUtil;
import com.bralefen.dispatch.ShareResaultEventBusModel;
import com.bralefen.infra.utils.EventBusManager;
import com.bralefen.infra.utils.LivingLog;
import com.bralefen.infra.utils.MD5Util;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.ToastUtils;
import com.dalvalor.camera.social.R;

/**
 * 分享功能类
 */

public class ShareOperation implements ShareListener {

    public static final String SHARE_URL_PRE = "http://h.share-host.example/l/index";
    /**
     * Stays null until the first doSocialShare, so callbacks before then skip their toasts and
     * share returns without doing anything.
     */
    private Activity context;
    private ShareInfo shareInfo;
    private ShareListener mSharelistener;
    /**
     * Set from captureBitmap on each doSocialShare call.
     */
    private boolean capture = false;
    private ShareOperation$ShareCaptureListener captureListener;

    public static final int TYPE_SOCIAL = 0;
    public static final int TYPE_COPY = 1;
    public static final int TYPE_FORWARD = 2;
    private int shareType = TYPE_SOCIAL;
    private boolean shouldShare = true;

    /**
     * Errors 1000 (no info, channel or label) and 1001 (a "qq" or "qqzone" label while
     * ShareUtil.isQQAvailable is false) go through onError, so they toast and reach the listener.
     * With captureBitmap true and a capture listener set, only startCapture runs here and share
     * does not.
     */
    public void doSocialShare(Activity con, boolean onlycapture, boolean captureBitmap) {
        // Stored before the checks so that onError can show its toast when a check fails.
        context = con;

        if (shareInfo == null || shareInfo.channel == null || shareInfo.channel.getLabel() == null) {
            onError("1000", StringUtilsLite.getString(com.dalvalor.camera.social.R.string.share_info_invalid));
            return;
        }

        if ((shareInfo.channel.getLabel().equals("qq") || shareInfo.channel.getLabel().equals("qqzone")) && !ShareUtil.isQQAvailable(context)) {
            onError("1001", StringUtilsLite.getString(com.dalvalor.camera.social.R.string.share_qq_unavailable));
            return;
        }
        shareType = TYPE_SOCIAL;
        capture = captureBitmap;
        if (capture && captureListener != null) {
            captureListener.startCapture();
        } else if (!onlycapture) {
            share();
        }
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    private void share() {
        if (!shouldShare) {
            return;
        }
        if (context == null) {
            return;
        }
        String url = shareInfo.url;
        String whereString = "";
        if (shareInfo.channel != null) {
            whereString = shareInfo.channel2Towhere();
        }
        // Example: url "page" with channel WEIXIN, from 2 and time T in seconds becomes
        // "page?platform=android&reference=wx&qd=wx&from=2&time=T". A url with "?" but no "qd"
        // substring gets the same parameters after "&", plus an empty userid. A url containing
        // "qd" anywhere is left unchanged, so a repeat call appends nothing.
        String whereParam = "?platform=android&reference=" + whereString + "&qd=" + whereString + "&from=" + shareInfo.from + "&time=" +
                (System.currentTimeMillis() / 1000);

        if (!TextUtils.isEmpty(url)) {
            if (url.indexOf("?") == -1) {
                shareInfo.url = shareInfo.url + whereParam;
            } else if (!(url.contains("qd"))) /**已有参数但没有渠道参数时，补上渠道参数**/ {
                shareInfo.url = shareInfo.url + "&platform=android&reference=" + whereString + "&qd=" + whereString + "&userid=&from=" + shareInfo.from + "&time=" +
                        (System.currentTimeMillis() / 1000);
            }
        }
        // The "&copy=" check stops repeat calls from adding the digest twice. If md5 throws, the
        // url stays without it.
        if (!TextUtils.isEmpty(shareInfo.serverContent) && !TextUtils.isEmpty(shareInfo.url) && !shareInfo.url.contains("&copy=")) {
            try {
                shareInfo.url = shareInfo.url + "&copy=" + MD5Util.md5(shareInfo.serverContent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LivingLog.e("dev-share", "serverContent:" + shareInfo.serverContent);
        LivingLog.e("dev-share", "url:" + shareInfo.url);

        // Registered before the share starts, so results delivered through Config.shareListener
        // reach the callbacks below.
        Config.shareListener = this;

        if (shareType == TYPE_COPY) {
            copy();
        } else {
            Intent intent = new Intent();
            // Passed as a Parcelable under SHARE_INFO_EXTRA, so only the fields handled by
            // ShareInfo.writeToParcel reach the activity.
            intent.putExtra("SHARE_INFO_EXTRA", shareInfo);
            intent.setClass(context, ShareFunctionActivity.class);
            context.startActivity(intent);
        }
    }

    private void copy() {
        if (context == null) {
            LivingLog.e("dev-app", "copy, but context is null.");
            return;
        }
        // Uses title as the clip label and the URL as the text; an empty URL shows the failure
        // toast instead.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url)) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(shareInfo.title, shareInfo.url));
            ToastUtils.showToast(context, R.string.copy_success);
        } else {
            ToastUtils.showToast(context, R.string.copy_failed);
        }

    }

    public void setShareListener(ShareListener listener) {
        mSharelistener = listener;
    }

    @Override
    public void onSuccess(Object data, ShareManager$ShareChannel channel) {
        // When a channel is set, the incoming channel is replaced by shareInfo.channel; the
        // forwarded call always gets 0 as data.
        if (shareInfo != null && shareInfo.channel != null) {
            if (!TextUtils.isEmpty(shareInfo.serverContent)) {
                MD5Util.md5(shareInfo.serverContent);
            }
            ShareResaultEventBusModel model = new ShareResaultEventBusModel();
            model.errorCode = 0;
            model.errorMsg = StringUtilsLite.getString(com.dalvalor.camera.social.R.string.share_success);
            model.shareTo = ShareResaultEventBusModel.covertShareTo(shareInfo.channel);
            EventBusManager.getInstance().getEventBus().post(model);

            channel = shareInfo.channel;
        }
        if (context != null) {
            ToastUtils.showToast(context, StringUtilsLite.getString(com.dalvalor.camera.social.R.string.share_success));
        }
        if (mSharelistener != null) {
            mSharelistener.onSuccess(0, channel);
        }
    }

    @Override
    public void onError(String errorCode, String errorMsg) {
        // Unlike onSuccess, the failure event is posted only when releateId is non-empty.
        if (shareInfo != null && shareInfo.channel != null && !TextUtils.isEmpty(shareInfo.releateId)) {
            ShareResaultEventBusModel model = new ShareResaultEventBusModel();
            model.errorCode = 1;
            model.errorMsg = StringUtilsLite.getString(com.dalvalor.camera.social.R.string.share_failed);
            model.shareTo = ShareResaultEventBusModel.covertShareTo(shareInfo.channel);
            EventBusManager.getInstance().getEventBus().post(model);
        }
        // Error code 650 gets no toast but is still forwarded to the listener.
        if (context != null && !("650".equals(errorCode))) {
            ToastUtils.showToast(context, errorMsg);
        }
        if (mSharelistener != null) {
            mSharelistener.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onCancel() {
        if (mSharelistener != null) {
            mSharelistener.onCancel();
        }
    }

}
