package com.bralefen.infra.baseui.recycleview;

import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.OnRefreshListener;

class RecyclerListViewWrapper$3 implements OnRefreshListener {
    final RecyclerListViewWrapper wrapper;
    final RecyclerListViewWrapper$RefreshListener refreshListener;

    RecyclerListViewWrapper$3(RecyclerListViewWrapper listViewWrapper, RecyclerListViewWrapper$RefreshListener refreshListener) {
        this.wrapper = listViewWrapper;
        this.refreshListener = refreshListener;
    }

    @Override
    public void onRefresh() {
        // Ignored while any request runs. isLoading is set before requestRefresh, so a callback
        // delivered synchronously can still clear it.
        if (refreshListener != null && !wrapper.isLoading) {
            if (wrapper.headRefreshListener != null) {
                wrapper.headRefreshListener.onHeadRefresh();
            }
            // The wrapper's forceRefresh flag overrides the swipe layout's own setting.
            boolean animate = wrapper.forceRefresh ? true : wrapper.swipeToLoadLayout.isForceRefresh();
            wrapper.isLoading = true;
            wrapper.resetAutoLoadCount();
            refreshListener.requestRefresh(wrapper.refreshCallback, animate);
        }
    }
}
