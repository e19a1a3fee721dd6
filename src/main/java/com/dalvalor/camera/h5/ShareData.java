/*
 * Holds four share fields: title, content, image URL and link URL. They can be set together
 * through setAll or one at a time through setters, with matching getters. None of the values are
 * checked or defaulted, so an unset field reads as null.
 */
package com.dalvalor.camera.h5;

public class ShareData {
    /**
     * Overwrites all four fields at once, including with null arguments.
     */
    public void setAll(String title, String content, String imageUrl, String url) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    private String title;
    private String content;
    private String imageUrl;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


}
