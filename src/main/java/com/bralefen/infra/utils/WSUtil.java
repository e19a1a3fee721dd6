/*
 * Reports the active network as a short label. A missing ConnectivityManager, no active network,
 * or a network that is not connected gives "none". Wi-Fi is checked next, and any other type is
 * graded by its subtype.
 */
package com.bralefen.infra.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The current network's type, as the web pages are told it: "wifi", "2g", "3g", "4g" or "none".
 */
public class WSUtil {

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Only GPRS, EDGE, CDMA and 1xRTT count as 2g, and only LTE as 4g. Every other subtype
        // falls to the default "3g", including unknown ones and non-Wi-Fi, non-mobile types.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "3g";
        }
    }
}
