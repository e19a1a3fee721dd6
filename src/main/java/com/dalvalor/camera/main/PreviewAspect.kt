/*
 * Sealed family of preview aspect ratios, each carrying a ratio value and a fixed ordinal.
 */
package com.dalvalor.camera.main

sealed class PreviewAspect(mRatio: Float, val ordinal: Int) {
    companion object {
        /**
         * Returns a new list on each call, ordered 16:9, 4:3, 1:1 to match ordinals 0, 1, 2;
         * RatioFull is left out because it needs a ratio supplied at runtime.
         */
        fun getAll(): MutableList<PreviewAspect>{
            return mutableListOf<PreviewAspect>().apply {
                add(Ratio16_9)
                add(Ratio4_3)
                add(Ratio1_1)
            }
        }
    }
    open var mode: Int = 0
    open var ratio = mRatio
}
