/*
 * Overrides only isSsoSupported, which returns false. Everything else is inherited from
 * BaseUserAPI.
 */
package com.bralefen.lib.user.api;

import android.app.Activity;

import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.user.base.BaseUserAPI;
import com.bralefen.lib.user.base.IOAuthAPI.PreLoginListener;

public class CUCCUserAPI extends BaseUserAPI {

    private PreLoginListener<ShareResult> preLoginListener;

    public CUCCUserAPI(Activity context) {
        super(context);
    }

    @Override
    public boolean isSsoSupported() {
        return false;
    }
}
