package com.dalvalor.camera.network;

/**
 * The app's entry for sending a request.
 */
public class HttpClient {

    public static void send(HttpRequest request) {
        HttpClientNative.addRequest(request);
    }
}
