/*
 * Overlays a randomly chosen composition guide on this layout: it first plays a short loading
 * animation, then shows the guide's tip text for three seconds. show picks one of the four states
 * and restarts SceneryViewLoading. When loading reports that it has stopped, show schedules the
 * tip to hide, shows the tip and calls setup on the state with the current orientation. An
 * OrientationEventListener tracks the device angle, and each orientation change runs updateLayout,
 * which swaps width and height as needed and calls show again, so a rotation restarts the whole
 * sequence. release stops the timers and the listener.
 */
package com.dalvalor.camera.view.scenery

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bralefen.infra.utils.DisplayUtils
import com.bralefen.infra.utils.LivingLog
import com.dalvalor.camera.R
import java.util.Timer
import java.util.TimerTask

class SceneryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), State.ViewController {

    var activity: Activity? = null
    val states = ArrayList<State>()
    var state: State? = null
    /**
     * These report the sizes cached in onMeasure, taken straight from the measure specs, rather
     * than the laid-out width and height.
     */
    override fun getWidth2(): Float = cachedWidth.toFloat()
    override fun getHeight2(): Float = cachedHeight.toFloat()
    var cachedWidth = 0
    var cachedHeight = 0
    var halfWidth = 0f
    var halfHeight = 0f
    /**
     * Set by SceneryViewLoading when its animation stops. While it is true,
     * SceneryViewLoading.start does nothing, so loading.clear must reset it before each start.
     */
    var animStopped = false

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    var orientationListener: OrientationEventListener? = null
    var orientation: String = "VER_TOP"
    var orientedWidth = 0
    var orientedHeight = 0

    /**
     * Property initializers run before the init block, so the loading views are added as children
     * before tipView, and tipView is drawn above them.
     */
    var loading = SceneryViewLoading(this)
    var sceneryMatrix = Matrix()

    var tipView: TextView

    init {
        // A ViewGroup skips onDraw by default, and the state's drawing happens in onDraw.
        setWillNotDraw(false)

        tipView = TextView(context)
        tipView.setTextColor(Color.parseColor("#ffffff"))
        tipView.gravity = Gravity.CENTER
        tipView.textSize = 16f
        tipView.setPadding(
            DisplayUtils.dpToPx(26f),
            DisplayUtils.dpToPx(10f),
            DisplayUtils.dpToPx(26f),
            DisplayUtils.dpToPx(10f)
        )
        tipView.setBackgroundResource(R.drawable.anim_stratege)
        tipView.visibility = View.INVISIBLE

        var layoutLParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // -1 is RelativeLayout.TRUE, which turns the rule on.
        layoutLParams.addRule(CENTER_HORIZONTAL, -1)
        addView(tipView, layoutLParams)

        states.add(CrossLinesCompositionState())
        states.add(MiddleCompositionState())
        states.add(HorizontalCompositionState())
        states.add(SquaredUpCompositionState())
    }

    fun redraw() {
        postInvalidate()
    }

    fun show(activity: Activity?) {
        this.activity = activity
        // Before the first layout there is nothing to size against, so only the activity is kept;
        // onLayout later calls show through updateLayout.
        if (width == 0 || height == 0) {
            return
        }
        LivingLog.e("xchen_sceneryview", "sceneryview show")

        setonSensorChanged(activity)

        clearTimer()
        // clear also resets animStopped, without which loading.start below would return at once.
        loading.clear()
        state?.reset()
        // Math.random() is in [0, 1), so with four states a value of 0.6 gives 2.4, which
        // truncates to index 2 (HorizontalCompositionState).
        var stateIndex = (Math.random() * states.size).toInt()
        state = states[stateIndex]

        loading.start(object : SceneryViewLoading.StopAnimListener {
            override fun onStopAnim() {
                LivingLog.e("xchen_sceneryview", "mSceneryViewLoading onStopAnim")

                if (timer == null) {
                    timer = Timer()
                }

                if (timerTask == null) {
                    // Hide the tip again after a few seconds
                    timerTask = object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer thread, so the visibility change is
                            // posted to the UI thread.
                            post { tipView.visibility = View.INVISIBLE }
                            postInvalidate()
                        }
                    }

                    timer!!.schedule(timerTask, 3000)
                }

                tipView.visibility = View.VISIBLE
                tipView.setText(state?.getTip())

                // The guide is set up only after loading has finished, using whatever orientation
                // is current at that moment.
                state?.setup(this@SceneryView, orientation)
            }
        })
    }

    private fun clearTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }

        if (timerTask != null) {
            timerTask!!.cancel()
            timerTask = null
        }
        // Posted because clearTimer can run off the UI thread, for example from the orientation
        // callback.
        post {
            tipView.visibility = View.INVISIBLE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        state?.draw(canvas)

        var degrees: Float = 0f
        // Any other orientation string leaves degrees at 0.
        when (orientation) {
            "VER_TOP" -> degrees = 0f
            "VER_BOTTOM" -> degrees = 180f
            "LAND_RIGHT" -> degrees = 90f
            "LAND_LEFT" -> degrees = 270f
        }

        // In landscape the drawing area is rotated, so width and height swap
        var widthU = width.toFloat()
        var heightU = height.toFloat()
        if (orientation == "LAND_RIGHT" || orientation == "LAND_LEFT") {
            widthU = height.toFloat()
            heightU = width.toFloat()
        }
        // Example for LAND_RIGHT on a 1080x1920 view: widthU is 1920 and heightU is 1080. The
        // canvas moves to the centre (540, 960), rotates 90°, moves back by (-960, -540), then
        // shifts by (1920 - 1080) / 2 = 420.
        canvas.translate(width / 2f, height / 2f)
        canvas.rotate(degrees)
        canvas.translate(-widthU / 2f, -heightU / 2f)
        canvas.translate((widthU - width) / 2f, 0f)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        LivingLog.e(
            "xchen_sceneryview",
            "onLayout changed = $changed,ltrb = $l,$t,$r,$b"
        )

        // Only a real change in bounds while visible restarts the sequence, so repeated layout
        // passes with the same size do not reset it.
        if (changed && isShown) {
            updateLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        LivingLog.e(
            "xchen_sceneryview",
            "onMeasure width = $cachedWidth,height = $cachedHeight"
        )

        var width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = View.MeasureSpec.getSize(heightMeasureSpec)

        // The tip is measured against the full specs, and the view always takes the full spec size
        // whatever the mode.
        cachedWidth = width
        cachedHeight = height
        halfWidth = getWidth2() / 2f
        halfHeight = getHeight2() / 2f

        measureChild(tipView, widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(cachedWidth, cachedHeight)
    }


    fun release() {
        clearTimer()
        loading.clear()

        // After release, a later show builds a new listener, because setonSensorChanged finds
        // none.
        if (orientationListener != null) {
            orientationListener!!.disable()
            orientationListener = null
        }
    }


    private fun updateLayout() {
        if (orientation == "LAND_RIGHT" || orientation == "LAND_LEFT") {
            // In landscape the user's "height" runs along the view's width, so the tip offset uses
            // the swapped value.
            orientedWidth = height
            orientedHeight = width
        } else {
            orientedWidth = width
            orientedHeight = height
        }
        tipView.apply {
            var layoutLParams = tipView.layoutParams as LayoutParams
            // Integer maths: with an oriented height of 1920, the margin is 1920 * 3 / 5 = 1152.
            layoutLParams.topMargin = orientedHeight * 3 / 5
            tipView.layoutParams = layoutLParams
        }


        clearTimer()
        loading.clear()

        show(activity)
    }

    private fun setonSensorChanged(activity: Activity?) {
        if (activity == null || activity!!.isFinishing) return
        // An existing listener that can detect orientation is kept; one that cannot is replaced.
        if (orientationListener != null && orientationListener!!.canDetectOrientation()) return
        if (orientationListener != null) {
            orientationListener!!.disable()
            orientationListener = null
        }

        orientationListener = object : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_UI) {
            override fun onOrientationChanged(degree: Int) {
                // A negative angle is ORIENTATION_UNKNOWN, for example when the device lies flat,
                // and it is treated as upright.
                if (degree < 0) {
                    if (orientation != "VER_TOP") {
                        orientation = "VER_TOP"
                        updateLayout()
                    }
                    return
                }

                // Only narrow bands around 0, 90, 180 and 270 switch orientation. Angles in
                // between, such as 45, keep the current one, which avoids flicker near the
                // boundaries. updateLayout runs only when the value actually changes.
                if (degree > 350 || degree < 10) {
                    if (orientation != "VER_TOP") {
                        orientation = "VER_TOP"
                        updateLayout()
                    }
                } else if (degree <= 279 && degree >= 261) {
                    if (orientation != "LAND_RIGHT") {
                        orientation = "LAND_RIGHT"
                        updateLayout()
                    }
                } else if (degree <= 99 && degree >= 81) {
                    if (orientation != "LAND_LEFT") {
                        orientation = "LAND_LEFT"
                        updateLayout()
                    }
                } else if (degree <= 189 && degree >= 171) {
                    if (orientation != "VER_BOTTOM") {
                        orientation = "VER_BOTTOM"
                        updateLayout()
                    }
                }
            }
        }
        orientationListener!!.enable()
    }
}
