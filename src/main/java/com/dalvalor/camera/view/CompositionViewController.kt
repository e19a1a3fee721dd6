/*
 * Switches the composition, scenery and gradienter overlays according to face detection results,
 * driven by a small state machine that is guarded by the controller's own lock. onFaceDetected
 * changes the state on the caller's thread and posts the matching view change to the UI thread,
 * where it runs only if the state has not moved on since. Further face results that arrive while
 * already in the face state go straight to the composition view. reset hides all overlays and
 * enters the reset state, in which results are ignored until refresh or showScenery moves to the
 * no-face state.
 */
package com.dalvalor.camera.view

import android.app.Activity
import android.view.View
import com.draridor.localvideo.utils.ThreadUtils
import com.dalvalor.camera.view.drawbg.CompositionView
import com.dalvalor.camera.view.drawbg.FaceBean
import com.dalvalor.camera.view.focus.FocusView
import com.dalvalor.camera.view.scenery.SceneryView
import com.dalvalor.camera.view.sensor.GradienterView

class CompositionViewController(
    private val mActivity: Activity,
    private val mGradienterView: GradienterView,
    private val mCompositionView: CompositionView,
    private val mSceneryView: SceneryView,
    private val mFocusView: FocusView
) {

    companion object {
        val STATE_RESET = -1
        val STATE_NONE = 0
        val STATE_FACE = 1
        val STATE_SCENERY = 2
        val STATE_NO_FACE = 3
    }

    /**
     * Starts at STATE_RESET (init also calls reset), so face results do nothing until showScenery
     * or refresh runs.
     */
    private var state = STATE_RESET

    private var composing: Boolean = false

    fun isComposing() = composing

    init {
        reset()
    }

    fun setCompositionVisible(ready: Boolean) {
        mCompositionView.ready = ready
    }

    fun setFocusPoint(x: Float, y: Float) {
        mFocusView.focusAt(x, y)
    }

    fun onFaceDetected(
        infos: FaceBean
    ) {
        synchronized(this) {
            // While reset, detection results are dropped, so late callbacks cannot bring overlays
            // back after a reset.
            if (state != STATE_RESET) {
                // A score of exactly 0.0 counts as no face; any other score, even 0.01, counts as
                // a face.
                if (infos.score == 0.0F) {
                    // Only the first no-face result after a face posts a transition; repeats leave
                    // the views alone.
                    if (state != STATE_NO_FACE) {
                        state = STATE_NO_FACE
                        runOnUiThreadIfStill(STATE_NO_FACE) {
                            mSceneryView.visibility = View.VISIBLE
                            mSceneryView.show(mActivity)
                            mCompositionView.reset()
                            mCompositionView.visibility = View.GONE
                        }
                    }
                } else if (state != STATE_FACE) {
                    state = STATE_FACE
                    runOnUiThreadIfStill(STATE_FACE) {
                        mCompositionView.visibility = View.VISIBLE
                        mCompositionView.start(mActivity)
                        mGradienterView.releaseSensors()
                        mGradienterView.visibility = View.GONE
                        mSceneryView.release()
                        mSceneryView.visibility = View.GONE
                    }
                } else {
                    // Already in the face state, so each later result only updates the composition
                    // view, with no visibility changes.
                    mCompositionView.onFaceDetected(infos)
                }
            }
        }
    }

    /**
     * Posts a view transition that runs only if the state is still the one it was posted for, so
     * a reset or another transition in between cancels it.
     */
    private fun runOnUiThreadIfStill(expected: Int, transition: () -> Unit) {
        ThreadUtils.runOnUiThread {
            synchronized(this) {
                if (state == expected) {
                    transition()
                }
            }
        }
    }

    fun refresh() {
        // Resetting first releases the gradienter and scenery before the scenery is shown again,
        // and it leaves the state at STATE_NO_FACE.
        reset()
        showScenery()
    }

    fun showScenery() {
        synchronized(this) {
            // Unlike onFaceDetected, this applies the view changes at once on the calling thread
            // rather than posting them.
            state = STATE_NO_FACE
            mSceneryView.visibility = View.VISIBLE
            mSceneryView.show(mActivity)
            mCompositionView.reset()
            mCompositionView.visibility = View.GONE
        }
    }

    fun reset() {
        synchronized(this) {
            state = STATE_RESET
            mGradienterView.releaseSensors()
            mGradienterView.visibility = View.GONE
            mSceneryView.release()
            mSceneryView.visibility = View.GONE
            mCompositionView.reset()
            mCompositionView.visibility = View.GONE
        }
    }
}
