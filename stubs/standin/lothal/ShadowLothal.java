package standin.lothal;

import com.qualerix.lothalsdk.Lothal;
import com.qualerix.lothalsdk.R2UserWakeWord;
import com.qualerix.lothalsdk.R2VoiceInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Stands in for lothalSDK, the voice engine's native library, which can't be had: Lothal's native
 * methods as a Robolectric shadow (registered for all tests and the start in
 * src/test/resources/robolectric.properties). Like the library it holds one engine per process: the
 * config it was started with (its sample_rate and channels give the 10 ms block it takes), the
 * events the app asked for, the pipeline, the wake words and the count of audio bytes fed to it;
 * like the app's own singleton that holds it (AIFE), it lives on from one test to the next.
 * It recognises nothing in audio. A word is heard only when given through {@link #trigger}, which
 * runs the engine's forceTrigger: a wake word is reported as the engine reports a recognised one
 * (EVENT_VOICE_LOCAL_AWAKE with the word) and the engine wakes (EVENT_VOICE_COMING); awake, it falls
 * asleep (EVENT_VOICE_SLEEP) once it has been fed a second of audio with no word in it. An event is
 * reported only if the app asked for it with setEventHandler.
 */
@Implements(Lothal.class)
public class ShadowLothal {

    static final String EVENT_AWAKE = "EVENT_VOICE_LOCAL_AWAKE";
    static final String EVENT_COMING = "EVENT_VOICE_COMING";
    static final String EVENT_SLEEP = "EVENT_VOICE_SLEEP";

    private static Lothal engine;
    private static String pendingWord;
    private static boolean initialized;
    private static boolean running;
    private static boolean awake;
    private static int bytesPerSecond;
    private static long heardBytes;
    private static long awakeBytes;
    private static final Set<String> handlers = new LinkedHashSet<>();
    /** Each word with its engine description (getWordInfo's lines). */
    private static final Map<String, String> words = new LinkedHashMap<>();

    @RealObject
    private Lothal realLothal;

    /** The engine hears word. Returns forceTrigger's code: 0 when it reported the word. */
    public static int trigger(String word) {
        Lothal target;
        synchronized (ShadowLothal.class) {
            pendingWord = word;
            target = engine;
        }
        return target == null ? -1 : target.forceTrigger();
    }

    /** Bytes of audio the engine has been fed (process) since it was last initialised. */
    public static synchronized long heardBytes() {
        return heardBytes;
    }

    /**
     * Unloads the engine, as a new process would find it. Robolectric runs no resetter of a shadow
     * named in robolectric.properties, so the engine lives on between tests unless a test calls this.
     */
    public static synchronized void reset() {
        engine = null;
        pendingWord = null;
        initialized = running = awake = false;
        heardBytes = awakeBytes = 0;
        handlers.clear();
        words.clear();
    }

    @Implementation
    protected static void __staticInitializer__() {
        // No native library to load.
    }

    @Implementation
    protected int init(String path) {
        Properties config = new Properties();
        int rate;
        int channels;
        try (InputStream in = new FileInputStream(String.valueOf(path))) {
            config.load(in);
            rate = Integer.parseInt(config.getProperty("sample_rate", "16000").trim());
            channels = Integer.parseInt(config.getProperty("channels", "1").trim());
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
        synchronized (ShadowLothal.class) {
            bytesPerSecond = rate * channels * 2;
            initialized = true;
            running = awake = false;
            heardBytes = 0;
            handlers.clear();
            words.clear();
            engine = realLothal;
        }
        return 0;
    }

    @Implementation
    protected int uninit() {
        synchronized (ShadowLothal.class) {
            initialized = running = awake = false;
            engine = null;
        }
        return 0;
    }

    @Implementation
    protected boolean isReady() {
        synchronized (ShadowLothal.class) {
            return initialized && running;
        }
    }

    @Implementation
    protected int setEventHandler(String event) {
        synchronized (ShadowLothal.class) {
            if (!initialized) {
                return -1;
            }
            handlers.add(event);
        }
        return 0;
    }

    @Implementation
    protected int startPipeline() {
        synchronized (ShadowLothal.class) {
            running = initialized;
            return running ? 0 : -1;
        }
    }

    @Implementation
    protected int stopPipeline() {
        synchronized (ShadowLothal.class) {
            running = awake = false;
        }
        return 0;
    }

    @Implementation
    protected int getDataBlockSize() {
        synchronized (ShadowLothal.class) {
            return initialized ? bytesPerSecond / 100 : 0;
        }
    }

    @Implementation
    protected int process(byte[] buf, int dataLen) {
        boolean fellAsleep = false;
        synchronized (ShadowLothal.class) {
            if (!initialized || !running) {
                return -1;
            }
            heardBytes += dataLen;
            if (awake) {
                awakeBytes += dataLen;
                if (awakeBytes >= bytesPerSecond) {
                    awake = false;
                    fellAsleep = true;
                }
            }
        }
        if (fellAsleep) {
            report(EVENT_SLEEP, new R2VoiceInfo());
        }
        return 0;
    }

    @Implementation
    protected int setWordsBatch(R2UserWakeWord[] wakeWords, int size) {
        synchronized (ShadowLothal.class) {
            if (!initialized || size > wakeWords.length) {
                return -1;
            }
            words.clear();
            for (int i = 0; i < size; i++) {
                words.put(wakeWords[i].getContent(), "pholst=" + wakeWords[i].getPinyin() + "\ntype=1");
            }
        }
        return 0;
    }

    @Implementation
    protected int addWord(String content, String pinyin, int script, float margins) {
        synchronized (ShadowLothal.class) {
            if (!initialized) {
                return -1;
            }
            words.put(content, "pholst=" + pinyin + "\ntype=" + script);
        }
        return 0;
    }

    @Implementation
    protected int removeWord(String content) {
        synchronized (ShadowLothal.class) {
            return words.remove(content) != null ? 0 : -1;
        }
    }

    @Implementation
    protected String getWordInfo(String content) {
        synchronized (ShadowLothal.class) {
            String info = words.get(content);
            return info == null ? "" : info;
        }
    }

    @Implementation
    protected int forceTrigger() {
        String word;
        synchronized (ShadowLothal.class) {
            word = pendingWord;
            pendingWord = null;
            if (!initialized || !running || word == null || !words.containsKey(word)) {
                return -1;
            }
            awake = true;
            awakeBytes = 0;
        }
        R2VoiceInfo info = new R2VoiceInfo();
        info.setVoiceTrigger(word);
        info.setTriggerConfirm(true);
        report(EVENT_AWAKE, info);
        report(EVENT_COMING, new R2VoiceInfo());
        return 0;
    }

    /** Reports event through the library's upcall, if the app asked for it. */
    private static void report(String event, R2VoiceInfo info) {
        synchronized (ShadowLothal.class) {
            if (!handlers.contains(event)) {
                return;
            }
        }
        Lothal.onEvent(event, info);
    }
}
