/*
 * Captures 16 kHz mono 16-bit PCM from the microphone on a background thread. Each chunk it reads
 * goes to a speech engine and, when an output stream is open, to a file. A lazily created
 * singleton owns one AudioRecord, built in the constructor. start() stores the engine and event
 * callback and then restarts the capture thread running RecordLoop, which reads until the
 * recording flag is cleared or a read returns 0 or -1. release() stops the thread, stops and
 * releases the AudioRecord, closes any output stream and drops the singleton, so the next
 * getInstance() builds a fresh recorder.
 */
package com.dalvalor.camera.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.qualerix.lothalsdk.AIFE;
import com.qualerix.lothalsdk.EventCallback;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecordManager {

    public static final String TAG = "AudioRecordManager";
    /**
     * Cleared by release() so that getInstance() creates a new manager; a released AudioRecord
     * cannot be started again.
     */
    private static AudioRecordManager instance;

    private Thread recordThread;
    /**
     * Set by startThread and stopThread on the caller's thread and read by RecordLoop, which
     * leaves its loop at the next check after it becomes false.
     */
    boolean recording = false;
    /**
     * Minimum size from getMinBufferSize, used both as the AudioRecord's buffer size and as the
     * length of each read.
     */
    int bufferSize;
    AudioRecord audioRecord;
    Runnable recordRunnable;
    DataOutputStream outputStream;
    AIFE aifeEngine;
    EventCallback eventCallback;

    public static AudioRecordManager getInstance() {
        // The first call builds the AudioRecord; if the microphone cannot be opened it stays
        // uninitialised, and RecordLoop then releases the manager instead of reading.
        if (instance == null) {
            synchronized (AudioRecordManager.class) {
                if (instance == null) {
                    instance = new AudioRecordManager();
                }
            }
        }
        return instance;
    }

    public AudioRecordManager() {

        recordRunnable = new RecordLoop(this);

        // 创建AudioRecord
        bufferSize = AudioRecord.getMinBufferSize(16000,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // Uses the same settings as the buffer-size query, at 2 bytes per sample: a 1280-byte
        // buffer holds 640 samples, which is 40 ms at 16000 Hz.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                16000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }

    private void stopThread() {
        try {
            recording = false;
            // Only a thread in RUNNABLE state is waited on and interrupted; the 500 ms sleep
            // blocks the caller and gives the loop time to see recording as false.
            if (recordThread != null && Thread.State.RUNNABLE == recordThread.getState()) {
                try {
                    Thread.sleep(500);
                    recordThread.interrupt();
                } catch (Exception e) {
                    recordThread = null;
                }
            }
            // The reference is dropped in every case, so the next startThread creates a new
            // thread.
            recordThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            recordThread = null;
        }
    }

    private void startThread() {
        // stopThread always leaves recordThread null, so the check below passes and each call
        // starts a new thread.
        stopThread();
        // Must be true before the thread starts, or the loop would exit on its first check.
        recording = true;
        if (recordThread == null) {
            recordThread = new Thread(recordRunnable);
            recordThread.start();
        }
    }

    /**
     * Replaces any file already at the path with an empty one; later chunks are appended through
     * outputStream.
     */
    private void openOutputFile(String audioSavePath) throws IOException {
        File out = new File(audioSavePath);
        if (out.exists()) { // 如果目标文件已经存在，我们首先把它删除。
            out.delete();
        }
        out.createNewFile();
        // Append mode on a freshly created file, so writes accumulate across chunks.
        FileOutputStream fos = new FileOutputStream(out, true);
        outputStream = new DataOutputStream(fos);
    }

    public void start(AIFE aifeEngine, EventCallback eventCallback) {
        try {
            // The engine and callback are stored before the thread starts, so the loop sees them
            // from the first chunk.
            this.eventCallback = eventCallback;
            this.aifeEngine = aifeEngine;
            this.startThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RecordLoop also calls this when the AudioRecord failed to initialise; afterwards this
     * instance's recorder is released and cannot record again.
     */
    public void release() {
        try {
            this.stopThread();
            if (audioRecord != null) {
                // AudioRecord.stop throws IllegalStateException on an uninitialised recorder,
                // hence the state check.
                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioRecord.stop();
                }
                if (audioRecord != null) {
                    audioRecord.release();
                }
            }
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
            // Clearing the singleton makes the next getInstance() construct a new recorder.
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class RecordLoop implements Runnable {
        final AudioRecordManager manager;

        RecordLoop(AudioRecordManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            try {
                // Audio-level thread priority lowers the chance that reads fall behind the
                // microphone.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                int bytesRead = 0;
                // One buffer is reused for every read; each consumer sees only the first bytesRead
                // bytes of it.
                byte[] buffer = new byte[manager.bufferSize];
                // An uninitialised recorder, for example one without microphone access, releases
                // the whole manager and ends the thread without reading.
                if (manager.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    manager.audioRecord.startRecording();
                } else {
                    manager.release();
                    return;
                }
                while (manager.recording) {
                    if (manager.audioRecord == null) {
                        continue;
                    }
                    bytesRead = manager.audioRecord.read(buffer, 0, manager.bufferSize);
                    // The two error codes skip to the next read, a result of 0 or -1 ends the
                    // loop, and any positive count is passed on.
                    if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION
                            || bytesRead == AudioRecord.ERROR_BAD_VALUE) {
                        // 读取出错，继续下一次读取
                    } else if (bytesRead != 0 && bytesRead != -1) {
                        if (manager.aifeEngine != null) {
                            // Limits the stream to the bytes just read: a 640-byte read into a
                            // 1280-byte buffer exposes 640 bytes.
                            ByteArrayInputStream bufferIns = new ByteArrayInputStream(buffer, 0, bytesRead);
                            manager.aifeEngine.startProcessData(bufferIns, manager.eventCallback);//开始识别
                        }
                        if (manager.outputStream != null) {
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
}
