/*
 * Decodes PNG files one at a time into pooled buffers and keeps the results in a bounded queue
 * that a producer thread fills and a consumer thread drains. decodeFrame takes a buffer from the
 * pool, fills it through the native codec and appends the frame. peek and releaseFirst read the
 * head and return its buffer to the pool. peek, releaseFirst, isFull and the append in decodeFrame
 * all hold lock. init must run first, since the other methods use the pool and queue it creates.
 */
package com.elsalix;

import com.nativecore.core.pngcodec;
import com.nativecore.utils.LogDebug;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/*
 解码png的主要工作
 */

public class pngDetailDec  {
    private final String tag = "pngDetailDec";
    private ByteBufferPool bufferPool = null;
    private List<img_png_info> infoList = null;
    private  Object lock = new Object();
    /**
     * Overwritten by init with the same count the pool is sized with.
     */
    private int capacity = 2;

    /**
     * One decoded frame: width and height are the PNG's own pixel size, while the display size and
     * time range are copied from the input entry. buffer comes from the pool and goes back to it
     * in releaseFirst.
     */
    public class img_png_info{
        public int width;
        public int height;
        public ByteBuffer buffer;
        public int displayWidth;
        public int displayHeight;
        public int startTime;
        public int endTime;
    }
    //初始化
    public int init(int listBufCount){
        // Returns 0 on success; the pool and the queue limit are both sized from listBufCount.
        int iret = -1;
        bufferPool = new ByteBufferPool(listBufCount);
        if(bufferPool != null){
            infoList = new ArrayList<img_png_info>();
            if(infoList != null){
                capacity = listBufCount;
                iret = 0;
            }
        }
        return iret;
    }
    //解码队列取第一个元素
    public img_png_info peek(int index){
        synchronized (lock){
            // Returns the head without removing it, or null when the queue is empty; the frame
            // keeps its buffer until releaseFirst.
            return  ((infoList.size() > 0) ? infoList.get(0):null);
        }
    }
    //解码队列释放第一个元素
    public int releaseFirst(){
        synchronized (lock){
            // The queue must not be empty here, as get(0) throws otherwise; the buffer is recycled
            // before the entry is dropped, within the same lock.
            img_png_info info = infoList.get(0);
            bufferPool.recycle(info.buffer);
            infoList.remove(0);
        }
        return 0;
    }
    /**
     * Set by decodeFrame when opening or decoding fails and never cleared, so once true it stays
     * true for this instance.
     */
    private boolean decodeError=false;
    public boolean hasDecodeError(){
        return  decodeError;
    }
    //解码队列已满时返回true
    public boolean isFull(){
        synchronized (lock) {
            if(infoList.size() >= capacity) return true;
            else
                return false;
        }
    }
    //解码一帧图像
    public img_png_info decodeFrame(pngInputList.pnginfo pb){
        // With no free buffer nothing is decoded and null is returned, so the caller can retry
        // later.
        if(bufferPool.hasFreeBuffer()){
            //先得到帧的大小
            pngcodec codec = new pngcodec();
            long decHandle = codec.init(pb.path);
            if(0 == decHandle){
                decodeError = true;
                LogDebug.e(tag,"png code handle err");
            }else {
                //分配内存块
                int width = codec.width(decHandle);
                int height = codec.height(decHandle);
                // Four bytes per pixel; for example a 320x240 image needs 320*240*4 = 307200
                // bytes.
                int size = width * height * 4;
                ByteBuffer yuvBuffer = bufferPool.obtain(size);
                if(yuvBuffer==null){
                    // The handle is released on each failure path so no native decoder is left
                    // open.
                    codec.release(decHandle);
                    LogDebug.e(tag,"m_buf_list no buffer");
                }else {
                    //开始解码
                    int ret = codec.decode(decHandle, yuvBuffer,size,0);
                    // A negative result counts as a decode error, and the buffer goes back to the
                    // pool.
                    if (ret < 0) {
                        decodeError = true;
                        codec.release(decHandle);
                        bufferPool.recycle(yuvBuffer);
                        LogDebug.e(tag,"png decode err");
                    }else{
                        img_png_info info = new img_png_info();
                        //配置解码图像信息之后的结果
                        info.width=width;
                        info.height=height;
                        info.startTime = pb.startTime;
                        info.endTime = pb.endTime;
                        info.displayWidth = pb.width;
                        info.displayHeight = pb.height;
                        info.buffer = yuvBuffer;
                        //释放解码句柄
                        codec.release(decHandle);
                        //加入解码队列
                        synchronized (lock) {
                            infoList.add(info);
                        }
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Drops the pool and the queue reference; the other methods cannot be used until init runs
     * again.
     */
    public int release(){
        // 释放bufferlist
        if(bufferPool != null){
            bufferPool.release();
            bufferPool = null;
        }
        //释放infolist
        if(infoList != null){
            for(int i=0;i < infoList.size();i++){
                img_png_info info = infoList.remove(0);
            }
            infoList = null;
        }
        return 0;
    }
}
