/*
 * Single-method callback interface, onLoadMore, for a listener asked to load more content.
 */
package com.bralefen.infra.baseui.recycleview.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
