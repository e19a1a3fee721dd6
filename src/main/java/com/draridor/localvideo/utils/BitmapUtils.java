package com.draridor.localvideo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.bralefen.infra.utils.FileUtilsLite;
import com.bralefen.infra.utils.TimeUtils;

/**
 * Bitmap helpers of the render library.
 */
public class BitmapUtils {

    // ---- Share screen: rotation, time and location watermark, saving ----

    /**
     * Turns the bitmap clockwise by degree and, when mirror, flips the turned picture left to
     * right. Gives the bitmap itself back when there is nothing to do; otherwise a new bitmap, and
     * the source is recycled when recycle.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree, boolean mirror, boolean recycle) {
        if (degree % 360 == 0 && !mirror) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * The picture as the share screen shows it (turned and mirrored), with its watermark drawn in
     * the bottom left corner: today's date over the location, the location marker before the
     * location when addLocWatermark. Without a location there is no watermark, as on the screen.
     * Null when there is no context (the screen has gone) or no picture.
     */
    public static Bitmap createWatermarkedBitmap(Context context, Bitmap bitmap, int degree, boolean mirror,
                                                 String location, boolean addLocWatermark, boolean recycle) {
        if (context == null || bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap turned = rotateBitmap(bitmap, degree, mirror, recycle);
        Bitmap result = turned.isMutable() ? turned : turned.copy(Bitmap.Config.ARGB_8888, true);
        if (result != turned && (turned != bitmap || recycle)) {
            turned.recycle();
        }
        if (TextUtils.isEmpty(location)) {
            return result;
        }
        float textSize = Math.min(result.getWidth(), result.getHeight()) / 24f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setShadowLayer(textSize / 8, 0, 0, Color.BLACK);
        float x = textSize;
        float locationY = result.getHeight() - textSize;
        Canvas canvas = new Canvas(result);
        canvas.drawText(TimeUtils.formatDate(System.currentTimeMillis(), "yyyy.MM.dd"), x,
                locationY - textSize * 1.5f, paint);
        if (addLocWatermark) {
            float radius = textSize / 3;
            canvas.drawCircle(x + radius, locationY - textSize / 3, radius, paint);
            x += textSize;
        }
        canvas.drawText(location, x, locationY, paint);
        return result;
    }

    /**
     * Writes the bitmap to path as a JPEG, making its folder when missing, and recycles it after
     * when recycle. False when nothing was written.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, boolean recycle) {
        boolean saved = FileUtilsLite.saveBitmapToFile(bitmap, path);
        if (recycle && bitmap != null) {
            bitmap.recycle();
        }
        return saved;
    }

    // ---- end of the share screen part ----
}
