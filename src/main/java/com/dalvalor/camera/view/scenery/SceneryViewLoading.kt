/*
 * Drives the short loading phase that SceneryView shows before a composition guide. The
 * constructor adds a Lottie animation and a text line as children of the given SceneryView. start
 * plays the animation and uses a Timer to cycle the loading text every 200 ms. After two seconds
 * it hides both views, sets the view's animStopped flag and calls the listener on the UI thread.
 * clear stops everything and resets the flag so that start can run again.
 */
package com.dalvalor.camera.view.scenery

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bralefen.infra.utils.LivingLog
import com.dalvalor.camera.R
import java.util.Timer
import java.util.TimerTask

class SceneryViewLoading(var sceneryView: SceneryView) {

    interface StopAnimListener {
        fun onStopAnim()
    }

    var lottieView: LottieAnimationView
    private var loadingTimer: Timer? = null
    var loadingText: TextView
    var loadingTexts: Array<String>
    var stopAnimListener: StopAnimListener? = null

    init {
        lottieView = LottieAnimationView(sceneryView.context)
        // The id is required so that the text below can be placed with RelativeLayout.BELOW.
        lottieView.setId(R.id.sceneryview_loading)
        lottieView.setAnimation("data.json")
        var layoutLParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutLParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
        sceneryView.addView(lottieView, layoutLParams)

        loadingText = TextView(sceneryView.context)
        loadingText.setTextColor(Color.parseColor("#ffffff"))
        loadingText.gravity = Gravity.CENTER
        loadingText.textSize = 14f
        loadingText.visibility = View.INVISIBLE
        layoutLParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutLParams.addRule(RelativeLayout.BELOW, R.id.sceneryview_loading)
        layoutLParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
        sceneryView.addView(loadingText, layoutLParams)

        // The four strings differ only in the number of trailing dots, so cycling through them
        // animates the dots.
        loadingTexts = arrayOf(
            "正在为您推荐构图   ",
            "正在为您推荐构图.  ",
            "正在为您推荐构图.. ",
            "正在为您推荐构图..."
        )
    }

    fun start(stopAnimListener: StopAnimListener) {
        // A finished run blocks restarting until clear resets the flag.
        if (sceneryView.animStopped) return
        this.stopAnimListener = stopAnimListener

        LivingLog.e("xchen_sceneryview", "loading startInvalidateDraw")

        startAnim()
    }

    private fun stopAnimation() {
        LivingLog.e("xchen_sceneryview", "stopAnim")

        lottieView.visibility = View.INVISIBLE
        loadingText.visibility = View.INVISIBLE
        if (loadingTimer != null)
            loadingTimer!!.cancel()
        loadingTimer = null
        // This flag is what makes start a no-op until clear is called.
        sceneryView.animStopped = true
        cancelAnimation()
    }

    fun cancelAnimation() {
        lottieView.cancelAnimation()
        // Resetting the progress to 0 makes the next playAnimation start from the first frame.
        lottieView.setProgress(0f)
    }

    private fun startAnim() {
        // A timer that is still running means loading is in progress, so a second start does not
        // schedule another task.
        if (loadingTimer == null) {
            loadingTimer = Timer()
            LivingLog.e("xchen_loading", "SceneryViewLoading")

            val startTime = System.currentTimeMillis()

            var layouParams = lottieView.layoutParams as RelativeLayout.LayoutParams
            // This centres the animation vertically in the oriented height. For example, 1920 / 2
            // - 300 / 2 = 810. Before the animation has been laid out, its height is 0.
            layouParams.topMargin =
                (sceneryView.orientedHeight / 2f - lottieView.height / 2f).toInt()

            lottieView.visibility = View.VISIBLE
            var textIndex = 0

            lottieView.setSpeed(2f)
            lottieView.setMinAndMaxProgress(0f, 1f)
            lottieView.playAnimation()
            // Cycle the loading text every 200 ms and stop after two seconds
            loadingTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // The task runs on the timer thread, so each view change is posted to the UI
                    // thread.
                    if (System.currentTimeMillis() - startTime > 2000) {
                        LivingLog.e("xchen_sceneryview", "loading startAnim stop? true")

                        sceneryView.post {
                            stopAnimation()
                            LivingLog.e("xchen_sceneryview", "stopAnimListener?.onStopAnim()")
                            stopAnimListener?.onStopAnim()
                        }
                    } else {
                        LivingLog.e("xchen_sceneryview", "loading startAnim stop? false")

                        sceneryView.post {
                            loadingText.visibility = View.VISIBLE
                            // textIndex is captured by the closure and only changed on the UI
                            // thread. After index 3 it wraps to 0.
                            if (textIndex >= loadingTexts.size) {
                                textIndex = 0
                            }
                            loadingText.text = loadingTexts[textIndex++]
                        }
                        sceneryView.postInvalidate()
                    }
                }

            }, 0, 200)
        }
    }

    fun clear() {
        LivingLog.e("xchen_sceneryview", "loading clear")

        // stopAnimation sets animStopped to true, so the reset has to come after it.
        stopAnimation()
        sceneryView.animStopped = false
    }
}
