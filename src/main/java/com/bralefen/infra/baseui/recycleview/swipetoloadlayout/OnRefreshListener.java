/*
 * Single-method callback interface, onRefresh, for a listener asked to refresh content.
 */
package com.bralefen.infra.baseui.recycleview.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
