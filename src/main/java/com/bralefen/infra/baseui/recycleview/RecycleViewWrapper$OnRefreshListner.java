/*
 * Receives pull-to-refresh and load-more events, each with a callback for reporting completion.
 */
package com.bralefen.infra.baseui.recycleview;

public interface RecycleViewWrapper$OnRefreshListner {
    void onLoadMore(RecycleViewWrapper$RefreshFinishCallBack refreshFinishCallBack);

    void onRefresh(RecycleViewWrapper$RefreshFinishCallBack refreshFinishCallBack);
}
