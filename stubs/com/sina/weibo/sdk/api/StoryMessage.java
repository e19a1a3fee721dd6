package com.sina.weibo.sdk.api;

import android.net.Uri;

/**
 * Stand-in for the Weibo SDK (4.x API; not served): a story, either a picture or a video file.
 */
public class StoryMessage {
    private Uri imageUri;
    private Uri videoUri;

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public Uri getVideoUri() {
        return videoUri;
    }
}
