package com.dalvalor.camera.network;

/**
 * Result of an HttpRequest, called on the main thread.
 */
public interface HttpListener<T> {
    void onSuccess(T response);

    void onFailure(HttpError error);
}
