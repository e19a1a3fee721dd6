package com.dalvalor.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.PreferenceCacheManagerLite;
import com.bralefen.infra.utils.PreferenceDB;
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader;
import com.dalvalor.camera.R;
import com.dalvalor.camera.host.HostCamera;
import com.dalvalor.camera.main.MainFragment;
import com.dalvalor.camera.main.MainFragmentListener;
import com.dalvalor.camera.share.SharePicInfo;
import com.dalvalor.camera.main.preview.PreviewPresenter;
import com.draridor.assetsfile.ModelManager;
import com.draridor.localvideo.videorender.base.IDrariDorControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Filters (J5), the "more" panel (J6) and the settings screen (J10) on the camera screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterMoreSettingsTest {
    static final byte[] FRAME = HostCamera.frame(160, 120, 200, 60);

    /** Hosts the camera screen and keeps the pictures it shares. */
    public static class Host extends FragmentActivity implements MainFragmentListener {
        final MainFragment fragment = MainFragment.newInstance();
        final List<SharePicInfo> shared = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // As the app's Application does: the camera screen's pose views need Fresco.
            FrescoImageLoader.getInstance().initialize(getApplication(), true);
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
        }

        @Override
        public String getSourceTag() {
            return null;
        }

        @Override
        public void onShare(SharePicInfo info) {
            shared.add(info);
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onRetry() {
        }
    }

    ActivityController<Host> controller;
    /** The filter files the camera screen has loaded through its view, by name. */
    final List<String> loaded = new ArrayList<>();

    @Before
    public void setUp() {
        AppEnv.setAppContext(RuntimeEnvironment.getApplication());
        ModelManager.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getFilesDir().getPath());
        HostCamera.install(160, 120);
        start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Opens the camera screen and keeps each filter file its view loads. */
    void start() {
        controller = Robolectric.buildActivity(Host.class).setup();
        PreviewPresenter presenter = controller.get().fragment.getPreviewPresenter();
        final IDrariDorControl view = presenter.getControl();
        presenter.setControl((IDrariDorControl) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IDrariDorControl.class}, (proxy, method, args) -> {
                    try {
                        Object result = method.invoke(view, args);
                        if (method.getName().equals("loadResource") && (Integer) result == 0) {
                            loaded.add((String) args[1]);
                        }
                        return result;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
        idle();
    }

    void restart() {
        controller.pause().stop().destroy();
        loaded.clear();
        start();
    }

    /** The text of the toast shown last (the app's toasts have a view of their own). */
    static String toastText() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.bralefen.infra.utils.R.id.k);
        return text.getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void showFrame() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        HostCamera.deliver(FRAME);
        while (!controller.get().fragment.getPreviewPresenter().isPreviewReady()) {
            assertTrue("no frame shown", System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle();
        }
    }

    <T extends View> T view(int id) {
        return controller.get().findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Opens the filter popup from the main screen and picks an item in it. */
    void chooseFilter(int item) {
        View button = view(R.id.filter);
        click(R.id.filter);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        int[] at = new int[2];
        button.getLocationInWindow(at);
        int dp = Math.round(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density);
        android.view.WindowManager.LayoutParams lp = (android.view.WindowManager.LayoutParams) pop.getContentView().getRootView().getLayoutParams();
        assertEquals(at[0] + 35 * dp, lp.x);
        pop.getContentView().findViewById(item).performClick();
        idle();
        assertFalse(pop.isShowing());
    }

    @Test
    public void filterChoiceLoadsItsFileShowsItsNameAndIsKeptAcrossRestart() throws Exception {
        showFrame();
        TextView name = view(R.id.filter_name);
        chooseFilter(R.id.item_bottom);
        assertEquals(IDrariDorControl.ASSET_FILTER_FILE_NAMES[1], loaded.get(loaded.size() - 1));
        assertEquals(1, PreferenceCacheManagerLite.getInt(PreferenceDB.filterFileIndexKey, 0));
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(IDrariDorControl.labelTexts[1], name.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PreviewPresenter.HIDE_DELAY_MS));
        assertEquals(View.GONE, name.getVisibility());

        chooseFilter(R.id.item_top);
        assertEquals(IDrariDorControl.ASSET_FILTER_FILE_NAMES[0], loaded.get(loaded.size() - 1));
        chooseFilter(R.id.item_bottom);

        restart();
        assertTrue(loaded.isEmpty());
        showFrame();
        assertEquals(List.of(IDrariDorControl.ASSET_FILTER_FILE_NAMES[1]), loaded);
    }

    @Test
    public void moreControlsChangeStoredValueIconAndNextCapture() throws Exception {
        showFrame();
        ImageView delay = view(R.id.flash_icon);
        int[] levels = {3, 6, 0};
        for (int level : levels) {
            click(R.id.flash_label);
            assertEquals(level, PreferenceCacheManagerLite.getInt(PreferenceDB.delayCaptureKey, -1));
            assertEquals(level, delay.getDrawable().getLevel());
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.count_down_toast_off), toastText());
        click(R.id.flash_icon);
        click(R.id.flash_icon);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.count_down_toast, 6), toastText());

        // A six-second delay: nothing is taken before it runs out.
        Host host = controller.get();
        click(R.id.button_capture);
        assertEquals("6", ((TextView) view(R.id.count_down_num)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(host.shared.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        long end = System.currentTimeMillis() + 5000;
        while (host.shared.isEmpty()) {
            assertTrue("nothing taken", System.currentTimeMillis() < end);
            Thread.sleep(5);
            idle();
        }

        click(R.id.touch_capture_label);
        assertTrue(PreferenceDB.getTouchCapture());
        assertTrue(view(R.id.touch_capture).isSelected());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.touch_capture_on), toastText());

        click(R.id.night_label);
        assertTrue(PreferenceDB.getNightCapture());
        assertTrue(view(R.id.night_icon).isSelected());
        assertEquals("night", HostCamera.parameters(HostCamera.BACK).getSceneMode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.night_capture_on), toastText());

        // The stored choices come back with the screen.
        restart();
        assertTrue(view(R.id.night_icon).isSelected());
        assertTrue(view(R.id.touch_capture).isSelected());
        assertEquals(6, ((ImageView) view(R.id.flash_icon)).getDrawable().getLevel());
        assertEquals("night", HostCamera.parameters(HostCamera.BACK).getSceneMode());
        click(R.id.night_icon);
        assertFalse(PreferenceDB.getNightCapture());
        assertEquals("auto", HostCamera.parameters(HostCamera.BACK).getSceneMode());
    }
}
