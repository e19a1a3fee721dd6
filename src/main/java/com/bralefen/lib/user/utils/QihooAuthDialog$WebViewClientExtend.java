/*
 * Connects the auth dialog's WebView page events to the dialog. When a page starts loading it
 * shows the spinner and passes the URL to the dialog's listener. When a page finishes it hides the
 * spinner. It reads the dialog's fields directly.
 */
package com.bralefen.lib.user.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class QihooAuthDialog$WebViewClientExtend extends WebViewClient {
    final QihooAuthDialog dialog;

    QihooAuthDialog$WebViewClientExtend(QihooAuthDialog qihooAuthDialog) {
        super();
        this.dialog = qihooAuthDialog;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        if (this.dialog.progressBar != null) {
            this.dialog.progressBar.setVisibility(View.VISIBLE);
        }
        // The listener is optional and is read at each page start, so a listener set later still
        // sees later pages.
        if (this.dialog.pageStartedListener != null) {
            this.dialog.pageStartedListener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (this.dialog.progressBar != null) {
            this.dialog.progressBar.setVisibility(View.GONE);
        }
    }
}
