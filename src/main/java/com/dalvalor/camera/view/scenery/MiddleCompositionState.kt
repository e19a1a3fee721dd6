/*
 * Draws a center-composition guide, a horizontal and a vertical line through the middle of a
 * width-by-height area, each growing from one end to the other. startAnimation computes the
 * endpoints into points and runs two linear path animators whose updates overwrite each line's
 * moving end and request a redraw. draw reads the same points and visibility flags, so
 * startAnimation must run before either line can show. reset cancels the animation and hides both
 * lines.
 */
package com.dalvalor.camera.view.scenery

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.animation.LinearInterpolator
import com.bralefen.infra.utils.DisplayUtils
import com.dalvalor.camera.view.drawbg.view.SceneryBaseState

class MiddleCompositionState : SceneryBaseState() {

    /**
     * Holds the horizontal line's start and end, then the vertical line's start and end, as x,y
     * pairs in mapped coordinates; it is null until startAnimation runs.
     */
    var points: FloatArray? = null
    var firstLineVisible = false
    var secondLineVisible = false

    override fun setLocation(location: String) {

    }

    var firstAnimator: ObjectAnimator? = null
    var secondAnimator: ObjectAnimator? = null
    var animatorSet: AnimatorSet? = null

    override fun getTip(): String {
        return "将拍摄对象放在画面中间"
    }

    private var path = Path()
    private var paint = Paint()

    init {
        paint.style = Paint.Style.FILL
        paint.strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#ffffffff")
        paint.isDither = true
    }

    override fun startAnimation() {
        animatorSet = AnimatorSet()
        // Start and end points of the horizontal and the vertical center line
        points = floatArrayOf(
            0f,
            height / 2f,
            width.toFloat(),
            height / 2f,
            width / 2f,
            0f,
            width / 2f,
            height.toFloat()
        )
        // Endpoints are mapped before the paths are built, so each animator travels along the
        // transformed line.
        matrix.mapPoints(points!!)
        val path = Path()
        path.moveTo(this.points!![0], this.points!![1])
        path.lineTo(this.points!![2], this.points!![3])
        // With no target or property, the animator only produces [x,y] values along the path, and
        // the listener below applies them.
        firstAnimator = ObjectAnimator.ofMultiFloat(null, null, path)
        firstAnimator?.interpolator = LinearInterpolator()
        firstAnimator?.duration = 300
        firstAnimator?.addUpdateListener {
            firstLineVisible = true
            val f = it.animatedValue as FloatArray
            points!![2] = f[0]
            points!![3] = f[1]
            viewController?.invalidate()
        }
        path.reset()
        path.moveTo(this.points!![4], this.points!![5])
        path.lineTo(this.points!![6], this.points!![7])
        secondAnimator = ObjectAnimator.ofMultiFloat(null, null, path)
        secondAnimator?.interpolator = LinearInterpolator()
        secondAnimator?.duration = 300
        // Because the set starts both together, the vertical line begins 120 ms after the
        // horizontal one and finishes at 420 ms.
        secondAnimator?.startDelay = 120
        secondAnimator?.addUpdateListener {
            secondLineVisible = true
            val f = it.animatedValue as FloatArray
            points!![6] = f[0]
            points!![7] = f[1]
            viewController?.invalidate()
        }
        animatorSet?.play(secondAnimator)?.with(firstAnimator)
        animatorSet?.start()
    }

    override fun reset() {
        // Cancelling can leave points partly drawn, but clearing the flags hides both lines until
        // an animator updates again.
        animatorSet?.cancel()
        firstLineVisible = false
        secondLineVisible = false
    }

    override fun draw(canvas: Canvas) {
        viewController ?: return
        canvas.save()
        // Moves the origin to the view's center and rotates there, then shifts back by half the
        // state's size so its center sits on the view's center.
        canvas.translate(viewController!!.getWidth2() / 2f, viewController!!.getHeight2() / 2f)
        canvas.rotate(rotation)
        canvas.translate(-width / 2f, -height / 2f)
        if (firstLineVisible) {
            canvas.drawLine(points!![0], points!![1], points!![2], points!![3], paint)
        }
        if (secondLineVisible) {
            canvas.drawLine(points!![4], points!![5], points!![6], points!![7], paint)
        }
        canvas.restore()
    }
}
