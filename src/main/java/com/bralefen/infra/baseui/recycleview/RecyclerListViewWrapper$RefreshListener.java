/*
 * Loads data and reports through the callback; only that report clears the wrapper's loading flag.
 */
package com.bralefen.infra.baseui.recycleview;

public interface RecyclerListViewWrapper$RefreshListener<H, F> {
    void requestRefresh(RecyclerListViewWrapper$RefreshCallback<H, F> callback, boolean forceRefresh);

    void requestMore(RecyclerListViewWrapper$RefreshCallback<H, F> callback);
}
