/*
 * A GET (method 0) whose handleResponse streams the body straight into the subclass's file,
 * through ProgressResponseBody so onProgress sees each read. A non-success status, a null body, no
 * target file or an I/O failure while writing all go through handleError. Success is posted to the
 * main thread unless the request was cancelled or has no listener.
 */
package com.dalvalor.camera.network;

import com.dalvalor.camera.network.request.ProgressResponseBody;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads the response body into getFile(), reporting progress on the network thread as it is
 * read. The listener gets the file on success; a failed download leaves no file behind.
 */
public abstract class DownloadFileRequest extends HttpRequest<File> {

    public DownloadFileRequest(String url, HttpListener<File> listener) {
        super(0, url, listener);
    }

    public abstract File getFile();

    public void onProgress(long current, long total, boolean done) {
    }

    @Override
    public void handleResponse(Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            // The HTTP status doubles as the error code.
            handleError(new HttpError("http server error:" + response.code(), response.code()));
            return;
        }
        final File file = getFile();
        if (file == null) {
            handleError(new HttpError("no file to save to", 2));
            return;
        }
        ProgressResponseBody body = new ProgressResponseBody(response.body(),
                new ProgressResponseBody.ProgressResponseListener() {
                    @Override
                    public void onProgress(long bytesRead, long contentLength, boolean done) {
                        DownloadFileRequest.this.onProgress(bytesRead, contentLength, done);
                    }
                });
        File parent = file.getParentFile();
        if (parent != null) {
            // The mkdirs result is ignored; if the folder can't be made, opening the file throws
            // IOException and the download fails.
            parent.mkdirs();
        }
        // try-with-resources closes the file before the catch deletes a partial download.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
        } catch (IOException e) {
            file.delete();
            handleError(new HttpError(e));
            return;
        }
        // Cancellation is checked only after writing, so a cancelled download still leaves its
        // complete file on disk.
        if (listener == null || canceled) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(file);
            }
        });
    }
}
