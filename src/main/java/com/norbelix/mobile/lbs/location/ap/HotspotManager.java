/*
 * Collects cell, Wi-Fi and beacon observations plus device facts and serialises them into a
 * location query string. start must run first, and ensureStarted calls it lazily. It creates the
 * cell and Wi-Fi scanners, gets the beacon manager and system services, and reads device
 * identifiers. scanAll tunes the scanner intervals and copies recent hotspots into a
 * LocationParam. fillParam adds device, GPS, network and build data, and buildParam runs both and
 * then LocationParam.appendParams. The public static timings are shared by every instance and read
 * on each scan.
 */
package com.norbelix.mobile.lbs.location.ap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.norbelix.mobile.lbs.location.beacon.QBeaconManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.List;

public class HotspotManager {
    /**
     * Values in milliseconds: the three interval values are floors for scanner intervals in
     * scanAll, and the age and window pairs are passed to the scanners' getHotspots.
     */
    public static long cellMinInterval = 30000L;
    public static long wifiMinInterval = 8000L;
    public static long wifiFastInterval = 5000L;
    public static long cellMaxAge = 10000L;
    public static long wifiMinAge = 3000L;
    public static long cellWindow = 60000L;
    public static long wifiWindow = 30000L;
    /**
     * Copied into every LocationParam by fillParam.
     */
    public String uid;
    private CellScanner cellScanner;
    private WifiScanner wifiScanner;
    private QBeaconManager beaconManager;
    private Context context;
    private TelephonyManager telephonyManager;
    private LocationManager locationManager;
    private ConnectivityManager connectivityManager;
    private String packageName;
    private String deviceId;
    /**
     * Value from DeviceUtil.getVendorId, sent as vid.
     */
    private String deviceIdMd5;
    /**
     * elapsedRealtime of the last successful IP lookup; 0 forces a lookup on first use.
     */
    private long lastIpTime = 0L;
    private String localIp;
    private boolean started = false;

    public HotspotManager(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * Does nothing once started. Any throwable leaves started false, so the next ensureStarted
     * retries everything. A device ID failure is caught on its own and does not stop startup.
     */
    @SuppressLint({"MissingPermission"})
    public void start() {
        if(!this.started) {
            try {
                this.cellScanner = new CellScanner(this.context);
                this.wifiScanner = new WifiScanner(this.context);
                this.beaconManager = QBeaconManager.getInstance(this.context);
                this.telephonyManager = (TelephonyManager)this.context.getSystemService("phone");
                this.locationManager = (LocationManager)this.context.getSystemService("location");
                this.connectivityManager = (ConnectivityManager)this.context.getSystemService("connectivity");
                this.packageName = this.context.getPackageName();
                try {
                    this.deviceId = this.telephonyManager.getDeviceId();
                } catch (Exception e){
                    e.printStackTrace();
                }

                this.deviceIdMd5 = DeviceUtil.getVendorId(this.context);
                this.cellScanner.start();
                this.wifiScanner.start();
                this.started = true;
                String message = "HotspotManager start, deviceID:" + this.deviceId;
                Util.log(message);
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }

    /**
     * Requires start to have run, since the scanners are created there; clearing started makes the
     * next scan restart them.
     */
    public void stop() {
        this.cellScanner.stop();
        this.wifiScanner.stop();
        if(this.beaconManager != null) {
            this.beaconManager.stop();
        }

        this.started = false;
        String message = "HotspotManager stop";
        Util.log(message);
    }

    public int getCellStatus() {
        return this.cellScanner.getStatus();
    }

    /**
     * Lets every scan entry point start the scanners on demand.
     */
    private void ensureStarted() {
        if(!this.started) {
            this.start();
        }

    }

    public boolean isNetworkAvailable() {
        if(this.connectivityManager == null) {
            return false;
        } else {
            NetworkInfo localNetworkInfo = this.connectivityManager.getActiveNetworkInfo();
            // True only when an active network exists and reports itself available.
            return localNetworkInfo == null?false:(localNetworkInfo.isAvailable()?true:false);
        }
    }

    public boolean isWifiEnabled() {
        return this.wifiScanner.isWifiEnabled();
    }

    /**
     * Retries the lookup when start got no ID, and refreshes deviceIdMd5 when one is found;
     * failures are swallowed and leave null.
     */
    public String getDeviceId() {
        if(this.deviceId == null && this.telephonyManager != null) {
            try {
                this.deviceId = this.telephonyManager.getDeviceId();
                if(this.deviceId != null) {
                    this.deviceIdMd5 = DeviceUtil.getVendorId(this.context);
                }
            } catch (Throwable t) {
                ;
            }
        }

        return this.deviceId;
    }

    /**
     * Sets a 10 s cell interval and joins cells from getHotspots(5000, 30000) with '+' after
     * "&bt=". Returns null with no cells and no current cell, and an empty string when only the
     * current cell exists.
     */
    public String getHotspotString() {
        try {
            this.ensureStarted();
            this.cellScanner.setScanInterval(10000L);
            List cells = this.cellScanner.getHotspots(5000L, 30000L);
            Hotspot currentCell = this.cellScanner.getCurrentCell();
            if((cells == null || cells.isEmpty()) && currentCell == null) {
                return null;
            } else {
                StringBuilder builder1 = new StringBuilder();
                int i;
                if(cells != null) {
                    i = cells.size();
                    for(int j = 0; j < i; ++j) {
                        if(j == 0) {
                            builder1.append("&bt=");
                            builder1.append(((Hotspot)cells.get(j)).toParam());
                        } else {
                            builder1.append("+");
                            builder1.append(((Hotspot)cells.get(j)).toParam());
                        }
                    }
                }

                return builder1.toString();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    @SuppressLint({"NewApi"})
    public static long getLocationAge(Location loc) {
        long ageSinceLastFix = 0L;
        if(Build.VERSION.SDK_INT >= 17) {
            try {
                long fixTime = loc.getElapsedRealtimeNanos() / Util.NANOS_PER_MILLI;
                long now = SystemClock.elapsedRealtime();
                ageSinceLastFix = now - fixTime;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            long recentFixTime = loc.getTime();
            ageSinceLastFix = System.currentTimeMillis() - recentFixTime;
        }

        return ageSinceLastFix;
    }

    /**
     * Returns the last known GPS fix only if it is younger than maxAge ms; fixes whose accuracy
     * exceeds 10000 metres yield null.
     */
    public Location getGpsLocation(long maxAge) {
        Location result = null;

        try {
            Location gps = this.locationManager.getLastKnownLocation("gps");
            if(gps == null) {
                return result;
            }

            if(gps.hasAccuracy() && gps.getAccuracy() > 10000.0F) {
                if(Util.isDebug()) {
                    Util.log("discard gps result:" + gps + ",Accuracy=" + gps.getAccuracy());
                    return result;
                }
            } else {
                long gpsAge = getLocationAge(gps);
                if(gpsAge < maxAge) {
                    result = gps;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same test as getGpsLocation, reduced to a boolean.
     */
    public boolean hasRecentGps(int maxAge) {
        boolean result = false;

        try {
            Location gps = this.locationManager.getLastKnownLocation("gps");
            if(gps == null) {
                return result;
            }

            if(gps.hasAccuracy() && gps.getAccuracy() > 10000.0F) {
                if(Util.isDebug()) {
                    Util.log("discard gps result:" + gps + ",Accuracy=" + gps.getAccuracy());
                }

                return result;
            } else {
                long gpsAge = getLocationAge(gps);
                if(gpsAge < (long)maxAge) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns false and changes nothing when info has no wifis, cells or connected wifi. Otherwise
     * it fills per-request fields and lazily sets the static model, macHash and sdkVersion, which
     * stay set for all later params. Any exception returns false but keeps fields already written.
     */
    public boolean fillParam(LocationParam info,boolean issatellite) {
        try {
            if(!info.hasData()) {
                return false;
            } else {
                info.deviceId = this.getDeviceId();
                info.vendorId = this.deviceIdMd5;
                if(issatellite) {
                    // GPS fixes up to 10 s old are accepted.
                    info.gpsLocation = this.getGpsLocation(10000L);
                }

                info.networkType = this.cellScanner.getNetworkType();
                info.ip = this.getLocalIp();
                info.packageName = this.packageName;
                info.uid = this.uid;
                String e1;
                WifiManager wifiManager;
                if(TextUtils.isEmpty(LocationParam.model)) {
                    e1 = URLEncoder.encode(Build.MODEL, "UTF-8");
                    if(!TextUtils.isEmpty(e1)) {
                        LocationParam.model = e1.length() > 16?e1.substring(0, 15):e1;
                    }
                }

                if(TextUtils.isEmpty(LocationParam.macHash)) {
                    wifiManager = (WifiManager)this.context.getSystemService("wifi");
                    WifiInfo e = wifiManager.getConnectionInfo();
                    String mac = e.getMacAddress();
                    if(!TextUtils.isEmpty(mac)) {
                        // The MAC is stored only as its DeviceUtil.md5 hash; an empty MAC leaves
                        // macHash unset, so a later call tries again.
                        LocationParam.macHash = DeviceUtil.md5(mac);
                    }
                }

                if(TextUtils.isEmpty(LocationParam.sdkVersion)) {
                    LocationParam.sdkVersion = URLEncoder.encode(Build.VERSION.SDK, "UTF-8");
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same as buildParam with isHttps false.
     */
    public String getParam(boolean satellite) {
        return this.buildParam(false, satellite);
    }

    /**
     * Returns an empty string when the scan finds nothing, when fillParam fails, or when
     * appendParams adds no cell or wifi data. fillParam is always asked for GPS. The satellite
     * argument lands in appendParams' encryptTrigger slot, and that method's satellite slot gets
     * false, so ip_mtd is 0. '%2b', a percent-encoded plus, separates list entries.
     */
    public String buildParam(boolean isHttps, boolean satellite) {
        LocationParam info = new LocationParam();
        if(!this.scan(info, true, 5000L)) {
            return "";
        } else if(!this.fillParam(info, true)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            boolean result = info.appendParams(builder,isHttps, false, "%2b", this.isWifiEnabled(), satellite);
            if(!result) {
                return "";
            } else {
                return builder.toString();
            }
        }
    }

    /**
     * Beacon scanning is turned off; m selects the fast wifi floor and n is the minimum interval
     * in ms.
     */
    public boolean scan(LocationParam info, boolean m, long n) {
        return this.scanAll(info, m, n, false);
    }

    /**
     * When k is true, beacon scanning is started and formatted beacons are attached; when false,
     * it is stopped. Returns true only when the filled param has cells, wifis or a connected wifi,
     * and false on any exception.
     */
    public boolean scanAll(LocationParam info, boolean m,long n, boolean k) {
        if(Util.isDebug()) {
            String message = "ibeacon ----  getHotspots start ---- ";
            Util.log(message);
        }

        this.ensureStarted();

        boolean hasData;
        try {
            // intervals are tripled while the wifi scanner reports this state
            boolean slowScan = this.wifiScanner.isIdle();
            // With n = 5000, cells get max(5000, 30000) = 30000, or 90000 when idle; with m true,
            // wifi gets max(5000, 5000) = 5000, or 15000 when idle.
            long timeBetweenCellLights = Math.max(n, cellMinInterval);
            if(slowScan) {
                timeBetweenCellLights *= 3L;
            }

            this.cellScanner.setScanInterval(timeBetweenCellLights);
            long maxScanInterval;
            if(m) {
                maxScanInterval = Math.max(n, wifiFastInterval);
            } else {
                maxScanInterval = Math.max(n, wifiMinInterval);
            }

            if(slowScan) {
                maxScanInterval *= 3L;
            }

            this.wifiScanner.setScanInterval(maxScanInterval);
            if(this.beaconManager != null) {
                try {
                    if(!k) {
                        this.beaconManager.stop();
                    } else {
                        this.beaconManager.start();
                        boolean hasBeacons = false;
                        // Current beacons are preferred; the latest beacons are used only when the
                        // current set is empty.
                        if(!this.beaconManager.getBeacons().isEmpty()) {
                            hasBeacons = true;
                        }

                        if(hasBeacons) {
                            info.beacon = this.beaconManager.formatBeacons(this.beaconManager.getBeacons());
                        } else if(!this.beaconManager.getLatestBeacons().isEmpty()) {
                            info.beacon = this.beaconManager.formatBeacons(this.beaconManager.getLatestBeacons());
                            if(Util.isDebug()) {
                                String message = "ibeacon  ----   param.beacon   getLatestBeacons   ====  " + info.beacon;
                                Util.log(message);
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            // Elapsed-realtime milliseconds marking when this snapshot was collected.
            info.scanTime = SystemClock.elapsedRealtime();
            info.cells = this.cellScanner.getHotspots(cellMaxAge, cellWindow);
            info.strongestCell = this.cellScanner.getCurrentCell();
            info.wifis = this.wifiScanner.getHotspots(wifiMinAge, wifiWindow);
            info.connectedWifi = this.wifiScanner.getConnectedWifi();
            hasData = info.hasData();
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        return hasData?true:false;
    }

    /**
     * The IP is cached for 30 s. On SocketException the cached value is cleared but lastIpTime is
     * not updated, so the next call retries at once.
     */
    private String getLocalIp() {
        try {
            long e = SystemClock.elapsedRealtime();
            if(e - this.lastIpTime > 30000L) {
                try {
                    this.localIp = this.queryLocalIp();
                    this.lastIpTime = e;
                } catch (SocketException e2) {
                    e2.printStackTrace();
                    this.localIp = null;
                }

                if(Util.isDebug()) {
                    String ex = "local server ip:" + this.localIp;
                    Util.log(ex);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return this.localIp;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or null if none
     * exists.
     */
    private String queryLocalIp() throws SocketException {
        Enumeration en = NetworkInterface.getNetworkInterfaces();

        while(en.hasMoreElements()) {
            NetworkInterface intf = (NetworkInterface)en.nextElement();
            Enumeration enumIpAddr = intf.getInetAddresses();

            while(enumIpAddr.hasMoreElements()) {
                InetAddress inetAddress = (InetAddress)enumIpAddr.nextElement();
                if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                    return inetAddress.getHostAddress().toString();
                }
            }
        }

        return null;
    }
}
