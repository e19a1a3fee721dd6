package com.bralefen.infra.baseui.recycleview;

/**
 * Handles refresh and next-page results. Anything arriving while detached is ignored entirely,
 * leaving isLoading unchanged.
 */
class RecyclerListViewWrapper$1 implements RecyclerListViewWrapper$RefreshCallback {
    final RecyclerListViewWrapper wrapper;

    RecyclerListViewWrapper$1(RecyclerListViewWrapper listViewWrapper) {
        this.wrapper = listViewWrapper;
    }

    @Override
    public void onHeadData(Object dataObj, boolean refresh, boolean hasMore) {
        if (this.wrapper.attached) {
            wrapper.isLoading = false;
            wrapper.hasMore = hasMore;
            wrapper.refreshed = refresh;
            if (wrapper.refreshCallBack != null) {
                wrapper.refreshCallBack.onHeadData(dataObj, refresh, hasMore);
            }
            wrapper.adapter.bindHeadData(dataObj, refresh, hasMore);
            // Empty data with nothing more to load shows the empty view after a refresh and the
            // error view otherwise. The literals 2, 4 and 1 match STATE_EMPTY, STATE_ERROR and
            // STATE_CONTENT.
            if (wrapper.adapter.getDataCount() == 0 && !hasMore) {
                if (refresh) {
                    wrapper.setState(2);
                } else {
                    wrapper.setState(4);
                }
            } else {
                wrapper.setState(1);
            }
            wrapper.swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFootData(Object dataObj, boolean refresh, boolean hasMore) {
        if (this.wrapper.attached) {
            wrapper.isLoading = false;
            wrapper.hasMore = hasMore;
            wrapper.refreshed = refresh;
            if (wrapper.refreshCallBack != null) {
                wrapper.refreshCallBack.onFootData(dataObj, refresh, hasMore);
            }
            if (wrapper.swipeToLoadLayout.isRefreshing()) {
                wrapper.swipeToLoadLayout.setRefreshing(false);
            }
            wrapper.adapter.bindFootData(dataObj, refresh, hasMore);
            // Foot data can only switch to the empty view; it never shows content or error.
            if (wrapper.adapter.getDataCount() == 0 && !hasMore && refresh) {
                wrapper.setState(RecyclerListViewWrapper.STATE_EMPTY);
            }
        }
    }
}
