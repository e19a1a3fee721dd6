package com.bralefen.infra.baseui.recycleview;

import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.OnRefreshListener;

class RecycleViewWrapper$1 implements OnRefreshListener {
    final RecycleViewWrapper wrapper;
    final RecycleViewWrapper$OnRefreshListner refreshListner;

    RecycleViewWrapper$1(RecycleViewWrapper wrapper, RecycleViewWrapper$OnRefreshListner onRefreshListner) {
        this.wrapper = wrapper;
        this.refreshListner = onRefreshListner;
    }

    @Override
    public void onRefresh() {
        // Passes the shared callback so the listener can stop the refresh indicator. The check is
        // needed because bind accepts a null listener.
        if (this.refreshListner != null) {
            this.refreshListner.onRefresh(this.wrapper.refreshCallBack);
        }
    }
}
