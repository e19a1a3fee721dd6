/*
 * Single-method interface, onLoadMore, for the load-more side of a swipe layout.
 */
package com.bralefen.infra.baseui.recycleview.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
