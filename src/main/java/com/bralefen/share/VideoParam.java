/*
 * Describes a video to share, with its remote and local paths, watermark state, size and type, and
 * moves it across a Parcel.
 */
package com.bralefen.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频分享实体类
 */

public class VideoParam implements Parcelable {

    public String mp4;

    public String localVideoPath;

    public static final int WATERMARK_STATE_NONE = 0;        // 不加水印
    public static final int WATERMARK_STATE_ADD = 1;        // 加水印
    /**
     * A plain int, so values other than the two constants are stored and parcelled unchanged.
     */
    public int mWatermarkState = WATERMARK_STATE_NONE;

    public int mVideoWidth;
    public int mVideoHeight;
    public int mVideoType;

    public static final Creator<VideoParam> CREATOR = new Creator<VideoParam>() {
        @Override
        public VideoParam createFromParcel(Parcel in) {
            return new VideoParam(in);
        }

        @Override
        public VideoParam[] newArray(int size) {
            return new VideoParam[size];
        }
    };

    public VideoParam() {
    }

    /**
     * Reads two strings and then four ints, in the order writeToParcel writes them; both methods
     * must change together.
     */
    protected VideoParam(Parcel in) {
        mp4 = in.readString();
        localVideoPath = in.readString();
        mWatermarkState = in.readInt();
        mVideoWidth = in.readInt();
        mVideoHeight = in.readInt();
        mVideoType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mp4);
        dest.writeString(localVideoPath);
        dest.writeInt(mWatermarkState);
        dest.writeInt(mVideoWidth);
        dest.writeInt(mVideoHeight);
        dest.writeInt(mVideoType);
    }
}
