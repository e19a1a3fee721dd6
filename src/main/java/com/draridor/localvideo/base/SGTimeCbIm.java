/*
 * Implements SGTimeCb by keeping the index given at construction and answering every VidRenderTime
 * call with 0.
 */
package com.draridor.localvideo.base;

import com.aldania.player.SGTimeCb;

public class SGTimeCbIm implements SGTimeCb {
    private int index =0;
    public SGTimeCbIm(int index)
    {
        this.index = index;
    }


    @Override
    public int VidRenderTime(long timeMs) {
        return 0;
    }
}
