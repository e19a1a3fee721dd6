/*
 * Callbacks for the stages of a swipe gesture: prepare, move with an offset, release, complete and
 * reset.
 */
package com.bralefen.infra.baseui.recycleview.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();
    void onMove(int y, boolean isComplete, boolean automatic);
    void onRelease();
    void onComplete();
    void onReset();
}
