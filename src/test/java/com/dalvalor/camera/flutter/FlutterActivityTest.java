/*
 * Exercises the method channels of FlutterActivity by invoking them as Dart would, through the
 * view's invokeMethod, and records each reply in an Answer. setUp builds the activity with the
 * packageName extra "mine". Tests that start other screens take the started intent from the
 * shadow, play those screens and feed their results back with receiveResult. Replies that arrive
 * later are awaited with NetworkTest.await on the Answer's answered flag. The sign-in tests run
 * WeChatTokenServer and SignInServer inside try-with-resources, so both close even when an
 * assertion fails.
 */
package com.dalvalor.camera.flutter;

import static com.dalvalor.camera.share.ShareChannelsTest.fromWeChat;
import static com.dalvalor.camera.share.ShareChannelsTest.installWeChat;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bralefen.infra.baseui.recycleview.picturecreate.PhotoPickActivity;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.FileUtilsLite;
import com.bralefen.infra.utils.user.LoginConfig;
import com.bralefen.infra.utils.user.User;
import com.bralefen.infra.utils.user.UserBean;
import com.bralefen.lib.share.ShareConfig;
import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.weixin.WXBaseActivity;
import com.dalvalor.camera.BaseApplication;
import com.dalvalor.camera.crop.CropActivity;
import com.dalvalor.camera.crop.CropActivityTest;
import com.dalvalor.camera.network.NetworkTest;
import com.dalvalor.camera.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import standin.server.SignInServer;
import standin.server.WeChatTokenServer;

/** The Flutter page's channels, each called as Dart calls it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlutterActivityTest {

    /** Dart's side of one call: the answer it gets. */
    static class Answer implements MethodChannel.Result {
        /**
         * Set by any of the three callbacks, so a test can poll this flag alone to know that a
         * reply came.
         */
        boolean answered;
        boolean notImplemented;
        Object value;
        /**
         * Only the error code is kept; the message and details are dropped.
         */
        String error;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            answered = true;
            error = errorCode;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }
    }

    private Application app;
    private FlutterActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppEnv.setAppContext(app);
        activity = Robolectric.buildActivity(FlutterActivity.class,
                new Intent(app, FlutterActivity.class).putExtra("packageName", "mine")).setup().get();
    }

    private Answer call(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        // The reply may come during this call or later from another thread, so callers await
        // answered when needed.
        activity.getFlutterView().invokeMethod(channel, method, arguments, answer);
        return answer;
    }

    @Test
    public void startOpensNamedPageThatAnswersVersion() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterActivity.start(host, "personal", "home");
        // Rebuilt from the host's started intent, replacing the activity made in setUp.
        activity = Robolectric.buildActivity(FlutterActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().get();
        assertEquals("personal", activity.getFlutterView().getPageName());
        assertEquals(Collections.singletonMap("from", "home"), activity.getFlutterView().getPageParams());
        assertEquals("2.1.0.1006", call("com.dalvalor.camera.personal", "getVersion", null).value);
    }

    @Test
    public void baseBeanHoldsStoredUser() {
        UserBean bean = new UserBean();
        bean.token = "t-1";
        bean.user = new User();
        bean.user.uid = 7;
        bean.user.nickname = "Ann";
        bean.user.avatar = "https://i.example/ann.png";
        // getBaseBean reads the stored user back as a map of strings, so the numeric uid 7 arrives
        // as "7".
        LoginConfig.saveUser(bean);

        Map<String, String> expected = new HashMap<>();
        expected.put("token", "t-1");
        expected.put("userName", "Ann");
        expected.put("userAvater", "https://i.example/ann.png");
        expected.put("userUID", "7");
        assertEquals(expected, call("com.dalvalor.camera.basebean/bean", "getBaseBean", null).value);
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        // The channel name is the assertion message, so a failure shows which channel did not
        // answer "fly" with notImplemented.
        for (String channel : new String[]{"com.dalvalor.camera.login/login", "com.dalvalor.camera.basebean/bean",
                "com.dalvalor.camera.personal", "com.dalvalor.camera/image_picker", "com.dalvalor.camera.share",
                "com.dalvalor.camera.save", "com.dalvalor.camera.other"}) {
            assertTrue(channel, call(channel, "fly", null).notImplemented);
        }
    }

    @Test
    public void saveCopiesIntoCameraFolder() throws Exception {
        File source = new File(app.getCacheDir(), "saved.jpg");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        // The copy keeps the file name, lands in the DCIM camera folder and is answered with its
        // absolute path. A missing source file is answered with the error code "save_failed".
        Answer answer = call("com.dalvalor.camera.save", "save", Collections.singletonMap("path", source.getPath()));
        NetworkTest.await(() -> answer.answered);
        File saved = new File(FileUtilsLite.getDcimCameraDirectory(), "saved.jpg");
        assertEquals(saved.getAbsolutePath(), answer.value);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved.toPath()));

        Answer missing = call("com.dalvalor.camera.save", "save",
                Collections.singletonMap("path", new File(app.getCacheDir(), "none.jpg").getPath()));
        NetworkTest.await(() -> missing.answered);
        assertEquals("save_failed", missing.error);
    }

    @Test
    public void pickImageAnswersCroppedFile() throws Exception {
        // pickImage starts the picker with plain startActivity, so getNextStartedActivity rather
        // than the for-result queue finds it.
        Answer answer = call("com.dalvalor.camera/image_picker", "pickImage", null);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("INTENT_SELECTION_SINGLE", pick.getStringExtra("INTENT_SELECTION_TYPE"));

        File source = CropActivityTest.writeImage(app.getCacheDir());
        ArrayList<PhotoItem> picked = new ArrayList<>();
        // Fakes the picker's result: one item pointing at the PNG just written, under
        // "pending_publish".
        picked.add(new PhotoItem("1", source.getPath(), "b", 0));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("pending_publish", picked));

        // The picked file is sent on to CropActivity. Dart's answer is the crop's 200x200 output
        // path, not the picked file.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        Activity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        String path = CropActivityTest.cropDragged(cropper);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("sCropFilePath", path));

        assertEquals(path, answer.value);
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }

    @Test
    public void cancelledPickOrCropStillAnswers() {
        Answer answer = call("com.dalvalor.camera/image_picker", "pickImage", null);
        // A cancelled pick is answered at once, with null.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(answer.answered);
        assertNull(answer.value);

        // After a pick, a cancelled crop is answered with the picked path itself. That file need
        // not exist because the crop screen is never built.
        Answer again = call("com.dalvalor.camera/image_picker", "pickImage", null);
        ArrayList<PhotoItem> picked = new ArrayList<>();
        picked.add(new PhotoItem("1", "/sdcard/a.jpg", "b", 0));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("pending_publish", picked));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("/sdcard/a.jpg", again.value);
    }

    @Test
    @Config(application = BaseApplication.class)
    public void shareDialogSendsMiniProgramToWeChat() throws Exception {
        // Makes WeChat appear installed, so the share goes to it.
        installWeChat();
        Map<String, Object> args = new HashMap<>();
        args.put("miniProgramId", "gh_1");
        args.put("miniProgramPath", "pages/a");
        args.put("miniProgramType", 2);
        args.put("title", "T");
        args.put("desc", "D");
        args.put("imagePath", "file://" + CropActivityTest.writeImage(app.getCacheDir()).getPath());
        args.put("webUrl", "https://w.example/");
        // The call is answered before anything is sent, so the next lines wait for the started
        // intent.
        assertTrue(call("com.dalvalor.camera.share", "showShareDialog", args).answered);

        Intent[] sent = new Intent[1];
        // The one-slot array lets the lambda store the intent it finds, since a lambda can only
        // read effectively final locals.
        NetworkTest.await(() -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        // Rebuilds the share request from the intent's extras. userName and path are checked by
        // prefix only, so anything appended after the given id and path still passes.
        SendMessageToWX.Req request = new SendMessageToWX.Req(sent[0].getExtras());
        WXMiniProgramObject program = (WXMiniProgramObject) request.message.mediaObject;
        assertTrue(program.userName.startsWith("gh_1"));
        assertTrue(program.path.startsWith("pages/a"));
        assertEquals(2, program.miniprogramType);
        assertEquals("https://w.example/", program.webpageUrl);
        assertEquals("T", request.message.title);
    }

    /** Calls wxLogin and answers WeChat's auth request as WeChat does, with the code "code1". */
    private Answer wxLogin() throws Exception {
        ShareConfig config = new ShareConfig();
        config.wxAppId = "wxapp";
        config.wxAppSecret = "wxsecret";
        // The app id and secret match those the WeChatTokenServer in each login test is built
        // with.
        ShareSdk.setConfig(config);
        Answer answer = call("com.dalvalor.camera.login/login", "wxLogin", null);
        // Reads the private static authState by reflection and copies it into the reply, so the
        // reply carries the same state as the login request.
        Field state = WXBaseActivity.class.getDeclaredField("authState");
        state.setAccessible(true);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code1";
        resp.state = (String) state.get(null);
        // create() alone is enough to hand the auth reply to the entry activity, built with appId
        // "wxapp".
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(resp, ConstantsAPI.COMMAND_SENDAUTH, "wxapp")).create();
        NetworkTest.await(() -> answer.answered);
        return answer;
    }

    @Test
    public void wxLoginSignsInAndAnswersTrue() throws Exception {
        try (WeChatTokenServer weChat = new WeChatTokenServer("wxapp", "wxsecret");
             SignInServer signIn = new SignInServer()) {
            // code1 exchanges for openid open-7 and the WeChat tokens. The sign-in server then
            // maps open-7 and wx-token to app-token, which ends up stored.
            weChat.addCode("code1", "open-7", "wx-token", "wx-refresh");
            signIn.addAccount("open-7", "wx-token", "app-token", "{\"uid\":7,\"nickname\":\"Ann\"}");
            assertEquals(true, wxLogin().value);
            assertEquals("app-token", LoginConfig.getToken());
        }
    }

    @Test
    public void refusedSignInAnswersFalse() throws Exception {
        try (WeChatTokenServer weChat = new WeChatTokenServer("wxapp", "wxsecret");
             SignInServer signIn = new SignInServer()) {
            // No account is added for open-7, so the sign-in is refused, the answer is false and
            // no token is stored.
            weChat.addCode("code1", "open-7", "wx-token", "wx-refresh");
            assertEquals(false, wxLogin().value);
            assertTrue(LoginConfig.isTokenEmpty());
        }
    }
}
