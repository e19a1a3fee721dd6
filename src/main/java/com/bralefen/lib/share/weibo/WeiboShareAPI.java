/*
 * Builds a regular Weibo post from a ShareParam and sends it through the shareHandler that the
 * base class prepared. A web page card is attached only when both a URL and thumbnail bytes are
 * present, and an image only when image bytes are present. The text object is always attached,
 * even when its text is null. A null param or a missing Weibo client is reported through
 * callBackListener before anything is built.
 */
package com.bralefen.lib.share.weibo;

import android.app.Activity;
import android.text.TextUtils;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.utils.Utility;

/**
 * Description ：新浪微博分享
 */
public class WeiboShareAPI extends AbsWeiboShareAPI {

    public WeiboShareAPI(Activity activity, String appKey) {
        super(activity, appKey);
    }

    public WeiboShareAPI(Activity activity, String appKey, String redirectUri, String scope) {
        super(activity, appKey, redirectUri, scope);
    }

    @Override
    protected void doShare(Activity activity, ShareParam param) {
        if (param == null) {
            // 调用100001 对外应用错误：param得是一个非空对象，请确认是否输入了数据。
            ShareResult result = new ShareResult(ShareResult.CODE_QQ_ERROR, "参数不能为空！");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        // The install check runs on every share, so the result depends on the device state at call
        // time.
        if (!WbSdk.isWbInstall(activity)) {
            // 调用100002 对外应用错误：Share功能要求设备内要有sina微博客户端。
            ShareResult result = new ShareResult(ShareResult.CODE_AUTH_ERROR, "快快安装一个微博客户端吧！");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        WeiboMultiMessage multiMessage = new WeiboMultiMessage();

        // 若分享链接
        if (!TextUtils.isEmpty(param.getWebUrl()) && hasData(param.getThumbData())) {
            WebpageObject mediaObject = new WebpageObject();
            mediaObject.actionUrl = param.getWebUrl();
            if (!TextUtils.isEmpty(param.getTitle())) {
                mediaObject.title = param.getTitle();
            }
            if (!TextUtils.isEmpty(param.getDescription())) {
                mediaObject.description = param.getDescription();
            }
            // A fresh GUID is made for every share, so each card gets its own identify value.
            mediaObject.identify = Utility.generateGUID();
            if (!TextUtils.isEmpty(param.getText())) {
                mediaObject.defaultText = param.getText(); // 分享文本内容
            }
            mediaObject.thumbData = param.getThumbData(); // 分享缩略图
            multiMessage.mediaObject = mediaObject;
        }

        // 若分享图片
        if (hasData(param.getImageData())) {
            ImageObject imageObject = new ImageObject();
            // The image bytes are decoded by ShareUtil.decodeBytes before being wrapped for the
            // SDK.
            imageObject.setImageObject(ShareUtil.decodeBytes(param.getImageData()));
            multiMessage.imageObject = imageObject;
        }

        TextObject textObject = new TextObject();
        textObject.text = param.getText(); // 分享文本内容
        multiMessage.textObject = textObject;

        // 通过微博客户端分享
        try {
            // Only exceptions thrown right here are reported from this method. The client's
            // success, cancel or failure arrives later through onShareResult in the base class.
            shareHandler.shareMessage(multiMessage, false);
        } catch (Exception e) {
            ShareResult result = new ShareResult(ShareResult.CODE_FAILURE, "分享微博失败");
            ShareSdk.dispatchResult(callBackListener, result);
        }
    }
}
