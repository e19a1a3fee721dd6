/*
 * Callback that PicSaver calls with the file path it wrote the picture to.
 */
package com.dalvalor.camera.main

interface OnPicSaved {
    fun onPictureSaved(path: String)
}
