package com.bralefen.infra.baseui.recycleview.picturecreate.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.bralefen.infra.baseui.recycleview.picturecreate.manager.PhotoBucket;
import com.bralefen.infra.utils.JobWorker.Task;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Background task that merges buckets for the types INTENT_SHOW_PIC, INTENT_SHOW_VIDEO and
 * INTENT_SHOW_BOTH.
 */
class PhotoBucketManager$1 extends Task {
    private final WeakReference<PhotoBucketManager$CompleteListener> listenerRef;
    final PhotoBucketManager$CompleteListener listener;
    final PhotoBucketManager manager;
    final String type;

    PhotoBucketManager$1(PhotoBucketManager photoBucketManager, PhotoBucketManager$CompleteListener completeListener, String str) {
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
     * An empty, null or unknown type runs no query and yields an empty list, which is still handed
     * to the listener.
     */
    public List<PhotoBucket> collectBuckets() {
        ArrayMap<String, PhotoBucket> bucketMap = new ArrayMap<>();
        if (!TextUtils.isEmpty(this.type) && (TextUtils.equals(this.type, "INTENT_SHOW_BOTH") || TextUtils.equals(this.type, "INTENT_SHOW_PIC"))) {
            Iterator it = this.manager.queryImageBuckets().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, PhotoBucket> entry = (Map.Entry<String, PhotoBucket>) it.next();
                // Images are queried before videos. A bucket_id holding both becomes one bucket
                // with the video items appended after the images.
                PhotoBucket resultItem = (PhotoBucket) bucketMap.get(entry.getKey());
                if (resultItem != null) {
                    resultItem.getItems().addAll(((PhotoBucket) entry.getValue()).getItems());
                } else {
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
            // prepare runs once per bucket, only after all sources have been merged into it.
            bucket.prepare();
            targetResult.add(bucket);
        }
        return targetResult;
    }

    /**
     * The result is delivered only while the weak reference still yields the listener.
     */
    public void notifyListener(List<PhotoBucket> results) {
        PhotoBucketManager$CompleteListener cl = (PhotoBucketManager$CompleteListener) this.listenerRef.get();
        if (cl != null) {
            cl.onBucketsLoaded(results);
        }
    }
}
