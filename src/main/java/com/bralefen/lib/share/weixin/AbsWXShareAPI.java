/*
 * Wraps the WeChat open SDK for sharing to one scene chosen by the subclass. Each constructor
 * creates and registers an IWXAPI for the app id and stores the id, and in one case the secret, in
 * static fields that WXBaseActivity reads when WeChat calls back. The most recently constructed
 * instance therefore sets these fields for every instance. share checks that WeChat is installed,
 * then dispatches on the message type to the text or image builders here or to the abstract
 * webpage, emoji and mini program builders. Each builder stores callBackListener in
 * WXBaseActivity.callback just before sending.
 */
package com.bralefen.lib.share.weixin;

import android.app.Activity;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description ：微信 API 封装
 */
public abstract class AbsWXShareAPI extends BaseShareAPI {

    IWXAPI wxApi;
    /**
     * These fields are static so WXBaseActivity can reach them without an instance. Every
     * constructor overwrites appId, but only the secret-taking constructor overwrites appSecret.
     */
    static String appId;
    static String appSecret;
    /**
     * The scene comes from SendMessageToWX.Req via the subclass and is copied into every request
     * this instance sends.
     */
    int scene;

    AbsWXShareAPI(Activity activity, String appId, int scene) {
        super(activity, appId);
        wxApi = WXAPIFactory.createWXAPI(activity, appId);
        wxApi.registerApp(appId);
        this.scene = scene;
        AbsWXShareAPI.appId = appId;
    }

    AbsWXShareAPI(Activity activity, String appId, String appSecret, int scene) {
        super(activity, appId);
        wxApi = WXAPIFactory.createWXAPI(activity, appId);
        wxApi.registerApp(appId);
        this.scene = scene;
        AbsWXShareAPI.appSecret = appSecret;
        AbsWXShareAPI.appId = appId;
    }

    /**
     * checkSignature reaches only this instance's IWXAPI; WXBaseActivity builds its own with
     * false.
     */
    AbsWXShareAPI(Activity activity, String appId, boolean checkSignature, int scene) {
        super(activity, appId);
        wxApi = WXAPIFactory.createWXAPI(activity, appId, checkSignature);
        wxApi.registerApp(appId);
        this.scene = scene;
        AbsWXShareAPI.appId = appId;
    }

    @Override
    public void share(ShareParam param) {
        if (!wxApi.isWXAppInstalled()) {
            ShareSdk.dispatchResult(callBackListener, new ShareResult(ShareResult.CODE_NOT_INSTALLED, "微信未安装"));
            return;
        }
        // Message types are 1 text, 2 webpage, 3 image, 5 mini program and 6 emoji. Any other
        // value, such as 4, falls to default and dispatches no result.
        switch (param.getMessageType()) {
            case 1: // 文本
                shareText(param.getText(), param.getDescription());
                break;
            case 2: // 网络链接
                shareWebpage(param.getTitle(), param.getDescription(), param.getWebUrl(), param.getThumbData());
                break;
            case 3: // 图片
                shareImage(param.getThumbData(), param.getImageData());
                break;
            case 6: // Emoji
                shareEmoji(param.getTitle(), param.getDescription(), param.getThumbData(), param.getEmojiData());
                break;
            case 5: // 小程序
                shareMiniProgram(param.getTitle(), param.getDescription(), param.getWebUrl(), param.getMiniProgName(), param.getMiniProgPath(), param.getMiniProgType(), param.getThumbData());
                break;
            default:
                break;
        }
    }

    protected abstract void shareWebpage(String title, String description, String webUrl, byte[] thumbData);

    protected abstract void shareEmoji(String title, String description, byte[] thumbData, byte[] emojiData);

    protected abstract void shareMiniProgram(String title, String description, String webpageUrl, String miniProgName, String miniProgPath, int miniProgType, byte[] thumbData);

    /**
     * 分享图片
     */
    private void shareImage(byte[] thumbData, byte[] imageData) {
        // The thumbnail is checked before the image, so when both are missing the listener gets
        // the thumbnail error.
        if (!hasData(thumbData)) {
            ShareResult result = new ShareResult(ShareResult.CODE_SHARE_ERROR, "缩略图不能为空");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        if (!hasData(imageData)) {
            ShareResult result = new ShareResult(ShareResult.CODE_PARAM_ERROR, "图片不能为空");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        // 初始化一个 WXImageObject 对象
        WXImageObject wxImageObject = new WXImageObject(ShareUtil.decodeBytes(imageData));

        // 用 WXImageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage wxMsg = new WXMediaMessage();
        wxMsg.mediaObject = wxImageObject;
        wxMsg.thumbData = thumbData;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is tagged with the message kind plus a timestamp from
        // ShareUtil.appendTimestamp.
        req.transaction = ShareUtil.appendTimestamp("image");
        req.message = wxMsg;
        req.scene = scene;
        // This is set right before sendReq so WXBaseActivity reports this request's outcome to
        // this instance's listener. A later share from any instance replaces it.
        WXBaseActivity.callback = callBackListener;

        // 调用 api 接口，发送数据到微信
        wxApi.sendReq(req);
    }

    /**
     * 分享文本
     */
    private void shareText(String text, String description) {
        // 初始化一个 WXTextObject 对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        // The text and description are not checked here and go to the SDK as given.
        textObj.text = text;

        // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = description;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareUtil.appendTimestamp("text");
        req.message = msg;
        req.scene = scene;
        WXBaseActivity.callback = callBackListener;

        // 调用 api 接口，发送数据到微信
        wxApi.sendReq(req);
    }
}
