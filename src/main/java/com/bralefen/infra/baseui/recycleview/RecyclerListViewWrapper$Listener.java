/*
 * Receives taps on the error and empty text; without it, the wrapper refreshes.
 */
package com.bralefen.infra.baseui.recycleview;

import android.view.View;

public interface RecyclerListViewWrapper$Listener {
    void onErrorClick(View view);

    void onEmptyClick(View view);
}
