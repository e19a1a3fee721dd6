/*
 * Computes per-item spacing for a list laid out by StaggeredGridLayoutManager. Full-span items get
 * only bottom space. Grid items get an outer margin in the first and last columns and half the gap
 * on each inner side, so two neighbouring columns together show one full gap. The adapter's last
 * item gets no offsets at all.
 */
package com.bralefen.infra.baseui.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bralefen.infra.utils.DisplayUtils;

public class RecycleViewWrapper$StaggeredDecoration extends RecyclerView.ItemDecoration {
    protected int bottomSpacing;
    protected int firstSpacing = DisplayUtils.dpToPx(9.0f);
    protected int halfSpacing;
    protected int lastSpacing = DisplayUtils.dpToPx(9.0f);
    protected int spacing;
    protected int spanCount;

    public RecycleViewWrapper$StaggeredDecoration(int space, int bottomSpace, int count) {
        this.spacing = space;
        this.bottomSpacing = bottomSpace;
        this.spanCount = count;
        // Integer division, so an odd gap loses a pixel: a space of 7 gives 3 per side and a
        // 6-pixel gap between columns.
        this.halfSpacing = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // position of the item view, -1 when it has none
        int position = parent.getChildAdapterPosition(view);
        // This cast requires the list to use StaggeredGridLayoutManager, because other layout
        // params fail here.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = 0;
        if (adapter != null) {
            count = adapter.getItemCount();
        }
        // the last item gets no offsets
        if (position != -1 && position == count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = lp.getSpanIndex();
        if (lp.isFullSpan()) {
            outRect.set(0, 0, 0, this.bottomSpacing);
        } else if (column == 0) {
            outRect.set(this.firstSpacing, 0, this.halfSpacing, this.bottomSpacing);
        } else if (column == this.spanCount - 1) {
            outRect.set(this.halfSpacing, 0, this.lastSpacing, this.bottomSpacing);
        } else {
            outRect.set(this.halfSpacing, 0, this.halfSpacing, this.bottomSpacing);
        }
    }
}
