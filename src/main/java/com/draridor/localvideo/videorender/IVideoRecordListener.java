/*
 * Recording callbacks: a start signal, state changes using the codes below, and each encoded
 * packet with its track, count, microsecond timestamp and flags.
 */
package com.draridor.localvideo.videorender;

import java.nio.ByteBuffer;

public interface IVideoRecordListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_STOPPED = 2;

    void onRecordStart();

    void onRecordState(int state);

    void onEncodedData(ByteBuffer dataBuf, int trackIndex, long packetCount, long presentationTimeUs, int flags);
}
