/*
 * Holds an ad's image URL and target URL, read through plain getters.
 */
package com.dalvalor.camera.main.ad

data class AdInfo(private val image: String, private val target: String) {
    fun getImageUrl() = image

    fun getTargetUrl() = target
}
