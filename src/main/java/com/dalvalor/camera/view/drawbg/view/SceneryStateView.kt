/*
 * Picks a scenery composition state from the composition view's sceneryType string when attached,
 * then sets that state up once the view's message queue runs the posted task. The anonymous
 * ViewController passes the view's size and a thread-safe invalidate to the chosen state. Drawing
 * is delegated to that state, and release drops it so a later selectState can choose again.
 */
package com.dalvalor.camera.view.drawbg.view

import android.graphics.Canvas
import android.text.TextUtils
import com.dalvalor.camera.view.scenery.MiddleCompositionState
import com.dalvalor.camera.view.scenery.SquaredUpCompositionState
import com.dalvalor.camera.view.scenery.State.ViewController

class SceneryStateView:State(){

    /**
     * Both size getters use !!, so they need compositionView to be set; postInvalidate lets
     * callers request a redraw from any thread.
     */
    private var viewController = object : ViewController {
        override fun getWidth2(): Float {
            return compositionView!!.width.toFloat()
        }

        override fun getHeight2(): Float {
            return compositionView!!.height.toFloat()
        }

        override fun invalidate() {
            compositionView?.postInvalidate()
        }
    }

    override fun getName(): String {
        return ""
    }

    override fun draw(canvas: Canvas) {
        sceneryState?.draw(canvas)
    }

    private var sceneryState : SceneryBaseState? = null

    override fun selectState() {
        // Selection happens only once; a later attach keeps the existing state until release
        // clears it.
        if(sceneryState==null){
            if(!TextUtils.equals(compositionView?.sceneryType,"SceneryStateViewType_none")){
                when(compositionView?.sceneryType){
                    "SceneryStateViewType_MiddleCompositionState" ->{sceneryState=MiddleCompositionState()}
                    "SceneryStateViewType_SquaredUpCompositionState" ->{
                        sceneryState=SquaredUpCompositionState()
                        // For this type, faceArea and its locationPosition must be non-null or the
                        // !! throws.
                        sceneryState?.setLocation(compositionView?.faceArea?.locationPosition!!)
                    }
                }
                // Start the scenery state once the view has been laid out
                compositionView?.post(object :Runnable{
                    override fun run() {
                        // An unmatched sceneryType leaves sceneryState null, so this does nothing;
                        // rotationState!! needs attach to have set it.
                        sceneryState?.setup(viewController!!,rotationState!!)
                    }

                })
            }
        }
    }

    override fun release() {
        sceneryState = null
    }
}
