/*
 * Shares to a QQ friend and handles QQ login. doShare copies the non-empty ShareParam fields into
 * a Bundle for Tencent.shareToQQ. oauth either starts a login or, when the SDK already holds a
 * valid session, reports the stored credentials straight away. Both paths report through the
 * inherited uiListener or ShareSdk.dispatchResult, and both call sendContextError instead of using
 * the SDK when the activity is no longer alive.
 */
package com.bralefen.lib.share.qq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;

/**
 * 分享到 QQ 好友，并支持 QQ 授权登录。
 */
public class QQShareAPI extends QQBaseShareAPI {

    public QQShareAPI(Activity activity, String appId) {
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
        // 消息类型为 3 时 req_type 取 5，否则取 1
        params.putInt("req_type",
                param.getMessageType() == 3 ? 5 : 1);

        // 分享图片的URL或者本地路径
        if (!TextUtils.isEmpty(param.getImageUrl())) {
            params.putString("imageUrl", param.getImageUrl());
        }
        // When both the URL and the local path are non-empty, both keys are set.
        if (!TextUtils.isEmpty(param.getImageLocalUrl())) {
            params.putString("imageLocalUrl", param.getImageLocalUrl());
        }

        // 应用名称
        if (!TextUtils.isEmpty(param.getAppName())) {
            params.putString("appName", param.getAppName());
        }

        // Liveness is checked right before the SDK call, so a gone activity yields an error result
        // rather than being passed to shareToQQ.
        if (isActivityAlive()) {
            tencent.shareToQQ(activityRef.get(), params, uiListener);
        } else {
            sendContextError();
        }
    }

    @Override
    public void oauth(OauthParam param) {
        // Login UI is started only when there is no valid session; with a valid session, the
        // stored credentials are returned without any UI.
        if (!tencent.isSessionValid()) {
            // 未认证，发起登录
            if (!isActivityAlive()) {
                sendContextError();
                return;
            }
            // The scope defaults to all when param is null or its scope is empty.
            String scope = "all";
            if (param != null && !TextUtils.isEmpty(param.getScope())) {
                scope = param.getScope();
            }
            tencent.login(activityRef.get(), scope, uiListener);
        } else if (callBackListener != null) { // 已经认证过了，直接返回。
            ShareResult result = new ShareResult(ShareResult.CODE_SUCCESS);
            result.oauthInfo = buildOauthInfo();
            ShareSdk.dispatchResult(callBackListener, result);
        }
    }

    private OauthInfo buildOauthInfo() {
        OauthInfo info = new OauthInfo();
        info.accessToken = tencent.getAccessToken();
        // The numeric expiry is turned into a string to match the string field that parseOauthInfo
        // fills from the login JSON.
        info.expiresIn = String.valueOf(tencent.getExpiresIn());
        info.openId = tencent.getOpenId();
        return info;
    }
}
