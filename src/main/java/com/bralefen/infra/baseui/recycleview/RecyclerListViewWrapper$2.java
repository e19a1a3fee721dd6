package com.bralefen.infra.baseui.recycleview;

/**
 * Result handler for loadMore. It has no attached check. On head data it picks empty or error
 * whenever the adapter is empty, whatever hasMore says.
 */
class RecyclerListViewWrapper$2 implements RecyclerListViewWrapper$RefreshCallback {
    final RecyclerListViewWrapper wrapper;

    RecyclerListViewWrapper$2(RecyclerListViewWrapper recyclerListViewWrapper) {
        this.wrapper = recyclerListViewWrapper;
    }

    @Override
    public void onHeadData(Object dataObj, boolean refresh, boolean hasMore) {
        wrapper.isLoading = false;
        wrapper.hasMore = hasMore;
        wrapper.refreshed = refresh;
        if (wrapper.refreshCallBack != null) {
            wrapper.refreshCallBack.onHeadData(dataObj, refresh, hasMore);
        }
        wrapper.adapter.bindHeadData(dataObj, refresh, hasMore);
        if (wrapper.adapter.getDataCount() == 0) {
            if (refresh) {
                wrapper.setState(RecyclerListViewWrapper.STATE_EMPTY);
            } else {
                wrapper.setState(RecyclerListViewWrapper.STATE_ERROR);
            }
        } else {
            wrapper.setState(RecyclerListViewWrapper.STATE_CONTENT);
        }
        wrapper.swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onFootData(Object dataObj, boolean refresh, boolean hasMore) {
        wrapper.isLoading = false;
        wrapper.hasMore = hasMore;
        wrapper.refreshed = refresh;
        if (wrapper.refreshCallBack != null) {
            wrapper.refreshCallBack.onFootData(dataObj, refresh, hasMore);
        }
        // Unlike the refresh handler, foot data here leaves the refreshing indicator and the view
        // state untouched.
        wrapper.adapter.bindFootData(dataObj, refresh, hasMore);
    }
}
