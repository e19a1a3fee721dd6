/*
 * Gives one public method per social channel, each sharing a local image file. Every call builds a
 * new ShareAction subclass with the listener given to the constructor, stores it as the current
 * action and runs its share, so each call uses new share state.
 */
package com.share;

import android.app.Activity;

import com.rallavel.lib.asocial.share.ShareListener;

public class ShareProxy {

    ShareListener listener;

    public ShareProxy(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the most recent action; each public call replaces it before sharing.
     */
    private ShareAction currentAction;

    private void clearAction() {
        currentAction = null;
    }

    private void setAction(ShareAction action) {
        currentAction = action;
    }

    /**
     * Assumes currentAction was just set; every caller runs setAction first, so it is non-null
     * here.
     */
    private void shareFile(String file) {
        currentAction.share(file);
    }

    /**
     * All five public methods follow the same clear, set, share sequence and differ only in the
     * action class built.
     */
    public void shareWeixinCircle(Activity act, String file) {
        clearAction();
        setAction(new ShareAction.WXCircleAction(act, listener));
        shareFile(file);
    }

    public void shareWeixin(Activity act, String file) {
        clearAction();
        setAction(new ShareAction.WXFriendAction(act, listener));
        shareFile(file);
    }

    public void shareQq(Activity act, String file) {
        clearAction();
        setAction(new ShareAction.QQAction(act, listener));
        shareFile(file);
    }

    public void shareWeibo(Activity act, String file) {
        clearAction();
        setAction(new ShareAction.SinaAction(act, listener));
        shareFile(file);
    }

    public void shareQzone(Activity act, String file) {
        clearAction();
        setAction(new ShareAction.QQZoneAction(act, listener));
        shareFile(file);
    }
}
