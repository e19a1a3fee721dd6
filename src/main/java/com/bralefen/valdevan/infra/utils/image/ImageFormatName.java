/*
 * Maps Android ImageFormat integer codes to readable names, using a table filled once in a static
 * initializer and read through nameOf. A code missing from the table falls back to the entry under
 * key 0, so nameOf returns a non-null string for every input.
 */
package com.bralefen.valdevan.infra.utils.image;

import android.graphics.ImageFormat;

import java.util.HashMap;
import java.util.Map;

public class ImageFormatName {

    /**
     * Only the static block writes this map, so after the class loads nameOf only reads it.
     */
    private static final Map<Integer, String> names;

    static {
        names = new HashMap<Integer, String>();

        // Key 0 is also the fallback entry for nameOf; without it, unmapped codes would return
        // null.
        names.put(0, "UNKNOWN");

        names.put(ImageFormat.RGB_565, "RGB_565");
        names.put(ImageFormat.YV12, "YV12");
        // Y8
        names.put(538982489, "Y8");
        // Y16
        names.put(540422489, "Y16");
        names.put(ImageFormat.NV16, "NV16");
        names.put(ImageFormat.NV21, "NV21");
        names.put(ImageFormat.YUY2, "YUY2");
        names.put(ImageFormat.JPEG, "JPEG");

        names.put(ImageFormat.YUV_420_888, "YUV_420_888");
        names.put(ImageFormat.YUV_422_888, "YUV_422_888");
        names.put(ImageFormat.YUV_444_888, "YUV_444_888");

        names.put(ImageFormat.FLEX_RGB_888, "FLEX_RGB_888");
        names.put(ImageFormat.FLEX_RGBA_8888, "FLEX_RGBA_8888");

        names.put(ImageFormat.RAW_SENSOR, "RAW_SENSOR");
        names.put(ImageFormat.RAW10, "RAW10");
        names.put(ImageFormat.RAW12, "RAW12");

        names.put(ImageFormat.DEPTH16, "DEPTH16");
        names.put(ImageFormat.DEPTH_POINT_CLOUD, "DEPTH_POINT_CLOUD");
        // RAW_DEPTH
        names.put(4098, "RAW_DEPTH");

        names.put(ImageFormat.PRIVATE, "PRIVATE");

        names.put(ImageFormat.DEPTH_POINT_CLOUD, "DEPTH_POINT_CLOUD");
        names.put(ImageFormat.DEPTH_POINT_CLOUD, "DEPTH_POINT_CLOUD");

    }

    /**
     * Example: nameOf(ImageFormat.NV21) returns "NV21", while an unlisted code misses the map,
     * reads key 0 and returns "UNKNOWN".
     */
    public static final String nameOf(int format) {
        String name = names.get(format);
        if (name == null) {
            name = names.get(0);
        }
        return name;
    }


}
