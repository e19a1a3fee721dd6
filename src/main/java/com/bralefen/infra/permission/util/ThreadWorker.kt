/*
 * Queues Runnables on the main thread through one shared Handler bound to the main Looper, either
 * at once or after a delay of l milliseconds.
 */
package com.bralefen.infra.permission.util

import android.os.Handler
import android.os.Looper

class ThreadWorker{
    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
        fun post2(r: Runnable){
            mainHandler.post(r)
        }
        fun postDelayed2(r: Runnable, l: Long){
            mainHandler.postDelayed(r, l)
        }
    }
}
