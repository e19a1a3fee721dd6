/*
 * Lets a listener report that a refresh or a load-more has finished.
 */
package com.bralefen.infra.baseui.recycleview;

public interface RecycleViewWrapper$RefreshFinishCallBack {
    void loadMoreComplete();

    void refreshComplete();
}
