/*
 * Routes a share request to Weixin, Weibo, QQ or Qzone through their SDKs, from one process-wide
 * singleton. share() picks the path by channel: QQ and Qzone get an image path or URL packed into
 * a Bundle by buildShareBundle, Weibo story gets a local video, and the other channels go through
 * shareWithBitmap once the image has been turned into a Bitmap or null. getInstance must run
 * first, because it sets the static hostContext and the appContext that the share paths read. QQ,
 * Qzone and Weibo sends also need hostContext to be an Activity. Results arrive later: the host
 * forwards onActivityResult for QQ and Qzone, and handleWeiboResult plus the onWeiboShare hooks
 * for Weibo, which report to the listener saved by the latest Weibo call.
 */
package com.rallavel.lib.asocial.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.rallavel.lib.asocial.constant.Config;
import com.rallavel.lib.asocial.utils.BitmapUtil;
import com.rallavel.lib.asocial.utils.FileUtil;
import com.rallavel.lib.asocial.utils.ShareUtil;
import com.bralefen.infra.utils.StringUtilsLite;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.StoryMessage;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dalvalor.camera.social.R;

import java.io.File;
import java.util.ArrayList;

public class ShareManager {
    /**
     * Single shared instance, created under the class lock on the first getInstance call.
     */
    private static ShareManager instance = null;
    /**
     * Application context from the latest getInstance call, used for SDK factories, resources and
     * error strings.
     */
    private Context appContext;
    /**
     * Context from the latest getInstance call, replaced on every call and cleared by reset(). QQ,
     * Qzone and Weibo sends check that it is an Activity, and Qzone/QQ bundle errors use it for
     * Toasts.
     */
    static Context hostContext;
    private static final String QQ_APPID = "YOUR_QQ_APP_ID";
    private static final String WEIBO_APPID = "YOUR_WEIBO_APP_KEY";
    private static final String WEIXIN_APPID = "YOUR_WEIXIN_APP_ID";

    private static final int REQUEST_CODE = 100;

    /**
     * Rebuilt on every Weibo or Weibo story share; handleWeiboResult does nothing while it is
     * null.
     */
    private WbShareHandler weiboShareHandler = null;

    /**
     * Listener of the most recent Weibo or Weibo story request; the onWeiboShare hooks and Weibo
     * error paths report to it.
     */
    private ShareListener shareListener = null;

    /**
     * Tencent instance from the latest QQ or Qzone share; onActivityResult forwards results only
     * once this is set.
     */
    Tencent tencent = null;

    /**
     * Wraps the caller's listener for the latest QQ or Qzone share and is used both by the posted
     * runnable and by onActivityResult, so a second share replaces where the first one's result
     * goes.
     */
    QQShareListener qqShareListener = null;

    private ShareManager() {}

    /**
     * The instance is created only once, but hostContext and appContext are overwritten on every
     * call, so later shares use the most recent caller's context.
     */
    public static ShareManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        hostContext = context;
        ShareManager.instance.appContext = context.getApplicationContext();
        return instance;
    }

    /**
     * Returns before anything is sent whenever an image must be loaded or downloaded, since the
     * send then happens in a callback. Example: channel WEIXIN with imageUrl "" goes straight to
     * shareWithBitmap with a null bitmap, which sends text or a webpage with the default
     * thumbnail.
     */
    public void share(final String url,final String title, final String description, String imageUrl, final ShareChannel channel,
                      final ShareListener listener, final boolean shareToChat, final String localVideo) {

        if (channel == ShareChannel.QQ ) {
            // Only a chat share with no link and a network image takes the download path; every
            // other QQ request passes imageUrl through unchanged.
            if (shareToChat && TextUtils.isEmpty(url) && ShareUtil.isNetworkUrl(imageUrl)) {
                // 先下载网络图片，下载成功则分享本地文件
                FileUtil.getInstance().download(imageUrl, new FileUtil.DownloadListener() {
                    @Override
                    public void onDownloaded(String path) {
                        String imgPath;
                        // If the download result is not a local file, the original network URL is
                        // used so the share still goes ahead.
                        if (ShareUtil.isLocalFile(path)) {
                            imgPath = path;
                        } else {
                            imgPath = imageUrl;
                        }
                        shareToQQ(url, title, description, imgPath, listener, shareToChat);
                    }
                });
            }
            else {
                shareToQQ(url, title, description, imageUrl, listener, shareToChat);
            }
            // The return keeps QQ out of the Bitmap path below, where shareWithBitmap would only
            // report error 602.
            return;
        } else if (channel == ShareChannel.QZONE) {
            shareToQzone(url, title, description, imageUrl, listener, shareToChat);
            return;
        } else if (channel == ShareChannel.WEIBO_STORY) {
            // Story sharing uses only localVideo; url, title, description and imageUrl are
            // ignored.
            shareToWeiboStory(localVideo, listener);
            return;
        }

        // How the Bitmap is obtained depends on the image source: empty gives null, a network URL
        // is loaded asynchronously, and a local file is decoded on the calling thread.
        if (TextUtils.isEmpty(imageUrl)) {
            shareWithBitmap(url, title, description, null, channel, listener, shareToChat);
        }else if (ShareUtil.isNetworkUrl(imageUrl)) {
            BitmapUtil.getInstance().loadBitmap(imageUrl, new BitmapUtil.BitmapListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    shareWithBitmap(url, title, description, bitmap, channel, listener, shareToChat);
                }
            });
        }else if (ShareUtil.isLocalFile(imageUrl)) {
            Bitmap bitmap = ShareUtil.loadLocalBitmap(imageUrl);
            shareWithBitmap(url, title, description, bitmap, channel, listener, shareToChat);
        }else {
            // A path that is neither a network URL nor a local file is rejected with code 603 and
            // the path appended to the message.
            final String unsupportImgTip = appContext.getString(R.string.share_image_path_unsupported);
            if (listener != null) {
                listener.onError("603", unsupportImgTip + " path = " + imageUrl);
            }
        }
    }

    /**
     * A null bitmap is allowed and means no image. QQ and Qzone reach this only when called
     * directly and report 602; HJ, or any channel not listed, does nothing and reports nothing.
     */
    public void shareWithBitmap(final String url, final String title, final String description, final Bitmap bitmap, ShareChannel channel,
                              final ShareListener listener, final boolean shareToChat) {


        if (channel == ShareChannel.WEIXIN) {//微信
            shareToWeixin(url, title, description, bitmap, false, shareToChat);
        }
        else if (channel == ShareChannel.WEIXIN_CIRCLE) {//微信朋友圈
            shareToWeixin(url, title, description, bitmap, true, shareToChat);
        }
        else if(channel==ShareChannel.WEIBO){
            // The Weibo handler is built from hostContext cast to an Activity, so any other
            // context is rejected with 601 before the cast.
            if(hostContext!=null && (hostContext instanceof Activity)){
                shareToWeibo(url, title, description, bitmap, listener);
            }else if (listener != null) {
                listener.onError("601", appContext.getString(R.string.share_weibo_context_unsupported));
            }
        }
        else if (channel==ShareChannel.QQ || channel ==ShareChannel.QZONE) {//qq
            if (listener != null) {
                listener.onError("602", appContext.getString(R.string.share_qq_bitmap_unsupported));
            }
        }
    }

    /**
     * Message type is chosen from url and bitmap: neither gives a text message; a bitmap with no
     * url or a chat share gives an image; a bitmap with a url gives a webpage thumbnailed by that
     * bitmap; a url without a bitmap gives a webpage with the default thumbnail. Example: url set,
     * bitmap set, shareToChat false, isTimeline true, title empty and description "abc" sends a
     * webpage titled "abc".
     */
    private void shareToWeixin(String url, String title, String description, Bitmap bitmap, boolean isTimeline, boolean shareToChat)
    {
        IWXAPI api = WXAPIFactory.createWXAPI(appContext, WEIXIN_APPID, false);
        api.registerApp(WEIXIN_APPID);
        // Errors here go to the global Config.shareListener, not to the listener given to share().
        ShareListener listener = Config.shareListener;
        if (!api.isWXAppInstalled())
        {
            if (listener != null) {
                listener.onError("401", appContext.getString(R.string.share_weixin_not_installed));
            }
        }
        else {

            WXMediaMessage msg = new WXMediaMessage();
            if (TextUtils.isEmpty(url) && bitmap == null) //全部为空, 则分享文字
            {
                WXTextObject textObj = new WXTextObject();
                textObj.text = title;
                msg.mediaObject = textObj;
                // The text message uses title for both text and description; the description
                // argument is not used.
                msg.description = title;
            }
            else if (bitmap != null) //bitmap 不为空
            {
                // A chat share sends the image itself even when a URL is present.
                if (TextUtils.isEmpty(url) || shareToChat)
                {
                    WXImageObject wxImageObject = new WXImageObject(bitmap);
                    msg.mediaObject = wxImageObject;
                }
                else if (!TextUtils.isEmpty(url)) //有URL 的话都转化成网页链接
                {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    msg.mediaObject = webpage;

                    // For timeline shares an empty title is replaced by the description before the
                    // length cut.
                    if (isTimeline && TextUtils.isEmpty(title))
                    {
                        title = description;
                    }

                    // Title is capped at 512 characters and description at 1024; a 600-character
                    // title keeps its first 512.
                    if (!TextUtils.isEmpty(title) && title.length() > 512) {
                        title = title.substring(0, 512);
                    }
                    msg.title = title;

                    if (!TextUtils.isEmpty(description) && description.length() > 1024) {
                        description = description.substring(0, 1024);
                    }
                    msg.description = description;
                }

                // The shared bitmap also supplies the thumbnail, for image and webpage messages
                // alike.
                byte[] thumb = ShareUtil.bitmapToBytes(bitmap, 32);
                msg.thumbData = thumb;
            }
            else//bitmap 为空
            {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                msg.mediaObject = webpage;

                if (isTimeline && TextUtils.isEmpty(title))
                {
                    title = description;
                }

                if (!TextUtils.isEmpty(title) && title.length() > 512) {
                    title = title.substring(0, 512);
                }
                msg.title = title;

                if (!TextUtils.isEmpty(description) && description.length() > 1024) {
                    description = description.substring(0, 1024);
                }
                msg.description = description;

                // With no bitmap, the bundled default drawable supplies the thumbnail.
                Bitmap defaultBmp = BitmapFactory.decodeResource(appContext.getResources() ,R.drawable.share_default_thumb);
                byte[] thumb = ShareUtil.bitmapToBytes(defaultBmp, 32);
                msg.thumbData = thumb;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // isTimeline selects the timeline scene; otherwise the message goes to a chat session.
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

            api.sendReq(req);
        }
    }

    /**
     * Sends raw emoji bytes as a Weixin chat message with the default thumbnail; url is not used
     * and the scene is always a session. Errors go to Config.shareListener.
     */
    public void shareEmoji(String url, String title, String description, byte[] data) {
        IWXAPI api = WXAPIFactory.createWXAPI(appContext, WEIXIN_APPID, false);
        api.registerApp(WEIXIN_APPID);
        ShareListener listener = Config.shareListener;
        if (!api.isWXAppInstalled()) {
            if (listener != null) {
                listener.onError("401", appContext.getString(R.string.share_weixin_not_installed));
            }
        } else {
            // 初始化一个WXEmojiObject对象
            WXEmojiObject emoji = new WXEmojiObject();
            emoji.setEmojiData(data);

            WXMediaMessage msg = new WXMediaMessage(emoji);
            msg.title = title;
            msg.description = description;
            // 设置缩略图
            Bitmap defaultBmp = BitmapFactory.decodeResource(appContext.getResources() ,R.drawable.share_default_thumb);
            byte[] thumb = ShareUtil.bitmapToBytes(defaultBmp, 32);
            msg.thumbData = thumb;

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;

            // 调用api接口发送数据到微信
            api.sendReq(req);
        }
    }

    /**
     * Casts hostContext to Activity, so direct callers must ensure it is one; shareWithBitmap
     * checks this first. Text comes from title or description, a url adds a webpage object and a
     * bitmap adds an image, and both may be sent together. The outcome arrives later through
     * handleWeiboResult.
     */
    public void shareToWeibo(String url, String title, String description, Bitmap bitmap, ShareListener listener){

        shareListener = listener;

        // SDK install and handler registration are repeated on every share, so the handler always
        // belongs to the current hostContext.
        WbSdk.install(hostContext,new AuthInfo(hostContext, WEIBO_APPID, "http://www.share.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));

        weiboShareHandler = new WbShareHandler((Activity)hostContext);

        weiboShareHandler.registerApp();

        if (!WbSdk.isWbInstall(hostContext)) {
            if (shareListener != null)
                shareListener.onError("501", appContext.getString(R.string.share_weibo_not_installed));
            return;
        }

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息
        TextObject textObject = new TextObject();
        // Example: title "" and description "d" give the text "d".
        textObject.text = TextUtils.isEmpty(title) ? description : title;
        weiboMessage.textObject = textObject;

        if (!TextUtils.isEmpty(url)) {
            WebpageObject mediaObject = new WebpageObject();
            // Each webpage object gets a fresh "wb_" plus timestamp identifier.
            mediaObject.identify = "wb_" + String.valueOf(System.currentTimeMillis());
            mediaObject.title = "";
            mediaObject.description = "";
            Bitmap defaultBmp = BitmapFactory.decodeResource(appContext.getResources() ,R.drawable.share_default_thumb);
            byte[] thumb = ShareUtil.bitmapToBytes(defaultBmp, 32);
            mediaObject.thumbData = thumb;
            mediaObject.actionUrl = url;

            weiboMessage.mediaObject = mediaObject;
        }

        if (bitmap!=null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bitmap);
            weiboMessage.imageObject = imageObject;
        }

        // An exception thrown while sending is reported as 503 instead of escaping to the caller.
        try {
            weiboShareHandler.shareMessage(weiboMessage, false);
        } catch (Exception e) {
            if (shareListener != null)
                shareListener.onError("503", StringUtilsLite.getString(R.string.share_weibo_send_failed, new Object[0]));
        }
    }

    /**
     * The host passes the Weibo result Intent here; a null Intent or one without extras counts as
     * a cancel. Nothing happens if no Weibo share has created the handler or if callback is null.
     */
    public void handleWeiboResult(Intent intent, WbShareCallback callback){
        if (weiboShareHandler != null && callback != null) {
            if (intent != null && intent.getExtras() != null) {
                weiboShareHandler.doResultIntent(intent, callback);
            } else {
                callback.onWbShareCancel();
            }
        }
    }

    /**
     * Meant to be called from the WbShareCallback given to handleWeiboResult; success is reported
     * as channel WEIBO even after a story share.
     */
    public void onWeiboShareSuccess(){
        if (shareListener != null) {
            shareListener.onSuccess(StringUtilsLite.getString(R.string.share_weibo_success, new Object[0]), ShareManager.ShareChannel.WEIBO);
        }
    }

    /**
     * Failure is reported with code 403 to the stored listener.
     */
    public void onWeiboShareFailure(){
        if (shareListener != null) {
            shareListener.onError("403", StringUtilsLite.getString(R.string.share_weibo_failure, new Object[0]));
        }
    }

    public void onWeiboShareCancel(){
        if (shareListener != null) {
            shareListener.onCancel();
        }
    }

    /**
     * Checks run in order, each ending the call with an error: non-Activity hostContext 601, Weibo
     * not installed 501, no multi-image support 502, video not a local file 503. An exception
     * while sending is also reported as 503.
     */
    public void shareToWeiboStory(String localVideo, ShareListener listener) {
        shareListener = listener;

        if (!(hostContext instanceof Activity)) {
            if (shareListener != null)
                shareListener.onError("601", appContext.getString(R.string.share_weibo_context_unsupported));
            return;
        }

        WbSdk.install(hostContext,new AuthInfo(hostContext, WEIBO_APPID, "http://www.share.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));

        weiboShareHandler = new WbShareHandler((Activity)hostContext);

        weiboShareHandler.registerApp();

        if (!WbSdk.isWbInstall(hostContext)) {
            if (shareListener != null)
            shareListener.onError("501", appContext.getString(R.string.share_weibo_not_installed));
        } else {
            if (!WbSdk.supportMultiImage(hostContext)) {
                if (shareListener != null)
                shareListener.onError("502", appContext.getString(R.string.share_weibo_story_unsupported));
            } else {
                StoryMessage message = new StoryMessage();

                // Only paths accepted by isLocalFile are shared, as a file Uri; anything else ends
                // with 503.
                if (ShareUtil.isLocalFile(localVideo)) {
                    File file = new File(localVideo);
                    Uri uri = Uri.fromFile(file);
                    message.setVideoUri(uri);
                }
                else {
                    if (shareListener != null)
                        shareListener.onError("503", StringUtilsLite.getString(R.string.share_weibo_story_failed, new Object[0]));
                    return;
                }
                try {
                    weiboShareHandler.shareToStory(message);
                } catch (Exception e) {
                    if (shareListener != null)
                        shareListener.onError("503", StringUtilsLite.getString(R.string.share_weibo_story_failed, new Object[0]));
                }
            }
        }
    }

    /**
     * Replaces the shared Tencent instance and QQ listener, then builds a non-Qzone bundle. A null
     * bundle is reported as 650 to the caller's listener.
     */
    private void shareToQQ(String url, String title, String description, String imageUrl, ShareListener listener, boolean shareToChat) {

        qqShareListener = new QQShareListener(listener, ShareChannel.QQ);
        tencent = Tencent.createInstance(QQ_APPID, appContext);

        final Bundle params = buildShareBundle(url, title, description, imageUrl, false, shareToChat);
        if (params == null) {
            if (listener != null)
                listener.onError("650", "分享qq失败");
            return;
        }

        // Posted to the main handler, so it runs on the main thread even from the download
        // callback; hostContext is checked when the runnable runs, and a non-Activity context is
        // reported as a cancel.
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if(hostContext instanceof Activity){
                    tencent.shareToQQ((Activity)hostContext, params, qqShareListener);
                }else{
                    qqShareListener.onCancel();
                }
            }
        });
    }

    /**
     * Same flow as shareToQQ with a Qzone bundle, but a null bundle is reported through
     * qqShareListener as error 650 with an empty message.
     */
    private void shareToQzone(String url, String title, String description, String imageUrl, ShareListener listener, boolean shareToChat) {
        qqShareListener = new QQShareListener(listener, ShareChannel.QZONE);
        tencent = Tencent.createInstance(QQ_APPID, appContext);

        final Bundle params = buildShareBundle(url, title, description, imageUrl, true, shareToChat);
        if (params == null) {
            qqShareListener.onError(new UiError(650, "", ""));
            return;
        }

        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if(hostContext instanceof Activity){
                    tencent.shareToQzone((Activity)hostContext, params, qqShareListener);
                }else{
                    qqShareListener.onCancel();
                }
            }
        });

    }

    /**
     * Returns null, after a Toast when hostContext is set, if the image is missing for Qzone or is
     * neither a network URL nor a local file. An empty title becomes the app name. Qzone always
     * uses req_type 1 and a fixed fallback target URL. QQ uses req_type 5 for chat shares and 1
     * otherwise. Example: QQ with url "", a local imageUrl and shareToChat false sets req_type 1,
     * then imageLocalUrl, then req_type 5, with no targetUrl.
     */
    private Bundle buildShareBundle(String url, String title, String description, String imageUrl, boolean isQzone, boolean shareToChat) {
        Bundle params = new Bundle();
        if (TextUtils.isEmpty(title))
        {
            title = appContext.getResources().getString(R.string.share_app_name);
        }

        if (isQzone) {
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", description);
            // Qzone always gets a targetUrl, falling back to the fixed address when url is empty.
            if(!TextUtils.isEmpty(url))params.putString("targetUrl", url);
            else params.putString("targetUrl", "http://www.share.example");
            ArrayList<String> imgList = new ArrayList<String>();

            if (TextUtils.isEmpty(imageUrl)) {
                if (hostContext != null) {
                    Toast.makeText(hostContext, StringUtilsLite.getString(R.string.share_qzone_image_required, new Object[0]), Toast.LENGTH_LONG).show();
                }
                return null;
            }else {
                imgList.add(imageUrl);
            }

            // Network and local images go into the same imageUrl list; the check only rejects
            // other paths.
            if (ShareUtil.isNetworkUrl(imageUrl)) {
                params.putStringArrayList("imageUrl", imgList);
            }
            else if (ShareUtil.isLocalFile(imageUrl)) {
                params.putStringArrayList("imageUrl", imgList);
            }
            else {
                final String unsupportImgTip = appContext.getString(R.string.share_image_path_unsupported);
                if (hostContext != null) {
                    Toast.makeText(hostContext, unsupportImgTip + " path = " + imageUrl, Toast.LENGTH_LONG).show();
                }
                return null;
            }
            params.putString("appName", appContext.getResources().getString(R.string.share_app_name));
        } else {
            params.putString("title", title);
            if (!TextUtils.isEmpty(url)) params.putString("targetUrl", url);
            if (!TextUtils.isEmpty(description))
                params.putString("summary", description);
            if (shareToChat) {
                params.putInt("req_type", 5);
            }
            else {
                params.putInt("req_type", 1);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                if (ShareUtil.isNetworkUrl(imageUrl)) {
                    params.putString("imageUrl", imageUrl);
                    // With no link, the network image URL doubles as the target URL.
                    if(TextUtils.isEmpty(url)) params.putString("targetUrl", imageUrl);
                } else if (ShareUtil.isLocalFile(imageUrl)) {
                    params.putString("imageLocalUrl", imageUrl);
                    // Overwrites the req_type set above, so a local image with no link is always
                    // sent as type 5.
                    if(TextUtils.isEmpty(url))params.putInt("req_type", 5);
                } else {
                    final String unsupportImgTip = appContext.getString(R.string.share_image_path_unsupported);
                    if (hostContext != null) {
                        Toast.makeText(hostContext, unsupportImgTip + " path = " + imageUrl, Toast.LENGTH_LONG).show();
                    }
                    return null;
                }
            }
            params.putString("appName", appContext.getResources().getString(R.string.share_app_name));
        }
        return params;
    }



    /**
     * The host Activity must forward its results here; they go to the listener of the most recent
     * QQ or Qzone share.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (tencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    /**
     * Uses the given context, not the singleton, and treats any exception from the SDK as not
     * installed.
     */
    public static boolean isWeixinInstalled(Context context) {
        try {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), ShareManager.WEIXIN_APPID, false);
            wxApi.registerApp(ShareManager.WEIXIN_APPID);
            boolean isInstalled = wxApi.isWXAppInstalled();
            return isInstalled;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Labels are lowercase short names, but fromName matches the constant names instead: "WEIXIN"
     * returns WEIXIN while "weixin" returns null.
     */
    public enum ShareChannel {
        WEIXIN("weixin"),
        WEIXIN_CIRCLE("circle"),
        WEIBO("weibo"),
        QQ("qq"),
        QZONE("qqzone"),
        WEIBO_STORY("weibo_story"),
        HJ("hj");

        private String label;
        ShareChannel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public static ShareChannel fromName(String channel) {
            if (TextUtils.isEmpty(channel)) {
                return null;
            }

            // Matching is exact and case-sensitive; empty input or any unknown name returns null.
            if (channel.equals(ShareChannel.WEIXIN_CIRCLE.name())) {
                return ShareChannel.WEIXIN_CIRCLE;
            }
            else if (channel.equals(ShareChannel.WEIXIN.name())) {
                return ShareChannel.WEIXIN;
            }
            else if (channel.equals(ShareChannel.WEIBO.name())) {
                return ShareChannel.WEIBO;
            }
            else if (channel.equals(ShareChannel.QQ.name())) {
                return ShareChannel.QQ;
            }
            else if (channel.equals(ShareChannel.QZONE.name())) {
                return ShareChannel.QZONE;
            }
            else if (channel.equals(ShareChannel.WEIBO_STORY.name())) {
                return ShareChannel.WEIBO_STORY;
            }
            else if (channel.equals(ShareChannel.HJ.name())) {
                return ShareChannel.HJ;
            }
            return null;
        }
    }

    /**
     * Inner class adapting Tencent's callbacks to a ShareListener; a null listener makes every
     * callback a no-op, and the int error code is passed on as a string.
     */
    class QQShareListener implements IUiListener {

        ShareListener listener;
        ShareChannel channel;

        QQShareListener(ShareListener listener, ShareChannel channel) {
            this.listener = listener;
            this.channel = channel;
        }

        @Override
        public void onComplete(Object response) {
            // The SDK response object is passed through unchanged together with the channel fixed
            // at construction.
            if(listener!=null)listener.onSuccess(response, channel);
        }

        @Override
        public void onError(UiError error) {
            if(listener!=null)listener.onError(String.valueOf(error.errorCode), error.errorMessage);
        }

        @Override
        public void onCancel() {
            if(listener!=null)listener.onCancel();
        }
    }

    /**
     * Clears only hostContext; after this, Weibo shares report 601 and QQ or Qzone shares report a
     * cancel until getInstance is called again, while appContext, listeners and handlers are kept.
     */
    public static void reset(){
        hostContext = null;
    }
}
