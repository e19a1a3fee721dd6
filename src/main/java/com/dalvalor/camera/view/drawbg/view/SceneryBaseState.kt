package com.dalvalor.camera.view.drawbg.view

/**
 * Scenery states also take the face's location area (a CompositionFaceBean location) as a string.
 */
abstract class SceneryBaseState : com.dalvalor.camera.view.scenery.State() {

    abstract fun setLocation(location: String)
}
