package com.dalvalor.camera.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.bralefen.infra.permission.activity.PermissionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app under Robolectric the way a user does, for the start command and for tests: the
 * launcher screen is built from the launcher intent and taken through its lifecycle, and the
 * system permission prompt it opens is answered as a user tapping Allow (or Deny) would.
 */
public final class AppStart {

    /** The host's microphone: silence, at the pace a 16 kHz 16-bit mono microphone gives it. */
    public static final ShadowAudioRecord.AudioRecordSource SILENCE = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
            try {
                Thread.sleep(Math.max(1, size / 32));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Arrays.fill(audioData, offset, offset + size, (byte) 0);
            return size;
        }
    };

    private AppStart() {
    }

    /** The intent the device's launcher sends to open the app. */
    public static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /**
     * Opens the app from the launcher and answers the permission prompt: allow or deny. The
     * microphone gives silence.
     */
    public static ActivityController<Activity> startApp(boolean allow) throws ClassNotFoundException {
        ShadowAudioRecord.setSource(SILENCE);
        Intent intent = launcherIntent();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        ActivityController<Activity> controller = (ActivityController<Activity>) start(type, intent);
        answerPermissionPrompt(controller, allow);
        return controller;
    }

    /** Creates, starts and resumes the screen from intent, as the host does. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Answers the permission prompt that the screen has opened, if it has: the screen is paused
     * while the prompt shows, the user answers every permission asked, the prompt closes and the
     * screen is resumed; then the 100 ms the request waits before checking the answer pass.
     * Returns whether a prompt was open.
     */
    public static boolean answerPermissionPrompt(ActivityController<? extends Activity> screen, boolean allow) {
        Intent prompt = shadowOf(screen.get()).getNextStartedActivity();
        if (prompt == null || !PermissionActivity.class.getName().equals(prompt.getComponent().getClassName())) {
            return false;
        }
        screen.pause();
        ActivityController<PermissionActivity> promptController = Robolectric.buildActivity(PermissionActivity.class, prompt).setup();
        PermissionActivity promptActivity = promptController.get();
        ShadowActivity.PermissionsRequest request = shadowOf(promptActivity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        promptActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        promptController.pause().stop().destroy();
        screen.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** Draws the screen's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
