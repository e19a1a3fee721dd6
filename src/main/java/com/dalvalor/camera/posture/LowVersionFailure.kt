package com.dalvalor.camera.posture

import com.bralefen.valdevan.infra.utils.usecase.Failure

/**
 * The remote config is not newer than the one in use.
 */
class LowVersionFailure(private val localVersion: Int, private val remoteVersion: Int) : Failure() {
    fun localVersion() = localVersion

    fun remoteVersion() = remoteVersion
}
