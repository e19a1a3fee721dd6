/*
 * Probes camera access by opening the default camera, attaching a preview surface and no-op
 * callbacks, and reading the camera's mHasPermission field. Every path that opened a camera clears
 * the preview display and callback and releases it before returning. When no camera can be opened
 * or set up, the answer falls back to the device's camera feature flag.
 */
package com.bralefen.infra.permission.simulate

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.IOException

class CameraSimulate(context: Context): SimulateInterface(context) {

    @Throws(IOException::class)
    override fun isAvailable(): Boolean {
        val surfaceView = SurfaceView(getContext())
        val surfaceHolder = surfaceView.getHolder()
        surfaceHolder.addCallback(callback)
        val camera = try {
            Camera.open()
        } catch (e: Throwable) {
            null
        }
        if(camera != null){
            val hasPermission = try {
                // Any throw in this setup, including from readHasPermission, makes hasPermission
                // null and leads to the feature check below.
                camera.parameters = camera.parameters
                camera.setPreviewDisplay(surfaceHolder)
                camera.setPreviewCallback(previewCallback)
                readHasPermission(camera)
            } catch (e: Throwable) {
                null
            }
            if (hasPermission != null) {
                camera.setPreviewDisplay(null)
                camera.setPreviewCallback(null)
                camera.release()
                return hasPermission
            }
        }
        // 无法使用相机时，设备没有相机则视为可用
        try {
            return !getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA)
        } finally {
            // Releases the camera only on the path where it opened but setup failed; the success
            // path released it above.
            if (camera != null) {
                camera.setPreviewDisplay(null)
                camera.setPreviewCallback(null)
                camera.release()
            }
        }
    }

    /**
     * Empty: nothing is done on surface events during the probe.
     */
    private val callback: SurfaceHolder.Callback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder : SurfaceHolder , format : Int, width: Int, height : Int) {

        }
        override fun surfaceCreated(holder : SurfaceHolder) {

        }
        override fun surfaceDestroyed(holder : SurfaceHolder) {

        }
    }
    private val previewCallback: Camera.PreviewCallback = Camera.PreviewCallback { bytes, camera ->

    }

    // 通过反射读取 mHasPermission，读取失败时视为有权限
    private fun readHasPermission(camera: Camera): Boolean {
        try {
            val field = camera.javaClass.getDeclaredField("mHasPermission")
            field.isAccessible = true
            return field[camera] as Boolean
        } catch (e: Exception) {
        }
        return true
    }
}
