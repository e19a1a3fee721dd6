/*
 * A FrameLayout that claims every touch in its area and turns it into two callbacks. A short tap
 * is reported through onFling, and a pinch adjusts a zoom value kept between 0 and 1, reported
 * through onScale. A small state machine tracks the gesture: the first finger down arms tap
 * detection, a second finger switches to scaling, and lifting any finger returns to idle. The zoom
 * value persists across gestures, so the host should seed it with setScale to match the current
 * zoom before pinches begin.
 */
package com.dalvalor.camera.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchView extends FrameLayout {
    private final String tag = TouchView.class.getSimpleName();
    private static final int STATE_IDLE = -1;
    private static final int STATE_DOWN = 0;
    private static final int STATE_SCALING = 1;
    /**
     * Movement in pixels on either axis. Going past it means the touch is not treated as a tap.
     */
    private static final float FLING_THRESHOLD = 15f;
    private int touchState = STATE_IDLE;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private float distanceX;
    private float distanceY;
    private double pointerFirstDistance;
    private double pointerLastDistance;
    /**
     * Kept in 0..1 by setScale and by the pinch handling.
     */
    private double scale = 0;
    private boolean isFling = false;
    private MultiTouchCallback multiTouchCallback;
    /**
     * 1080 is used only until the constructor reads the real display width.
     */
    private int screenWidth = 1080;

    public TouchView(Context context) {
        super(context);
        readScreenWidth(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readScreenWidth(context);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readScreenWidth(context);
    }

    private void readScreenWidth(Context context) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Used as the divisor, so widening the pinch by one full screen width moves scale by 1.
        screenWidth = dm.widthPixels;
    }

    /**
     * 设置当前缩放比例
     */
    public void setScale(Double currentScale) {
        scale = currentScale;
        // Clamps out-of-range input. For example, 1.3 becomes 1 and -0.2 becomes 0.
        if (scale < 0) {
            scale = 0;
        } else if (scale > 1) {
            scale = 1;
        }
    }

    /**
     * 拦截所有触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch from the child views, so all events reach onTouchEvent
        // here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchState = STATE_DOWN;
                downX = event.getX();
                downY = event.getY();
                Log.d(tag, "ACTION_DOWN,downX=" + downX + ",downY=" + downY);
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                // Only a plain one-finger touch is still STATE_DOWN. After a pinch, the pointer-up
                // set IDLE, so the last finger lifting is not reported.
                if (touchState == STATE_DOWN) {
                    distanceX = upX - downX;
                    distanceY = upY - downY;
                    // Example: down at (100,200) and up at (110,205) gives offsets 10 and 5, both
                    // within 15, so isFling is false and onFling is called. Up at (100,230) gives
                    // 30, so there is no callback.
                    isFling = (Math.abs(distanceX) > FLING_THRESHOLD || Math.abs(distanceY) > FLING_THRESHOLD);
                    if (!isFling) {
                        if (null != multiTouchCallback) {
                            multiTouchCallback.onFling(event);
                        }
                    }
                }
                Log.d(tag, "ACTION_UP,upX=" + upX + ",upY=" + upY + ",distanceX=" + distanceX + ",distanceY=" + distanceY + ",isFling=" + isFling);
                touchState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.d(tag, "ACTION_POINTER_UP");
                // Lifting either of two fingers ends scaling. Later moves of the remaining finger
                // are ignored, and its final up reports no tap.
                touchState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchState = STATE_SCALING;
                // Distance between pointers 0 and 1 when the second finger lands. This is the
                // baseline for the first move.
                pointerFirstDistance = Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2) + Math.pow(event.getY(0) - event.getY(1), 2));
                Log.d(tag, "ACTION_POINTER_DOWN,pointerFirstDistance=" + pointerFirstDistance);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == STATE_SCALING) {
                    pointerLastDistance = Math.sqrt(Math.pow(event.getX(0) - event.getX(1), 2) + Math.pow(event.getY(0) - event.getY(1), 2));
                    // Example: with screenWidth 1080, fingers spreading from 300 to 408 px apart
                    // add 108/1080 = 0.1 to scale. Pinching in subtracts.
                    scale += (pointerLastDistance - pointerFirstDistance) / screenWidth;
                    if (scale < 0) {
                        scale = 0;
                    } else if (scale > 1) {
                        scale = 1;
                    }
                    if (null != multiTouchCallback) {
                        multiTouchCallback.onScale(scale);
                    }
                    Log.d(tag, "ACTION_MOVE,pointerLastDistance=" + pointerLastDistance + ",pointerFirstDistance=" + pointerFirstDistance + ",scale=" + scale);
                    // Moving the baseline makes each move add only its own change. Without it, the
                    // whole spread would be added again on every move event.
                    pointerFirstDistance = pointerLastDistance;
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming after ACTION_DOWN.
        return true;
    }

    public void setMultiTouchCallback(MultiTouchCallback multiTouchCallback) {
        this.multiTouchCallback = multiTouchCallback;
    }

    public interface MultiTouchCallback {
        void onFling(MotionEvent event);

        void onScale(double scale);
    }
}
