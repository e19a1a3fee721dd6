/*
 * Base for drawn overlays: attach stores the composition view and rotation, then calls selectState
 * so subclasses can use both when choosing what to draw.
 */
package com.dalvalor.camera.view.drawbg.view

import android.graphics.Canvas
import com.dalvalor.camera.view.drawbg.CompositionView

abstract class State {

    open var compositionView: CompositionView? = null

    val view: CompositionView? get() = compositionView

    open var rotationState: String? = null

    fun attach(compositionView: CompositionView, rotationState: String) {
        this.compositionView = compositionView
        this.rotationState = rotationState
        // Called last so that selectState sees both fields already assigned.
        selectState()
    }

    abstract fun getName():String

    abstract fun draw(canvas: Canvas)

    protected abstract fun selectState()

    abstract fun release()
}
