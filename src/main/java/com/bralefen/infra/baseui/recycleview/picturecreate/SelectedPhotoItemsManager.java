package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.bralefen.infra.baseui.recycleview.picturecreate.manager.PhotoBucket;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Manages the state of the currently-selected items as well as the mapping of photo items to the
 * buckets they belong to.
 */
public class SelectedPhotoItemsManager {

    /**
     * Currently selected items mapped to their selection index.
     */
    private final ArrayMap<PhotoItem, Integer> selectedItems = new ArrayMap<>();

    /**
     * Mapping of bucket IDs to the buckets they represent.
     */
    private final ArrayMap<String, PhotoBucket> bucketMap = new ArrayMap<>();

    /**
     * These flags are static, so they are shared process-wide and clearSelection does not reset
     * them.
     */
    private static boolean updatesEnabled = true;
    // volatile 保证可见性与有序性
    private static volatile SelectedPhotoItemsManager instance;

    private static boolean decrementEnabled = true;

    /**
     * Can only be instantiated through {@link SelectedPhotoItemsManager#getInstance()}.
     */
    private SelectedPhotoItemsManager() {
    }


    public static SelectedPhotoItemsManager getInstance() {
        if (instance == null) {
            synchronized (SelectedPhotoItemsManager.class) {
                if (instance == null) {
                    instance = new SelectedPhotoItemsManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return Whether updates are enabled.
     */
    static boolean isUpdatesEnabled() {
        return updatesEnabled;
    }

    /**
     * Marks updates as disabled.
     */
    public static void disableUpdates() {
        updatesEnabled = false;
    }

    /**
     * Marks updates as enabled again.
     */
    public static void enableUpdates() {
        updatesEnabled = true;
    }

    /**
     * Selects the specified media item and assigns it an order index.
     *
     * @param selectedItem Item to add to the managed selection set.
     */
    public int select(PhotoItem selectedItem) {
        // The index is 1-based and the new item goes last, so with two selected it gets 3.
        final int index = selectedItems.size() + 1;
        selectedItem.setSelectedIndex(index);
        selectedItems.put(selectedItem, index);
        return index;
    }

    /**
     * Selects the item and shifts the position of every selected item in the same bucket by one.
     */
    int selectAndRenumber(PhotoItem selectedItem) {
        // The item is put into the map before the loop, so the new item's position is raised too.
        // Every selected item needs a non-null bucketID.
        final int index = selectedItems.size() + 1;
        selectedItem.setSelectedIndex(index);
        selectedItems.put(selectedItem, index);
        for (Map.Entry<PhotoItem, Integer> e : selectedItems.entrySet()) {
            PhotoItem item = e.getKey();
            if (item.bucketID.equals(selectedItem.bucketID)) {
                item.setPosition(item.getPosition() + 1);
            }
        }
        return index;
    }

    /**
     * Deselects the specified media item, and decrements subsequent item indexes. See {@link
     * SelectedPhotoItemsManager#decrementIndexesAbove} for the decrementing logic.
     *
     * @param selectedItem  Item to remove from the managed selection set.
     * @param decrementable Object to be notified of changed selection indexes.
     */
    public Integer deselect(PhotoItem selectedItem, OnPhotoItemSelectedIndexDecrease decrementable) {

        // The item must be selected. Otherwise removedPosition is null and unboxing it in
        // decrementIndexesAbove throws NullPointerException.
        final Integer removedPosition = selectedItems.remove(selectedItem);
        selectedItem.setSelectedIndex(-1);

        decrementIndexesAbove(removedPosition, decrementable);
        return removedPosition;
    }

    /**
     * Sets the list of buckets that are currently available.
     *
     * @param buckets All buckets available.
     */
    void setBuckets(@NonNull List<PhotoBucket> buckets) {
        bucketMap.clear();
        for (int i = 0; i < buckets.size(); i++) {
            PhotoBucket bucket = buckets.get(i);
            bucketMap.put(bucket.bucketId, bucket);
        }
    }

    public boolean isSelected(PhotoItem currentItem) {
        return selectedItems.containsKey(currentItem);
    }

    boolean isEmpty() {
        return selectedItems.isEmpty();
    }

    public boolean hasImageSelected() {
        for (PhotoItem item : selectedItems.keySet()) {
            if (item.getMediaType() == PhotoStateConfig.MEDIA_TYPE_IMAGE) {
                return true;
            }
        }
        return false;
    }

    int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Decrements all indexes that are greater than removedPosition.
     *
     * @param removedPosition The selection position that was just removed; adjacent items will be
     *                        decremented.
     */
    private void decrementIndexesAbove(int removedPosition, OnPhotoItemSelectedIndexDecrease decrementable) {
        for (Map.Entry<PhotoItem, Integer> e : selectedItems.entrySet()) {
            Integer storedIndex = e.getValue();
            if (storedIndex != null && storedIndex > removedPosition) {
                // The map value and the item's own index are both updated so they stay equal.
                // setValue is allowed while iterating, but put or remove here is not.
                e.setValue(storedIndex - 1);
                e.getKey().setSelectedIndex(storedIndex - 1);
                if (decrementable != null) {
                    decrementable.onIndexDecreased(e.getKey());
                }
            }
        }
    }

    public int getSelectedIndex(PhotoItem currentItem) {
        // An unselected item makes get return null, and unboxing it throws NullPointerException.
        return selectedItems.get(currentItem);
    }

    int getItemCount() {
        return selectedItems.size();
    }

    PhotoBucket getBucket(String id) {
        return bucketMap.get(id);
    }

    /**
     * Clears all selections and buckets from the manager.
     */
    public void clearSelection() {
        // Each item's flags are reset before the map is dropped, so copies held elsewhere do not
        // keep a stale index.
        for (Map.Entry<PhotoItem, Integer> e : selectedItems.entrySet()) {
            e.getKey().setSelected(false);
            e.getKey().setSelectedIndex(-1);
        }
        selectedItems.clear();
        bucketMap.clear();
    }

    void putPreviewExtras(Intent intent) {
        for (Map.Entry<PhotoItem, Integer> entry : selectedItems.entrySet()) {
            // Looks for the item with index 1, the first one picked. Nothing is put if no item has
            // that index. The item's bucket must have been registered through setBuckets.
            if (Integer.valueOf(1).equals(entry.getValue())) {
                intent.putParcelableArrayListExtra(
                        PhotoPreViewActivity.PREVIEW_DATA_EXTRA, bucketMap.get(entry.getKey().bucketID).getPreviewItems());
                intent.putExtra(
                        PhotoPreViewActivity.BEGIN_ID_POSITION_EXTRA, entry.getKey().imageId);
                break;
            }
        }
    }

    void putItemExtras(Intent intent, PhotoItem selectedItem) {
        // The item's bucket must be in bucketMap, or getPreviewItems is called on null.
        intent.putParcelableArrayListExtra(
                PhotoPreViewActivity.PREVIEW_DATA_EXTRA, bucketMap.get(selectedItem.bucketID).getPreviewItems());
        intent.putExtra(
                PhotoPreViewActivity.BEGIN_ID_POSITION_EXTRA, selectedItem.imageId);
    }

    public ArrayList<PhotoItem> getSortedSelection() {
        // The TreeSet uses PhotoItem's natural ordering and drops items that compare as equal.
        // PhotoItem must be Comparable, or this throws ClassCastException.
        final TreeSet<PhotoItem> sortedItems = new TreeSet<>(selectedItems.keySet());
        return new ArrayList<>(sortedItems);
    }

    /**
     * Sets the decrement flag; it defaults to true.
     */
    public static void setDecrementEnabled(boolean decrementEnabled) {
        SelectedPhotoItemsManager.decrementEnabled = decrementEnabled;
    }

    public static boolean isDecrementEnabled() {
        return SelectedPhotoItemsManager.decrementEnabled;
    }

    interface OnPhotoItemSelectedIndexDecrease {
        void onIndexDecreased(PhotoItem item);
    }
}
