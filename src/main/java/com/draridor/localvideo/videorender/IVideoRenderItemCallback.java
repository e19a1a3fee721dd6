/*
 * Receives events from a render item: readiness, output size changes, video frames with size and
 * rotation, two forms of audio data, progress, errors and playback time; most events carry a
 * recordIndex.
 */
package com.draridor.localvideo.videorender;

import java.nio.ByteBuffer;

public interface IVideoRenderItemCallback {
    public void onRenderReady();

    public void onSizeChanged(int outputWidth, int outputHeight);

    public void onFrameData(int recordIndex, int dataTimeStamp, ByteBuffer buffer, long timeStamp, int width, int height, int rotation);

    public void onProgress(int recordIndex, long nMax);

    public void onAudioData(byte[] audio_data, int sampleRate, int channels);

    public void onAudioFrame(byte[] audioData, int dataSize, int clock, int sampleRate);

    public void onError(int recordIndex, int errorCode);

    public void onTimeUpdate(int recordIndex, long currentTimeMillis);
}
