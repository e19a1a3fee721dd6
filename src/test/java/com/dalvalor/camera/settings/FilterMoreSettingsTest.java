/*
 * Drives the whole app under Robolectric, with HostCamera supplying frames and camera parameters.
 * It checks filter choice, the more-panel controls and the settings screen through what reaches
 * the render engine, preferences, camera parameters, toasts and the pictures handed to the share
 * screen. setUp installs a 160 by 120 camera and starts the app, and tearDown destroys it. restart
 * destroys the app and starts it again, so stored choices can be checked after a fresh start.
 * await, idle, luma and tap come from CameraScreenTest; the helpers here click by id and idle
 * afterwards, show a frame and wait for the preview, pick popup items and take pictures.
 */
package com.dalvalor.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dalvalor.camera.main.CameraScreenTest.await;
import static com.dalvalor.camera.main.CameraScreenTest.idle;
import static com.dalvalor.camera.main.CameraScreenTest.luma;
import static com.dalvalor.camera.main.CameraScreenTest.tap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralefen.infra.utils.PreferenceCacheManagerLite;
import com.bralefen.infra.utils.PreferenceDB;
import com.bralefen.valdevan.SettingsFragment;
import com.dalvalor.camera.MainActivity;
import com.dalvalor.camera.R;
import com.dalvalor.camera.host.HostCamera;
import com.dalvalor.camera.main.preview.PreviewPresenter;
import com.dalvalor.camera.share.SharePicInfo;
import com.dalvalor.camera.start.AppStart;
import standin.lothal.ShadowLothal;
import com.dalvalor.camera.widgets.ToggleButtonView;
import com.alberen.base.RenderManager;
import com.draridor.assetsfile.ModelManager;
import com.draridor.localvideo.videorender.base.IDrariDorControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Filters, the "more" panel and the settings screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FilterMoreSettingsTest {
    /**
     * Built at the 160 by 120 size that setUp installs; showFrame and shoot deliver it.
     */
    static final byte[] FRAME = HostCamera.frame(160, 120, 200, 60);

    ActivityController<Activity> controller;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Installed before start, so the app opens a camera of this size.
        HostCamera.install(160, 120);
        start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    void start() throws Exception {
        controller = AppStart.startApp(true);
        activity = (MainActivity) controller.get();
        idle();
    }

    void restart() throws Exception {
        // The old activity is taken through pause, stop and destroy before start replaces
        // controller and activity.
        controller.pause().stop().destroy();
        // What the closed app started is no prompt for the next start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        start();
    }

    void showFrame() throws Exception {
        // Delivers one frame, then waits until the presenter reports the preview ready, or fails
        // once await times out.
        HostCamera.deliver(FRAME);
        await(() -> activity.getMainFragment().getPreviewPresenter().isPreviewReady());
    }

    <T extends View> T view(int id) {
        // The generic return lets callers assign without a cast; a view of another type throws
        // ClassCastException at the assignment.
        return activity.findViewById(id);
    }

    void click(int id) {
        // Idling afterwards runs the work the click posted, so asserts see its effects.
        view(id).performClick();
        idle();
    }

    static String string(int id, Object... args) {
        // Formats a resource string, e.g. count_down_toast with 6.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The text of the toast shown last (the app's toasts have a view of their own). */
    public static String toast() {
        // Reads the text view with id k inside the toast's own view; if no toast has been shown,
        // getLatestToast returns null and this throws.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.bralefen.infra.utils.R.id.k);
        return text.getText().toString();
    }

    /** Opens the filter popup from the main screen and picks an item in it. */
    void chooseFilter(int item) {
        View button = view(R.id.filter);
        click(R.id.filter);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The popup sits 35dp right of its anchor.
        int[] at = new int[2];
        button.getLocationInWindow(at);
        float density = activity.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) pop.getContentView().getRootView().getLayoutParams();
        // The window x must equal the anchor's x plus 35dp rounded; at density 2 the popup sits 70
        // px right of the filter button.
        assertEquals(at[0] + Math.round(35 * density), lp.x);
        pop.getContentView().findViewById(item).performClick();
        idle();
        // Picking an item must also dismiss the popup.
        assertFalse(pop.isShowing());
    }

    /** The filter file the render engine behind the camera view has as its beauty model. */
    String engineFilter() {
        // Reads the camera view's private renderTexture field by reflection and asks RenderManager
        // for its beauty model path.
        return RenderManager.beautyModelPath(ReflectionHelpers.getField(view(R.id.glView), "renderTexture"));
    }

    static String filterFile(int index) {
        // The expected path: the filter directory joined with the asset file name at that index.
        return new File(ModelManager.getFilterPath(), IDrariDorControl.ASSET_FILTER_FILE_NAMES[index]).getPath();
    }

    @Test
    public void filterChoiceReachesTheEngineShowsItsNameAndIsKeptAcrossRestart() throws Exception {
        // The preview is made ready first, so the engine exists when a filter is chosen.
        showFrame();
        TextView name = view(R.id.filter_name);
        // item_bottom is filter 1: its file reaches the engine, index 1 is stored, and label 1 is
        // shown.
        chooseFilter(R.id.item_bottom);
        assertEquals(filterFile(1), engineFilter());
        assertEquals(1, PreferenceCacheManagerLite.getInt(PreferenceDB.filterFileIndexKey, 0));
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(IDrariDorControl.labelTexts[1], name.getText().toString());
        // Advancing the clock by HIDE_DELAY_MS hides the name again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PreviewPresenter.HIDE_DELAY_MS));
        assertEquals(View.GONE, name.getVisibility());

        chooseFilter(R.id.item_top);
        assertEquals(filterFile(0), engineFilter());
        chooseFilter(R.id.item_bottom);
        assertEquals(filterFile(1), engineFilter());
        // A missing file is refused and changes nothing.
        assertEquals(-1, ((IDrariDorControl) view(R.id.glView)).loadResource(ModelManager.getFilterPath(), "none.png"));
        // Neither an aspect change nor a camera switch may reset the filter.
        click(R.id.aspect_4_3);
        click(R.id.switch_camera);
        showFrame();
        assertEquals(filterFile(1), engineFilter());

        // The stored index must bring filter 1 back after a fresh start.
        restart();
        showFrame();
        assertEquals(filterFile(1), engineFilter());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void frontCameraIn16By9IsShownTakenAndFocusedMirrored() throws Exception {
        // Frames large enough for a tap's metering area to cover a part of them only.
        HostCamera.install(640, 480);
        // restart makes the app open the 640 by 480 camera just installed.
        restart();
        HostCamera.deliver(HostCamera.frame(640, 480, 200, 60));
        await(() -> activity.getMainFragment().getPreviewPresenter().isPreviewReady());
        click(R.id.switch_camera);
        // The front camera's frame: its top half bright, its bottom half dark.
        byte[] front = HostCamera.frame(640, 480, 120, 20);
        View preview = view(R.id.glView);
        Bitmap shown = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        // The preview is redrawn after each delivered frame until one side is brighter than 100
        // and the other darker than 20. The frame's bright top and dark bottom thus show up as
        // left and right halves; leftBright records which way round.
        await(() -> {
            HostCamera.deliver(front);
            preview.draw(new Canvas(shown));
            int left = luma(shown, 0.25f, 0.5f);
            int right = luma(shown, 0.75f, 0.5f);
            return Math.max(left, right) > 100 && Math.min(left, right) < 20;
        });
        boolean leftBright = luma(shown, 0.25f, 0.5f) > luma(shown, 0.75f, 0.5f);

        View touch = view(R.id.TouchView);
        // Taps the middle of the left quarter of the touch view.
        tap(touch, touch.getWidth() * 0.25f, touch.getHeight() * 0.5f);
        // The metering area is from -1000 to 1000 over the frame as the sensor gives it.
        Rect area = HostCamera.parameters(HostCamera.FRONT).getMeteringAreas().get(0).rect;
        // The sensor's top half is the bright one and lies at negative Y on the -1000 to 1000
        // scale. A tap on the shown bright side must therefore give a metering area centred above
        // zero, and a tap on the dark side one below.
        assertEquals(leftBright, area.centerY() < 0);

        click(R.id.button_capture);
        await(() -> view(R.id.iv_photo_cropped) != null && ((ImageView) view(R.id.iv_photo_cropped)).getDrawable() != null);
        Bitmap photo = ((BitmapDrawable) ((ImageView) view(R.id.iv_photo_cropped)).getDrawable()).getBitmap();
        // The taken photo must keep the preview's left and right sides.
        assertEquals(leftBright, luma(photo, 0.25f, 0.5f) > luma(photo, 0.75f, 0.5f));
    }

    @Test
    public void moreControlsChangeStoredValueIconAndNextCapture() throws Exception {
        showFrame();
        ImageView delay = view(R.id.flash_icon);
        // Each click on flash_label steps the countdown from the stored 0 to 3, 6 and then 0,
        // stored under delayCaptureKey and shown as the icon's drawable level.
        for (int level : new int[]{3, 6, 0}) {
            click(R.id.flash_label);
            assertEquals(level, PreferenceCacheManagerLite.getInt(PreferenceDB.delayCaptureKey, -1));
            assertEquals(level, delay.getDrawable().getLevel());
        }
        // The last step, to 0, shows the off toast.
        assertEquals(string(R.string.count_down_toast_off), toast());
        // Two clicks on the icon step from 0 to 3 and then 6, and the toast is formatted with 6.
        click(R.id.flash_icon);
        click(R.id.flash_icon);
        assertEquals(string(R.string.count_down_toast, 6), toast());

        click(R.id.touch_capture_label);
        assertTrue(PreferenceDB.getTouchCapture());
        assertTrue(view(R.id.touch_capture).isSelected());
        assertEquals(string(R.string.touch_capture_on), toast());

        // Night capture sets the back camera's scene mode to night.
        click(R.id.night_label);
        assertTrue(PreferenceDB.getNightCapture());
        assertTrue(view(R.id.night_icon).isSelected());
        assertEquals("night", HostCamera.parameters(HostCamera.BACK).getSceneMode());
        assertEquals(string(R.string.night_capture_on), toast());

        // The choices come back with the app, and the next capture follows them: a tap on the
        // preview starts a six-second countdown, then the picture is taken in night mode.
        restart();
        assertTrue(view(R.id.night_icon).isSelected());
        assertTrue(view(R.id.touch_capture).isSelected());
        assertEquals(6, ((ImageView) view(R.id.flash_icon)).getDrawable().getLevel());
        assertEquals("night", HostCamera.parameters(HostCamera.BACK).getSceneMode());
        showFrame();
        View touch = view(R.id.TouchView);
        // A down and an up 50 ms apart at (20, 20) make a tap, which with touch capture on starts
        // the countdown.
        long now = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        idle();
        assertEquals("6", ((TextView) view(R.id.count_down_num)).getText().toString());
        // After 5000 ms the six-second countdown is still running; 1500 ms more takes it to 6500
        // ms, past its end, so the share screen appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(activity.isShareShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        await(activity::isShareShown);
    }

    /** Taps the switch of a settings row. */
    void toggle(View settings, int row) {
        // Each row holds its own toggle_icon, so the search starts from the row.
        settings.findViewById(row).findViewById(R.id.toggle_icon).performClick();
        idle();
    }

    /**
     * Presses the shutter (again, with a new frame, while no picture could be taken) and returns
     * what the camera screen hands to the share screen, then closes the share screen.
     */
    SharePicInfo shoot() throws Exception {
        // Runs one pending main-looper task at a time. When the looper is idle and the camera is
        // not ready, it delivers a frame and presses the shutter again; otherwise it sleeps. Fails
        // after 5 seconds without a picture.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        while (activity.getSharePicInfo() == null) {
            assertTrue("nothing taken", System.currentTimeMillis() < end);
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else if (!activity.getMainFragment().isCameraReady()) {
                HostCamera.deliver(FRAME);
                view(R.id.button_capture).performClick();
            } else {
                Thread.sleep(5);
            }
        }
        // The info is read before closeShare, then the looper is idled so the share screen really
        // closes before the next step.
        SharePicInfo info = activity.getSharePicInfo();
        idle();
        activity.closeShare();
        idle();
        return info;
    }

    Fragment settings() {
        // Looked up by tag; null once the screen has been closed.
        return activity.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
    }

    @Test
    public void settingsOpenFromMainStoreEachSwitchForItsReaderAndCloseBack() throws Exception {
        showFrame();
        // Opening settings hides the main fragment rather than removing it.
        click(R.id.setting);
        assertTrue(settings() instanceof SettingsFragment);
        assertTrue(settings().isVisible());
        assertTrue(activity.getMainFragment().isHidden());
        View screen = settings().getView();
        // The rows are paired by index with their expected starting states, and each row is
        // toggled once.
        int[] rows = {R.id.settings_location, R.id.settings_logo_watermark, R.id.settings_anti_shake,
                R.id.settings_front_mirroring, R.id.settings_voice_control};
        boolean[] stored = {true, true, false, true, true};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(stored[i], ((ToggleButtonView) screen.findViewById(rows[i])).isChecked());
            toggle(screen, rows[i]);
        }
        // Every switch has flipped; with anti-shake on, the back camera's scene mode becomes
        // steadyphoto.
        assertFalse(PreferenceDB.getLocationSwitch());
        assertFalse(PreferenceDB.getLogoWatermarkSwitch());
        assertTrue(PreferenceDB.getAntiShakeSwitch());
        assertFalse(PreferenceDB.getFrontCameraAutomaticMirroringSwitch());
        assertFalse(PreferenceCacheManagerLite.getBoolean(PreferenceCacheManagerLite.voiceControlKey, true));
        assertEquals("steadyphoto", HostCamera.parameters(HostCamera.BACK).getSceneMode());

        // The top bar's left icon closes settings and shows the main fragment again.
        settings().getView().findViewById(R.id.topbar_left_icon).performClick();
        idle();
        assertNull(settings());
        assertFalse(activity.getMainFragment().isHidden());

        // Read back by their users: no voice engine or location updates start on the next resume,
        // and pictures carry no logo and are mirrored from the front camera.
        ShadowLothal.reset();
        // Pausing and resuming makes the activity act on the stored switches again.
        controller.pause().resume();
        idle();
        // After reset, trigger answers -1, because no voice engine was started on this resume.
        assertEquals(-1, ShadowLothal.trigger("拍照"));
        LocationManager location = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
        // A back-camera picture carries no logo watermark; after switching to the front camera,
        // the next one is mirrored.
        assertFalse(shoot().isAddLogoWatetMark());
        click(R.id.switch_camera);
        showFrame();
        assertTrue(shoot().isMirror());

        // Shown again as stored; the back key closes the screen too.
        click(R.id.setting);
        // The screen opens again showing voice control as stored, off.
        assertFalse(((ToggleButtonView) settings().getView().findViewById(R.id.settings_voice_control)).isChecked());
        // The back key must close settings too and bring the main fragment back.
        activity.onBackPressed();
        idle();
        assertNull(settings());
        assertFalse(activity.getMainFragment().isHidden());
    }
}
