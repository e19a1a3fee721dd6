/*
 * Snapshot of one location query, serialised by appendParams into an ampersand-joined query
 * string. It holds scanned hotspot lists, the connected wifi, the strongest cell, device and app
 * identifiers, an optional GPS fix, beacons and build facts. Helpers compare two snapshots by the
 * Jaccard overlap of their hotspot keys or beacon map keys. model, macHash and sdkVersion are
 * static, so once filled they appear in every snapshot's output in the process. All fields are
 * public and filled by callers such as HotspotManager.scanAll and fillParam.
 */
package com.norbelix.mobile.lbs.location.ap;

import android.location.Location;
import android.text.TextUtils;
import android.util.Base64;

import com.norbelix.mobile.lbs.location.beacon.QBeacon;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LocationParam {
    public List<Hotspot> wifis;
    public List<Hotspot> cells;

    public List<Hotspot> hotspots;
    public Hotspot connectedWifi;
    public Hotspot strongestCell;

    public LocationParam() {

    }

    /**
     * Null and empty lists are treated alike by every check below.
     */
    private static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * True only when both lists are empty; unlike hasData, it ignores connectedWifi.
     */
    public boolean isEmpty() {
        boolean wifisEmpty = isNullOrEmpty(wifis);
        boolean cellsEmpty = isNullOrEmpty(cells);
        boolean isEmpty = wifisEmpty && cellsEmpty;
        return isEmpty;
    }

    /**
     * Any one of the three sources is enough.
     */
    public boolean hasData() {
        boolean wifisNotEmpty = !isNullOrEmpty(wifis);
        boolean cellsNotEmpty = !isNullOrEmpty(cells);
        boolean isConnected = connectedWifi != null;
        return wifisNotEmpty || cellsNotEmpty || isConnected;
    }

    /**
     * Three or fewer wifis, or none at all, counts as few.
     */
    public boolean hasFewWifis() {
        return this.wifis == null || this.wifis.size() <= 3;
    }

    /**
     * Two or fewer cells, or none at all, counts as few.
     */
    public boolean hasFewCells() {
        return this.cells == null || this.cells.size() <= 2;
    }

    /**
     * True when there are no wifis but at least one cell.
     */
    public boolean hasOnlyCells() {
        return !isNullOrEmpty(this.wifis)?false: !isNullOrEmpty(this.cells);
    }

    /**
     * Only map emptiness is checked; the beacon contents are never looked at.
     */
    public boolean hasBeacons(ConcurrentHashMap<String, Map<Long, QBeacon>> set1, ConcurrentHashMap<String, Map<Long, QBeacon>> set2) {
        boolean hasAny;
        if(!set1.isEmpty() || !set2.isEmpty()) {
            hasAny = true;
        } else {
            hasAny = false;
        }
        return hasAny;
    }

    /**
     * Only the outer keys are compared. Two empty maps give true, exactly one empty gives false,
     * and otherwise the result is shared/union checked against the threshold. For keys {a,b,c} and
     * {b,c,d}, the union is 4, shared is 3+3-4 = 2, and the ratio is 0.5.
     */
    public boolean beaconsSimilar(ConcurrentHashMap<String, Map<Long, QBeacon>> set1, ConcurrentHashMap<String, Map<Long, QBeacon>> set2, float threshold) {
        boolean returnVal = true;
        if(set1.isEmpty() && set2.isEmpty()) {
            returnVal = true;
        } else if(!set1.isEmpty() && !set2.isEmpty()) {
            HashSet union = new HashSet();
            Set entries = set1.entrySet();

            Entry entry1;
            for(Iterator set1IdMapEntries = entries.iterator(); set1IdMapEntries.hasNext(); union.add(entry1.getKey())) {
                entry1 = (Entry)set1IdMapEntries.next();
            }

            entries = set2.entrySet();

            Entry entry2;
            for(Iterator set2IdMapEntries = entries.iterator(); set2IdMapEntries.hasNext(); union.add(entry2.getKey())) {
                entry2 = (Entry)set2IdMapEntries.next();
            }

            int size1 = set1.size();
            int size2 = set2.size();
            // Inclusion-exclusion: |A|+|B|-|A∪B| equals the shared count because map keys are
            // unique within each map.
            float shared = (float)size1 + (float)size2 - (float)union.size();
            float res = 0.0F;
            if(union.size() > 0) {
                res = shared / (float)union.size();
            }

            boolean ret = true;
            if(Util.isDebug()) {
                StringBuilder message = (new StringBuilder("ibeacon ----  beaconsLike  inte ====== ")).append(shared).append(" ---- set size ====== ").append(union.size()).append(" ----  res ====== ").append(res);
                Util.log(message.toString());
            }

            if(res < threshold) {
                ret = false;
            }

            returnVal = ret;
        } else {
            returnVal = false;
        }
        return returnVal;
    }

    /**
     * Jaccard ratio over Hotspot.getKey values; counts assume each list holds distinct keys. The
     * same reference or two empty lists give 1, and exactly one empty gives 0. For keys [A,B] and
     * [B,C], the union is 3, shared is 1, and the ratio is about 0.33.
     */
    public static float hotspotSimilarity(List<Hotspot> list1, List<Hotspot> list2) {
        float returnVal = 0.0F;
        if(list1 == list2) {
            returnVal = 1.0F;
        } else if(isNullOrEmpty(list1) && isNullOrEmpty(list2)) {
            returnVal = 1.0F;
        } else if(!isNullOrEmpty(list1) && !isNullOrEmpty(list2)) {
            HashSet keys = new HashSet();

            Iterator iterator = list1.iterator();

            Hotspot hotspot;
            while(iterator.hasNext()) {
                hotspot = (Hotspot)iterator.next();
                keys.add(hotspot.getKey());
            }

            iterator = list2.iterator();

            while(iterator.hasNext()) {
                hotspot = (Hotspot)iterator.next();
                keys.add(hotspot.getKey());
            }

            int size1 = list1.size();
            float shared = (float)size1 + (float)list2.size() - (float)keys.size();
            float like = shared / (float)keys.size();
            returnVal = like;
        } else {
            returnVal = 0.0F;
        }
        return returnVal;
    }

    /**
     * Cells are checked first, and a cell ratio below cellLike returns false without computing
     * wifi. Otherwise the result is false only when the wifi ratio is below wifiLike. A ratio
     * equal to either threshold passes.
     */
    public boolean isSimilar(LocationParam param, float cellLike, float wifiLike) {
        boolean isSimilar = false;
        boolean res = true;
        float cellSimilarity = hotspotSimilarity(this.cells, param.cells);
        if(Util.isDebug()) {
            String s1 = "cell like:" + cellSimilarity;
            Util.log(s1);
        }

        if(cellSimilarity < cellLike) {
            res = isSimilar;
        } else {
            res = true;
            float wifiSimilar = hotspotSimilarity(this.wifis, param.wifis);
            if(Util.isDebug()) {
                String s1 = "wifi like:" + wifiSimilar;
                Util.log(s1);
            }

            if(wifiSimilar < wifiLike) {
                res = isSimilar;
            }
        }

        isSimilar = res;

        return isSimilar;
    }

    /**
     * Appends parameters in a fixed order, starting with v and t, where t is wall-clock ms.
     * cellWifiSeperator joins entries in the cell and wf lists, and returnBTWifi gates wm.
     * isRequestHttps, ctFlag and satellite each become 1 or 0 in ad, ct and ip_mtd. The return
     * value says whether a cell, connected wifi or wifi was written; the header fields are
     * appended either way.
     */
    public boolean appendParams(StringBuilder builder, boolean isRequestHttps, boolean satellite, String cellWifiSeperator, boolean returnBTWifi, boolean encryptTrigger) {
        // true once any cell or wifi data has been appended
        boolean result = false;
        builder.append("v=");
        String s1 = getVersion();
        builder.append(s1);
        builder.append("&t=");
        long now = System.currentTimeMillis();
        builder.append(now);

        if(this.ip != null) {
            builder.append("&ip=");
            String ipValue = this.ip;
            builder.append(ipValue);
        }

        String value;
        long newestTimeStamp;
        int networkValue;
        if(this.deviceId != null) {
            builder.append("&md5_ie=");
            // The device ID is sent only as its DeviceUtil.md5 hash.
            value = DeviceUtil.md5(this.deviceId);
            builder.append(value);
        }

        if(this.vendorId != null) {
            builder.append("&vid=");
            value = this.vendorId;
            builder.append(value);
        }

        if(this.uid != null) {
            builder.append("&uid=");
            value = this.uid;
            builder.append(value);
        }

        if(this.packageName != null) {
            builder.append("&pkg=");
            value = this.packageName;
            builder.append(value);
        }

        builder.append("&net=");
        // Always appended, so an unset networkType is sent as 0.
        networkValue = this.networkType;
        builder.append(networkValue);

        if(this.cells != null && this.cells.size() > 0) {
            StringBuilder cellularString = new StringBuilder();
            int cellCount = this.cells.size();
            boolean hasExtra = false;
            newestTimeStamp = 0L;

            for(int index = 0; index < cellCount; ++index) {
                Hotspot cell = (Hotspot)this.cells.get(index);
                if(index == 0) {
                    cellularString.append(cell.toParam());
                } else {
                    String separator = cellWifiSeperator;
                    cellularString.append(separator);
                    String cellString = ((Hotspot)this.cells.get(index)).toParam();
                    cellularString.append(cellString);
                }

                // One cell with extra data is enough to send the whole cell list in the encoded
                // form.
                if(!hasExtra && cell.getExtra() != null) {
                    hasExtra = true;
                }

                // bt_t carries the newest cell timestamp and is omitted when no cell has a
                // positive timestamp.
                if(newestTimeStamp < cell.getTimestamp()) {
                    newestTimeStamp = cell.getTimestamp();
                }

                result = true;
            }

            if(encryptTrigger && hasExtra) {
                builder.append("&e_bt=");
                String base64String = cellularString.toString();
                byte[] cellBytes = base64String.getBytes();
                // Base64 of the default-charset bytes of the whole joined cell string, separators
                // included.
                String encoded = Base64.encodeToString(cellBytes, 2);
                builder.append(encoded);
            } else {
                builder.append("&bt=");
                String telephonyParam = cellularString.toString();
                builder.append(telephonyParam);
            }

            if(newestTimeStamp != 0L) {
                builder.append("&bt_t=");
                builder.append(newestTimeStamp);
            }
        }

        if(Util.isDebug()) {
            String message = "location isWifiEnable = ";
            Util.log(message + returnBTWifi);
        }

        long l;
        // Sent only when the wifi reports isValid and the caller passes returnBTWifi.
        if(this.connectedWifi != null && this.connectedWifi.isValid() && returnBTWifi) {
            builder.append("&wm=");
            String wifiString = this.connectedWifi.toParam();
            builder.append(wifiString);
            result = true;
        }

        // Wifis are always sent in plain form under wf; wf_t follows the same newest-timestamp
        // rule as bt_t.
        if(this.wifis != null && this.wifis.size() > 0) {
            int wifiCount = this.wifis.size();
            newestTimeStamp = 0L;

            for(int index = 0; index < wifiCount; ++index) {
                Hotspot wifi = (Hotspot)this.wifis.get(index);
                String wifiString;
                if(index == 0) {
                    builder.append("&wf=");
                    wifiString = wifi.toParam();
                    builder.append(wifiString);
                } else {
                    String separator = cellWifiSeperator;
                    builder.append(separator);
                    wifiString = wifi.toParam();
                    builder.append(wifiString);
                }

                if(newestTimeStamp < wifi.getTimestamp()) {
                    newestTimeStamp = wifi.getTimestamp();
                }
            }

            if(newestTimeStamp != 0L) {
                builder.append("&wf_t=");
                builder.append(newestTimeStamp);
            }

            result = true;
        }

        Location location;
        String text;
        float number;
        // Coordinates use six decimals with US symbols, so the decimal mark is always a dot, and
        // are joined by a comma before Base64 encoding. For example, 39.9 and 116.4 give
        // "39.900000,116.400000". An exception in this block is only printed, and gps_t and gps_r
        // are still appended.
        if(this.gpsLocation != null) {
            try {
                DecimalFormat format = new DecimalFormat("0.000000", new DecimalFormatSymbols(Locale.US));
                StringBuilder coordinates = new StringBuilder();
                location = this.gpsLocation;
                double latitude = location.getLatitude();
                String lat = format.format(latitude);
                coordinates.append(lat);
                String part = ",";
                coordinates.append(part);
                location = this.gpsLocation;
                double longitude = location.getLongitude();
                part = format.format(longitude);
                coordinates.append(part);
                String gpsParam = coordinates.toString();
                builder.append("&e_gps=");
                byte[] gpsBytes = gpsParam.getBytes();
                String encodedGps = Base64.encodeToString(gpsBytes, 2);
                builder.append(encodedGps);
                location = this.gpsLocation;
                if(location.hasSpeed()) {
                    // Speed is written with two decimals, again with US symbols.
                    DecimalFormat speedFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                    builder.append("&gps_s=");
                    location = this.gpsLocation;
                    float speedValue = location.getSpeed();
                    String speed = speedFormat.format(speedValue);
                    builder.append(speed);
                    if(Util.isDebug()) {
                        StringBuilder console = new StringBuilder();
                        text = "location gps_s= ";
                        console.append(text);
                        number = this.gpsLocation.getSpeed();
                        text = speedFormat.format(number);
                        console.append(text);
                        text = console.toString();
                        Util.log(text);
                    }
                }

                if(Util.isDebug()) {
                    StringBuilder console = new StringBuilder();
                    String line = "location gps = ";
                    console.append(line);
                    Location current = this.gpsLocation;
                    double currentLatitude = current.getLatitude();
                    line = format.format(currentLatitude);
                    console.append(line);
                    line = " lng = ";
                    console.append(line);
                    current = this.gpsLocation;
                    double currentLongitude = current.getLongitude();
                    line = format.format(currentLongitude);
                    console.append(line);
                    line = console.toString();
                    Util.log(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // gps_t is the fix's wall-clock time in ms, and gps_r is its accuracy as a raw float.
            builder.append("&gps_t=");
            location = this.gpsLocation;
            l = location.getTime();
            builder.append(l);
            location = this.gpsLocation;
            if(location.hasAccuracy()) {
                builder.append("&gps_r=");
                location = this.gpsLocation;
                number = location.getAccuracy();
                builder.append(number);
            }
        }

        // Static values set lazily by HotspotManager.fillParam; they are shared by every instance.
        if(!TextUtils.isEmpty(model)) {
            builder.append("&md=");
            text = model;
            builder.append(text);
        }

        if(!TextUtils.isEmpty(macHash)) {
            builder.append("&sm=");
            text = macHash;
            builder.append(text);
        }

        if(!TextUtils.isEmpty(sdkVersion)) {
            builder.append("&os=");
            text = sdkVersion;
            builder.append(text);
        }

        if(!TextUtils.isEmpty(this.beacon)) {
            builder.append("&beacon=");
            text = this.beacon;
            builder.append(text);
            if(Util.isDebug()) {
                text = "ibeacon ---- &beacon " +
                        " ===== " +
                        this.beacon;
                Util.log(text);
            }
        }

        if(!TextUtils.isEmpty(this.language)) {
            builder.append("&language=");
            text = this.language;
            builder.append(text);
        }

        // The three trailing flags are always present, each as 1 or 0.
        builder.append("&ad=");
        int flag;
        if(isRequestHttps) {
            flag = 1;
        } else {
            flag = 0;
        }

        builder.append(flag);
        builder.append("&ct=");
        if(this.ctFlag) {
            flag = 1;
        } else {
            flag = 0;
        }

        builder.append(flag);
        builder.append("&ip_mtd=");
        if(satellite) {
            flag = 1;
        } else {
            flag = 0;
        }

        builder.append(flag);
        return result;
    }

    /**
     * Sent as the v parameter at the start of every query.
     */
    public static String getVersion() {
        return "3.1.1";
    }

    public String deviceId;
    public String vendorId;
    public String uid;
    /**
     * Elapsed-realtime ms set by scanAll; appendParams does not send it.
     */
    public long scanTime;
    public static String model;
    public static String macHash;
    public static String sdkVersion; // os version
    public String beacon;
    public String ip;
    public String packageName;
    public int networkType;
    public Location gpsLocation;
    public String language;
    /**
     * Defaults to false, so ct is 0 unless a caller sets it.
     */
    public boolean ctFlag;

    {
        this.ctFlag = false;
    }
}
