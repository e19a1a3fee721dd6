/*
 * Runs one asynchronous OkHttp request, as GET, form POST or multipart upload, from what a
 * subclass supplies: base URI, params, headers, upload files and a JSON parser. execute or
 * sendRequest chooses the builder, and each builder enqueues its call. The OkHttp callback turns
 * the response or the failure into an HttpResponse through parseResponse. deliverResponse then
 * posts it to the main thread for the request listener. Upload progress and errors go to a
 * separate listener on the network thread.
 */
package com.bralefen.lib.user.net;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bralefen.lib.share.utils.ServerRedirect;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONException;

public abstract class HttpRequest<T> {
    protected WeakReference<Activity> activity;
    /**
     * Shared by GET and used as the base for the upload client, so both use the same connection
     * pool.
     */
    private OkHttpClient client;
    /**
     * Used by execute; any value other than GET, POST or UPLOAD means nothing is sent and no
     * callback ever fires.
     */
    private int method = HttpRequest.Method.GET;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Raw types, so the listener receives an HttpResponse without a checked T.
     */
    HttpRequestListener requestListener;
    HttpUploadRequestListener uploadListener;

    public interface HttpRequestListener<T> {
        void onResult(HttpRequest request, HttpResponse<T> response);
    }

    public interface HttpUploadRequestListener {
        void onProgress(int current,long total,long upload);
        void onError(Exception e);
    }

    /**
     * Holds int constants instead of an enum, so setMethod accepts any int.
     */
    public class Method {
        public static final int GET = 0;
        public static final int POST = 1;
        public static final int UPLOAD = 2;
    }

    public HttpRequest(Activity activity) {
        this.activity = new WeakReference<>(activity);
        client = new OkHttpClient();
    }

    public void setMethod(int method) {
        this.method = method;
    }


    /**
     * Only the query is built here; the base URI goes through ServerRedirect.apply before the
     * query is appended.
     */
    private void executeGet() {
        Uri.Builder builder = new Uri.Builder();
        Map<String, String> map = getParams();
        for (String key : map.keySet()) {
            builder.appendQueryParameter(key, map.get(key));
        }
        String url = ServerRedirect.apply(getBaseUri().build().toString());
        url += builder.build().toString();
        Log.i("HttpRequest", "url --->>" + url);
        Map<String, String> headersMap = getHeaders();
        // A null header map gives an empty header set; Headers.of rejects null names or values,
        // which fails before the request is enqueued.
        Headers headers = headersMap ==null ? new Headers.Builder().build() : Headers.of(headersMap);
        Request request = new Request.Builder().headers(headers).get().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverResponse(HttpRequest.this, parseResponse(null, e));
            }
            @Override
            public void onResponse(Call call, Response response) {
                deliverResponse(HttpRequest.this, parseResponse(response, null));
            }
        });
    }

    /**
     * Params are sent form-encoded in the body, and the URL carries no query string.
     */
    private void executePost() {
        OkHttpClient client = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder();
        Map<String, String> map = getParams();
        for (String key : map.keySet()) {
            formBody.add(key, map.get(key));
        }
        String url = ServerRedirect.apply(getBaseUri().build().toString());
        Log.i("HttpRequest", "url --->>" + url);
        Map<String, String> headersMap = getHeaders();
        Headers headers = headersMap ==null ? new Headers.Builder().build() : Headers.of(headersMap);
        Request request = new Request.Builder().headers(headers).url(url).post(formBody.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverResponse(HttpRequest.this, parseResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliverResponse(HttpRequest.this, parseResponse(response, null));
            }
        });
    }

    private void executeUpload() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        Map<String, String> map = getParams();
        for (String key : map.keySet()) {
            builder.addFormDataPart(key, map.get(key));
        }
        List<HttpUploadFile> uploadFiles = getUploadFiles();
        // index is captured so progress reports say which file, by position in getUploadFiles, is
        // being written.
        for (int i=0;i<uploadFiles.size();i++) {
            final HttpUploadFile file = uploadFiles.get(i);
            final int index = i;
            builder.addFormDataPart(file.fieldName, file.getName(), new RequestBody() {
                @Override
                public MediaType contentType() {
                    // The MIME type comes from the file, with "image/jpeg" by default.
                    return MediaType.parse(file.mimeType + "; charset=utf-8");
                }
                @Override
                public long contentLength() {
                    // The declared length lets OkHttp send a Content-Length header for this part
                    // and gives the total for progress.
                    return file.length();
                }
                @Override
                public void writeTo(BufferedSink bufferedSink) throws IOException {
                    try {

                        Source source = Okio.source(file);
                        Buffer buffer = new Buffer();
                        long contentLength = contentLength();
                        long readCount = 0;
                        long readSize;
                        // Reads at most 2048 bytes each time and forwards only the bytes read. For
                        // a 5000-byte file with full reads, progress reports 2048, 4096, then
                        // 5000, out of 5000.
                        while ((readSize = source.read(buffer, 2048)) != -1) {
                            bufferedSink.write(buffer, readSize);
                            readCount += readSize;
                            if (uploadListener != null) {
                                // Called on OkHttp's writer thread, not the main thread, so
                                // listeners must post UI work themselves.
                                uploadListener.onProgress(index,contentLength,readCount);
                            }
                        }
                    } catch (Exception e) {
                        // The error is reported on the network thread, then rethrown so the call
                        // fails.
                        if (uploadListener != null) {
                            uploadListener.onError(e);
                        }
                        e.printStackTrace();
                        throw e;
                    }
                }
            });
        }
        String url = ServerRedirect.apply(getBaseUri().build().toString());
        Log.i("HttpRequest", "url --->>" + url);
        Map<String, String> headersMap = getHeaders();
        Headers headers = headersMap ==null ? new Headers.Builder().build() : Headers.of(headersMap);
        Request request = new Request.Builder().headers(headers).url(url).post(builder.build()).build();
        // Derived from the shared client with a 50-second write timeout, so slow large uploads are
        // not cut off by the default timeout.
        OkHttpClient client = this.client.newBuilder().writeTimeout(50, TimeUnit.SECONDS).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverResponse(HttpRequest.this, parseResponse(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliverResponse(HttpRequest.this, parseResponse(response, null));
            }
        });
    }

    public void execute(){
        sendRequest(method);
    }

    /**
     * Does the same dispatch as execute, but for a method given per call; the stored method is
     * left unchanged.
     */
    public void sendRequest(int method) {
        switch (method) {
            case HttpRequest.Method.GET:
                executeGet();
                break;
            case HttpRequest.Method.POST:
                executePost();
                break;
            case HttpRequest.Method.UPLOAD:
                executeUpload();
                break;
        }
    }

    private HttpResponse parseResponse(Response response, IOException e) {
        HttpResponse<T> result = new HttpResponse<>();
        // -99999 marks a transport failure with no response, so it cannot be mistaken for an HTTP
        // status.
        result.code = response != null ? response.code() : -99999;
        if (response != null) {
            result.message = response.message();
        } else if(e != null){
            result.message = e.getMessage();
        }else {
            result.message = "unknown exception";
        }

        if (response != null) {
            ResponseBody body = response.body();
            if(body != null) {
                String datajson;
                try {
                    // The body is parsed whatever the HTTP status, so error bodies also go through
                    // parseData. A null body leaves data null.
                    datajson = body.string();
                    result.data = parseData(datajson);
                } catch (Exception e1) {
                    // -99998 marks a read or parse failure and overwrites the HTTP status, and the
                    // exception text is appended to the message.
                    result.code = -99998;
                    result.message = "parse data exception\n" + e1.getMessage();
                    e1.printStackTrace();
                }
            }
        }
        return result;
    }

    public void setRequestListener(HttpRequestListener<T> requestListener) {
        this.requestListener = requestListener;
    }

    public void setUploadListener(HttpUploadRequestListener requestListener) {
        this.uploadListener = requestListener;
    }

    private void deliverResponse(final HttpRequest request, final HttpResponse response) {
        // Delivered on the main thread; the listener is read when the runnable runs, so one that
        // is cleared before then gets nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (requestListener != null) {
                    requestListener.onResult(request, response);
                }
            }
        });
    }

    public abstract Uri.Builder getBaseUri();
    public abstract Map<String, String> getParams();
    public abstract Map<String, String> getHeaders();
    public abstract List<HttpUploadFile> getUploadFiles();
    public abstract T parseData(String json) throws JSONException;

}
