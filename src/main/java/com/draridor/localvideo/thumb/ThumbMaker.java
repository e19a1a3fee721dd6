/*
 * Makes JPEG thumbnails from local videos through an SIEntry. Each make call creates a fresh
 * entry, registers thumbListener on it, queues one SIThumbInfo task per source file that exists
 * and starts it with begin. thumbListener passes each image name and a final success flag to the
 * ThumbMakerListener, and it resets the current entry when all segments finish. The duration of
 * each task, and its size when both sizes are -1, come from MediaInfoQuery.
 */
package com.draridor.localvideo.thumb;

import android.util.Log;

import com.draridor.localvideo.utils.MediaInfoQuery;
import com.aldania.entry.SIEntry;
import com.aldania.thumb.SIThumbInfo;
import com.aldania.thumb.SIThumbListen;
import com.nativecore.utils.LogDebug;

import java.io.File;
import java.util.List;

public class ThumbMaker {
    private static final String TAG = "ThumbMaker";

    /**
     * Replaced by every make call; callbacks act on whichever entry is current when they fire.
     */
    SIEntry entry;
    ThumbMakerListener listener;

    private SIThumbListen thumbListener = new SIThumbListen() {
        // Belongs to this ThumbMaker's single listener object, so the count runs on across runs;
        // it is only logged.
        int thumbCount = 0;
        @Override
        public void onThumbReady(int idx, int nameIndex, long path) {
            thumbCount += 1;
            LogDebug.i(TAG, "segidx " + idx + " name " + nameIndex + ".jpg time " + path + " idx " + thumbCount);
            if (listener != null) {
                // The image name is nameIndex plus ".jpg", so index 7 reports "7.jpg"; the long
                // argument is only logged.
                listener.onThumbReady(nameIndex + ".jpg");
            }
        }

        @Override
        public void onSegPrepared(int idx, int w, int h) {
            LogDebug.i(TAG, "segidx " + idx + " width " + w + " height " + h);
        }

        @Override
        public void onSegComplete(int idx) {
        }

        @Override
        public void onSegTotalComplete() {
            if (entry != null) {
                entry.reset();
            }
            if (listener != null) {
                listener.onFinished(true);
            }
        }

        @Override
        public void onErr(int idx, int w, int errCode) {
            Log.e(TAG, "onErr idx=" + idx + " w=" + w + " e=" + errCode);
            if (listener != null) {
                listener.onFinished(false);
            }
        }
    };

    public void setListener(ThumbMakerListener listener) {
        this.listener = listener;
    }

    /**
     * Every existing file goes into one entry with the same gap, folder and size. For duration
     * 10000 and numSeq 10 the gap is 1000.
     */
    public void makeThumbs(List<String> filePath, String picFolder, int duration, int numSeq, int picW, int picH){
        entry = new SIEntry();
        //调用c++注册接口通知回调
        entry.set_listen(thumbListener);
        // A numSeq of 0 throws ArithmeticException here, after the entry and listener are already
        // set up.
        int gap = duration / numSeq;
        //是否帧精确模式
        boolean isFrame = false;
        //解码线程数
        int threadCount = 0;
        for (String ele : filePath) {
            // A missing file is logged and skipped, and the remaining files are still queued.
            if (addThumbTask(ele, picFolder, 0, 0, picW, picH, gap, isFrame) == null) {
                Log.e(TAG, ele + " query info failed");
            }
        }

        // begin runs even if no task was queued; a negative return is only logged, and no
        // onFinished call comes from here.
        int queue = entry.begin(threadCount);
        if(queue < 0){
            Log.e(TAG, "begin thumb err" + queue);
        }

    }

    public void makeThumb(String filePath, String picFolder, int duration, int numSeq, int picW, int picH){
        entry = new SIEntry();
        //调用c++注册接口通知回调
        entry.set_listen(thumbListener);
        //是否帧精确模式
        boolean isFrame = false;
        //解码线程数
        int threadCount = 0;
        if (addThumbTask(filePath, picFolder, 0, 0, picW, picH, duration / numSeq, isFrame) == null) {
            Log.e(TAG, filePath + " query info failed");
        }

        int queue = entry.begin(threadCount);
        if(queue < 0){
            Log.e(TAG, "begin thumb err" + queue);
        }

    }

    /**
     * Returns null for a missing source without querying the media; otherwise it adds the task to
     * the current entry and returns it.
     */
    private SIThumbInfo addThumbTask(String srcUrl, String picFolder,
                                     int start, int end, int width, int height, int gap,
                                     boolean frameaccurate) {
        if (!new File(srcUrl).exists()) {
            return null;
        }

        SIThumbInfo thumbInfo = new SIThumbInfo();
        thumbInfo.setUrl(srcUrl);
        thumbInfo.setPath(picFolder);
        thumbInfo.setRangeStart(start);
        thumbInfo.setRangeEnd(end);

        MediaInfoQuery miQuery = new MediaInfoQuery();
        miQuery.parseMediaInfo(srcUrl);

        // The make methods always pass 0 for both start and end, so they get the full duration
        // from MediaInfoQuery.
        int duration = end > start ? (end - start) : miQuery.getDurationMillis();
        thumbInfo.setPresetDuration(duration);
        // When both sizes are -1, a 1920x1080 video with rotation 90 becomes 1080x1920 and then
        // 540x960; other sizes pass through unchanged.
        int widthTmp = width;
        int heightTmp = height;
        // -1 for both sizes means half the video size, rotation applied
        if (widthTmp == -1 && heightTmp == -1) {
            width = miQuery.getWidth();
            height = miQuery.getHeight();
            if(miQuery.hasRotation()) {
                int rotation = miQuery.getRotation();
                if (rotation == 90 || rotation == 270) {
                    int temp = height; height = width; width = temp;
                }
            }

            width = width / 2;
            height = height / 2;
        }
        thumbInfo.setWidth(width);
        thumbInfo.setHeight(height);
        thumbInfo.setGap(gap);
        thumbInfo.setFrameAccurate(frameaccurate);
        entry.addMedia(thumbInfo);

        return thumbInfo;
    }
}
