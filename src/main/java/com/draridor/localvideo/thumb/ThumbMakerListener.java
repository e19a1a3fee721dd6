/*
 * ThumbMaker calls onThumbReady with each JPEG name, such as "7.jpg", and calls onFinished with
 * true on completion or false on error.
 */
package com.draridor.localvideo.thumb;

public interface ThumbMakerListener {
    void onThumbReady(String jpgName);
    void onFinished(boolean isSuccess);
}
