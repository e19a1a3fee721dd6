/*
 * Shows a one-shot loading animation with cycling text once a face appears, then locks itself. The
 * constructor adds a Lottie view and, below it, a text view to the composition view, both hidden.
 * selectState starts the animation when hasFace() is true and locked is false. startAnim shows
 * both views and runs a timer that updates the text, and after about two seconds stopAnim hides
 * them, cancels the timer and sets locked so the animation does not restart. release clears locked
 * again, so the next detection can replay it.
 */
package com.dalvalor.camera.view.drawbg.view

import android.graphics.Canvas
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bralefen.infra.utils.LivingLog
import com.dalvalor.camera.view.drawbg.CompositionView
import java.util.Timer
import java.util.TimerTask

class HeadLoadingView(compositionView: CompositionView) : State() {

    var animView: LottieAnimationView = LottieAnimationView(compositionView.context)
    var textView: TextView = TextView(compositionView.context)
    private var timer: Timer? = null
    /**
     * Every frame has the same character count: the dots grow from zero to three while the
     * trailing spaces shrink to match.
     */
    var frames = arrayOf("正在为您推荐构图   ", "正在为您推荐构图.  ", "正在为您推荐构图.. ", "正在为您推荐构图...")

    init {
        animView.id = R.id.draw_bg_head_loading_lottie
        animView.setAnimation("data.json")
        animView.visibility = View.INVISIBLE
        val lottieParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lottieParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        compositionView.addView(animView, lottieParams)

        textView.setTextColor(Color.parseColor("#ffffff"))
        textView.gravity = Gravity.CENTER
        textView.textSize = 14f
        textView.visibility = View.INVISIBLE
        val texParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This placement depends on the id assigned to animView above.
        texParams.addRule(RelativeLayout.BELOW, R.id.draw_bg_head_loading_lottie)
        texParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        compositionView.addView(textView, texParams)
    }

    override fun getName(): String = ""

    override fun selectState() {
        // locked is the guard against replay: stopAnim sets it and release clears it.
        if (view?.hasFace()!! && !view?.locked!!) {
            LivingLog.e("jdoe_loading", "headjude${view?.hasFace()}  finish= ${view?.locked}")
            startAnim()
        }
    }

    private fun stopAnim() {
        view?.post {
            animView.visibility = View.INVISIBLE
            textView.visibility = View.INVISIBLE
            timer?.cancel()
            timer = null
            resetAnim()
        }
        // This is set at once rather than inside the posted block, so a selectState call that runs
        // before the posted cleanup already skips startAnim.
        view?.locked = true
    }

    fun resetAnim() {
        animView.cancelAnimation()
        animView.setProgress(0f)
    }

    private fun startAnim() {
        val startTime = System.currentTimeMillis()
        var index = 0
        // A non-null timer means an animation is running. It is only cleared inside stopAnim's
        // posted block, so repeated calls do nothing until then.
        if (timer == null) {
            timer = Timer()
            view?.post {
                view?.tipView?.visibility = View.INVISIBLE

                val animParams = animView.layoutParams as RelativeLayout.LayoutParams
                // This centers the animation vertically: with viewHeight 1000 and an animation
                // height of 200, topMargin becomes 500 - 100 = 400.
                animParams.topMargin = (view?.viewHeight!! / 2 - animView.height.toFloat() / 2).toInt()
                animView.visibility = View.VISIBLE
                animView.setSpeed(2f)
                animView.setMinAndMaxProgress(0f, 1f)
                animView.playAnimation()
                textView.visibility = View.VISIBLE
            }
            // Cycles the loading text every 200 ms and stops after 2 seconds
            timer?.schedule(object : TimerTask(){
                override fun run() {
                    val cur = System.currentTimeMillis()
                    // The task first runs with no delay and then every 200 ms, so this branch is
                    // first reached on the tick after 2000 ms, at about 2200 ms.
                    if (cur - startTime > 2000) {
                        stopAnim()
                    }
                    view?.post {
                        // index wraps after the fourth frame, giving 0, 1, 2, 3, 0 and so on, and
                        // it is only changed inside posted blocks.
                        if (index >= frames.size) {
                            index = 0
                        }
                        textView.text = frames[index++]
                    }
                    view?.postInvalidate()
                }
            }, 0, 200 )
        }
    }

    override fun draw(canvas: Canvas) {
    }

    /**
     * stopAnim sets locked to true, so it has to be cleared after that call for the next face to
     * start the animation again.
     */
    override fun release() {
        stopAnim()
        view?.locked = false
    }
}
