package com.bralefen.infra.permission.simulate

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment

class StorageWriteSimulate(context: Context): SimulateInterface(context) {
    override fun isAvailable(): Boolean {
        // Requires mounted storage and a granted WRITE_EXTERNAL_STORAGE before touching the
        // directory, which must then be writable.
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) return false
        val perm: String = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (getContext().checkCallingOrSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) return false
        val directory = Environment.getExternalStorageDirectory()
        return directory.exists() && directory.canWrite()
    }
}
