package com.dalvalor.camera.view.drawbg.view

/**
 * Scenery states also have to accept a rotation given as a string.
 */
abstract class SceneryBaseState : com.dalvalor.camera.view.scenery.State() {

    abstract fun setRotationState(state: String)
}
