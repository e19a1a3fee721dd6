/*
 * Callbacks for a tap, a long press and a delete on a photo item's view.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.view;

import android.view.View;

import com.bralefen.infra.baseui.recycleview.swipetoloadlayout.PhotoItem;

public interface ViewClickListener {
    void onPhotoClick(View view, PhotoItem item);

    void onPhotoLongClick(View view, PhotoItem item);

    void onPhotoDelete(View view, PhotoItem item);
}
