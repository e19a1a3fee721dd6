package com.draridor.assetsfile;

import android.content.Context;

import java.io.File;

/**
 * Folders of the render engine's model and filter files under the app's root folder.
 */
public class ModelManager {
    private static String rootDir;

    public static void init(Context context, String root) {
        rootDir = root;
    }

    public static String getModelPath() {
        return rootDir + File.separator + "model";
    }

    public static String getFilterPath() {
        return rootDir + File.separator + "filter";
    }
}
