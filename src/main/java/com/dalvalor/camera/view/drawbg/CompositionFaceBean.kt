/*
 * Holds one composition preset: its target face size, camera and orientation flags, and the focus
 * areas that CompositionConfig fills and scales to pixels. stabilizeRatio keeps lock state across
 * calls to smooth the measured face size against the preset, reset clears that state, and
 * findAreaAt maps a point to the area containing it.
 */
package com.dalvalor.camera.view.drawbg

import android.graphics.PointF
import android.graphics.RectF
import com.bralefen.infra.utils.LivingLog

class CompositionFaceBean {
    companion object {
        const val LOCATION_LEFT_TOP = "locationPosition_leftTop"
        const val LOCATION_RIGHT_TOP = "locationPosition_rightTop"
        const val LOCATION_LEFT_BOTTOM = "locationPosition_leftBottom"
        const val LOCATION_RIGHT_BOTTOM = "locationPosition_rightBottom"
        const val LOCATION_NONE = "locationPosition_none"
    }

    class CompositionFaceArea {
        var point: PointF = PointF()
        var rect: RectF = RectF()
        var normalizedPoint: PointF? = null
        var normalizedRect: RectF? = null
        var center = false
        var locationPosition: String = LOCATION_NONE
    }

    var areas = ArrayList<CompositionFaceArea>()
    var ratio = 0f
    var landscape = false
    var frontCamera = false
    //位置值
    var locationPosition: String? = null

    /**
     * Positive when the preset is larger than target; findBestFace compares the absolute value.
     */
    fun ratioDelta(target: Float): Float {
        return ratio - target
    }

    private var lockedRatio = 0f
    var locked = false

    /**
     * 在目标比例稳定上下10%波动内，锁定比例,并返回比例
     * @param rate 输入比例
     */
    fun stabilizeRatio(rate: Float): Float {
        LivingLog.e("jdoe_rate", "jdoe_rate=$rate")
        // Example with ratio 100, so min 90 and max 110: rate 105 locks at 100 and returns 1.05; a
        // later 115 stays locked and returns 1.15; 125 drifts more than 0.2, unlocks and recurses
        // into the unlocked branch, which never recurses, clamps to 110 and returns about 1.14.
        if (locked) {
            val deltaRate = rate / lockedRatio
            if (Math.abs(1 - deltaRate) > CompositionConfig.TOLERANCE_MEDIUM) {
                locked = false
                return stabilizeRatio(rate)
            } else {
                return deltaRate
            }
        } else {
            val min = ratio - ratio * CompositionConfig.TOLERANCE_SMALL
            val max = ratio + ratio * CompositionConfig.TOLERANCE_SMALL
            if (rate > max) {
                locked = false
                lockedRatio = max
            } else if (rate < min) {
                locked = false
                lockedRatio = min
            } else {
                locked = true
                lockedRatio = ratio
            }
            return rate / lockedRatio
        }
    }

    fun reset() {
        lockedRatio = 0f
        locked = false
    }

    /**
     * 将面部关注点复制为绘制点
     * @param center 面部关注点
     */
    fun copyCenter(center: PointF, measureWidth: Int?, measureHeight: Int?, screenOrientation: String): PointF {
        val drawPoint = PointF()
        drawPoint.set(center)
        return drawPoint
    }

    /**
     * Left and top edges are included, right and bottom excluded, so a point on a shared edge
     * belongs to the right or lower area, and one on the frame's far edge matches none. Before
     * scaleAreas runs, every rect is zero-sized and matches nothing.
     */
    fun findAreaAt(center: PointF): CompositionFaceArea? {
        for (area in areas) {
            if (center.x >= area.rect.left
                && center.x < area.rect.right
                && center.y >= area.rect.top
                && center.y < area.rect.bottom
            ) {
                return area
            }
        }
        return null
    }
}
