/*
 * Callback that receives the URL of each page the auth dialog's WebView starts loading.
 */
package com.bralefen.lib.user.utils;

public interface QihooAuthDialog$OnPageStartedListener {
    void onPageStarted(String url);
}
