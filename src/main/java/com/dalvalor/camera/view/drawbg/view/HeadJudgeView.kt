/*
 * Draws a face-distance indicator on the canvas and drives a distance tip. selectState reads the
 * face score from view, stores ratio = |faceScore - 1| and the visible flag, updates tipView
 * through view.post, then requests a redraw. draw later reads those two fields together with
 * view.faceBean to place a dot and a ring, and, when ratio is within 0.4, a percentage label with
 * a dashed leader line. selectState has to run before draw for ratio and visible to be current.
 */
package com.dalvalor.camera.view.drawbg.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import com.bralefen.infra.utils.DisplayUtils
import com.bralefen.infra.utils.LivingLog
import kotlin.math.abs
import kotlin.math.ceil

class HeadJudgeView : State() {

    /**
     * Reused on every draw and reset before each new line, so earlier segments are not drawn
     * again.
     */
    private var path = Path()
    private var dashPaint = Paint()
    private var textPaint = Paint()
    private var dotPaint = Paint()
    private var ringPaint = Paint()

    /**
     * Distance of faceScore from 1. selectState writes it and draw reads it, and both compare it
     * against the same 0.4 threshold.
     */
    private var ratio = 0f
    /**
     * Set to false by selectState whenever hasFace() is true, and draw then returns at once.
     */
    private var visible = true

    init {
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = DisplayUtils.dpToPx(18f).toFloat()
        textPaint.isAntiAlias = true
        textPaint.color = Color.parseColor("#ffffffff")
        textPaint.isDither = true

        dashPaint.style = Paint.Style.STROKE;           //绘制模式
        dashPaint.strokeWidth = DisplayUtils.dpToPx(2f).toFloat()
        // The dash intervals are 15 on and 10 off in raw pixels, not dp, unlike the stroke width.
        dashPaint.pathEffect = DashPathEffect(floatArrayOf(15f, 10f), 0f)
        dashPaint.isAntiAlias = true                          //设置画笔抗锯齿
        dashPaint.color = Color.parseColor("#ffffffff")
        dashPaint.isDither = true                            //设置图像会更加平滑

        dotPaint.style = Paint.Style.FILL
        dotPaint.isAntiAlias = true
        dotPaint.isDither = true
        dotPaint.color = Color.parseColor("#ffffffff")

        ringPaint.isAntiAlias = true
        ringPaint.isDither = true
        ringPaint.style = Paint.Style.STROKE
        ringPaint.strokeWidth = DisplayUtils.dpToPx(5f).toFloat()
        ringPaint.color = Color.parseColor("#80ffffff")
    }

    override fun getName(): String = ""

    override fun selectState() {
        // When hasFace() is true the indicator is hidden and the method returns early, so neither
        // the tip update nor the redraw request runs.
        if (view?.hasFace()!!) {
            visible = false
            return
        } else {
            visible = true
        }
        // For example, faceScore 1.25 gives ratio 0.25, which is within the threshold, while 1.5
        // or 0.5 both give 0.5, which is above it.
        ratio = abs(view?.faceScore!! - 1)
        if (ratio > 0.4f) {
            // The text is chosen inside the posted block from the faceScore current at that
            // moment: above 1 selects the move-farther text and below 1 the move-closer text.
            view?.post {
                view?.tipView?.visibility = View.VISIBLE
                if (view?.faceScore!! - 1 > 0) {
                    view?.tipView?.text = "距离镜头远一点"
                } else {
                    view?.tipView?.text = "距离镜头近一点"
                }
            }
        } else {
            if (!view?.hasFace()!!) {
                view?.post {
                    view?.tipView?.visibility = View.GONE
                }
            }
        }
        view?.postInvalidate()
    }

    override fun draw(canvas: Canvas) {
        if (!visible) {
            return
        }
        // Drawing is skipped when there is no face data, when the location is exactly (0,0), or
        // when score is 0, since score is also the ring radius.
        if (view?.faceBean == null) {
            return
        }
        if(view?.faceBean?.location?.x == 0f && view?.faceBean?.location?.y == 0f) {
            return
        }
        var score = view?.faceBean?.score
        if (score == 0f) {
            return
        }

        // These steps rotate the canvas by canvasRotation about the view center: move the origin
        // to the center, rotate, then shift back by half the view size so face coordinates stay in
        // view space. The restore below undoes all of it for later drawing.
        canvas.save()
        canvas.translate(view?.centerX!!, view?.centerY!!)
        canvas.rotate(view?.canvasRotation!!)
        canvas.translate((-view?.viewWidth!!.toFloat() / 2), -view?.viewHeight!!.toFloat()/ 2)
        // For example, ratio 0.25 prints ceil(100 × 0.75) = 75%.
        if (ratio <= 0.4f) {
            LivingLog.e("jdoe_crash",view?.faceBean?.location?.x.toString() + "-----" + view?.faceBean?.location?.y.toString())
            // The text sits 63dp right of and 15dp above the face point, over the dashed line that
            // runs 106dp to the right of it.
            canvas.drawText("${ceil(100 * (1 - ratio )).toInt()}%", view?.faceBean?.location?.x!! + DisplayUtils.dpToPx(63f), view?.faceBean?.location?.y!! - DisplayUtils.dpToPx(15f), textPaint)
            path.reset()
            path.moveTo(view?.faceBean?.location?.x!!, view?.faceBean?.location?.y!!)
            path.lineTo(view?.faceBean?.location?.x!! + DisplayUtils.dpToPx(106f), view?.faceBean?.location?.y!!)
            canvas.drawPath(path,dashPaint)
        }
        // The dot has a fixed 5dp radius, while the ring takes the face score directly as its
        // radius in pixels.
        canvas.drawCircle(view?.faceBean?.location?.x!!, view?.faceBean?.location?.y!!, DisplayUtils.dpToPx(5f).toFloat(), dotPaint)
        canvas.drawCircle(view?.faceBean?.location?.x!!, view?.faceBean?.location?.y!!, view?.faceBean?.score!!, ringPaint)
        canvas.restore()
    }

    override fun release() {
    }
}
