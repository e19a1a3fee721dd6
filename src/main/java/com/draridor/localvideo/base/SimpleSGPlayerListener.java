/*
 * Implements SGPlayerListen with an empty body for each callback here, so an instance ignores
 * these player events. A subclass can override just the callbacks it uses, such as segment
 * progress, errors or rendered frame data.
 */
package com.draridor.localvideo.base;

import com.aldania.player.SGPlayerListen;

import java.nio.ByteBuffer;

public class SimpleSGPlayerListener implements SGPlayerListen {
    @Override
    public void onSegInfo(int idx, int what, int param2) {
    }

    @Override
    public void onErr(int idx, int what, int param2) {
    }

    @Override
    public void onSegPrepared(int idx, int vidW, int vidH) {
    }

    @Override
    public void onSegComplete(int idx) {
    }

    @Override
    public void onSegTotalComplete() {
    }

    @Override
    public void onSeekAnotherSeg(int idx) {

    }

    @Override
    public void onQuerySurface(int time) {

    }

    @Override
    public void onRendVideoData(int index, ByteBuffer data, int w, int h, int time) {

    }
}
