package com.dalvalor.camera.network;

import android.os.Handler;
import android.os.Looper;

import com.bralefen.lib.share.utils.ServerRedirect;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One request of the app's HTTP layer. Method 0 is GET (params go into the query), 1 is POST
 * (params go into a form body). HttpClientNative sends it and hands the outcome to
 * handleResponse or handleError on the network thread; subclasses report through post, which
 * runs on the main thread.
 */
public abstract class HttpRequest<T> {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected HttpListener<T> listener;
    protected volatile boolean canceled;

    private final int method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpRequest(int method, String url, HttpListener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public abstract void handleResponse(Response response);

    public void handleError(final HttpError error) {
        if (listener == null || canceled) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(error);
            }
        });
    }

    protected void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /**
     * Throws IllegalArgumentException when the url is not an http(s) url.
     */
    Request buildRequest() {
        HttpUrl httpUrl = HttpUrl.get(ServerRedirect.apply(url));
        Request.Builder builder = new Request.Builder();
        if (method == 1) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(query.build()).get();
        }
        return builder.build();
    }
}
