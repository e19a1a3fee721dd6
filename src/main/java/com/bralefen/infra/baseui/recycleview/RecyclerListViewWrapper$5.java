package com.bralefen.infra.baseui.recycleview;

import android.view.View;

/**
 * Tapping the error text goes to the listener if one is set; otherwise it reloads with refresh().
 */
class RecyclerListViewWrapper$5 implements View.OnClickListener {
    final RecyclerListViewWrapper wrapper;

    RecyclerListViewWrapper$5(RecyclerListViewWrapper listViewWrapper) {
        this.wrapper = listViewWrapper;
    }

    @Override
    public void onClick(View v) {
        if (wrapper.listener != null) {
            wrapper.listener.onErrorClick(v);
        } else {
            wrapper.refresh();
        }
    }
}
