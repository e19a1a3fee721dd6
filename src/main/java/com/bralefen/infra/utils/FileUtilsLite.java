/*
 * Gives the app's storage folders as paths, creating them where needed, and holds small file
 * helpers. copyAssets and copyFileStreams both end in copyStream, which closes the output while
 * each caller closes its own input. Most helpers catch IOException and log it through LivingLog,
 * and copyStream alone passes it on. copyToCameraAsync chains copyFileStreams and scanMediaFile on
 * a JobWorker thread.
 */
package com.bralefen.infra.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders (its root folder, the cache, the album and the DCIM camera folder) and the file
 * helpers its code shares.
 */
public class FileUtilsLite {

    public static final String appFolderName = "xiaobai";

    public interface SaveFileCallBack {
        void onSuccess(@NotNull File file);

        void onFailure();
    }

    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        // True when the folder already exists or was made along with its parents; false when the
        // path is a file or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean mkdirsIfMissing(String path, boolean isDirectory) {
        // For a file path only its parent is made; a bare name with no parent needs nothing and
        // gives true.
        File dir = isDirectory ? new File(path) : new File(path).getParentFile();
        return dir == null || ensureDirectory(dir.getAbsolutePath());
    }

    public static void createNoMediaFile(String dir) {
        try {
            // An empty .nomedia file tells the media scanner to skip the folder; createNewFile
            // leaves an existing one alone.
            new File(dir, ".nomedia").createNewFile();
        } catch (IOException e) {
            LivingLog.e("FileUtilsLite", "createNoMediaFile: " + e);
        }
    }

    /** The app's folder on external storage, ending in a separator. */
    public static String getRootDirectory() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appFolderName + File.separator;
        // The folder is made on every call, so callers can write under the returned path straight
        // away.
        ensureDirectory(path);
        return path;
    }

    public static String getCacheDirectory() {
        return AppEnv.getAppContext().getCacheDir().getAbsolutePath();
    }

    /** The saved pictures' folder, ending in a separator. */
    public static String getDcimCameraDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
    }

    public static String getAlbumDirectory() {
        // Unlike the root, this path has no trailing separator.
        String path = getRootDirectory() + "album";
        ensureDirectory(path);
        return path;
    }

    /** Copies the assets' config folder to config/ under the cache directory. */
    public static void copyConfigFromAssets() {
        copyAssets(AppEnv.getAppContext().getAssets(), "config", new File(getCacheDirectory(), "config"));
    }

    public static void copyAssets(AssetManager assets, String path, File target) {
        try {
            String[] children = assets.list(path);
            // list gives children only for a folder; a plain file has none, so it falls through
            // and is copied as a stream.
            if (children != null && children.length > 0) {
                ensureDirectory(target.getAbsolutePath());
                for (String child : children) {
                    // Each child catches its own IOException, so one failed file is logged and its
                    // siblings are still copied.
                    copyAssets(assets, path + "/" + child, new File(target, child));
                }
                return;
            }
            InputStream in = assets.open(path);
            try {
                // copyStream closes the FileOutputStream, and this finally closes the asset
                // stream.
                copyStream(in, new FileOutputStream(target));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LivingLog.e("FileUtilsLite", "copyAssets " + path + ": " + e);
        }
    }

    public static boolean copyFileStreams(File source, File target) {
        try {
            // Makes the target's parent folder first so the FileOutputStream can open.
            mkdirsIfMissing(target.getAbsolutePath(), false);
            InputStream in = new FileInputStream(source);
            try {
                copyStream(in, new FileOutputStream(target));
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            LivingLog.e("FileUtilsLite", "copyFileStreams: " + e);
            return false;
        }
    }

    /** Copies in to out and closes out; in is left to the caller. */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB blocks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }

    public static void scanMediaFile(String path) {
        Utils.scanMediaFile(AppEnv.getAppContext(), path);
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        // Missing input returns false without touching the disk.
        if (bitmap == null || path == null || path.isEmpty()) {
            return false;
        }
        try {
            mkdirsIfMissing(path, false);
            FileOutputStream out = new FileOutputStream(path);
            try {
                // Writes a JPEG at full quality; returns false if compress fails, and the stream
                // is closed either way.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LivingLog.e("FileUtilsLite", "saveBitmapToFile: " + e);
            return false;
        }
    }

    /**
     * Copies a file into the DCIM camera folder on a worker thread, scans it into the media store,
     * and reports the copy on the main thread.
     */
    public static void copyToCameraAsync(final File source, final SaveFileCallBack callBack) {
        JobWorker.execute(new JobWorker.Task<File>() {
            @Override
            public File doInBackground() {
                // The source's name is kept, so a file of that name already in the camera folder
                // is overwritten.
                File target = new File(getDcimCameraDirectory(), source.getName());
                if (!copyFileStreams(source, target)) {
                    return null;
                }
                // The file is scanned only after a successful copy, so the media store sees the
                // finished file.
                scanMediaFile(target.getAbsolutePath());
                return target;
            }

            @Override
            public void onPostExecute(File target) {
                // A null from the background step means the copy failed.
                if (target != null) {
                    callBack.onSuccess(target);
                } else {
                    callBack.onFailure();
                }
            }
        });
    }
}
