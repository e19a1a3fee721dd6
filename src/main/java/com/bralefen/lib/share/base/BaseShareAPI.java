/*
 * Base class for share channels. It keeps the launching Activity behind a WeakReference, stores
 * the result listener, and gives empty or false defaults for the IShareAPI calls, so subclasses
 * override only what they need. isActivityAlive and sendContextError let a subclass stop early and
 * report an invalid context through ShareSdk.dispatchResult.
 */
package com.bralefen.lib.share.base;

import android.app.Activity;
import android.content.Intent;

import com.bralefen.lib.share.ShareSdk;

import java.lang.ref.WeakReference;

/**
 * 第三方分享基础类
 */
public abstract class BaseShareAPI implements IShareAPI {
	public ShareCallBackListener callBackListener = null;
	/**
	 * Weak, so a pending share does not keep a finished Activity in memory. It stays null when the
	 * no-argument constructor is used.
	 */
	public WeakReference<Activity> activityRef;

	public BaseShareAPI() {
	}

	public BaseShareAPI(Activity activity, String appId) {
		activityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public void setCallBackListener(ShareCallBackListener callBackListener) {
		this.callBackListener = callBackListener;
	}

	@Override
	public void onNewIntent(Intent data) {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * False when there is no reference, the Activity has been collected, or it is finishing.
	 */
	public boolean isActivityAlive() {
		if (activityRef != null && activityRef.get() != null) {
			return !activityRef.get().isFinishing();
		} else {
			return false;
		}
	}

	public void sendContextError() {
		if (callBackListener == null)
			return;
		// The one-argument constructor sets MSG_FAILURE for this code, so the message is replaced
		// with the context-specific one.
		ShareResult result = new ShareResult(ShareResult.CODE_CONTEXT_INVALID);
		result.resultMsg = ShareResult.MSG_CONTEXT_INVALID;
		ShareSdk.dispatchResult(callBackListener, result);
	}

	@Override
	public boolean isSupported() {
		return false;
	}

	@Override
	public void oauth(OauthParam param) {
		
	}

	@Override
	public void share(ShareParam param) {
		
	}

	/**
	 * Treats null and zero-length arrays alike as no data.
	 */
	protected boolean hasData(byte[] data) {
		return data != null && data.length > 0;
	}
}
