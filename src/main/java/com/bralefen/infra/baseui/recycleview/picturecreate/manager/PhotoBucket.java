package com.bralefen.infra.baseui.recycleview.picturecreate.manager;

import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One album (MediaStore bucket_id) with its items. The callers reach the one list under the names
 * photos, items, getItems(), getPhotoItems() and getPreviewItems().
 */
public class PhotoBucket {
    public final String bucketId;
    public final String name;
    public final ArrayList<PhotoItem> items;
    public final ArrayList<PhotoItem> photos;

    public PhotoBucket(String bucketId, String name, ArrayList<PhotoItem> items) {
        this.bucketId = bucketId;
        this.name = name;
        this.items = items;
        this.photos = items;
    }

    /**
     * Copies the id and name; the copy has its own list, so merging into it leaves the source alone.
     */
    public PhotoBucket(PhotoBucket other) {
        this(other.bucketId, other.name, new ArrayList<>(other.items));
    }

    public List<PhotoItem> getItems() {
        return items;
    }

    public ArrayList<PhotoItem> getPhotoItems() {
        return items;
    }

    public ArrayList<PhotoItem> getPreviewItems() {
        return items;
    }

    /**
     * Runs once after images and videos are merged: newest first across both kinds, and each item
     * gets its grid position.
     */
    public void prepare() {
        Collections.sort(items, new Comparator<PhotoItem>() {
            @Override
            public int compare(PhotoItem a, PhotoItem b) {
                return a.dateModified == b.dateModified ? 0 : (a.dateModified > b.dateModified ? -1 : 1);
            }
        });
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setPosition(i);
        }
    }
}
