/*
 * Checks permissions by trying to use the guarded feature instead of asking the permission API.
 * Both check forms return true below API 21; otherwise they walk the permissions and stop at the
 * first one checkSingle rejects. checkSingle accepts everything on an emulator, runs the camera
 * simulation for the camera permission and accepts any other permission. A throwable raised during
 * a check counts as denied.
 */
package com.bralefen.infra.permission.checker;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.bralefen.infra.permission.simulate.CameraSimulate;
import com.bralefen.infra.permission.simulate.LocationFineSimulate;
import com.bralefen.infra.permission.simulate.PhoneStateReadSimulate;
import com.bralefen.infra.permission.simulate.RecordAudioSimulate;
import com.bralefen.infra.permission.simulate.StorageReadSimulate;
import com.bralefen.infra.permission.simulate.StorageWriteSimulate;
import com.bralefen.infra.permission.util.Utils;

import java.io.IOException;
import java.util.List;

/**
 * 严格检查器，通过使用Android API模拟使用来检查权限。
 */

public final class StrictChecker implements PermissionChecker {
    @Override
    public boolean check(Context context, String... permissions) {
        // Below API 21 no simulation is attempted, and every permission passes.
        if (Build.VERSION.SDK_INT < 21) {
            return true;
        }
        for (String permission : permissions) {
            if (!checkSingle(context, permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean check(Context context, List<String> permissionList) {
        if (Build.VERSION.SDK_INT < 21) {
            return true;
        }
        for (String permission : permissionList) {
            if (!checkSingle(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any throwable from the emulator test or the camera probe is caught and reported as not
     * granted, so a failing device call never reaches the caller.
     */
    public boolean checkSingle(Context context, String permission) {
        try {
            // On an emulator the simulation step is skipped and the permission passes.
            if (Utils.isEmulator(context)) {
                return true;
            }
            switch (permission) {
                case Manifest.permission.CAMERA:
                    return checkCamera(context);
                // Permissions other than CAMERA pass here whatever their real grant state.
                default:
                    return true;
            }
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * Builds a CameraSimulate for the context and returns its isAvailable result; an IOException
     * it throws is turned into false by checkSingle's catch.
     */
    private static boolean checkCamera(Context context) throws IOException {
        return new CameraSimulate(context).isAvailable();
    }

    private static boolean checkLocationFine(Context context) throws IOException {
        return new LocationFineSimulate(context).isAvailable();
    }

    private static boolean checkRecordAudio(Context context) throws IOException {
        return new RecordAudioSimulate(context).isAvailable();
    }

    private static boolean checkPhoneState(Context context) throws IOException {
        return new PhoneStateReadSimulate(context).isAvailable();
    }

    private static boolean checkStorageRead(Context context) throws IOException {
        return new StorageReadSimulate(context).isAvailable();
    }

    private static boolean checkStorageWrite(Context context) throws IOException {
        return new StorageWriteSimulate(context).isAvailable();
    }
}
