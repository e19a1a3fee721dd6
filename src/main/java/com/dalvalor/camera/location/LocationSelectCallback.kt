/*
 * Callback through which location adapters report a picked name and its row.
 */
package com.dalvalor.camera.location

interface LocationSelectCallback {
    fun onLocationSelected(location: String, index: Int)
}
