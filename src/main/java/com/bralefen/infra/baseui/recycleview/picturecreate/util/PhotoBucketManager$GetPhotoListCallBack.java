/*
 * Callback for a path-based photo lookup, reporting either no matches or the found items.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.util;

import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;

import java.util.List;

public interface PhotoBucketManager$GetPhotoListCallBack {
    void onNoPhotos();

    void onPhotosLoaded(List<PhotoItem> list);
}
