/*
 * Describes a blink animation as a JSON-mapped tree: a version, a loop interval, a material
 * section and a control section. The material section has three lists (body, umbrella, scarf) of
 * ListInfo groups, each naming sub-meshes by name and index. The control section holds sequences
 * of entries, each with a time and a parent index. All nested types are static, so they can be
 * built without an outer instance. serialInfo and deserialInfo convert the whole tree through
 * MTJSONUtils, logging failures and returning null.
 */
package com.welsatix.ogre.base;

import com.welsatix.base.MTJSONUtils;
import com.welsatix.utils.MTUtils;
import com.nativecore.utils.LogDebug;

import java.util.ArrayList;
import java.util.List;

public class MTBlinkAnimateInfo {

    private static final String TAG = "MTBlinkAnimateInfo";

    public int version = 0;
    public float loopInterval = 0.f;
    /**
     * These two start null and stay null unless a setter or deserialization fills them, so readers
     * must null-check before walking into them.
     */
    public totalMaterial material;
    public blinkAnimateCtrl blinkAnimate;

    public static class ListInfo {
        /**
         * The field itself is named List; getList and setList read and replace this same field.
         */
        public List<subInfo> List = new ArrayList();

        public ListInfo(){

        }

        public java.util.List<subInfo> getList() {
            return List;
        }

        public void setList(java.util.List<subInfo> list) {
            List = list;
        }

    }

    public static class blinkAnimateCtrl {

        public List<subTimeList> blinkAnimateList = new ArrayList();

        public blinkAnimateCtrl() {
        }

        public List<subTimeList> getBlinkAnimateList() {
            return blinkAnimateList;
        }

        public void setBlinkAnimateList(List<subTimeList> blinkAnimateList) {
            this.blinkAnimateList = blinkAnimateList;
        }
    }

    public static class subInfo {
        public String name;
        public int subMeshIdx;

        public subInfo() {
            // The index starts at -1 rather than 0, so an entry built here without an index is
            // distinct from sub-mesh 0.
            this.subMeshIdx = -1;
        }
    }

    public static class subTimeList {
        /**
         * Each subTimeList is one ordered sequence of timed entries; blinkAnimateList holds
         * several such sequences.
         */
        public List<timBlinkList> subList = new ArrayList();

        public subTimeList() {
        }

        public List<timBlinkList> getSubList() {
            return subList;
        }

        public void setSubList(List<timBlinkList> subList) {
            this.subList = subList;
        }
    }

    public static class timBlinkList {
        public float time;
        /**
         * The constructor sets nothing, so time and parentIdx start at 0 until assigned.
         */
        public int parentIdx;

        public timBlinkList() {
        }

    }

    public static class totalMaterial {

        public List<ListInfo> body = new ArrayList();
        public List<ListInfo> umbrella = new ArrayList();
        public List<ListInfo> scarf = new ArrayList();

        public totalMaterial() {
        }

        public List<ListInfo> getBody() {
            return body;
        }

        /**
         * The parameter names here and in the other two setters differ from the fields, but each
         * setter replaces the list it is named for: setBody sets body, setScarf sets scarf,
         * setUmbrella sets umbrella.
         */
        public void setBody(List<ListInfo> radarBody) {
            this.body = radarBody;
        }

        public List<ListInfo> getScarf() {
            return scarf;
        }

        public void setScarf(List<ListInfo> radarMagnetic) {
            this.scarf = radarMagnetic;
        }

        public List<ListInfo> getUmbrella() {
            return umbrella;
        }

        public void setUmbrella(List<ListInfo> radarOrbit) {
            this.umbrella = radarOrbit;
        }
    }

    public MTBlinkAnimateInfo(){

    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public float getLoopInterval() {
        return loopInterval;
    }

    public void setLoopInterval(float loopInterval) {
        this.loopInterval = loopInterval;
    }

    public totalMaterial getMaterial() {
        return material;
    }

    public void setMaterial(totalMaterial material) {
        this.material = material;
    }

    public blinkAnimateCtrl getBlinkAnimate() {
        return blinkAnimate;
    }

    public void setBlinkAnimate(blinkAnimateCtrl blinkAnimate) {
        this.blinkAnimate = blinkAnimate;
    }

    /**
     * A null info and a throwing toJson both yield null.
     */
    public static String serialInfo(MTBlinkAnimateInfo info) {
        if (info == null) {
            return null;
        }
        String result = null;
        try {
            result = MTJSONUtils.toJson(info);
        } catch (Exception e) {
            e.printStackTrace();
            LogDebug.e(TAG,"serialGameInfo failed");
        }
        return result;
    }

    /**
     * Returns null for a string that fails isValidString or for a parse that throws.
     */
    public static MTBlinkAnimateInfo deserialInfo(String jsonStr) {
        if(!MTUtils.isValidString(jsonStr)){
            return  null;
        }
        MTBlinkAnimateInfo info = null;
        try {
            info = MTJSONUtils.fromJson(jsonStr,MTBlinkAnimateInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogDebug.e(TAG,"deserialGameInfo failed");
        }
        return info;
    }

}
