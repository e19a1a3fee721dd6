/*
 * Staggered grid layout manager that notifies its owning RecyclerListViewWrapper after each layout
 * pass, so the wrapper can auto-load when the footer is idle. Unlike the grid and linear variants,
 * it leaves d() as inherited.
 */
package com.bralefen.infra.baseui.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class RecyclerListViewWrapper$CleverLoadingStaggeredLayoutManager extends StaggeredGridLayoutManager {
    final RecyclerListViewWrapper wrapper;

    public RecyclerListViewWrapper$CleverLoadingStaggeredLayoutManager(RecyclerListViewWrapper recyclerListViewWrapper, Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.wrapper = recyclerListViewWrapper;
    }

    public RecyclerListViewWrapper$CleverLoadingStaggeredLayoutManager(RecyclerListViewWrapper recyclerListViewWrapper, int spanCount, int orientation) {
        super(spanCount, orientation);
        this.wrapper = recyclerListViewWrapper;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Layout runs first so the wrapper's footer scan sees the current children.
        super.onLayoutChildren(recycler, state);
        RecyclerListViewWrapper.notifyLayoutChildren(this.wrapper, recycler, state);
    }
}
