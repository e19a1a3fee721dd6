/*
 * Item spacing for staggered grids. The last adapter item (the footer) gets no offset, full-span
 * items get only bottom space, and other items split the horizontal gap according to their span
 * index. Layout params are cast to staggered params, so every child must belong to a
 * StaggeredGridLayoutManager.
 */
package com.bralefen.infra.baseui.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class RecyclerListViewWrapper$StaggeredDecoration extends RecyclerView.ItemDecoration {
    protected int bottomSpace;
    protected int firstLeftSpace = 0;
    protected int halfSpace;
    protected int lastRightSpace = 0;
    protected int leftSpace;
    protected int spanCount;

    public RecyclerListViewWrapper$StaggeredDecoration(int leftSpace, int bottomSpace, int spanCount) {
        this.leftSpace = leftSpace;
        this.bottomSpace = bottomSpace;
        this.spanCount = spanCount;
        // Each inner gap is shared by two neighbours. For example, leftSpace 10 gives 5 per side,
        // and an odd 11 also gives 5 per side, because integer division drops the remainder.
        this.halfSpace = leftSpace / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int totalCount;
        int itemPos = parent.getChildAdapterPosition(view);
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int lastPosition = 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            totalCount = adapter.getItemCount();
        } else {
            totalCount = 0;
        }
        // A view without an adapter position skips the footer test and is spaced by its span like
        // any other item.
        if (itemPos != -1) {
            lastPosition = totalCount - 1;
            if (itemPos == lastPosition) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }
        // With spanCount 3, index 0 gets firstLeftSpace left and halfSpace right, index 2 gets
        // halfSpace left and lastRightSpace right, and index 1 gets halfSpace on both sides.
        int position = layoutParams.getSpanIndex();
        if (layoutParams.isFullSpan()) {
            outRect.set(0, 0, 0, this.bottomSpace);
        } else if (position == 0) {
            outRect.set(this.firstLeftSpace, 0, this.halfSpace, this.bottomSpace);
        } else if (position == this.spanCount - 1) {
            outRect.set(this.halfSpace, 0, this.lastRightSpace, this.bottomSpace);
        } else {
            outRect.set(this.halfSpace, 0, this.halfSpace, this.bottomSpace);
        }
    }
}
