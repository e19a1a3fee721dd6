/*
 * Draws a thin white diagonal guide line from the top-left to the bottom-right of a
 * width-by-height box, growing it from its start over 650 ms. startAnimation builds the path and
 * animator; each update moves the line's end point and asks viewController to redraw. draw shows
 * nothing until the first update, and reset cancels the animation and hides the line again.
 */
package com.dalvalor.camera.view.scenery

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import com.bralefen.infra.utils.DisplayUtils
import com.bralefen.infra.utils.LivingLog

class CrossLinesCompositionState : State() {

    private val paint=Paint()

    private var animator:ValueAnimator?=null

    private var points:FloatArray?=null

    /**
     * Guards draw, so points is never read before startAnimation has created it and an update has
     * run.
     */
    private var started=false

    override fun getTip(): String {
       return "将景物处于斜线上"
    }

    override fun startAnimation() {
         val p= Path()
         // Holds x0, y0, x1, y1; only indices 2 and 3 change during the animation.
         points= floatArrayOf(0.0f,0.0f,width.toFloat(),height.toFloat())
         p.moveTo(points!![0],points!![1])
         p.lineTo(points!![2],points!![3])

         // Animate the line's end point along the path from its start to its end
         animator= ObjectAnimator.ofMultiFloat(null,null,p)
        animator?.duration=650
        animator?.addUpdateListener(object :ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                started=true
                val cc=animation?.animatedValue
                val ccc=cc as FloatArray
                LivingLog.logError("devuser_float","x=============${ccc[0]}  y===============${ccc[1]}")
                // With width 400 and height 300, the end point is at (200, 150) halfway through.
                points!![2]=ccc[0]
                points!![3]=ccc[1]
                viewController?.invalidate()
            }

        })
        animator?.start()
    }

    override fun reset() {
        // Cancelling stops further updates; clearing started hides the line until the next
        // startAnimation produces an update.
        animator?.cancel()
        animator=null
        started=false
    }

    init {
        paint.style = Paint.Style.FILL
        paint.strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
        paint.isAntiAlias=true
        paint.color = Color.parseColor("#ffffffff")
        paint.isDither = true
    }

    override fun draw(canvas: Canvas) {
      val cv= viewController?:return
      if(!started)return
       canvas.save()
        // Centres the box on the view and rotates about that centre; a 1080x1920 view with a
        // 400x300 box puts the line's start at (340, 810) before rotation.
        canvas.translate(cv.getWidth2() / 2,cv.getHeight2()/2)
        canvas.rotate(rotation)
        canvas.translate(-width / 2, -height / 2)
       canvas.drawLine(points!![0],points!![1],points!![2],points!![3],paint)
        canvas.restore()
    }

}
