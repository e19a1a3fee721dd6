/*
 * Full-screen, title-less dialog that hosts a WebView for 360 account login, under a green header
 * with a centred title and a cancel label that dismisses it. The constructor builds the views
 * first and then sizes the window. showAuthPage loads a URL and shows the dialog. A
 * WebViewClientExtend toggles the progress bar and forwards each page-start URL to the listener
 * given to setPageStartedListener.
 */
package com.bralefen.lib.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QihooAuthDialog extends Dialog {
	public WebView webView;
	public ProgressBar progressBar;
	QihooAuthDialog$OnPageStartedListener pageStartedListener;

	public QihooAuthDialog(Context context) {
		super(context);
		// Must run before setContentView, because Android throws if a window feature is requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(createContentView(context));
		configureWindow();
	}

	private void configureWindow() {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		// Clearing the window background drops the default dialog frame so the layout fills the
		// window.
		window.setBackgroundDrawable(null);
		// Writes the changed params back so the window takes the full-parent width and height.
		window.setAttributes(params);
	}

	private View createContentView(final Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout contentRoot = new RelativeLayout(context);
		contentRoot.setLayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UserUtils.dip2px(context, 50)));
		contentRoot.setBackgroundColor(Color.parseColor("#22AC38"));

		TextView title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setText("360账号登录");
		title.setGravity(Gravity.CENTER);
		title.setTextSize(20);
		RelativeLayout.LayoutParams titleRlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// Centred in the whole bar, so the title stays in the middle whatever width the cancel
		// label has.
		titleRlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		contentRoot.addView(title, titleRlp);

		TextView closeBtn = new TextView(context);
		closeBtn.setPadding(UserUtils.dip2px(context, 15), 0, UserUtils.dip2px(context, 15), 0);
		closeBtn.setTextColor(Color.WHITE);
		closeBtn.setText("取消");
		closeBtn.setGravity(Gravity.CENTER);
		closeBtn.setTextSize(18);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only closes the dialog; no listener is told that the login was cancelled.
				dismiss();
			}
		});
		RelativeLayout.LayoutParams closeRlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// With only vertical centring, the cancel label sits at the bar's left edge.
		closeRlp.addRule(RelativeLayout.CENTER_VERTICAL);
		contentRoot.addView(closeBtn, closeRlp);
		linearLayout.addView(contentRoot);

		RelativeLayout webViewContainer = new RelativeLayout(context);
		// Assigned before the WebView client is attached, so the client's null check passes once
		// pages load.
		progressBar = new ProgressBar(context);

		webView = new WebView(context);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setJavaScriptEnabled(true);
		// Discards cached resources, including disk files, along with back history and saved form
		// data before any page is loaded.
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearFormData();
		webView.setBackgroundColor(Color.WHITE);

		webView.setWebViewClient(new QihooAuthDialog$WebViewClientExtend(this));

		// Added before the progress bar because RelativeLayout draws children in order, which
		// keeps the spinner on top of the page.
		webViewContainer.addView(webView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams progressLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		progressLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		webViewContainer.addView(progressBar, progressLp);
		linearLayout.addView(webViewContainer);
		return linearLayout;
	}

	public void setPageStartedListener(QihooAuthDialog$OnPageStartedListener pageStartedListener) {
		this.pageStartedListener = pageStartedListener;
	}

	/**
	 * loadUrl is asynchronous, so the dialog appears at once and the spinner shows through
	 * onPageStarted.
	 */
	public void showAuthPage(String url) {
		webView.loadUrl(url);
		super.show();
	}
}
