/*
 * Shares web pages to the WeChat timeline scene and refuses every other request it overrides. Both
 * constructors pass the timeline scene to the parent, and shareWebpage reads it back from the
 * scene field when it builds the request. A web page share becomes a WXMediaMessage holding a
 * WXWebpageObject, which goes out through wxApi.sendReq. Emoji, mini-program and oauth calls send
 * no request; each one reports a not-supported result at once through ShareSdk.dispatchResult.
 */
package com.bralefen.lib.share.weixin;

import android.app.Activity;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.OauthParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * @Description 微信朋友圈分享功能
 */
public class WXShareTimeLineAPI extends AbsWXShareAPI {

    public WXShareTimeLineAPI(Activity context, String product_id) {
        super(context, product_id, SendMessageToWX.Req.WXSceneTimeline);
    }

    public WXShareTimeLineAPI(Activity context, String product_id,
            boolean check) {
        super(context, product_id, check, SendMessageToWX.Req.WXSceneTimeline);
    }
    
    @Override
    public boolean isSupported() {
        // Support needs both conditions: WeChat is installed, and its reported API level is
        // strictly greater than the constant below. When WeChat is missing, the level is never
        // queried and the result stays false.
        boolean issupport = false;
        //判断是否支持
        if(wxApi.isWXAppInstalled()){
        	int wxSdkVersion = wxApi.getWXAppSupportAPI(); 
        	// 朋友圈分享所需的最低微信API版本
        	if (wxSdkVersion > 553779201) { 
        		issupport = true;
        	}
        }
        return issupport;
    }
    
	@Override
	protected void shareEmoji(String title, String content, byte[] resourceData, byte[] thumData)
	{
	    // Nothing is sent to WeChat; the caller gets only the not-supported result.
	    ShareResult result = new ShareResult(ShareResult.CODE_NOT_SUPPORTED,
                "朋友圈不支持此操作");
        ShareSdk.dispatchResult(callBackListener, result);
	}
    
    @Override
    protected void shareWebpage(String title, String text,String pageUrl, byte[] thumbData) {
        // A thumbnail that hasData rejects ends the share here with an error result, before any
        // message is built.
        if(!hasData(thumbData)){
            ShareResult result = new ShareResult(ShareResult.CODE_SHARE_ERROR,
                "缩略图不能为空");
            ShareSdk.dispatchResult(callBackListener, result);
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();  
        WXWebpageObject webpageObj = new WXWebpageObject();  
        webpageObj.webpageUrl = pageUrl;  
        msg.mediaObject = webpageObj;
        msg.title = title;
        msg.description = text;
        msg.thumbData = thumbData;
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the string "webpage" passed through ShareUtil.appendTimestamp.
        req.transaction = ShareUtil.appendTimestamp("webpage");
        req.message = msg;
        req.scene = scene;
        // This is a static field, so each web page share overwrites the listener stored by any
        // earlier share before the request is sent.
        WXBaseActivity.callback = callBackListener;
        wxApi.sendReq(req);
    }

    @Override
    protected void shareMiniProgram(String userName, String path, String withShareTicket, String title, String description, int miniprogramType, byte[] thumbBmpByte) {
        ShareResult result = new ShareResult(ShareResult.CODE_NOT_SUPPORTED,
                "朋友圈不支持此操作");
        ShareSdk.dispatchResult(callBackListener, result);
    }

    @Override
    public void oauth(OauthParam oauthParam) {
        ShareResult result = new ShareResult(ShareResult.CODE_NOT_SUPPORTED,
                "朋友圈不支持此操作");
        ShareSdk.dispatchResult(callBackListener, result);
    }
    
    
}
