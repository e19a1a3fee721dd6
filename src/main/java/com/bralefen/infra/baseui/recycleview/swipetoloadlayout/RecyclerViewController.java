/*
 * Abstract RelativeLayout base for a view that shows one PhotoItem from a folder; subclasses must
 * supply bindPhoto, while showMessage does nothing unless overridden.
 */
package com.bralefen.infra.baseui.recycleview.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class RecyclerViewController extends RelativeLayout {

    public RecyclerViewController(Context context) {
        super(context);
    }

    public RecyclerViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both dimensions, so the height is measured under the same
        // constraint as the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public abstract void bindPhoto(PhotoItem photoItem, String folder);

    public void showMessage(String msg) {

    }
}
