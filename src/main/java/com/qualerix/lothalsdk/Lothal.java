/*
 * Binds Java to the native lothalSDK library, which is loaded once when the class initializes.
 * Every method except the two static hooks and the two setters runs in native code. Native code
 * calls the static onEvent and onVoiceOutput, which forward to one static listener shared by all
 * Lothal instances. The latest setNativeEventCallback on any instance therefore wins. Output audio
 * passes on only while isDataOutput is true, and it starts false.
 */
package com.qualerix.lothalsdk;

public class Lothal {

    public native  int init(String  pPath) ;

    public native  int uninit() ;
    
    public native  boolean isReady();
    
    public native  String version() ;

    public native  String getQualerixSecret(String info, String para) ;

    public native String getWordInfo(String content);

    public native String getAllWords();

    public native  int addWord(String content, String pinyin, int script, float margins);

    public native int removeWord(String content) ;

    public native  int getParams( ParamInfo params) ;

    public native  int setParams( ParamInfo param);

    public native  int startPipeline();

    public native  int stopPipeline();

    public native  int resumePipeline();

    public native  int pausePipeline();

    public native  int restartPipeline();

    public native  int forceTrigger();

    public native  int setEventHandler(String pEvent) ;

    public native  int removeEventHandler(String pEvent) ;

    public native int getMicShape() ;

    public native  int getMaxAngel() ;

    public native int setMicShape(int  angel) ;
    
    public native  boolean isModuleEnabled(String pModuleName);

    public native  int addModule(String  pModuleName, String  pModuleLib) ;

    public native  boolean setVoipStatus(boolean start) ;

    public native   int setPickUpStatus(boolean status);

    public native   int removeModule( String  pModuleName) ;

    public native  int process(byte[] buf, int dataLen) ;

    public native int getDataBlockSize();

    public native void setEventCallBack(EventCallback eventCallback);

    public native int setWordsBatch(R2UserWakeWord[] wakeWord, int size);

    /**
     * Gate for onVoiceOutput, written by shouldDataOutput; volatile so a write from one thread is
     * seen by the hook on another.
     */
    private static volatile boolean isDataOutput = false;

    private static volatile EventCallback mEventCallback; //回调接口


    static {
        // Runs before any native method can be called; a missing library fails class
        // initialization with UnsatisfiedLinkError.
        System.loadLibrary("lothalSDK");
    }


    /**
     * Call JNI callback
     * called by native method ,DO NOT MODIFIED AND USE!!
     */
    public static void onEvent(String pJsonStr, R2VoiceInfo info) {
        // Local copy of the volatile listener, so a concurrent reset to null cannot land between
        // the check and the call.
        EventCallback callback = mEventCallback;
        if (callback != null) {
            callback.onEvent(pJsonStr, info);
        }
    }

    /*
     * called by native method ,DO NOT MODIFIED AND USE!!!!
     *
     */
    public static void onVoiceOutput(byte[] buffer, int len) {
        // Copies exactly len bytes, so the listener gets an array sized to the data; for example,
        // len 320 from a larger buffer gives a 320-byte array. The copy is made even when nothing
        // is forwarded.
        byte[] newData = new byte[len];
        System.arraycopy(buffer, 0, newData, 0, len);
        EventCallback callback = mEventCallback;
        if (callback != null && isDataOutput) {
            callback.onVoiceOutput(newData, len);
        }
    }

    /**
     * Writes the static field, so it replaces the listener for every instance.
     */
    public void setNativeEventCallback(EventCallback callback) {
        mEventCallback = callback;
    }

    public void shouldDataOutput(boolean isOutput) {
        isDataOutput = isOutput;
    }
}
