/*
 * Hosts a Flutter page in BoostFlutterActivity, taking the page name from the packageName extra
 * and passing an optional from extra as page parameters. On creation it registers method channels
 * that let Dart start login, read user data and a version string, pick and crop an image, open a
 * share dialog and copy an image to the camera album. Login and picking are asynchronous: the Dart
 * reply waits in pendingResult and is answered from the login callbacks or onActivityResult.
 * Picking runs PhotoPickActivity, then CropActivity, then replies with the cropped or the original
 * path.
 */
package com.dalvalor.camera.flutter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.bralefen.infra.baseui.recycleview.picturecreate.PhotoPickActivity;
import com.bralefen.infra.baseui.recycleview.picturecreate.PhotoStateConfig;
import com.bralefen.infra.baseui.recycleview.picturecreate.view.ShareDialog;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.DisplayUtils;
import com.bralefen.infra.utils.FileUtilsLite;
import com.bralefen.infra.utils.ToastUtils;
import com.bralefen.infra.utils.user.LoginConfig;
import com.bralefen.infra.utils.user.UserBean;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.user.UserSDK;
import com.bralefen.lib.user.base.IOAuthAPI;
import com.taobao.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.dalvalor.camera.R;
import com.dalvalor.camera.crop.CropActivity;
import com.dalvalor.camera.login.LoginUtils;

import org.jetbrains.annotations.NotNull;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlutterActivity extends BoostFlutterActivity {

    private String packageName;

    /**
     * Holds from only when the launching intent carried it; returned to the container through i().
     */
    private Map extras = new HashMap();

    /**
     * from goes into the intent only when non-empty, so onCreate's hasExtra check also drops empty
     * strings.
     */
    public static void start(Activity activity, String packageName, String from) {
        Intent i = new Intent(activity, FlutterActivity.class);
        i.putExtra("packageName", packageName);
        if (!TextUtils.isEmpty(from)) {
            i.putExtra("from", from);
        }
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("packageName");
        if (getIntent().hasExtra("from")) {
            extras.put("from", getIntent().getStringExtra("from"));
        }
        this.packageName = packageName;
        DisplayUtils.adaptNotchScreen(this, getFlutterView(),
                R.color.black_007aff);
        this.bindChannels(getFlutterView());
    }

    private void bindChannels(FlutterView flutterView) {
        // Inside the anonymous handlers below, this is the handler, so the activity is captured
        // under another name for launching and toasts.
        FlutterActivity that = this;
        // Channel names must match the Dart side; this one equals PageRouter.loginChannel.
        new MethodChannel(flutterView, "com.dalvalor.camera.login/login").setMethodCallHandler((methodCall, result) -> {
            handleWxLogin(methodCall, result);
        });
        new MethodChannel(flutterView, "com.dalvalor.camera.basebean/bean").setMethodCallHandler((methodCall, result) -> {
            handleBaseBean(methodCall, result);
        });
        new MethodChannel(flutterView, "com.dalvalor.camera.personal").setMethodCallHandler((methodCall, result) -> {
            handleVersion(methodCall, result);
        });
        new MethodChannel(flutterView, "com.dalvalor.camera/image_picker").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                if (methodCall.method.equals("pickImage")) {
                    // The reply waits until the pick-and-crop sequence ends in onActivityResult;
                    // the slot is shared with wxLogin, so a newer call replaces an unanswered one.
                    pendingResult = result;
                    PhotoPickActivity.launchWithSelection(that, "INTENT_SHOW_PIC", "INTENT_SELECTION_SINGLE", false);
                } else {
                    result.notImplemented();
                }
            }
        });

        // 显示分享面板
        new MethodChannel(flutterView, "com.dalvalor.camera.share").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                if (methodCall.method.equals("showShareDialog")) {
                    Map args = ((Map) methodCall.arguments);
                    ShareDialog dialog = new ShareDialog(that);
                    // miniProgramType goes through String.valueOf, so a number from Dart arrives
                    // as text and a missing key becomes "null"; the other values are cast and must
                    // be strings or absent.
                    dialog.setSmallProgShare((String)args.get("miniProgramId"),
                            (String)args.get("miniProgramPath"),
                            String.valueOf(args.get("miniProgramType")),
                            (String)args.get("title"),
                            (String)args.get("desc"),
                            (String)args.get("imagePath"),
                            (String)args.get("webUrl"));
                    dialog.show();
                    // Answered as soon as the dialog shows, without waiting for the share outcome.
                    result.success(null);
                } else {
                    result.notImplemented();
                }
            }
        });

        // save image
        new MethodChannel(flutterView, "com.dalvalor.camera.save").setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                if (methodCall.method.equals("save")) {
                    Map args = ((Map) methodCall.arguments);
                    String imagePath = (String) args.get("path");
                    // The copy is asynchronous; the reply comes from the callback, either the
                    // saved file's absolute path or a save_failed error carrying the source path.
                    FileUtilsLite.copyToCameraAsync(new File(imagePath), new FileUtilsLite.SaveFileCallBack() {
                        @Override
                        public void onSuccess(@NotNull File save) {
                            ToastUtils.show(that, "已保存到手机相册");
                            result.success(save.getAbsolutePath());
                        }

                        @Override
                        public void onFailure() {
                            result.error("save_failed", imagePath, null);
                        }
                    });
                } else {
                    result.notImplemented();
                }
            }
        });
    }

    private void handleWxLogin(MethodCall  methodCall,
                               MethodChannel.Result  result) {
        // The result is held in pendingResult and answered with true after the server login
        // succeeds, false on any failure.
        if (methodCall.method.equals("wxLogin")) {
            pendingResult=result;
            this.login(UserSDK.UserType.WXSESSION);
        } else {
            result.notImplemented();
        }
    }

    private static void handleBaseBean(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall.method.equals("getBaseBean")) {
            // A new BaseData reads LoginConfig on each call, so Dart gets the login values current
            // at that moment.
            BaseData baseData = new BaseData();
            result.success(baseData.toMap());
        } else {
            result.notImplemented();
        }
    }

    private static void handleVersion(MethodCall methodCall, MethodChannel.Result result) {
        if (methodCall.method.equals("getVersion")) {
            // Fixed string, not read from the package.
            result.success("2.1.0.1006");
        } else {
            result.notImplemented();
        }
    }

    /**
     * Returns the page name saved in onCreate.
     */
    @Override
    public String h() {
        return packageName;
    }

    @Override
    public Map i() {
        return extras;
    }

    /**
     * Registers the generated plugins with the given registry.
     */
    @Override
    public void a(PluginRegistry pluginRegistry) {
        GeneratedPluginRegistrant.registerWith(pluginRegistry);
    }

    /**
     * Kept so onNewIntent and onActivityResult can forward to the running authorization.
     */
    private IOAuthAPI<ShareResult> authApi;

    /**
     * When the API reports no SSO support, Dart gets false at once and authorize is never called.
     */
    private void login(UserSDK.UserType type) {
        authApi = UserSDK.createAPI(this, type);
        if (!authApi.isSsoSupported()) {
            ToastUtils.show(FlutterActivity.this, "暂时不支持此种登录方式");
            pendingResult.success(false);
            return;
        }
        authApi.setOauthListener((IOAuthAPI.OauthListener<ShareResult>) shareResult -> FlutterActivity.this.onLoginResult(shareResult));
        authApi.authorize();
    }

    /**
     * A successful auth step is not enough: its openId and access token go to
     * LoginUtils.loginByApp, and that call's outcome decides the reply. Any other result code
     * shows resultMsg.
     */
    private void onLoginResult(ShareResult result) {
        if (result.resultCode == ShareResult.CODE_SUCCESS) {
            ToastUtils.show(FlutterActivity.this, "登录成功");
            LoginUtils loginUtils = new LoginUtils();
            loginUtils.loginByApp(result.oauthInfo.openId, result.oauthInfo.accessToken, new LoginUtils.HTTPCallback<UserBean>() {
                @Override
                public void onSuccess(UserBean userBean) {
                    // Answers the Dart wxLogin call with true on server success. On failure the
                    // stored login is cleared and false answered.
                    pendingResult.success(true);
                    LoginConfig.saveUser(userBean);
                }

                @Override
                public void onError() {
                    LoginConfig.clearLogin();
                    ToastUtils.show(FlutterActivity.this, "登录失败");
                    pendingResult.success(false);
                }
            });
        } else {
            Toast.makeText(FlutterActivity.this, result.resultMsg, Toast.LENGTH_SHORT).show();
            pendingResult.success(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (authApi != null) {
            authApi.onNewIntent(intent);
        }
    }

    /**
     * Single reply slot shared by pickImage and wxLogin; the answering paths use it without
     * clearing it.
     */
    MethodChannel.Result pendingResult = null;
    /**
     * Path chosen in the picker, returned unchanged when the crop step does not finish with
     * RESULT_OK.
     */
    String pendingImagePath = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the auth API first, whatever its request code.
        if ((authApi) != null) {
            authApi.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == PhotoStateConfig.REQUEST_CODE) {
            // -1 is Activity.RESULT_OK. The first picked item's path is kept and handed to
            // CropActivity; an empty list or a cancel answers Dart with null.
            if ((-1) == resultCode) {
                ArrayList photoItems = data.getParcelableArrayListExtra("pending_publish");
                if (photoItems != null && !photoItems.isEmpty()) {
                    PhotoItem pi = (PhotoItem)photoItems.get(0);
                    pendingImagePath = pi.imagePath;
                    CropActivity.start(this, pendingImagePath);
                } else {
                    ToastUtils.show(this, "找不到图片");
                    pendingResult.success(null);
                }
            } else {
                pendingResult.success(null);
            }
        } else if (requestCode == 2001) {
            // On RESULT_OK the cropped path comes from the sCropFilePath extra; otherwise the
            // uncropped pick is returned.
            if (-1 == resultCode) {
                String imagePath = data.getStringExtra("sCropFilePath");
                pendingResult.success(imagePath);
            } else {
                pendingResult.success(pendingImagePath);
            }
        }
    }
}
