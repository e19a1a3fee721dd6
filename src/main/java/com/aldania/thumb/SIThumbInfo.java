package com.aldania.thumb;

/**
 * One media to take thumbnails from: its url, the folder they go to, the range (ms, 0 and 0 for the
 * whole media) and its length, the thumbnail size and the gap (ms) between two thumbnails.
 */
public class SIThumbInfo {
    private String url;
    private String path;
    private int rangeStart;
    private int rangeEnd;
    private int presetDuration;
    private int width;
    private int height;
    private int gap;
    private boolean frameAccurate;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public int getPresetDuration() {
        return presetDuration;
    }

    public void setPresetDuration(int presetDuration) {
        this.presetDuration = presetDuration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public boolean getFrameAccurate() {
        return frameAccurate;
    }

    public void setFrameAccurate(boolean frameAccurate) {
        this.frameAccurate = frameAccurate;
    }
}
