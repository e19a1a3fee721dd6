/*
 * Tests the gate that PermissionBasicActivity puts in front of a screen, using GatedActivity to
 * record which lifecycle hooks ran. AppStart.start builds the screen behind the gate, and
 * AppStart.answerPermissionPrompt answers the system prompt. Allowing installs CrashHandler as the
 * default uncaught-exception handler, then runs initView, initData and loadData, and runs loadData
 * again on each resume. Denying shows a dialog whose buttons either finish the screen or let the
 * prompt be answered again. The JVM-wide default handler is restored after each test.
 */
package com.dalvalor.camera.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralefen.infra.utils.CrashHandler;
import com.dalvalor.camera.permission.PermissionBasicActivity;
import com.dalvalor.camera.widgets.ToggleButtonView;
import com.dalvalor.camera.widgets.TopBarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The permission gate in front of the app's screens: the system prompt, then the camera dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {

    /** A screen behind the gate that notes which of its steps ran. */
    public static class GatedActivity extends PermissionBasicActivity {
        /**
         * The hooks fill this list in call order, and the tests compare it with expected lists, so
         * it stays empty until the gate lets the screen through.
         */
        final List<String> steps = new ArrayList<>();

        @Override
        protected void initView(Bundle savedInstanceState) {
            steps.add("initView");
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            steps.add("initData");
        }

        @Override
        protected void loadData() {
            steps.add("loadData");
        }

        /**
         * Overridden as no-ops; these tests look up no view through the cache.
         */
        @Override
        public View findCachedView(int viewId) {
            return null;
        }

        @Override
        public void clearViewCache() {
        }
    }

    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreDefaultHandler() {
        // The default handler is a JVM-wide setting, and the first test asserts that it is not a
        // CrashHandler before the prompt is answered, so a handler left over from another test
        // would break it.
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    private ActivityController<GatedActivity> startGated() {
        // AppStart.start returns the controller before any permission answer, which is why the
        // steps list is still empty at that point.
        return AppStart.start(GatedActivity.class, new Intent());
    }

    @Test
    public void allowInstallsTheCrashHandlerBuildsTheScreenAndLoadsItOnEachResume() {
        ActivityController<GatedActivity> screen = startGated();
        // Neither the screen's hooks nor CrashHandler exist before the answer; both appear only
        // when access is allowed.
        assertTrue(screen.get().steps.isEmpty());
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(AppStart.answerPermissionPrompt(screen, true));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals(Arrays.asList("initView", "initData", "loadData"), screen.get().steps);

        // A pause-resume cycle runs loadData again but not initView or initData, so the list grows
        // by exactly one entry.
        screen.pause().resume();
        assertEquals(Arrays.asList("initView", "initData", "loadData", "loadData"), screen.get().steps);
    }

    @Test
    public void denyShowsTheCameraDialogWhoseCancelClosesTheScreen() {
        ActivityController<GatedActivity> screen = startGated();
        // The deny answer leaves the screen open behind a dialog, which ShadowDialog reports as
        // the latest one shown.
        AppStart.answerPermissionPrompt(screen, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the dialog's own layout, found by the numeric ids CustomDialog looks up
        assertEquals("Camera permission needed", ((TextView) dialog.findViewById(2131231043)).getText().toString());
        assertTrue(dialog.findViewById(2131230802) instanceof TextView);
        assertTrue(dialog.findViewById(2131231062) instanceof TextView);

        // Clicking this view dismisses the dialog and finishes the screen; because no hook ever
        // ran, the steps list stays empty.
        dialog.findViewById(2131230818).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.get().isFinishing());
        assertTrue(screen.get().steps.isEmpty());
    }

    @Test
    public void theDialogsConfirmAsksAgain() {
        ActivityController<GatedActivity> screen = startGated();
        AppStart.answerPermissionPrompt(screen, false);
        // Clicking this view leaves the screen open instead, so the prompt can be answered again;
        // an allow then runs each of the three hooks once.
        ShadowDialog.getLatestDialog().findViewById(2131231062).performClick();
        assertFalse(screen.get().isFinishing());
        assertTrue(AppStart.answerPermissionPrompt(screen, true));
        assertEquals(Arrays.asList("initView", "initData", "loadData"), screen.get().steps);
    }

    @Test
    public void widgetsFindTheirViewsByTheirNumericIds() {
        GatedActivity activity = startGated().get();
        // The widgets are built with the gated activity as their context; clicking the toggle's
        // inner view leaves the toggle checked.
        TopBarView topBar = new TopBarView(activity);
        assertTrue(topBar.findViewById(2131231052) instanceof TextView);
        ToggleButtonView toggle = new ToggleButtonView(activity);
        toggle.findViewById(2131230893).performClick();
        assertTrue(toggle.isChecked());
    }
}
