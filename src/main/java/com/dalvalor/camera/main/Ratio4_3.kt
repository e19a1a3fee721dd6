package com.dalvalor.camera.main

/**
 * Fixed 4:3 preview aspect, ratio about 1.333, ordinal 1.
 */
object Ratio4_3 : PreviewAspect(4/3f, 1)
