/*
 * Keeps list key names and a matcher that tests Build.MODEL against a comma-separated list of
 * device models. isEnabled returns false whatever the device is.
 */
package com.draridor.localvideo.videorender.manager;

import android.os.Build;
import android.text.TextUtils;

public class BlackWhiteList {
    private static final String WHITE_LIST_EAR_FEED_BACK = "white_list_ear_feed_back";
    private static final String BLACK_LIST_HARD_ENCODE = "black_list_hard_encode";
    private static final String WHITE_LIST_HARD_ENCODE = "white_list_hard_encode";
    private static final String LOCALVIDEO_IOS_PLAY_ERROR = "localvideo_ios_play_error";
    private static final String LIVEVIDEO_NOT_SET_PREVIEW_TEXTURE = "livevideo_not_setpreviewtexture";
    private static final String BLACK_LIST_NOT_USE_CUSTOM_NOTIFICATION = "black_list_not_use_custom_notification";
    private static final String BLACK_LIST_CAMERA_PLUGIN = "black_list_camera_plugin";

    /**
     * Checks the device model against a comma separated list; an entry with a leading or
     * trailing "*" decides the result on its own.
     */
    private static synchronized boolean matchesDeviceModel(String deviceList) {
            // An empty or null list returns false, and so does a device whose model string is
            // empty.
            if(!TextUtils.isEmpty(deviceList) && !TextUtils.isEmpty(Build.MODEL)) {
                String[] temp = deviceList.split(",");
                if(null != temp) {
                    for(String item : temp) {
                        if(!TextUtils.isEmpty(item)) {
                            String temp2;
                            // temp2 is the entry with every "*" removed. An entry with "*" only in
                            // the middle, such as "A*B", neither starts nor ends with "*", so it
                            // matches nothing and the loop moves on to the next entry.
                            if(item.contains("*")) {
                                temp2 = item.replace("*", "");
                                if(item.startsWith("*")) {
                                    // Wildcard checks are case-sensitive. Entry "*Pro" matches
                                    // model "X Pro" but not "X PRO", and entry "SM-*" matches
                                    // "SM-G9".
                                    if(Build.MODEL.endsWith(temp2)) {
                                        return true;
                                    }
                                    return false;
                                } else if(item.endsWith("*")) {
                                    if(Build.MODEL.startsWith(temp2)) {
                                        return true;
                                    }
                                    return false;
                                }
                            } else {
                                // Plain entries compare lowercase on both sides, so entry "mi 8"
                                // matches model "MI 8".
                                temp2 = Build.MODEL.toLowerCase();
                                if(temp2.equals(item.toLowerCase())) {
                                    return true;
                                }
                            }
                        }
                    }
                }

                // Reached when no entry matched and no wildcard entry ended the loop early.
                return false;
            } else {
                return false;
            }
    }

    public static boolean isEnabled() {
        return false;
    }
}
