/*
 * Declares a callback that receives the current list of items whenever data changes.
 */
package com.dalvalor.camera.location

interface AdapterDataChangedListener {
    fun onDataChanged(items: List<Any>)
}
