package com.bralefen.lib.share.base;

import android.content.Intent;

/**
 * Contract every share channel implements; results come back through the listener set here.
 */
public interface IShareAPI {

	/**
	 * 接收分享结果的回调
	 * @param requestCode 请求码
	 * @param resultCode 结果码
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	
	/**
	 * 接收分享结果的回调
	 * @param data
	 */
	public void onNewIntent(Intent data);

	/**
	 * 渠道是否支持
	 */
	public boolean isSupported();

	/**
	 * 登录授权
	 */
	public void oauth(OauthParam param);

	/**
	 * 分享
	 */
	public void share(ShareParam param);

	/**
	 * 设置结果回调
	 */
	public void setCallBackListener(ShareCallBackListener callBackListener);

}
