/*
 * Judges external storage readability. The storage must be mounted, READ_EXTERNAL_STORAGE must be
 * granted to this process or its caller, and the root directory must exist, be readable and report
 * a positive lastModified time.
 */
package com.bralefen.infra.permission.simulate

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment

class StorageReadSimulate(context: Context): SimulateInterface(context) {
    override fun isAvailable(): Boolean {
        return if(!isMounted() || !hasReadPermission(getContext())) false else {
            val directory = Environment.getExternalStorageDirectory()
            if(directory.exists() && directory.canRead()){
                // A 0 timestamp, which File.lastModified returns when the time cannot be read,
                // counts as unreadable.
                directory.lastModified() > 0L
            }else false
        }
    }
    fun isMounted() : Boolean {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
    }
    private fun hasReadPermission(context: Context): Boolean {
        val perm: String = Manifest.permission.READ_EXTERNAL_STORAGE
        return context.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_GRANTED
    }
}
