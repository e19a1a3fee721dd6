/*
 * Supplies a fixed list of picture paths to the picture-decoding base surface, either for a set
 * number of passes or endlessly. init validates the arguments, copies the list and starts the
 * decode thread. getNextPictureUrl then hands out paths one at a time and returns null once the
 * passes are used up.
 */
package com.bribenor;

import com.nativecore.utils.LogDebug;

import java.util.List;

public class WallpaperBaseSurface extends PicturesBaseSurface {
    private static final String TAG = "BaseRender.WallpaperBaseSurface";

    private String[] mPicturesUrl;
    private int mRepeatTimes;
    private int mTimer;

    /**
     * Returns -1 for bad arguments, an empty list or any null entry, and -102 if the decode thread
     * fails to start. A repeatTimes of 0 or less means endless looping.
     */
    public int init(List<String> picturesUrl, int wallpaperWidth, int wallpaperHeight, final int frameRate, int repeatTimes, PicturesBaseSurfaceListener listener) {
        if (picturesUrl == null || listener == null) {
            LogDebug.e(TAG, "init() error! picturesUrl = " + picturesUrl + ", listener = " + listener);
            return -1;
        } else if (wallpaperWidth <= 0 || wallpaperHeight <= 0 || frameRate <= 0) {
            LogDebug.e(TAG, "init() error! wallpaperWidth = " + wallpaperWidth + ", wallpaperHeight = " + wallpaperHeight + ", frameRate = " + frameRate);
            return -1;
        }

        int ret = super.init(listener);
        if (ret < 0) return ret;

        do {
            int size = picturesUrl.size();
            if (size <= 0) {
                ret = -1;
                break;
            }
            mPicturesUrl = new String[size];
            picturesUrl.toArray(mPicturesUrl);
            ret = 0;
            for (String url : mPicturesUrl) {
                if (url == null) {
                    ret = -1;
                    break;
                }
            }
            if (ret < 0) break;
            // Any non-positive value is stored as 0, which selects endless looping.
            if (repeatTimes <= 0) repeatTimes = 0;
            mRepeatTimes = repeatTimes;
            mTimer = 0;
            if (startDecodeThread(wallpaperWidth, wallpaperHeight, frameRate) < 0) {
                ret = -102;
                break;
            }
            ret = 0;
        } while (false);

        if (ret < 0) {
            release();
            return ret;
        }

        return 0;
    }

    @Override
    public void release() {
        // Off the work thread, this only logs an error and keeps every resource.
        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "release() error! (getWorkThread() != Thread.currentThread())");
            return;
        }

        super.release();

        if (mPicturesUrl != null) {
            for (int i = 0; i < mPicturesUrl.length; ++i) {
                mPicturesUrl[i] = null;
            }
            mPicturesUrl = null;
        }
    }

    @Override
    protected String getNextPictureUrl() {
        if (mPicturesUrl == null) {
            return null;
        }

        // With 3 paths and 2 repeats, mTimer 0 to 5 yields indices 0,1,2,0,1,2, and then null at
        // 6. In endless mode mTimer wraps to 0 at the list length, so it never grows without
        // bound.
        if (mRepeatTimes > 0) {
            if (mTimer >= mPicturesUrl.length * mRepeatTimes) return null;
        } else {
            if (mTimer >= mPicturesUrl.length) mTimer = 0;
        }

        return mPicturesUrl[mTimer++ % mPicturesUrl.length];
    }
}
