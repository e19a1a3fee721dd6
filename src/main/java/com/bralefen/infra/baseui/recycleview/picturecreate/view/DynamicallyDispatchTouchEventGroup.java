/*
 * A LinearLayout whose touch handling can be turned off at runtime through setTouchEnabled. While
 * the flag is false, no touch event reaches this group or any of its children.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 动态控制是否分发触摸事件
 */
public class DynamicallyDispatchTouchEventGroup extends LinearLayout {

    private boolean touchEnabled = true;

    public DynamicallyDispatchTouchEventGroup(Context context) {
        super(context);
    }

    public DynamicallyDispatchTouchEventGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicallyDispatchTouchEventGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The && short-circuits, so when touch is disabled the superclass dispatch is skipped.
     * Returning false then tells the parent that the event was not consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return touchEnabled && super.dispatchTouchEvent(ev);
    }

    public void setTouchEnabled(boolean touchEnabled){
        this.touchEnabled = touchEnabled;
    }
}
