/*
 * Receives events from the render layer as a whole: start, resize, per-index layout rectangles,
 * keyed messages, encoded and raw frame buffers, audio, progress, errors and time updates;
 * onEncodedFrame returns an int to its caller.
 */
package com.draridor.localvideo.videorender;

import android.graphics.Rect;

import java.nio.ByteBuffer;

public interface IVideoRenderListener {

    void onStart();

    void onResize(int width, int height);

    void onRectChanged(int index, final Rect rect);

    void onMessage(String key, int value, String msg);

    int onEncodedFrame(ByteBuffer data, int dataTimeStamp);

    void onBufferFrame(ByteBuffer data, int size, long timeStamp, int rotate);

    void onAudioData(byte[] audio_data, int sampleRate, int channels);

    void onAudioFrame(byte[] audioData, int dataSize, int clock, int sampleRate);

    void onProgress(int recordIndex, long nMax);

    void onError(int recordIndex, int errorCode);


    void onTimeUpdate(int recordIndex, long currentTimeMillis);
}
