/*
 * Base for probes that test a capability by exercising it against the held Context.
 */
package com.bralefen.infra.permission.simulate

import android.content.Context
import java.io.IOException

abstract class SimulateInterface(private val context: Context) {
    protected fun getContext() = context
    @Throws(IOException::class)
    abstract fun isAvailable(): Boolean
}
