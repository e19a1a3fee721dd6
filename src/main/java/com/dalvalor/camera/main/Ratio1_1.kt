package com.dalvalor.camera.main

/**
 * Fixed square preview aspect, ratio 1.0, ordinal 2.
 */
object Ratio1_1 : PreviewAspect(1/1f, 2)
