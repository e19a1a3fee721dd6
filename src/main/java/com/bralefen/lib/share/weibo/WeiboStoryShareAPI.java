/*
 * Shares one local video or image file to a Weibo story through the base class's shareHandler. The
 * checks run in order: a non-null param, at least one existing media file, an installed client,
 * then WbSdk.supportMultiImage. Each failed check dispatches a result and stops. When both files
 * exist, the video is sent.
 */
package com.bralefen.lib.share.weibo;

import android.app.Activity;
import android.net.Uri;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.StoryMessage;

import java.io.File;

/**
 * Description ：新浪微博故事分享
 */
public class WeiboStoryShareAPI extends AbsWeiboShareAPI {

    public WeiboStoryShareAPI(Activity activity, String appKey) {
        super(activity, appKey);
    }

    public WeiboStoryShareAPI(Activity activity, String appKey, String redirectUri, String scope) {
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

        // 视频、图片文件可用性验证
        if (!ShareUtil.fileExists(param.getVideoPath()) && !ShareUtil.fileExists(param.getImageLocalUrl())) {
            ShareResult result = new ShareResult(ShareResult.CODE_QQ_ERROR, "无有效媒体文件！");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        if (!WbSdk.isWbInstall(activity)) {
            // 调用100002 对外应用错误：Share功能要求设备内要有sina微博客户端。
            ShareResult result = new ShareResult(ShareResult.CODE_AUTH_ERROR, "快快安装一个微博客户端吧！");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        if (!WbSdk.supportMultiImage(activity)) {
            // 调用100007 对外应用错误：您当前的微博版本不支持此功能。
            ShareResult result = new ShareResult(ShareResult.CODE_NOT_SUPPORTED, "你当前的微博版本不支持此功能！");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }

        StoryMessage storyMessage = new StoryMessage();

        // The video is checked first, so the image is ignored when both files exist.
        if (ShareUtil.fileExists(param.getVideoPath())) {
            // Uri.fromFile turns the local path into a file URI for the story message.
            storyMessage.setVideoUri(Uri.fromFile(new File(param.getVideoPath())));
        } else if (ShareUtil.fileExists(param.getImageLocalUrl())) {
            storyMessage.setImageUri(Uri.fromFile(new File(param.getImageLocalUrl())));
        }
        // 通过微博客户端分享
        try {
            // Only exceptions thrown here are reported directly. The client's outcome arrives
            // later through onShareResult in the base class.
            shareHandler.shareToStory(storyMessage);
        } catch (Exception e) {
            ShareResult result = new ShareResult(ShareResult.CODE_FAILURE, "分享微博失败");
            ShareSdk.dispatchResult(callBackListener, result);
        }
    }
}
