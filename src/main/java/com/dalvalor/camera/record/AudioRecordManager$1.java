package com.dalvalor.camera.record;

import android.media.AudioRecord;

import java.io.ByteArrayInputStream;

/**
 * Record loop; it runs until recording is cleared or a read returns 0 or -1.
 */
class AudioRecordManager$1 implements Runnable {
    final AudioRecordManager manager;

    AudioRecordManager$1(AudioRecordManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            int bytesRead = 0;
            byte[] buffer = new byte[manager.bufferSize];
            if (manager.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                manager.audioRecord.startRecording();
            } else {
                // An uninitialised recorder releases the whole manager and ends the thread before
                // any read.
                manager.release();
                return;
            }
            while (manager.recording) {
                if (manager.audioRecord == null) {
                    continue;
                }
                bytesRead = manager.audioRecord.read(buffer, 0, manager.bufferSize);
                // These two error codes are retried on the next pass.
                if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION
                        || bytesRead == AudioRecord.ERROR_BAD_VALUE) {
                    // 读取出错，继续下一次读取
                } else if (bytesRead != 0 && bytesRead != -1) {
                    if (manager.aifeEngine != null) {
                        ByteArrayInputStream bufferIns = new ByteArrayInputStream(buffer, 0, bytesRead);
                        manager.aifeEngine.startProcessData(bufferIns, manager.eventCallback);//开始识别
                    }
                    if (manager.outputStream != null) {
                        // Only bytesRead bytes are written, so a short read leaves no stale tail
                        // in the file.
                        manager.outputStream.write(buffer, 0, bytesRead);
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
