/*
 * Countdown callback that reports the remaining milliseconds on each tick, plus a finish call.
 */
package com.dalvalor.camera.main

interface CountDownListener {
    fun onCountDownTick(millisUntilFinished: Long)
    fun onCountDownFinished()
}
