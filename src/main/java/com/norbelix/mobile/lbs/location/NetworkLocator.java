/*
 * Builds a location request from LocationParam, posts it to the configured server and turns the
 * JSON reply into a QHLocation. requestLocation adds at most one cached parameter string from
 * pendingParams, which cacheRequestParam fills per category, and drops that entry only after a
 * reply parses with result 0. The URL comes from the static scheme, authority and path and is
 * signed by RequestSigner; NetworkRequest then sends the parameters as the body and retries once
 * on a null response. The outcome is left in the static errorCode, and parseResponse also sets
 * QHLocation.errorIndoor.
 */
package com.norbelix.mobile.lbs.location;

import android.net.Uri;

import com.norbelix.mobile.lbs.location.ap.LocationParam;
import com.norbelix.mobile.lbs.location.ap.Util;
import com.norbelix.mobile.lbs.location.indoor.IndoorLocInfo;
import com.norbelix.mobile.lbs.location.indoor.IndoorPoiInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 与服务器通信请求智能定位类：封装，将位置信息写入到 QHLocation
 */
final class NetworkLocator {

    /**
     * Location host/path-URL Scheme
     */
    static String scheme = "http";
    /**
     * Location host/path-URL 域网址
     */
    static String authority = "api.map.so.com";
    /**
     * Location host/path-URL 路径网址
     */
    static String path = "local";
    /**
     * Outcome of the last requestLocation, shared by all instances: 0 on success, 30004 when
     * parameters cannot be built, 20002 after two null responses, 30001 for an empty reply,
     * otherwise the value from parseResponse.
     */
    public static int errorCode = 20000;

    /**
     * Reused by each requestLocation on this instance; its query is cleared and its parts set
     * again before every build.
     */
    private Uri.Builder uriBuilder = new Uri.Builder();

    /**
     * Keyed by category, so a later call for the same category replaces the earlier string.
     */
    private static Map<String, String> pendingParams = new ConcurrentHashMap<String, String>();

    /**
     * 缓存请求参数，下次请求定位时附加
     */
    public static void cacheRequestParam(double longitude, double latitude,
                                         String addr, String eventSourceCategory) {
        if (pendingParams == null) {
            pendingParams = new ConcurrentHashMap<String, String>();
        }
        try {
            // A null addr makes encode throw; the exception is caught and nothing is cached. For
            // example, 116.3, 39.9, "a b" and "x" cache "ploc=116.3,39.9&loc_addr=a+b&loc_cate=x"
            // under "x". The category is not encoded.
            String encAddr = URLEncoder.encode(addr);
            String param = "ploc=" + longitude + "," + latitude + "&loc_addr=" + encAddr + "&loc_cate="
                    + eventSourceCategory;
            pendingParams.put(eventSourceCategory, param);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求定位
     *
     * @param locationParam 定位时的相关参数信息
     * @return 如果定位成功, 则返回非null
     */
    public final QHLocation requestLocation(LocationParam locationParam,
                                            boolean bWifiByRaw, boolean bEventSource, boolean defaultTimeofday) {
        StringBuilder sb = new StringBuilder();
        // buildRequestParams appends the base parameters to sb; when it returns false, no request
        // is sent.
        if (!locationParam
                .buildRequestParams(sb, bWifiByRaw, bEventSource, "%2b", defaultTimeofday, true)) {
            errorCode = 30004;
            return null;
        }

        // 附加一条缓存的请求参数
        String key = null;
        // Only the first entry the iterator yields is appended. With several categories cached,
        // the others wait for later requests in the map's iteration order.
        if (pendingParams != null) {
            Set<Map.Entry<String, String>> entrys = pendingParams.entrySet();
            Iterator<Map.Entry<String, String>> it = entrys.iterator();
            if (it.hasNext()) {
                Map.Entry<String, String> e = it.next();
                String param = e.getValue();
                sb.append("&");
                sb.append(param);
                key = e.getKey();
            }
        }

        String parameters = sb.toString();

        errorCode = 20000;
        uriBuilder.clearQuery();
        uriBuilder.scheme(scheme);
        uriBuilder.authority(authority);
        uriBuilder.path(path);
        Uri uri = uriBuilder.build();
        String url = uri.toString();
        byte[] body = parameters.getBytes();

        // Only the signed URL carries the address; the parameters travel in the body.
        url = RequestSigner.instance.signUrl(url);

        if (Util.isDebug()) {
            Util.log("ibeacon == request param ==  " + parameters);
            Util.log("ibeacon == request url ==  " + url);
        }

        String response = NetworkRequest.request(url, body, null);

        /** 失败时再尝试联网服务器一次 */
        if (response == null) {
            response = NetworkRequest.request(url, body, null);
        }
        if (response == null) {
            /** 连续请求两次还未成功 */
            errorCode = 20002;
            return null;
        } else {

            if (Util.isDebug()) {
                Util.log("ibeacon === request  result === " + response);
            }


            errorCode = 0;
        }

        // response is non-null here, so on this path only an empty string leads to 30001.
        if (response == null || response.length() == 0) {
            errorCode = 30001;
            return null;
        } else {
            QHLocation location = new QHLocation("network");
            errorCode = parseResponse(response, location);
            if (Util.isDebug()) {
                Util.log("location errorCode = " + errorCode);
            }
            if (errorCode != 0) {
                return null;
            }
            location.resetTime();
            // Removed only on success, so the cached parameters are sent again after a failed
            // request.
            if (key != null && pendingParams != null) {
                pendingParams.remove(key);
            }
            return location;
        }
    }

    /**
     * 分析序列化返回地址JSON信息
     */
    private static int parseResponse(String returnInfoString, QHLocation location) {
        try {
            JSONTokener jsonParser = new JSONTokener(returnInfoString);
            JSONObject jsonReturn = (JSONObject) jsonParser.nextValue();

            // 请求失败
            if (jsonReturn.has("code")) {
                // Any code other than 10000 is returned unchanged, since 10000 is subtracted and
                // added back; 10003 returns 10003.
                int errorCode = jsonReturn.optInt("code");
                if (errorCode != 10000)
                    return errorCode - 10000 + 10000;
            }

            if (jsonReturn.has("status")) {
                // A status other than 1 is offset by 30008, so status 0 returns 30008.
                int errorCode = jsonReturn.optInt("status");
                if (1 != errorCode)
                    return errorCode + 30008;
            }

            // 有室内定位错误
            try {
                if (jsonReturn.has("indoor_err")) {
                    // indoor_err n stores 1000 + n, for example 5 gives 1005; the field is static
                    // and keeps its value until it is overwritten.
                    QHLocation.errorIndoor = jsonReturn.optInt("indoor_err") + 1000;
                    if (Util.isDebug()) {
                        Util.log("location errorIndoor = " + QHLocation.errorIndoor);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject jsonResult = jsonReturn.optJSONObject("result");
            // 服务器未返回结果
            if (jsonResult == null)
                return 30001;

            // optInt gives 0 for a missing type, which maps like type 0.
            int type = jsonResult.optInt("type");
            // Server types 0, 1 and 2 map to location types 3, 4 and 2; any other value maps to 5.
            switch (type) {
                case 0:
                    location.setType(3);
                    break;

                case 1:
                    location.setType(4);
                    break;

                case 2:
                    location.setType(2);
                    break;

                default:
                    location.setType(5);
                    break;
            }

            if (jsonResult.has("location")) {
                // The array is read as [latitude, longitude]: index 0 goes to latitude and index 1
                // to longitude.
                JSONArray jsonLatLon = jsonResult.getJSONArray("location");
                location.setLongitude(jsonLatLon.getDouble(1));
                location.setLatitude(jsonLatLon.getDouble(0));
            }

            if (jsonResult.has("radius"))
                location.setAccuracy((float) jsonResult.getDouble("radius"));

            // 解析地址信息
            if (jsonResult.has("country") || jsonResult.has("city")) {
                LocAddress locAddress = LocAddress.fromJson(jsonResult);
                location.setAddress(locAddress);
            }

            // Falls back to GCJ02 when coor_type is absent.
            location.setCoorType(jsonResult.optString("coor_type", "GCJ02"));

            // 解析室内定位信息
            try {
                // Indoor parsing has its own try block, so a bad indoor block still leaves the
                // outdoor fields set and the result 0.
                if (jsonReturn.has("indoor_loc")) {
                    JSONObject indoorLoc = jsonReturn.optJSONObject("indoor_loc");
                    if (Util.isDebug()) {
                        Util.log("ibeacon ----  indoorLocInfo ==== " + indoorLoc.toString());
                    }
                    if (indoorLoc != null) {
                        IndoorLocInfo indoorLocInfo = IndoorLocInfo.fromJson(indoorLoc);
                        if (indoorLocInfo != null) {
                            location.setIndoorLocInfo(indoorLocInfo);
                        }
                    }
                } else {
                    // Without indoor_loc, errorIndoor becomes 1001, overwriting any value set from
                    // indoor_err above.
                    QHLocation.errorIndoor = 1001;
                    if (Util.isDebug()) {
                        Util.log("location errorIndoor = " + QHLocation.errorIndoor);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (jsonReturn.has("indoor_poi")) {
                    // Array elements that are null or whose fromJson returns null are skipped; the
                    // list is set even when empty.
                    List<IndoorPoiInfo> indoorPoiInfoList = new ArrayList<IndoorPoiInfo>();
                    JSONArray indoorPoiArray = jsonReturn.getJSONArray("indoor_poi");
                    if (Util.isDebug()) {
                        Util.log("ibeacon indoorPoiArray ======" + indoorPoiArray.toString());
                    }
                    for (int i = 0; i < indoorPoiArray.length(); i++) {
                        JSONObject poiArrayObj = indoorPoiArray.getJSONObject(i);
                        if (poiArrayObj != null) {
                            IndoorPoiInfo indoorPoiInfo = IndoorPoiInfo.fromJson(poiArrayObj);
                            if (indoorPoiInfo != null) {
                                indoorPoiInfoList.add(indoorPoiInfo);
                            }
                        }
                    }

                    location.setIndoorPoiInfoList(indoorPoiInfoList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any outer parse failure, such as a reply that is not a JSON object making the cast
            // throw, logs at most 100 characters and returns 30002, so requestLocation discards
            // the partly filled location.
            Util.logError("parse error:" + (returnInfoString.length() > 100 ? returnInfoString.substring(0, 100) : returnInfoString));
            return 30002;
        }

        return 0;
    }


}
