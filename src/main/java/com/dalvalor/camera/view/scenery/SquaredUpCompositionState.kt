/*
 * Draws a two-by-two grid of thirds lines over the scenery view and grows each line from its start
 * point with a staggered animation. It marks the pair of lines through the chosen corner
 * intersection. startAnimation fills points with four segments, maps them through the inherited
 * matrix, and builds four animators. Their update listeners overwrite each segment's end
 * coordinates and request a redraw. draw reads the same points array and the four visibility
 * flags, so it depends on startAnimation having run first. reset stops the animators and hides
 * every line but leaves points as it is.
 */
package com.dalvalor.camera.view.scenery

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.TextUtils
import android.view.animation.LinearInterpolator
import com.bralefen.infra.utils.DisplayUtils
import com.dalvalor.camera.view.drawbg.view.SceneryBaseState

/**
 * 方正构图
 * 告知用户，需要将重点元素放在三分线焦点上
 */
class SquaredUpCompositionState : SceneryBaseState() {

    /**
     * Dashed stroke for lines that do not pass through the selected location; DashPathEffect
     * alternates 15 px drawn with 10 px skipped.
     */
    private val dashedPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
        pathEffect = DashPathEffect(floatArrayOf(15F, 10F), 0f)
        isAntiAlias = true
        color = Color.parseColor("#ffffffff")
        isDither = true
    }

    private val solidPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
        isAntiAlias = true
        color = Color.parseColor("#ffffffff")
        isDither = true
    }

    /**
     * Scratch path reused by draw for every line, reset before each segment so earlier lines are
     * not stroked again with the wrong paint.
     */
    private val linePath = Path()
    /**
     * Four segments of four floats each (x0, y0, x1, y1): the upper and lower horizontal thirds
     * lines, then the left and right vertical ones; null until startAnimation runs.
     */
    var points: FloatArray? = null

    //地点
    var locationPosition = "locationPosition_none"

    override fun setLocation(location: String) {
        this.locationPosition = location
    }

    /**
     * Each flag turns true on its animator's first update, so a line is drawn only after its end
     * point has been pulled back to the animated value instead of the full-length end written at
     * setup.
     */
    var isFirstLineVisible = false
    var isSecondLineVisible = false
    var isThirdLineVisible = false
    var isFourthLineVisible = false


    var firstLineAnimator: ObjectAnimator? = null
    var secondLineAnimator: ObjectAnimator? = null
    var thirdLineAnimator: ObjectAnimator? = null
    var fourthLineAnimator: ObjectAnimator? = null
    var lineAnimatorSet: AnimatorSet? = null

    override fun startAnimation() {
        lineAnimatorSet = AnimatorSet()
        // Example: width 900 and height 1200 give the first segment (0, 400) to (900, 400) and the
        // third (300, 0) to (300, 1200).
        points = floatArrayOf(
            0F, height * 1F / 3, width * 1F, height * 1F / 3,
            0f, height * 2F / 3, width * 1F, height * 2F / 3,
            width * 1F / 3, 0F, width * 1F / 3, height * 1F,
            width * 2F / 3, 0F, width * 2F / 3, height * 1F
        )

        // Maps the points in place, so the animation paths below start and end at the transformed
        // positions.
        matrix.mapPoints(points)

        //添加动画
        var path = Path()
        path.moveTo(points!![0], points!![1])
        path.lineTo(points!![2], points!![3])
        // With a null target and property name, the animator only yields the x, y pair moving
        // along the path from the segment's start to its end; the path is turned into keyframes
        // during this call, which is why it can be reset and reused for the next line.
        firstLineAnimator = ObjectAnimator.ofMultiFloat(null, null, path)
        firstLineAnimator?.setInterpolator(LinearInterpolator())
        firstLineAnimator?.setDuration(300)
        firstLineAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                isFirstLineVisible = true
                val point = animation.getAnimatedValue() as FloatArray
                // Only the end point moves, so the line grows from its fixed start at points[0],
                // points[1].
                points!![2] = point[0]
                points!![3] = point[1]
                viewController?.invalidate()
            }
        })

        path.reset()
        path.moveTo(points!![4], points!![5])
        path.lineTo(points!![6], points!![7])
        secondLineAnimator = ObjectAnimator.ofMultiFloat(null, null, path)
        secondLineAnimator?.setInterpolator(LinearInterpolator())
        secondLineAnimator?.setDuration(300)
        // Delays of 0, 100, 200 and 300 ms with 300 ms durations stagger the lines, so the last
        // one finishes 600 ms after the set starts.
        secondLineAnimator?.setStartDelay(100)
        secondLineAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                isSecondLineVisible = true
                val point = animation.getAnimatedValue() as FloatArray
                points!![6] = point[0]
                points!![7] = point[1]
                viewController?.invalidate()
            }
        })

        path.reset()
        path.moveTo(points!![8], points!![9])
        path.lineTo(points!![10], points!![11])
        thirdLineAnimator = ObjectAnimator.ofMultiFloat(null, null, path)
        thirdLineAnimator?.setInterpolator(LinearInterpolator())
        thirdLineAnimator?.setDuration(300)
        thirdLineAnimator?.setStartDelay(200)
        thirdLineAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                isThirdLineVisible = true
                val point = animation.getAnimatedValue() as FloatArray
                points!![10] = point[0]
                points!![11] = point[1]
                viewController?.invalidate()
            }
        })

        path.reset()
        path.moveTo(points!![12], points!![13])
        path.lineTo(points!![14], points!![15])
        fourthLineAnimator = ObjectAnimator.ofMultiFloat(null, null, path)
        fourthLineAnimator?.setInterpolator(LinearInterpolator())
        fourthLineAnimator?.setDuration(300)
        fourthLineAnimator?.setStartDelay(300)
        fourthLineAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                isFourthLineVisible = true
                val point = animation.getAnimatedValue() as FloatArray
                points!![14] = point[0]
                points!![15] = point[1]
                viewController?.invalidate()
            }
        })

        // play().with() starts all four together; the per-animator start delays alone set the
        // order in which the lines appear.
        lineAnimatorSet?.play(firstLineAnimator)
            ?.with(secondLineAnimator)
            ?.with(thirdLineAnimator)
            ?.with(fourthLineAnimator)
        lineAnimatorSet?.start()
    }

    /**
     * Cancels a running set and hides all lines; points keeps its last values until the next
     * startAnimation.
     */
    override fun reset() {
        lineAnimatorSet?.cancel()
        isFirstLineVisible = false
        isSecondLineVisible = false
        isThirdLineVisible = false
        isFourthLineVisible = false
    }

    /**
     * Nothing is drawn without a controller; while all flags are false, points is never read, so
     * drawing before startAnimation does not touch the null array.
     */
    override fun draw(canvas: Canvas) {
        if (viewController == null) return
        canvas.save()
        // Moves the origin to the view centre, rotates, then shifts back by half of the possibly
        // swapped width and height, so the width × height area stays centred. Example: a 1080 ×
        // 1920 view in LAND_RIGHT has width 1920 and height 1080, giving translate(540, 960),
        // rotate(90), translate(-960, -540).
        canvas.translate(viewController!!.getWidth2() / 2f, viewController!!.getHeight2() / 2f)
        canvas.rotate(rotation)
        canvas.translate(-width / 2f, -height / 2f)

        if (isFirstLineVisible) {
            linePath.reset()
            linePath.moveTo(points!![0], points!![1])
            linePath.lineTo(points!![2], points!![3])
            // The upper horizontal line is solid for none and both top corners. The other three
            // lines follow the same rule for their own corners, so the two lines meeting at the
            // chosen intersection are solid. none makes all four solid, and any other string makes
            // all four dashed.
            if (TextUtils.equals(locationPosition, "locationPosition_none")
                || TextUtils.equals(locationPosition, "locationPosition_leftTop")
                || TextUtils.equals(locationPosition, "locationPosition_rightTop")
            ) {
                canvas.drawPath(linePath, solidPaint)
            } else {
                canvas.drawPath(linePath, dashedPaint)
            }
        }

        if (isSecondLineVisible) {
            linePath.reset()
            linePath.moveTo(points!![4], points!![5])
            linePath.lineTo(points!![6], points!![7])
            // Lower horizontal line: solid for none or either bottom corner.
            if (TextUtils.equals(locationPosition, "locationPosition_none")
                || TextUtils.equals(locationPosition, "locationPosition_leftBottom")
                || TextUtils.equals(locationPosition, "locationPosition_rightBottom")
            ) {
                canvas.drawPath(linePath, solidPaint)
            } else {
                canvas.drawPath(linePath, dashedPaint)
            }
        }

        if (isThirdLineVisible) {
            linePath.reset()
            linePath.moveTo(points!![8], points!![9])
            linePath.lineTo(points!![10], points!![11])
            // Left vertical line: solid for none or either left corner.
            if (TextUtils.equals(locationPosition, "locationPosition_none")
                || TextUtils.equals(locationPosition, "locationPosition_leftTop")
                || TextUtils.equals(locationPosition, "locationPosition_leftBottom")
            ) {
                canvas.drawPath(linePath, solidPaint)
            } else {
                canvas.drawPath(linePath, dashedPaint)
            }
        }

        if (isFourthLineVisible) {
            linePath.reset()
            linePath.moveTo(points!![12], points!![13])
            linePath.lineTo(points!![14], points!![15])
            // Right vertical line: solid for none or either right corner.
            if (TextUtils.equals(locationPosition, "locationPosition_none")
                || TextUtils.equals(locationPosition, "locationPosition_rightTop")
                || TextUtils.equals(locationPosition, "locationPosition_rightBottom")
            ) {
                canvas.drawPath(linePath, solidPaint)
            } else {
                canvas.drawPath(linePath, dashedPaint)
            }
        }


        canvas.restore()
    }

    override fun getTip(): String {
        return "\u5c06\u91cd\u70b9\u5143\u7d20\u653e\u5728\u4e09\u5206\u7ebf\u7126\u70b9\u4e0a"
    }
}
