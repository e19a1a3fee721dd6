/*
 * Builds a single ShareInfo describing an image share and sends it through a ShareOperation to one
 * social channel. A caller first calls shareImage, which fills the info and hands it to the
 * operation. It may then adjust the related id or source fields and finally call one shareTo
 * method. That method sets the channel and starts the share with the stored activity.
 */
package com.share;

import android.app.Activity;
import android.text.TextUtils;

import com.rallavel.lib.asocial.share.ShareListener;
import com.rallavel.lib.asocial.share.ShareManager.ShareChannel;
import com.bralefen.share.ShareInfo;
import com.bralefen.share.ShareOperation;
import com.dalvalor.camera.social.R;

public class ImageShareManager {
	private ShareOperation shareOperation = new ShareOperation();
	private ShareInfo shareInfo = new ShareInfo();
	private Activity activity;
	/**
	 * Starts as true, but shareVia sets it to false before every share, so each channel method
	 * passes false.
	 */
	private boolean showDialog = true;
	private boolean directShare = false;
	
	/**
	 * The default title comes from a string resource, and the description starts as the same text.
	 */
	public ImageShareManager(Activity act) {
		activity = act;
		shareInfo.title = act.getString(R.string.share_default_title);
		shareInfo.desc = shareInfo.title;
	}

	public ImageShareManager(Activity act, String sharetitle) {
		activity = act;
		shareInfo.title = sharetitle;
		shareInfo.desc = shareInfo.title;
	}
	/**
	 * 分享任意图片
	 * 
	 * @param imageUrl
	 *            图片的url
	 * @param title
	 *            可选参数，图片的文字说明
	 * @param from
	 *            图片分享来源类型
	 */
	public void shareImage(String imageUrl, String title, int from) {
		// Resets the related id to "-1" on every call, so setReleateId must be called after
		// shareImage for its value to last.
		shareInfo.releateId = "-1";
		shareInfo.from = from;
		shareInfo.imageUrl = imageUrl;
		// With an empty or null title, content stays "" and shareInfo.title keeps its earlier
		// value, such as the constructor default; a title like "Sunset" sets both title and
		// content to "Sunset".
		String content = "";
		if (!TextUtils.isEmpty(title)) {
			shareInfo.title = title;
			content = title;
		}
		shareInfo.content = content;
		shareInfo.isMe = true;
		shareInfo.onlyImage = true;
		// This registers the info with the operation, so shareImage must run before any shareTo
		// method.
		shareOperation.setShareInfo(shareInfo);
	}


	public void setReleateId(String releateId) {
		shareInfo.releateId = releateId;
	}

	public void setSourceInfo(String uid, String page, String entry) {
		shareInfo.author = uid;
		shareInfo.page = page;
		shareInfo.resourceType = entry;
	}

	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	public void shareToWeixin() {
		shareVia(ShareChannel.WEIXIN);
	}

	public void shareToWeixinCircle() {
		shareVia(ShareChannel.WEIXIN_CIRCLE);
	}

	public void shareToWeibo() {
		shareVia(ShareChannel.WEIBO);
	}

	public void shareToQq() {
		shareVia(ShareChannel.QQ);
	}

	public void shareToQzone() {
		shareVia(ShareChannel.QZONE);
	}

	/**
	 * The channel is written into the shared info just before the operation runs, so the last
	 * shareTo call decides where the image goes.
	 */
	private void shareVia(final ShareChannel channel) {
		setShowDialog(false);
		shareInfo.channel = channel;
		shareOperation.doSocialShare(activity, showDialog , directShare);
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public void setShareListener(ShareListener listener) {
		shareOperation.setShareListener(listener);
	}
}
