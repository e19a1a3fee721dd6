/*
 * Binds a bucket's items into a four-column grid of PhotoItemView cells. onCreateViewHolder builds
 * each cell with a square size, the selection mode and the shared click listener, and
 * onBindViewHolder gives it its item and the current show type. updateShowType and refreshItems
 * reach only the cells on screen directly; cells bound later take their state from
 * onBindViewHolder.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.manager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bralefen.infra.baseui.recycleview.picturecreate.view.PhotoItemView;
import com.bralefen.infra.baseui.recycleview.picturecreate.view.ViewClickListener;
import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;
import com.bralefen.infra.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid: one PhotoItemView per item of the bucket on screen. The show type
 * (INTENT_SHOW_PIC or INTENT_SHOW_BOTH) tells the cells whether videos are masked.
 */
public class PhotoPickAdapter extends RecyclerView.Adapter<PhotoPickAdapter.Holder> {
    /**
     * The cell size is the parent's width split four ways: a 1080 px wide grid gives 270 px cells.
     */
    private static final int COLUMNS = 4;
    private final Activity activity;
    private final RecyclerView recyclerView;
    private final String selectionType;
    private List<PhotoItem> photos = new ArrayList<>();
    private String showType = "INTENT_SHOW_BOTH";
    private ViewClickListener viewClickListener;

    public PhotoPickAdapter(Activity activity, RecyclerView recyclerView, String selectionType) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.selectionType = selectionType;
    }

    public void setViewClickListener(ViewClickListener listener) {
        viewClickListener = listener;
    }

    /**
     * Only stores the type; cells already on screen keep the old one until they are rebound,
     * unlike with updateShowType.
     */
    public void setShowType(String type) {
        showType = type;
    }

    /**
     * Applies the show type to the cells on screen; cells bound later get it from onBindViewHolder.
     */
    public void updateShowType(String type) {
        showType = type;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof PhotoItemView) {
                ((PhotoItemView) child).showMessage(type);
            }
        }
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotoItem> items) {
        // null becomes an empty list so getItemCount always has a size; any other list is kept as
        // given, so the adapter and the caller share it.
        photos = items == null ? new ArrayList<PhotoItem>() : items;
        notifyDataSetChanged();
    }

    /**
     * Redraws the selection badges of the cells on screen, e.g. after a deselect renumbered them.
     */
    public void refreshItems() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child instanceof PhotoItemView) {
                ((PhotoItemView) child).refreshSelection();
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        PhotoItemView view = new PhotoItemView(activity);
        // Before layout the parent can still be 0 wide, so the screen width is used instead.
        int width = parent.getWidth() > 0 ? parent.getWidth() : DisplayUtils.getScreenWidth();
        view.setImageSize(width / COLUMNS);
        view.setSelectionMode(selectionType);
        // The listener is fixed when the cell is created, so it must be set before the grid first
        // creates cells.
        view.setClickListener(viewClickListener);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.cell.bindPhoto(photos.get(position), showType);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PhotoItemView cell;

        Holder(PhotoItemView view) {
            super(view);
            cell = view;
        }
    }
}
