package com.bralefen.infra.baseui.recycleview;

class RecyclerListViewWrapper$7 implements Runnable {
    final RecyclerListViewWrapper wrapper;

    RecyclerListViewWrapper$7(RecyclerListViewWrapper listViewWrapper) {
        this.wrapper = listViewWrapper;
    }

    @Override
    public void run() {
        // Counted even when requestNextPage ends up doing nothing.
        wrapper.autoLoadCount++;
        wrapper.requestNextPage();
    }
}
