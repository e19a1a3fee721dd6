package com.draridor.localvideo.utils;

import android.content.Context;

import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.FileUtilsLite;
import com.bralefen.infra.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the render library.
 */
public class FileUtils {

    /**
     * Deletes a file or an empty folder. Returns false when nothing was deleted.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Copies an asset to dstPath, making its folder when missing. Returns false when the asset
     * can't be read or the file can't be written.
     */
    public static boolean copyAsset(Context context, String assetName, String dstPath) {
        File dst = new File(dstPath);
        File dir = dst.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            FileUtilsLite.copyStream(in, new FileOutputStream(dst));
            return true;
        } catch (IOException e) {
            dst.delete();
            return false;
        }
    }

    /**
     * Asks the media scanner to add the file at path, so galleries show it.
     */
    public static void scanFile(Context context, String path) {
        Utils.scanMediaFile(context != null ? context : AppEnv.getAppContext(), path);
    }
}
