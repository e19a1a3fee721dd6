package com.dalvalor.camera.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bralefen.infra.utils.PreferenceCacheManagerLite;
import com.dalvalor.camera.MainActivity;
import com.dalvalor.camera.R;
import com.dalvalor.camera.host.HostCamera;
import com.dalvalor.camera.main.MainFragment;
import com.dalvalor.camera.start.AppStart;
import com.qualerix.lothalsdk.Lothal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import standin.lothal.ShadowLothal;

/** Voice control from the start: the microphone feeds the engine, and what it hears presses buttons. */
@RunWith(RobolectricTestRunner.class)
public class VoiceControlTest {

    /**
     * The host's microphone: a 440 Hz tone of our own, 16 kHz 16-bit mono, at its real pace and in
     * reads of at most 25 ms, shorter than the recorder asks for.
     */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        final AtomicLong given = new AtomicLong();
        /** What was given and what the engine had heard when half a second had been given, or -1. */
        volatile long givenAtMark = -1;
        volatile long heardAtMark = -1;
        private long sample;

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // The recorder hands each read to the engine before the next, so here the engine has
            // heard all this microphone gave so far.
            if (heardAtMark < 0 && given.get() >= 16000) {
                givenAtMark = given.get();
                heardAtMark = ShadowLothal.heardBytes();
            }
            int n = Math.min(size, 800) & ~1;
            for (int i = 0; i < n; i += 2) {
                short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 16000));
                data[offset + i] = (byte) value;
                data[offset + i + 1] = (byte) (value >> 8);
            }
            try {
                Thread.sleep(n / 32);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            given.addAndGet(n);
            return n;
        }
    }

    private final Microphone mic = new Microphone();
    private ActivityController<MainActivity> screen;

    @After
    public void closeApp() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** Opens the app from the launcher with the microphone and camera given, and allows it all. */
    private MainActivity start() throws Exception {
        HostCamera.install(160, 120);
        ShadowAudioRecord.setSource(mic);
        screen = AppStart.start(MainActivity.class, AppStart.launcherIntent());
        AppStart.answerPermissionPrompt(screen, true);
        return screen.get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static boolean engineOutput() {
        return ReflectionHelpers.getStaticField(Lothal.class, "isDataOutput");
    }

    @Test
    public void recordsWhileResumedAndStopsOnPause() throws Exception {
        start();
        await(() -> mic.heardAtMark >= 0);
        screen.pause();
        Thread.sleep(100);
        long given = mic.given.get();
        Thread.sleep(300);
        assertEquals("the microphone is read after pause", given, mic.given.get());
        // From the mark on, the engine hears just what the microphone gave, short reads as they are
        // (counted from the mark, as a recorder of an earlier test may still hand on its last read).
        assertEquals(given - mic.givenAtMark, ShadowLothal.heardBytes() - mic.heardAtMark);

        screen.resume();
        await(() -> mic.given.get() > given + 1600);
    }

    @Test
    public void eachWakeWordPressesTheButtonOfItsTypeAndClearsTheTip() throws Exception {
        MainActivity main = start();
        byte[] frame = HostCamera.frame(160, 120, 40, 40);
        await(() -> {
            HostCamera.deliver(frame);
            return main.findViewById(R.id.main_background) == null;
        });
        MainFragment fragment = main.getMainFragment();
        List<String> pressed = new ArrayList<>();
        View shutter = fragment.getSwitchIcon();
        View.OnClickListener shoot = shadowOf(shutter).getOnClickListener();
        shutter.setOnClickListener(v -> {
            pressed.add("shutter");
            shoot.onClick(v);
        });
        fragment.getVoiceButton().setOnClickListener(v -> pressed.add("magic"));

        for (String word : new String[] {"做魔法照片", "拍照", "茄子", "小白"}) {
            PreferenceCacheManagerLite.putBoolean(PreferenceCacheManagerLite.voiceControlTipsKey, true);
            assertEquals(0, ShadowLothal.trigger(word));
            assertFalse(word, PreferenceCacheManagerLite.getBoolean(PreferenceCacheManagerLite.voiceControlTipsKey, true));
        }
        assertEquals(Arrays.asList("magic", "shutter", "shutter", "shutter"), pressed);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("ShareFragment") != null);
    }

    @Test
    public void aWakeWordTurnsTheOutputOnAndSleepTurnsItOff() throws Exception {
        start();
        assertEquals(0, ShadowLothal.trigger("做魔法照片"));
        assertTrue(engineOutput());
        await(() -> !engineOutput());
    }

    @Test
    public void withVoiceControlOffNothingRecords() throws Exception {
        PreferenceCacheManagerLite.putBoolean(PreferenceCacheManagerLite.voiceControlKey, false);
        start();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, mic.given.get());
    }
}
