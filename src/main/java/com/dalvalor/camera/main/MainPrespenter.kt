/*
 * Binds the main screen's close, switch-camera and settings buttons to a MainPresenterHelper, so
 * the presenter handles no clicks itself. Everything happens once, in the constructor.
 */
package com.dalvalor.camera.main

import android.support.constraint.ConstraintSet
import android.view.View
import android.view.ViewGroup
import com.dalvalor.camera.R

class MainPrespenter(val root: ViewGroup, helper: MainPresenterHelper) {
    private val context = root.context
    private var constraintSet: ConstraintSet = ConstraintSet()
    private var visible = false
    init {
        root.apply {
            // Each view is found with a non-null call, so a root lacking any of these ids throws
            // when the presenter is built.
            findViewById<View>(R.id.close).setOnClickListener {
                helper.onCloseClicked()
            }

            findViewById<View>(R.id.switch_camera).setOnClickListener {
                helper.onSwitchClicked()
            }

            findViewById<View>(R.id.setting).setOnClickListener {
                helper.onSettingsClicked()
            }
        }

        constraintSet.also {
            // clone reads constraints from the layout resource, not the live root; settings_holder
            // is then set to GONE in this set only, and nothing on screen changes until the set is
            // applied.
            it.clone(context, R.layout.main_activity_layout)
            it.setVisibility(R.id.settings_holder, View.GONE)
        }
    }
}
