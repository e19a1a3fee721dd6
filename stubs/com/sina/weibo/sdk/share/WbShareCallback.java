package com.sina.weibo.sdk.share;

/**
 * Stand-in for the Weibo SDK (4.x API; not served): the result of a share.
 */
public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
