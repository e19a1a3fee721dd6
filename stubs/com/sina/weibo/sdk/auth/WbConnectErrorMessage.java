package com.sina.weibo.sdk.auth;

/**
 * Stand-in for the Weibo SDK (4.x API; not served): why an authorization failed.
 */
public class WbConnectErrorMessage {
    private final String errorCode;
    private final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
