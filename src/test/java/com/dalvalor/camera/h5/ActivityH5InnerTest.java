package com.dalvalor.camera.h5;

import static com.dalvalor.camera.share.ShareChannelsTest.fromWeChat;
import static com.dalvalor.camera.settings.FilterMoreSettingsTest.toast;
import static com.dalvalor.camera.share.ShareChannelsTest.installWeChat;
import static com.dalvalor.camera.share.ShareChannelsTest.tapChannel;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.provider.MediaStore;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.bralefen.infra.baseui.recycleview.picturecreate.HostMediaStore;
import com.bralefen.infra.baseui.recycleview.picturecreate.PhotoPickActivity;
import com.bralefen.infra.baseui.recycleview.picturecreate.PhotoStateConfig;
import com.bralefen.infra.baseui.recycleview.picturecreate.view.ShareDialog;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.DisplayUtils;
import com.bralefen.infra.utils.FileUtilsLite;
import com.bralefen.infra.utils.WSUtil;
import com.dalvalor.camera.BaseApplication;
import com.dalvalor.camera.R;
import com.dalvalor.camera.network.NetworkTest;
import com.dalvalor.camera.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.server.LocalServer;

/** The web page screen started from its intent with a loopback page, and the WeChat pay result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityH5InnerTest {
    /**
     * The loopback host matches the trusted-hosts property set in setUp, so the screen keeps this
     * page inside its WebView.
     */
    private static final String PAGE = "http://127.0.0.1:8765/page.html";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AppEnv gets the application context before any activity in a test is built.
        AppEnv.setAppContext(app);
        // Every permission the manifest requests is granted, so no test stops at a runtime
        // permission request.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        // Only this host is trusted; whitelistedLinksStayOthersGoToTheBrowser checks what happens
        // to a page on any other host.
        System.setProperty("camera.h5.trustedHosts", "127.0.0.1");
    }

    @After
    public void tearDown() {
        // Cleared so the property does not carry over into other test classes run in the same JVM.
        System.clearProperty("camera.h5.trustedHosts");
    }

    /** Opens the screen the way the app does, through JumpUtils$H5Inner, and starts the intent it sent. */
    private ActivityH5Inner open(String url) {
        // A throwaway Activity serves as the launching context; the token given here is later
        // checked as the h5_token cookie.
        return start(new JumpUtils$H5Inner().withUrl(Robolectric.buildActivity(Activity.class).setup().get(), url)
                .withH5Token("token-1"));
    }

    private static ActivityH5Inner start(JumpUtils$H5Inner jump) {
        // launch() only starts an intent; the screen is built here from that intent, so it sees
        // exactly the extras the builder wrote.
        jump.launch();
        Intent intent = shadowOf((Activity) jump.context).getNextStartedActivity();
        ActivityH5Inner activity = Robolectric.buildActivity(ActivityH5Inner.class, intent).setup().get();
        // Idling the main looper runs the work the screen posted while starting, so callers can
        // assert on the WebView at once.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pageLoadsWithTokenCookie() {
        ActivityH5Inner activity = open(PAGE);
        // The screen appends a network query parameter from WSUtil.getNetworkType before loading,
        // so the loaded URL is PAGE plus ?network= and that type.
        assertEquals(PAGE + "?network=" + WSUtil.getNetworkType(app), shadowOf(activity.webView).getLastLoadedUrl());
        String cookies = android.webkit.CookieManager.getInstance().getCookie(PAGE);
        // The token from withH5Token is stored as a cookie for the page's URL.
        assertTrue(cookies, cookies.contains("h5_token=token-1"));
        String agent = activity.webView.getSettings().getUserAgentString();
        // The spaces on both sides show the marker is added to the user agent as a separate token.
        assertTrue(agent, agent.contains(" xiaobai/2.1.0.1006 "));
    }

    @Test
    public void whitelistedLinksStayOthersGoToTheBrowser() {
        ActivityH5Inner activity = open(PAGE);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // false means the WebView loads the link itself; a page on the trusted host stays in the
        // app.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "http://127.0.0.1:8765/next.html"));
        // The payment host also stays, although it is not named in the trusted-hosts property.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://pay.bralefen.com/order"));
        // Neither kept link started any other activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // true means the screen took the link over and sent it out as an ACTION_VIEW intent
        // carrying the same URL.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://other.example/x"));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/x", browser.getDataString());

        // A page on no trusted host is not shown in the app at all.
        ActivityH5Inner outside = open("https://other.example/page.html");
        // The screen finishes at once and hands the URL to the browser instead.
        assertTrue(outside.isFinishing());
        assertEquals("https://other.example/page.html", shadowOf(app).getNextStartedActivity().getDataString());
        // String.valueOf turns a missing cookie string into the text "null", so contains() still
        // works when no cookie exists.
        String cookies = String.valueOf(android.webkit.CookieManager.getInstance().getCookie("https://other.example/page.html"));
        assertFalse(cookies, cookies.contains("h5_token"));
    }

    @Test
    public void aBadRightTextColourFallsBackToTheDefault() {
        // The colour string cannot be parsed as a colour, which is the case under test.
        ActivityH5Inner activity = start(new JumpUtils$H5Inner().withUrl(Robolectric.buildActivity(Activity.class).setup().get(), PAGE)
                .withRightText("More").withRightTextColor("not-a-colour").withRightUrl(PAGE));
        // The right text keeps the topbar_righttext_color resource instead of the screen failing
        // to open.
        assertEquals(app.getResources().getColor(R.color.topbar_righttext_color), activity.topBar.rightTextView.getCurrentTextColor());
        // The page still loads with its network parameter despite the bad colour.
        assertEquals(PAGE + "?network=" + WSUtil.getNetworkType(app), shadowOf(activity.webView).getLastLoadedUrl());
    }

    /** A small PNG, as an image host serves it. */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8x8 ARGB bitmap compressed to PNG gives real image bytes for the local server to
        // serve.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    @Config(application = BaseApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareButtonSendsThePagesLinkTitleAndDescriptionToWeChat() throws Exception {
        // ShareChannelsTest's helper makes WeChat look installed before sharing.
        installWeChat();
        // try-with-resources closes the image server when the test ends, even when an assertion
        // fails.
        try (LocalServer images = new LocalServer()) {
            images.serve("/i.png", 200, "image/png", png());
            // The share fields travel as query parameters of the page URL: shareTitle T,
            // shareContent C, shareImage the served PNG, and shareLinkurl the link to send.
            ActivityH5Inner activity = open(PAGE + "?shareTitle=T&shareContent=C&shareImage=" + images.baseUrl()
                    + "/i.png&shareLinkurl=http://127.0.0.1:8765/s.html");
            // With share parameters present, the top bar's right text is shown as the share
            // button.
            assertEquals(View.VISIBLE, activity.topBar.rightTextView.getVisibility());
            activity.topBar.rightTextView.performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ShareDialog);
            tapChannel(dialog, com.bralefen.infra.baseui.R.id.aI);
            Intent[] sent = new Intent[1];
            // The WeChat intent arrives asynchronously, so the test polls for it; the one-element
            // array carries the intent out of the lambda.
            NetworkTest.await(() -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null);
            // The SDK request is rebuilt from the intent's extras to read back the link, title and
            // description that were sent.
            SendMessageToWX.Req request = new SendMessageToWX.Req(sent[0].getExtras());
            assertEquals("http://127.0.0.1:8765/s.html", ((WXWebpageObject) request.message.mediaObject).webpageUrl);
            assertEquals("T", request.message.title);
            assertEquals("C", request.message.description);

            // The same link again: the first share must not have spent its cached image.
            activity.topBar.rightTextView.performClick();
            // A second share of the same link must also reach WeChat; the await below is the
            // check, and it times out if nothing is sent.
            tapChannel(ShadowDialog.getLatestDialog(), com.bralefen.infra.baseui.R.id.aI);
            NetworkTest.await(() -> shadowOf(activity).getNextStartedActivity() != null);
        }
    }

    @Test
    public void dialogModeIsABottomSheetAndBackAnswersOk() {
        // Dialog support with ratio 0.5 makes the screen a bottom sheet half the screen tall.
        ActivityH5Inner activity = start(new JumpUtils$H5Inner()
                .withUrl(Robolectric.buildActivity(Activity.class).setup().get(), PAGE)
                .withSupportDialog(true).withDialogRatio(0.5f));
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        // The height is the cached screen height times the ratio, truncated to an int; for
        // example, 1920 * 0.5 gives 960.
        assertEquals((int) (DisplayUtils.getCachedScreenHeight() * 0.5f), lp.height);
        // The top bar is hidden in dialog mode.
        assertEquals(View.GONE, activity.topBar.getVisibility());

        // In dialog mode, back sets RESULT_OK before finishing.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    private static JsPromptResult prompt(ActivityH5Inner activity, String message) {
        // The empty lambda lets the JsPromptResult ignore confirm and cancel.
        JsPromptResult result = new JsPromptResult(r -> { });
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        // The bridge message is passed as the page's prompt() text; true means the screen consumed
        // the prompt.
        assertTrue(chrome.onJsPrompt(activity.webView, PAGE, message, "", result));
        return result;
    }

    @Test
    public void bridgeCallsReachJavaAndAnswerThePage() throws Exception {
        ActivityH5Inner activity = open(PAGE);
        // savePreference stores v1 under k; no callback is named, so the page gets no answer.
        prompt(activity, "{\"method\":\"savePreference\",\"params\":{\"key\":\"k\",\"value\":\"v1\"}}");
        prompt(activity, "{\"method\":\"getPreference\",\"callback\":\"onPref\",\"params\":{\"key\":\"k\"}}");
        // Answers are run as a javascript: URL, so the last loaded URL holds the callback call
        // with the JSON answer inside single quotes.
        String js = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onPref('"));
        // Drops the prefix and the closing quote and parenthesis to leave the JSON;
        // javascript:onPref('{...}') gives {...}.
        JSONObject answer = new JSONObject(js.substring("javascript:onPref('".length(), js.length() - 2));
        assertEquals(0, answer.getInt("errcode"));
        assertEquals("v1", answer.getJSONObject("data").getString("value"));

        prompt(activity, "{\"method\":\"getPreference\",\"callback\":\"onPref\",\"params\":{\"key\":\"none\"}}");
        js = shadowOf(activity.webView).getLastLoadedUrl();
        answer = new JSONObject(js.substring("javascript:onPref('".length(), js.length() - 2));
        // A key that was never saved answers with errcode 90001 instead of 0.
        assertEquals(90001, answer.getInt("errcode"));

        // callShare and window.CallShare.jsShare(params): the page's share call opens the params' url in a new web page.
        prompt(activity, "{\"method\":\"callShare\",\"params\":{\"url\":\"http://127.0.0.1:8765/next.html\"}}");
        // Idled so the work the call posted to the main thread has run before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityH5Inner.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/next.html", next.getStringExtra("url"));
        // Called by reflection because the shadow returns the interface only as an Object.
        Object callShare = shadowOf(activity.webView).getJavascriptInterface("CallShare");
        callShare.getClass().getMethod("jsShare", String.class).invoke(callShare, "{\"url\":\"http://127.0.0.1:8765/share.html\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:8765/share.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    @Config(application = BaseApplication.class)
    public void saveImageToAlbumSavesAServedImageAndToastsAFailure() throws Exception {
        byte[] image = png();
        try (LocalServer images = new LocalServer()) {
            images.serve("/a.png", 200, "image/png", image);
            ActivityH5Inner activity = open(PAGE);
            // The image parameter is a URL on the local server; the file is saved under its last
            // path segment, a.png, in the DCIM camera directory.
            prompt(activity, "{\"method\":\"saveImageToAlbum\",\"params\":{\"image\":\"" + images.baseUrl() + "/a.png\"}}");
            // Saving runs off the main thread, so the test waits for the toast that ends it.
            NetworkTest.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("已保存到手机相册", toast());
            // The saved file holds the served bytes unchanged.
            assertArrayEquals(image, Files.readAllBytes(new File(FileUtilsLite.getDcimCameraDirectory(), "a.png").toPath()));

            // Reset so the next wait is for a new toast rather than the success toast still
            // recorded.
            ShadowToast.reset();
            // gone.png was never registered on the server, so the save fails with a toast and
            // leaves no file behind.
            prompt(activity, "{\"method\":\"saveImageToAlbum\",\"params\":{\"image\":\"" + images.baseUrl() + "/gone.png\"}}");
            NetworkTest.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(app.getString(R.string.save_failed), toast());
            assertFalse(new File(FileUtilsLite.getDcimCameraDirectory(), "gone.png").exists());
        }
    }

    @Test
    public void fileChooserReturnsThePickedPhoto() {
        ActivityH5Inner activity = open(PAGE);
        // The outer array lets the lambda hand the chosen Uri array back to the test.
        final Uri[][] chosen = new Uri[1][];
        shadowOf(activity.webView).getWebChromeClient()
                .onShowFileChooser(activity.webView, value -> chosen[0] = value, null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(PhotoStateConfig.REQUEST_CODE, request.requestCode);

        // The picker's result, for a photo of the host's media store.
        HostMediaStore media = Robolectric.setupContentProvider(HostMediaStore.class, "media");
        // The photo is added to the host's media store, so its id can be mapped to a content URI.
        long id = media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, "/sdcard/DCIM/Camera/a.jpg");
        ArrayList<PhotoItem> picked = new ArrayList<>();
        // The PhotoItem carries the media-store id as a string, next to the file path.
        picked.add(new PhotoItem(String.valueOf(id), "/sdcard/DCIM/Camera/a.jpg", "b", 0));
        // pending_publish is the extra the picker's result list travels in.
        Intent data = new Intent().putParcelableArrayListExtra("pending_publish", picked);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        assertEquals(1, chosen[0].length);
        assertEquals("content://media/external/images/media/" + id, chosen[0][0].toString());
    }

    @Test
    public void weChatPayResultReloadsTheOpenPage() {
        ActivityH5Inner activity = open(PAGE);
        // Baseline count, because reloads may already have happened while the page opened.
        int reloads = shadowOf(activity.webView).getReloadInvocations();

        // The intent WeChat sends back after a payment.
        PayResp resp = new PayResp();
        // errCode 0 is the SDK's success code.
        resp.errCode = 0;
        // ShareChannelsTest's helper builds the intent the SDK sends back for a pay command,
        // addressed here to WXPayEntryActivity.
        Intent intent = fromWeChat(resp, ConstantsAPI.COMMAND_PAY_BY_WX, "YOUR_WX_APP_ID").setClass(app, WXPayEntryActivity.class);
        // Only create() is run; the pay screen handles the response during creation and finishes.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();

        assertTrue(pay.isFinishing());
        // The payment result reloads the open web screen exactly once.
        assertEquals(reloads + 1, shadowOf(activity.webView).getReloadInvocations());
        // The reload keeps the same URL with its network parameter.
        assertEquals(PAGE + "?network=" + WSUtil.getNetworkType(app), shadowOf(activity.webView).getLastLoadedUrl());
    }
}
