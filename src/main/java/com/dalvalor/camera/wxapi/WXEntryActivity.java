/*
 * An activity that adds nothing of its own: onCreate only defers to WXBaseActivity.
 */
package com.dalvalor.camera.wxapi;

import android.os.Bundle;

import com.bralefen.lib.share.weixin.WXBaseActivity;

public class WXEntryActivity extends WXBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
