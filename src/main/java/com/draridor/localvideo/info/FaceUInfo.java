/*
 * Reads a face effect folder's "config" JSON file and records in state how far loading got. load
 * builds the config path from path, reads the file into one string and parses it. A "music" entry
 * is resolved against the same folder, and state becomes STATE_MUSIC_FOUND only if that file
 * exists. path must be set before load is called.
 */
package com.draridor.localvideo.info;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceUInfo {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONFIG_FOUND = 1;
    public static final int STATE_MUSIC_FOUND = 2;

    public String path = null;
    public boolean ready = false;
    public int version = 0;
    public int state = STATE_NONE;
    public String musicPath = null;

    /**
     * Returns false when the config file is absent, unreadable or not valid JSON. Only the absent
     * case leaves state at STATE_NONE, and a config without "music" still returns true.
     */
    public boolean load() {
        state = STATE_NONE;

        boolean ret = true;
        String cfgPath = findConfig(path);
        if (cfgPath != null) {
            state = STATE_CONFIG_FOUND;
            String cfg = readFile(cfgPath);
            ret = cfg != null && parseConfig(cfg);
        } else {
            ret = false;
        }

        return ret;
    }

    private boolean parseConfig(String cfg) {
        boolean value = true;

        try {
            JSONObject jsonObject = new JSONObject(cfg);
            if (jsonObject.has("music")) {
                String musicFile = jsonObject.getString("music");
                // Avoids a doubled separator: path "/fx/a" or "/fx/a/" with music "bg.mp3" both
                // give "/fx/a/bg.mp3".
                if (path.endsWith(File.separator)) {
                    musicPath = path  + musicFile;
                } else {
                    musicPath = path + File.separator + musicFile;
                }
                // musicPath stays set even when the file is missing; only state tells whether it
                // exists.
                if ((new File(musicPath)).exists()) {
                    state = STATE_MUSIC_FOUND;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            value = false;
        }

        return value;
    }

    private String findConfig(String folder) {
        String cfgPath = null;
        // A null or empty folder yields null, which load treats as no config.
        if (!TextUtils.isEmpty(folder)) {
            if (folder.endsWith(File.separator)) {
                cfgPath = folder + "config";
            } else {
                cfgPath = folder + File.separator + "config";
            }
            if (!(new File(cfgPath)).exists()) {
                cfgPath = null;
            }
        }

        return  cfgPath;
    }

    /**
     * Returns the lines joined with their line breaks removed, or null if opening or reading
     * throws; finally closes the reader again on every path.
     */
    private String readFile(String filePath) {
        InputStreamReader read = null;
        try {
            StringBuffer sb = new StringBuffer("");
            read = new InputStreamReader(
                    new FileInputStream(filePath));

            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = "";
            while ((lineTxt = bufferedReader.readLine()) != null) {
                sb.append(lineTxt);
            }
            bufferedReader.close();
            read.close();
            return sb.toString();
        } catch (Exception e) {
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
}
