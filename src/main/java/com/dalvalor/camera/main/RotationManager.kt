/*
 * Tracks a group of views and sets all of them to one rotation angle together. After the views are
 * updated, it notifies an optional OnRotated listener.
 */
package com.dalvalor.camera.main

import android.view.View

class RotationManager {
    private var views: Collection<View> = listOf()
    var onRotated: OnRotated? = null

    fun addViews(viewCollection: Collection<View>) {
        // Builds a fresh list of the old and new views, so the caller's collection is not touched
        // and a view added twice is kept twice.
        views = mutableListOf<View>().apply {
            addAll(views)
            addAll(viewCollection)
        }
    }

    fun clearViews() {
        views = listOf()
    }

    fun rotateViews(degree: Float) {
        views.forEach{
            // Sets an absolute angle in degrees rather than turning the view by that amount.
            it.rotation = degree
        }
        onRotated?.onRotated(degree)
    }

    interface OnRotated {
         fun onRotated(degree: Float)
    }
}
