package com.bralefen.lib.user.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * This client shows the spinner while a page loads and passes each start URL to the dialog's
 * listener.
 */
class QihooAuthDialog$WebViewClientExtend extends WebViewClient {
    final QihooAuthDialog dialog;

    QihooAuthDialog$WebViewClientExtend(QihooAuthDialog qihooAuthDialog) {
        super();
        this.dialog = qihooAuthDialog;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        if (this.dialog.progressBar != null) {
            // 0 is View.VISIBLE.
            this.dialog.progressBar.setVisibility(View.VISIBLE);
        }
        if (this.dialog.pageStartedListener != null) {
            this.dialog.pageStartedListener.onPageStarted(str);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (this.dialog.progressBar != null) {
            // 8 is View.GONE.
            this.dialog.progressBar.setVisibility(View.GONE);
        }
    }
}
