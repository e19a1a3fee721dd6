/*
 * Wraps the native Lothal engine behind one shared instance. initConfig must succeed first,
 * because it initializes the engine, subscribes to the event names, installs a forwarding callback
 * and starts the pipeline. startProcessData then blocks its calling thread: it reads fixed-size
 * blocks from an InputStream and pushes each one into the engine. This goes on until the stream
 * ends or stopProcessData clears isProcessing from another thread. Events and output audio pass
 * from Lothal's static hooks to the forwarder here, then to whatever listener mEventCallback holds
 * at that moment. Word-management calls pass straight through and return -1001 when there is no
 * engine object.
 */
package com.qualerix.lothalsdk;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 声音前端处理
 * 提供API 接口， 基础配置控制
 */
public class AIFE {
    /**
     * Created lazily by getInstance; every caller shares this one engine wrapper.
     */
    private static AIFE instance;
    /**
     * Must be true for startProcessData to run; when false that method returns -1003 at once.
     */
    private boolean useCustomFeed = true;
    /**
     * Current listener; volatile because the forwarder reads it while setEventCallback or
     * startProcessData may replace it from another thread.
     */
    volatile EventCallback mEventCallback;
    /**
     * Loop flag for startProcessData; volatile so a false written by stopProcessData on another
     * thread is seen by the reading loop.
     */
    private volatile boolean isProcessing = false;

    /**
     * Bytes requested per read, refreshed from the engine on every startProcessData call.
     */
    private static int mBlockSize;
    private Lothal lothal;

    /**
     * The lock and condition serve only waitFor and cancelWait, letting stopProcessData cut short
     * the 200 ms not-ready wait.
     */
    public ReentrantLock mLock = new ReentrantLock();
    public Condition mCond = mLock.newCondition();


    private AIFE(){
        lothal = new Lothal();
    }

    public static AIFE getInstance(){
        if (instance == null){
            instance = new AIFE();
        }
        return instance;
    }


    /**
     * Returns the engine's init code, or -1001 when there is no engine object; any non-zero code
     * returns before handlers, callback or pipeline are set up, so a failed init leaves the
     * pipeline unstarted.
     */
    public int initConfig(String configFilePath){
        LothalLog.logInfo("initConfig--->configFilePath: "+configFilePath);
        int initLothal = -1001;
        if (lothal != null){
            initLothal = lothal.init(configFilePath);
        }
        LothalLog.logInfo("initConfig--->initLothal result: "+initLothal);
        if (initLothal != 0){
            return initLothal;
        }

        // Handlers and the callback are installed before startPipeline, so events raised once the
        // pipeline runs already find the forwarder.
        lothal.setEventHandler("EVENT_VOICE_COMING");
        lothal.setEventHandler("EVENT_VOICE_COMING_CMD");
        lothal.setEventHandler("EVENT_VOICE_COMING_NOCMD");
        lothal.setEventHandler("EVENT_VOICE_LOCAL_AWAKE");
        lothal.setEventHandler("EVENT_VOICE_LOCAL_START");
        lothal.setEventHandler("EVENT_VAD_BEGIN");
        lothal.setEventHandler("EVENT_VAD_END");
        lothal.setEventHandler("EVENT_VOICE_SLEEP");
        lothal.setEventHandler("EVENT_DATA_OUT");

        // The forwarder looks up mEventCallback on every event, so swapping listeners later needs
        // no re-registration with the engine.
        lothal.setNativeEventCallback(new EventCallback() {
            @Override
            public void onEvent(String eventType, R2VoiceInfo eventInfo) {
                // Reading the volatile field once into a local means a concurrent
                // setEventCallback(null) cannot null it between the check and the call.
                EventCallback callback = mEventCallback;
                LothalLog.logInfo("onEvent2222222222: " + callback);
                if(callback != null) {
                    LothalLog.logInfo("onEvent111111112: " + eventType);
                    callback.onEvent(eventType, eventInfo);
                }
            }

            @Override
            public void onVoiceOutput(byte[] buffer, int length) {
                LothalLog.logInfo("onEvent333333333: ");
                EventCallback callback = mEventCallback;
                if (callback != null){
                    callback.onVoiceOutput(buffer,length);
                }
            }
        });

        lothal.startPipeline();
        return initLothal;
    }

    private int getProcessDataBlockSize() {
        if (lothal == null){
            return 0;
        }
       return lothal.getDataBlockSize();
    }

    /**
     * Accepts only type 1 or 2; null, or any other type such as 0 or 3, returns -1004 without
     * reaching the engine; otherwise the engine's addWord code is returned.
     */
    public int addVtWord(RKVtWord vtWord) {
        if (vtWord == null || (!(vtWord.getType() == 1) && !(vtWord.getType() == 2))) {
            LothalLog.logWarn("addVtWord---->vt word is null or not vt word or sleep word: ");
            return -1004;
        }
        return lothal != null ? lothal.addWord(vtWord.getContent(), vtWord.getPinyin(), vtWord.getType(), vtWord.getMargin()) : -1001;
    }

    /**
     * Null or empty words return -1004; otherwise the engine's removeWord result is returned.
     */
    public int deleteVtWord(String deleteWord) {
        if (TextUtils.isEmpty(deleteWord)) {
            LothalLog.logWarn("deleteVtWord---->content empty: ");
            return -1004;
        }
        return lothal != null ? lothal.removeWord(deleteWord) : -1001;
    }

    /**
     * Builds an RKVtWord from the engine's newline-separated key=value text; only pholst=, type=
     * and cloud.confirm= lines are stored, user.defined= is parsed and logged only, and other
     * lines are ignored.
     */
    public RKVtWord getVtWordInfo(String word) {
        if (lothal == null || TextUtils.isEmpty(word)) {
            LothalLog.logWarn("getVtWordInfo---->lothal not init or content empty ");
            return null;
        }

        String wordInfo = lothal.getWordInfo(word);
        // split drops trailing empty strings, so text made only of newlines gives a zero-length
        // array and the method returns null; any other text yields a word with at least its
        // content set.
        String[] split = wordInfo.split("\n");
        RKVtWord mVtWord = new RKVtWord();
        mVtWord.setContent(word);
        if (split != null && split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                String str = split[i];
                String pinyin = "";
                if (!TextUtils.isEmpty(str) && str.startsWith("pholst=")) {
                    // 7 is the length of "pholst=", so "pholst=abc" stores pinyin "abc".
                    pinyin = str.substring(7);
                    String finalPinyin = pinyin;
                    mVtWord.setPinyin(finalPinyin);
                    LothalLog.logInfo("getVtWordInfo--->pinyin: ");
                }

                int type;
                if (!TextUtils.isEmpty(str) && str.startsWith("type=")) {
                    // 5 skips "type=", so "type=2" stores type 2.
                    type = Integer.valueOf(str.substring(5));
                    mVtWord.setType(Integer.valueOf(str.substring(5)));
                    LothalLog.logInfo("getVtWordInfo--->type: "+type);
                }

                boolean cloudConfirm;
                int confirm;
                if (!TextUtils.isEmpty(str) && str.startsWith("cloud.confirm=")) {
                    confirm = Integer.valueOf(str.substring("cloud.confirm=".length()));
                    // Only the value 1 counts as confirmed: "cloud.confirm=1" gives true, while 0
                    // or 2 gives false.
                    cloudConfirm = Integer.valueOf(str.substring("cloud.confirm=".length())) == 1;
                    mVtWord.setCloudConfirm(cloudConfirm);
                    LothalLog.logInfo("getVtWordInfo--->cloudConfirm: "+confirm);
                }

                int userDefinedVtWord;
                if (!TextUtils.isEmpty(str) && str.startsWith("user.defined=")) {
                    userDefinedVtWord = Integer.valueOf(str.substring("user.defined=".length()));
                    LothalLog.logInfo("getVtWordInfo--->userDefinedVtWord: "+userDefinedVtWord);
                }
            }
            return mVtWord;
        } else {
            return null;
        }
    }


    /**
     * Releases the native engine; a running startProcessData loop is ended separately through
     * stopProcessData.
     */
    public void destory() {
        if (lothal != null) {
            lothal.uninit();
        }
    }

    /**
     * 通过调用Push数据的方式，将音频流，处理
     * @param inputStream
     * @param eventCallback:用于接收Lothal文件发送的CALLBACK
     */
    public int startProcessData(InputStream inputStream,EventCallback eventCallback){
        // Blocks the calling thread; after the early -1001, -1003 and -1002 checks it returns 0
        // when the stream ends or stopProcessData is called, and -1003 if reading or processing
        // throws.
        if (lothal == null){
            LothalLog.logWarn("startProcessData----> lothal not init: ");
            return -1001;
        }

        if (!useCustomFeed){
            LothalLog.logWarn("startProcessData---->not useCustomFeed, so do not support this method ");
            return -1003;
        }
        isProcessing = true;
        mBlockSize = lothal.getDataBlockSize();
        LothalLog.logInfo("startProcessData----> blockSize: "+mBlockSize);
        // A block size of zero or less from the engine returns -1002 before any reading.
        if (mBlockSize <= 0){
            return -1002;
        }
        // The given listener replaces any earlier one, including one set by setEventCallback; null
        // silences forwarding.
        this.mEventCallback = eventCallback;
        byte[] buffer = new byte[mBlockSize];
        int len = 0;
        while (isProcessing){
            // While the engine reports not ready, each round waits up to 200 ms and then rechecks
            // isProcessing, so stopProcessData can end the loop before any data is read.
            if (!lothal.isReady()){
                waitFor(200);
                continue;
            }

            try {
                // read may return fewer than mBlockSize bytes, and len is passed on so only the
                // bytes actually read reach process; a 1300-byte stream read fully with block 512
                // gives 512, 512, 276, then -1, which ends with 0.
                len = inputStream.read(buffer,0,mBlockSize);
                // End of stream (-1) and a zero-byte read both stop the loop.
                if (len <= 0){
                    isProcessing = false;
                    break;
                }

                lothal.process(buffer, len);
            }catch (Exception e){
                e.printStackTrace();
                return -1003;
            }
        }
        return 0;
    }

    /**
     * Swaps the listener without touching the engine; always returns 0.
     */
    public int setEventCallback(EventCallback eventCallback) {
        this.mEventCallback = eventCallback;
        return 0;
    }

    /**
     * Clears the loop flag and wakes a not-ready wait before stopping the pipeline; a read already
     * blocked in inputStream.read is not interrupted, so the loop exits only after that read
     * returns.
     */
    public int stopProcessData() {
        isProcessing = false;
        cancelWait();
        if (lothal != null) {
            lothal.stopPipeline();
        }
        return 0;
    }

    /**
     * Sets the flag in Lothal that gates onVoiceOutput; it starts false there, so output audio
     * reaches listeners only after a call with true.
     */
    public int shouldDataOutput(boolean should){
        if (lothal == null){
            LothalLog.logWarn("shouldDataOutput---->sdk not init ");
            return -1001;
        }
        if (lothal != null){
            lothal.shouldDataOutput(should);
        }
        return 0;
    }

    /**
     * Passes the array and size through unchanged; -1001 when there is no engine.
     */
    public int setWordsBatch(R2UserWakeWord[] wakeWord, int size) {
        return lothal != null ? lothal.setWordsBatch(wakeWord, size) : -1001;
    }

    /**
     * signal must be called while holding mLock, otherwise Condition throws
     * IllegalMonitorStateException; it wakes at most one thread waiting in waitFor.
     */
    private void cancelWait() {
        try {
            mLock.lock();
            mCond.signal();
        } finally {
            mLock.unlock();
        }
    }

    /**
     * await releases mLock while waiting; returns 0 when signalled or when an exception is caught,
     * and -1 when timeout_ms passes first.
     */
    private int waitFor(long timeout_ms) {
        try {
            mLock.lock();
            if (mCond.await(timeout_ms, TimeUnit.MILLISECONDS)) {
                return 0;
            } else {
                return -1;
            }
        }catch (Exception e){
            LothalLog.logInfo("Exception: "+e.getCause());
            return 0;
        }finally {
            mLock.unlock();
        }
    }
}
