/*
 * Writes a bitmap to a timestamped JPEG in the DCIM camera directory and reports the path to an
 * optional OnPicSaved listener. run() calls saveToFile, which builds the path and hands it with
 * the bitmap to BitmapUtils.saveBitmap. The same path then goes to the listener.
 */
package com.dalvalor.camera.main

import android.graphics.Bitmap
import com.draridor.localvideo.utils.BitmapUtils
import com.bralefen.infra.utils.FileUtilsLite
import com.bralefen.infra.utils.LivingLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PicSaver(bitmap: Bitmap,
               val listener: OnPicSaved? = null): Runnable {
    var bitmap: Bitmap? = bitmap
    /**
     * The stamp has second precision, so two saves within the same second build the same file
     * name.
     */
    val dateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA)
    val filePrefix = "xiaobai"

    override fun run() {
        // The listener gets the path whatever saveBitmap did, because its result is not checked
        // here.
        saveToFile().apply {
            listener?.onPictureSaved(this)
        }
    }

    fun saveToFile(): String{
        return buildFilePath().apply {
            BitmapUtils.saveBitmap(this@apply, bitmap, true)
        }
    }

    private fun buildFilePath(): String{
        val fileName = "$filePrefix${dateFormat.format(Date())}.jpg"
        var cameraPath = FileUtilsLite.getDcimCameraDirectory()
        // A failed directory check is only logged; the path is still returned and the save goes
        // ahead.
        if (!FileUtilsLite.mkdirsIfMissing(cameraPath, true)) {
            LivingLog.e(TAG, "cameraPath check failed")
        }
        // Plain concatenation, so the directory string must end with a separator for the file to
        // land inside it.
        return cameraPath + fileName
    }

    companion object {
        const val TAG = "PicSaver"
    }
}
