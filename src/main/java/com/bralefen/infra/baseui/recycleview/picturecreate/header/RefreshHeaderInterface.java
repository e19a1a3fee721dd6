package com.bralefen.infra.baseui.recycleview.picturecreate.header;

/**
 * Hooks a pull-to-refresh header runs on each state change that AbsRefreshHeader.setState
 * recognises.
 */
public interface RefreshHeaderInterface {
    void onEnterReady();

    void onEnterRefresh();

    void onRefreshFromReady();

    void onBackToNormal();

    void onRefreshSuccess();

    void onRefreshFailed();

    void onRefreshCancelled();

    void onSuccessReset();

    void onFailedReset();
}
