package com.bralefen.infra.baseui.recycleview;

class RecycleViewWrapper$3 implements RecycleViewWrapper$RefreshFinishCallBack {
    final RecycleViewWrapper wrapper;

    RecycleViewWrapper$3(RecycleViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void refreshComplete() {
        // Stops only the refresh indicator, and it touches a view, so it must run on the main
        // thread.
        if (this.wrapper.swipeLayout != null) {
            this.wrapper.swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadMoreComplete() {
    }
}
