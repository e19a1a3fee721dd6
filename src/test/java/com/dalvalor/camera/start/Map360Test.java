/*
 * Checks, under Robolectric, that Map360 turns a simulated GPS fix into coordinates and a city on
 * the shared Location singleton. It also checks that Map360 registers no location listener while
 * the location switch preference is off. setUp clears the shared city, grants fine location, gives
 * the shadow geocoder two places and builds a plain Activity. fix() then delivers one fix and runs
 * the main looper until a city appears or the rounds run out.
 */
package com.dalvalor.camera.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.LocationManager;
import android.os.Looper;

import com.bralefen.infra.utils.PreferenceDB;
import com.dalvalor.camera.map.Location;
import com.dalvalor.camera.map.Map360;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The current place at start: Map360 keeps the host's location fix and its city in Location. */
@RunWith(RobolectricTestRunner.class)
public class Map360Test {

    private Activity activity;

    @Before
    public void setUp() {
        // Location.INSTANCE outlives each test, so the city is cleared here; otherwise fix()'s
        // wait loop could stop at once on a city left over from an earlier test.
        Location.INSTANCE.setCity(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix used below, (39.9, 116.4), lies about 0.14 from Springfield (39.8, 116.3) but
        // about 10.1 from Shelbyville (31.2, 121.5), so the geocoder's nearest-first answer names
        // Springfield.
        ShadowHostGeocoder.places.add(place("Springfield", 39.8, 116.3));
        ShadowHostGeocoder.places.add(place("Shelbyville", 31.2, 121.5));
        activity = Robolectric.setupActivity(Activity.class);
    }

    private static Address place(String city, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setLocality(city);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /**
     * Builds a GPS-provider fix stamped with the current time and delivers it through the shadow
     * LocationManager, then waits at most 200 rounds of 10 ms, so a missing city shows up as a
     * failed assertion rather than a hang.
     */
    private void fix(double latitude, double longitude) throws InterruptedException {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // the city is looked up off the main thread, then handed back to it
        for (int i = 0; i < 200 && Location.INSTANCE.getCity() == null; i++) {
            Thread.sleep(10);
            // Each round runs whatever the lookup has posted to the main looper by then; without
            // this the city could never be stored while the test thread only sleeps.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFixGivesTheCoordinatesAndTheCity() throws InterruptedException {
        Map360 map360 = new Map360(activity);
        map360.start();
        fix(39.9, 116.4);
        // The coordinates must equal the fix itself, within 1e-9, not the geocoded place at (39.8,
        // 116.3).
        assertEquals(39.9, Location.INSTANCE.getLatitude(), 1e-9);
        assertEquals(116.4, Location.INSTANCE.getLongitude(), 1e-9);
        assertEquals("Springfield", Location.INSTANCE.getCity());
        map360.stop();
    }

    @Test
    public void theLocationSwitchOffAsksForNoLocation() {
        // The switch is set before start(), and an empty listener list on the shadow
        // LocationManager shows that start() asked for no updates.
        PreferenceDB.setLocationSwitch(false);
        new Map360(activity).start();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }
}
