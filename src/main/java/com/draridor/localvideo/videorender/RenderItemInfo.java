/*
 * Holds the settings for one render slot: the renderer type, the identifiers sn and uid used to
 * match slots, camera facing, video and decoding flags and three free extra strings.
 * VideoRenderItemContainer picks its renderer from renderType and compares sn, then uid, to decide
 * whether a new info is the same item.
 */
package com.draridor.localvideo.videorender;

public class RenderItemInfo {
    /**
     * Must be set before isHardwareRender is called, since switching on a null enum throws
     * NullPointerException.
     */
    public RenderType renderType;//渲染类型
    public String sn;
    public String uid;
    public String channel;
    public String usign;
    public boolean frontCamera = true;
    public boolean disableVideo = false;
    public boolean isHardDecoding = false;
    public String extraInfo1 = null;
    public String extraInfo2 = null;
    public String extraInfo3 = null;
    public boolean enabled=true;

    public enum RenderType {
        LiveGL,
        LiveYUV,
        LinkGL,
        LocalGl,

        Test
    }

    /**
     * True for every type but Test, so the four live, link and local types count as hardware
     * rendering.
     */
    public boolean isHardwareRender() {
        switch (renderType) {
            case LiveGL:
            case LiveYUV:
            case LinkGL:
            case LocalGl: {
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Leaves out the extraInfo strings and enabled.
     */
    @Override
    public String toString() {
        return "RenderItemInfo{" +
                "renderType=" + renderType +
                ", sn='" + sn + '\'' +
                ", uid='" + uid + '\'' +
                ", channel='" + channel + '\'' +
                ", usign='" + usign + '\'' +
                ", frontCamera=" + frontCamera +
                ", disableVideo=" + disableVideo +
                ", isHardDecoding=" + isHardDecoding +
                '}';
    }
}
