/*
 * Shares to QQ Zone. doShare builds a Bundle much like the QQ friend share, but it sends the
 * images as a list and always uses req_type 1, then calls Tencent.shareToQzone with the inherited
 * listener. oauth does nothing, so no result is dispatched for a login request made through this
 * class.
 */
package com.bralefen.lib.share.qq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareParam;

import java.util.ArrayList;

/**
 * 分享到 QQ 空间。
 */
public class QQZoneShareAPI extends QQBaseShareAPI {

    public QQZoneShareAPI(Activity activity, String appId) {
        super(activity,appId);
    }

    @Override
    void doShare(ShareParam param) {
        Bundle params = new Bundle();
        // 分享的title
        params.putString("title", param.getTitle());

        // 这条分享消息被好友点击后的跳转URL。
        if (!TextUtils.isEmpty(param.getWebUrl())) {
            params.putString("targetUrl", param.getWebUrl());
        }

        // 分享的消息摘要
        if (!TextUtils.isEmpty(param.getDescription())) {
            params.putString("summary", param.getDescription());
        }

        // 图片地址列表
        ArrayList<String> arrayLists = new ArrayList<String>();
        // Unlike the friend share, only null is skipped here, so an empty string still enters the
        // list. When both are present, the URL comes before the local path.
        if (param.getImageUrl() != null) {
            arrayLists.add(param.getImageUrl());
        }
        if (param.getImageLocalUrl() != null) {
            arrayLists.add(param.getImageLocalUrl());
        }
        // The list is put even when empty, so the imageUrl key is always present.
        params.putStringArrayList("imageUrl", arrayLists);

        // 分享的类型
        params.putInt("req_type", 1);

        // 应用名称
        if (!TextUtils.isEmpty(param.getAppName())) {
            params.putString("appName", param.getAppName());
        }

        // Same liveness check as the friend share: a gone activity gets sendContextError instead
        // of an SDK call.
        if (isActivityAlive()) {
            tencent.shareToQzone(activityRef.get(), params, uiListener);
        } else {
            sendContextError();
        }
    }

    @Override
    public void oauth(OauthParam param) {
        // 不支持

    }
}
