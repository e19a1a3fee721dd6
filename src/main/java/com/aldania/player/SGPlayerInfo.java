/*
 * Holds one segment's player settings as plain fields with no checks, so each getter returns
 * exactly what was stored. A new instance starts with url null, numbers 0 and flags false.
 */
package com.aldania.player;

/**
 * One segment for the player: the media's url, the range to play (ms, 0 and 0 for the whole
 * media) and how to decode it.
 */
public class SGPlayerInfo {
    private String url;
    private int rangeStart;
    private int rangeEnd;
    private int codecStyle;
    private int cacheLevel;
    private boolean reverse;
    private boolean frameAccurate;
    private int presetDuration;

    /**
     * Fields are filled one by one through setters after construction; nothing ties rangeStart to
     * rangeEnd, so an end before the start is stored as given.
     */
    public SGPlayerInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(int rangeStart) {
        this.rangeStart = rangeStart;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(int rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public int getCodecStyle() {
        return codecStyle;
    }

    public void setCodecStyle(int codecStyle) {
        this.codecStyle = codecStyle;
    }

    public int getCacheLevel() {
        return cacheLevel;
    }

    public boolean getReverse() {
        return reverse;
    }

    public boolean getFrameAccurate() {
        return frameAccurate;
    }

    public int getPresetDuration() {
        return presetDuration;
    }
}
