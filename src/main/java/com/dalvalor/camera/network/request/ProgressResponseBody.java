/*
 * Wraps a ResponseBody so that every read through source() reports the total bytes read so far to
 * a listener. Content type and length are delegated to the wrapped body. source() builds the
 * wrapped, buffered source once and caches it, so all reads share one counter. done is signalled
 * when a read returns -1. contentLength is passed through, and may be -1 when the length is
 * unknown.
 */
package com.dalvalor.camera.network.request;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private BufferedSource bufferedSource;

    final ResponseBody responseBody;
    final ProgressResponseListener listener;

    /**
     * 创建带进度的返回体
     * @param responseBody 待包装的返回体
     * @param listener 回调接口
     */
    public ProgressResponseBody(ResponseBody responseBody,ProgressResponseListener listener){
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built only once, so repeated calls to source() neither wrap the source again nor restart
        // the count.
        if(bufferedSource==null){
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
       return new ForwardingSource(source) {
           long totalBytesRead = 0L;
           @Override
           public long read(Buffer sink, long byteCount) throws IOException {
               // Example: reads of 8192 and 1808 bytes followed by -1 report 8192, 10000, and then
               // 10000 with done true. The listener is called on every read with no null check, so
               // it must not be null.
               long bytesRead = super.read(sink, byteCount);
               // read() returns the number of bytes read, or -1 if this source is exhausted.
               totalBytesRead += bytesRead != -1 ? bytesRead : 0;
               //实时回调，如果不需要可以不要回调
               listener.onProgress(totalBytesRead,responseBody.contentLength(),bytesRead==-1);
               return bytesRead;
           }
       };
    }

    public interface ProgressResponseListener {
        /**
         * 回调方法
         * @param bytesRead 已获取
         * @param contentLength 总数
         * @param done 是否完成
         */
        void onProgress(long bytesRead, long contentLength, boolean done);
    }
}
