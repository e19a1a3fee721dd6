/*
 * Told when a swipe gesture starts a refresh request.
 */
package com.bralefen.infra.baseui.recycleview;

public interface RecyclerListViewWrapper$OnHeadRefreshListener {
    void onHeadRefresh();
}
