package com.bralefen.infra.baseui.recycleview.picturecreate.util;

import android.content.Context;

import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.JobWorker.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves each path to a PhotoItem off the caller's thread. Paths with no MediaStore row are
 * dropped, and each miss also shows a toast.
 */
final class PhotoBucketManager$3 extends Task {
    final PhotoBucketManager$GetPhotoListCallBack callback;
    final Context context;
    final List paths;

    PhotoBucketManager$3(List list, Context context, PhotoBucketManager$GetPhotoListCallBack getPhotoListCallBack) {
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

    /**
     * When every path misses, onNoPhotos is called instead of onPhotosLoaded with an empty list.
     */
    public void deliverResult(List<PhotoItem> photoItems) {
        if (photoItems == null || photoItems.size() <= 0) {
            this.callback.onNoPhotos();
        } else {
            this.callback.onPhotosLoaded(photoItems);
        }
    }
}
