package com.dalvalor.camera.map

/**
 * Where the device was last found: its city (null until one is known) and coordinates, for the
 * watermark and the location picker. Map360 fills it.
 */
object Location {
    var city: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
