package com.dalvalor.camera.start;

import com.qualerix.lothalsdk.Lothal;
import com.qualerix.lothalsdk.R2UserWakeWord;
import com.qualerix.lothalsdk.R2VoiceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the voice engine's native library lothalSDK, which can't be had: Lothal's native
 * methods, as a Robolectric shadow (registered for all tests in robolectric.properties). It keeps
 * the engine's state (config, pipeline, event handlers, wake words) but recognises nothing in
 * audio: process() hears silence. A word is reported the way the engine reports a recognised one
 * only when given through {@link #trigger}, which runs the engine's forceTrigger.
 */
@Implements(Lothal.class)
public class ShadowLothal {

    /** The event the engine raises for a recognised wake word. */
    public static final String EVENT_AWAKE = "EVENT_VOICE_LOCAL_AWAKE";
    /** Bytes per block: 10 ms of 16 kHz mono 16-bit audio. */
    private static final int BLOCK_SIZE = 320;

    private static Lothal current;
    private static String pendingWord;

    @RealObject
    private Lothal realLothal;
    private boolean initialized;
    private boolean running;
    private final List<String> handlers = new ArrayList<>();
    private final List<String> words = new ArrayList<>();

    /** The engine hears word: the last initialised engine reports it. Returns forceTrigger's code. */
    public static int trigger(String word) {
        pendingWord = word;
        return current == null ? -1 : current.forceTrigger();
    }

    @Resetter
    public static void reset() {
        current = null;
        pendingWord = null;
    }

    @Implementation
    protected static void __staticInitializer__() {
        // No native library to load.
    }

    @Implementation
    protected int init(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        initialized = true;
        current = realLothal;
        return 0;
    }

    @Implementation
    protected int uninit() {
        initialized = false;
        running = false;
        return 0;
    }

    @Implementation
    protected boolean isReady() {
        return initialized && running;
    }

    @Implementation
    protected int setEventHandler(String event) {
        handlers.add(event);
        return 0;
    }

    @Implementation
    protected int removeEventHandler(String event) {
        handlers.remove(event);
        return 0;
    }

    @Implementation
    protected int startPipeline() {
        running = initialized;
        return running ? 0 : -1;
    }

    @Implementation
    protected int stopPipeline() {
        running = false;
        return 0;
    }

    @Implementation
    protected int getDataBlockSize() {
        return BLOCK_SIZE;
    }

    @Implementation
    protected int process(byte[] buf, int dataLen) {
        return initialized ? 0 : -1;
    }

    @Implementation
    protected int setWordsBatch(R2UserWakeWord[] wakeWords, int size) {
        words.clear();
        for (int i = 0; i < size; i++) {
            words.add(wakeWords[i].getContent());
        }
        return 0;
    }

    @Implementation
    protected int addWord(String content, String pinyin, int script, float margins) {
        words.add(content);
        return 0;
    }

    @Implementation
    protected int removeWord(String content) {
        return words.remove(content) ? 0 : -1;
    }

    @Implementation
    protected int forceTrigger() {
        String word = pendingWord;
        pendingWord = null;
        if (!isReady() || word == null || !words.contains(word) || !handlers.contains(EVENT_AWAKE)) {
            return -1;
        }
        R2VoiceInfo info = new R2VoiceInfo();
        info.setVoiceTrigger(word);
        info.setTriggerConfirm(true);
        Lothal.onEvent(EVENT_AWAKE, info);
        return 0;
    }
}
