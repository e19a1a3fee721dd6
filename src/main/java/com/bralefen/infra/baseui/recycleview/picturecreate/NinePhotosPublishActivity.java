/*
 * Holds constants and one helper that reserves a new image entry in the shared external media
 * store.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

public class NinePhotosPublishActivity {
    private static final int REQUEST_CODE_CAMERA = 10001;
    private static final int REQUEST_CODE_PICK_IMAGE = 10002;
    public static final int DEFAULT_IMAGE_SIZE = 400;
    public static final String FROM_ALBUM = "from_album";
    public static final String FROM_HJ_CAMERA = "from_hj_camera";
    public static final String FROM_SYSTEM_CAMERA = "from_system_camera";
    static final String PREVIOUS_CHANNEL_KEY = "previous_selected_channel";
    public static final String FROM_TYPE_KEY = "from_type";
    private static final int THUMBNAIL_SIZE = 700;

    /**
     * Inserts an empty row into the external images collection through the context's
     * ContentResolver and returns the Uri of the new row. ContentResolver.insert returns null when
     * the insert fails.
     */
    public static Uri createImageUri(Context ctx) {
        ContentValues values = new ContentValues();
        return ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
