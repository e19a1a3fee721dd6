/*
 * Reads images and MP4 videos from the device MediaStore, keeps rows whose file still exists, and
 * groups them into PhotoBucket albums keyed by bucket id. loadPhotoBuckets schedules
 * BucketMergeTask, which in the background runs the image query, the video query or both,
 * depending on its type string. It merges the results by bucket id, calls prepare on each bucket
 * and hands the list to the listener in onPostExecute. loadPhotosByPath schedules PhotoItemsTask,
 * which resolves each path through findPhotoByPath and reports through GetPhotoListCallBack. The
 * singleton only holds the application ContentResolver, so the instance methods share no mutable
 * state.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.baseui.recycleview.picturecreate.manager.PhotoBucket;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.JobWorker.Task;
import com.bralefen.infra.utils.JobWorker;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PhotoBucketManager {
    /**
     * volatile is required for the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed instance.
     */
    private static volatile PhotoBucketManager instance = null;
    /**
     * parseImageCursor and readPhotoItem look these columns up with getColumnIndexOrThrow, so
     * removing one makes those methods throw.
     */
    static final String[] imageProjection = {"_id", "_data", "bucket_id", "bucket_display_name", "date_modified"};
    /**
     * Of the extra video columns, queryVideoBuckets reads duration; mime_type is only requested.
     */
    static final String[] videoProjection = {"_id", "_data", "bucket_id", "bucket_display_name", "date_modified", "duration", "mime_type"};
    /**
     * It is taken from the application context, so the singleton does not keep any caller's
     * Context alive.
     */
    private final ContentResolver contentResolver;

    private PhotoBucketManager() {
        this.contentResolver = AppEnv.getAppContext().getContentResolver();
    }

    public static PhotoBucketManager getInstance() {
        // The first check skips locking once the instance exists; the second stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PhotoBucketManager.class) {
                if (instance == null) {
                    instance = new PhotoBucketManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null listener means nothing is scheduled. The type selects images, videos or both (see
     * BucketMergeTask).
     */
    public void loadPhotoBuckets(String type, PhotoBucketManager$CompleteListener listener) {
        if (listener == null) {
            return;
        }
        // The queries run in the task's doInBackground, and the listener is called from its
        // onPostExecute.
        JobWorker.execute(new BucketMergeTask(this, listener, type));
    }

    /**
     * Only JPEG, PNG and BMP rows are returned, newest first, so the items in each bucket keep
     * descending date_modified order.
     */
    final ArrayMap<String, PhotoBucket> queryImageBuckets() {
        return parseImageCursor(this.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, "mime_type=? or mime_type=? or mime_type=?", new String[]{"image/jpeg", "image/png", "image/bmp"}, "date_modified desc"));
    }

    /**
     * Returns an empty map in two cases: when the cursor is null, which posts a failure toast, or
     * when it has no rows, which closes it. Otherwise each surviving row is added to the bucket
     * for its bucket_id.
     */
    private ArrayMap<String, PhotoBucket> parseImageCursor(Cursor cursor) {
        ArrayMap<String, PhotoBucket> targetResult = new ArrayMap<>();
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor == null) {
                JobWorker.runOnMainThread(new QueryFailedToast(this));
            } else {
                cursor.close();
            }
            return targetResult;
        }
        int idIndex = cursor.getColumnIndexOrThrow("_id");
        int maxIndex = cursor.getColumnIndexOrThrow("_data");
        int bucketIdIndex = cursor.getColumnIndexOrThrow("bucket_id");
        int bucketNameIndex = cursor.getColumnIndexOrThrow("bucket_display_name");
        int createDateIndex = cursor.getColumnIndexOrThrow("date_modified");
        do {
            String filePath = cursor.getString(maxIndex);
            // Rows with a null path, or whose file has since been deleted from disk, are skipped.
            if (filePath != null && new File(filePath).exists()) {
                String name = cursor.getString(bucketNameIndex);
                String bucketId = cursor.getString(bucketIdIndex);
                // The first row seen for a bucket sets its display name. For example, rows A
                // (bucket 1), B (bucket 2) and C (bucket 1) give {1: [A, C], 2: [B]}.
                PhotoBucket bucketResult = (PhotoBucket) targetResult.get(bucketId);
                if (bucketResult == null) {
                    bucketResult = new PhotoBucket(bucketId, name, new ArrayList<>());
                    targetResult.put(bucketId, bucketResult);
                }
                bucketResult.getItems().add(new PhotoItem(cursor.getString(idIndex), filePath, bucketId, cursor.getLong(createDateIndex)));
            }
        } while (cursor.moveToNext());
        cursor.close();
        return targetResult;
    }

    /**
     * Groups the same way as parseImageCursor but for MP4 rows only. A null cursor here just
     * yields an empty map, with no toast.
     */
    final ArrayMap<String, PhotoBucket> queryVideoBuckets() {
        ArrayMap<String, PhotoBucket> targetResult = new ArrayMap<>();
        Cursor cursor = this.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, "mime_type=?", new String[]{"video/mp4"}, "date_modified desc");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int originalId = cursor.getInt(cursor.getColumnIndex("_id"));
                String videoClipPath = cursor.getString(cursor.getColumnIndex("_data"));
                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                String parentId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                long date_modified = cursor.getLong(cursor.getColumnIndex("date_modified"));
                // Rows with an empty path, or whose file no longer exists, are dropped before any
                // bucket is created, so a bucket never ends up empty.
                if (!TextUtils.isEmpty(videoClipPath) && new File(videoClipPath).exists()) {
                    PhotoBucket bucketResult = (PhotoBucket) targetResult.get(parentId);
                    if (bucketResult == null) {
                        bucketResult = new PhotoBucket(parentId, bucketName, new ArrayList<>());
                        targetResult.put(parentId, bucketResult);
                    }
                    // The integer id is turned into a string by concatenation; for example, 42
                    // becomes "42".
                    bucketResult.getItems().add(new PhotoItem("" + originalId, parentId, videoClipPath, null, duration, date_modified));
                }
            } while (cursor.moveToNext());
        }
        // The cursor is also non-null but empty when the query has no rows, so it is closed here
        // in both cases.
        if (cursor != null) {
            cursor.close();
        }
        return targetResult;
    }

    /**
     * When the callback is null or the list is null or empty, nothing is scheduled and neither
     * callback method is ever called.
     */
    public static void loadPhotosByPath(final Context context, final List<String> paths, final PhotoBucketManager$GetPhotoListCallBack callback) {
        if (callback == null || paths == null || paths.size() == 0) {
            return;
        }
        JobWorker.execute(new PhotoItemsTask(paths, context, callback));
    }

    /**
     * Runs synchronously and reads only the first row. When there is no row it returns null and
     * shows a Toast directly, so callers should be on the main thread.
     */
    public static PhotoItem queryPhotoItem(Uri uri, Context context) {
        PhotoItem photoItem;
        Cursor cursor = context.getContentResolver().query(uri, imageProjection, null, null, null);
        if (cursor == null || !cursor.moveToFirst()) {
            photoItem = null;
            if (cursor != null) {
                cursor.close();
            }
            Toast.makeText(context, StringUtilsLite.getString2(R.string.photo_uri_query_failed, new Object[0]), Toast.LENGTH_SHORT).show();
        } else {
            photoItem = readPhotoItem(cursor);
            cursor.close();
        }
        return photoItem;
    }

    @NonNull
    private static PhotoItem readPhotoItem(Cursor cursor) {
        int idIndex = cursor.getColumnIndexOrThrow("_id");
        int maxIndex = cursor.getColumnIndexOrThrow("_data");
        int bucketIdIndex = cursor.getColumnIndexOrThrow("bucket_id");
        int bucketNameIndex = cursor.getColumnIndexOrThrow("bucket_display_name");
        String filePath = cursor.getString(maxIndex);
        String id = cursor.getString(idIndex);
        cursor.getString(bucketNameIndex);
        return new PhotoItem(id, filePath, cursor.getString(bucketIdIndex), cursor.getLong(cursor.getColumnIndex("date_modified")));
    }

    /**
     * Looks the path up as an exact match on _data in the images table only, so a video path is
     * never found. Each miss shows its own failure toast, so PhotoItemsTask can show one toast per
     * missing path.
     */
    public static PhotoItem findPhotoByPath(Context context, String path) {
        String where = "_data= ?";
        Cursor cr = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, where, new String[]{path}, null);
        if (cr == null || !cr.moveToFirst()) {
            if (cr != null) {
                cr.close();
            }
            ToastUtils.show(AppEnv.getAppContext(), StringUtilsLite.getString2(R.string.photo_path_query_failed, new Object[0]));
            return null;
        }
        PhotoItem bucketResult = readPhotoItem(cr);
        cr.close();
        return bucketResult;
    }

    private boolean isImagePath(String path) {
        return !TextUtils.isEmpty(path) && (path.endsWith("jpg") || path.endsWith("png"));
    }

    /** Immersive sticky fullscreen: hides the status and navigation bars. */
    public static void hideSystemUi(Window window) {
        window.getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * Holds the listener both directly and through a WeakReference; delivery goes through the weak
     * reference.
     */
    private static class BucketMergeTask extends Task {
        private final WeakReference<PhotoBucketManager$CompleteListener> listenerRef;
        final PhotoBucketManager$CompleteListener listener;
        final PhotoBucketManager manager;
        /**
         * The recognised values are INTENT_SHOW_PIC, INTENT_SHOW_VIDEO and INTENT_SHOW_BOTH; null
         * or any other value runs neither query, and the listener still gets an empty list.
         */
        final String type;

        BucketMergeTask(PhotoBucketManager photoBucketManager, PhotoBucketManager$CompleteListener completeListener, String str) {
            this.manager = photoBucketManager;
            this.listener = completeListener;
            this.type = str;
            this.listenerRef = new WeakReference<>(completeListener);
        }

        @Override
        public Object doInBackground() {
            return collectBuckets();
        }

        @Override
        public void onPostExecute(Object result) {
            notifyListener((List) result);
        }

        /**
         * Images are merged first, then videos, so a bucket present in both lists its image items
         * before its video items. Example with INTENT_SHOW_BOTH: images {1: [A, C]} and videos {1:
         * [V], 3: [W]} give bucket 1 [A, C, V] and bucket 3 [W].
         */
        public List<PhotoBucket> collectBuckets() {
            ArrayMap<String, PhotoBucket> bucketMap = new ArrayMap<>();
            if (!TextUtils.isEmpty(this.type) && (TextUtils.equals(this.type, "INTENT_SHOW_BOTH") || TextUtils.equals(this.type, "INTENT_SHOW_PIC"))) {
                Iterator it = this.manager.queryImageBuckets().entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, PhotoBucket> entry = (Map.Entry<String, PhotoBucket>) it.next();
                    PhotoBucket resultItem = (PhotoBucket) bucketMap.get(entry.getKey());
                    if (resultItem != null) {
                        resultItem.getItems().addAll(((PhotoBucket) entry.getValue()).getItems());
                    } else {
                        // Stores a copy made with PhotoBucket's copy constructor; its bucketId
                        // equals the map key because the query methods key each bucket by its own
                        // id.
                        PhotoBucket photoBucket = new PhotoBucket((PhotoBucket) entry.getValue());
                        bucketMap.put(photoBucket.bucketId, photoBucket);
                    }
                }
            }
            if (!TextUtils.isEmpty(this.type) && (TextUtils.equals(this.type, "INTENT_SHOW_BOTH") || TextUtils.equals(this.type, "INTENT_SHOW_VIDEO"))) {
                Iterator it2 = this.manager.queryVideoBuckets().entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry<String, PhotoBucket> entry2 = (Map.Entry<String, PhotoBucket>) it2.next();
                    PhotoBucket resultItem2 = (PhotoBucket) bucketMap.get(entry2.getKey());
                    if (resultItem2 != null) {
                        resultItem2.getItems().addAll(((PhotoBucket) entry2.getValue()).getItems());
                    } else {
                        PhotoBucket photoBucket2 = new PhotoBucket((PhotoBucket) entry2.getValue());
                        bucketMap.put(photoBucket2.bucketId, photoBucket2);
                    }
                }
            }
            List<PhotoBucket> targetResult = new ArrayList<>();
            for (PhotoBucket bucket : bucketMap.values()) {
                // prepare is called on every bucket before any of them reaches the listener.
                bucket.prepare();
                targetResult.add(bucket);
            }
            return targetResult;
        }

        public void notifyListener(List<PhotoBucket> results) {
            // If the reference returns null, the results are dropped without any callback.
            PhotoBucketManager$CompleteListener cl = (PhotoBucketManager$CompleteListener) this.listenerRef.get();
            if (cl != null) {
                cl.onBucketsLoaded(results);
            }
        }
    }

    /**
     * parseImageCursor posts this task through JobWorker.runOnMainThread when the image query
     * returns no cursor; doInBackground shows the failure toast.
     */
    private static class QueryFailedToast extends Task<Object> {
        final PhotoBucketManager manager;

        QueryFailedToast(PhotoBucketManager photoBucketManager) {
            this.manager = photoBucketManager;
        }

        @Override
        public Object doInBackground() {
            Toast.makeText(AppEnv.getAppContext(), StringUtilsLite.getString2(R.string.photo_query_failed, new Object[0]), Toast.LENGTH_SHORT).show();
            return super.doInBackground();
        }
    }

    /**
     * Holds the arguments that loadPhotosByPath has already checked, so the callback is non-null
     * and the path list is non-empty.
     */
    private static final class PhotoItemsTask extends Task {
        final PhotoBucketManager$GetPhotoListCallBack callback;
        final Context context;
        final List paths;

        PhotoItemsTask(List list, Context context, PhotoBucketManager$GetPhotoListCallBack getPhotoListCallBack) {
            this.paths = list;
            this.context = context;
            this.callback = getPhotoListCallBack;
        }

        @Override
        public Object doInBackground() {
            return loadPhotoItems();
        }

        @Override
        public void onPostExecute(Object result) {
            deliverResult((List) result);
        }

        /**
         * Paths are resolved in order and any that are not found are skipped; for example, three
         * paths with the second missing give two items, in the order first, then third.
         */
        public List<PhotoItem> loadPhotoItems() {
            List<PhotoItem> photoItems = new ArrayList<>();
            for (String path : (List<String>) this.paths) {
                PhotoItem item = PhotoBucketManager.findPhotoByPath(this.context, path);
                if (item != null) {
                    photoItems.add(item);
                }
            }
            return photoItems;
        }

        public void deliverResult(List<PhotoItem> photoItems) {
            // If every path was missing, the callback gets onNoPhotos rather than an empty list.
            if (photoItems == null || photoItems.size() <= 0) {
                this.callback.onNoPhotos();
            } else {
                this.callback.onPhotosLoaded(photoItems);
            }
        }
    }
}
