package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK (4.x API; not served): the parts of one Weibo message.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
