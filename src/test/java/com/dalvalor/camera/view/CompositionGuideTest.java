/*
 * Starts the full app with a 640x480 host camera and a shadow accelerometer, then waits until the
 * preview presenter reports ready. giveFace sets the face tracker's next answer from view
 * coordinates, turn sends an accelerometer reading for a tilt, and await keeps delivering frames
 * until a condition holds. The tests cover the distance tips, the success mark and vibration at
 * the anchor, and the fallback to scenery composition when no face is found. They also cover the
 * level meter and the focus ring that a tap shows. tearDown clears the given faces and destroys
 * the screen.
 */
package com.dalvalor.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import com.dalvalor.camera.R;
import com.dalvalor.camera.host.HostCamera;
import com.dalvalor.camera.main.MainFragment;
import com.dalvalor.camera.main.preview.PreviewPresenter;
import com.dalvalor.camera.start.AppStart;
import com.dalvalor.camera.view.drawbg.CompositionView;
import com.dalvalor.camera.view.scenery.SceneryView;
import com.dalvalor.camera.view.sensor.GradienterView;
import com.qihoo.faceapi.QhFaceApi;
import com.qihoo.faceapi.util.QhFaceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The composition guide on the camera screen, from the start, fed by face results given through
 * the face tracker stand-in, the host's accelerometer and taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CompositionGuideTest {
    /**
     * W and H are the host camera's size and the size of every delivered frame; FRAME is built
     * once and reused.
     */
    static final int W = 640;
    static final int H = 480;
    static final byte[] FRAME = HostCamera.frame(W, H, 120, 120);

    ActivityController<Activity> controller;
    FragmentActivity host;
    MainFragment fragment;
    SensorManager sensors;
    Sensor accelerometer;
    CompositionView composition;
    /** The guide's size: the camera screen's. */
    int w;
    int h;
    /**
     * The xhdpi qualifier gives a density of 2, so the 46dp face size becomes 92 px.
     */
    float density;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HostCamera.install(W, H);
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before startApp so the sensor is already present when the
        // screen starts.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        controller = AppStart.startApp(true);
        host = (FragmentActivity) controller.get();
        fragment = (MainFragment) host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        composition = host.findViewById(R.id.composition_view);
        density = app.getResources().getDisplayMetrics().density;
        // w and h are read after startApp has laid out the screen.
        w = host.findViewById(R.id.composition_overlay).getWidth();
        h = host.findViewById(R.id.composition_overlay).getHeight();
        // setUp returns only once the preview is ready, so every test begins with frames already
        // flowing.
        await(() -> {
            HostCamera.deliver(FRAME);
            return presenter().isPreviewReady();
        });
    }

    @After
    public void tearDown() {
        // QhFaceApi.given is static; clearing it keeps one test's face out of the next test.
        QhFaceApi.given = null;
        controller.pause().stop().destroy();
    }

    PreviewPresenter presenter() {
        return fragment.getPreviewPresenter();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives camera frames until condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // A 6 s wall-clock limit applies, and the condition is checked before each frame, so a
        // condition that already holds costs no frame.
        long end = System.currentTimeMillis() + 6000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            HostCamera.deliver(FRAME);
            Thread.sleep(5);
            idle();
        }
    }

    /**
     * Has the tracker find one face, its eyes' middle at view point (x, y) and half its box's
     * diagonal size view pixels, as the tracker answers: on the quarter-scaled upright frame.
     */
    void giveFace(float x, float y, float size) {
        // The returned Size carries the frame point as its width and height; dividing by 4 gives
        // the tracker's quarter-scaled coordinates.
        Size frame = presenter().mapToView((int) x, (int) y);
        float cx = frame.getWidth() / 4f;
        float cy = frame.getHeight() / 4f;
        // A half-diagonal of size means a square side of 2 * size / sqrt(2), scaled to frame
        // pixels and then quartered; for example, size 92 at scale 1 gives round(92 / 2 / 1.414) =
        // 33.
        int side = Math.round(size * presenter().getScale() / 2 / (float) Math.sqrt(2));
        // All 95 points sit at the center except 66 and 71, which are set one pixel to each side,
        // so their midpoint stays at (cx, cy).
        PointF[] points = new PointF[95];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(cx, cy);
        }
        points[66].set(cx - 1, cy);
        points[71].set(cx + 1, cy);
        // The box is a square centered on (cx, cy), built from its left and top plus side so that
        // its width is exactly side.
        Rect box = new Rect((int) cx - side / 2, (int) cy - side / 2, (int) cx - side / 2 + side, (int) cy - side / 2 + side);
        QhFaceApi.given = new QhFaceInfo[]{new QhFaceInfo(box, points)};
    }

    boolean tip(String text) {
        // The tip counts only when the view is visible and its text equals the given text exactly.
        return composition.getTipView().getVisibility() == View.VISIBLE && text.equals(composition.getTipView().getText().toString());
    }

    @Test
    public void faceTooNearOrTooFarGivesDistanceHint() throws Exception {
        float x = w / 2f;
        float y = h / 2f;
        // The large rear-camera face is 46dp: three times that is too near, a fifth too far.
        giveFace(x, y, 46 * density * 3);
        // await keeps delivering frames, so the given face is read again until the tip appears; at
        // density 2 this face measures 276 px.
        await(() -> tip("距离镜头远一点"));
        // A fifth of 46dp is about 18 px at density 2, which brings up the other distance tip.
        giveFace(x, y, 46 * density / 5);
        await(() -> tip("距离镜头近一点"));
    }

    @Test
    public void faceReachingAnchorGivesSuccessMarkAndVibration() throws Exception {
        // A face of the large size left of the middle band: its anchor is the middle of the view.
        giveFace(w * 0.2f, h * 0.5f, 46 * density);
        await(() -> composition.getFaceArea() != null);
        assertTrue(composition.getFaceArea().getCenter());
        Vibrator vibrator = (Vibrator) host.getSystemService(Context.VIBRATOR_SERVICE);
        // There is no vibration yet, because the face at 0.2 of the width has not reached its
        // anchor.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // Moving the face to the middle of the view puts it on its anchor, and await then waits
        // for a 90 ms vibration.
        giveFace(w * 0.5f, h * 0.5f, 46 * density);
        await(() -> shadowOf(vibrator).getMilliseconds() == 90);
        final List<float[]> marks = new ArrayList<>();
        // For each drawBitmap call with a matrix, this canvas records the bitmap's center: its
        // top-left mapped through the matrix plus half its size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                float[] corner = {0, 0};
                matrix.mapPoints(corner);
                marks.add(new float[]{corner[0] + bitmap.getWidth() / 2f, corner[1] + bitmap.getHeight() / 2f});
            }
        };
        composition.draw(canvas);
        // Exactly one such bitmap is drawn, and its center is within 1 px of the view's middle.
        assertEquals(1, marks.size());
        assertEquals(w * 0.5f, marks.get(0)[0], 1);
        assertEquals(h * 0.5f, marks.get(0)[1], 1);
    }

    @Test
    public void noFaceShowsSceneryCompositionWithTip() throws Exception {
        SceneryView scenery = host.findViewById(R.id.composition_scenery);
        giveFace(w / 2f, h / 2f, 46 * density);
        // While a face is present, the composition view is shown and the scenery view is gone.
        await(() -> composition.getVisibility() == View.VISIBLE && scenery.getVisibility() == View.GONE);

        // An empty array means the tracker finds no face, which switches to the scenery view with
        // its tip visible.
        QhFaceApi.given = new QhFaceInfo[0];
        await(() -> scenery.getVisibility() == View.VISIBLE && scenery.getTipView().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, composition.getVisibility());
        assertEquals(scenery.getState().getTip(), scenery.getTipView().getText().toString());
    }

    /** The accelerometer's reading for the device turned by degrees from upright. */
    void turn(int degrees) {
        // A turn of a degrees gives the reading (-g sin a, g cos a, 0): 0 degrees gives (0, 9.81,
        // 0) and 90 degrees gives about (-9.81, 0, 0).
        double a = Math.toRadians(degrees);
        float g = SensorManager.GRAVITY_EARTH;
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer)
                .setValues(new float[]{(float) (-g * Math.sin(a)), (float) (g * Math.cos(a)), 0})
                .setTimestamp(SystemClock.elapsedRealtimeNanos())
                .build());
    }

    @Test
    public void turningDeviceChangesLevelMeter() throws Exception {
        GradienterView level = host.findViewById(R.id.composition_gradienter);
        assertEquals(View.VISIBLE, level.getVisibility());
        turn(2);
        // At 2 degrees the orientation reads 2, but the angle stays 0 and the state is the zero
        // state.
        await(() -> level.getOrientation() == 2);
        assertEquals(0, level.getAngle());
        assertEquals(GradienterView.Companion.getStateZero(), level.getState());

        turn(20);
        // At 20 degrees the angle follows the tilt exactly and the state becomes positive.
        await(() -> level.getAngle() == 20);
        assertEquals(GradienterView.Companion.getStatePositive(), level.getState());
        // At 100 degrees the mode becomes LAND_LEFT and the angle reads 10, which is 100 - 90
        // measured from that landscape position.
        turn(100);
        await(() -> "LAND_LEFT".equals(level.getOrientationMode()));
        assertEquals(10, level.getAngle());
    }

    @Test
    public void tapShowsFocusRingWhereTapped() throws Exception {
        View touchView = host.findViewById(R.id.TouchView);
        View ring = host.findViewById(R.id.composition_focus);
        assertEquals(View.INVISIBLE, ring.getVisibility());
        long now = SystemClock.uptimeMillis();
        // The tap goes down and up at (100, 200) in touchView's coordinates, 50 ms apart, and the
        // following idle runs whatever work the tap posts.
        touchView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        touchView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        idle();
        assertEquals(View.VISIBLE, ring.getVisibility());
        // The ring's x plus half its width must equal touchView's left plus 100, within 0.5 px;
        // the next line checks y against touchView's top plus 200 the same way.
        assertEquals(touchView.getLeft() + 100, ring.getX() + ring.getWidth() / 2f, 0.5);
        assertEquals(touchView.getTop() + 200, ring.getY() + ring.getHeight() / 2f, 0.5);
    }
}
