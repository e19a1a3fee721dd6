/*
 * Drives the share sheet end to end under Robolectric: each test opens the share screen through
 * ShareScreenTest, clicks the share button, waits for the ShareDialog and taps one channel group,
 * then checks the intent that leaves the app and feeds back a faked answer before waiting for the
 * toast it causes. WeChat and Weibo are made present as installed shadow packages, QQ as an
 * activity registered for the share action. WeChat answers arrive as an intent that creates
 * WXEntryActivity, while QQ and Weibo answers return to the host as activity results. The running
 * app is the controller in ShareScreenTest.app, which closeApp destroys after each test.
 */
package com.dalvalor.camera.share;

import static com.dalvalor.camera.share.ShareScreenTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;

import com.bralefen.infra.baseui.recycleview.picturecreate.view.ShareDialog;
import com.bralefen.lib.share.ShareSdk;
import com.dalvalor.camera.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sharing the saved picture from the share sheet, and each channel's answer coming back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareChannelsTest {

    /** The open SDK level the WeChat app here declares and answers with. */
    static final int WECHAT_SDK = 0x27000D00;

    /**
     * Toast text awaited after a channel reports success; the WeChat, QQ and Weibo tests all end
     * on it.
     */
    static final String SUCCESS = "分享成功";

    /** The share button saves the picture and opens the sheet; then one channel is tapped. */
    static Activity shareTo(int channelGroup) throws Exception {
        // Opening the share screen also stores the app's controller in ShareScreenTest.app, which
        // closeApp later tears down.
        FragmentActivity host = ShareScreenTest.openShareScreen();
        host.findViewById(R.id.ll_share_main_top_container).performClick();
        // The sheet is not there right after the click, so await idles the main looper and retries
        // every 20 ms until the latest dialog is a ShareDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        tapChannel(ShadowDialog.getLatestDialog(), channelGroup);
        return host;
    }

    /** Taps the first view of a channel's group on the share sheet. */
    public static void tapChannel(Dialog sheet, int channelGroup) {
        Group group = sheet.findViewById(channelGroup);
        // Only the first referenced view is clicked; a group with no referenced ids makes this
        // index throw ArrayIndexOutOfBoundsException.
        sheet.findViewById(group.getReferencedIds()[0]).performClick();
    }

    @After
    public void closeApp() {
        ShareScreenTest.app.pause().stop().destroy();
    }

    static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so a matching toast that a later one replaced before
        // a poll is not seen.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static ShadowPackageManager packages() {
        // The application's package manager shadow, where the tests install the WeChat and Weibo
        // packages and register the QQ share activity.
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /**
     * Installs the WeChat app, signed with the certificate the WeChat SDK checks it by, declaring
     * an SDK level that takes mini-programs (the SDK sends older apps a web page instead).
     */
    public static void installWeChat() throws Exception {
        byte[] sdk;
        // Reads the SDK's own compiled class from the test classpath, where the certificate it
        // checks WeChat's signature against sits as a hex string.
        try (InputStream in = ShareChannelsTest.class.getClassLoader()
                .getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            sdk = in.readAllBytes();
        }
        // ISO-8859-1 maps each byte to exactly one char, so the regex scans the raw class bytes
        // without decoding errors; it wants a run of at least 604 lowercase hex digits that starts
        // with 3082.
        Matcher cert = Pattern.compile("3082[0-9a-f]{600,}").matcher(new String(sdk, StandardCharsets.ISO_8859_1));
        // The result of find is not checked; with no match, group below throws
        // IllegalStateException.
        cert.find();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Signature(String) takes the hex text as the signature bytes.
        weChat.signatures = new Signature[]{new Signature(cert.group())};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // The same level goes into the answer's sdkVersion extra and its checksum in fromWeChat.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", WECHAT_SDK);
        packages().installPackage(weChat);
    }

    /**
     * What WeChat sends back to the app's entry screen: resp to a command of the app appId, signed
     * as the SDK checks it.
     */
    public static Intent fromWeChat(BaseResp resp, int command, String appId) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + appId;
        // The checksum extra is computed from the same content string, level and package the other
        // extras carry, so changing one of them alone breaks the answer.
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", command)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", WECHAT_SDK)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, WECHAT_SDK, "com.tencent.mm"));
    }

    static ShadowActivity.IntentForResult awaitStartedForResult(Activity host) throws InterruptedException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda hand back what it found; each call takes the next
        // queued request, which is why the Weibo test can call it a second time.
        await(() -> (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    @Test
    public void weChatWithoutTheAppReportsItNotInstalled() throws Exception {
        shareTo(com.bralefen.infra.baseui.R.id.aI);
        awaitToast("微信未安装");
    }

    @Test
    public void weChatShareGoesOutAndItsSuccessComesBackThroughWXEntryActivity() throws Exception {
        // WeChat has to be installed with the matching signature before the tap, otherwise the
        // test ends like the not-installed one.
        installWeChat();
        Activity host = shareTo(com.bralefen.infra.baseui.R.id.aJ);
        Intent[] sent = new Intent[1];
        // The WeChat request is a plain started activity, not one for a result, so its answer
        // cannot come back through the host.
        await(() -> (sent[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        SendMessageToWX.Req request = new SendMessageToWX.Req(sent[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, request.scene);

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        // The transaction is copied from the request so the response pairs with it.
        resp.transaction = request.transaction;
        // The app id comes from the running ShareSdk config because fromWeChat writes it into the
        // checksummed content.
        Intent answer = fromWeChat(resp, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, ShareSdk.getConfig().wxAppId);
        // Creating WXEntryActivity with the answer is what delivers it; it is not taken further
        // than create.
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
        awaitToast(SUCCESS);
    }

    @Test
    public void qqShareAnswersThroughTheHostActivity() throws Exception {
        ComponentName qq = new ComponentName(Tencent.QQ_PACKAGE, "QQShare");
        packages().addActivityIfNotPresent(qq);
        IntentFilter filter = new IntentFilter(Tencent.ACTION_SHARE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter needs the default category, which implicit activity starts require in order
        // to resolve to this activity.
        packages().addIntentFilterForActivity(qq, filter);
        Activity host = shareTo(com.bralefen.infra.baseui.R.id.aG);
        // QQ's request is started for a result, so its answer goes back to the host through
        // receiveResult.
        ShadowActivity.IntentForResult request = awaitStartedForResult(host);
        assertEquals(Tencent.REQUEST_QQ_SHARE, request.requestCode);
        assertEquals("YOUR_QQ_APP_ID", request.intent.getStringExtra(Tencent.KEY_APP_ID));
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0}"));
        awaitToast(SUCCESS);
    }

    @Test
    public void weiboShareSendsThePictureAndItsOkAndFailureAnswersShow() throws Exception {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = WbSdk.WEIBO_PACKAGE;
        // A package info holding only the Weibo package name is enough here for the share to be
        // sent.
        packages().installPackage(weibo);
        Activity host = shareTo(com.bralefen.infra.baseui.R.id.aH);
        ShadowActivity.IntentForResult request = awaitStartedForResult(host);
        assertEquals(WbSdk.WEIBO_PACKAGE, request.intent.getPackage());
        // The picture travels as bytes in the imageData extra, so an empty array would mean
        // nothing was attached.
        assertTrue(request.intent.getByteArrayExtra("imageData").length > 0);
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(WbShareHandler.RESULT_CODE, WbShareHandler.RESULT_OK));
        awaitToast(SUCCESS);

        // Second round on the same sheet, which is still the latest dialog: the same group is
        // tapped again and this time the fail result code must show the failure toast.
        tapChannel(ShadowDialog.getLatestDialog(), com.bralefen.infra.baseui.R.id.aH);
        request = awaitStartedForResult(host);
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(WbShareHandler.RESULT_CODE, WbShareHandler.RESULT_FAIL));
        awaitToast("分享失败");
    }
}
