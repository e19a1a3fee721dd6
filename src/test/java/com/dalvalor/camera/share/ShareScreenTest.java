/*
 * Exercises the camera app's share screen under Robolectric from a real start. openShareScreen
 * sets the city, installs a 160x120 HostCamera, starts the app with permissions allowed, feeds
 * frames until the main background view is gone, presses capture and waits for the fragment tagged
 * ShareFragment to have its view. The tests then click save, share, the location picker or back
 * and check the saved JPEG, the thumbnail, the media-scan broadcast and the shown texts. await is
 * the polling helper every wait goes through, ShareChannelsTest included, and app holds the
 * running controller that closeApp destroys after each test.
 */
package com.dalvalor.camera.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralefen.infra.utils.FileUtilsLite;
import com.bralefen.infra.utils.PreferenceCacheManagerLite;
import com.bralefen.infra.utils.TimeUtils;
import com.dalvalor.camera.host.HostCamera;
import com.dalvalor.camera.location.LocationSelectActivity;
import com.dalvalor.camera.main.MainFragmentListener;
import com.dalvalor.camera.main.Ratio16_9;

import com.dalvalor.camera.map.Location;
import com.dalvalor.camera.start.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.function.BooleanSupplier;

/** The share screen from the start: a photo with its watermark, save, the location picker, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareScreenTest {

    /**
     * Set on Location.INSTANCE before start; the share screen shows it after the current-location
     * label.
     */
    static final String PLACE = "Chaoyang";
    /**
     * Static so ShareChannelsTest's closeApp can destroy the same running app.
     */
    static ActivityController<Activity> app;

    /** Starts the app where the device is at PLACE, and takes a photo of dark frames. */
    static FragmentActivity openShareScreen() throws Exception {
        Location.INSTANCE.setCity(PLACE);
        HostCamera.install(160, 120);
        app = AppStart.startApp(true);
        FragmentActivity main = (FragmentActivity) app.get();
        byte[] frame = HostCamera.frame(160, 120, 40, 40);
        // A frame is delivered on every poll, not once, until the main background view has left
        // the layout.
        await(() -> {
            HostCamera.deliver(frame);
            return main.findViewById(com.dalvalor.camera.R.id.main_background) == null;
        });
        main.findViewById(com.dalvalor.camera.R.id.button_capture).performClick();
        // The fragment has to exist and have its view created before tests look up views on the
        // screen.
        await(() -> share(main) != null && share(main).getView() != null);
        // Drops activities started during start-up, so tests reading the next started activity see
        // only what their own clicks open.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @After
    public void closeApp() {
        app.pause().stop().destroy();
    }

    static Fragment share(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("ShareFragment");
    }

    /**
     * Up to 250 rounds of running the main looper's pending tasks and then checking, with 20 ms
     * sleeps that give background threads time, about 5 s in all; on time-out the failure message
     * carries the latest toast to show where things stopped.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("not done; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    static String location(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_camera_location_et)).getText().toString();
    }

    @Test
    public void showsThePhotoWithTodayAndThePlace() throws Exception {
        FragmentActivity main = openShareScreen();
        assertNotNull(((ImageView) main.findViewById(R.id.iv_photo_cropped)).getDrawable());
        assertEquals(TimeUtils.formatDate(System.currentTimeMillis(), "yyyy.MM.dd"),
                ((TextView) main.findViewById(R.id.tv_camera_time_et)).getText().toString());
        assertEquals(main.getString(R.string.current_loc_str) + PLACE, location(main));
    }

    @Test
    public void saveWritesTheWatermarkedJpegAndTheThumbnailShowsIt() throws Exception {
        FragmentActivity main = openShareScreen();
        ImageView thumbnail = main.findViewById(com.dalvalor.camera.R.id.thumbnail);
        assertNull(thumbnail.getDrawable());
        main.findViewById(R.id.ll_share_main_top_download_container).performClick();
        // Saving closes the share screen, so waiting for the fragment to vanish waits for the save
        // to finish.
        await(() -> share(main) == null);
        String path = PreferenceCacheManagerLite.getString("last_svae_path");
        File saved = new File(path);
        assertEquals(new File(FileUtilsLite.getDcimCameraDirectory()), saved.getParentFile());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            in.read(head);
        }
        // A JPEG file starts with bytes 0xFF and 0xD8, here joined as 0xFF << 8 | 0xD8 = 0xFFD8;
        // the masks keep the signed bytes from sign-extending.
        assertEquals(0xFFD8, (head[0] & 0xFF) << 8 | head[1] & 0xFF);
        Bitmap picture = BitmapFactory.decodeFile(path);
        int w = picture.getWidth();
        int h = picture.getHeight();
        // A point in the top right quarter must stay dark in green, as the captured frames were
        // dark.
        assertTrue(Color.green(picture.getPixel(w * 3 / 4, h / 4)) < 100);
        boolean watermark = false;
        // Scans the left half of the bottom quarter for any pixel with green above 200, taken as
        // the watermark text; both loops stop at the first hit.
        for (int x = 0; x < w / 2 && !watermark; x++) {
            for (int y = h * 3 / 4; y < h && !watermark; y++) {
                watermark = Color.green(picture.getPixel(x, y)) > 200;
            }
        }
        assertTrue("no watermark text in the bottom left corner", watermark);
        assertNotNull(thumbnail.getDrawable());
        // The save must broadcast a media scan whose data path is exactly the saved file.
        assertTrue("no media scan", shadowOf(main.getApplication()).getBroadcastIntents().stream().anyMatch(scan ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(scan.getAction()) && path.equals(scan.getData().getPath())));
    }

    @Test
    public void shareSavesFirstAndTheShownPhotoStays() throws Exception {
        FragmentActivity main = openShareScreen();
        main.findViewById(R.id.ll_share_main_top_container).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ImageView photo = main.findViewById(R.id.iv_photo_cropped);
        // After sharing, the bitmap shown on screen must not have been recycled.
        assertFalse(((BitmapDrawable) photo.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void aTurnedMirroredPhotoIsShownAndSavedTurnedAndMirrored() throws Exception {
        FragmentActivity main = openShareScreen();
        // Closes the screen from openShareScreen so onShare below opens a fresh one with this
        // hand-made photo.
        main.findViewById(R.id.iv_share_back).performClick();
        // 160x120, red in its top right quarter; turned a quarter clockwise, then mirrored, that
        // quarter is the bottom left one
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 80; x < 160; x++) {
            for (int y = 0; y < 60; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        ((MainFragmentListener) main).onShare(new SharePicInfo(photo, Ratio16_9.INSTANCE, 90, true, null, false));
        await(() -> share(main) != null && share(main).getView() != null);
        // Turned a quarter, the 160-wide photo is shown 160 high.
        assertEquals(160, ((ImageView) main.findViewById(R.id.iv_photo_cropped)).getDrawable().getIntrinsicHeight());
        main.findViewById(R.id.ll_share_main_top_download_container).performClick();
        await(() -> share(main) == null);
        Bitmap saved = BitmapFactory.decodeFile(PreferenceCacheManagerLite.getString("last_svae_path"));
        assertEquals(120, saved.getWidth());
        assertEquals(160, saved.getHeight());
        // The red block at x 80..159, y 0..59 turns to x 60..119, y 80..159 in the 120x160
        // picture, and mirroring moves it to x 0..59, so (20,140) is red while (100,140) and
        // (20,20) are not.
        assertTrue(Color.red(saved.getPixel(20, 140)) > 200);
        assertTrue(Color.red(saved.getPixel(100, 140)) < 50);
        assertTrue(Color.red(saved.getPixel(20, 20)) < 50);
    }

    @Test
    public void thePickedLocationReplacesThePlace() throws Exception {
        FragmentActivity main = openShareScreen();
        main.findViewById(R.id.iv_camera_modify_location).performClick();
        // The picker is started for a result, and the label is checked right after receiveResult,
        // with no wait.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LocationSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("selected_location", "Haidian"));
        assertEquals(main.getString(R.string.current_loc_str) + "Haidian", location(main));
    }

    @Test
    public void backArrowAndBackKeyCloseTheShareScreen() throws Exception {
        FragmentActivity main = openShareScreen();
        main.findViewById(R.id.iv_share_back).performClick();
        // Idling the main looper lets the fragment's removal run before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(share(main));
        main.findViewById(com.dalvalor.camera.R.id.button_capture).performClick();
        await(() -> share(main) != null);
        // The back key must remove the share screen the same way, leaving the main screen open and
        // not finishing.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(share(main));
        assertFalse(main.isFinishing());
    }
}
