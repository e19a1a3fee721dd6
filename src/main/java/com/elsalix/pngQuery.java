/*
 * Plays back a numbered PNG sequence by decoding frames ahead of time on a background thread and
 * handing them to a caller by timestamp. open fills the input list, sets up the decoder with two
 * buffers and starts the thread, waiting until it runs. The thread pulls entries and decodes them
 * into the decoder's queue while there is room. nextFrame reads the head of that queue and drops
 * frames whose end time has passed. close stops the thread before releasing the list and the
 * decoder.
 */
package com.elsalix;

import com.nativecore.utils.LogDebug;

/*
 创建解码队列
 */

public class pngQuery {
    private final String tag = "pngDecode";
    private elsaLixThread decodeThread = null;
    private static final int BUFFER_COUNT = 2;//2个解码缓存
    pngInputList inputList = null;
    pngDetailDec detail = null;
    //创建输入队列和解码器，并启动解码线程
    public int open(String p, int count, int startIndex, int frameDuration, int width, int height) {
        int iret = -1;
        // An empty prefix or a count below 1 leaves iret at -1 and logs an error.
        if (!p.equals("") && (count > 0)) {
            inputList = new pngInputList(0);
            if(inputList != null) {
                iret = inputList.addAnimationInputs(p, count, startIndex, frameDuration, width, height);
                if (iret < 0) {
                    return iret;
                }
                detail = new pngDetailDec();
                if (detail == null)
                    return -1;
                iret = detail.init(BUFFER_COUNT);
                if(iret < 0)
                    return iret;
                //创建解码线程开启解码
                decodeThread = new elsaLixThread();
                decodeThread.start();
                //等待解码线程启动
                while(!decodeThread.isStarted()){
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                        return iret;
                    }
                }
            }
            return iret;
        }
        LogDebug.e(tag,"movie config err");
        return iret;
    }

    //解码线程
    public class elsaLixThread extends Thread{
        /**
         * Both flags are volatile because one thread writes them and another reads them.
         */
        private volatile boolean started = false;
        private volatile boolean stopRequested = false;
        /**
         * The entry being decoded; it is kept when decodeFrame returns null, so the same file is
         * tried again, and cleared only after a successful decode.
         */
        pngInputList.pnginfo currentInfo =null;

        public elsaLixThread(){
        }
        //是否开始
        public boolean isStarted() {
            return started;
        }
        //请求线程停止
        public void requestStop() {
            stopRequested = true;
        }
        @Override
        public void run() {
            started = true;
            while (!stopRequested) {
                //检测到满，进入5ms sleep
                if(detail.isFull()) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                    continue;
                }
                //不是满，检测到没有输入文件，则结束循环
                if(currentInfo == null){
                    currentInfo = inputList.poll();
                    if(currentInfo == null){
                        LogDebug.i(tag,"decode end");
                        break;
                    }
                }
                pngDetailDec.img_png_info decInfo = detail.decodeFrame(currentInfo);
                //检测不到解码输出，进入5ms sleep
                if(decInfo == null){
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                    continue;
                }
                currentInfo = null;
            }
        }
    }
    //从解码队列取第一个元素，如果为空则等待
    public pngDetailDec.img_png_info nextFrame(int t) {
        // Keeps waiting only while no decode error is flagged. Returns null once one is set,
        // when decoding has ended with no frame left, or when the sleep is interrupted.
        while (detail.hasDecodeError() != true) {
            // Liveness is read before peeking, so a frame appended just before the thread exits is
            // still seen on this pass and does not cause an early null.
            boolean decoding = decodeThread.isAlive();
            pngDetailDec.img_png_info decInfo = detail.peek(t);
            if(decInfo == null){
                if(!decoding)
                    return null;
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    break;
                }
                continue;
            }
            //已过期的帧直接释放
            if(t > decInfo.endTime){
                detail.releaseFirst();
                continue;
            }
            // A frame is returned even when t is before its start, and it stays at the head until
            // it expires.
            return decInfo;
        }
        return null;
    }

    public int close(){
        if(decodeThread != null){
            try {
                // The stop flag ends the loop at its next check and the interrupt cuts short any
                // sleep, so join waits at most for the current decode.
                decodeThread.requestStop();
                decodeThread.interrupt();
                decodeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Released only after join, when the thread no longer touches the list or the decoder.
        if(inputList != null){
            inputList.release();
            inputList = null;
        }
        if(detail != null){
            detail.release();
            detail = null;
        }
        return 0;
    }
}
