package com.dalvalor.camera.main

/**
 * Fixed 16:9 preview aspect, ratio about 1.778, ordinal 0.
 */
object Ratio16_9 : PreviewAspect(16/9f, 0)
