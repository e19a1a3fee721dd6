/*
 * Runs the app under Robolectric as a start-up run rather than an assertion test. It gives the
 * geocoder one place, installs a 640x480 host camera and starts the app, then feeds frames until
 * the start cover is gone or no camera is open. After that it feeds a GPS fix and waits for the
 * city. It prints one "started:" line each for the application, screen, fragments, cameras and
 * cover, crash handler, statistics records, location and microphone bytes heard, then writes a
 * screenshot.
 */
package com.dalvalor.camera.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dalvalor.camera.R;
import com.dalvalor.camera.host.HostCamera;
import com.dalvalor.camera.map.Location;
import com.qihoo.sdk.report.QHStatAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Locale;

/**
 * The start command (see README): runs the app under Robolectric as a user starts it, prints what
 * started and writes a PNG of the screen. Not one of the tests (its name matches no test pattern);
 * run it with -Dtest=StartApp. The host's devices get plain input of their own: a location fix and
 * a place for the geocoder; the microphone gives silence. The picture is real drawing (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Address place = new Address(Locale.US);
        place.setLocality("Springfield");
        place.setLatitude(39.9);
        place.setLongitude(116.4);
        // The fix below has exactly this place's coordinates, and this place is the only one given
        // here.
        ShadowHostGeocoder.places.add(place);

        // The camera size matches the frames that HostCamera.frame(640, 480, ...) builds below.
        HostCamera.install(640, 480);
        // startApp(true) is the same start that StartTest checks opens the camera screen.
        ActivityController<Activity> screen = AppStart.startApp(true);
        Activity activity = screen.get();
        // The loop stops as soon as no camera is open, main_background is gone, or 100 rounds have
        // passed; each round delivers a frame, sleeps 10 ms and runs the main-thread work posted
        // so far.
        for (int i = 0; i < 100 && !HostCamera.openIds().isEmpty() && activity.findViewById(R.id.main_background) != null; i++) {
            HostCamera.deliver(HostCamera.frame(640, 480, 200, 60));
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // This is the same fix as Map360Test's helper, and the city wait below allows up to 200
        // rounds of 10 ms.
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 200 && Location.INSTANCE.getCity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("started: application " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("started: screen " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : " (resumed)"));
        // Fragments are listed only when the screen is a FragmentActivity; for any other screen
        // this step prints nothing.
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("started: fragment " + fragment.getClass().getName());
            }
        }
        System.out.println("started: cameras open " + HostCamera.openIds()
                + ", start cover " + (activity.findViewById(R.id.main_background) == null ? "removed" : "shown"));
        System.out.println("started: crash handler " + Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
        System.out.println("started: statistics " + QHStatAgent.records);
        System.out.println("started: location " + Location.INSTANCE.getCity()
                + " (" + Location.INSTANCE.getLatitude() + ", " + Location.INSTANCE.getLongitude() + ")");
        // heardBytes is the count of microphone bytes that reached the voice engine, so a non-zero
        // value shows that audio flowed even though the input is silence.
        System.out.println("started: voice control, engine fed " + standin.lothal.ShadowLothal.heardBytes() + " bytes from the microphone");
        // The start.png system property overrides the output path; AppStart.screenshot returns the
        // file it wrote, and that file is printed.
        File png = AppStart.screenshot(activity, new File(System.getProperty("start.png", "target/start/screen.png")));
        System.out.println("screen: " + png);
    }
}
