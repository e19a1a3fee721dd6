/*
 * Receives taps on a loading footer's status text, together with the footer's current success and
 * loading flags.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.view.View;

public interface AdapterLoadingView$Listener {
    void onStatusClick(View view, AdapterLoadingView adapterLoadingView, boolean succeeded, boolean loading);
}
