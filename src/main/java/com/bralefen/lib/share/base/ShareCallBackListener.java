package com.bralefen.lib.share.base;

/**
 * Receives one ShareResult per oauth or share request.
 */
public interface ShareCallBackListener {
	
	/**
	 * 授权或者分享结果的回调
	 * @param mShareResult 分享或者授权结果信息类
	 */
	public void onShareResult(ShareResult mShareResult);
}
