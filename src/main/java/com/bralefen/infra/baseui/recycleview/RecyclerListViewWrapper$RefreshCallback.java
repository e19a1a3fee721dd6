/*
 * Result sink passed with each request; the wrapper implements it twice.
 */
package com.bralefen.infra.baseui.recycleview;

public interface RecyclerListViewWrapper$RefreshCallback<H, F> {
    void onHeadData(H data, boolean refresh, boolean hasMore);

    void onFootData(F data, boolean refresh, boolean hasMore);
}
