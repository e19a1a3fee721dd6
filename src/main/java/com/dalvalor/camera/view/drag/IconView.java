/*
 * IconView is the concrete icon used by DragView; createIcon hands the given bitmap straight to
 * the callback's onCreated.
 */
package com.dalvalor.camera.view.drag;

import android.content.Context;
import android.graphics.Bitmap;

public class IconView extends IconBaseView {

    public IconView(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void createIcon(Bitmap bitmap, CreateIconCallBack callBack) {
        callBack.onCreated(bitmap);
    }

    @Override
    public void translate(int x, int y) {
        super.translate(x, y);
    }
}
