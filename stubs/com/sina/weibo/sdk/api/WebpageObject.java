package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK (4.x API; not served): a link in a Weibo message.
 */
public class WebpageObject {
    public String actionUrl;
    public String title;
    public String description;
    public String identify;
    public String defaultText;
    public byte[] thumbData;
}
