/*
 * Loads the two native libraries once, after which it turns off QhMakeUpApi logging; libsLoaded
 * makes later init calls return at once. release tears down contextCtrl when one is set and clears
 * the flag, so the next init loads again. Both init and loadLibraries return 0 on success and -1
 * when a library fails to load.
 */
package com.draridor.localvideo.base;

import android.util.Log;

import com.qihoo.makeup.gpu.QhMakeUpApi;
import com.seldavel.ContextCtrl;

public class BaseProc {
    private static final String TAG = "Toffee_BaseProc";
    private static final boolean DEBUG = false;

    private static boolean libsLoaded = false;
    private static ContextCtrl contextCtrl = null;

    private static final String EMPTY = "";
    private static final int RESULT_OK = 0;

    public static int loadLibraries() {
        int retCode = RESULT_OK;
        try {
            // Loaded in this order; if aisoften fails, qhfacesdk is not attempted and libsLoaded
            // stays false, so a later init tries again.
            System.loadLibrary("aisoften");
            System.loadLibrary("qhfacesdk");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            retCode = -1;
            Log.e(TAG, "load library failed", e);
        }
        return retCode;
    }

    public static int init() {
        if (libsLoaded) {
            return RESULT_OK;
        }

        int retCode = loadLibraries();
        if (retCode < 0) {
            return retCode;
        }
        QhMakeUpApi.setLogable(DEBUG);
        libsLoaded = true;

        return RESULT_OK;
    }

    public static int release() {
        if (contextCtrl != null) {
            contextCtrl.uninit();
            contextCtrl = null;
        }
        libsLoaded = false;

        return RESULT_OK;
    }
}
