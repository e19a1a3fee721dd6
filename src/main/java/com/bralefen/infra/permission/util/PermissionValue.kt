/*
 * Holds Android permission name strings and fixed groups of them for permission requests, plus one
 * shared mutable granted flag.
 */
package com.bralefen.infra.permission.util

object PermissionValue {

    const val readExternalStorage = "android.permission.READ_EXTERNAL_STORAGE"

    const val writeExternalStorage = "android.permission.WRITE_EXTERNAL_STORAGE"

    const val accessFineLocation = "android.permission.ACCESS_FINE_LOCATION"

    const val readPhoneState = "android.permission.READ_PHONE_STATE"

    const val processOutgoingCalls = "android.permission.PROCESS_OUTGOING_CALLS"

    const val recordAudio = "android.permission.RECORD_AUDIO"

    const val camera = "android.permission.CAMERA"

    /**
     * This is a process-wide mutable flag; it starts false and nothing in this object changes it.
     */
    var granted = false

    /**
     * Includes every constant above except processOutgoingCalls.
     */
    val allPermissions = arrayOf(
        recordAudio,
        readExternalStorage,
        writeExternalStorage,
        readPhoneState,
        camera,
        accessFineLocation
    )

    val cameraPermissions = arrayOf(
        camera
    )

    /**
     * Holds the same single camera permission as cameraPermissions.
     */
    val cameraOnlyPermissions = arrayOf(
        camera
    )

    val locationPermissions = arrayOf(
        accessFineLocation
    )

    val cameraAndLocationPermissions = arrayOf(
        camera,
        accessFineLocation
    )
}
