/*
 * Three no-argument callbacks with no shared state; an implementer reacts to each event.
 */
package com.draridor.localvideo.videorender;

/**
 * 礼物显示 监听
 */

public interface IGiftShowListener {

    void onGiftStart();

    void onGiftEnd();

    void onGiftStop();
}
