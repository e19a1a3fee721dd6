package com.aldania.player;

/**
 * Asked by the player for each video frame about to be rendered at timeMs.
 */
public interface SGTimeCb {
    int VidRenderTime(long timeMs);
}
