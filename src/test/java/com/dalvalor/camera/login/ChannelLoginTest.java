/*
 * Tests login through each channel of the user SDK under Robolectric, against local test servers
 * for the WeChat code exchange, the app's sign-in and the 360 open API. setUp gives ShareSdk the
 * app ids, keys and URIs the servers and assertions expect, and seeds one WeChat code and one
 * sign-in account. Each channel test calls authorize on the API the SDK creates, then plays the
 * channel's part: a WeChat reply intent, a Weibo activity result, or a redirect handed to the 360
 * dialog's page. The result reaches an AtomicReference from the listener and is polled for with
 * NetworkTest.await.
 */
package com.dalvalor.camera.login;

import static com.dalvalor.camera.share.ShareChannelsTest.fromWeChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.content.Intent;

import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.user.LoginConfig;
import com.bralefen.infra.utils.user.UserBean;
import com.bralefen.lib.share.ShareConfig;
import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.weixin.WXBaseActivity;
import com.bralefen.lib.user.UserSDK;
import com.bralefen.lib.user.base.IOAuthAPI;
import com.bralefen.lib.user.utils.QihooAuthDialog;
import com.dalvalor.camera.network.NetworkTest;
import com.dalvalor.camera.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.QihooOpenApiServer;
import standin.server.SignInServer;
import standin.server.WeChatTokenServer;

/** Login by channel: WeChat auth and its code exchanged for a token; the app's sign-in with that token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelLoginTest {

    /**
     * Built with the same app id and secret set in the config; holds the codes it will exchange
     * and records the requests made to it.
     */
    private WeChatTokenServer weChat;
    private SignInServer signIn;

    @Before
    public void setUp() throws Exception {
        AppEnv.setAppContext(RuntimeEnvironment.getApplication());
        ShareConfig config = new ShareConfig();
        config.wxAppId = "wxapp";
        config.wxAppSecret = "wxsecret";
        config.weiboAppKey = "wb-key";
        config.weiboRedirectUri = "https://wb.example/back";
        config.weiboScope = "all";
        config.qihooClientId = "qh-client";
        config.qihooDisplay = "mobile";
        ShareSdk.setConfig(config);
        // The id and secret here match config.wxAppId and config.wxAppSecret set just above.
        weChat = new WeChatTokenServer("wxapp", "wxsecret");
        // code1 stands for open id open-7 with an access and a refresh token; wxLogin answers a
        // successful auth with code1, and weChatLoginEndsWithOauthInfo checks all three values.
        weChat.addCode("code1", "open-7", "wx-token", "wx-refresh");
        signIn = new SignInServer();
        // Keyed by the WeChat open id and access token; answers with app-token and this user JSON,
        // so the uid 7 is read back as the string "7".
        signIn.addAccount("open-7", "wx-token", "app-token", "{\"uid\":7,\"nickname\":\"Ann\"}");
    }

    @After
    public void tearDown() {
        // setUp makes new servers for every test, so a code taken in one test is not already used
        // in the next.
        weChat.close();
        signIn.close();
    }

    /** Logs in with WeChat and answers the auth as WeChat would, with errCode and the request's state. */
    private AtomicReference<ShareResult> wxLogin(int errCode) throws Exception {
        // A bare activity run through its lifecycle, from which the SDK starts the auth.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<ShareResult> answer = new AtomicReference<>();
        IOAuthAPI<ShareResult> api = UserSDK.createAPI(host, UserSDK.UserType.WXSESSION);
        // Stores whatever result the SDK reports; the await below polls until it is set.
        api.setOauthListener(answer::set);
        api.authorize();
        // The field is static, as get(null) shows, and is read only after authorize() so the reply
        // carries the state of this request.
        Field state = WXBaseActivity.class.getDeclaredField("authState");
        state.setAccessible(true);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // Only a successful reply carries a code; a cancelled one has none, and
        // cancelledAuthReportsCancelAndRequestsNoToken checks no token request follows.
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? "code1" : null;
        resp.state = (String) state.get(null);
        // Builds the intent WeChat would send back for this response, its command type and the app
        // id.
        Intent fromWeChat = fromWeChat(resp, ConstantsAPI.COMMAND_SENDAUTH, "wxapp");
        // Creating the entry activity with that intent is what delivers the response to the SDK.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).create().get();
        NetworkTest.await(() -> answer.get() != null);
        // The entry activity finishes itself once it has handled the reply.
        assertTrue(entry.isFinishing());
        return answer;
    }

    @Test
    public void weChatLoginEndsWithOauthInfo() throws Exception {
        ShareResult result = wxLogin(BaseResp.ErrCode.ERR_OK).get();
        assertEquals(ShareResult.CODE_SUCCESS, result.resultCode);
        assertEquals("open-7", result.oauthInfo.openId);
        assertEquals("wx-token", result.oauthInfo.accessToken);
        assertEquals("wx-refresh", result.oauthInfo.refreshToken);
    }

    @Test
    public void aCodeTheServerRefusesEndsTheLoginAsAFailure() throws Exception {
        // The first login uses up code1 at the token server.
        wxLogin(BaseResp.ErrCode.ERR_OK);
        // The server takes each code once, so it answers the same code again with an error body.
        assertEquals(ShareResult.CODE_FAILURE, wxLogin(BaseResp.ErrCode.ERR_OK).get().resultCode);
    }

    @Test
    public void cancelledAuthReportsCancelAndRequestsNoToken() throws Exception {
        assertEquals(ShareResult.CODE_CANCEL, wxLogin(BaseResp.ErrCode.ERR_USER_CANCEL).get().resultCode);
        // The token server has recorded no request at all.
        assertTrue(weChat.requests().isEmpty());
    }

    @Test
    public void loginByAppSavesTheUser() throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        // Signs in with the WeChat open id and token; this test's own onSuccess saves the user, so
        // LoginConfig holds it only after a success.
        new LoginUtils().loginByApp("open-7", "wx-token", new LoginUtils.HTTPCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                LoginConfig.saveUser(userBean);
                done.set(true);
            }

            @Override
            public void onError() {
                done.set(false);
            }
        });
        // done stays null until either callback runs, then is true only for a success.
        NetworkTest.await(() -> done.get() != null);
        assertTrue(done.get());
        assertEquals("app-token", LoginConfig.getToken());
        assertEquals("7", LoginConfig.getUid());
        assertEquals("Ann", LoginConfig.getNickname());
    }

    @Test
    public void weiboLoginThroughTheWeiboApp() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Registers an activity in the Weibo package that answers ACTION_AUTHORIZE, so the SDK
        // finds an app to authorize with.
        ComponentName weibo = new ComponentName(WbSdk.WEIBO_PACKAGE, "Auth");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(weibo);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(weibo, new IntentFilter(SsoHandler.ACTION_AUTHORIZE));
        AtomicReference<ShareResult> answer = new AtomicReference<>();
        IOAuthAPI<ShareResult> api = UserSDK.createAPI(host, UserSDK.UserType.SINA);
        api.setOauthListener(answer::set);
        api.authorize();
        // The intent the SDK started carries the redirect URI and scope from the config.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("https://wb.example/back", asked.intent.getStringExtra("redirectUri"));
        assertEquals("all", asked.intent.getStringExtra("scope"));
        // Answers with the request code the SDK used, plus a token, expiry and uid, as the Weibo
        // app would return them.
        api.onActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("access_token", "wb-token").putExtra("expires_in", "3600").putExtra("uid", "42"));
        NetworkTest.await(() -> answer.get() != null);
        assertEquals("wb-token", answer.get().oauthInfo.accessToken);
        assertEquals("42", answer.get().oauthInfo.uid);
    }

    /** Starts a 360 login whose result goes to answer; gives the auth dialog's page. */
    private static WebView qihooLogin(AtomicReference<ShareResult> answer) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IOAuthAPI<ShareResult> api = UserSDK.createAPI(host, UserSDK.UserType.QIHOO);
        api.setOauthListener(answer::set);
        api.authorize();
        // The SDK shows a QihooAuthDialog; the authorize page is loaded into its webView.
        return ((QihooAuthDialog) ShadowDialog.getLatestDialog()).webView;
    }

    @Test
    public void qihooLoginReadsTheUserWithTheRedirectToken() throws Exception {
        try (QihooOpenApiServer qihoo = new QihooOpenApiServer("qh-client")) {
            // The user the server signs in: token, 360 uid, nickname and avatar URL.
            qihoo.signIn("qh-token", "360-9", "Bo", "https://img.example/bo.png");
            AtomicReference<ShareResult> answer = new AtomicReference<>();
            WebView page = qihooLogin(answer);
            // The page's part: the authorize page signs the user in and redirects.
            HttpURLConnection authorize = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
            authorize.setInstanceFollowRedirects(false);
            assertEquals(302, authorize.getResponseCode());
            // Hands the redirect to the page's WebViewClient as a page start; the answer checked
            // below carries the token from it and the uid and nickname the server has for that
            // token.
            shadowOf(page).getWebViewClient().onPageStarted(page, authorize.getHeaderField("Location"), null);
            NetworkTest.await(() -> answer.get() != null);
            assertEquals("360-9", answer.get().oauthInfo.uid);
            assertEquals("Bo", answer.get().oauthInfo.nickname);
            assertEquals("qh-token", answer.get().oauthInfo.token);
        }
    }

    @Test
    public void aQihooRedirectWithoutATokenOrAFailedUserReadEndsTheLoginAsAFailure() throws Exception {
        try (QihooOpenApiServer qihoo = new QihooOpenApiServer("qh-client")) {
            // The user endpoint answers 500, so a redirect that does carry a token still fails
            // when the user is read.
            qihoo.serve("/user/me.json", 500, "text/plain", "down".getBytes());
            // One redirect carries an error and no token, the other a token in its fragment; each
            // must end as a failure.
            String[] redirects = {"https://openapi.360.cn/page/callback?error=access_denied",
                    "https://openapi.360.cn/page/callback#access_token=qh-token&expires_in=3600"};
            for (String redirect : redirects) {
                AtomicReference<ShareResult> answer = new AtomicReference<>();
                WebView page = qihooLogin(answer);
                shadowOf(page).getWebViewClient().onPageStarted(page, redirect, null);
                NetworkTest.await(() -> answer.get() != null);
                // The redirect is the assertion message, telling which of the two cases failed.
                assertEquals(redirect, ShareResult.CODE_FAILURE, answer.get().resultCode);
            }
        }
    }
}
