/*
 * Receives BLE scan results for QBeaconManager and tries the manager's parsers on each
 * advertisement. The first beacon decoded is stored in the manager's beacons map. A scan failure
 * stops scanning through the manager, which records the stop time and expires old entries.
 */
package com.norbelix.mobile.lbs.location.beacon;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import com.norbelix.mobile.lbs.location.ap.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BeaconScanCallback extends ScanCallback {
    private QBeaconManager manager;

    BeaconScanCallback(QBeaconManager manager) {
        this.manager = manager;
    }

    @TargetApi(21)
    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        try {
            byte[] scanRecord = result.getScanRecord().getBytes();
            int rssi = result.getRssi();
            QBeacon beacon = null;
            // Parsers are tried in list order and the first non-null beacon wins; null entries are
            // skipped.
            for (BeaconParser parser : manager.parsers) {
                if (parser == null) continue;
                beacon = parser.parse(scanRecord, rssi, result.getDevice());
                if (beacon != null) break;
            }
            if (beacon != null) {
                // Each sighting replaces the whole entry under the beacon's description, so a key
                // holds a single map with only the latest timestamp and beacon.
                Map<Long, QBeacon> beaconMap = new HashMap<>();
                beaconMap.put(System.currentTimeMillis(), beacon);
                manager.beacons.put(beacon.toString(), beaconMap);
            }
        } catch (Exception e) {
            // Any exception drops this one result without stopping the scan.
            e.printStackTrace();
        }
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        Log.d("ibeacon", "Beacon: onBatchScanResults");
        super.onBatchScanResults(results);
    }

    @Override
    public final void onScanFailed(int errorCode) {
        if (Util.b()) Log.d("ibeacon", "Beacon: onScanFailed    " + errorCode);
        // Stopping here also sets lastScanTime and runs expireBeacons in the manager.
        manager.stopScan();
        super.onScanFailed(errorCode);
    }
}
