/*
 * Starts Camera1Activity with its explicit intent under a plain Application with native graphics,
 * then delivers host camera frames until its camera view reports ready. It draws that view into a
 * bitmap and samples brightness at 10% and 90% of the width to check that the front camera's frame
 * is mirrored. It also checks that only the front camera was opened and that destroying the
 * activity closes it.
 */
package com.dalvalor.camera.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.bralefen.infra.utils.AppEnv;
import com.dalvalor.camera.host.HostCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** The test camera screen, started by the host with its intent, shows the camera's frames. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Camera1ActivityTest {

    /** The screen writes its models under its fixed /sdcard/valdevan; what the run made there goes. */
    private final boolean hadSdcard = new File("/sdcard").exists();

    @After
    public void tearDown() throws Exception {
        // Deletion happens only when this run created /sdcard; a directory that existed before is
        // left alone.
        if (!hadSdcard && new File("/sdcard").exists()) {
            try (Stream<Path> paths = Files.walk(Paths.get("/sdcard"))) {
                // Reverse-sorted paths put children before their parents, so each directory is
                // already empty when it is deleted.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    @Test
    public void startedByIntentShowsPreview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The context is set here because the Config replaces the app's Application class with the
        // plain one.
        AppEnv.setAppContext(app);
        // The camera size matches the frame built below with HostCamera.frame(160, 120, ...).
        HostCamera.install(160, 120);
        ActivityController<Camera1Activity> controller =
                Robolectric.buildActivity(Camera1Activity.class, new Intent(app, Camera1Activity.class)).setup();
        Camera1Activity activity = controller.get();
        byte[] frame = HostCamera.frame(160, 120, 220, 40);
        // Waits up to 5 s of wall time; each round runs main-thread work, delivers the same frame
        // again and sleeps 5 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!activity.cameraView.isCameraReady()) {
            assertTrue("no frame shown", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            HostCamera.deliver(frame);
            Thread.sleep(5);
        }
        // One more idle lets work posted by the last frame finish before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing with List.of shows that exactly one camera, the front one, is open.
        assertEquals(List.of(HostCamera.FRONT), HostCamera.openIds());
        Bitmap screen = Bitmap.createBitmap(activity.cameraView.getWidth(), activity.cameraView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.cameraView.draw(new Canvas(screen));
        // The front camera's frame is shown mirrored: its bright half on the left, its dark half on the right.
        assertTrue(luma(screen, 0.1f) > 180);
        assertTrue(luma(screen, 0.9f) < 80);
        controller.pause().stop().destroy();
        assertTrue(HostCamera.openIds().isEmpty());
    }

    private static int luma(Bitmap bitmap, float fx) {
        // Shifting right by 8 and masking with 0xff takes the green channel of the ARGB pixel on
        // the middle row; for example, fx 0.9 on a 360-pixel-wide bitmap samples x = 324.
        return (bitmap.getPixel((int) (bitmap.getWidth() * fx), bitmap.getHeight() / 2) >> 8) & 0xff;
    }
}
