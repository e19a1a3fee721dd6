/*
 * Shared base for the QQ friend and QQ Zone share classes. The constructor creates one Tencent SDK
 * object per instance, and a single IUiListener turns each SDK callback (cancel, error or
 * complete) into a ShareResult passed to ShareSdk.dispatchResult with the inherited
 * callBackListener. share hands off to the subclass's doShare, which gives that same listener to
 * the SDK. Results arriving through the host activity reach the listener only after the host
 * forwards them to this class's onActivityResult.
 */
package com.bralefen.lib.share.qq;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.OauthInfo;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 分享与授权的公共基类。
 */
public abstract class QQBaseShareAPI extends BaseShareAPI {
    /**
     * Created in the constructor and used by the subclasses for sharing, login and session
     * queries.
     */
    Tencent tencent; // QQ API接口对象

    QQBaseShareAPI(Activity activity, String appId) {
        super(activity, appId);
        tencent = Tencent.createInstance(appId, activity);
    }

    /**
     * Each callback dispatches only while activityRef is non-null; otherwise the SDK result is
     * silently dropped.
     */
    IUiListener uiListener = new IUiListener() { // 授权回调接口，分享回调接口

        @Override
        public void onCancel() {
            if (activityRef != null) {
                ShareSdk.dispatchResult(callBackListener, new ShareResult(ShareResult.CODE_CANCEL));
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (activityRef != null) {
                ShareSdk.dispatchResult(callBackListener, new ShareResult(ShareResult.CODE_FAILURE, uiError.errorMessage));
            }
        }

        @Override
        public void onComplete(Object response) {
            if (activityRef != null) {
                ShareResult result = new ShareResult(ShareResult.CODE_SUCCESS);
                // Only a JSONObject response is parsed into oauthInfo; any other response type is
                // reported as a plain success with oauthInfo left unset.
                if (response instanceof JSONObject) {
                    result.oauthInfo = parseOauthInfo((JSONObject) response);
                    // A null parse turns the whole result into a failure with a fixed message
                    // instead of a success.
                    if (result.oauthInfo == null) {
                        ShareSdk.dispatchResult(callBackListener, new ShareResult(ShareResult.CODE_FAILURE, "\u8fd4\u56de\u4e3a\u7a7a"));
                        return;
                    }
                }
                ShareSdk.dispatchResult(callBackListener, result);
            }
        }
    };

    @Override
    public void share(ShareParam param) {
        doShare(param);
    }

    abstract void doShare(ShareParam shareParam);

    /**
     * 解析得到OauthInfo信息。
     * <p>
     * 
     * @param jsonObj
     *            回调返回的授权信息
     * <p>
     * @return 解析成功返回。失败返回 <b>null</b>。
     * <p>
     * 
     **/
    private static OauthInfo parseOauthInfo(JSONObject jsonObj) {
        if (null == jsonObj) {
            return null;
        }

        // optString yields an empty string for a missing key, so a non-null object always produces
        // an OauthInfo even when none of the three keys are present.
        OauthInfo info = new OauthInfo();
        info.accessToken = jsonObj.optString("access_token");
        info.expiresIn = jsonObj.optString("expires_in");
        info.openId = jsonObj.optString("openid");

        return info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the SDK decode the activity result and call the matching method of uiListener,
        // which then dispatches the ShareResult.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }

    @Override
    public boolean isSupported() {
        // Reports support unconditionally, with no check of the device or installed apps.
        return true;
    }

}
