/*
 * Tests the camera screen's MainFragment inside a small host activity, with HostCamera installed
 * at 160 x 120 before the activity is built. Tests feed frames with HostCamera.deliver, press
 * views or dispatch touches, and check what the Host recorded, the stored preferences, and the
 * parameters of the open camera. Work from camera threads comes back through the main looper, so
 * await idles that looper while polling. The two frames swap the brightness values given to
 * HostCamera.frame, and luma samples near the left and right edges of a picture tell which part of
 * the frame ended up where.
 */
package com.dalvalor.camera.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.PreferenceCacheManagerLite;
import com.bralefen.infra.utils.PreferenceDB;
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader;
import com.dalvalor.camera.R;
import com.dalvalor.camera.host.HostCamera;
import com.dalvalor.camera.share.SharePicInfo;
import com.draridor.assetsfile.ModelManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CameraScreenTest {
    /**
     * The frame size installed into HostCamera; viewportMapsViewToFrame treats the upright frame
     * as H x W, that is 120 x 160.
     */
    static final int W = 160;
    static final int H = 120;
    /**
     * The same two brightness values, 220 and 40, in the opposite order from TOP_DARK.
     */
    static final byte[] TOP_BRIGHT = HostCamera.frame(W, H, 220, 40);
    static final byte[] TOP_DARK = HostCamera.frame(W, H, 40, 220);

    /** Stands where MainActivity will: hosts the camera screen and records what it is told. */
    public static class Host extends FragmentActivity implements MainFragmentListener {
        /**
         * Created with the activity and committed in onCreate, so tests reach the fragment through
         * host.fragment.
         */
        MainFragment fragment = MainFragment.newInstance();
        /**
         * retries, closes, sharedAt and shared record the listener calls; sharedAt is the uptime
         * of the latest share, used by the delay test.
         */
        int retries;
        int closes;
        long sharedAt;
        final List<SharePicInfo> shared = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // As the app's Application does: the camera screen's pose views need Fresco.
            FrescoImageLoader.getInstance().initialize(getApplication(), true);
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
            // commitNow attaches the fragment and builds its views before onCreate returns, so
            // they exist once setup() is done.
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
        }

        /**
         * Static because Robolectric constructs the activity; setUp sets it before the activity is
         * built.
         */
        static String sourceTag;

        @Override
        public String getSourceTag() {
            return sourceTag;
        }

        @Override
        public void onShare(SharePicInfo info) {
            sharedAt = SystemClock.uptimeMillis();
            shared.add(info);
        }

        @Override
        public void onClose() {
            closes++;
        }

        @Override
        public void onRetry() {
            retries++;
        }
    }

    ActivityController<Host> controller;
    Host host;

    @Before
    public void setUp() throws Exception {
        // A 64 x 64 PNG as the last saved photo; its path becomes the source tag, and
        // firstFrameRemovesCover expects the thumbnail to show it.
        java.io.File saved = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "last.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(saved)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Host.sourceTag = saved.getPath();
        AppEnv.setAppContext(RuntimeEnvironment.getApplication());
        ModelManager.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getFilesDir().getPath());
        // Installed before the activity is built, so the fragment finds this camera during setup.
        HostCamera.install(W, H);
        controller = Robolectric.buildActivity(Host.class).setup();
        host = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // Runs the rest of the lifecycle so each test ends with the activity destroyed.
        controller.pause().stop().destroy();
    }

    public static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 5 s of wall time, sleeping 5 ms and idling the main looper each round so
     * results posted from other threads get run; fails with "timed out".
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle();
        }
    }

    /** Gives frames until one has been drawn into the preview. */
    void showFrame(byte[] frame) throws Exception {
        HostCamera.deliver(frame);
        // A delivered frame counts only once the presenter reports the preview ready.
        await(() -> host.fragment.getPreviewPresenter().isPreviewReady());
    }

    /** Presses the shutter; the picture shared, or null when none could be taken. */
    SharePicInfo shoot() throws Exception {
        // Only a share added after this count counts as this shot's picture.
        final int before = host.shared.size();
        // The shutter, as the voice command presses it.
        host.fragment.getSwitchIcon().performClick();
        idle();
        // Stops on a new share or once the fragment reports the camera not ready; in the latter
        // case null is returned.
        await(() -> host.shared.size() > before || !host.fragment.isCameraReady());
        return host.shared.size() > before ? host.shared.get(before) : null;
    }

    void click(int id) {
        host.findViewById(id).performClick();
        idle();
    }

    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart: a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static int luma(Bitmap bitmap, float fx, float fy) {
        int c = bitmap.getPixel((int) (bitmap.getWidth() * fx), (int) (bitmap.getHeight() * fy));
        // Takes the green byte, bits 8 to 15, of the ARGB pixel as brightness; for 0xFFDCDCDC it
        // gives 0xDC = 220.
        return (c >> 8) & 0xff;
    }

    @Test
    public void firstFrameRemovesCover() throws Exception {
        // The last saved photo, which the host gives as the source tag, is the thumbnail.
        assertNotNull(((android.widget.ImageView) host.findViewById(R.id.thumbnail)).getDrawable());
        // At start only the back camera is open, and it is previewing.
        assertEquals(List.of(HostCamera.BACK), HostCamera.openIds());
        assertTrue(HostCamera.previewing(HostCamera.BACK));
        assertEquals(0, host.retries);
        showFrame(TOP_BRIGHT);
        // The first frame makes the fragment call onRetry once.
        assertEquals(1, host.retries);
    }

    @Test
    public void shutterSharesPictureOfTheFrames() throws Exception {
        showFrame(TOP_BRIGHT);
        SharePicInfo info = shoot();
        View glView = host.findViewById(R.id.glView);
        // 16:9 over the view's width; the back camera's frame is turned upright, so its top is on
        // the right.
        assertEquals(glView.getWidth(), info.getBitmap().getWidth());
        // For example a 360 px wide view gives a 360 x 640 picture.
        assertEquals(glView.getWidth() * 16 / 9, info.getBitmap().getHeight());
        // With TOP_BRIGHT the right side of the picture is bright (above 180) and the left side
        // dark (below 80).
        assertTrue(luma(info.getBitmap(), 0.9f, 0.5f) > 180);
        assertTrue(luma(info.getBitmap(), 0.1f, 0.5f) < 80);
        assertFalse(info.isMirror());

        // Shots are repeated until one shows the new dark frame, because a shot taken before it is
        // drawn still shows the previous one.
        HostCamera.deliver(TOP_DARK);
        await(() -> {
            SharePicInfo next = shoot();
            return next != null && luma(next.getBitmap(), 0.9f, 0.5f) < 80;
        });
    }

    @Test
    public void touchCaptureTakesPictureOnTap() throws Exception {
        showFrame(TOP_BRIGHT);
        click(R.id.touch_capture);
        // The touch_capture click turns the stored preference on.
        assertTrue(PreferenceDB.getTouchCapture());
        View touchView = host.findViewById(R.id.TouchView);
        tap(touchView, 50, 50);
        await(() -> host.shared.size() == 1);
        assertTrue(luma(host.shared.get(0).getBitmap(), 0.9f, 0.5f) > 180);
    }

    @Test
    public void delayCaptureCountsDownThreeSeconds() throws Exception {
        showFrame(TOP_BRIGHT);
        click(R.id.flash_icon);
        // One click of flash_icon sets the stored delay to 3 seconds.
        assertEquals(3, PreferenceCacheManagerLite.getInt(PreferenceDB.delayCaptureKey, 0));
        long pressed = SystemClock.uptimeMillis();
        click(R.id.button_capture);
        android.widget.TextView number = host.findViewById(R.id.count_down_num);
        assertEquals("3", number.getText().toString());
        assertTrue(host.shared.isEmpty());
        // Advances the looper clock 3.5 s so the countdown can run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        await(() -> host.shared.size() == 1);
        // The share came at least 3000 ms of uptime after the press.
        assertTrue(host.sharedAt - pressed >= 3000);
        assertEquals(View.GONE, number.getVisibility());
    }

    @Test
    public void turningTheDelayOffStopsARunningCountDown() throws Exception {
        showFrame(TOP_BRIGHT);
        click(R.id.flash_icon);
        click(R.id.flash_icon);
        click(R.id.button_capture);
        click(R.id.flash_icon);
        assertEquals(0, PreferenceCacheManagerLite.getInt(PreferenceDB.delayCaptureKey, 0));
        // 3 s on, the number is already gone; 3.5 s more, well past a 3 s countdown, still nothing
        // is shared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, host.findViewById(R.id.count_down_num).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(host.shared.isEmpty());
    }

    @Test
    public void switchReopensOtherCamera() throws Exception {
        showFrame(TOP_BRIGHT);
        click(R.id.switch_camera);
        // Only the front camera is open now; the back one is no longer listed.
        assertEquals(List.of(HostCamera.FRONT), HostCamera.openIds());
        assertTrue(HostCamera.previewing(HostCamera.FRONT));
        // The front camera's frame, turned upright like the back camera's, is shown mirrored: its
        // top is on the left.
        HostCamera.deliver(TOP_BRIGHT);
        await(() -> {
            SharePicInfo next = shoot();
            // The bright part is now at the left of the picture, where the back camera put it at
            // the right.
            return next != null && luma(next.getBitmap(), 0.1f, 0.5f) > 180;
        });
    }

    @Test
    public void aspectChangesViewport() throws Exception {
        showFrame(TOP_BRIGHT);
        MainFragment fragment = host.fragment;
        int w = host.findViewById(R.id.glView).getWidth();
        // The top bar height moves the 4:3 and 1:1 viewports down; 16:9 starts at 0.
        int top = host.getResources().getDimensionPixelSize(R.dimen.main_top_bar_height);
        click(R.id.aspect_4_3);
        // For w = 360 the rect is (0, top, 360, top + 480).
        assertEquals(new android.graphics.Rect(0, top, w, top + w * 4 / 3), fragment.getPreviewRect());
        Bitmap picture = shoot().getBitmap();
        // The picture's height follows the chosen aspect.
        assertEquals(w * 4 / 3, picture.getHeight());
        click(R.id.aspect_1_1);
        assertEquals(new android.graphics.Rect(0, top, w, top + w), fragment.getPreviewRect());
        assertEquals(w, shoot().getBitmap().getHeight());
        click(R.id.aspect_16_9);
        assertEquals(new android.graphics.Rect(0, 0, w, w * 16 / 9), fragment.getPreviewRect());
        View touchView = host.findViewById(R.id.TouchView);
        // The touch view is resized to the 16:9 height as well.
        assertEquals(w * 16 / 9, touchView.getLayoutParams().height);
    }

    @Test
    public void zoomFocusAndNightReachCamera() throws Exception {
        showFrame(TOP_BRIGHT);
        View touchView = host.findViewById(R.id.TouchView);
        long now = SystemClock.uptimeMillis();
        // Two pointers; the second gets id 1, the first keeps the default id 0.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        MotionEvent.PointerCoords[] near = {coords(100, 100), coords(120, 100)};
        MotionEvent.PointerCoords[] far = {coords(20, 100), coords(300, 100)};
        touchView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, props, near, 0, 0, 1, 1, 0, 0, 0, 0));
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the index bits by 1 << 8.
        touchView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, props, near, 0, 0, 1, 1, 0, 0, 0, 0));
        // The pointers move from 20 px apart to 280 px apart, a pinch outward, which must raise
        // the zoom above 0.
        touchView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 2, props, far, 0, 0, 1, 1, 0, 0, 0, 0));
        Camera.Parameters params = HostCamera.parameters(HostCamera.BACK);
        assertTrue(params.getZoom() > 0);

        tap(touchView, 10, 10);
        // A tap sets exactly one metering area.
        assertEquals(1, params.getMeteringAreas().size());

        click(R.id.night_icon);
        assertEquals("night", params.getSceneMode());
    }

    static MotionEvent.PointerCoords coords(float x, float y) {
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        c.pressure = 1;
        c.size = 1;
        return c;
    }

    @Test
    public void viewportMapsViewToFrame() throws Exception {
        showFrame(TOP_BRIGHT);
        com.dalvalor.camera.main.preview.PreviewPresenter presenter = host.fragment.getPreviewPresenter();
        int w = host.findViewById(R.id.glView).getWidth();
        // For w = 360: h16 = 640, the upright frame scaled to 640 high is 640 * 120 / 160 = 480
        // wide, so cut = (480 - 360) / 2 = 60 px.
        int h16 = w * 16 / 9;
        // 16:9 fills the width: the upright 120 x 160 frame is scaled to h16 high, its sides cut.
        int cut = (h16 * H / W - w) / 2;
        // Scaled back to frame pixels by 160 / 640, the view's left edge lands at 60 * 0.25 = 15,
        // so view (0, 0) maps to (15, 0).
        assertEquals(new android.util.Size((int) (cut * (W * 1f / h16)), 0), presenter.mapToView(0, 0));
        // The bottom of the view maps to the frame's full 160.
        assertEquals(W, presenter.mapToView(0, h16).getHeight());
        // Mapping the view's centre to the frame and back must land within 4 px of where it
        // started.
        android.util.Size back = presenter.mapToPreview(presenter.mapToView(w / 2, h16 / 2).getWidth(), presenter.mapToView(w / 2, h16 / 2).getHeight());
        assertTrue(Math.abs(back.getWidth() - w / 2) <= 4 && Math.abs(back.getHeight() - h16 / 2) <= 4);
        // 4:3 fits the width exactly and starts below the top bar.
        int top = host.getResources().getDimensionPixelSize(R.dimen.main_top_bar_height);
        click(R.id.aspect_4_3);
        // In 4:3 the viewport's top-left corner maps to the frame's (0, 0) and its right edge to
        // 120.
        assertEquals(new android.util.Size(0, 0), presenter.mapToView(0, top));
        assertEquals(H, presenter.mapToView(w, top).getWidth());
    }

    @Test
    public void controlMembersDoWhatThePresenterUsesThemFor() throws Exception {
        // The view's control members are checked by what they do to the back camera's parameters:
        // getBitrate turns the torch on, getMaxZoom turns it off, isEffectEnabled(12) sets zoom
        // 12, setEffectName sets the scene mode, setBeautyParam sets metering areas, and
        // getPreviewFps starts a preview with the front camera open.
        showFrame(TOP_BRIGHT);
        com.draridor.localvideo.videorender.base.IDrariDorControl control = host.findViewById(R.id.glView);
        Camera.Parameters params = HostCamera.parameters(HostCamera.BACK);
        assertTrue(control.isFlashSupported());
        control.getBitrate();
        assertEquals("torch", params.getFlashMode());
        control.getMaxZoom();
        assertEquals("off", params.getFlashMode());
        assertTrue(control.isPaused());
        assertEquals(30, control.getMaxZoomLevel());
        assertTrue(control.isEffectEnabled(12));
        assertEquals(12, params.getZoom());
        assertEquals(12, control.getCameraFacing());
        control.setEffectName("steadyphoto");
        assertEquals("steadyphoto", params.getSceneMode());
        assertEquals(W, control.getFrameWidth());
        assertEquals(H, control.getFrameHeight());
        control.setBeautyParam(10, 10, false);
        assertNotNull(params.getMeteringAreas());
        assertFalse(control.isPreviewRunning());
        assertEquals(15, control.getPreviewFps());
        assertTrue(control.isPreviewRunning());
        assertEquals(List.of(HostCamera.FRONT), HostCamera.openIds());
    }

    @Test
    public void facesReachTheViewsFaceListener() throws Exception {
        showFrame(TOP_BRIGHT);
        // A copy-on-write list, so adds from whichever thread runs the listener are seen by the
        // test thread polling it.
        final List<com.draridor.localvideo.info.FaceDetectInfo[]> found = new java.util.concurrent.CopyOnWriteArrayList<>();
        com.draridor.localvideo.videorender.base.IDrariDorControl control = host.findViewById(R.id.glView);
        control.setFaceDetectListener(faces -> {
            if (faces != null) {
                found.add(faces);
            }
        });
        byte[] face = HostCamera.frame(W, H, 150, 150);
        // Every byte after the first W * H luma bytes is overwritten in pairs with 150 and 100.
        for (int i = W * H; i < face.length; i += 2) {
            face[i] = (byte) 150;
            face[i + 1] = (byte) 100;
        }
        await(() -> {
            // The frame is delivered again on each poll until a face has been reported.
            HostCamera.deliver(face);
            return !found.isEmpty();
        });
        assertTrue(found.get(0)[0].width > 0);
    }
}
