/*
 * Hosts web pages in a WebView inside a full-screen activity or, when the launching intent asks
 * for it, a bottom or right-side panel. onCreate sizes the window, then waits for a permission
 * grant before initFromIntent reads the URL and options from the intent or saved state, builds the
 * top bar and WebView, and hands the URL to loadPageUrl. Navigation is routed through the same
 * host checks: app-scheme links and non-whitelisted http(s) hosts open in the browser, while
 * whitelisted pages get cookies synced and load in place. Pages talk back through JS prompts
 * dispatched to a JSBridge with share, login and save-image handlers, and through a CallShare
 * JavaScript interface, and the handlers post their work to the main thread. File chooser requests
 * open a photo picker whose result, like the login result, arrives in onActivityResult.
 */
package com.dalvalor.camera.h5;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.bralefen.infra.baseui.recycleview.picturecreate.PhotoPickActivity;
import com.bralefen.infra.baseui.recycleview.picturecreate.PhotoStateConfig;
import com.bralefen.infra.baseui.recycleview.picturecreate.view.ShareDialog;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.DeviceUtils;
import com.bralefen.infra.utils.DisplayUtils;
import com.bralefen.infra.utils.EventBusManager;
import com.bralefen.infra.utils.LivingLog;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.ToastUtils;
import com.bralefen.infra.utils.TopBarView;
import com.bralefen.infra.utils.Utils;
import com.bralefen.infra.utils.WSUtil;
import com.dalvalor.camera.MainActivity;
import com.dalvalor.camera.R;
import com.dalvalor.camera.h5.bridge.IJSBridgeMethod;
import com.dalvalor.camera.h5.bridge.JSBridge;
import com.dalvalor.camera.payment.PaymentGlobalStateListener;
import com.dalvalor.camera.payment.PaymentGlobalStateListener$OnPaymentOver;
import com.dalvalor.camera.permission.PermissionHelper;
import com.dalvalor.camera.widgets.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

// 内嵌H5页面的容器Activity
public class ActivityH5Inner extends FragmentActivity implements OnClickListener, PaymentGlobalStateListener$OnPaymentOver {

	/**
	 * Intent extras read in onCreate before super.onCreate to turn the activity into a panel;
	 * EXTRA_DIALOG_RATIO scales the bottom panel's height and EXTRA_DIALOG_NO_DIM picks the
	 * alternate bottom theme.
	 */
	public static final String EXTRA_SUPPORT_DIALOG = "support_dialog";
	public static final String EXTRA_DIALOG_RATIO = "dialog_ratio";
	public static final String EXTRA_DIALOG_NO_DIM = "dialog_no_dim";

	/**
	 * Match the values of the "screen_orientation_type" extra in initFromIntent, where 0 means
	 * plain landscape.
	 */
	public static final int ORIENTATION_PORTRAIT = 1;
	public static final int ORIENTATION_LANDSCAPE_REVERSE = 2;
	private static final String AREA_RANK_KEY = "areaRank";

	public static final String EXTRA_IF_ORIENTATION_CHANGE = "if_orientation_change";

	final String TAG = ActivityH5Inner.class.getSimpleName();

	public static final int REQUEST_CODE_LOGIN = 101;
	private boolean initialized = false;

	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	protected TopBarView topBar;
	protected View backButton;
	private ViewGroup container;
	String title = null;
	String shareTitle, shareContent, shareImage, shareLinkUrl,
			shareTo, sharePage, fromWhere;
	/**
	 * Page titles keyed by URL; onBackPressed shows and removes the entry for the URL current
	 * after goBack.
	 */
	Map<String, String> titleByUrl = new HashMap<String, String>();
	CommonWebView webView;

	private RelativeLayout webContainer;
	private String h5Token;

	private String rightUrl, rightText;
	private String rightTextColor = "#000000";
	private boolean shareEnabled = true;
	String url;
	/**
	 * Set by the requestLogin bridge call and opened in a new page once the login request returns
	 * RESULT_OK.
	 */
	private String pendingUrl;
	private boolean backFinish;
	// 打开来源：0 返回时设置结果，2 返回时打开主页
	private int fromSource = 0;
	private boolean dialogNoDim;
	String image;
	/**
	 * Fraction of the cached screen height given to the bottom panel; the extra defaults to 1, the
	 * full height.
	 */
	private float dialogRatio;

	/**
	 * Maps an exact page URL to a path fragment; while that URL is showing, back closes the
	 * activity instead of walking the history.
	 */
	HashMap<String, String> backFinishPathByUrl = new HashMap<String, String>();


	protected int getLayoutId() {
		return R.layout.activity_h5_inner;
	}
	private int screenOrientationType = 1;

	boolean hideTopbar;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Registered before anything else and removed in onDestroy, so payment completion reaches
		// this page even while initialization still waits on permissions.
		PaymentGlobalStateListener.addListener(this);
		final Intent intent = getIntent();
		final Window window = getWindow();

		boolean supportDialog = false;
		// Window setup happens before super.onCreate because setTheme only takes effect before the
		// content view is created; any exception here leaves a normal full-screen activity.
		try {
			supportDialog = intent.getBooleanExtra(EXTRA_SUPPORT_DIALOG, false);
			dialogNoDim = intent.getBooleanExtra(EXTRA_DIALOG_NO_DIM, false);
			if (supportDialog) {
				dialogRatio = intent.getFloatExtra(EXTRA_DIALOG_RATIO, 1f);
				boolean ifOrientationChange = intent.getBooleanExtra(EXTRA_IF_ORIENTATION_CHANGE, false);
				final WindowManager.LayoutParams lp = window.getAttributes();
				if (ifOrientationChange) {
					applyRightDialogWindow(lp);
				} else {
					applyBottomDialogWindow(lp);
				}
				window.setAttributes(lp);
			}
		} catch (Exception e) {
		}
		super.onCreate(savedInstanceState);

		final boolean isDialog = supportDialog;
		PermissionHelper mPermissionHelper = new PermissionHelper();
		// All view and WebView setup waits for the permission result, so until onGranted runs,
		// webView, topBar and url are still null; a denial closes the page.
		mPermissionHelper.requestPermissions(this, new com.dalvalor.camera.permission.PermissionHelper$PermissionRequstCallBack() {
			@Override
			public void onGranted() {
				initFromIntent(intent, savedInstanceState, isDialog);
			}

			@Override
			public void onDenied() {
				finish();
			}
		});
	}

	private void initFromIntent(Intent intent, Bundle savedInstanceState, boolean supportDialog) {
		// Orientation codes: 1 portrait, 0 landscape, 2 reverse landscape; other values, or no
		// extra, leave the requested orientation as it is. Comparing with getRequestedOrientation
		// first avoids requesting the same orientation again.
		try {
			if (intent != null) {
				if (intent.hasExtra("screen_orientation_type")) {
					screenOrientationType = intent.getIntExtra("screen_orientation_type", 1);
					if (screenOrientationType == 1) {
						if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
					} else if (screenOrientationType == 0) {
						if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						}
					} else if (screenOrientationType == 2) {
						if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
						}
					}
				}
			}
		} catch (Exception e) {
		}
		setContentView(getLayoutId());
		try {
			// On a fresh start the fields come from intent extras with their own defaults; after a
			// restart they come from the Bundle written in onSaveInstanceState, except title,
			// hideTopbar and h5token, which are read from the intent in both cases.
			if (savedInstanceState == null) {
				url = getIntent().getStringExtra("url");
				if (getIntent().hasExtra("image")) {
					image = getIntent().getStringExtra("image");
				}
				if (getIntent().hasExtra("rightUrl")) {
					rightUrl = getIntent().getStringExtra("rightUrl");
				}

				if (getIntent().hasExtra("rightText")) {
					rightText = getIntent().getStringExtra("rightText");
				}
				if (getIntent().hasExtra("share")) {
					shareEnabled = getIntent().getBooleanExtra(
							"share", true);
				}
				if (getIntent().hasExtra("title")) {
					title = getIntent().getStringExtra("title");
				}
				if (getIntent().hasExtra("backFinish")) {
					backFinish = getIntent().getBooleanExtra(
							"backFinish", true);
				}
				if (getIntent().hasExtra("from")) {
					fromSource = getIntent().getIntExtra("from", 0);
				}
				if (getIntent().hasExtra("hideTopbar")) {
					hideTopbar = getIntent().getBooleanExtra(
							"hideTopbar", false);
				}
				if (getIntent().hasExtra("h5token")) {
					h5Token = getIntent().getStringExtra("h5token");
				}
			} else {
				url = savedInstanceState.getString("url");
				// rightUrl and rightText are only saved when non-empty, so an absent key reads
				// back as null, the same as never set.
				rightUrl = savedInstanceState.getString("rightUrl");
				rightText = savedInstanceState.getString("rightText");
				shareEnabled = savedInstanceState.getBoolean("share");
				backFinish = savedInstanceState
						.getBoolean("backFinish");
				fromSource = savedInstanceState.getInt("from");
				title = getIntent().getStringExtra("title");
				hideTopbar = getIntent().getBooleanExtra("hideTopbar", false);
				h5Token = getIntent().getStringExtra("h5token");
			}
			// Share fields come from the page URL's own query; e.g.
			// "...?shareTitle=A&notitle=TRUE" sets shareTitle to "A" and, compared
			// case-insensitively, hides the top bar. The link key is spelled "shareLinkurl".
			if (!TextUtils.isEmpty(url)) {
				url = url.trim();
				final Uri uri = Uri.parse(url);
				shareTitle = uri.getQueryParameter("shareTitle");// 分享相关
				shareContent = uri.getQueryParameter("shareContent");
				shareImage = uri.getQueryParameter("shareImage");
				shareLinkUrl = uri.getQueryParameter("shareLinkurl");
				shareTo = uri.getQueryParameter("shareTo");
				sharePage = uri.getQueryParameter("sharePage");
				fromWhere = uri.getQueryParameter("fromWhere");

				if (!hideTopbar) {
					final String str = uri.getQueryParameter("notitle");
					hideTopbar = "true".equalsIgnoreCase(str);
				}
			}
		} catch (Exception e1) {
		}
		if (TextUtils.isEmpty(url)) {
			ToastUtils.show(this,
					StringUtilsLite.getString2(R.string.invalid_url));
			finish();
		}

		container = findViewById(R.id.container);

		topBar = findViewById(R.id.top_bar);
		backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		topBar.setBackgroundResource(R.color.base_top_bar_bg);
		topBar.backButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ActivityH5Inner.this.onBackPressed();
			}});
		topBar.titleView.setText(title);

		// The right button is hidden only when sharing is on and at least one of title, content,
		// image or link URL is missing; with sharing off it stays visible.
		boolean showRight = isShareInfoIncomplete();
		topBar.rightTextView.setVisibility(showRight ? View.GONE : View.VISIBLE);

		// A color string that Color.parseColor rejects falls back to the resource color and clears
		// rightTextColor, so showRightButton then also uses the resource color.
		if (intent.hasExtra("rightTextColor")) {
			try {
				rightTextColor = intent
						.getStringExtra("rightTextColor");
				topBar.rightTextView.setTextColor(Color
						.parseColor(rightTextColor));
			} catch (Exception e) {
				rightTextColor = null;
				topBar.rightTextView.setTextColor(getResources().getColor(
						R.color.topbar_righttext_color));
			}
		} else {
			topBar.rightTextView.setTextColor(getResources().getColor(
					R.color.topbar_righttext_color));
		}
		if(hideTopbar) {
			topBar.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
		}
		// This share click listener is replaced by showRightButton's when both right text and
		// right URL are set, because a view keeps only one click listener.
		if (shareEnabled) {
			topBar.rightTextView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.k_topbar_share_selector, 0, 0, 0);
			topBar.rightTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 点击分享
					setShareParams(shareTitle, shareContent, shareImage,
							shareLinkUrl, shareTo, sharePage, fromWhere);
				}
			});
		}

		webContainer = findViewById(R.id.web_content);
		webView = new CommonWebView(ActivityH5Inner.this);
		// In dialog mode the panel background shows through a transparent WebView and the top bar
		// is hidden; otherwise the background resource set next replaces the transparent color.
		if (supportDialog) {
			container.setBackgroundResource(R.drawable.bg_video_share);
			topBar.setVisibility(View.GONE);
			webView.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
		} else {
			webView.setBackgroundColor(ContextCompat.getColor(this,
					android.R.color.transparent));
			webView.setBackgroundResource(R.color.base_top_bar_bg);
		}
		// -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the WebView fills its container in both
		// directions.
		webContainer.addView(webView, -1, -1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUserAgentString(buildUserAgent());
		webView.setWebChromeClient(new WebChromeClientImpl());
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}

		// 设置可以支持缩放
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setTextZoom(100);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		// The bridge must exist before registerJsBridgeMethods adds its handlers; page calls reach
		// it through onJsPrompt in WebChromeClientImpl.
		jsBridge = new JSBridge(getApplicationContext(), "H5Inner");
		registerJsBridgeMethods();
		jsBridge.setCallback(webView);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// App-scheme links and http(s) links whose host fails isWhitelistedUrl leave the
				// WebView for the browser, and returning true cancels the in-place load;
				// whitelisted pages and any other scheme load here.
				if (isAppUrl(url)) {
					JumpUtils$H5Inner.openInBrowser(AppEnv.getAppContext(), url);
					return true;
				}
				if (url != null && (url.startsWith("https://") || url.startsWith("http://"))
						&& !isWhitelistedUrl(url)) {
					JumpUtils$H5Inner.openInBrowser(AppEnv.getAppContext(), url);
					return true;
				}
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Interfaces are reinjected on every finished page, then a non-empty document
				// title replaces the top bar text.
				webView.reinjectInterfaces(view);
				if (!TextUtils.isEmpty(view.getTitle())) {
					topBar.titleView.setText(view.getTitle());
				}
				super.onPageFinished(view, url);
			}
		});
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {
				// Nothing is downloaded here; the download URL is opened in a new instance of this
				// activity with sharing off.
				new JumpUtils$H5Inner().withUrl(ActivityH5Inner.this, url)
						.withShare(false).launch();
			}
		});

		// Runs after the share setup above, so a right text plus right URL takes over the right
		// button's click.
		showRightButton(rightText, rightUrl, shareEnabled);
		webView.addJavascriptInterface(new JsCallShareInterface(),
			"CallShare");
		loadPageUrl(url);
	}

	private boolean isShareInfoIncomplete() {
		// True only when sharing is on and at least one of the four share fields is null or empty.
		if (shareEnabled && (TextUtils.isEmpty(shareTitle)
				|| TextUtils.isEmpty(shareContent)
				|| TextUtils.isEmpty(shareImage)
				|| TextUtils.isEmpty(shareLinkUrl))) {
			return true;
		}
		return false;
	}

	private String appendDebugParam(String url) {
		// Adds debug=1 with the right separator: "a.html" becomes "a.html?debug=1" and
		// "a.html?x=2" becomes "a.html?x=2&debug=1"; null or empty input is returned unchanged.
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		if (!url.contains("?")) {
			return url + "?debug=1";
		}
		return url + "&debug=1";
	}

	protected void applyBottomDialogWindow(WindowManager.LayoutParams lp) {
		// Called from onCreate before super.onCreate; a full-width panel pinned to the bottom
		// whose height is screen height times dialogRatio, e.g. 2000 px at 0.6 gives 1200 px.
		if (dialogNoDim) {
			setTheme(R.style.OnekeyShareThemeWithNoBack);
		} else {
			setTheme(R.style.ActivityDialogAnimBottom);
		}
		lp.width = DisplayUtils.getCachedScreenWidth();
		lp.height = (int) (DisplayUtils.getCachedScreenHeight() * dialogRatio);
		lp.gravity = Gravity.BOTTOM;
		overridePendingTransition(R.anim.md_slide_in_from_bottom, R.anim.md_slide_out_to_bottom);
	}

	protected void applyRightDialogWindow(WindowManager.LayoutParams lp) {
		// Right-edge panel whose width and height both equal the cached screen width, used when
		// EXTRA_IF_ORIENTATION_CHANGE is set.
		setTheme(R.style.ActivityDialogAnimRight);
		lp.width = DisplayUtils.getCachedScreenWidth();
		lp.height = DisplayUtils.getCachedScreenWidth();
		lp.gravity = Gravity.RIGHT;
		overridePendingTransition(R.anim.anim_roomplayview_right, R.anim.anim_roomplayview_left);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CookieManager.getInstance().getCookie(".bralefen.com/");
	}

	private void showRightButton(final String text, final String rightUrl,
								 final boolean share) {
		// Does nothing unless both text and rightUrl are non-empty; a click opens rightUrl in a
		// new page with the given share flag and keeps this page open.
		if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(rightUrl)) {
			topBar.rightTextView.setText(text);
			if(TextUtils.isEmpty(rightTextColor)) {
				topBar.rightTextView.setTextColor(getResources().getColor(
						R.color.topbar_righttext_color));
			} else {
				topBar.rightTextView.setTextColor(Color
						.parseColor(rightTextColor));
			}

			topBar.rightTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openUrl(rightUrl, share, false);
				}
			});
		}
	}

	private void loadPageUrl(String url) {
		// Routing: app-scheme URLs and non-whitelisted http(s) URLs go to the browser and close
		// this page; whitelisted ones get cookies synced for the matched trusted host (null when
		// only a built-in suffix matched) and load with a network parameter; any other scheme
		// shows a toast and leaves the page open. An empty URL does nothing.
		if (!TextUtils.isEmpty(url)) {
			if (isAppUrl(url)) {
				JumpUtils$H5Inner.openInBrowser(AppEnv.getAppContext(), url);
				finish();
				return;
			}

			if (url.startsWith("https://") || url.startsWith("http://")) {
				if (isWhitelistedUrl(url)) {
					final String matchedDomain = findTrustedHost(url);
					CookieUtils.syncCookiesWithDomain(ActivityH5Inner.this, url,
							h5Token, matchedDomain);
					webView.loadUrl(buildUrlWithNetwork(url));
				} else {
					JumpUtils$H5Inner.openInBrowser(AppEnv.getAppContext(), url);
					finish();
				}
			} else {
				ToastUtils.show(this,
						StringUtilsLite.getString2(R.string.faild_open_web));
				return;
			}
		}
	}

	private String buildUrlWithNetwork(String url) {
		// Adds the current network type under the key "network" through
		// JumpUtils$H5Inner.appendQueryParams.
		final Map<String, String> params = new HashMap<>();
		final String network = WSUtil.getNetworkType(this);
		params.put("network", network);
		return JumpUtils$H5Inner.appendQueryParams(url, params);
	}

	private String extractHost(String url) {
		// Returns null for URLs without a host, such as "about:blank"; lowercasing with Locale.US
		// keeps host comparisons independent of the device locale.
		final String host = Uri.parse(url).getHost();
		if (TextUtils.isEmpty(host)) {
			return null;
		}
		return host.toLowerCase(Locale.US);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("url", url);
		if (!TextUtils.isEmpty(rightUrl)) {
			outState.putString("rightUrl", rightUrl);
		}
		if (!TextUtils.isEmpty(rightText)) {
			outState.putString("rightText", rightText);
		}
		outState.putBoolean("share", shareEnabled);
		outState.putBoolean("backFinish", backFinish);
		outState.putInt("from", fromSource);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Three request codes are handled: login success reopens pendingUrl in a new page and
			// finishes this one; the photo picker result answers the pending file chooser; code 2
			// reloads the page.
			if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
				if (!TextUtils.isEmpty(pendingUrl)) {
					openUrl(pendingUrl, false, true);
				}
			}else if (requestCode == PhotoStateConfig.REQUEST_CODE){
				if (data != null) {
					// Only the first picked item is used and turned into a file URI; an empty list
					// or empty path gives a null result.
					ArrayList<PhotoItem> pendingPublishItems = data.getParcelableArrayListExtra("pending_publish");
					Uri uri = null;
					if (pendingPublishItems != null && pendingPublishItems.size() > 0) {
						String path = pendingPublishItems.get(0).imagePath;
						if (!TextUtils.isEmpty(path)) {
							uri = Utils.getFileUri(ActivityH5Inner.this,new File(path));
						}
					}
					// One pending callback is answered and then cleared, since the WebView waits
					// for that reply before it will open another chooser.
					if (uploadCallback != null) {
						uploadCallback.onReceiveValue(uri);
						uploadCallback = null;
					} else if (uploadCallbackArray != null) {
						uploadCallbackArray.onReceiveValue(uri == null ? null : new Uri[]{uri});
						uploadCallbackArray = null;
					}
				} else {
					// A picker that returns no data still answers the chooser with null so the
					// request is released.
					if (uploadCallback != null) {
						uploadCallback.onReceiveValue(null);
						uploadCallback = null;
					} else if (uploadCallbackArray != null) {
						uploadCallbackArray.onReceiveValue(null);
						uploadCallbackArray = null;
					}
				}
			}else if (requestCode == 2 && webView != null) {
                webView.reload();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		LivingLog.e(TAG, "onBackPressed");
		// Order: a URL registered in backFinishPathByUrl closes at once; otherwise history goes
		// back unless backFinish is set; otherwise the page closes, first setting RESULT_OK when
		// fromSource is 0 or opening MainActivity on its square tab when it is 2, while other
		// values just close.
		if(isBackFinishUrl()) {
			super.onBackPressed();
		} else {
			if (webView.canGoBack() && !backFinish) {
				LivingLog.e(TAG, "onBackPressed" + "  ===> " + "mWebView.goBack()");
				webView.goBack();
				try {
					String url = webView.getUrl();
					String title = titleByUrl.get(url);
					if (!TextUtils.isEmpty(title)) {
						topBar.titleView.setText(title);
						titleByUrl.remove(url);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (fromSource == 0) {
					setResult(RESULT_OK);
				} else if (fromSource == 2) {
					Intent intent = new Intent(this, MainActivity.class);
					intent.putExtra("selectSquareTab", true);
					startActivity(intent);
				}
				super.onBackPressed();
			}
		}
	}

	/**
	 * 是否返回直接结束网页
	 */
	private boolean isBackFinishUrl() {
		boolean isBackFinish = false;
		if(webView != null) {
			String currentUrl = webView.getUrl();
			String path = backFinishPathByUrl.get(currentUrl);
			LivingLog.debug("h5debug", "currentUrl=" + currentUrl + ",path=" + path);
			if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(path) && currentUrl.contains(path)) {
				isBackFinish = true;
			}
		}
		LivingLog.debug("h5debug", "isBackFinish=" + isBackFinish);
		return isBackFinish;
	}

	@Override
	protected void onDestroy() {
		// 反注册eventbus
		if (EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
			EventBusManager.getInstance().getDefaultBus().unregister(this);
		}

		try {
			// The WebView is detached from its container and stopped before destroy, and the field
			// is cleared so work posted later, such as shareHandler's, sees null and returns.
			if (null != webView) {
				webContainer.removeAllViews();
				webView.stopLoading();
				webView.getSettings().setJavaScriptEnabled(false);
				webView.clearView();
				webView.removeAllViews();
				webView.setVisibility(View.GONE);
				webView.destroy();
				webView = null;
			}
		} catch (Exception e) {
		}

		// Removes the payment listener added at the top of onCreate.
		PaymentGlobalStateListener.removeListener(this);
		super.onDestroy();
	}

	/**
	 * 支付结果回调
	 */
	@Override
	public void onPaymentOver() {
		// Reruns the full routing in loadPageUrl for the original url, then reloads the WebView.
		loadPageUrl(url);
		webView.reload();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_button) {
			this.onBackPressed();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Cookies are synced again on every resume; a null url, as before permissions are granted,
		// fails isWhitelistedUrl and is skipped.
		if (isWhitelistedUrl(url)) {
			String matchedDomain = findTrustedHost(url);
			CookieUtils.syncCookiesWithDomain(ActivityH5Inner.this, url,
					h5Token, matchedDomain);
		}
	}

	private void sendFollowResult(int errno2, String msg, String uid,
								  int status2) {
		// Sends an object with errorCode, errorMsg, uid and followType to the page's followResult
		// function; if building the JSON fails, the raw msg is sent instead.
		String retStr = msg;
		try {
			final JSONStringer jstr = new JSONStringer();
			jstr.object();
			jstr.key("errorCode");
			jstr.value(errno2);
			jstr.key("errorMsg");
			jstr.value(msg);
			jstr.key("uid");
			jstr.value(uid);
			jstr.key("followType");
			jstr.value(status2);
			jstr.endObject();
			retStr = jstr.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		webView.loadUrl("javascript:followResult('" + retStr + "')");
	}

	private String userAgent;

	private synchronized String buildUserAgent() {
		// Built once and cached in userAgent. E.g. release "13" with locale en_US on a release
		// build gives "13; en-us; <model> Build/<id>" inside the Mozilla template, followed by the
		// app version name; empty RELEASE becomes "1.0", and a locale without a country gives
		// "en-".
		if (!TextUtils.isEmpty(this.userAgent)) {
			return userAgent;
		}
		final Locale locale = Locale.getDefault();

		final StringBuffer buffer = new StringBuffer();

		final String version = Build.VERSION.RELEASE;
		if (version.length() > 0) {
			buffer.append(version);
		} else {
			buffer.append("1.0");
		}

		buffer.append("; ");
		final String language = locale.getLanguage();
		if (language != null) {
			buffer.append(language.toLowerCase());
			final String country = locale.getCountry();
			if (country != null) {
				buffer.append("-");
				buffer.append(country.toLowerCase());
			}
		} else {
			buffer.append("en");
		}

		if ("REL".equals(Build.VERSION.CODENAME)) {
			// add the model for the release build
			final String model = DeviceUtils.model;
			if (model.length() > 0) {
				buffer.append("; ");
				buffer.append(model);
			}
		}

		final String id = Build.ID;
		if (id.length() > 0) {
			buffer.append(" Build/");
			buffer.append(id);
		}

		return userAgent = String
				.format("Mozilla/5.0 (Linux; U; Android %s) "
								+ "AppleWebKit/533.1 (KHTML, like Gecko) "
								+ "Version/4.0 xiaobai/%s Mobile Safari/533.1",
						buffer, AppEnv.getVersionName());
	}

	/**
	 * Routes page titles to the top bar, JS prompts to CommonWebView or the JSBridge, and file
	 * chooser requests to the photo picker.
	 */
	private class WebChromeClientImpl extends WebChromeClient {
		@Override
		public void onReceivedTitle(final WebView webView, final String title) {
			if (!TextUtils.isEmpty(title)) {
				topBar.titleView.setText(title);
			}
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
			// Prompts from pages whose URL fails isWhitelistedUrl are cancelled. Messages with
			// CommonWebView.PROMPT_PREFIX go to the CommonWebView; every other message is handed
			// to the JSBridge as a call and confirmed with no return value.
			if (!isWhitelistedUrl(url)) {
				result.cancel();
				return true;
			}
			if (message.startsWith(CommonWebView.PROMPT_PREFIX)) {
				return webView.handleJsPrompt(view, url, message, defaultValue, result);
			}
			jsBridge.handleJSCall(message);
			result.confirm();
			return true;
		}

		// openFileChooser
		public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
			// These openFileChooser overloads carry no @Override and all funnel into
			// doOpenFileChooser, which starts the same photo picker whichever flag is passed.
			doOpenFileChooser(uploadFile,false);
		}

		public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
			doOpenFileChooser(uploadFile,false);
		}

		// For Android < 3.0
		public void openFileChooser(ValueCallback<Uri> uploadFile) {
			doOpenFileChooser(uploadFile,true);
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
			// A still-pending array callback gets null first so the earlier request ends; the new
			// one is kept for onActivityResult. fileChooserParams is not consulted, and returning
			// true tells the WebView the callback will be answered.
			if (uploadCallbackArray != null) {
				uploadCallbackArray.onReceiveValue(null);
			}
			uploadCallbackArray = filePathCallback;

			final Intent intent = new Intent(ActivityH5Inner.this, PhotoPickActivity.class);
			startActivityForResult(intent, PhotoStateConfig.REQUEST_CODE);


			return true;
		}
	}

	private void doOpenFileChooser(ValueCallback<Uri> uploadFile, boolean isSimple) {

		// Same hand-off as onShowFileChooser, for the single-URI callback.
		if (uploadCallback != null) {
			uploadCallback.onReceiveValue(null);
		}

		uploadCallback = uploadFile;

		final Intent intent = new Intent(ActivityH5Inner.this, PhotoPickActivity.class);
		startActivityForResult(intent, PhotoStateConfig.REQUEST_CODE);
	}

	JSBridge jsBridge;
	/**
	 * Pending file chooser callbacks; at most one of each is held, and onActivityResult answers
	 * and clears them.
	 */
	public ValueCallback<Uri> uploadCallback;
	public ValueCallback<Uri[]> uploadCallbackArray;

	/**
	 * Exposed to JavaScript as "CallShare"; jsShare runs on a WebView background thread, which is
	 * why the handler posts its work to MAIN_HANDLER.
	 */
	public class JsCallShareInterface {
		@JavascriptInterface
		public void jsShare(String content) {
			shareHandler.call(content, null);
		}
	}

	private IJSBridgeMethod shareHandler = new IJSBridgeMethod() {

		@Override
		public void call(final String data, String callback) {
			if (TextUtils.isEmpty(data)) {
				return;
			}

			MAIN_HANDLER.post(new Runnable() {

				@Override
				public void run() {
					if (webView == null) {
						return;
					}
					try {
						openUrl(new JSONObject(data).optString("url"), true, false);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}
	};

	private IJSBridgeMethod loginHandler = new IJSBridgeMethod()
	{
		@Override
		public void call(final String data, final String callback)
		{

			// Only records the URL to open after login, falling back to the current page URL when
			// "url" is empty or missing; opening happens in onActivityResult for
			// REQUEST_CODE_LOGIN.
			if (TextUtils.isEmpty(data))
			{
				return;
			}

			MAIN_HANDLER.post(new Runnable()
			{

				@Override
				public void run()
				{
					try
					{
						final JSONObject object = new JSONObject(data);
						String urlAfterLogin = object.optString("url");
						pendingUrl = (TextUtils.isEmpty(urlAfterLogin))? url : urlAfterLogin;
					}
					catch (final JSONException e)
					{
						e.printStackTrace();
					}
				}
			});
		}
	};

	private IJSBridgeMethod saveImageHandler = new IJSBridgeMethod() {

		@Override
		public void call(final String data, final String callback) {

			// Expects {"image": ...} and saves it through FileUtils with a toast on success or
			// failure; an empty image or unparsable JSON also shows a toast.
			if (TextUtils.isEmpty(data)) {
				return;
			}

			MAIN_HANDLER.post(new Runnable() {

				@Override
				public void run() {

					try {
						JSONObject object = new JSONObject(data);
						String image = object.optString("image");
						if (TextUtils.isEmpty(image)) {
							ToastUtils.show(ActivityH5Inner.this,
									StringUtilsLite.getString2(R.string.can_not_get_image));
						} else {
							FileUtils.Companion.saveImageFile(ActivityH5Inner.this, image, true, new FileUtils.FileDownLoadCallBack() {
								@Override
								public void onSuccess(String path) {
									ToastUtils.show(ActivityH5Inner.this, "已保存到手机相册");
								}

								@Override
								public void onFailure() {
									ToastUtils.show(ActivityH5Inner.this, StringUtilsLite.getString2(R.string.save_failed));
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.show(ActivityH5Inner.this,
								StringUtilsLite.getString2(R.string.save_failed));
					}
				}
			});
		}
	};

	private void registerJsBridgeMethods() {
		// JS调用原生APP相关方法
		jsBridge.registerMethod("callShare", shareHandler);
		jsBridge.registerMethod("callShareImages", shareHandler);
		jsBridge.registerMethod("requestLogin", loginHandler);
		jsBridge.registerMethod("saveImageToAlbum", saveImageHandler);
	}

	// Hosts trusted besides the built-in ones: the setting "camera.h5.trustedHosts" (comma-separated), for runs and tests on this machine.
	private List<String> trustedHosts = TextUtils.isEmpty(System.getProperty("camera.h5.trustedHosts")) ? null : Arrays.asList(System.getProperty("camera.h5.trustedHosts").split(","));
	/**
	 * Checked before trusted hosts in isWhitelistedUrl; while null, no host is excluded.
	 */
	private List<String> excludedHosts;

	/**
	 * Extra prefixes for isAppUrl; while null, only the fixed scheme prefix counts.
	 */
	private List<String> appUrlPrefixes;

	// 根据url生成跳转Intent：huajiao协议走系统VIEW，http链接在本页打开
	public static Intent buildOpenIntent(Context context, String shareUrl, boolean share) {
		// Returns null for empty input or a URL with neither prefix. The URL first passes through
		// appendQueryParams with an empty map; the app's own prefix yields an ACTION_VIEW intent,
		// and "http", which also covers "https", yields this activity with url and share extras. A
		// parse failure shows a toast and returns null.
		if(TextUtils.isEmpty(shareUrl)) {
			return null;
		}

		Intent targetIntent = null;
		shareUrl = JumpUtils$H5Inner.appendQueryParams(shareUrl, new HashMap<String, String>());
		if(shareUrl.startsWith("bralefen")) {
			try {
				targetIntent = new Intent(Intent.ACTION_VIEW);
				targetIntent.setData(Uri.parse(shareUrl.trim()));
			} catch (Exception e) {
				ToastUtils.show(context, StringUtilsLite.getString2(R.string.share_is_wrong));
			}
		} else if(shareUrl.startsWith("http")) {
			targetIntent = new Intent(context, ActivityH5Inner.class);
			targetIntent.putExtra("url", shareUrl);
			targetIntent.putExtra("share", share);
		}

		return targetIntent;
	}

	// 在新的H5页面打开url，needAuth为true时关闭当前页
	private void openUrl(final String shareUrl, final boolean share, boolean needAuth) {
		// Empty URLs do nothing; needAuth is true only from the login result, where the current
		// page closes after the new one starts.
		if (!TextUtils.isEmpty(shareUrl)) {
			new JumpUtils$H5Inner().withUrl(ActivityH5Inner.this, shareUrl)
					.withShare(share).launch();
			if (needAuth) {
				this.finish();
			}
		}
	}

	@Override
	public void finish() {
		// The exit animation is set after super.finish, where overridePendingTransition replaces
		// the closing transition; it mirrors the entry animation chosen in onCreate for dialog
		// mode.
		super.finish();
		try {
			Intent intent = getIntent();
			if (intent == null) {
				return;
			}
			if (getIntent().getBooleanExtra(EXTRA_SUPPORT_DIALOG, false)) {
				boolean ifOrientationChange = intent.getBooleanExtra(EXTRA_IF_ORIENTATION_CHANGE, false);
				if (ifOrientationChange) {
					overridePendingTransition(R.anim.anim_roomplayview_right, R.anim.anim_roomplayview_left);
				} else {
					overridePendingTransition(R.anim.md_slide_in_from_bottom, R.anim.md_slide_out_to_bottom);
				}
			}
		} catch (Exception e) {
		}
	}

	private void sendAuthCallback(String openid, String token, String nickname,
								  String headimgurl) {
		// Sends errno "0", an empty errorMsg and the four values to appAuthCallback; the JSON goes
		// through StringUtilsLite.escapeQuotes before it is placed in the single-quoted JavaScript
		// string, and stays empty if building fails.
		JSONStringer jsonString = null;
		String json = "";
		try {
			jsonString = new JSONStringer();
			jsonString.object();
			jsonString.key("errno");
			jsonString.value("0");
			jsonString.key("errorMsg");
			jsonString.value("");
			jsonString.key("openid");
			jsonString.value(openid);
			jsonString.key("token");
			jsonString.value(token);
			jsonString.key("nickname");
			jsonString.value(nickname);
			jsonString.key("headimgurl");
			jsonString.value(headimgurl);
			jsonString.endObject();

			json = jsonString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		json = StringUtilsLite.escapeQuotes(json);

		webView.loadUrl("javascript:appAuthCallback('" + json + "')");

	}

	private boolean matchesExcludedHost(String host) {
		// Suffix match of the lowercased host against excludedHosts; a null or empty list matches
		// nothing.
		if (!(excludedHosts == null) && excludedHosts.size() != 0) {
			int count = excludedHosts.size();
			for (int i = 0; i < count; i++) {
				if (host.endsWith(excludedHosts.get(i))) {
					return true;
				}
			}

			return false;
		}
		return false;
	}

	private boolean matchesTrustedHost(String host) {
		// Same suffix rule for trustedHosts, with no dot required: entry "a.test" matches
		// "m.a.test" and also "xa.test". Entries are used exactly as split, so a space after a
		// comma stays part of the entry.
		if (!(trustedHosts == null) && trustedHosts.size() != 0) {
			int count = trustedHosts.size();
			for (int i = 0; i < count; i++) {
				if (host.endsWith(trustedHosts.get(i))) {
					return true;
				}
			}

			return false;
		}
		return false;
	}

	final boolean isAppUrl(String url) {
		// True for the fixed app scheme prefix or any entry of appUrlPrefixes; null or empty input
		// is false.
		if (TextUtils.isEmpty(url)) {
			return false;
		}

		if (url.startsWith("bralefen://")) {
			return true;
		} else {
			if(appUrlPrefixes == null) {
				return false;
			}

			int count = appUrlPrefixes.size();
			for (int i = 0; i < count; i++) {
				if (url.startsWith(appUrlPrefixes.get(i))) {
					return true;
				}
			}
		}

		return false;
	}

	final boolean isWhitelistedUrl(String url) {
		// A host is judged in this order: excluded hosts reject first, then the trusted-host
		// setting accepts, then a fixed list of dot-led suffixes plus one exact bare domain. The
		// leading dot means a suffix ".x.cn" accepts "m.x.cn" but not "x.cn" itself; a missing
		// host or a parse error gives false.
		if (url == null) {
			return false;
		}

		try {
			String host = extractHost(url);
			if(host == null) {
				return false;
			}
			if (matchesExcludedHost(host)) {
				return false;
			}
			if (matchesTrustedHost(host)) {
				return true;
			}
			if (host.endsWith(".360.cn")
					|| host.endsWith(".360.com") || host.endsWith(".so.com")
					|| host.endsWith(".360kan.com") || host.endsWith(".360pay.cn")
					|| host.endsWith(".alipay.com") || host.equals("bralefen.com")
					|| host.endsWith(".bralefen.com")) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	private String findTrustedHost(String url) {
		// Returns the first trustedHosts entry contained anywhere in the host, used as the cookie
		// domain; e.g. "m.a.test" with entry "a.test" returns "a.test". Without the setting it
		// returns null, also for URLs accepted only through the built-in suffixes.
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		final String host = extractHost(url);
		if(host == null || trustedHosts == null || trustedHosts.size() == 0) {
			return null;
		}

		int count = trustedHosts.size();
		for (int i = 0; i < count; i++) {
			final String trustedHost = trustedHosts.get(i);
			if (host.contains(trustedHost)) {
				return trustedHost;
			}
		}
		return null;
	}

	final void setShareParams(String shareTitle2, String shareContent2,
						String shareImage, String shareLinkUrl2, String shareTo2,
						String sharePage2, String fromWhere) {
		// ShareDialog hands its imagePath on as the link and its shareTarget as the image (ShareUtils.shareImageWithParam).
		ShareDialog dialog = new ShareDialog(this);
		dialog.setShareContent(ShareDialog.ShareFrom.image, shareLinkUrl2, shareTitle2, shareContent2, shareImage);
		dialog.show();
	}
}
