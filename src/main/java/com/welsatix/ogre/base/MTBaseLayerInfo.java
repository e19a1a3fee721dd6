/*
 * Holds a layer's description (version, device, display and settings objects, plus two resource
 * lists) and converts it to and from JSON through MTJSONUtils. Items can be appended one at a time
 * through add methods that return 0 on success or a negative code. Both static converters log
 * exceptions instead of throwing them, and return null on failure.
 */
package com.welsatix.ogre.base;

import com.welsatix.base.MTJSONUtils;
import com.welsatix.utils.MTLog;
import com.welsatix.utils.MTUtils;

import java.util.ArrayList;
import java.util.List;

public class MTBaseLayerInfo {
    private static final String TAG = "MTBaseLayerInfo";

    public String version = "1.0";
    public MTDeviceInfo deviceInfo;
    public MTDisplayInfo displayInfo;
    public MTLayerSettings settings;

    public List<MTResourceBean> resBeans = new ArrayList();
    public List<MTResourceInfo> resinfos = new ArrayList();

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing
     * MTBaseLayerInfo. It pairs one resource with a touch-point list that starts empty.
     */
    public class MTResourceBean {
        public MTResourceInfo resourceInfo;
        public List<Integer> touchPoints;

        public MTResourceBean() {
            this.touchPoints = new ArrayList();
        }

        public MTResourceInfo getResourceInfo() {
            return this.resourceInfo;
        }

        public void setResourceInfo(MTResourceInfo resourceInfo) {
            this.resourceInfo = resourceInfo;
        }

        public List<Integer> getTouchPoints() {
            return this.touchPoints;
        }

        public void setTouchPoints(List<Integer> touchPoints) {
            this.touchPoints = touchPoints;
        }
    }

    public String getVersion() {
        return version;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public MTDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
    public void setDeviceInfo(MTDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
    public MTDisplayInfo getDisplayInfo() {
        return displayInfo;
    }
    public void setDisplayInfo(MTDisplayInfo displayInfo) {
        this.displayInfo = displayInfo;
    }
    public MTLayerSettings getSettings() {
        return settings;
    }
    public void setSettings(MTLayerSettings settings) {
        this.settings = settings;
    }

    public void setResBeans(List<MTResourceBean> resBeans) {
        this.resBeans = resBeans;
    }

    public List<MTResourceBean> getResBeans() {
        return this.resBeans;
    }

    /**
     * Returns 0 after appending, or -19 when resbean is null. It requires resBeans to be non-null:
     * after setResBeans(null), the add call throws instead of returning a code.
     */
    public int addResBean(MTResourceBean resbean) {
        if (resbean != null) {
            this.resBeans.add(resbean);
            return 0;
        } else {
            return -19;
        }
    }

    public List<MTResourceInfo> getResinfos() {
        return this.resinfos;
    }

    public void setResinfos(List<MTResourceInfo> resinfos) {
        this.resinfos = resinfos;
    }

    /**
     * Returns 0 after appending, or -21 when either the list or info is null. After
     * setResinfos(null), calls therefore fail with a code rather than an exception.
     */
    public int addResInfo(MTResourceInfo info) {
        if (this.resinfos != null && info != null) {
            this.resinfos.add(info);
            return 0;
        } else {
            return -21;
        }
    }

    /**
     * Returns null both for null input and when toJson throws, so callers cannot tell the two
     * cases apart.
     */
    public static String serialInfo(MTBaseLayerInfo baseLayerInfo) {
        if (baseLayerInfo == null) {
            return null;
        }
        String result = null;
        try {
            result = MTJSONUtils.toJson(baseLayerInfo);
        } catch (Exception e) {
            e.printStackTrace();
            MTLog.e(TAG,"serialInfo failed");
        }
        return result;
    }

    /**
     * Returns null when jsonStr fails MTUtils.isValidString or when parsing throws; otherwise it
     * returns the object MTJSONUtils.fromJson builds.
     */
    public static MTBaseLayerInfo deserialInfo(String jsonStr) {
        if(!MTUtils.isValidString(jsonStr)){
            return  null;
        }
        MTBaseLayerInfo baseLayerInfo = null;
        try {
            baseLayerInfo = MTJSONUtils.fromJson(jsonStr,MTBaseLayerInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            MTLog.e(TAG,"deserialInfo failed");
        }
        return baseLayerInfo;
    }
}
