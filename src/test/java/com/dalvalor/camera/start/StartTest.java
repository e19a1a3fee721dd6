/*
 * Starts the app through AppStart.startApp(true) with a 160x120 host camera and checks the
 * launcher screen. It expects MainActivity with MainFragment in its container, CrashHandler as the
 * default handler, and the statistics agent's init and channel records. It also checks that the
 * voice engine answers its wake word and that the Flutter router reports no routing for an
 * unhandled page. A second test checks back-press navigation from the settings fragment. closeApp
 * ends the screen's lifecycle and restores the default handler, so every test must set app by
 * calling startApp.
 */
package com.dalvalor.camera.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bralefen.infra.utils.CrashHandler;
import com.dalvalor.camera.MainActivity;
import com.dalvalor.camera.R;
import com.dalvalor.camera.host.HostCamera;
import com.dalvalor.camera.main.MainFragment;
import com.dalvalor.camera.main.MainFragmentListener;
import com.qihoo.sdk.report.QHStatAgent;
import com.taobao.idlefish.flutterboost.FlutterBoostPlugin;
import com.taobao.idlefish.flutterboost.interfaces.IPlatform;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.lothal.ShadowLothal;

/** The app's start from the launcher: the camera screen behind the permission gate. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Captured at construction, before startApp installs CrashHandler, so closeApp can restore it.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    private ActivityController<Activity> app;

    @After
    public void closeApp() {
        // Pause, stop and destroy take the screen through the rest of its lifecycle before the
        // next test starts.
        app.pause().stop().destroy();
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    private FragmentActivity startApp() throws Exception {
        HostCamera.install(160, 120);
        app = AppStart.startApp(true);
        return (FragmentActivity) app.get();
    }

    @Test
    public void allowOpensTheCameraScreen() throws Exception {
        // The records list is static, so clearing it first keeps entries from earlier tests out of
        // the contains checks.
        QHStatAgent.records.clear();
        MainActivity activity = (MainActivity) startApp();
        assertTrue(activity.findViewById(R.id.root_view_s) != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof MainFragment);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(QHStatAgent.records.contains("init YOUR_QIHOO_APP_KEY"));
        assertTrue(QHStatAgent.records.contains("setChannel local"));
        // the voice engine was set up from its config and listens for the wake words
        assertEquals(0, ShadowLothal.trigger("\u62cd\u7167"));
        // the Flutter router is registered and does not report a page it opens nothing for as routed
        Field platform = FlutterBoostPlugin.class.getDeclaredField("platform");
        // getDeclaredField together with setAccessible reads the platform field even though it is
        // not public; get(null) works because the field is static.
        platform.setAccessible(true);
        // The router's a(...) answers false for a page it opens nothing for; the final 0 is passed
        // through as given.
        assertFalse(((IPlatform) platform.get(null)).a(activity, "https://page.example/home", 0));
    }

    @Test
    public void theBackKeyGoesToTheSettingsScreenOnTop() throws Exception {
        FragmentActivity activity = startApp();
        FragmentManager fragments = activity.getSupportFragmentManager();
        ((MainFragmentListener) activity).onClose();
        // onClose can leave a fragment transaction pending; executing it now lets the container's
        // fragment be checked straight away.
        fragments.executePendingTransactions();
        assertTrue(fragments.findFragmentById(R.id.fragmentContainer) == fragments.findFragmentByTag("SettingsFragment"));
        // The back press pops the settings fragment instead of finishing the activity: afterwards
        // the activity is not finishing and no fragment carries the SettingsFragment tag.
        activity.onBackPressed();
        fragments.executePendingTransactions();
        assertFalse(activity.isFinishing());
        assertNull(fragments.findFragmentByTag("SettingsFragment"));
    }
}
