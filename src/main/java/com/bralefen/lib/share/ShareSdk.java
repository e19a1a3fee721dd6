/*
 * Entry point of the share library: it holds one static ShareConfig, builds the BaseShareAPI for a
 * chosen ShareType from that config, and delivers results to listeners on the main thread.
 * setConfig has to run before createShareApi is asked for any type other than Sms, because those
 * branches read config fields directly. Share implementations can call dispatchResult from any
 * thread.
 */
package com.bralefen.lib.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bralefen.lib.share.base.BaseShareAPI;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.qq.QQShareAPI;
import com.bralefen.lib.share.qq.QQZoneShareAPI;
import com.bralefen.lib.share.sms.SmsShareAPI;
import com.bralefen.lib.share.utils.ShareUtil;
import com.bralefen.lib.share.weibo.WeiboShareAPI;
import com.bralefen.lib.share.weibo.WeiboStoryShareAPI;
import com.bralefen.lib.share.weixin.WXShareSessionAPI;
import com.bralefen.lib.share.weixin.WXShareTimeLineAPI;

public class ShareSdk {

	private static ShareConfig config;

	/**
	 * Bound to the main looper when the class loads, so posted callbacks run on the UI thread no
	 * matter which thread calls dispatchResult.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	public static ShareConfig getConfig() {
			return config;
	}

	public static void setConfig(ShareConfig config) {
		ShareSdk.config = config;
	}


	public enum ShareType {
		QQ, QQZone, WXSession, WXTimeLine, Weibo, WeiboStory,Sms
	}

	/**
	 * A null listener drops the result. On the main thread the listener runs synchronously before
	 * this returns; otherwise it runs later from the main message queue.
	 */
	public static void dispatchResult(final ShareCallBackListener listener, final ShareResult result) {
		if (listener == null) {
			return;
		}
		if (ShareUtil.isMainThread()) {
			listener.onShareResult(result);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onShareResult(result);
				}
			});
		}
	}

	/**
	 * Each type takes only the config fields it uses: WXTimeLine gets the app id, WXSession also
	 * gets the secret, and Sms needs neither config nor activity. Returns null only if no case
	 * matches.
	 */
	public static BaseShareAPI createShareApi(ShareType type, Activity activity) {
		BaseShareAPI shareApi = null;
		switch (type) {
			case Weibo:
				String weiboAppKey = config.weiboAppKey;
				String weiboScope = config.weiboScope;
				String weiboRedirectUri = config.weiboRedirectUri;
				// The constructor takes the redirect URI before the scope, the reverse of the
				// order they are read above.
				shareApi = new WeiboShareAPI(activity, weiboAppKey, weiboRedirectUri, weiboScope);
				break;
			case WeiboStory:
				String weiboAppKey2 = config.weiboAppKey;
				String weiboScope2 = config.weiboScope;
				String weiboRedirectUri2 = config.weiboRedirectUri;
				shareApi = new WeiboStoryShareAPI(activity, weiboAppKey2, weiboRedirectUri2, weiboScope2);
				break;
			case WXSession:
				String wxAppId = config.wxAppId;
				String wxAppSecret = config.wxAppSecret;
				shareApi = new WXShareSessionAPI(activity, wxAppId, wxAppSecret);
				break;
			case WXTimeLine:
				String wxAppId2 = config.wxAppId;
				shareApi = new WXShareTimeLineAPI(activity, wxAppId2);
				break;
			case QQ:
				String qqAppId = config.qqAppId;
				shareApi = new QQShareAPI(activity, qqAppId);
				break;
			case QQZone:
				String qqAppId2 = config.qqAppId;
				shareApi = new QQZoneShareAPI(activity, qqAppId2);
				break;
			case Sms:
				shareApi = new SmsShareAPI();
				break;
			default:
				break;
		}

		return shareApi;
	}
}
