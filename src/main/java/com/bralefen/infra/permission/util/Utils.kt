/*
 * Provides static helpers that read the current process name and guess whether the app runs on an
 * emulator.
 */
package com.bralefen.infra.permission.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.telephony.TelephonyManager

class Utils{

    companion object{
        @JvmStatic
        fun getProcessName(context: Context): String? {
            // Matches this process's pid against the running app processes and returns that
            // process's name, or null if none matches.
            val pid = Process.myPid()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (procInfo in am.runningAppProcesses) {
                if (procInfo.pid == pid) {
                    return procInfo.processName
                }
            }
            return null
        }

        @JvmStatic
        fun isEmulator(mContext: Context): Boolean {
            // If no installed activity can handle this dial intent, the last check below reports
            // an emulator.
            val intent = Intent()
            intent.setData(Uri.parse("tel:" + "123456"))
            intent.setAction(Intent.ACTION_DIAL)
            val mResolveInfo = intent.resolveActivity(mContext.getPackageManager())
            val canResolveIntent = mResolveInfo != null
            // Returns true as soon as any one build, telephony or dialer check matches; a single
            // hit is enough, for example a fingerprint containing test-keys. Since && binds
            // tighter than ||, brand and device must both start with generic to count.
            return (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.toLowerCase().contains("vbox")
                    || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.SERIAL.equals("unknown", ignoreCase = true)
                    || Build.SERIAL.equals("android", ignoreCase = true)
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                    || "google_sdk" == Build.PRODUCT
                    || (mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
                .toLowerCase() == "android"
                    || !canResolveIntent)
        }
    }


}
