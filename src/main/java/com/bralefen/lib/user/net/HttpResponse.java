/*
 * Holds either an HTTP status and parsed data or a negative failure code.
 */
package com.bralefen.lib.user.net;

public class HttpResponse<T> {
    public int code;
    public String message;
    public T data;
}
