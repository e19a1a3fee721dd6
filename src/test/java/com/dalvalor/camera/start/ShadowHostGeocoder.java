package com.dalvalor.camera.start;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The host's reverse geocoder, which the device's location service stands for: it answers from
 * the places it is given ({@link #places}, each with its coordinates), nearest first. Registered
 * for all tests in robolectric.properties.
 */
@Implements(Geocoder.class)
public class ShadowHostGeocoder {

    /** The places the geocoder knows. */
    public static final List<Address> places = new ArrayList<>();

    @Resetter
    public static void reset() {
        places.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(final double latitude, final double longitude, int maxResults) {
        List<Address> nearest = new ArrayList<>(places);
        nearest.sort(Comparator.comparingDouble(a -> Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude)));
        return new ArrayList<>(nearest.subList(0, Math.min(maxResults, nearest.size())));
    }
}
