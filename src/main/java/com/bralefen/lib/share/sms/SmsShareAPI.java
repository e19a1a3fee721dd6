/*
 * Opens the system messaging screen with the share text prefilled. share builds a VIEW intent that
 * carries the text as the sms_body extra and starts it from the stored activity. oauth is a no-op.
 */
package com.bralefen.lib.share.sms;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareParam;

public class SmsShareAPI extends BaseShareAPI {

    public SmsShareAPI(){
        super();
    }

    public SmsShareAPI(Activity activity, String appId) {
        super(activity,appId);
    }

    @Override
    public void share(ShareParam param) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("sms_body", param.getText());
        sendIntent.setType("vnd.android-dir/mms-sms");
        // No result is dispatched to any listener, and the activity is not checked with
        // isActivityAlive as the QQ classes do; sharing ends once the intent is started.
        activityRef.get().startActivity(sendIntent);
    }

    @Override
    public void oauth(OauthParam param) {
        //do nothing
    }

    @Override
    public boolean isSupported() {
        // 短信分享始终可用
        return true;
    }

}
