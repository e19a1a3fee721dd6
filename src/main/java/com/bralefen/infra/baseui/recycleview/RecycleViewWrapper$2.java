package com.bralefen.infra.baseui.recycleview;

import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.OnLoadMoreListener;

class RecycleViewWrapper$2 implements OnLoadMoreListener {
    final RecycleViewWrapper wrapper;
    final RecycleViewWrapper$OnRefreshListner refreshListner;

    RecycleViewWrapper$2(RecycleViewWrapper wrapper, RecycleViewWrapper$OnRefreshListner onRefreshListner) {
        this.wrapper = wrapper;
        this.refreshListner = onRefreshListner;
    }

    @Override
    public void onLoadMore() {
        // Load-more gets the same shared callback as refresh. The null check covers bind being
        // given no listener.
        if (this.refreshListner != null) {
            this.refreshListner.onLoadMore(this.wrapper.refreshCallBack);
        }
    }
}
