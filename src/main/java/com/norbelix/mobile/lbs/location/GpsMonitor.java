/*
 * Receives GPS fixes and, when the task's option enables it, GPS status events from the platform
 * LocationManager, delivered on the given Looper. startGps registers this object for both kinds of
 * events and stopGps removes both; startGps first stops an open session, so it never registers
 * twice. Each fix updates lastFixTime and is passed to the owning LocationTask together with the
 * latest count of satellites used in a fix. onGpsStatusChanged refreshes that count at most once
 * every 3000 ms, and isFixWithin lets callers ask whether a fix, or the start of a session,
 * happened recently.
 */
package com.norbelix.mobile.lbs.location;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.norbelix.mobile.lbs.location.ap.Util;

import java.util.Iterator;

/**
 * Gps位置监听类
 */
final class GpsMonitor implements GpsStatus.Listener, LocationListener {
    /**
     * Owning task: it supplies the option (min time, min distance, status flag) and receives fixes
     * through onGpsLocation and status changes through its listener.
     */
    private LocationTask callback;
    private boolean gpsOpen = false;
    private LocationManager locationManager;
    /**
     * elapsedRealtime of the last fix or of the last startGps; it is 0 until startGps runs, which
     * isFixWithin treats as no fix.
     */
    private long lastFixTime;
    /**
     * Throttle stamp for satellite counting; because it starts at 0, the first status event is
     * counted.
     */
    private long lastSatelliteCheckTime;
    /**
     * Fetched on the first check, then refilled in place by later getGpsStatus calls.
     */
    private GpsStatus gpsStatus;
    /**
     * Result of the latest satellite check; it keeps its value between checks and is 0 before the
     * first one.
     */
    private int satelliteCount = 0;
    private Looper looper;

    GpsMonitor(LocationTask callback, Looper looper, QHLocationManager locationManager) {
        this.callback = callback;
        this.locationManager = locationManager.locationManager;
        this.looper = looper;
    }

    /**
     * Returns true only if lastFixTime is set and less than time ms have passed since it. For
     * example, lastFixTime 10000, now 14000 and time 5000 give 4000 < 5000, so true.
     */
    public final boolean isFixWithin(long time) {
        if (this.lastFixTime == 0) {
            return false;
        }
        return SystemClock.elapsedRealtime() - this.lastFixTime < time;
    }

    public final void startGps(boolean background) {
        try {
            if (this.gpsOpen) {
                stopGps();
            }
            // startGps stamps the time too, so a new session counts as recent for isFixWithin even
            // before its first fix.
            this.lastFixTime = SystemClock.elapsedRealtime();
            this.locationManager.requestLocationUpdates("gps", this.callback.option.getMinTime(), this.callback.option.getMinDistance(), this, this.looper);
            this.gpsOpen = true;
            // The status listener is added only when the option asks for it, but stopGps removes
            // it in every case.
            if (this.callback.option.isGpsStatusEnabled()) {
                this.locationManager.addGpsStatusListener(this);
            }
            Util.log("GpsMonitor openGps");
        } catch (Throwable e) {
            Util.log("start gps error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        try {
            if (Util.isDebug()) {
                Util.log("onGpsLocationChanged:" + location);
            }
            // The stamp is set before the callback, so isFixWithin sees this fix even if the
            // callback throws.
            this.lastFixTime = SystemClock.elapsedRealtime();
            this.callback.onGpsLocation(location, this.satelliteCount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void stopGps() {
        try {
            // Cleared first, so gpsOpen is false even when a removal call throws.
            this.gpsOpen = false;
            this.locationManager.removeUpdates(this);
            this.locationManager.removeGpsStatusListener(this);
            Util.log("GpsMonitor close");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
        if (Util.isDebug()) {
            Util.log("onProviderDisabled:" + provider);
        }
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
        if (Util.isDebug()) {
            Util.log("onProviderEnabled:" + provider);
        }
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        try {
            if (Util.isDebug()) {
                switch (status) {
                    case 0:
                        Util.log("onStatusChanged--" + provider + "状态为服务区外状态");
                        break;
                    case 1:
                        Util.log("onStatusChanged--" + provider + "状态为暂停服务状态");
                        break;
                    case 2:
                        Util.log("onStatusChanged--" + provider + "状态为可见状态");
                        break;
                }
            }
            // Forwarded to the task's listener whether or not debug logging is on.
            this.callback.listener.onStatusChanged(provider, status, extras);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override // android.location.GpsStatus.Listener
    public final void onGpsStatusChanged(int event) {
        switch (event) {
            case 1:
                try {
                    Util.log("GPS_EVENT_STARTED");
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    Util.log("GPS_EVENT_STOPPED");
                    return;
                } catch (Throwable e2) {
                    e2.printStackTrace();
                    return;
                }
            case 3:
                try {
                    Util.log("GPS_EVENT_FIRST_FIX");
                    return;
                } catch (Throwable e3) {
                    e3.printStackTrace();
                    return;
                }
            case 4:
                try {
                    // Counting runs at most once per 3000 ms; events in between return at once and
                    // satelliteCount keeps its old value.
                    long lCurST = SystemClock.elapsedRealtime();
                    if (lCurST - this.lastSatelliteCheckTime > 3000) {
                        this.lastSatelliteCheckTime = lCurST;
                        if (this.gpsStatus == null) {
                            this.gpsStatus = this.locationManager.getGpsStatus(null);
                        } else {
                            this.locationManager.getGpsStatus(this.gpsStatus);
                        }
                        int nMaxSats = this.gpsStatus.getMaxSatellites();
                        Iterator<GpsSatellite> iter = this.gpsStatus.getSatellites().iterator();
                        int count = 0;
                        // Counts satellites marked usedInFix; the loop also ends once count passes
                        // nMaxSats.
                        while (iter.hasNext() && count <= nMaxSats) {
                            if (iter.next().usedInFix()) {
                                count++;
                            }
                        }
                        this.satelliteCount = count;
                        Util.log("GpsSatelliteStatusChanged:" + count);
                        return;
                    }
                    return;
                } catch (Throwable e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
