/*
 * Nothing can be shared until registerApp has found an AuthInfo installed through WbSdk, and start
 * throws before that. shareMessage ignores clientOnly, which the Weibo SDK uses (when false) to
 * allow a web share if the Weibo app is missing.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.StoryMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo SDK (4.x API; not served): shares through the installed Weibo app. A share starts the Weibo app with the message
 * in extras; the Weibo app answers with an intent whose int extra RESULT_CODE is RESULT_OK,
 * RESULT_CANCEL or RESULT_FAIL, and the host hands it to doResultIntent.
 */
public class WbShareHandler {

    public static final String ACTION_SHARE = "com.sina.weibo.action.SHARE";
    public static final String RESULT_CODE = "_weibo_resp_errcode";
    public static final int RESULT_OK = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;
    public static final int REQUEST_CODE = 765;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(WbSdk.WEIBO_PACKAGE);
        if (message.textObject != null) {
            intent.putExtra("text", message.textObject.text);
        }
        if (message.mediaObject != null) {
            intent.putExtra("actionUrl", message.mediaObject.actionUrl)
                    .putExtra("title", message.mediaObject.title)
                    .putExtra("description", message.mediaObject.description);
        }
        if (message.imageObject != null) {
            intent.putExtra("imageData", message.imageObject.imageData);
        }
        start(intent);
    }

    public void shareToStory(StoryMessage message) {
        start(new Intent(ACTION_SHARE).setPackage(WbSdk.WEIBO_PACKAGE)
                .putExtra("imageUri", message.getImageUri()).putExtra("videoUri", message.getVideoUri()));
    }

    private void start(Intent intent) {
        if (!registered) {
            throw new IllegalStateException("registerApp first");
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(RESULT_CODE)) {
            return;
        }
        switch (intent.getIntExtra(RESULT_CODE, RESULT_FAIL)) {
            case RESULT_OK:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
