/*
 * Loads one local image at a time on a background AsyncTask, scales it down to at most 750 px
 * wide, and hands it to a single callback. It can also shrink a bitmap to a small JPEG under a
 * size limit. The task and the listener are static, so each loadBitmap cancels the previous task
 * and replaces its listener. The listener is cleared once it has been called.
 */
package com.bralefen.infra.baseui.recycleview.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    private static BitmapUtil instance;
    private static MyTask currentTask;
    public static BitmapListener listener;

    private BitmapUtil() {
    }

    public static BitmapUtil getInstance() {
        if (instance == null) {
            instance = new BitmapUtil();
        }
        return instance;
    }


    /**
     * AsyncTask.execute must be called on the main thread. A path that cannot be decoded ends with
     * the listener getting null.
     */
    public void loadBitmap(String path, BitmapListener listener) {
        cancelTask();
        this.listener = listener;
        currentTask = new MyTask();
        currentTask.execute(path);
    }

    /**
     * cancel(true) keeps onPostExecute from running for the old task, so its bitmap never reaches
     * the new listener.
     */
    public void cancelTask() {
        if (currentTask != null) {
            currentTask.cancel(true);
        }
    }

    public interface BitmapListener {
        void onBitmapLoaded(Bitmap bitmap);
    }

    public static final class MyTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            return loadScaledBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            deliverResult(result);
        }

        protected void deliverResult(Bitmap data) {
            super.onPostExecute(data);
            // Takes and clears the listener first, so each registered callback fires at most once.
            BitmapListener callback = listener;
            listener = null;
            if (callback != null) {
                callback.onBitmapLoaded(data);
            }
        }

        protected Bitmap loadScaledBitmap(String... params) {
            Bitmap bitmap;

            Bitmap rawBitmap = BitmapFactory.decodeFile(params[0]);

            // 宽度超过750时等比缩放到750
            if (rawBitmap != null && rawBitmap.getWidth() > 750) {

                // The height keeps the aspect ratio in float and then truncates: 1500x1001 becomes
                // 750x500.
                bitmap = Bitmap.createScaledBitmap(rawBitmap, 750, (int) (rawBitmap.getHeight() * 750.0F / rawBitmap.getWidth()), true);

            } else {
                bitmap = rawBitmap;
            }


            return bitmap;
        }
    }


    /**
     * Integer math sets the height, so 1000x1500 becomes 200x300. JPEG quality then steps through
     * 80, 60, 40, 20, 10 and finally 5, and the try at 5 is kept whatever its size.
     */
    public byte[] compressToLimit(Bitmap image, int limit) {
        // 缩放到宽200后逐步降低JPEG质量，直到小于limit KB
        Bitmap bitmap = Bitmap.createScaledBitmap(image, 200, 200 * image.getHeight() / image.getWidth(), true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            int options = 80;
            // Counts whole KB by integer division: with a limit of 32, the loop stops at 32767
            // bytes but goes on at 32768.
            while (baos.toByteArray().length / 1024 >= limit) {
                options -= 20;
                baos.close();
                baos = null;
                baos = new ByteArrayOutputStream();
                // After 20 the step reaches 0, so 10 is tried; the next step goes negative, and
                // quality 5 is written as the last try.
                if (options == 0)
                    options = 10;
                else if (options < 0) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 5, baos);
                    break;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scaled copy is recycled unless createScaledBitmap returned the input itself, which
        // happens when the size already matches.
        if (bitmap != image) {
            bitmap.recycle();
        }
        return baos.toByteArray();

    }
}
