/*
 * Draws a level dial that shows how far the device is tilted from the nearest upright or sideways
 * position. An OrientationEventListener stores the latest orientation reading in a field. A Timer
 * started by start() reads that field every 100 ms on the UI thread and turns it into a display
 * mode, a signed angle and a level, positive or negative state. Each tick also moves the dashed
 * tilt line, sets the center dot color, spins a sweep gradient on the outer ring and requests a
 * redraw. onDraw rotates the canvas to the current mode and paints from those fields;
 * releaseSensors, also run on detach, stops both sources so start() can run again.
 */
package com.dalvalor.camera.view.sensor

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.SweepGradient
import android.hardware.Sensor
import android.util.AttributeSet
import android.view.OrientationEventListener
import android.view.View
import com.bralefen.infra.utils.DisplayUtils
import com.dalvalor.camera.BaseApplication
import java.util.Timer
import java.util.TimerTask
import kotlin.math.tan

class GradienterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Dial center in pixels, set in onMeasure. It is the pivot for the canvas rotation and the
     * ring gradient, and the center of every round shape.
     */
    var centerX = 0f
    var centerY = 0f

    private var sensor: Sensor? = null
    var gradient: SweepGradient? = null
    var timer: Timer? = null

    //角度范围在-180到180之间
    var angle = 0

    /**
     * Vertical pixel shifts of the dashed line's left and right ends from centerY;
     * updateLineOffsets keeps them equal and opposite.
     */
    var leftOffset = 0
    var midOffset = 0
    var rightOffset = 0
    var pitchOffset = 0
    /**
     * Last degree reading stored by the listener; the listener reports -1 when it cannot read a
     * tilt, and the tick ignores such values.
     */
    var orientation: Int = 0

    var orientationListener: OrientationEventListener? = null
    /**
     * Square of 100 dp radius around the center that bounds the filled sector drawn when not
     * level.
     */
    var arcBounds: RectF = RectF()
    /**
     * Reused on every tick to rotate the ring gradient about the center.
     */
    var rotateMatrix: Matrix = Matrix()
    var ringPaint: Paint = Paint()
    var horizonPaint: Paint = Paint()
    var dashPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var horizonPath: Path = Path()
    var centerDotPaint: Paint = Paint()
    var centerRingPaint: Paint = Paint()
    var arcFillPaint: Paint = Paint()
    var textPaint: Paint = Paint()
    /**
     * Measured width; dialHeight is derived from it in onMeasure, and both are always assigned
     * non-null values here.
     */
    var dialWidth: Int? = 0
    var dialHeight: Int? = 0
    /**
     * One of the companion state values; a change of state is what sets a new dot color and builds
     * a new ring gradient.
     */
    var state = stateZero
    /**
     * Chooses the canvas rotation in onDraw by string comparison against the four mode constants
     * below.
     */
    var orientationMode: String = "VER_TOP"
    val modeLandLeft = "LAND_LEFT"
    val modeLandRight = "LAND_RIGHT"
    val modeVerTop = "VER_TOP"
    val modeVerBottom = "VER_BOTTOM"

    companion object {
        /**
         * State codes: 1 for a positive angle, -1 for a negative one, 0 for level.
         */
        private var statePositive = 1;
        private var stateNegative = -1;
        private val stateZero = 0

        /**
         * 0:表示水平状态，
         * 1:表示手机处于正数角度,
         * -1:表示手机处于负数角度
         */
        fun getStatePositive(): Int {
            return statePositive;
        }

        fun getStateNegative(): Int {
            return stateNegative;
        }

        fun getStateZero(): Int {
            return stateZero;
        }
    }
    /**
     * Configures every paint once. Most sizes go through dpToPx, the text size goes through
     * DisplayUtils, and the line widths are raw pixels.
     */
    init {
        //外圆环
        ringPaint.style = Paint.Style.STROKE
        ringPaint.isAntiAlias = true
        ringPaint.strokeWidth = dpToPx(2F)
        ringPaint.strokeCap = Paint.Cap.ROUND

        //水平线
        horizonPaint.style = Paint.Style.FILL
        horizonPaint.color = Color.parseColor("#FFFFFF")
        horizonPaint.strokeWidth = 2F
        horizonPaint.isAntiAlias = true
        horizonPaint.isDither = true

        //水平线(虚线版)
        dashPaint.style = Paint.Style.STROKE
        // Dashes of 15 px drawn, then 10 px skipped.
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(15f, 10f), 0f)
        dashPaint.strokeWidth = 2f
        dashPaint.color = Color.parseColor("#ffffff")
        dashPaint.isAntiAlias = true
        dashPaint.isDither = true

        //文字
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = DisplayUtils.dpToPx( 12F).toFloat()
        textPaint.isAntiAlias = true
        textPaint.color = Color.parseColor("#ffffffff")
        textPaint.isDither = true

        //中心圆点
        centerDotPaint.style = Paint.Style.FILL
        centerDotPaint.isAntiAlias = true
        centerDotPaint.isDither = true
        centerDotPaint.color = Color.parseColor("#99ffffff")

        //中心圆环
        centerRingPaint.isAntiAlias = true
        centerRingPaint.isDither = true
        centerRingPaint.style = Paint.Style.STROKE
        centerRingPaint.strokeWidth = dpToPx(10F)
        centerRingPaint.color = Color.parseColor("#4dffffff")

        //圆环之间的扇形颜色填充
        arcFillPaint.isAntiAlias = true
        arcFillPaint.isDither = true
        arcFillPaint.style = Paint.Style.FILL
        arcFillPaint.strokeWidth = dpToPx(2F)
        arcFillPaint.color = Color.parseColor("#26ffffff")

        dialWidth = 0
        dialHeight = 0
        state = stateZero
    }


    /**
     * Keeps the width from the spec and derives the height from it, ignoring the height spec.
     * tan(45°) is about 1, so the height is about equal to the width and is even, being twice the
     * truncated half.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dialWidth = MeasureSpec.getSize(widthMeasureSpec)
        dialHeight =
            (dialWidth!! / 2 * tan(Math.toRadians(45.0))).toInt() * 2
        centerX = dialWidth!! * 1f / 2
        centerY = dialHeight!! * 1f / 2
        arcBounds.set(
            centerX - dpToPx(100F),
            centerY - dpToPx(100F),
            centerX + dpToPx(100F),
            centerY + dpToPx(100F)
        )
        setMeasuredDimension(dialWidth!!, dialHeight!!)
    }

    /**
     * 取消水平仪测量
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer and the listener so neither keeps updating a detached view.
        releaseSensors()
    }

    /**
     * 取消水平仪测量
     */
    fun releaseSensors() {
        // Nulling the timer is what lets a later start() create a new one.
        this.timer?.cancel()
        this.timer = null
        this.orientationListener?.disable()
        this.orientationListener = null
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Turns the whole dial to the current mode, e.g. 270 degrees for LAND_LEFT, so everything
        // below is drawn in that turned frame.
        canvas.rotate(
            when (orientationMode) {
                modeLandLeft -> 270f
                modeLandRight -> 90f
                modeVerTop -> 0f
                modeVerBottom -> 180f
                else -> 0f
            }, centerX, centerY
        )
        //画水平线
        canvas.drawLine(0f, centerY, (dialWidth!! * 1f), centerY, horizonPaint)
        //画动态的水平线
        horizonPath.reset()
        // The dashed line spans the full width through the center, with its ends shifted in
        // opposite directions. With width 1080 and angle 10 the offsets are 95 and -95, so the
        // line rises toward the right.
        horizonPath.moveTo(0F, centerY + leftOffset)
        horizonPath.lineTo((dialWidth!! * 1f), centerY + rightOffset)
        canvas.drawPath(horizonPath, dashPaint)
        //画中心大圆点
        canvas.drawCircle(centerX, centerY, dpToPx(4F), centerDotPaint)
        //画中心圆环
        canvas.drawCircle(centerX, centerY, dpToPx(23F), centerRingPaint)
        //画角度数字
        canvas.drawText(
            "$angle°", centerX + dpToPx(38F), centerY + dpToPx(18F), textPaint
        )
        // Ring and sector are drawn only while the dial is not level.
        if (state != stateZero) { //非水平状态
            //画出圆环
            canvas.drawCircle(
                centerX,
                centerY,
                dpToPx(32F),
                ringPaint
            )
            // Android arc angles grow clockwise because y points down. For angle 20 the sector
            // starts at -20 and sweeps 20 back to 0, filling the wedge just above the right-hand
            // horizontal.
            if (angle > 0) { //正角度,一个扇形渐变填充
                canvas.drawArc(
                    arcBounds,
                    -1f * angle, //扇形圆弧起点
                    1f * angle, //顺时针走过的度数
                    true, //连接圆心,画成扇形
                    arcFillPaint
                )
            } else { //负角度,一个扇形渐变填充
                // For angle -20 the sector starts at 0 and sweeps 20 degrees clockwise, filling
                // the wedge below the horizontal.
                canvas.drawArc(
                    arcBounds,
                    0f,
                    -1f * angle,
                    true,
                    arcFillPaint
                )
            }
        }
    }

    /**
     * Returns at once while a timer exists. Otherwise it registers the listener and schedules the
     * tick. rotateDegree belongs to this call and only that tick changes it, so each start()
     * begins the spin at 0.
     */
    fun start(activity: Activity) {
        if (this.timer != null) {
            return
        } else {
            this.timer = Timer()
            setonSensorChanged(activity)
            // 圆环渐变的旋转角度
            var rotateDegree = 0
            // The Timer fires every 100 ms, starting at once, and hands each tick to the UI
            // thread, where onDraw also reads the fields it writes.
            this.timer?.schedule(object : TimerTask() {
                override fun run() {
                    this@GradienterView.post {
                    // A -1 reading leaves mode, angle and drawing as they were until a real
                    // reading arrives.
                    if (this@GradienterView.orientation < 0) {
                        return@post
                    }
                    // Folds the reading into the nearest of four positions and the signed distance
                    // from it, so angle stays within -45..45. 0..45 and 315..359 are upright (350
                    // gives -10); 225..314 is LAND_RIGHT (300 gives 30); 46..135 is LAND_LEFT (100
                    // gives 10); 136..224 is upside down (200 gives 20). This branch must come
                    // first because 45 and 315 also fall in the range checks below.
                    if (this@GradienterView.orientation >= 0 && this@GradienterView.orientation <= 45 || this@GradienterView.orientation >= 315) {
                        this@GradienterView.orientationMode = this@GradienterView.modeVerTop
                        if (this@GradienterView.orientation >= 315) {
                            this@GradienterView.angle = this@GradienterView.orientation - 360
                        } else {
                            this@GradienterView.angle = this@GradienterView.orientation
                        }
                    } else if (isAngle270Range(this@GradienterView.orientation)) {
                        this@GradienterView.orientationMode = this@GradienterView.modeLandRight
                        this@GradienterView.angle = this@GradienterView.orientation - 270
                    } else if (isAngle90Range(this@GradienterView.orientation)) {
                        this@GradienterView.orientationMode = this@GradienterView.modeLandLeft
                        this@GradienterView.angle = this@GradienterView.orientation - 90
                    } else {
                        this@GradienterView.orientationMode = this@GradienterView.modeVerBottom
                        this@GradienterView.angle = this@GradienterView.orientation - 180
                    }

                    // Set to false when the state is unchanged. In the positive and negative cases
                    // it is true only on a state switch, and only then is a new gradient built.
                    var changed = true
                    // A snapped angle also shows as 0 in the text, and the dot color changes only
                    // on entering the level state.
                    if (-3 < this@GradienterView.angle && this@GradienterView.angle < 3) { //angle在正负3度之间认为它为水平角度
                        this@GradienterView.angle = 0
                        if (this@GradienterView.state != getStateZero()) {
                            this@GradienterView.centerDotPaint.color =
                                Color.parseColor("#67AFEC") //67AFEC代表水平状态
                            this@GradienterView.state = getStateZero() //水平状态
                        }
                    } else if (this@GradienterView.angle > 0) { //正角度
                        if (this@GradienterView.state != getStatePositive()) {
                            this@GradienterView.state = getStatePositive()
                            this@GradienterView.centerDotPaint.color = Color.parseColor("#99ffffff")

                        } else {
                            changed = false
                        }
                    } else { //负角度
                        if (this@GradienterView.state != getStateNegative()) {
                            this@GradienterView.state = getStateNegative()
                            this@GradienterView.centerDotPaint.color = Color.parseColor("#99ffffff")
                        } else {
                            changed = false
                        }
                    }
                    // Offsets come from the possibly snapped angle, so the dashed line lies flat
                    // whenever the dial reads 0.
                    this@GradienterView.updateLineOffsets()
                    if (this@GradienterView.state != getStateZero()) {
                        if (this@GradienterView.state == getStatePositive()) {
                            // At one tick per 100 ms, the positive state turns the gradient 5
                            // degrees counter-clockwise per tick, 50 degrees per second; the
                            // negative state turns it the other way.
                            rotateDegree -= 5

                            //顶部渐变效果,正角度时
                            if (changed) {
                                // The gradient runs from opaque white to transparent white; the
                                // negative case uses the reverse order to match its opposite spin.
                                this@GradienterView.gradient = SweepGradient(
                                    this@GradienterView.centerX,
                                    this@GradienterView.centerY,
                                    Color.parseColor("#ffffffff"),
                                    Color.parseColor("#00ffffff")
                                )
                            }
                        } else { //负角度
                            rotateDegree += 5
                            if (changed) { //顶部渐变效果,负角度时
                                this@GradienterView.gradient = SweepGradient(
                                    this@GradienterView.centerX,
                                    this@GradienterView.centerY,
                                    Color.parseColor("#00ffffff"),
                                    Color.parseColor("#ffffffff")
                                )
                            }
                        }
                        // Keeps the value between -355 and 355, since it moves in steps of 5 from
                        // 0.
                        rotateDegree %= 360
                        this@GradienterView.rotateMatrix.setRotate(
                            rotateDegree * 1f,
                            this@GradienterView.centerX,
                            this@GradienterView.centerY
                        )
                        // The current gradient takes the new rotation and is set on ringPaint,
                        // which onDraw uses for the outer ring.
                        this@GradienterView.gradient?.setLocalMatrix(this@GradienterView.rotateMatrix)
                        this@GradienterView.ringPaint.setShader(this@GradienterView.gradient)
                    } else { //水平状态,旋转角度归零
                        rotateDegree = 0
                    }
                    // Queues the redraw that paints the values set on this tick.
                    this@GradienterView.postInvalidate()
                    }
                }
            }, 0, 100L)
            return
        }
    }

    /**
     * Does nothing for a null or finishing activity, so orientation keeps its last value.
     * Otherwise it replaces any existing listener with one that stores a reading only when it
     * differs from the stored one by more than 1. Across the wrap, 359 after 0 counts as a change
     * of 359.
     */
    private fun setonSensorChanged(activity: Activity?) {
        if (activity != null && !activity.isFinishing) {
            if (this.orientationListener != null) {
                this.orientationListener?.disable()
                this.orientationListener = null
            }
            this.orientationListener =
                object : OrientationEventListener(activity) {
                    override fun onOrientationChanged(i: Int) {
                        if (Math.abs(this@GradienterView.orientation - i) > 1) {
                            this@GradienterView.orientation = i
                            return
                        }
                    }
                }
            this.orientationListener?.enable()
            return
        }
    }

    /**
     * Half the width times the tangent of the angle gives the rise over half the line, truncated
     * to whole pixels. Because angle stays within about ±45, the tangent stays within ±1.
     */
    fun updateLineOffsets() {
        leftOffset = (dialWidth!! / 2 * tan(Math.toRadians(angle.toDouble()))).toInt()
        rightOffset = -leftOffset
    }

    /**
     * Multiplies by the application context's display density and adds 0.5 without truncating. For
     * example, density 3 turns 100 dp into 300.5.
     */
    private fun dpToPx(dp: Float): Float {
        val scale =
            BaseApplication.getContext().getResources().getDisplayMetrics().density;
        return (scale * dp + 0.5f)
    }

    /**
     * Inclusive range, checked after the upright range, so 45 never reaches it from the tick.
     */
    fun isAngle90Range(i: Int): Boolean {
        return i in 45..135
    }

    /**
     * Inclusive range, checked before isAngle90Range; the upright check already claims 315.
     */
    fun isAngle270Range(i: Int): Boolean {
        return i in 225..315
    }
}
