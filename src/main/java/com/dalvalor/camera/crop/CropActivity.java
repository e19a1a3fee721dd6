/*
 * Lets the user cut a square from an image file and returns it as a new file. start launches the
 * screen for a result under REQUEST_CODE. onCreate decodes the image at a bounded size and shows
 * it in the CropImageView, or shows a message and closes if the file cannot be read. The confirm
 * button writes the view's cropped bitmap as a JPEG and returns its path; the cancel button
 * finishes with no result set.
 */
package com.dalvalor.camera.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.dalvalor.camera.R;
import com.dalvalor.camera.crop.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image at the path it is started with under a square crop window. Done writes the
 * square the user chose to a new JPEG in the cache folder and returns its path under
 * {@link #KEY_CROP_FILE_PATH}; back or cancel returns RESULT_CANCELED.
 */
public class CropActivity extends Activity {

    /**
     * The request code that start uses, so the caller can match this screen's result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 2001;
    public static final String KEY_IMAGE_PATH = "imagePath";
    public static final String KEY_CROP_FILE_PATH = "sCropFilePath";

    /** The longest side an image is decoded at; larger images are subsampled. */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropImageView cropImageView;

    public static void start(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra(KEY_IMAGE_PATH, imagePath);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView = findViewById(R.id.crop_image_view);
        findViewById(R.id.crop_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.crop_confirm).setOnClickListener(v -> saveCrop());

        Bitmap bitmap = decode(getIntent().getStringExtra(KEY_IMAGE_PATH));
        if (bitmap == null) {
            Toast.makeText(this, R.string.crop_image_unreadable, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
    }

    /**
     * First reads only the bounds, then doubles the sample size until the longest side divided by
     * it is at most 2048, and then decodes the pixels. Example: for 5000 by 3000, 5000/1 and
     * 5000/2 are too large but 5000/4 is 1250, so sampleSize is 4 and the bitmap is about 1250 by
     * 750. A file that cannot be decoded makes the final decodeFile return null.
     */
    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private void saveCrop() {
        Bitmap cropped = cropImageView.getCroppedImage();
        // The millisecond timestamp gives each crop its own file name in the app's cache folder.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // A null crop or a failed write leaves the screen open with a message, so the user can try
        // again.
        if (cropped == null || !write(cropped, file)) {
            Toast.makeText(this, R.string.crop_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(KEY_CROP_FILE_PATH, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Writes a JPEG at quality 95 and returns what compress reports. It returns false if opening
     * or closing the stream throws IOException; try-with-resources closes the stream either way.
     */
    private static boolean write(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return false;
        }
    }
}
