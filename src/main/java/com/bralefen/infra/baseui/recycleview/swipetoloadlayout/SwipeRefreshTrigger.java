/*
 * Single-method interface, onRefresh, for the refresh side of a swipe layout.
 */
package com.bralefen.infra.baseui.recycleview.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
