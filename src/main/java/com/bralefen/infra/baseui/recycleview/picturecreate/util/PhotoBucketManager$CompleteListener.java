/*
 * Callback that receives the merged list of photo buckets once a background bucket load finishes.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.util;

import android.support.annotation.NonNull;

import com.bralefen.infra.baseui.recycleview.picturecreate.manager.PhotoBucket;

import java.util.List;

public interface PhotoBucketManager$CompleteListener {
    void onBucketsLoaded(@NonNull List<PhotoBucket> list);
}
