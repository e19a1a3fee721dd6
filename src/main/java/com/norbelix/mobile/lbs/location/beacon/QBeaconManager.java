/*
 * Runs BLE scanning for beacons as a process-wide singleton and keeps what was seen.
 * BeaconScanCallback fills beacons as results arrive. startScan first snapshots beacons into
 * cachedBeacons and expires stale entries, and stopScan records the stop time before expiring
 * again. Callers read either map and turn it into a compact string or a JSON array.
 */
package com.norbelix.mobile.lbs.location.beacon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.norbelix.mobile.lbs.location.ap.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QBeaconManager {

    /**
     * Layout patterns for BeaconParser.setPattern; only IBEACON_PATTERN is registered by the
     * constructor.
     */
    public static final String IBEACON_PATTERN = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24";
    public static final String BEAC_PATTERN = "m:2-3=beac,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25";
    public static final String EDDYSTONE_UID_PATTERN = "x,s:0-1=feaa,m:2-2=20,d:3-3,d:4-5,d:6-7,d:8-11,d:12-15";
    public static final String EDDYSTONE_PATTERN_00 = "s:0-1=feaa,m:2-2=00,p:3-3:-41,i:4-13,i:14-19";
    public static final String EDDYSTONE_PATTERN_10 = "s:0-1=feaa,m:2-2=10,p:3-3:-41,i:4-21v";
    public static final String EDDYSTONE_PATTERN_FED8 = "s:0-1=fed8,m:2-2=00,p:3-3:-41,i:4-21v";

    /**
     * Created lazily under getInstance's class lock; volatile so other threads see the finished
     * object.
     */
    private static volatile QBeaconManager instance;
    private Context context;
    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothLeScanner leScanner = null;
    /**
     * Read in order by BeaconScanCallback for every scan result.
     */
    List<BeaconParser> parsers;
    /**
     * Keyed by QBeacon.toString(); each value maps a sighting time in milliseconds to the beacon.
     * It is written from scan callbacks, hence the concurrent map.
     */
    ConcurrentHashMap<String, Map<Long, QBeacon>> beacons;
    /**
     * Snapshot of beacons taken at the start of each scan.
     */
    private ConcurrentHashMap<String, Map<Long, QBeacon>> cachedBeacons;
    /**
     * Age in milliseconds after which removeExpired may drop an entry; 60000 by default.
     */
    private int timeoutMillis;
    /**
     * Time of the last stopScan; it stays 0 until the first stop.
     */
    private long lastScanTime;
    private ScanCallback scanCallback;

    private QBeaconManager(Context context) {
        parsers = new ArrayList<>();
        beacons = new ConcurrentHashMap<>();
        cachedBeacons = new ConcurrentHashMap<>();
        timeoutMillis = 60000;
        lastScanTime = 0L;
        scanCallback = new BeaconScanCallback(this);
        this.context = context;
        if (parsers != null) {
            parsers.add(new BeaconParser("IBEACON").setPattern(IBEACON_PATTERN));
        }
    }

    public static synchronized QBeaconManager getInstance(Context context) {
        // Returns null below API 21, so callers must check the result. Only the first call's
        // context is kept.
        if (Build.VERSION.SDK_INT < 21) return null;
        if (instance == null) instance = new QBeaconManager(context);
        return instance;
    }

    @SuppressLint("InlinedApi")
    public void startScan() {
        if (!isBluetoothEnabled()) return;
        if (hasBleFeature() == false) return;

        // The snapshot is taken before expiry. If beacons is non-empty and more than 60000 ms have
        // passed since the last stopScan (always so before the first stop), expireBeacons then
        // empties both maps, snapshot included.
        flushBeacons();
        expireBeacons();
        BluetoothLeScanner bluetoothLeScanner = getLeScanner();
        if (bluetoothLeScanner != null) {
            List<ScanFilter> filters = new ArrayList<>();
            // An empty filter matches every advertiser; the parsers decide what counts as a
            // beacon.
            ScanFilter.Builder builder = new ScanFilter.Builder();
            filters.add(builder.build());
            try {
                // Any exception from starting is printed and scanning simply does not begin.
                bluetoothLeScanner.startScan(filters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), this.scanCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
    }

    @TargetApi(21)
    public void stopScan() {
        // Set before expiry, so the expireBeacons call below sees almost no elapsed time and does
        // not clear the whole map.
        lastScanTime = System.currentTimeMillis();
        BluetoothLeScanner bluetoothLeScanner = getLeScanner();
        if (bluetoothLeScanner != null) {
            try {
                bluetoothLeScanner.stopScan(this.scanCallback);
                if (Util.b()) Util.a("ibeacon ---- stopScan ---- ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        expireBeacons();
    }

    private void flushBeacons() {
        clearCache();
        cachedBeacons.putAll(beacons);
    }

    public void clearCache() {
        if (cachedBeacons != null && !cachedBeacons.isEmpty()) {
            cachedBeacons.clear();
        }
    }

    /**
     * An entry older than timeoutMillis is removed while the map holds more than 3 keys; otherwise
     * it is removed only once older than 120000 ms. With the default timeout, a beacon seen 90 s
     * ago is dropped from a map of 5 keys but kept in a map of 2. ConcurrentHashMap allows removal
     * during this iteration.
     */
    private void removeExpired(ConcurrentHashMap<String, Map<Long, QBeacon>> beacons) {
        for (String key : beacons.keySet()) {
            Map<Long, QBeacon> value = beacons.get(key);
            for (Map.Entry<Long, QBeacon> entry : value.entrySet()) {
                long lastSeen = entry.getKey();
                if (System.currentTimeMillis() - lastSeen > (long) timeoutMillis) {
                    if (beacons.size() > 3) {
                        beacons.remove(key);
                    } else if (System.currentTimeMillis() - lastSeen > 120000) {
                        beacons.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Affects removeExpired only; the 60000 ms full-clear limit in expireBeacons is fixed.
     */
    public void setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void expireBeacons() {
        if (beacons != null && !beacons.isEmpty()) {
            removeExpired(beacons);
            // A gap of over 60000 ms since the last stop drops every beacon and the snapshot.
            if (System.currentTimeMillis() - lastScanTime > 60000) {
                beacons.clear();
                clearCache();
            }
        }
    }

    public ConcurrentHashMap<String, Map<Long, QBeacon>> getBeacons2() {
        return beacons;
    }

    public ConcurrentHashMap<String, Map<Long, QBeacon>> getCachedBeacons() {
        return cachedBeacons;
    }

    /**
     * Produces "major,minor,rssi,uuid" items joined by "+", taken from the last beacon in each
     * inner map, in the map's iteration order. Items with RSSI at or below -90 are skipped.
     * Listing stops after the third item stronger than -80, while items from -89 to -80 do not
     * count toward that limit. For example, RSSIs -85, -70, -60, -75, -50 yield the first four
     * items. If an exception occurs inside the loop, the result is empty.
     */
    public String buildBeaconString(ConcurrentHashMap<String, Map<Long, QBeacon>> beaconsList) {
        String result = "";
        try {
            if (!beaconsList.isEmpty()) {
                if (Util.b()) Log.d("ibeacon", " ----  getBeacons()  mBeacons size  ===== " + beaconsList.size());
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    int rssi, index = 0;
                    for (Map<Long, QBeacon> value : beaconsList.values()) {
                        String major = "", uuid = "", minor_str = "";
                        rssi = 0;
                        for (Map.Entry<Long, QBeacon> entry : value.entrySet()) {
                            major = entry.getValue().getMajor().toString();
                            minor_str = entry.getValue().getMinor().toString();
                            rssi = entry.getValue().getRssi();
                            uuid = entry.getValue().getUuid().toString();
                        }

                        if (rssi <= -90) continue;

                        stringBuilder.append(major + "," + minor_str + "," + rssi + "," + uuid + "+");

                        if (rssi > -80) {
                            if (++index >= 3) break;
                        }
                    }
                    result = stringBuilder.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Removes the trailing separator left by the last item.
            if (!TextUtils.isEmpty(result) && result.endsWith("+")) {
                result = result.substring(0, result.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds one JSON object per key with major, minor, rssi and uuid as strings, taken from the
     * last beacon in each inner map. Unlike buildBeaconString, it has no RSSI filter or count
     * limit. An exception ends the loop but keeps the objects already added.
     */
    public JSONArray toJsonArray(ConcurrentHashMap<String, Map<Long, QBeacon>> beaconsList) {
        JSONArray array = new JSONArray();
        if (!beaconsList.isEmpty()) {
            try {
                for (Map<Long, QBeacon> value : beaconsList.values()) {
                    String major = "", uuid = "", minor = "";
                    int rssi = 0;
                    for (Map.Entry<Long, QBeacon> entry : value.entrySet()) {
                        major = entry.getValue().getMajor().toString();
                        minor = entry.getValue().getMinor().toString();
                        rssi = entry.getValue().getRssi();
                        uuid = entry.getValue().getUuid().toString();
                    }

                    JSONObject object = new JSONObject();
                    try {
                        object.put("major", major);
                        object.put("minor", minor);
                        object.put("rssi", String.valueOf(rssi));
                        object.put("uuid", uuid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    array.put(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return array;
    }

    /**
     * The scanner is cached after the first non-null result. It is null below API 21 or when there
     * is no adapter.
     */
    private BluetoothLeScanner getLeScanner() {
        if (Build.VERSION.SDK_INT < 21) return null;
        try {
            if (leScanner == null &&
                    bluetoothAdapter != null)
                leScanner = bluetoothAdapter.getBluetoothLeScanner();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return leScanner;
    }

    /**
     * Only STATE_ON counts as enabled; a missing adapter or a SecurityException gives false.
     */
    public boolean isBluetoothEnabled() {
        try {
            if (bluetoothAdapter != null)
                return bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON ? true : false;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks the platform's BLE feature flag; any exception gives false.
     */
    public boolean hasBleFeature() {
        boolean hasBle = false;
        try {
            hasBle = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasBle;
    }
}
