/*
 * addRequest builds the OkHttp request, turning an IllegalArgumentException from buildRequest into
 * handleError, then enqueues it on a shared client created on first use. OkHttp's callback hands
 * either the failure or the response to the request. The response is closed after handleResponse
 * returns or throws, so subclasses need not close it.
 */
package com.dalvalor.camera.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends HttpRequests through one shared OkHttp client.
 */
public class HttpClientNative {

    private static OkHttpClient client;

    /**
     * Synchronized so simultaneous first calls still create just one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void addRequest(final HttpRequest request) {
        final Request okRequest;
        try {
            okRequest = request.buildRequest();
        } catch (IllegalArgumentException e) {
            request.handleError(new HttpError(e));
            return;
        }
        client().newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                request.handleError(new HttpError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    request.handleResponse(response);
                } finally {
                    response.close();
                }
            }
        });
    }
}
