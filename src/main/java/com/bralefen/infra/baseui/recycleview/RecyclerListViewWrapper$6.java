package com.bralefen.infra.baseui.recycleview;

import android.view.View;

/**
 * Tapping the empty text goes to the listener if one is set; otherwise it reloads with refresh().
 */
class RecyclerListViewWrapper$6 implements View.OnClickListener {
    final RecyclerListViewWrapper wrapper;

    RecyclerListViewWrapper$6(RecyclerListViewWrapper listViewWrapper) {
        this.wrapper = listViewWrapper;
    }

    @Override
    public void onClick(View v) {
        if (wrapper.listener != null) {
            wrapper.listener.onEmptyClick(v);
        } else {
            wrapper.refresh();
        }
    }
}
