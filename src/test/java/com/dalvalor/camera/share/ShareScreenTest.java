package com.dalvalor.camera.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralefen.infra.utils.FileUtilsLite;
import com.bralefen.infra.utils.TimeUtils;
import com.dalvalor.camera.location.LocationSelectActivity;
import com.dalvalor.camera.main.Ratio4_3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.function.BooleanSupplier;

/** The share screen: the picture with its watermark, save, the location picker, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreenTest {

    /** A plain host for the share screen, as the main screen hosts it. */
    public static class Host extends FragmentActivity implements ShareFragment.PreviewFragmentListener {
        SharePicInfo info;
        String savedPath;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(android.R.id.content + 1);
            setContentView(container);
        }

        void open(SharePicInfo info) {
            this.info = info;
            getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, ShareFragment.newInstance(), "ShareFragment").commitNow();
        }

        Fragment share() {
            return getSupportFragmentManager().findFragmentByTag("ShareFragment");
        }

        @Override
        public SharePicInfo takeSharePicInfo() {
            SharePicInfo info = this.info;
            this.info = null;
            return info;
        }

        @Override
        public void onPhotoSaved(String path) {
            savedPath = path;
        }

        @Override
        public void closeShare() {
            getSupportFragmentManager().beginTransaction().remove(share()).commitNow();
        }

        @Override
        public void onBackPressed() {
            if (!(share() instanceof ShareFragment) || !((ShareFragment) share()).onBackPressed()) {
                super.onBackPressed();
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (share() != null) {
                share().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    static final String PLACE = "Chaoyang";

    /** A 300x400 red picture from the camera, in 4:3, with the place it was taken. */
    static SharePicInfo picture() {
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return new SharePicInfo(bitmap, Ratio4_3.INSTANCE, 0, false, PLACE, true);
    }

    static Host openShareScreen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.open(picture());
        return host;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String location(Activity host) {
        return ((TextView) host.findViewById(R.id.tv_camera_location_et)).getText().toString();
    }

    @Test
    public void showsThePictureWithTodayAndThePlace() {
        Host host = openShareScreen();
        assertNotNull(((ImageView) host.findViewById(R.id.iv_photo_cropped)).getDrawable());
        assertEquals(TimeUtils.formatDate(System.currentTimeMillis(), "yyyy.MM.dd"),
                ((TextView) host.findViewById(R.id.tv_camera_time_et)).getText().toString());
        assertEquals(host.getString(R.string.current_loc_str) + PLACE, location(host));
    }

    @Test
    public void saveWritesTheWatermarkedJpegToTheCameraFolder() throws Exception {
        Host host = openShareScreen();
        host.findViewById(R.id.ll_share_main_top_download_container).performClick();
        await(() -> host.savedPath != null);
        File saved = new File(host.savedPath);
        assertEquals(new File(FileUtilsLite.getDcimCameraDirectory()), saved.getParentFile());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            in.read(head);
        }
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(300, picture.getWidth());
        assertEquals(400, picture.getHeight());
        assertTrue(Color.green(picture.getPixel(250, 50)) < 50);
        boolean watermark = false;
        for (int x = 0; x < 150 && !watermark; x++) {
            for (int y = 300; y < 400 && !watermark; y++) {
                watermark = Color.green(picture.getPixel(x, y)) > 200;
            }
        }
        assertTrue("no watermark text in the bottom left corner", watermark);
        assertNull(host.share());
    }

    @Test
    public void thePickedLocationReplacesThePlace() {
        Host host = openShareScreen();
        host.findViewById(R.id.iv_camera_modify_location).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LocationSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("selected_location", "Haidian"));
        assertEquals(host.getString(R.string.current_loc_str) + "Haidian", location(host));
    }

    @Test
    public void backArrowAndBackKeyCloseTheShareScreen() {
        Host host = openShareScreen();
        host.findViewById(R.id.iv_share_back).performClick();
        assertNull(host.share());
        host.open(picture());
        host.onBackPressed();
        assertNull(host.share());
        assertFalse(host.isFinishing());
    }
}
