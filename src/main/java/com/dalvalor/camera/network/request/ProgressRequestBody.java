/*
 * OkHttp request body that streams either a file or an InputStream to the sink in chunks of up to
 * bufferSize bytes. After each chunk it reports the running byte count to an optional listener.
 * The content length comes from the file size or from the length the caller passes in. done is
 * true when the running count equals that length. When both sources are set, the InputStream is
 * used. The counter resets on each writeTo, and the source is closed when writing ends.
 */
package com.dalvalor.camera.network.request;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 携带进度的请求体
 */
public class ProgressRequestBody extends RequestBody {

    //文件
    private File file;
    /**
     * Takes precedence over file when non-null, and is read from its current position.
     */
    private InputStream inputStream;

    private long byteWritten;

    /**
     * Maximum number of bytes requested per read from the source, and so the largest step between
     * progress callbacks.
     */
    private int bufferSize = 1024;

    private MediaType contentType;
    /**
     * Stays 0 when the file is null. done is computed against this value, so it must match the
     * number of bytes actually read.
     */
    private long contentLength;

    /**
     * 进度回调接口
     */
    private ProgressRequestListener listener;
    /**
     * 创建带进度的请求体
     *
     * @param file     待发送的文件
     * @param listener 回调接口
     */
    public ProgressRequestBody(MediaType contentType,File file, ProgressRequestListener listener) {
        this.contentType = contentType;
        this.file = file;
        if(file != null) {
            this.contentLength = file.length();
        }
        this.listener = listener;
    }

    public ProgressRequestBody(MediaType contentType,InputStream inputStream, long contentLength, ProgressRequestListener listener) {
        this.contentType = contentType;
        this.inputStream = inputStream;
        this.listener = listener;
        this.contentLength = contentLength;
    }

    /**
     * This form sets no listener.
     */
    public ProgressRequestBody(MediaType contentType,File file) {
        this.contentType = contentType;
        this.file = file;
        if(file != null) {
            this.contentLength = file.length();
        }
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;//输入源

        try {
            byteWritten = 0L;
            // A file that does not exist gives no source, so nothing is written.
            if (file != null && file.exists()) {
                source = Okio.source(file);
            } else {
                source = null;
            }
            // This replaces any file source chosen above.
            if (inputStream != null) {
                source = Okio.source(inputStream);
            }
            if (source != null) { //源不为空，再进行操作
                Buffer buf = new Buffer();
                long read;
                while ((read = source.read(buf, bufferSize)) != -1) {
                    sink.write(buf, read);
                    if (listener != null) {
                        // Example: a 2500-byte file is reported as 1024, 2048, then 2500 with done
                        // true.
                        byteWritten += read;
                        listener.onProgress(byteWritten, contentLength(), byteWritten == contentLength());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // IOExceptions are rethrown so OkHttp sees the write fail. Other exceptions are only
            // printed, and writeTo returns normally.
            if (ex instanceof IOException) {
                throw (IOException) ex;
            }
        } finally {
            if (source != null) {
                try {
                    // Errors while closing are ignored so they cannot hide the outcome of the
                    // write.
                    source.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    /**
     * 回调接口
     */
    public interface ProgressRequestListener {
        /**
         * 回调方法
         * @param bytesWritten 已完成
         * @param contentLength 总量
         * @param done 是否完成
         */
        void onProgress(long bytesWritten, long contentLength, boolean done);
    }

}
