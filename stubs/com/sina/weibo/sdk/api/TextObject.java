package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK (4.x API; not served): the text of a Weibo message.
 */
public class TextObject {
    public String text;
}
