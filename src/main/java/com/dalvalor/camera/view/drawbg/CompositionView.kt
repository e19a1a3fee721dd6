/*
 * A RelativeLayout overlay that takes face detections, maps each face point into a frame rotated
 * to the device orientation, and on a 50 ms timer picks a composition target from config and
 * attaches four State drawers. onFaceDetected stores the mapped bean. The timer task reads it on
 * its own thread and writes compositionFaceBean and faceScore. onDraw then draws each State that
 * is set, but only while a face with a nonzero point and score is held. Orientation changes call
 * refreshLayout, which resets all state, swaps viewWidth and viewHeight for landscape, rescales
 * the config areas and calls start again. reset, also run on detach, stops the timer and the
 * orientation listener.
 */
package com.dalvalor.camera.view.drawbg

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.bralefen.infra.utils.DisplayUtils
import com.bralefen.infra.utils.LivingLog
import com.dalvalor.camera.R
import com.dalvalor.camera.view.drawbg.view.HeadJudgeView
import com.dalvalor.camera.view.drawbg.view.HeadLoadingView
import com.dalvalor.camera.view.drawbg.view.HeadLocationView
import com.dalvalor.camera.view.drawbg.view.SceneryStateView
import com.dalvalor.camera.view.drawbg.view.State

import java.util.Timer
import java.util.TimerTask

class CompositionView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), FaceBeanCallBack {

    companion object {
        const val LAND_LEFT = "LAND_LEFT"
        const val LAND_RIGHT = "LAND_RIGHT"
        const val VER_TOP = "VER_TOP"
        const val VER_BOTTOM = "VER_BOTTOM"
        const val SCENERY_NONE = "SceneryStateViewType_none"
        const val SCENERY_MIDDLE = "SceneryStateViewType_MiddleCompositionState"
        const val SCENERY_SQUARED_UP = "SceneryStateViewType_SquaredUpCompositionState"

        val DEFAULT_MARGIN = DisplayUtils.dpToPx(8F).toFloat()

        /**
         * Space between a face's ring and the dashed ring drawn round it.
         */
        val ringPadding = DisplayUtils.dpToPx(6F).toFloat()

        /**
         * Mutable and held in the companion, so a change to it applies to every CompositionView at
         * once.
         */
        var faceRatio = 0.08
    }

    var locationView: State? = null
    var sceneryStateView: State? = null
    var loadingView: State? = null
    var judgeView: State? = null
    var locked = false
    private var activity: Activity? = null
    private val matrix = Matrix()
    private val paint = Paint()
    var compositionFaceBean: CompositionFaceBean? = null
    var faceArea: CompositionFaceBean.CompositionFaceArea? = null
    var config: CompositionConfig = CompositionConfig()
    private var timer: Timer? = null
    var faceBean: FaceBean? = null
    /**
     * Starts at 0f and is then overwritten each tick with stabilizeRatio's result, which is null
     * when findBestFace gave no bean; onDraw draws nothing while it is null.
     */
    var faceScore: Float? = 0f
    /**
     * Always one of the four orientation constants; the orientation listener writes it, and both
     * the timer thread and onDraw read it.
     */
    var orientation = VER_TOP
    var sceneryType = SCENERY_NONE
    var tipView: TextView
    var centerX = 0F
    var centerY = 0F
    var canvasRotation = 0F
    /**
     * Size of the rotated frame: refreshLayout swaps width and height in landscape, and both stay
     * zero until the first layout change.
     */
    var viewWidth = 0
    var viewHeight = 0
    /**
     * Passed unchanged to config.findBestFace on each tick.
     */
    var ready = false
    private var orientationListener: OrientationEventListener? = null

    init {
        // A ViewGroup skips onDraw by default, so without this the overlay would draw nothing.
        setWillNotDraw(false)
        this.tipView = TextView(context).apply {
            setTextColor(Color.parseColor("#ffffff"))
            gravity = Gravity.CENTER
            textSize = 16F
            setPadding(DisplayUtils.dpToPx(26F), DisplayUtils.dpToPx(10F), DisplayUtils.dpToPx(26F), DisplayUtils.dpToPx(10F))
            setBackgroundResource(R.drawable.shape_tip)
            visibility = View.GONE
        }
        // The tip is only centred horizontally here; its vertical place comes from the topMargin
        // that refreshLayout sets.
        this@CompositionView.addView(this.tipView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        })
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = Color.parseColor("#80ffffff")
        // The four drawers are built once; reset only releases them, so the same instances are
        // attached again after every refresh.
        this.judgeView = HeadJudgeView()
        this.loadingView = HeadLoadingView(this)
        this.sceneryStateView = SceneryStateView()
        this.locationView = HeadLocationView(context)
    }

    override fun onFaceDetected(faceBean: FaceBean) {
        // These angles are the opposite of canvasRotation in onDraw (90 against 270), so points go
        // one way and the canvas the other.
        val degree = when (orientation) {
            LAND_LEFT -> 90F
            LAND_RIGHT -> 270F
            VER_BOTTOM -> 180F
            else -> 0F
        }
        // Map the face point around the view centre into the rotated frame
        this.matrix.apply {
            reset()
            // Example for LAND_LEFT on a 1080x1920 view (viewWidth 1920, viewHeight 1080):
            // (540,460) minus the centre gives (0,-500), a 90° turn gives (500,0), and adding
            // (960,540) gives (1460,540).
            postTranslate(-centerX, -centerY)
            postRotate(degree)
            postTranslate(viewWidth / 2F, viewHeight / 2F)
            val dst = floatArrayOf(0F, 0F)
            // Both !! throw if the bean arrives without a location.
            val src = floatArrayOf(faceBean.location!!.x, faceBean.location!!.y)
            mapPoints(dst, src)
            // Writes back into the caller's PointF, so the passed bean is changed in place.
            faceBean.location?.set(dst[0], dst[1])
        }
        this.faceBean = faceBean
        LivingLog.e("composition_face", "mFaceBean.radiuce= ${this.faceBean?.score}")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        centerX = widthSize * 1F / 2F
        centerY = heightSize * 1F / 2F
        measureChild(tipView, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Only a real change of size or position rebuilds the layout, which also restarts the
        // timer.
        if (changed) {
            refreshLayout()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (this.faceBean == null || this.faceScore == null) {
            return
        }
        // The && binds first: a face at exactly (0,0) or a zero score counts as no face.
        if (this.faceBean?.location?.x == 0f && this.faceBean?.location?.y == 0f || this.faceBean?.score == 0f) {
            return
        }
        // Any value outside the four constants keeps the rotation from the previous draw.
        this.canvasRotation = when (this.orientation) {
            LAND_LEFT -> 270F
            LAND_RIGHT -> 90F
            VER_BOTTOM -> 180F
            VER_TOP -> 0F
            else -> this.canvasRotation
        }
        // The States draw in this order, so each later one paints over the earlier ones.
        this.judgeView?.draw(canvas)
        this.loadingView?.draw(canvas)
        this.sceneryStateView?.draw(canvas)
        this.locationView?.draw(canvas)
        canvas.translate(this.width / 2F, this.height / 2F)
        canvas.rotate(this.canvasRotation)
        canvas.translate(-this.viewWidth / 2F, -this.viewHeight / 2F)
        canvas.translate((this.viewWidth - this.width) / 2F, 0F)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    private fun initOrientationListener(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        // Drops any older listener before enabling a new one, so two are never enabled together.
        if (orientationListener != null) {
            orientationListener?.disable()
            orientationListener = null
        }
        orientationListener = object : OrientationEventListener(activity, SensorManager.SENSOR_DELAY_UI) {
            override fun onOrientationChanged(i: Int) {
                // A negative angle, such as when the device lies flat, is treated as portrait.
                if (i < 0) {
                    if (orientation != VER_TOP) {
                        orientation = VER_TOP
                        refreshLayout()
                    }
                    return
                }
                // Only readings within about 9° of a right angle switch orientation; one such as
                // 45 falls in no band and keeps the current value, so small tilts cause no
                // flicker.
                if (i > 350 || i < 10) {
                    if (orientation != VER_TOP) {
                        orientation = VER_TOP
                        refreshLayout()
                    }
                } else if (i >= 261 && i <= 279) {
                    if (orientation != LAND_RIGHT) {
                        orientation = LAND_RIGHT
                        refreshLayout()
                    }
                } else if (i >= 81 && i <= 99) {
                    if (orientation != LAND_LEFT) {
                        orientation = LAND_LEFT
                        refreshLayout()
                    }
                } else if (i >= 171 && i <= 189) {
                    if (orientation != VER_BOTTOM) {
                        orientation = VER_BOTTOM
                        refreshLayout()
                    }
                }
            }
        }
        orientationListener?.enable()
    }

    /**
     * Clears the face, releases all drawers, cancels the timer and disables the listener; the tip
     * is hidden by a post so that the change runs on the UI thread.
     */
    fun reset() {
        this.faceBean = null
        this.locationView?.let {
            it.release()
        }
        this.judgeView?.let {
            it.release()
        }
        this.loadingView?.let {
            it.release()
        }
        this.sceneryStateView?.let {
            it.release()
        }
        this.sceneryType = SCENERY_NONE
        this.timer?.cancel()
        this.timer = null
        this.orientationListener?.disable()
        this.orientationListener = null
        tipView.post {
            tipView.visibility = View.GONE
        }

    }

    private fun refreshLayout() {
        // reset sets timer and listener to null, so the start call at the end makes both again.
        this.reset()
        if (orientation == LAND_RIGHT || orientation == LAND_LEFT) {
            // Example: a 1080x1920 view in landscape gives viewWidth 1920 and viewHeight 1080.
            viewWidth = height
            viewHeight = width
        } else {
            viewWidth = width
            viewHeight = height
        }
        this.centerX = width * 1F / 2F
        this.centerY = height * 1F / 2F
        val params = tipView.layoutParams as LayoutParams
        // The tip sits at 70% of the rotated height, e.g. 1920 * 7 / 10 = 1344 px.
        params.topMargin = this.viewHeight * 7 / 10
        tipView.layoutParams = params
        this.config.scaleAreas(this.viewWidth, this.viewHeight)
        // Uses the last stored activity; when that is null, no listener is made, but the timer
        // still starts.
        start(this.activity)
    }

    fun start(activity: Activity?) {
        this.activity = activity
        // A second call while the timer is running schedules nothing and keeps any existing listener.
        if (this.orientationListener == null) {
            // initOrientationListener returns early on a null or finishing activity, leaving
            // orientation at its last value.
            initOrientationListener(activity)
        }
        if (this.timer == null) {
            this.timer = Timer()
            // Runs on the Timer's own thread, at once and then every 50 ms, which is about 20
            // ticks a second.
            this.timer?.schedule(object : TimerTask() {
                override fun run() {
                    val bean = this@CompositionView.faceBean
                    if (bean != null && bean.score != 0f) {
                        compositionFaceBean = config.findBestFace(bean.score!!, orientation, ready)
                        // Becomes null when findBestFace gave no bean, which stops onDraw until a
                        // later tick sets it.
                        this@CompositionView.faceScore = this@CompositionView.compositionFaceBean?.stabilizeRatio(bean.score!!)
                        this@CompositionView.judgeView?.attach(this@CompositionView, orientation)
                        this@CompositionView.loadingView?.attach(this@CompositionView, orientation)
                        this@CompositionView.locationView?.attach(this@CompositionView, orientation)
                        this@CompositionView.sceneryStateView?.attach(this@CompositionView, orientation)

                    } else {
                        // With no face, the tip is hidden and a redraw is queued from the timer
                        // thread; onDraw then returns early.
                        tipView.post {
                            tipView.visibility = View.GONE
                        }
                        this@CompositionView.postInvalidate()
                    }
                }
            }, 0, 50)
        }
    }

    /**
     * True only while the current composition bean reports locked; false when there is none.
     */
    fun hasFace():Boolean{
        return compositionFaceBean?.locked?:false
    }

}
