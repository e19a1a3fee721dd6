/*
 * Runs QQ authorization through the QQ share API from ShareSdk, with this object as its callback
 * listener and a null OauthParam. The API is kept in a field so onActivityResult can forward
 * results to it. Results that arrive before authorize has run are dropped.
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
 * @Description QQ授权api
 */
public class QQUserAPI extends BaseUserAPI {

    private IShareAPI shareAPI;

    public QQUserAPI(Activity activity) {
        super(activity);
    }

    @Override
    public void authorize() {
        OauthParam param = null;
        shareAPI = ShareSdk.createShareApi(ShareType.QQ, activity.get());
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
}
