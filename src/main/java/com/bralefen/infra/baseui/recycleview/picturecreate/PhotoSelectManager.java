/*
 * Process-wide store for a photo picker holding the buckets last registered by id and the current
 * selection keyed by image path in pick order. Each selected item also carries its 1-based pick
 * number. Selecting appends with the next number, and deselecting closes the gap by lowering every
 * higher number by one, so select and deselect keep numbers as 1..n. Preview screens find their
 * bucket through getBucket and read their start point from the extras written by putPreviewExtras
 * or putItemExtras. The single instance is built lazily with a volatile field and a double-checked
 * lock.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.bralefen.infra.baseui.recycleview.picturecreate.manager.PhotoBucket;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoSelectManager {
    /**
     * Maps bucket id to bucket. It is replaced wholesale by setBuckets and emptied by
     * clearSelection.
     */
    private final ArrayMap<String, PhotoBucket> bucketMap = new ArrayMap<>();
    /**
     * Keyed by imagePath, so two items with the same path count as one pick. Insertion order is
     * the pick order.
     */
    private final LinkedHashMap<String, PhotoItem> selectedItems = new LinkedHashMap<>();
    private static volatile PhotoSelectManager instance;

    private PhotoSelectManager() {
    }

    public static PhotoSelectManager getInstance() {
        if (instance == null) {
            synchronized (PhotoSelectManager.class) {
                if (instance == null) {
                    instance = new PhotoSelectManager();
                }
            }
        }
        return instance;
    }


    public boolean isSelectionEmpty() {
        return (selectedItems == null || selectedItems.size() == 0);
    }


    /**
     * Clears all selections and buckets from the manager.
     */
    public void clearSelection() {
        selectedItems.clear();
        bucketMap.clear();
    }


    /**
     * Sets the list of buckets that are currently available.
     *
     * @param buckets All buckets available.
     */
    public void setBuckets(List<PhotoBucket> buckets) {
        // Earlier buckets are dropped first. A later bucket with a repeated id replaces the
        // earlier one.
        bucketMap.clear();
        for (int i = 0; i < buckets.size(); i++) {
            PhotoBucket bucket = buckets.get(i);
            bucketMap.put(bucket.bucketId, bucket);
        }
    }

    /**
     * 获取选中个数
     *
     * @return 选中个数
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    public ArrayList<PhotoItem> getSelectedItems() {
        ArrayList<PhotoItem> list = new ArrayList<>();
        // Copies the values in map order, giving a new list in pick order on each call.
        for (Map.Entry<String, PhotoItem> e : selectedItems.entrySet()) {
            list.add(e.getValue());
        }
        return list;
    }

    // 根据path判断是否选中
    public boolean isSelected(PhotoItem item) {
        if (item == null || selectedItems == null) {
            return false;
        }
        // Matches by path, not object identity, so a different PhotoItem for the same file counts
        // as selected.
        boolean contrainsKey = selectedItems.containsKey(item.imagePath);
        return contrainsKey;
    }

    public int deselect(PhotoItem item, final OnPhotoItemSelectedIndexDecrease listener) {
        // Precondition: the item's path must be selected. The removed stored item supplies the
        // number whose gap is closed.
        PhotoItem selectedItem = selectedItems.remove(item.imagePath);
        int selecedIndex = selectedItem.getSelectedIndex();
        // Example: with picks numbered 1, 2 and 3, removing 2 lowers the third to 2, leaving 1 and
        // 2.
        decrementIndexesAbove(selecedIndex, listener);
        item.setSelectedIndex(-1);
        return selecedIndex;
    }

    public PhotoBucket getBucket(String id) {
        // Returns null when no bucket with that id was registered, which the preview screen treats
        // as nothing to show.
        return bucketMap.get(id);
    }

    /**
     * Puts the bucket and image id of the first selected item into the intent.
     */
    public void putPreviewExtras(Intent intent) {
        // The first entry is the earliest pick still selected. With no selection, the intent is
        // left unchanged.
        Iterator<Map.Entry<String, PhotoItem>> iterator = selectedItems.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, PhotoItem> entry = iterator.next();
            intent.putExtra(PhotoPreViewActivity.PREVIEW_DATA_EXTRA, entry.getValue().bucketID);
            intent.putExtra(PhotoPreViewActivity.BEGIN_ID_POSITION_EXTRA, entry.getValue().imageId);
        }
    }

    public void putItemExtras(Intent intent, PhotoItem selectedItem) {
        // Opens the preview on this item within its own bucket.
        intent.putExtra(PhotoPreViewActivity.BEGIN_ID_POSITION_EXTRA, selectedItem.imageId);
        intent.putExtra(PhotoPreViewActivity.PREVIEW_DATA_EXTRA, selectedItem.bucketID);
    }

    /**
     * Decrements all indexes that are greater than removedPosition.
     *
     * @param removedPosition The selection position that was just removed; adjacent items will be
     *                        decremented.
     */
    private void decrementIndexesAbove(int removedPosition, OnPhotoItemSelectedIndexDecrease mListener) {
        for (Map.Entry<String, PhotoItem> e : selectedItems.entrySet()) {
            PhotoItem storedItem = e.getValue();
            // Changes the stored items' own numbers, so the map itself needs no rewrite. The
            // optional listener hears about each changed item.
            if (storedItem != null && storedItem.getSelectedIndex() > removedPosition) {
                storedItem.setSelectedIndex(storedItem.getSelectedIndex() - 1);
                if (mListener != null) {
                    mListener.onIndexDecreased(storedItem);
                }
            }
        }
    }

    public int select(PhotoItem selectedItem) {
        // The next number is count plus one, e.g. two picked gives 3. Callers check isSelected
        // first, because re-putting a stored path keeps the count but still hands out a new
        // number.
        int index = selectedItems.size() + 1;
        selectedItem.setSelectedIndex(index);
        selectedItems.put(selectedItem.imagePath, selectedItem);
        return index;
    }

    public int getSelectedIndex(PhotoItem item) {
        int itemIndex = 0;
        if (item == null || selectedItems == null) {
            return itemIndex;
        }
       // Same precondition as deselect: the path must be selected, or get returns null.
       PhotoItem  selectedItem = selectedItems.get(item.imagePath);
        itemIndex = selectedItem.getSelectedIndex();
        return itemIndex;
    }

    public void restoreSelection(List<PhotoItem> modifiedItems) {
        // Puts items back by path with the numbers they already carry. Nothing is renumbered, so
        // callers must supply consistent numbers.
        for (PhotoItem item : modifiedItems) {
            selectedItems.put(item.imagePath, item);
        }
    }

    /**
     * Callback for each item whose pick number was lowered during a deselect.
     */
    interface OnPhotoItemSelectedIndexDecrease {
        void onIndexDecreased(PhotoItem item);
    }
}
