/*
 * Plain holder for a PNG gift's path, loop flag, count and a duration that defaults to 2000 ms.
 */
package com.draridor.localvideo.info;

public class PngGiftInfo {
    public String path = null;
    public boolean loop = false;
    public int count = 0;
    public long durationMs = 2000;

}
