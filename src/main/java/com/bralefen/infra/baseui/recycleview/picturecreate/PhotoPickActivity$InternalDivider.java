/*
 * Adds a 2 dp gap on every side of each photo grid cell, so neighbouring cells sit 4 dp apart and
 * the outer cells keep 2 dp from the grid edge.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralefen.infra.utils.DisplayUtils;

class PhotoPickActivity$InternalDivider extends RecyclerView.ItemDecoration {
    PhotoPickActivity$InternalDivider() {
	}

	@Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
		int gap = DisplayUtils.dpToPx(2.0F);
		outRect.left = gap;
		outRect.top = gap;
		outRect.right = gap;
		outRect.bottom = gap;
	}
}
