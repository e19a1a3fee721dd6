/*
 * Runs WeChat authorization by creating a WXSession share API, setting this object as its listener
 * and calling oauth with a null OauthParam. The share API is a local variable and is not kept, so
 * this class forwards no activity results or intents to it.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.ShareSdk.ShareType;
import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.user.base.BaseUserAPI;

/**
 * @Description 微信授权api
 */
public class WXSessionUserAPI extends BaseUserAPI {

    public WXSessionUserAPI(Activity activity) {
        super(activity);
    }

    @Override
    public void authorize() {
        OauthParam param = null;
        IShareAPI shareAPI = ShareSdk.createShareApi(ShareType.WXSession, activity.get());
        shareAPI.setCallBackListener(this);
        shareAPI.oauth(param);
    }
}
