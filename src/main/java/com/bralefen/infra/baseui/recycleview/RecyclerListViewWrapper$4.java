package com.bralefen.infra.baseui.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * On each scroll state change, requests the next page when the position read from the layout
 * manager equals the footer's position.
 */
class RecyclerListViewWrapper$4 extends RecyclerView.OnScrollListener {
    final RecyclerListViewWrapper wrapper;
    final RecyclerView.LayoutManager layoutManager;
    final RecyclerListViewWrapper$RefreshAdapter adapter;
    final RecyclerListViewWrapper$RefreshListener refreshListener;

    RecyclerListViewWrapper$4(RecyclerListViewWrapper wrapper, RecyclerListViewWrapper$RefreshAdapter refreshAdapter, RecyclerView.LayoutManager layoutManager, RecyclerListViewWrapper$RefreshListener refreshListener) {
        this.wrapper = wrapper;
        this.adapter = refreshAdapter;
        this.layoutManager = layoutManager;
        this.refreshListener = refreshListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean lastVisibleItem;
        super.onScrollStateChanged(recyclerView, newState);
        // Includes the footer, so count - 1 is the footer's position: with 10 data items it is 10.
        int count = this.adapter.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).c((int[]) null);
            lastVisibleItem = false;
            for (int p : lastPositions) {
                if (p == count - 1) {
                    lastVisibleItem = true;
                    break;
                }
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).v() == count - 1;
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).v() == count - 1;
        } else {
            // Only staggered, grid and linear managers are supported. Any other throws on the
            // first scroll state change.
            throw new RuntimeException("Unsport layoutmanager");
        }
        if (lastVisibleItem && !wrapper.isLoading && refreshListener != null) {
            // A page is also requested when the last callback was not a refresh, even if hasMore
            // is false.
            if (wrapper.hasMore || !wrapper.refreshed) {
                wrapper.isLoading = true;
                refreshListener.requestMore(wrapper.refreshCallback);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
