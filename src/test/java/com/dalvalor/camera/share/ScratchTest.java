package com.dalvalor.camera.share;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.picturecreate.view.ShareDialog;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.lib.share.ShareConfig;
import com.bralefen.lib.share.ShareSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    @Test
    public void scratch() throws Exception {
        AppEnv.setAppContext(RuntimeEnvironment.getApplication());
        ShareConfig config = new ShareConfig();
        config.wxAppId = "wxapp";
        config.wxAppSecret = "wxsecret";
        ShareSdk.setConfig(config);
        byte[] cls = getClass().getClassLoader().getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class").readAllBytes();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("3082[0-9a-f]{600,}").matcher(new String(cls, java.nio.charset.StandardCharsets.ISO_8859_1));
        m.find();
        android.content.pm.PackageInfo pi = new android.content.pm.PackageInfo();
        pi.packageName = "com.tencent.mm";
        pi.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(m.group())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.JPEG, 90, o); }
        ShareDialog d = new ShareDialog(host);
        d.setShareContent(ShareDialog.ShareFrom.image, "", "", "", f.getPath());
        d.show();
        shadowOf(Looper.getMainLooper()).idle();
        View group = d.findViewById(R.id.aI);
        System.out.println("group ids " + java.util.Arrays.toString(((android.support.constraint.Group) group).getReferencedIds()));
        View icon = d.findViewById(((android.support.constraint.Group) group).getReferencedIds()[0]);
        System.out.println("icon " + icon + " clickable " + icon.hasOnClickListeners());
        icon.performClick();
        for (int i = 0; i < 50; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        android.content.Intent n = shadowOf(host).getNextStartedActivity(); System.out.println("next " + n + " " + (n==null?"":n.getExtras().keySet()));
        n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); System.out.println("next app " + n + " " + (n==null?"":n.getExtras().keySet()));
    }
}
