/*
 * Probes microphone access by trying to start a 44100 Hz, 16-bit stereo recording from the MIC
 * source, releasing the recorder on every path.
 */
package com.bralefen.infra.permission.simulate

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

class RecordAudioSimulate(context: Context): SimulateInterface(context) {
    override fun isAvailable(): Boolean {
        val min = AudioRecord.getMinBufferSize(44100, 12, AudioFormat.ENCODING_PCM_16BIT)
        val audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            44100,
            AudioFormat.CHANNEL_IN_STEREO,
            AudioFormat.ENCODING_PCM_16BIT,
            min
        )
        try {
            audioRecord.startRecording()
        } catch (e: Throwable) {
            audioRecord.release()
            // A failed start counts as available only when the device has no microphone feature.
            return !getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
        }
        // Starting without an exception but not entering the recording state counts as no access.
        if(audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING){
            audioRecord.release()
            return false
        }
        audioRecord.stop()
        audioRecord.release()
        return true
    }
}
