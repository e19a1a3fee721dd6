package com.draridor.assetsfile;

import android.content.Context;

import com.bralefen.infra.utils.FileUtilsLite;

import java.io.File;

/**
 * Copies the render engine's model and filter files from the assets (folders model/ and filter/)
 * to disk under a root folder, and tells where they are.
 */
public class ModelManager {

    private static final String MODEL_DIR = "model";
    private static final String FILTER_DIR = "filter";
    private static final String MODEL_CONFIG = "model.cfg";

    private static String modelPath;
    private static String filterPath;

    public static void init(Context context, String rootDir) {
        File model = new File(rootDir, MODEL_DIR);
        File filter = new File(rootDir, FILTER_DIR);
        FileUtilsLite.copyAssets(context.getAssets(), MODEL_DIR, model);
        FileUtilsLite.copyAssets(context.getAssets(), FILTER_DIR, filter);
        modelPath = model.getAbsolutePath();
        filterPath = filter.getAbsolutePath();
    }

    /** The models' folder, without a trailing separator. */
    public static String getModelPath() {
        return modelPath;
    }

    /** The filters' folder, without a trailing separator. */
    public static String getFilterPath() {
        return filterPath;
    }

    /** The engine's model configuration file. */
    public static String getModelConfig() {
        return modelPath + File.separator + MODEL_CONFIG;
    }
}
