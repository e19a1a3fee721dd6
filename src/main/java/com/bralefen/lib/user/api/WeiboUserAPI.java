/*
 * Runs Sina Weibo authorization through the Weibo share API from ShareSdk, passing a null
 * OauthParam and this object as the result listener. The API is kept in a field so activity
 * results and new intents can be passed to it; both are ignored until authorize has run.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.ShareSdk.ShareType;
import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.user.base.BaseUserAPI;

/**
 * 
 * @Description 新浪微博授权api
 */
public class WeiboUserAPI extends BaseUserAPI {
    private IShareAPI shareAPI;

    public WeiboUserAPI(Activity activity) {
        super(activity);
    }

    @Override
    public void authorize() {
        OauthParam param = null;
        // Each authorize call replaces the stored API, so later results go only to the newest one.
        shareAPI = ShareSdk.createShareApi(ShareType.Weibo, activity.get());
        shareAPI.setCallBackListener(this);
        shareAPI.oauth(param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareAPI == null) {
            return;
        }
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (shareAPI == null) {
            return;
        }
        shareAPI.onNewIntent(intent);
    }
}
