package com.aldania.thumb;

/**
 * Events of a thumbnail run, each for the media at idx in the order it was added.
 */
public interface SIThumbListen {
    /** Thumbnail nameIndex.jpg of media idx is written; timeMs is where in the media it was taken. */
    void onThumbReady(int idx, int nameIndex, long timeMs);

    void onSegPrepared(int idx, int w, int h);

    void onSegComplete(int idx);

    void onSegTotalComplete();

    void onErr(int idx, int w, int errCode);
}
