package com.draridor.localvideo.utils;

import android.content.Context;

import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.Utils;

/**
 * File helpers of the render library.
 */
public class FileUtils {

    /**
     * Asks the media scanner to add the file at path, so galleries show it.
     */
    public static void scanFile(Context context, String path) {
        Utils.scanMediaFile(context != null ? context : AppEnv.getAppContext(), path);
    }
}
