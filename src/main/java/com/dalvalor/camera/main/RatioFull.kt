package com.dalvalor.camera.main

/**
 * Aspect built from a caller-supplied ratio with ordinal 3, so each instance holds its own value.
 */
class RatioFull(mRatio: Float): PreviewAspect(mRatio, 3) {

    override var ratio: Float = mRatio
}
