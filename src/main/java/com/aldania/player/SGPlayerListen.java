package com.aldania.player;

import java.nio.ByteBuffer;

/**
 * Events of a multi-segment player, each for the segment at idx.
 */
public interface SGPlayerListen {
    void onSegInfo(int idx, int what, int param2);

    void onErr(int idx, int what, int param2);

    void onSegPrepared(int idx, int vidW, int vidH);

    void onSegComplete(int idx);

    void onSegTotalComplete();

    void onSeekAnotherSeg(int idx);

    void onQuerySurface(int time);

    void onRendVideoData(int index, ByteBuffer data, int w, int h, int time);
}
