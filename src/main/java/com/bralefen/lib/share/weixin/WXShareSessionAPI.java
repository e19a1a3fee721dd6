/*
 * Fixes the WeChat scene to the chat session. It supplies the webpage, emoji and mini program
 * builders that the base share dispatch calls, plus the login request. Each builder requires
 * thumbnail bytes, fills a WXMediaMessage, tags the request with a timestamped transaction and
 * sets WXBaseActivity.callback before sending. oauth generates a random state and stores it in
 * WXBaseActivity.authState so the activity can match the response. The code exchange that follows
 * uses the app secret from the constructor that takes one.
 */
package com.bralefen.lib.share.weixin;

import android.app.Activity;
import android.text.TextUtils;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.security.SecureRandom;

/**
 * Description ：微信会话列表分享
 */
public class WXShareSessionAPI extends AbsWXShareAPI {

    public WXShareSessionAPI(Activity activity, String appId) {
        super(activity, appId, SendMessageToWX.Req.WXSceneSession);
    }

    public WXShareSessionAPI(Activity activity, String appId, boolean checkSignature) {
        super(activity, appId, checkSignature, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * The only constructor here that supplies appSecret, which WXBaseActivity puts into its token
     * exchange.
     */
    public WXShareSessionAPI(Activity activity, String appId, String appSecret) {
        super(activity, appId, appSecret, SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public boolean isSupported() {
        // Support means the WeChat client is installed, checked on each call.
        return wxApi.isWXAppInstalled();
    }

    @Override
    protected void shareWebpage(String title, String description, String webUrl, byte[] thumbData) {
        // The thumbnail is the only input checked; the URL, title and description go to the SDK as
        // given.
        if (!hasData(thumbData)) {
            ShareResult result = new ShareResult(ShareResult.CODE_SHARE_ERROR, "缩略图不能为空");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        // 初始化一个 WXWebpageObject 对象，填写分享的网页链接
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = webUrl;

        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.description = description;
        msg.mediaObject = webObj;
        msg.thumbData = thumbData; //设置封面图

        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        req.message = msg;
        req.transaction = ShareUtil.appendTimestamp("webpage");
        WXBaseActivity.callback = callBackListener;

        // 调用 api 接口，发送数据到微信
        wxApi.sendReq(req);
    }

    @Override
    protected void shareEmoji(String title, String description, byte[] thumbData, byte[] emojiData) {
        if (!hasData(thumbData)) {
            ShareResult result = new ShareResult(ShareResult.CODE_SHARE_ERROR, "缩略图不能为空");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        // The emoji bytes are also required, checked after the thumbnail.
        if (!hasData(emojiData)) {
            ShareResult result = new ShareResult(ShareResult.CODE_NOT_INSTALLED, "Emoji不能为空");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        WXEmojiObject emoji = new WXEmojiObject();
        emoji.setEmojiData(emojiData);

        // The emoji object is passed through the constructor rather than by assigning mediaObject.
        WXMediaMessage msg = new WXMediaMessage(emoji);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        req.message = msg;
        req.transaction = ShareUtil.appendTimestamp("emoji");
        WXBaseActivity.callback = callBackListener;

        // 调用 api 接口，发送数据到微信
        wxApi.sendReq(req);
    }

    @Override
    protected void shareMiniProgram(String title, String description, String webpageUrl, String miniProgName, String miniProgPath, int miniprogramType, byte[] thumbData) {
        if (!hasData(thumbData)) {
            ShareResult result = new ShareResult(ShareResult.CODE_SHARE_ERROR, "缩略图不能为空");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;
        miniProgramObj.userName = miniProgName; // 小程序原始ID
        miniProgramObj.path = miniProgPath; // 小程序页面路径
        // The type is forwarded unchanged from ShareParam.
        miniProgramObj.miniprogramType = miniprogramType;
        msg.mediaObject = miniProgramObj;
        msg.thumbData = thumbData; // 小程序消息封面图片
        msg.title = title;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = scene;
        req.message = msg;
        req.transaction = ShareUtil.appendTimestamp("miniprog");
        WXBaseActivity.callback = callBackListener;

        // 调用 api 接口，发送数据到微信
        wxApi.sendReq(req);
    }

    @Override
    public void oauth(OauthParam param) {
        // 执行授权回调处理
        WXBaseActivity.callback = callBackListener;
        // 构造一个授权请求
        SendAuth.Req req = new SendAuth.Req();
        // Falls back to "snsapi_userinfo" when the param is null or its scope is empty.
        req.scope = (param != null && !TextUtils.isEmpty(param.getScope())) ? param.getScope() : "snsapi_userinfo";
        req.state = newAuthState();
        // Stored statically for WXBaseActivity to compare. A second oauth before the first
        // response replaces it, so the first response then fails the state check.
        WXBaseActivity.authState = req.state;
        wxApi.sendReq(req);
    }

    /**
     * Makes 16 bytes from SecureRandom and writes each as two lowercase hex digits, giving a
     * 32-character state.
     */
    private static String newAuthState() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking stops negative bytes from sign-extending. For example, byte -1 becomes 255
            // and is written as "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
