/*
 * Draws a face-to-anchor composition guide on a rotated canvas and drives its animations from
 * face-tracking updates. selectState must run first: on the first call where a face is present and
 * locked it picks an anchor from the composition area that holds the face, then on every call it
 * measures the face-to-anchor distance and recolours the paints. draw only reads that state
 * (anchorPoint, distance, touchPoint, matrix, bitmapPaint alpha), so it draws nothing until an
 * anchor exists. Animator updates write into the shared fields and request redraws, and release
 * clears the anchor so that the next selectState picks a new one.
 */
package com.dalvalor.camera.view.drawbg.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.os.Vibrator
import android.view.View

import com.bralefen.infra.utils.DisplayUtils
import com.bralefen.infra.utils.LivingLog
import com.dalvalor.camera.view.drawbg.CompositionView
import kotlin.math.abs
import kotlin.math.sqrt

class HeadLocationView(context: Context) : State() {
    /**
     * Holds only the like bitmap's scale, set by the scale listener and reset by stopLikeAnim.
     * drawLikeBitmap copies it so the per-frame translation never builds up here.
     */
    private var matrix: Matrix = Matrix()
    private var bitmapPaint: Paint = Paint()
    private var likeBitmap: Bitmap? = null
    private lateinit var fillPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var dashPaint: Paint
    private lateinit var dotPaint: Paint
    private var ringPaint: Paint = Paint()

    /**
     * Non-null only between startPulseAnim and the posted body of stopAnim. The pulse listener
     * moves it along the face-to-anchor line.
     */
    private var touchPoint: PointF? = null
    private var anchorPoint: PointF? = null
    private var pulseAnimator: ValueAnimator? = null
    private var likeAnimatorSet: AnimatorSet? = null

    /**
     * Distance in canvas pixels from the last selectState. draw reuses it, so the near and far
     * branches there follow the most recent state update.
     */
    private var distance = 0.0

    private var startTime = 0L

    /**
     * 0 means the face has not yet reached the anchor; a positive value is when the tip was first
     * shown there; -1 means the 1600 ms window ran out and the tip stays hidden until the face
     * leaves.
     */
    private var lastLikeTime = 0L

    init {
        likeBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.live_snapshot_like)

        ringPaint.isAntiAlias = true
        ringPaint.isDither = true
        ringPaint.style = Paint.Style.STROKE
        ringPaint.strokeWidth = DisplayUtils.dpToPx(5f).toFloat()
        ringPaint.color = Color.parseColor("#80ffffff")

        fillPaint = Paint()
        fillPaint.isAntiAlias = true
        fillPaint.isDither = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = Color.parseColor("#69ADFF")

        dotPaint = Paint()
        dotPaint.style = Paint.Style.FILL
        dotPaint.isAntiAlias = true
        dotPaint.isDither = true
        dotPaint.color = Color.parseColor("#ffffffff")

        dashPaint = Paint()
        dashPaint.style = Paint.Style.STROKE
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(15f, 10f), 0f)
        dashPaint.isAntiAlias = true
        dashPaint.isDither = true
        dashPaint.strokeWidth = DisplayUtils.dpToPx(2f).toFloat()
        dashPaint.color = Color.parseColor("#80ffffff")

        linePaint = Paint()
        linePaint.style = Paint.Style.FILL
        linePaint.strokeWidth = DisplayUtils.dpToPx(1f).toFloat()
        linePaint.isAntiAlias = true
        linePaint.color = Color.parseColor("#ffffffff")
        linePaint.isDither = true
    }

    /**
     * Moves the origin to the centre, rotates by canvasRotation, then shifts back by half the view
     * size, so view coordinates are rotated about the view centre.
     */
    override fun draw(canvas: Canvas) {
        compositionView ?: return
        LivingLog.logError("tester_crash", "${compositionView.toString()}===-${compositionView?.compositionFaceBean?.toString()}")
        if (!compositionView?.hasFace()!!) {
            return
        }
        anchorPoint ?: return
        canvas.save()
        canvas.translate(compositionView?.centerX!!, compositionView?.centerY!!)
        canvas.rotate(compositionView?.canvasRotation!!)
        canvas.translate(
            -1 * compositionView?.viewWidth!! / 2f,
            -1 * compositionView?.viewHeight!! / 2f
        )
        // When near, the like bitmap and the dashed ring sit on the anchor; otherwise the dashed
        // ring follows the face. Its radius is ratio * faceScore + ringPadding.
        if (distance < CompositionView.faceRatio * compositionView?.viewWidth!!) {
            val anchorCX = anchorPoint!!.x
            val anchorCY = anchorPoint!!.y
            drawLikeBitmap(canvas, anchorCX, anchorCY)
            // Clamps faceScore to at least 1 by writing it back into compositionView, so the
            // change lasts beyond this frame. With ratio 100 and a score of 0.6, the radius is 100
            // + ringPadding.
            if (compositionView?.faceScore!! - 1 < 0) {
                compositionView?.faceScore = 1.0f
            }
            canvas.drawCircle(
                anchorCX,
                anchorCY,
                compositionView?.compositionFaceBean?.ratio!! * compositionView?.faceScore!! + CompositionView.ringPadding,
               dashPaint
            )
        } else {
            val headCX = compositionView?.faceBean?.location?.x!!
            val headCY = compositionView?.faceBean?.location?.y!!
            canvas.drawCircle(
                headCX,
                headCY,
                compositionView?.compositionFaceBean?.ratio!! * compositionView?.faceScore!! + CompositionView.ringPadding,
                dashPaint
            )
        }


        // ====== 锚点 ======
        val anchorCX = anchorPoint!!.x
        val anchorCY = anchorPoint!!.y

        // A solid 5 dp dot marks the anchor and a 5 dp ring of radius ratio surrounds it; the ring
        // is translucent or opaque white depending on selectState.
        canvas.drawCircle(anchorCX, anchorCY, DisplayUtils.dpToPx(5f).toFloat(), fillPaint)
        canvas.drawCircle(
            anchorCX,
            anchorCY,
            compositionView?.compositionFaceBean?.ratio!!,
            ringPaint
        )

        val cx = compositionView?.faceBean?.location?.x!!
        val cy = compositionView?.faceBean?.location?.y!!
        // Line from the face to the anchor, with the moving pulse dot drawn over it while the
        // pulse runs.
        canvas.drawLine(cx, cy, anchorCX, anchorCY, linePaint)
        touchPoint?.run {
            canvas.drawCircle(touchPoint!!.x, touchPoint!!.y, DisplayUtils.dpToPx(2f).toFloat(), dotPaint
            )
        }

        canvas.restore()

    }

    override fun selectState() {
        // With no face or no lock, this resets the tip timer, the like animation, the colours and
        // the pulse, but keeps anchorPoint.
        if (!compositionView?.hasFace()!! || !compositionView?.locked!!) {
            lastLikeTime = 0L
            stopLikeAnim()
            ringPaint.color = Color.parseColor("#80ffffff")
            dashPaint.color = Color.parseColor("#80ffffff")
            stopAnim()
            return
        }
        compositionView?.post { compositionView?.visibility = View.VISIBLE }

        // The anchor is chosen once and stays fixed while the face moves, until release clears it.
        if (anchorPoint == null) {
            if (compositionView?.faceBean == null || compositionView?.faceBean?.location == null || compositionView?.compositionFaceBean == null) {
                stopAnim()
                compositionView?.postInvalidate()
                return
            }
            val compositionArea = compositionView?.compositionFaceBean?.findAreaAt(compositionView?.faceBean?.location!!)
            compositionView?.faceArea = compositionArea
            if (compositionArea == null) {
                stopAnim()
                compositionView?.postInvalidate()
                return
            }
            // The area's center flag picks which scenery type string is reported back to
            // compositionView.
            if (compositionArea.center) {
                compositionView?.sceneryType = "SceneryStateViewType_MiddleCompositionState"
            } else {
                compositionView?.sceneryType = "SceneryStateViewType_SquaredUpCompositionState"
            }
            anchorPoint = compositionArea.point
            startTime = System.currentTimeMillis()
        }
        // Reached with anchorPoint still null only when the chosen area's point was null.
        if (anchorPoint == null) {
            stopAnim()
            compositionView?.postInvalidate()
            return
        }

        val headCX = compositionView?.faceBean?.location?.x!!
        val headCY = compositionView?.faceBean?.location?.y!!
        val anchorCX = anchorPoint!!.x
        val anchorCY = anchorPoint!!.y
        val dx = headCX - anchorCX
        val dy = headCY - anchorCY
        // Euclidean distance, e.g. dx 30 and dy 40 give 50. The near threshold is faceRatio times
        // viewWidth.
        distance = sqrt(abs(dx * dx + dy * dy).toDouble())
        if (distance < CompositionView.faceRatio * compositionView?.viewWidth!!) {
            if (lastLikeTime == 0L) {
                // Set before posting, so the 1600 ms window starts when the tip is requested.
                lastLikeTime = System.currentTimeMillis()
                compositionView?.tipView?.post {
                    compositionView?.tipView?.visibility = View.VISIBLE
                }
            } else if (lastLikeTime != -1L && System.currentTimeMillis() - lastLikeTime <= 1600) {
                compositionView?.tipView?.post { compositionView?.tipView?.visibility = View.VISIBLE }
            } else {
                lastLikeTime = -1L
                compositionView?.post { compositionView?.tipView?.visibility = View.GONE }
            }
            // Does nothing while likeAnimatorSet exists, and the set is cleared only by
            // stopLikeAnim. So the like effect and its vibration play once per arrival at the
            // anchor.
            startLikeAnim()
            // 当前在锚点
            ringPaint.color = Color.parseColor("#FFFFFF")
            dashPaint.color = Color.parseColor("#FFFFFF")
        } else {
            // Leaving the anchor resets the timer so the next arrival shows the tip again.
            lastLikeTime = 0L
            // 当前不在锚点
            stopLikeAnim()
            compositionView?.tipView?.post { compositionView?.tipView?.visibility = View.VISIBLE }
            ringPaint.color = Color.parseColor("#80ffffff")
            dashPaint.color = Color.parseColor("#80ffffff")
        }

        // The pulse runs in both the near and the far case. Repeat calls are ignored once it
        // exists.
        startPulseAnim()
        compositionView?.postInvalidate()
    }

    private fun stopAnim() {
        // The cancel runs on the view's thread. Clearing touchPoint there also stops draw from
        // painting the dot.
        compositionView?.post {
            pulseAnimator?.cancel()
            pulseAnimator = null
            touchPoint = null
        }
    }

    /**
     * The animated value goes from 0 to 1 and places the dot at that fraction of the way from face
     * to anchor, e.g. 0.5 puts it at the midpoint. It reads the face's current location, so the
     * path follows a moving face.
     */
    private inner class pulseUpdateListener :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            if (touchPoint == null) return
            // moves the dot from the face towards the anchor
            val head = compositionView?.faceBean?.location ?: return
            val anchor = anchorPoint ?: return
            touchPoint?.x = head.x + (anchor.x - head.x) * value
            touchPoint?.y = head.y + (anchor.y - head.y) * value
            compositionView?.postInvalidate()
        }
    }

    private fun startPulseAnim() {
        if (pulseAnimator != null) {
            return
        }
        // Sweeps 0 to 1 every 650 ms and restarts forever until stopAnim or release cancels it.
        pulseAnimator = ObjectAnimator.ofFloat(0f, 1f)
        touchPoint = PointF()
        pulseAnimator?.duration = 650
        pulseAnimator?.repeatMode = ValueAnimator.RESTART
        pulseAnimator?.repeatCount = ValueAnimator.INFINITE
        pulseAnimator?.addUpdateListener(pulseUpdateListener())

        compositionView?.post { pulseAnimator?.start() }
    }

    private fun stopLikeAnim() {
        matrix.reset()
        compositionView?.post {
            likeAnimatorSet?.cancel()
            likeAnimatorSet = null
        }
    }

    /**
     * Scale is startScale times a value going from 1 to 2. With ratio 200 and a bitmap 100 px
     * wide, startScale is 1.0, so the drawn width grows from 100 to 200 px.
     */
    private inner class startLikeAnimUpdateListener1(val scale: Double) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val scale = scale * (animation.animatedValue as Float)
            matrix.setScale(scale.toFloat(), scale.toFloat())
            compositionView?.postInvalidate()
        }
    }

    private inner class startLikeAnimUpdateListener2(
    ) :
        ValueAnimator.AnimatorUpdateListener {
        /**
         * Alpha falls from 255 to 0 alongside the scale-up, so the bitmap fades out as it grows.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val alpha = animation.animatedValue as Int
            bitmapPaint.alpha = alpha
            compositionView?.postInvalidate()
        }
    }

    private fun startLikeAnim() {
        if (likeAnimatorSet != null) {
            return
        }
        likeAnimatorSet = AnimatorSet()
        // Duration set on the AnimatorSet applies to both child animators, so they share the 800
        // ms.
        likeAnimatorSet?.duration = 800
        // Half the composition ratio divided by the bitmap's width, giving a starting scale at
        // which the bitmap is half the ratio wide.
        val scale = 0.5 * compositionView?.compositionFaceBean?.ratio!!
        val from = 1f
        val to = 2f
        val startScale = scale / (likeBitmap!!.width).toFloat()

        val valueAnimator1 = ObjectAnimator.ofFloat(from, to)
        valueAnimator1.addUpdateListener(startLikeAnimUpdateListener1(startScale))

        val valueAnimator2 = ObjectAnimator.ofInt(0xFF, 0)
        valueAnimator2.addUpdateListener(startLikeAnimUpdateListener2())

        likeAnimatorSet?.play(valueAnimator1)?.with(valueAnimator2)
        // Vibrates for 90 ms each time a new like animation is built.
        vibrate2()
        compositionView?.post { likeAnimatorSet?.start() }
    }

    private fun vibrate2() {
        val vibrator = compositionView?.context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(90)
    }

    /**
     * The top-left corner is the given point minus half the unscaled bitmap size (integer halves).
     * The scale is copied so that the shared matrix stays unchanged.
     */
    private fun drawLikeBitmap(canvas: Canvas, x: Float, y: Float) {
        val w: Int = likeBitmap!!.width
        val h: Int = likeBitmap!!.height
        val x2 = x - w / 2
        val y2 = y - h / 2
        val drawMatrix = Matrix(matrix)
        drawMatrix.postTranslate(x2, y2)
        canvas.drawBitmap(likeBitmap!!, drawMatrix, bitmapPaint)
    }

    /**
     * Clearing anchorPoint makes the next locked selectState look up the composition area again.
     */
    override fun release() {
        anchorPoint = null
        pulseAnimator?.cancel()
        pulseAnimator = null
    }

    override fun getName(): String = ""
}
