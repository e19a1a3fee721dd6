package com.dalvalor.camera.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalvalor.camera.R;
import com.dalvalor.camera.crop.edge.Edge;
import com.dalvalor.camera.crop.handle.CropWindowEdgeSelector;
import com.dalvalor.camera.crop.util.CatchEdgeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    /** Writes a 400x300 PNG, red left of x=100 and blue from there on. */
    public static File writeImage(File dir) throws Exception {
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 100; x++) {
                source.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(dir, "source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Shrinks the window by its bottom-right corner, then crops and checks the written file. */
    public static String cropDragged(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(R.id.crop_image_view);
        float l = Edge.LEFT.getCoordinate();
        float t = Edge.TOP.getCoordinate();
        // The 400x300 image fits the 320px wide view at scale 0.8: a 240px square in the middle.
        assertEquals(240f, Edge.getWidth(), 0.5f);
        assertEquals(40f, l, 0.5f);
        touch(view, MotionEvent.ACTION_DOWN, l + 242, t + 238);
        touch(view, MotionEvent.ACTION_MOVE, l + 162, t + 158);
        touch(view, MotionEvent.ACTION_UP, l + 162, t + 158);
        activity.findViewById(R.id.crop_confirm).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getStringExtra("sCropFilePath");
    }

    @Test
    public void draggedWindowWritesCroppedImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = writeImage(app.getCacheDir());
        Intent intent = new Intent(app, CropActivity.class).putExtra("imagePath", source.getPath());
        Activity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();

        String path = cropDragged(activity);

        // 160 view px at scale 0.8 are 200 image px, from image x 50: red, then blue from x 100.
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertTrue(Color.red(cropped.getPixel(10, 100)) > 200);
        assertTrue(Color.blue(cropped.getPixel(150, 100)) > 200);
    }

    @Test
    public void windowStaysSquareInsideBounds() {
        RectF bounds = new RectF(0, 100, 400, 400);
        setWindow(100, 200, 200, 300);

        assertNull(CatchEdgeUtil.getPressedSelector(10, 110, 100, 200, 200, 300, 20));
        assertEquals(CropWindowEdgeSelector.LEFT,
                CatchEdgeUtil.getPressedSelector(105, 250, 100, 200, 200, 300, 20));
        // An edge drag resizes about the opposite edge, keeps the centre on the other axis where
        // it fits and stops at the bounds.
        CropWindowEdgeSelector.LEFT.updateCropWindow(-500, 250, bounds);
        assertWindow(0, 150, 200, 350);
        // A corner drag keeps the opposite corner and stops at the bounds.
        CropWindowEdgeSelector.BOTTOM_RIGHT.updateCropWindow(900, 390, bounds);
        assertWindow(0, 150, 250, 400);
        // Nor can it shrink below the smallest side.
        CropWindowEdgeSelector.TOP_LEFT.updateCropWindow(300, 400, bounds);
        assertWindow(250 - Edge.MIN_CROP_LENGTH, 400 - Edge.MIN_CROP_LENGTH, 250, 400);
        // Moving the inside is stopped by the bounds.
        CropWindowEdgeSelector.CENTER.updateCropWindow(-100, 0, bounds);
        assertWindow(0, 100, Edge.MIN_CROP_LENGTH, 100 + Edge.MIN_CROP_LENGTH);
    }

    private static void setWindow(float l, float t, float r, float b) {
        Edge.LEFT.setCoordinate(l);
        Edge.TOP.setCoordinate(t);
        Edge.RIGHT.setCoordinate(r);
        Edge.BOTTOM.setCoordinate(b);
    }

    private static void assertWindow(float l, float t, float r, float b) {
        assertEquals(l, Edge.LEFT.getCoordinate(), 0.01f);
        assertEquals(t, Edge.TOP.getCoordinate(), 0.01f);
        assertEquals(r, Edge.RIGHT.getCoordinate(), 0.01f);
        assertEquals(b, Edge.BOTTOM.getCoordinate(), 0.01f);
    }
}
