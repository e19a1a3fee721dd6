package com.dalvalor.camera.network;

/**
 * Why a request failed: a message with a code, or the exception that stopped it.
 */
public class HttpError {

    private final String message;
    private final int code;
    private final Exception exception;

    public HttpError(String message, int code) {
        this.message = message;
        this.code = code;
        this.exception = null;
    }

    public HttpError(Exception exception) {
        this.message = exception == null ? null : exception.getMessage();
        this.code = -1;
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "HttpError{code=" + code + ", message='" + message + '\''
                + (exception == null ? "" : ", exception=" + exception) + '}';
    }
}
