/*
 * Grid layout manager tied to one RecyclerListViewWrapper. After every normal grid layout pass it
 * hands the recycler and state to the wrapper, which may then post an automatic next-page request.
 * The wrapper reference is fixed at construction. Only the span-count constructor also stores a
 * RecyclerView reference.
 */
package com.bralefen.infra.baseui.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerListViewWrapper$CleverLoadingGridManager extends GridLayoutManager {
    private RecyclerView recyclerView;
    final RecyclerListViewWrapper wrapper;

    public RecyclerListViewWrapper$CleverLoadingGridManager(RecyclerListViewWrapper recyclerListViewWrapper, Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.wrapper = recyclerListViewWrapper;
    }

    public RecyclerListViewWrapper$CleverLoadingGridManager(RecyclerListViewWrapper recyclerListViewWrapper, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.wrapper = recyclerListViewWrapper;
    }

    public RecyclerListViewWrapper$CleverLoadingGridManager(RecyclerListViewWrapper recyclerListViewWrapper, Context context, int spanCount, RecyclerView recyclerView) {
        super(context, spanCount);
        this.wrapper = recyclerListViewWrapper;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns false on every call, whatever the layout state.
     */
    @Override
    public boolean d() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The base layout must finish first, because the wrapper then searches the freshly
        // attached children for the loading footer.
        super.onLayoutChildren(recycler, state);
        RecyclerListViewWrapper.notifyLayoutChildren(this.wrapper, recycler, state);
    }
}
