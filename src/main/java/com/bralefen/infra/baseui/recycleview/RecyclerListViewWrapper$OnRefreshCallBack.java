/*
 * Observer that gets head and foot results before the adapter binds them.
 */
package com.bralefen.infra.baseui.recycleview;

public interface RecyclerListViewWrapper$OnRefreshCallBack<H, F> {
    void onHeadData(H data, boolean refresh, boolean hasMore);

    void onFootData(F data, boolean refresh, boolean hasMore);
}
