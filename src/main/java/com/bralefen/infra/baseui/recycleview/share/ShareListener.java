/*
 * Receives a share's outcome: success with its target, an error with code and message, or a
 * failure.
 */
package com.bralefen.infra.baseui.recycleview.share;

import com.bralefen.lib.share.ShareSdk;

public interface ShareListener {
   void onShareSuccess(ShareSdk.ShareType shareType);
    void onShareError(String errCode,String msg);
    void onShareFailed();
}
