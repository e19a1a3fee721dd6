/*
 * Linear layout manager that forwards each completed layout pass to its owning
 * RecyclerListViewWrapper, so the wrapper can decide whether to auto-request the next page. The
 * three constructors differ only in how the base manager is configured, and each stores the same
 * wrapper reference.
 */
package com.bralefen.infra.baseui.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerListViewWrapper$CleverLoadingLinearLayoutManager extends LinearLayoutManager {
    final RecyclerListViewWrapper wrapper;

    public RecyclerListViewWrapper$CleverLoadingLinearLayoutManager(RecyclerListViewWrapper recyclerListViewWrapper, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.wrapper = recyclerListViewWrapper;
    }

    public RecyclerListViewWrapper$CleverLoadingLinearLayoutManager(RecyclerListViewWrapper recyclerListViewWrapper, Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.wrapper = recyclerListViewWrapper;
    }

    public RecyclerListViewWrapper$CleverLoadingLinearLayoutManager(RecyclerListViewWrapper recyclerListViewWrapper, Context context) {
        super(context);
        this.wrapper = recyclerListViewWrapper;
    }

    /**
     * Returns false for every call.
     */
    @Override
    public boolean d() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Children are laid out before the wrapper is told. Its footer search only sees views that
        // are attached after this pass.
        super.onLayoutChildren(recycler, state);
        RecyclerListViewWrapper.notifyLayoutChildren(this.wrapper, recycler, state);
    }
}
