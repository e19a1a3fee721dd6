/*
 * Reads a pick result from JSON: a version plus a list of entries, each with an id and a distance.
 * Only deserialization is provided; it returns null when the input fails MTUtils.isValidString or
 * when parsing throws.
 */
package com.welsatix.ogre.base;

import com.welsatix.base.MTJSONUtils;
import com.welsatix.utils.MTLog;
import com.welsatix.utils.MTUtils;

import java.util.ArrayList;
import java.util.List;

public class MTPickResHolder {

    private static final String TAG = "MTPickResHolder";

    public String version = "1.0";
    public List<MTPickUpInfo> pickUpInfo = new ArrayList<>();

    public static class MTPickUpInfo {
        /**
         * The id and dist start at 0 and keep those values when not set.
         */
        public int id = 0;
        public float dist = 0.0f;

        public MTPickUpInfo() {
        }
    }

    public MTPickResHolder() {
    }

    /**
     * Despite the Resbeans name, this pair reads and replaces the pickUpInfo list.
     */
    public List<MTPickUpInfo> getResbeans() {
        return pickUpInfo;
    }

    public void setResbeans(List<MTPickUpInfo> pickUpInfo) {
        this.pickUpInfo = pickUpInfo;
    }

    public String getVersion() {
        return version;
    }

    public static MTPickResHolder deserialInfo(String jsonStr) {
        if(!MTUtils.isValidString(jsonStr)){
            return  null;
        }
        MTPickResHolder pickResHolder = null;
        try {
            pickResHolder = MTJSONUtils.fromJson(jsonStr,MTPickResHolder.class);
        } catch (Exception e) {
            e.printStackTrace();
            MTLog.e(TAG,"deserialInfo failed");
        }
        return pickResHolder;
    }
}
